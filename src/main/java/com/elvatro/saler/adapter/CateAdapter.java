/*
 * Binds a list of Cate items to rows of the category_small_item layout, with one name per row.
 * getView reuses a recycled row when it is given one, finds its TextView through the HolderView
 * stored as the row's tag, and writes the item's name through AQuery. setList only swaps the list
 * reference, so the owner still has to ask the adapter to redraw.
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
import com.elvatro.saler.model.Cate;

import java.util.List;

public class CateAdapter extends BaseAdapter {

	protected Context context;
	protected List<Cate> list;

	public CateAdapter(Context context, List<Cate> list) {
		super();
		this.context = context;
		this.list = list;
	}

	public void setList(List<Cate> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list must be non-null, because it is dereferenced here without a check.
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they change whenever the list changes.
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
			Cate item = this.list.get(position);
			// Null entries still get a row, but its text is not rewritten, so a reused row keeps
			// its old name.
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
