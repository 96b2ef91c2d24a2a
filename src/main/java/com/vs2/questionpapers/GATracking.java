/*
 * Wraps one shared Google Analytics tracker in static methods. setTracker builds it from the
 * global_tracker XML config and turns on advertising-ID collection, automatic screen tracking and
 * exception reporting. Each send method then posts one event hit with fixed or caller-given
 * category, action and label. setTracker must run before any send method, because tracker stays
 * null until then.
 */
package com.vs2.questionpapers;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GATracking {

    public static Tracker tracker;

    public static void setTracker(Context context) {
        tracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.global_tracker);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);
        tracker.enableExceptionReporting(true);
    }

    public static void openApp(String userEmail){
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Behavior")
                .setAction("App open")
                .setLabel(userEmail)
                .build());
    }

    public static void chooseUniversity(String uni){
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("University")
                .setAction("Select University")
                .setLabel(uni)
                .build());
    }

    /**
     * Category, action and label come straight from the caller; PaperListActivity passes the
     * stream name, subject name and paper title.
     */
    public static void sawQuestionPaper(String stream, String sub, String paper){
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(stream)
                .setAction(sub)
                .setLabel(paper)
                .build());
    }
}
