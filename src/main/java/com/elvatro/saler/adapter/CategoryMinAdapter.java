/*
 * Binds Category items to category_small_item rows with one label per row. It uses the same
 * holder-reuse pattern as the Cate adapter, but chooses the label from two name fields.
 */
package com.elvatro.saler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.elvatro.saler.R;
import com.elvatro.saler.model.Category;

import java.util.List;

public class CategoryMinAdapter extends BaseAdapter {

	protected Context context;
	protected List<Category> list;

	public CategoryMinAdapter(Context context, List<Category> list) {
		super();
		this.context = context;
		this.list = list;
	}

	public void setList(List<Category> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list must be non-null, because size is read without a check.
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		if (convertView == null) {
			holderView = new HolderView();
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.category_small_item, null);
			holderView.name = convertView.findViewById(R.id.name);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		AQuery aq = new AQuery(convertView);
		if (this.list != null && this.list.size() > 0) {
			Category item = this.list.get(position);
			if (item != null) {
				// c_name is written first and is the preferred label.
				aq.id(holderView.name).text(item.getC_name());
			}
			// If c_name is null, the label falls back to getName and overwrites the null text set
			// just above. For example, an item with c_name null and name "Tools" shows "Tools".
			if (item != null && item.getC_name() == null) {
				aq.id(holderView.name).text(item.getName());
			}

		}
		return convertView;
	}

	private class HolderView {
		TextView name;

	}
}
