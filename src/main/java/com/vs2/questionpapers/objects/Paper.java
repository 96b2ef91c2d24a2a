/*
 * Holds one question paper with its name, its paper address and the names of the subject, stream
 * and university it belongs to. It also builds the list of a subject's papers from the server's
 * JSON reply, turning each entry of the reply's Data array into one Paper through the six-argument
 * constructor.
 */
package com.vs2.questionpapers.objects;

import android.content.Context;

import com.vs2.questionpapers.utilities.JSONParser;
import com.vs2.questionpapers.utilities.Logcat;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Paper {
	
	/**
	 * These keys are read from each JSON entry, and the Subject, Stream and University keys are
	 * written inline in the fetch method.
	 */
	private static String _QuestionPaperId = "QuestionPaperId";
	private static String _QuestionPaper = "QuestionPaper";
	private static String _PaperUrl= "PaperUrl";
	
	 int questionPaperId;
	 String questionPaper;
	 String paperUrl;
	 String subjectName,streamName,universityName;
	
	
	public int getQuestionPaperId() {
		return questionPaperId;
	}
	public void setQuestionPaperId(int questionPaperId) {
		this.questionPaperId = questionPaperId;
	}
	public String getQuestionPaper() {
		return questionPaper;
	}
	public void setQuestionPaper(String questionPaper) {
		this.questionPaper = questionPaper;
	}
	public String getPaperUrl() {
		return paperUrl;
	}
	public void setPaperUrl(String paperUrl) {
		this.paperUrl = paperUrl;
	}
	public String getSubjectName() {
		return subjectName;
	}
	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}
	public String getStreamName() {
		return streamName;
	}
	public void setStreamName(String streamName) {
		this.streamName = streamName;
	}
	public String getUniversityName() {
		return universityName;
	}
	public void setUniversityName(String universityName) {
		this.universityName = universityName;
	}
	public Paper(int questionPaperId, String questionPaper, String paperUrl, String subjectName, String streamName,
			String universityName) {
		super();
		this.questionPaperId = questionPaperId;
		this.questionPaper = questionPaper;
		this.paperUrl = paperUrl;
		this.subjectName = subjectName;
		this.streamName = streamName;
		this.universityName = universityName;
	}
	
	/**
	 * Returns the papers for SubjectId in server order. A null reply or an empty Data array gives
	 * an empty list. Any exception, such as a missing Data array or an entry lacking one of the
	 * six keys, stops parsing and is logged, and the list keeps the entries read so far: if the
	 * third of five entries has no PaperUrl, two papers come back.
	 */
	public static ArrayList<Paper> getPaperListFromServer(Context context,int SubjectId){

		JSONParser parser = new JSONParser();
		ArrayList<Paper> PaperList = new ArrayList<>();

		try {
			String url = "http://api.example/questionpapers/get_papers.php?SubjectId="+SubjectId;
			JSONObject jsonObject = parser.getJSONFromUrl(url);
			if (jsonObject != null) {
				JSONArray jsonArray = jsonObject.getJSONArray("Data");
				if (jsonArray != null && jsonArray.length() > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject jObj = jsonArray.getJSONObject(i);
						// getInt also accepts a numeric string such as "12", but it throws for
						// text that is not a number.
						int QuestionPaperId = jObj.getInt(_QuestionPaperId);
						String QuestionPaper= jObj.getString(_QuestionPaper);
						String PaperUrl=jObj.getString(_PaperUrl);
						String subjectName=jObj.getString("Subject");
						String streamName=jObj.getString("Stream");
						String UniversityName=jObj.getString("University");
						Paper paper=new Paper(QuestionPaperId, QuestionPaper, PaperUrl, subjectName, streamName, UniversityName);
						PaperList.add(paper);

					}
					return PaperList;
				}
			}
		} catch (Exception e) {
			Logcat.e("Class List", "Error : " + e.toString());
		}
		return PaperList;
	
	} 
	
	
	

}
