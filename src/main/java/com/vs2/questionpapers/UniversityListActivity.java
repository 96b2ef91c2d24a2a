/*
 * Shows the list of universities on the first screen. onCreate sets up tracking with the first
 * Google account's name, if there is one, and shows the banner ad. It then calls initGlobal, which
 * finds the views and starts a background fetch. UniversityList shows the progress bar during the
 * fetch and loads the list off the main thread through University.getUniversityListFromServer. It
 * then hides the bar and passes a non-null result to loadUniversityList, which builds a new
 * adapter. A tap on a row reads that University from mAdapter and opens StreamListActivity for it.
 */
package com.vs2.questionpapers;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.vs2.questionpapers.adapters.UniversityListAdapter;
import com.vs2.questionpapers.objects.University;
import com.vs2.questionpapers.utilities.Globals;
import com.vs2.questionpapers.utilities.Logcat;

import java.util.ArrayList;

/**
 * The start screen: every university with its number of papers and its logo.
 */
public class UniversityListActivity extends ActionBarActivity {
    /**
     * mUniversityList and mAdapter stay null until the first fetch finishes. The click listener
     * can only fire on a row, and rows exist only once mAdapter is set.
     */
    private ListView mListViewList;
    private TextView mTextViewEmpty;
    private ArrayList<University> mUniversityList;
    private UniversityListAdapter mAdapter;
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The send methods of GATracking need the tracker, so it is set up before anything else.
        GATracking.setTracker(this);
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
        // With no Google account on the device, openApp gets null instead of an account name.
        GATracking.openApp(accounts.length > 0 ? accounts[0].name : null);

        setContentView(R.layout.activity_university_list);

        //Showing Admob
        final AdView adView = (AdView) findViewById(R.id.adView);
        Globals.showAdmob(this, adView);

        initGlobal();
    }

    private void initGlobal() {
        try {
            mListViewList = (ListView) findViewById(R.id.listview_list);

            mTextViewEmpty = (TextView) findViewById(R.id.textview_empty);
            // setEmptyView hands control of mTextViewEmpty's visibility to the ListView. The list
            // shows the text while its adapter is missing or has no rows, so an empty list from
            // the server also shows it.
            mListViewList.setEmptyView(mTextViewEmpty);
            mProgressBar = (ProgressBar) findViewById(R.id.progressBar);

            // It is fine to start the fetch before the click listener is attached. onPostExecute
            // runs on the main thread, so it cannot run before initGlobal returns.
            getUniversityList();
        }catch (Exception e){
            Logcat.e("initGlobal", "Exception: " + e.toString());
        }
        mListViewList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The extras keys match the ones StreamListActivity reads.
                University university = (University) mAdapter.getItem(position);
                GATracking.chooseUniversity(university.getUniversityName());
                Intent universityIntent = new Intent(UniversityListActivity.this, StreamListActivity.class);
                universityIntent.putExtra("UniversityId", university.getUniversityId());
                universityIntent.putExtra("UniversityName", university.getUniversityName());
                startActivity(universityIntent);
            }
        });
    }

    public void getUniversityList() {
        // A fresh task every call, because an AsyncTask instance can execute only once.
        new UniversityList().execute();
    }

    public class UniversityList extends AsyncTask<String, Void, ArrayList<University>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // Hides the empty text that setEmptyView showed while there was no adapter, so
                // that only the progress bar shows during the fetch.
                mTextViewEmpty.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                Logcat.e("onPreExecute", "Exception: " + e.toString());
            }
        }

        @Override
        protected ArrayList<University> doInBackground(String... params) {
            // Stays null when the fetch throws; onPostExecute treats null as failure.
            ArrayList<University> list = null;
            try {
                // The network call has to stay here, on the worker thread, because Android forbids
                // network access on the main thread.
                list = University.getUniversityListFromServer(UniversityListActivity.this);
            } catch (Exception e) {
                Logcat.e("doInBackground", "Exception: " + e.toString());
            }
            return list;
        }

        @Override
        protected void onPostExecute(ArrayList<University> result) {
            super.onPostExecute(result);
            try {
                mProgressBar.setVisibility(View.GONE);
                // A null result shows the empty view.
                if (result != null) {
                    // The field must be set before loadUniversityList runs, because that method
                    // reads mUniversityList rather than taking a parameter.
                    mUniversityList = result;
                    loadUniversityList();
                } else {
                    mTextViewEmpty.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                mTextViewEmpty.setVisibility(View.VISIBLE);
                Logcat.e("onPostExecute", "Exception: " + e.toString());
            }
        }
    }

    public void loadUniversityList() {
        // Each load replaces the adapter with one over the new list instead of updating the old
        // one.
        mAdapter = new UniversityListAdapter(mUniversityList, this);
        mListViewList.setAdapter(mAdapter);
    }
}
