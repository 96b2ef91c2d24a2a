/*
 * Provides shared server endpoint constants, two mutable selection fields and helpers that wire
 * Google Mobile Ads banner and interstitial ads. Each ad helper builds a default AdRequest,
 * attaches a listener that only logs lifecycle events through Logcat, and starts loading. Failures
 * inside the interstitial and banner helpers are caught and logged, so callers get no error
 * signal.
 */
package com.vs2.questionpapers.utilities;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.vs2.questionpapers.R;

public class Globals {

	public static final String SERVER_PATH = "http://api.papers-host.example/api/";
	public static final String APP_LINK = "market://details?id=com.vs2.questionpapers";

	/**
	 * Endpoints ending in "?" expect the caller to append query parameters directly;
	 * CHECK_VERSION_URL and UniversityListURL have no "?" and are requested as they are.
	 */
	public static final String REGISTER_URL = SERVER_PATH + "insertusermaster.php?";
	public static final String CHECK_VERSION_URL = SERVER_PATH + "getversion.php";

	public static final String StreamListURL =
			"http://papers-host.example/questionpapers/get_stream_list.php?";
	public static final String SubjectListURL =
			"http://papers-host.example/questionpapers/get_subject_list.php?";
	public static final String PaperListURL =
			"http://papers-host.example/questionpapers/get_papers.php?";
	public static final String UniversityListURL =
			"http://papers-host.example/questionpapers/get_universities_list.php";
	/**
	 * Mutable static fields shared by every caller; they stay null until some code assigns them,
	 * and the last assignment wins.
	 */
	public static String selectedSub;
	public static String selectedStream;

	private static final String tag = "showInterstitial";
	
	/**
	 * Only builds a default request and loads it into a view that the caller has already sized,
	 * placed and given an ad unit ID; mContext is not used.
	 */
	public static void showAdmob(Context mContext, AdView mView) {
		AdRequest adRequest = new AdRequest.Builder().build();
		mView.loadAd(adRequest);
	}



	/**
	 * Sets the unit ID from a string resource, attaches the logging listener and starts a load,
	 * but never displays the ad, so the caller must show it once it has loaded.
	 */
	public static void showInterstitial(InterstitialAd mInterstitialAd, final Context mContext) {

		try {

			mInterstitialAd.setAdUnitId(mContext.getString(R.string.admob_interstitial_ad));
			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					Logcat.e(tag, "Interstitial closed");
					super.onAdClosed();
				}
				@Override
				public void onAdFailedToLoad(int errorCode) {
					// The code is mapped to text first; for example, ERROR_CODE_NO_FILL yields
					// "Failed to load add : no fill".
					String mErrorReason = String.format("Failed to load add : " + getErrorReason(errorCode));
					Logcat.e(tag, "Interstitial failed to load: " + mErrorReason);
					super.onAdFailedToLoad(errorCode);
				}
				@Override
				public void onAdLeftApplication() {
					Logcat.e(tag, "Interstitial left app");
					super.onAdLeftApplication();
				}
				@Override
				public void onAdLoaded() {
					Logcat.e(tag, "Interstitial loaded");
					super.onAdLoaded();
				}
				@Override
				public void onAdOpened() {
					Logcat.e(tag, "Interstitial opened");
					super.onAdOpened();
				}
			});
			AdRequest adrequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adrequest);

		} catch (Exception e) {
			Logcat.e(tag, "Exception: " + e.toString());
		}
	}
	/**
	 * Any code outside the four handled constants falls through and keeps "unknown error".
	 */
	private static String getErrorReason(int errorCode) {
		String errorReason = "unknown error";
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errorReason = "internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errorReason = "invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errorReason = "network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			errorReason = "no fill";
			break;
		}
		return errorReason;
	}

	/**
	 * Each call creates a new banner view, so calling it twice on the same layout adds two
	 * banners.
	 */
	public static void setupAd(RelativeLayout mRLayoutAdd, Activity mActivity) {
		try {
			AdView mAdView = new AdView(mActivity);
			mAdView.setAdSize(AdSize.BANNER);

			mAdView.setAdUnitId(mActivity.getString(R.string.admob_string));
			mAdView.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					Logcat.e("Globle Activity", "ad closed");
					super.onAdClosed();
				}
				@Override
				public void onAdFailedToLoad(int errorCode) {
					Logcat.e("Globle Activity", "ad onAdFailedToLoad");
					super.onAdFailedToLoad(errorCode);
				}
				@Override
				public void onAdLeftApplication() {
					Logcat.e("Globle Activity", "ad onAdLeftApplication");
					super.onAdLeftApplication();
				}

				@Override
				public void onAdLoaded() {
					Logcat.e("Globle Activity", "ad onAdLoaded");
					super.onAdLoaded();
				}

				@Override
				public void onAdOpened() {
					Logcat.e("Globle Activity", "ad onAdOpened");
					super.onAdOpened();
				}
			});

			// The view is attached to the layout before the request, so the banner appears in
			// place when the load completes.
			mRLayoutAdd.addView(mAdView);

			AdRequest adRequest = new AdRequest.Builder().build();

			mAdView.loadAd(adRequest);
		} catch (Exception e) {
			Logcat.e("setupAd", "Exception: " + e.toString());
		}
	}

}
