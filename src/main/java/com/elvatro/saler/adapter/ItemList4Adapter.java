package com.elvatro.saler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.elvatro.saler.R;
import com.elvatro.saler.model.Cate;

import java.util.List;

/**
 * First level of the trace-collect category sheet: each row shows the Cate's name. Tapping a row
 * makes the sheet swap in a StringAdapter over that Cate's sub-list, on the same listitem row.
 */
public class ItemList4Adapter extends BaseAdapter {

	protected Context context;
	protected List<Cate> list;

	public ItemList4Adapter(Context context, List<Cate> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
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
			convertView = LayoutInflater.from(this.context).inflate(R.layout.listitem, null);
			holderView.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		AQuery aq = new AQuery(convertView);
		if (this.list != null && this.list.size() > 0) {
			Cate item = this.list.get(position);
			if (item != null) {
				aq.id(holderView.name).text(item.getName());
			}
		}
		return convertView;
	}

	private class HolderView {
		TextView name;
	}
}
