package com.elvatro.saler.adapter;

import android.content.Context;

import com.elvatro.saler.model.Category;

import java.util.List;

/**
 * Rows of the category picker sheets: each row shows the category's c_name. The sheets read the
 * tapped Category back from their own list by position.
 */
public class ItemListAdapter extends TextRowAdapter<Category> {

	public ItemListAdapter(Context context, List<Category> list) {
		super(context, list);
	}

	@Override
	protected String rowText(Category item) {
		return item.getC_name();
	}
}
