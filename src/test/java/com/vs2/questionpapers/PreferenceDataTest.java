/*
 * Checks that each typed setter and getter of PreferenceData returns what was stored under its
 * key. It also checks that clearPreference removes them all, after which each getter gives its
 * default.
 */
package com.vs2.questionpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.vs2.questionpapers.objects.PreferenceData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceDataTest {

    @Test
    public void storesEachKindOfPreferenceAndClearsThemAll() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceData.setStringPref(PreferenceData.KEY_USER_REGISTERED, context, "reader@example.com");
        PreferenceData.setIntPref(PreferenceData.KEY_LAUNCH_COUNT, context, 3);
        // A long value, read back with getLongPref to check that the long setter and getter are
        // used, not the int ones.
        PreferenceData.setLongPref(PreferenceData.KEY_LAUNCH_DAY, context, 20000L);
        PreferenceData.setBoolPref(PreferenceData.KEY_DONT_RATE, context, true);
        assertEquals("reader@example.com", PreferenceData.getStringPref(PreferenceData.KEY_USER_REGISTERED, context));
        assertEquals(3, PreferenceData.getIntPref(PreferenceData.KEY_LAUNCH_COUNT, context));
        assertEquals(20000L, PreferenceData.getLongPref(PreferenceData.KEY_LAUNCH_DAY, context));
        assertTrue(PreferenceData.getBoolPref(PreferenceData.KEY_DONT_RATE, context));

        // Once every key is gone, the getters return what they give for an absent key: "", 0, 0L
        // and false.
        PreferenceData.clearPreference(context);
        assertEquals("", PreferenceData.getStringPref(PreferenceData.KEY_USER_REGISTERED, context));
        assertEquals(0, PreferenceData.getIntPref(PreferenceData.KEY_LAUNCH_COUNT, context));
        assertEquals(0L, PreferenceData.getLongPref(PreferenceData.KEY_LAUNCH_DAY, context));
        assertFalse(PreferenceData.getBoolPref(PreferenceData.KEY_DONT_RATE, context));
    }
}
