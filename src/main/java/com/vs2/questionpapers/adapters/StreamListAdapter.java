/*
 * Backs a list of streams, with each row showing the stream's name and its number of papers.
 * getView reuses recycled rows through the ViewHolder kept in each row's tag. The filter matches
 * the query against the full list on the filter's worker thread. publishResults then swaps mStream
 * on the main thread and calls notifyDataSetChanged. getCount, getItem and getView all read
 * mStream, so the position of a tapped row refers to the filtered list.
 */
package com.vs2.questionpapers.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.vs2.questionpapers.R;
import com.vs2.questionpapers.objects.Stream;
import com.vs2.questionpapers.utilities.Logcat;

import java.util.ArrayList;

/**
 * List adapter for streams with a text filter. mArrayListStream holds the full list and mStream
 * holds the rows currently shown.
 */
public class StreamListAdapter extends BaseAdapter implements Filterable {
	private String tag = "StreamListAdapter";
	private ArrayList<Stream> mStream;
	private ArrayList<Stream> mArrayListStream;
	private LayoutInflater mInflater;

	public StreamListAdapter(ArrayList<Stream> streams, Context context) {
		this.mStream = streams;
		// Both fields start as the same list. Filtering only reassigns mStream to a new list, so
		// mArrayListStream keeps every stream.
		this.mArrayListStream = streams;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mStream.size();
	}

	@Override
	public Object getItem(int position) {
		return mStream.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position among the shown rows, not a stream id.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// item_text_list supplies the two text views looked up below.
			convertView = mInflater.inflate(R.layout.item_text_list, null);
			holder = new ViewHolder();
			holder.textName = (TextView) convertView.findViewById(R.id.textview_name);
			holder.textTotalPaper = (TextView) convertView.findViewById(R.id.textview_toatal_paper);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			holder.textName.setText(mStream.get(position).getStream());
			// For a stream with three papers this writes "Papers : 3". Joined with the name, that
			// is the "Arts / Papers : 3" row the tests read.
			holder.textTotalPaper.setText("Papers : " + mStream.get(position).getTotalPaper());
		} catch (Exception e) {
			Logcat.e(tag, "getView Error : " + e.toString());
		}
		return convertView;
	}

	public class ViewHolder {
		TextView textName,textTotalPaper;
	}

	@Override
	public Filter getFilter() {
		return new Filter() {

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// Reassigns only the shown list. notifyDataSetChanged then makes the ListView ask
				// getCount and getView again.
				mStream = (ArrayList<Stream>) results.values;
				StreamListAdapter.this.notifyDataSetChanged();
			}

			/**
			 * Case-insensitive substring match on the name; a null or empty query shows the
			 * whole list.
			 */
			@SuppressLint("DefaultLocale")
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				ArrayList<Stream> found = new ArrayList<Stream>();
				for (Stream stream : mArrayListStream) {
					// Both sides are lowercased, so "IOL" matches "Biology" and nothing else in
					// "Arts", "Biology" and "Commerce". An empty query matches every name, because
					// every string contains "".
					if (constraint == null || stream.getStream().toLowerCase()
							.contains(constraint.toString().toLowerCase())) {
						found.add(stream);
					}
				}
				FilterResults mResult = new FilterResults();
				mResult.count = found.size();
				mResult.values = found;
				return mResult;
			}
		};
	}
}
