/*
 * Base of the single-text picker adapters. It holds the context and the items, recycles row views
 * through a holder kept in the tag, and asks the subclass only for the text of each item. The
 * brand, category and reason adapters differ just in which field they return.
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

import java.util.List;

/**
 * The one-line rows (R.layout.listitem) of the picker sheets: each row shows rowText of its item.
 */
public abstract class TextRowAdapter<T> extends BaseAdapter {

	protected Context context;
	protected List<T> list;

	public TextRowAdapter(Context context, List<T> list) {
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
			// Inflated without a parent, so the row root's layout params are not taken from the
			// list.
			convertView = LayoutInflater.from(this.context).inflate(R.layout.listitem, null);
			holderView.name = convertView.findViewById(R.id.name);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		AQuery aq = new AQuery(convertView);
		if (this.list != null && this.list.size() > 0) {
			T item = this.list.get(position);
			// A null item leaves the text unchanged, so a recycled row keeps the previous item's
			// text.
			if (item != null) {
				aq.id(holderView.name).text(rowText(item));
			}
		}
		return convertView;
	}

	/**
	 * Returns one row's text; it is only called for non-null items.
	 */
	protected abstract String rowText(T item);

	private class HolderView {
		TextView name;
	}
}
