/*
 * Runs PaperListActivity for the subject Botany against the local PapersServer that Screens
 * starts. One test searches, taps a paper and checks the view intent for its PDF. The other shows
 * that with no PDF viewer installed, a tap starts nothing and shows a toast.
 */
package com.vs2.questionpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PaperListActivityTest {
    private final Intent botany = new Intent().putExtra("SubjectId", 121).putExtra("SubjectName", "Botany");

    @Before
    public void setUp() throws Exception {
        // The start screen sets the tracker up; this screen is started alone here.
        GATracking.setTracker(RuntimeEnvironment.getApplication());
        // Points the JVM's HTTP proxy at the local server, so the app's own server URLs reach it.
        Screens.startServer();
    }

    @Test
    public void aTapAfterASearchOpensThatPaperInAPdfViewer() {
        // Registers an app for ACTION_VIEW with type application/pdf, so the tap on a paper can
        // resolve to a viewer.
        Screens.addPdfViewer();
        PaperListActivity activity = Screens.start(PaperListActivity.class, botany);
        assertEquals(Arrays.asList("Botany, March 2014", "Botany, October 2014"), Screens.rows(activity));

        // "october" leaves one row, so position 0 below is the October paper.
        Screens.search(activity, "october");
        Intent intent = Screens.tap(activity, 0);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Only the end of the URL is checked. The server builds it as base + "papers/" + File, and
        // base comes from the request's Host header.
        assertTrue(intent.getDataString(), intent.getDataString().endsWith("/questionpapers/papers/botany-2014-10.pdf"));
        assertEquals("application/pdf", intent.getType());
    }

    @Test
    public void withoutAPdfViewerATapSaysSoAndOpensNothing() {
        PaperListActivity activity = Screens.start(PaperListActivity.class, botany);
        // This test never calls addPdfViewer, so no activity starts and the tap gives null.
        assertNull(Screens.tap(activity, 0));
        assertEquals(activity.getString(R.string.no_pdf_viewer), ShadowToast.getTextOfLatestToast());
    }
}
