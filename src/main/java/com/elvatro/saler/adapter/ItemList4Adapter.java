package com.elvatro.saler.adapter;

import android.content.Context;

import com.elvatro.saler.model.Cate;

import java.util.List;

/**
 * First level of the trace-collect category sheet: each row shows the Cate's name. Tapping a row
 * makes the sheet swap in a StringAdapter over that Cate's sub-list, on the same listitem row.
 */
public class ItemList4Adapter extends TextRowAdapter<Cate> {

	public ItemList4Adapter(Context context, List<Cate> list) {
		super(context, list);
	}

	@Override
	protected String rowText(Cate item) {
		return item.getName();
	}
}
