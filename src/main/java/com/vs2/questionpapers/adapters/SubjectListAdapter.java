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
import com.vs2.questionpapers.objects.Subject;
import com.vs2.questionpapers.utilities.Logcat;

import java.util.ArrayList;

/**
 * List adapter for subjects with a text filter. mArrayListSubject holds the full list and mSubject
 * holds the rows currently shown.
 */
public class SubjectListAdapter extends BaseAdapter implements Filterable {
	private String tag = "UniversityListAdapter";
	private ArrayList<Subject> mSubject ;
	private ArrayList<Subject> mArrayListSubject;
	private Context context;
	private LayoutInflater mInflater;

	/**
	 * Until the first filter runs, both fields refer to the list passed in. Filtering then
	 * replaces mSubject with a new list and leaves mArrayListSubject unchanged.
	 */
	public SubjectListAdapter(ArrayList<Subject> subjects, Context context) {
		this.mSubject = subjects;
		this.mArrayListSubject = subjects;
		this.context = context;
		this.mInflater = LayoutInflater.from(context);

	
	}
	

		@Override
		public int getCount() {
			// Any failure reading the size, such as a null list, is reported as zero rows.
			int size = 0;
			try {
				size = mSubject.size();
			} catch (Exception e) {
				size = 0;
			}
			return size;
		}

		@Override
		public Object getItem(int position) {
			return mSubject.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are positions in the current list, so the same subject gets a different id after
			// filtering.
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			if (convertView == null) {

				convertView = mInflater.inflate(R.layout.item_text_list, null);
				holder = new ViewHolder();
				holder.textName = (TextView) convertView
						.findViewById(R.id.textview_name);
				holder.textTotalPaper= (TextView) convertView
						.findViewById(R.id.textview_toatal_paper);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// A failure here is logged. Fields set before it show the new values, and the rest
			// keep a recycled row's old text.
			try {		
				holder.textName.setText(mSubject.get(position).getSubject());
				holder.textTotalPaper.setText("Papers : "+mSubject.get(position).getTotalPaper());
						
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
		Filter filter = new Filter() {

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				mSubject = (ArrayList<Subject>) results.values;
				SubjectListAdapter.this.notifyDataSetChanged();

			}

			@SuppressLint("DefaultLocale")
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {

				FilterResults mResult = new FilterResults();

				// Every pass starts from a local copy of the full list, so shortening the query
				// widens the results again. For example, going from "che" back to "c" matches every
				// subject containing "c". The shown list changes only in publishResults.
				ArrayList<Subject> mArrayList = new ArrayList<Subject>(mArrayListSubject);

				// A null or empty query shows the whole list.
				if (constraint == null || constraint.length() == 0) {

					mResult.count = mArrayList.size();
					mResult.values = mArrayList;

				} else {
					// Lower case of search string

					constraint = constraint.toString().toLowerCase();

					ArrayList<Subject> searchSubjectList = new ArrayList<Subject>();

					for (int i = 0; i < mArrayList.size(); i++) {

						// This is a case-insensitive substring match. A prefix match is also a
						// substring match, so each subject is added at most once and the original
						// order is kept.
						if (mArrayList.get(i).getSubject()
								.toLowerCase()
								.startsWith(constraint.toString())) {

							searchSubjectList.add(mArrayList.get(i));

						} else if (mArrayList.get(i).getSubject()
								.toLowerCase().contains(constraint.toString())) {
							searchSubjectList.add(mArrayList.get(i));

						}
					}

					mResult.count = searchSubjectList.size();
					mResult.values = searchSubjectList;

				}
				return mResult;
			}

		};

		return filter;
	}

	
}
