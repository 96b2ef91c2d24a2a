/*
 * Backs a list of question papers, with one text row per paper that shows getQuestionPaper.
 * getView reuses recycled rows through the ViewHolder kept in each row's tag. The filter matches
 * the query against the full list on the filter's worker thread. publishResults then swaps mPaper
 * on the main thread and calls notifyDataSetChanged. getCount, getItem and getView all read
 * mPaper, so a position always refers to the filtered rows.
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

import com.vs2.questionpapers.objects.Paper;
import com.vs2.questionpapers.utilities.Logcat;

import java.util.ArrayList;

/**
 * List adapter for question papers, one name a row, with a text filter. mArrayListPaper holds the
 * full list and mPaper holds the rows currently shown.
 */
public class PaperListAdapter extends BaseAdapter implements Filterable {
	private String tag = "PaperListAdapter";
	private ArrayList<Paper> mPaper;
	private ArrayList<Paper> mArrayListPaper;
	private LayoutInflater mInflater;

	public PaperListAdapter(ArrayList<Paper> papers, Context context) {
		this.mPaper = papers;
		// Both fields start as the same list. Filtering builds new lists and only reassigns
		// mPaper, so mArrayListPaper keeps every paper and this class never changes the list it
		// was given.
		this.mArrayListPaper = papers;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mPaper.size();
	}

	@Override
	public Object getItem(int position) {
		return mPaper.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position in the shown list, so it changes whenever the filter changes.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// With a null parent the row gets no layout params from the ListView, which is why the
			// lint warning is suppressed.
			convertView = mInflater.inflate(android.R.layout.simple_list_item_1, null);
			holder = new ViewHolder();
			holder.textName = (TextView) convertView.findViewById(android.R.id.text1);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder in its tag, so the view lookup is not
			// repeated.
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			holder.textName.setText(mPaper.get(position).getQuestionPaper());
		} catch (Exception e) {
			Logcat.e(tag, "getView Error : " + e.toString());
		}
		return convertView;
	}

	public class ViewHolder {
		TextView textName;
	}

	@Override
	public Filter getFilter() {
		return new Filter() {

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				mPaper = (ArrayList<Paper>) results.values;
				PaperListAdapter.this.notifyDataSetChanged();
			}

			/**
			 * Case-insensitive substring match on the name; a null or empty query shows the
			 * whole list.
			 */
			@SuppressLint("DefaultLocale")
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				ArrayList<Paper> found = new ArrayList<Paper>();
				for (Paper paper : mArrayListPaper) {
					// Both sides are lowercased, so the query "october" matches "Botany, October
					// 2014". An empty query matches every name, because every string contains "".
					if (constraint == null || paper.getQuestionPaper().toLowerCase()
							.contains(constraint.toString().toLowerCase())) {
						found.add(paper);
					}
				}
				FilterResults mResult = new FilterResults();
				// The count equals found.size(); publishResults uses only values.
				mResult.count = found.size();
				mResult.values = found;
				return mResult;
			}
		};
	}
}
