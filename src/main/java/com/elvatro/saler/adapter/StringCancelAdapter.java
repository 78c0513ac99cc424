/*
 * Lists selected strings, each with a cancel button that removes the entry from the adapter's
 * list. The type string chooses which of the TraceCollectPresenter's three selection lists the
 * adapter uses: "customer" the first, "business" the second, and anything else the third. After a
 * removal the list goes back to the matching presenter setter and the view refreshes, so the
 * presenter and the adapter keep referring to the same edited list.
 */
package com.elvatro.saler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.elvatro.saler.R;
import com.elvatro.saler.mvp.presenter.TraceCollectPresenter;

import java.util.List;

@SuppressWarnings("rawtypes")
public class StringCancelAdapter extends BaseAdapter {
    protected Context context;
    protected TraceCollectPresenter mTraceCollectPresenter;
    protected List<String> selectlist;
    /**
     * Compared with equals, so it must be non-null. It also decides which presenter setter a
     * removal writes to.
     */
    protected String type;

    public StringCancelAdapter(Context context, TraceCollectPresenter mTraceCollectPresenter, String type) {
        this.context = context;
        this.type = type;
         if(type.equals("customer")){
        	 this.selectlist = mTraceCollectPresenter.getSelectlist();
         }else if(type.equals("business")){
           this.selectlist = mTraceCollectPresenter.getSelectlist2();
         }else{
           this.selectlist = mTraceCollectPresenter.getSelectlist3();
         }
        this.mTraceCollectPresenter = mTraceCollectPresenter;
    }

    /**
     * Does not pass the new list to the presenter. Only removals through the cancel button do
     * that.
     */
    public void setList(List<String> selectlist) {
        this.selectlist = selectlist;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.selectlist.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return this.selectlist.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView hv;
        if (convertView == null) {
            hv = new HolderView();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.listitem_cancel, (ViewGroup) null);
            hv.name = convertView.findViewById(R.id.name);
            hv.cancel = convertView.findViewById(R.id.cancel);
            convertView.setTag(hv);
        } else {
            hv = (HolderView) convertView.getTag();
        }
        final  AQuery aq = new AQuery(convertView);
        List<String> list = this.selectlist;
        if (list != null && list.size() > 0) {
            String possibleitem = this.selectlist.get(position);
            if ( possibleitem != null){
            aq.id(hv.name).text(possibleitem);
            // The listener is replaced on each bind, so the captured position is the one this row
            // was last bound to.
            aq.id(hv.cancel).clicked(new View.OnClickListener() { 
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    // Removes by index, which shifts later entries down. notifyDataSetChanged then
                    // rebinds the rows so their captured positions match again.
                    StringCancelAdapter.this.selectlist.remove(position);
                    if(StringCancelAdapter.this.type.equals("customer")){
                    // The branching mirrors the constructor, so the edited list goes back to the
                    // presenter slot it came from.
                    StringCancelAdapter.this.mTraceCollectPresenter.setSelectlist(StringCancelAdapter.this.selectlist);
                    }else if(StringCancelAdapter.this.type.equals("business")){
                    StringCancelAdapter.this.mTraceCollectPresenter.setSelectlist2(StringCancelAdapter.this.selectlist);
                    }else{
                    StringCancelAdapter.this.mTraceCollectPresenter.setSelectlist3(StringCancelAdapter.this.selectlist);	
                    }
                    StringCancelAdapter.this.notifyDataSetChanged();
                }
            });
        }
        }
        return convertView;
    }

    private class HolderView {
        ImageButton cancel;
        TextView name;
        private HolderView() {
        }
    }
}
