/*
 * Feeds a list of product categories to an AdapterView, showing each one as an icon and a name
 * from its similar product type and a summary text built from the devices of that type. The row
 * layout is chosen once, in the constructor, from the initial category count, and updateDatas
 * swaps the contents without choosing it again.
 */
package com.velravik.video.mainpage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.superapp.R;
import com.velravik.video.mainpage.util.MainUtil;

import java.util.ArrayList;
import java.util.List;

public class MainCategoryAdapter extends BaseAdapter {

	private final Context mContext;

	private final List<ProductType> mCates;
	/**
	 * Set only in the constructor: three or fewer categories select the first layout, four or more
	 * the second; for example, 3 gives layout 1 and 4 gives layout 2.
	 */
	private int layoutId;

	public MainCategoryAdapter(Context context, List<ProductType> cates) {
		this.mContext = context;
		this.mCates = cates;

		if (mCates.size() <= 3) {
			layoutId = R.layout.velravik_main_category_adapter_1;
		} else {
			layoutId = R.layout.velravik_main_category_adapter_2;
		}
	}

	public void updateDatas(List<ProductType> cates) {
		// Clears and refills the list handed to the constructor, so the caller's list changes too;
		// passing that same list here would empty it before addAll runs.
		mCates.clear();
		mCates.addAll(cates);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mCates.size();
	}

	@Override
	public Object getItem(int position) {
		return mCates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A recycled row already carries its holder as a tag, so only a fresh inflation builds a
		// holder and runs the item animation; recycled rows are not animated again.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(layoutId, null);

			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
			MainUtil.animateListViewItem(convertView, position);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		List<Device> devices = getCategoryDevices(mCates.get(position));
		ProductType type = MainUtil.getSimilarType(mCates.get(position));
		holder.icon.setImageResource(MainUtil.getCategoryIcon(type));

		// A zero resource id means the type has no name, so the text is emptied to clear whatever
		// a recycled row showed before.
		int name = MainUtil.getCategoryName(type);
		if (name != 0) {
			holder.text1.setText(name);
		}else {
			holder.text1.setText("");
		}

		holder.text2.setText(MainUtil.getCategoryText(devices));

		return convertView;
	}

	private List<Device> getCategoryDevices(ProductType type) {
		List<Device> devices = new ArrayList<Device>();

		devices = MainUtil.getSameTypeDevices( type);

		return devices;
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		ImageView icon;
		TextView text1;
		TextView text2;

		public ViewHolder(View convertView) {
			super(convertView);
			icon = (ImageView) convertView
					.findViewById(R.id.velravik_main_category_adapter_1_image);
			text1 = (TextView) convertView
					.findViewById(R.id.velravik_main_category_adapter_1_text1);
			text2 = (TextView) convertView
					.findViewById(R.id.velravik_main_category_adapter_1_text2);
		}
	}

}
