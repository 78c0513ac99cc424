package com.elvatro.saler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.elvatro.saler.R;
import com.elvatro.saler.model.ReasonData;

import java.util.List;

/**
 * Rows of the after-sale reason sheet: each row shows the ReasonData's value, the text the sheet
 * puts on the reason label when the row is tapped.
 */
public class ItemList5Adapter extends BaseAdapter {

	protected Context context;
	protected List<ReasonData> list;

	public ItemList5Adapter(Context context, List<ReasonData> list) {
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
			ReasonData item = this.list.get(position);
			if (item != null) {
				aq.id(holderView.name).text(item.getValue());
			}
		}
		return convertView;
	}

	private class HolderView {
		TextView name;
	}
}
