/*
 * Reads and writes single values by key in one private preferences file, SettingsPreference. There
 * is a setter and getter pair for each of strings, ints, longs and booleans, plus a method that
 * empties the file. Every call opens the file from the given Context, so any Context of the app
 * reaches the same stored values, and the KEY_ constants name the keys callers pass in.
 */
package com.vs2.questionpapers.objects;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceData {
	public static final String PREFS_SETTINGS = "SettingsPreference";
	public static final String KEY_LAUNCH_COUNT="launchCount";
	public static final String KEY_LAUNCH_DAY="launchDay";
	public static final String KEY_DONT_RATE="dontRate";
	public static final String KEY_ADVANCED_CLEAN_ENABLED = "AdvancedCleanUp";
	public static final String KEY_LIMIT_INDIVIDUAL_ENABLED = "AllCleanEnabled";
	public static final String KEY_AUDIO_CLEAN_SIZE = "AudioCleanSize";
	public static final String KEY_VIDEO_CLEAN_SIZE = "VideoCleanSize";
	public static final String KEY_VOICE_NOTES_CLEAN_SIZE = "VoiceNotesCleanSize";
	public static final String KEY_IMAGE_CLEAN_SIZE = "ImageCleanSize";
	public static final String KEY_ALL_CLEAN_SIZE = "AllCleanSize";
	public static final String KEY_ADVANCED_AUTO_DELETE = "AdvancedAutoDelete";
	public static final String KEY_USER_REGISTERED="UserRegistered";
	
	
	
	/**
	 * commit writes the change before it returns, so a value set here can be read back at once,
	 * even from another component.
	 */
	public static void setStringPref(String prefKey, Context context, String value) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_SETTINGS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(prefKey, value);
		editor.commit();

	}	
	public static String getStringPref(String prefKey, Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_SETTINGS, Context.MODE_PRIVATE);
		return settings.getString(prefKey, "");
	}	
	
	public static void setIntPref(String prefKey, Context context, int value) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_SETTINGS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(prefKey, value);
		editor.commit();
	}	
	/**
	 * Each key must be read with the getter for the type it was stored with, because
	 * SharedPreferences throws ClassCastException when, for example, an int is read from a key
	 * that holds a string.
	 */
	public static int getIntPref(String prefKey, Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_SETTINGS, Context.MODE_PRIVATE);
		// A missing key reads as 0, so a value that was never stored can't be told apart from a
		// stored 0.
		return settings.getInt(prefKey, 0);
	}	
	
	public static void setLongPref(String prefKey, Context context, long value) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_SETTINGS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong(prefKey, value);
		editor.commit();
	}	
	public static long getLongPref(String prefKey, Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_SETTINGS, Context.MODE_PRIVATE);
		return settings.getLong(prefKey, 0);
	}
	
	public static void setBoolPref(String prefKey, Context context, boolean status) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_SETTINGS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(prefKey, status);
		editor.commit();
	}	
	public static boolean getBoolPref(String prefKey, Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_SETTINGS, Context.MODE_PRIVATE);
		// A missing key reads as false, so every flag named by the keys above stays off until it
		// is set.
		return settings.getBoolean(prefKey, false);
	}
	
	/**Clear shared preference */
	public static void clearPreference(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_SETTINGS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// clear removes every key in SettingsPreference at once, the registration flag and stored
		// sizes included, because all the settings share this one file.
		editor.clear();
		editor.commit();
	}
	
}
