package com.elvatro.saler.adapter;

import android.content.Context;

import com.elvatro.saler.model.Brand;

import java.util.List;

/**
 * Rows of the brand, supplier and sales-group picker sheets: each row shows the Brand's name,
 * the same text the sheets put on their label once a row is tapped.
 */
public class ItemList2Adapter extends TextRowAdapter<Brand> {

	public ItemList2Adapter(Context context, List<Brand> list) {
		super(context, list);
	}

	@Override
	protected String rowText(Brand item) {
		return item.getName();
	}
}
