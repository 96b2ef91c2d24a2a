/*
 * Runs StreamListActivity and SubjectListActivity against the local PapersServer that Screens
 * starts. It checks the rows each screen shows and that a search narrows them. It checks that a
 * tap opens the next screen with the tapped row's id and name, and that an unknown university
 * gives the empty view. Screens.rows joins each row's texts, so a row reads like "Arts / Papers :
 * 3".
 */
package com.vs2.questionpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vs2.questionpapers.utilities.Globals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** The streams and the subjects screens, which work alike. */
@RunWith(RobolectricTestRunner.class)
public class StreamListActivityTest {

    @Before
    public void startServer() throws Exception {
        // Sets the proxy properties so the app's URLs reach the local server. The server object is
        // created once and then reused.
        Screens.startServer();
    }

    @Test
    public void listsTheStreamsWithPapersAndATapAfterASearchOpensThatStream() {
        StreamListActivity activity = Screens.start(StreamListActivity.class,
                new Intent().putExtra("UniversityId", 1).putExtra("UniversityName", "Northfield University"));
        assertEquals(Arrays.asList("Arts / Papers : 3", "Biology / Papers : 3", "Commerce / Papers : 1"),
                Screens.rows(activity));

        // Matching lowercases both sides, so "IOL" keeps only "Biology".
        Screens.search(activity, "IOL");
        assertEquals(Collections.singletonList("Biology / Papers : 3"), Screens.rows(activity));
        Intent intent = Screens.tap(activity, 0);
        assertEquals(SubjectListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(12, intent.getIntExtra("StreamId", 0));
        assertEquals("Biology", intent.getStringExtra("StreamName"));
        assertEquals("Biology", Globals.selectedStream);

        // An empty query matches every stream. Screens.search waits until the row count changes,
        // here from 1 back to 3.
        Screens.search(activity, "");
        assertEquals(3, Screens.rows(activity).size());

        // Choosing the home item is expected to finish the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listsTheSubjectsWithPapersAndATapAfterASearchOpensThatSubject() {
        SubjectListActivity activity = Screens.start(SubjectListActivity.class,
                new Intent().putExtra("StreamId", 12).putExtra("StreamName", "Biology"));
        assertEquals(Arrays.asList("Botany / Papers : 2", "Zoology / Papers : 1"), Screens.rows(activity));

        Screens.search(activity, "zoo");
        Intent intent = Screens.tap(activity, 0);
        assertEquals(PaperListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(122, intent.getIntExtra("SubjectId", 0));
        assertEquals("Zoology", intent.getStringExtra("SubjectName"));
        assertEquals("Zoology", Globals.selectedSub);
    }

    @Test
    public void aUniversityThatTheServerDoesNotKnowShowsTheEmptyView() {
        // No university in the data has the id 99, so the server answers {"Data":[]} and the list
        // stays empty. No UniversityName extra is needed.
        StreamListActivity activity = Screens.start(StreamListActivity.class, new Intent().putExtra("UniversityId", 99));
        TextView empty = (TextView) activity.findViewById(R.id.textview_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(activity.getString(R.string.empty_view), empty.getText().toString());
    }
}
