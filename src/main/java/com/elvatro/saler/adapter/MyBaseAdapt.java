package com.elvatro.saler.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the list adapters whose rows are swapped in place: the owner hands the new rows to
 * setList and then calls notifyDataSetChanged.
 */
public abstract class MyBaseAdapt<T> extends BaseAdapter {

	public abstract void setList(List<T> list);
}
