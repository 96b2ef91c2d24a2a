/*
 * Supplies one list row per university, showing its name, its paper count and a logo loaded from
 * the university's logo address with Picasso. The list passed in is shown as it is, with no
 * filtering, and rows are recycled through a ViewHolder kept in each row view's tag.
 */
package com.vs2.questionpapers.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.vs2.questionpapers.R;
import com.vs2.questionpapers.objects.University;
import com.vs2.questionpapers.utilities.Logcat;

import java.util.ArrayList;

public class UniversityListAdapter extends BaseAdapter{
	private String tag = "UniversityListAdapter";
	private ArrayList<University> mUniversity;
	private Context context;
	private LayoutInflater mInflater;

	public UniversityListAdapter(ArrayList<University> universities, Context context) {
		this.mUniversity= universities;
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return mUniversity.size();
	}

		@Override
		public Object getItem(int position) {
			return mUniversity.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the row id, so an id follows the row's place in the list
			// rather than the university in it.
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			if (convertView == null) {

				convertView = mInflater.inflate(R.layout.item_university_list, null);
				holder = new ViewHolder();
				holder.textName = (TextView) convertView
						.findViewById(R.id.textview_name);
				holder.imageIcon = (ImageView) convertView.findViewById(R.id.icon);
				holder.textTotalPaper= (TextView) convertView
						.findViewById(R.id.textview_toatal_paper);
				// Keeping the holder in the tag lets a recycled row skip the findViewById lookups
				// on its next call.
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			try {
				
				holder.textName.setText(mUniversity.get(position).getUniversityName());
				// Appending an empty string turns the count into text, because an int passed alone
				// to setText would be read as a string resource id.
				holder.textTotalPaper.setText(mUniversity.get(position).getTotalPaper()+"");
				Picasso.with(context).load(mUniversity.get(position).getLogo()).into(holder.imageIcon);
				
			} catch (Exception e) {
				Logcat.e(tag, "getView Error : " + e.toString());
			}

			return convertView;
		}

	public class ViewHolder {
		TextView textName,textTotalPaper;
		ImageView imageIcon;
	}
	

	
}
