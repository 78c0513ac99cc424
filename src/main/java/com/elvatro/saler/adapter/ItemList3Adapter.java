package com.elvatro.saler.adapter;

import android.content.Context;

import com.elvatro.saler.model.Brand;

import java.util.List;

/**
 * Rows of the area-price brand sheet. That brand list comes with brand_id and brand_name, so each
 * row shows the brand_name that the sheet also puts on its label when the row is tapped.
 */
public class ItemList3Adapter extends TextRowAdapter<Brand> {

	public ItemList3Adapter(Context context, List<Brand> list) {
		super(context, list);
	}

	@Override
	protected String rowText(Brand item) {
		return item.getBrand_name();
	}
}
