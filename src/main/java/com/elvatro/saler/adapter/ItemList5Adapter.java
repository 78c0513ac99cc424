package com.elvatro.saler.adapter;

import android.content.Context;

import com.elvatro.saler.model.ReasonData;

import java.util.List;

/**
 * Rows of the after-sale reason sheet: each row shows the ReasonData's value, the text the sheet
 * puts on the reason label when the row is tapped.
 */
public class ItemList5Adapter extends TextRowAdapter<ReasonData> {

	public ItemList5Adapter(Context context, List<ReasonData> list) {
		super(context, list);
	}

	@Override
	protected String rowText(ReasonData item) {
		return item.getValue();
	}
}
