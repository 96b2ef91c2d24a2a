/*
 * Checks the ad helpers in Globals. setupAd is expected to add a banner of size BANNER with the
 * admob_string unit id to the given layout. showInterstitial is expected to set the
 * admob_interstitial_ad unit id and a listener that logs a load failure with its reason.
 */
package com.vs2.questionpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.vs2.questionpapers.utilities.Globals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GlobalsTest {

    @Test
    public void adsAreRequestedWithTheirSizeAndUnitAndAFailureIsLoggedWithItsReason() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout layout = new RelativeLayout(activity);
        Globals.setupAd(layout, activity);
        // setupAd is expected to add the banner as the layout's first child.
        AdView banner = (AdView) layout.getChildAt(0);
        assertEquals(AdSize.BANNER, banner.getAdSize());
        assertEquals(activity.getString(R.string.admob_string), banner.getAdUnitId());

        InterstitialAd interstitial = new InterstitialAd(activity);
        Globals.showInterstitial(interstitial, activity);
        assertEquals(activity.getString(R.string.admob_interstitial_ad), interstitial.getAdUnitId());
        // Calls the listener that showInterstitial installed, as the ads library would after a
        // failed load with no fill. The test then looks for the reason text in a log line under
        // the tag "showInterstitial".
        interstitial.getAdListener().onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        assertTrue(ShadowLog.getLogsForTag("showInterstitial").stream()
                .anyMatch(log -> log.msg.equals("Interstitial failed to load: Failed to load add : no fill")));
    }
}
