/*
 * Backs a grid in which cell i shows home.icons[i] as the image's background and home.titles[i] as
 * its text. The count comes from icons, so titles must be at least as long as icons, or getItem
 * and getView throw.
 */
package com.evravex.wl.quiz;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evravex.wll.mjzzbwl.R;

class ImageTextAdapter extends BaseAdapter
{
	final ActivityHome home;
	ImageTextAdapter(ActivityHome home)
	{
		this.home = home;
	}
	@Override
	public int getCount()
	{
		return home.icons.length;
	}

	@Override
	public Object getItem(int position)
	{
		return home.titles[position];
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent)
	{
		// convertView is ignored, so every call inflates a new gv_item layout instead of reusing a
		// recycled cell.
		View v = View.inflate(home.getApplicationContext(),
				R.layout.gv_item, null);
		ImageView imageView = (ImageView) v
				.findViewById(R.id.gv_image);
		TextView textView = (TextView) v.findViewById(R.id.gv_text);
		imageView.setBackgroundResource(home.icons[index]);
		textView.setText(home.titles[index]);
		return v;
	}
}
