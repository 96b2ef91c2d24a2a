/*
 * Holds one stream with its id, name and paper count. It also builds the list of a university's
 * streams from the server's JSON reply, reading StreamId, Stream and TotalPapers from each entry
 * of the Data array and keeping only streams with at least one paper.
 */
package com.vs2.questionpapers.objects;

import android.content.Context;

import com.vs2.questionpapers.utilities.JSONParser;
import com.vs2.questionpapers.utilities.Logcat;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Stream {
	private static String _StreamId= "StreamId";
	private static String _Stream = "Stream";
	 int streamId,totalPaper;
	 String stream;
	
		public int getStreamId() {
		return streamId;
	}
	public void setStreamId(int streamId) {
		this.streamId = streamId;
	}
	public String getStream() {
		return stream;
	}
	public void setStream(String stream) {
		this.stream = stream;
	}
	public Stream(int streamId, String stream, int totalPaper) {
		
		this.streamId = streamId;
		this.stream = stream;
		this.totalPaper = totalPaper;
	}
	public int getTotalPaper() {
		return totalPaper;
	}
	public void setTotalPaper(int totalPaper) {
		this.totalPaper = totalPaper;
	}

	/**
	 * A null reply or an empty Data array gives an empty list. Any exception while reading stops
	 * the loop and is logged, and the streams already added are still returned. For example,
	 * entries with 3, 0 and 5 papers give two streams.
	 */
	public static ArrayList<Stream> getStreamListFromServer(Context context, int universityId){
		
		JSONParser parser = new JSONParser();
		ArrayList<Stream> StreamList = new ArrayList<>();
		try {
			String url = "http://api.example/questionpapers/get_stream_list.php?UniversityId="+universityId;
			JSONObject jsonObject = parser.getJSONFromUrl(url);
		
			if (jsonObject != null) {
				JSONArray jsonArray = jsonObject.getJSONArray("Data");
				if (jsonArray != null && jsonArray.length() > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject jObj = jsonArray.getJSONObject(i);
						int streamId = jObj.getInt(_StreamId);
						String streamName= jObj.getString(_Stream);
						int totalPapers=jObj.getInt("TotalPapers");
						
						// Only streams that have papers are listed
						if (totalPapers >0) {


							Stream stream = new Stream(streamId, streamName,totalPapers);
							StreamList.add(stream);	
						}
					}
				
					return StreamList;

				}
			}
		} catch (Exception e) {
			Logcat.e("Class List", "Error : " + e.toString());
		}
			
		return StreamList;
	}
	
}
