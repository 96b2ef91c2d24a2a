/*
 * Builds the list of a stream's subjects from the server's JSON reply, reading SubjectId, Subject
 * and TotalPapers from each entry of its Data array. SubjectListAdapter then shows these objects
 * and filters them by name.
 */
package com.vs2.questionpapers.objects;

import android.content.Context;
import android.util.Log;

import com.vs2.questionpapers.utilities.JSONParser;
import com.vs2.questionpapers.utilities.Logcat;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A subject with its id, name and paper count.
 */
public class Subject {
	
	private static String _SubjectId= "SubjectId";
	private static String _Subject = "Subject";
	 int subjectId,totalPaper;
	 String subject;
	

	public int getSubjectId() {
		return subjectId;
	}
	public void setSubjectId(int subjectId) {
		this.subjectId = subjectId;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	
	
	public int getTotalPaper() {
		return totalPaper;
	}
	public void setTotalPaper(int totalPaper) {
		this.totalPaper = totalPaper;
	}
	public Subject(int subjectId, String subject, int totalPaper) {
		super();
		this.subjectId = subjectId;
		this.subject = subject;
		this.totalPaper = totalPaper;
	}
	
	/**
	 * Subjects come back in server order, leaving out any whose TotalPapers is 0 or less. A null
	 * reply or an empty Data array yields an empty list. An exception partway, such as an entry
	 * with a non-numeric SubjectId, is logged, and the subjects read before it are kept.
	 */
	public static ArrayList<Subject> getSubjectListFromServer(Context context, int StreamId){

		JSONParser parser = new JSONParser();

		ArrayList<Subject> SubjectList = new ArrayList<>();

		try {
			String url = "http://api.example/questionpapers/get_subject_list.php?StreamId="+StreamId;
			Log.e("", "url: "+url);
			JSONObject jsonObject = parser.getJSONFromUrl(url);
		
			if (jsonObject != null) {
				JSONArray jsonArray = jsonObject.getJSONArray("Data");
				if (jsonArray != null && jsonArray.length() > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject jObj = jsonArray.getJSONObject(i);
						int subjectId = jObj.getInt(_SubjectId);
						String subjectName= jObj.getString(_Subject);
						int totalPapers=jObj.getInt("TotalPapers");
						
						// Only subjects that have papers are listed
						if (totalPapers >0) {
							Subject subject = new Subject(subjectId, subjectName,totalPapers);
							SubjectList.add(subject);		
						}

					}
				
					return SubjectList;
				}
			}
		} catch (Exception e) {
			Logcat.e("Class List", "Error : " + e.toString());
		}

	
		return SubjectList;
	} 
	
	
}
