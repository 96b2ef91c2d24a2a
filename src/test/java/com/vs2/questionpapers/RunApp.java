package com.vs2.questionpapers;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the app on Robolectric against the papers server stand-in, from the manifest's
 * launcher, and prints each screen. -Dtaps="1 0 0 0" taps one row a screen (counted from 0) and
 * goes on; a tap on a paper prints the intent that opens it. Run with: mvn -B test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        Screens.startServer();
        Screens.addPdfViewer();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (String tap : (System.getProperty("taps", "").trim() + " end").split("[ ,]+")) {
            Activity screen = Screens.start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
            ActionBar bar = ((AppCompatActivity) screen).getSupportActionBar();
            System.out.println("\n== " + bar.getTitle() + (bar.getSubtitle() == null ? "" : " : " + bar.getSubtitle()));
            for (String row : Screens.rows(screen)) {
                System.out.println("  " + row);
            }
            if (Screens.rows(screen).isEmpty()) {
                System.out.println("  " + ((TextView) screen.findViewById(R.id.textview_empty)).getText());
            }
            if (tap.equals("end")) {
                return;
            }
            intent = Screens.tap(screen, Integer.parseInt(tap));
            if (intent == null || intent.getComponent() == null) {
                System.out.println("\n== tapped row " + tap + ": " + (intent == null ? ShadowToast.getTextOfLatestToast()
                        : intent.getAction() + " " + intent.getDataString() + " as " + intent.getType()));
                return;
            }
        }
    }
}
