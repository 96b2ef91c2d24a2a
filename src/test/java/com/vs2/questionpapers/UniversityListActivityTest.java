/*
 * Starts the first screen against the local server. It checks the tracker setup, the rows in the
 * order the server lists the universities, that a logo image arrives, and that a tap on the second
 * row opens that university's streams.
 */
package com.vs2.questionpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UniversityListActivityTest {

    @Test
    public void listsTheUniversitiesWithLogosAndOpensTheStreamsOfTheTappedOne() throws Exception {
        Screens.startServer();
        UniversityListActivity activity = Screens.start(UniversityListActivity.class, new Intent(Intent.ACTION_MAIN));
        // The tracker is set up from res/xml/global_tracker before the app-open event.
        assertEquals("UA-00000000-1", GATracking.tracker.get("&tid"));
        // Each row joins the university name with its paper count, for example "Lakeside
        // University / 3".
        assertEquals(Arrays.asList("Northfield University / 7", "Lakeside University / 3", "Hillcrest College / 1"),
                Screens.rows(activity));
        ListView list = Screens.list(activity);
        // A getView call with no recycled row builds a fresh row. Its logo loads later from the
        // Logo URL, so idleUntil polls until the drawable is set.
        ImageView logo = (ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.icon);
        Screens.idleUntil(() -> logo.getDrawable() != null);
        assertNotNull(logo.getDrawable());

        // Position 1 is the second row, "Lakeside University", whose id in the data is 2.
        Intent intent = Screens.tap(activity, 1);
        assertEquals(StreamListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("UniversityId", 0));
        assertEquals("Lakeside University", intent.getStringExtra("UniversityName"));
    }
}
