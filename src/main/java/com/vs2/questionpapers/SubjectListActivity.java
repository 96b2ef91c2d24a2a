/*
 * Lists the subjects of one stream, the step between StreamListActivity and PaperListActivity. The
 * stream id and name arrive as intent extras, the SubjectList task fetches subjects off the UI
 * thread and binds them to a SubjectListAdapter, and the search box filters that adapter. Tapping
 * a subject stores its name in Globals.selectedSub, which PaperListActivity uses as the analytics
 * action, and opens PaperListActivity for that subject.
 */
package com.vs2.questionpapers;

import android.app.SearchManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.vs2.questionpapers.adapters.SubjectListAdapter;
import com.vs2.questionpapers.objects.Subject;
import com.vs2.questionpapers.utilities.Globals;
import com.vs2.questionpapers.utilities.Logcat;

import java.util.ArrayList;

public class SubjectListActivity extends ActionBarActivity{
    /**
     * Read from the "StreamId" extra that StreamListActivity sets; stays 0 without extras and is
     * the id passed to the server fetch.
     */
    private int mStreamId;
    private String mStreamName;
    private ActionBar mActionBar;
    private ListView mListViewList;
    private TextView mTextViewEmpty;
    private ArrayList<Subject> mSubjectList;
    private SubjectListAdapter mAdapter;
    private SearchView mSearchView;
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_list);

        setActionBar();

        //Showing Admob
        final AdView adView = (AdView) findViewById(R.id.adView);
        Globals.showAdmob(this, adView);

        initGlobal();
    }

    /**
     * Called before initGlobal so that mStreamId is set when the background fetch reads it; the
     * subtitle shows the stream name.
     */
    public void setActionBar() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            mStreamId = extras.getInt("StreamId");
            mStreamName = extras.getString("StreamName");
        }

        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.subjects));
        mActionBar.setSubtitle(mStreamName);

        mActionBar.setDisplayShowTitleEnabled(true);
        mActionBar.setDisplayUseLogoEnabled(true);
        mActionBar.setHomeButtonEnabled(true);
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SearchManager searchManager =
                (SearchManager) getSystemService(SEARCH_SERVICE);
        getMenuInflater().inflate(R.menu.search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        mSearchView =
                (SearchView) MenuItemCompat.getActionView(searchItem);
        mSearchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false lets SearchView handle submit in its default way, using the
                // searchable info set above.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // mAdapter is null until the fetch completes, so early queries are ignored;
                // exceptions while filtering are swallowed.
                try {
                    if (mAdapter != null) {
                        mAdapter.getFilter().filter(s);
                    }
                }catch (Exception e){}
                return false;
            }


        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Logcat.e("", "id: " + id);
        // Only the home button is handled here; with no break after finish(), the super call still
        // runs and its result is returned.
        switch (id) {
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initGlobal() {
        try {
            mListViewList = (ListView) findViewById(R.id.listview_list);

            mTextViewEmpty = (TextView) findViewById(R.id.textview_empty);
            // The attached empty view appears automatically whenever the adapter holds no rows.
            mListViewList.setEmptyView(mTextViewEmpty);
            mProgressBar = (ProgressBar) findViewById(R.id.progressBar);

            // Returns at once; rows appear only after onPostExecute runs.
            getSubjectList();
        }catch (Exception e){
            Logcat.e("initGlobal", "Exception: " + e.toString());
        }
        mListViewList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's rows, which a search may have filtered. The
                // extras keys match the ones PaperListActivity reads, and the subject name is also kept
                // in Globals.
                Subject subject = (Subject) mAdapter.getItem(position);
                // Stored before starting the next screen so PaperListActivity finds it when it
                // logs a paper view.
                Globals.selectedSub = subject.getSubject();
                Intent subjectIntent = new Intent(SubjectListActivity.this, PaperListActivity.class);
                subjectIntent.putExtra("SubjectId", subject.getSubjectId());
                subjectIntent.putExtra("SubjectName", subject.getSubject());
                startActivity(subjectIntent);
            }
        });
    }

    public void getSubjectList() {
        new SubjectList().execute();
    }

    /**
     * The fetch runs on a worker thread in doInBackground; view updates happen in onPreExecute and
     * onPostExecute on the UI thread.
     */
    public class SubjectList extends AsyncTask<String, Void, ArrayList<Subject>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // Hides the empty view so it does not appear together with the progress bar while
                // loading.
                mTextViewEmpty.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                Logcat.e("onPreExecute", "Exception: " + e.toString());
            }
        }

        @Override
        protected ArrayList<Subject> doInBackground(String... params) {
            // A thrown exception is logged and leaves list null, which signals failure to
            // onPostExecute.
            ArrayList<Subject> list = null;
            try {
                list = Subject.getSubjectListFromServer(SubjectListActivity.this, mStreamId);
            } catch (Exception e) {
                Logcat.e("doInBackground", "Exception: " + e.toString());
            }
            return list;
        }

        @Override
        protected void onPostExecute(ArrayList<Subject> result) {
            super.onPostExecute(result);
            try {
                Log.e("UniversityListActivity", "result: " + result);
                mProgressBar.setVisibility(View.GONE);
                mSubjectList = new ArrayList<>();
                mSubjectList.clear();
                // Null keeps the screen without an adapter and shows the empty view; any non-null
                // list, even an empty one, replaces mSubjectList and is bound.
                if (result != null) {
                    mSubjectList = result;
                    loadSubjectList();
                } else {
                    mTextViewEmpty.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // On an exception here the empty view is shown with its current text.
                mTextViewEmpty.setVisibility(View.VISIBLE);
                Logcat.e("onPreExecute", "Exception: " + e.toString());
            }
        }
    }

    /**
     * Replaces the adapter on each call; the search listener filters whichever adapter is current,
     * and a query already typed is not reapplied.
     */
    public void loadSubjectList() {
        mAdapter = new SubjectListAdapter(mSubjectList, this);
        mListViewList.setAdapter(mAdapter);
    }
}
