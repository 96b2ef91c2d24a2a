/*
 * Shows the question papers of one subject. onCreate reads the subject id and name from the
 * launching intent, sets up the action bar and ads, then initGlobal finds the views and starts the
 * PaperList background task. That task fetches papers on a worker thread and, back on the UI
 * thread, hands them to a new PaperListAdapter, which the search box filters as the user types.
 * Tapping a row logs an analytics event from the stream and subject that earlier screens kept in
 * Globals, opens the paper URL in a PDF viewer if one is installed, and shows the interstitial if
 * it has loaded.
 */
package com.vs2.questionpapers;

import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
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
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.vs2.questionpapers.adapters.PaperListAdapter;
import com.vs2.questionpapers.objects.Paper;
import com.vs2.questionpapers.utilities.Globals;
import com.vs2.questionpapers.utilities.Logcat;

import java.util.ArrayList;
import java.util.List;

public class PaperListActivity extends ActionBarActivity{
    /**
     * Read from the "SubjectId" extra and sent to the server fetch; stays 0 when the intent
     * carries no extras.
     */
    private int mSubjectId;
    private String mSubjectName;
    private ActionBar mActionBar;
    private ListView mListViewList;
    private TextView mTextViewEmpty;
    private SearchView mSearchView;
    private ArrayList<Paper> mPaperList;
    private PaperListAdapter mAdapter;
    private ProgressBar mProgressBar;
    /** This screen's interstitial, requested in onCreate and shown on a paper tap once loaded. */
    public InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_list);

        setActionBar();

        //Showing Admob
        final AdView adView = (AdView) findViewById(R.id.adView);
        Globals.showAdmob(this, adView);

        //Showing Interstitial Ad
        interstitial = new InterstitialAd(this);
        Globals.showInterstitial(interstitial, this);

        //Initializing global variables
        initGlobal();
    }

    /**
     * Must run before initGlobal, because the fetch started there reads mSubjectId; without extras
     * the subtitle is set to null.
     */
    public void setActionBar() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            mSubjectId = extras.getInt("SubjectId");
            mSubjectName = extras.getString("SubjectName");
        }

        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.papers));
        mActionBar.setSubtitle(mSubjectName);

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
        // Filtering only happens once loadPaperList has created mAdapter, so typing before the
        // fetch completes does nothing; any exception from filtering is swallowed.
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to SearchView's default handling, which uses the
                // searchable info set above.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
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
        // No break follows finish(), so a home press still reaches the super call, whose result is
        // returned.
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
            // With the empty view attached, ListView shows mTextViewEmpty by itself whenever the
            // adapter has no rows, including when the server returns an empty list.
            mListViewList.setEmptyView(mTextViewEmpty);
            mProgressBar = (ProgressBar) findViewById(R.id.progressBar);

            // Starts the fetch asynchronously; rows arrive later in onPostExecute, so the click
            // listener below is registered before any row exists.
            getPaperList();
        }catch (Exception e){
            Logcat.e("initGlobal", "Exception: " + e.toString());
        }
        mListViewList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's rows, which a search may have filtered.
                Paper paper = (Paper) mAdapter.getItem(position);
                GATracking.sawQuestionPaper(Globals.selectedStream, Globals.selectedSub, paper.getQuestionPaper());
                // The analytics event is sent whether or not a viewer exists; the PDF intent is
                // started first, then the interstitial is shown if ready.
                if (isPDFViewerExist()) {
                    Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                    pdfIntent.setDataAndType(Uri.parse(paper.getPaperUrl()), "application/pdf");
                    startActivity(pdfIntent);
                } else {
                    Toast.makeText(PaperListActivity.this, R.string.no_pdf_viewer, Toast.LENGTH_SHORT).show();
                }
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
            }
        });
    }

    /**
     * Asks the package manager for activities that handle ACTION_VIEW on the application/pdf type
     * in the default category; true if at least one matches.
     */
    private boolean isPDFViewerExist(){
        PackageManager packageManager = getPackageManager();
        Intent testIntent = new Intent(Intent.ACTION_VIEW);
        testIntent.setType("application/pdf");
        List<ResolveInfo> list = packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() > 0){
            return true;
        }
        return false;
    }

    public void getPaperList() {
        new PaperList().execute();
    }

    /**
     * doInBackground runs on a worker thread and does the network fetch, while onPreExecute and
     * onPostExecute run on the UI thread and are the only callbacks that touch views.
     */
    public class PaperList extends AsyncTask<String, Void, ArrayList<Paper>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                mTextViewEmpty.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                Logcat.e("onPreExecute", "Exception: " + e.toString());
            }
        }

        @Override
        protected ArrayList<Paper> doInBackground(String... params) {
            // Any exception from the fetch is logged and null is returned, which onPostExecute
            // treats as a failed load.
            ArrayList<Paper> list = null;
            try {
                list = Paper.getPaperListFromServer(PaperListActivity.this, mSubjectId);
            } catch (Exception e) {
                Logcat.e("doInBackground", "Exception: " + e.toString());
            }
            return list;
        }

        @Override
        protected void onPostExecute(ArrayList<Paper> result) {
            super.onPostExecute(result);
            try {
                Log.e("UniversityListActivity", "result: " + result);
                mProgressBar.setVisibility(View.GONE);
                mPaperList = new ArrayList<>();
                mPaperList.clear();
                // A null result leaves the list without an adapter and shows the empty view; a
                // non-null result, even an empty one, replaces mPaperList and builds the adapter.
                if (result != null) {
                    mPaperList = result;
                    loadPaperList();
                } else {
                    mTextViewEmpty.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // If showing the result throws, the empty view is shown with the empty_view text.
                mTextViewEmpty.setVisibility(View.VISIBLE);
                mTextViewEmpty.setText(R.string.empty_view);
                Logcat.e("onPreExecute", "Exception: " + e.toString());
            }
        }
    }

    /**
     * Each call replaces the adapter that the search listener filters; a query already typed is
     * not reapplied to the new one.
     */
    public void loadPaperList() {
        mAdapter = new PaperListAdapter(mPaperList, this);
        mListViewList.setAdapter(mAdapter);
    }
}
