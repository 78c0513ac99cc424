/*
 * Adapts a list of strings to rows with a single name text view, using either a default layout or
 * one the caller supplies. getView inflates a row once, caches its text view in a holder tag, and
 * writes the string at that position.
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

@SuppressWarnings("rawtypes")
public class StringAdapter extends BaseAdapter {
    protected Context context;
    protected List<String> list;
    /**
     * Zero, the default from the two-argument constructor, selects category_small_item.
     */
    protected int layout;

    public StringAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * A custom layout must contain a TextView with id name, because getView looks it up by that
     * id.
     */
    public StringAdapter(Context context, int layout, List<String> list) {
        this.context = context;
        this.list = list;
        this.layout = layout;
    }

    /**
     * Replaces the reference only, so callers must notify the adapter before it redraws.
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.list.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView hv;
        if (convertView == null) {
            hv = new HolderView();
            if (this.layout == 0) {
                convertView = LayoutInflater.from(this.context).inflate(R.layout.category_small_item, (ViewGroup) null);
            } else {
                convertView = LayoutInflater.from(this.context).inflate(this.layout, (ViewGroup) null);
            }
            hv.name = convertView.findViewById(R.id.name);
            convertView.setTag(hv);
        } else {
            hv = (HolderView) convertView.getTag();
        }
        AQuery aq = new AQuery(convertView);
        List<String> list = this.list;
        if (list != null && list.size() > 0) {
            String possibleitem = this.list.get(position);
            // Null entries leave the text view untouched.
            if ( possibleitem != null){
            aq.id(hv.name).text(possibleitem);
           }
        }
        return convertView;
    }

    private class HolderView {
        TextView name;

        private HolderView() {
        }
    }
}
