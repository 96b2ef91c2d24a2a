/*
 * Holds one university and turns the server's university list into objects.
 * getUniversityListFromServer fetches Globals.UniversityListURL through JSONParser and reads its
 * "Data" array. It builds one University per entry from the UniversityId, University, TotalPapers
 * and Logo fields. It never returns null: a null response from JSONParser yields an empty list.
 */
package com.vs2.questionpapers.objects;

import android.content.Context;

import com.vs2.questionpapers.utilities.Globals;
import com.vs2.questionpapers.utilities.JSONParser;
import com.vs2.questionpapers.utilities.Logcat;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A university, with its id, name, number of papers and the URL of its logo.
 */
public class University {
	/**
	 * These hold the JSON key names read from each entry; the TotalPapers key is written inline
	 * below.
	 */
	private static String _UniversityId = "UniversityId";
	private static String _University = "University";
	private static String _Logo = "Logo";
	 int universityId,totalPaper;
	 String universityName,logo;

	public int getUniversityId() {
		return universityId;
	}
	public String getUniversityName() {
		return universityName;
	}
	public int getTotalPaper() {
		return totalPaper;
	}
	public String getLogo() {
		return logo;
	}
	public University(int universityId, String universityName, int totalPaper, String logo) {
		this.universityId = universityId;
		this.universityName = universityName;
		this.totalPaper = totalPaper;
		this.logo = logo;
	}

	/**
	 * Fetches every university. Errors are logged, and the list returned holds whatever was
	 * parsed before the error, possibly nothing.
	 */
	public static ArrayList<University> getUniversityListFromServer(Context context){

		JSONParser parser = new JSONParser();
		ArrayList<University> UniversityList = new ArrayList<>();
		try {
			JSONObject jsonObject = parser.getJSONFromUrl(Globals.UniversityListURL);

			if (jsonObject != null) {
				// A missing "Data" key, or a field missing or of the wrong type, throws a
				// JSONException that ends the loop at that entry.
				JSONArray jsonArray = jsonObject.getJSONArray("Data");
				for (int i = 0; i < jsonArray.length(); i++) {

					JSONObject jObj = jsonArray.getJSONObject(i);
					// org.json's getInt also accepts a number sent as a string, such as "7".
					int universityId = jObj.getInt(_UniversityId);
					String universityName = jObj.getString(_University);
					int totalPapers = jObj.getInt("TotalPapers");
					String logo = jObj.getString(_Logo);
					UniversityList.add(new University(universityId, universityName, totalPapers, logo));
				}
			}
		} catch (Exception e) {
			Logcat.e("Class List", "Error : " + e.toString());
		}

		return UniversityList;
	}

}
