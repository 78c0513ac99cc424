/*
 * Displays a string one character per RecyclerView item. The separator character shows a dot view,
 * and every other character shows a text view with that character. The item count is the string
 * length, and onBindViewHolder looks up the character by position. For "12-3" with '-' as the
 * separator there are four items, and the third shows the dot.
 */
package com.elvatro.saler.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvatro.saler.R;

public class RvDateAdapter extends RecyclerView.Adapter<RvDateAdapter.NumberViewHolder> {

    /**
     * Held as a char array so that each position maps directly to one character.
     */
    private char[] dateStr;
    private char interval = '-';

    public RvDateAdapter(String dateStr,char interval) {
        this.dateStr = dateStr.toCharArray();
        this.interval = interval;
    }

    @NonNull
    @Override
    public NumberViewHolder onCreateViewHolder(@NonNull  ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_date_number, parent, false);
        return new NumberViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull NumberViewHolder holder, int position) {
        // Both views' visibility is set in each branch because a recycled holder may last have
        // shown the other kind.
        if (interval == dateStr[position]) {
            holder.tv_dot_item_date_number.setVisibility(View.VISIBLE);
            holder.tv_number_item_date_number.setVisibility(View.GONE);
        } else {
            holder.tv_dot_item_date_number.setVisibility(View.GONE);
            holder.tv_number_item_date_number.setVisibility(View.VISIBLE);
            holder.tv_number_item_date_number.setText(String.valueOf(dateStr[position]));
        }
    }

    @Override
    public int getItemCount() {
        return dateStr.length;
    }

    /**
     * Does not notify the RecyclerView, so callers must call a notify method after replacing the
     * string.
     */
    public void setDateStr(String dateStr){
        this.dateStr = dateStr.toCharArray();
    }

    /**
     * Builds a new String from the current array, so it reflects the last setDateStr call.
     */
    public String getDateStr(){
        return new String(dateStr);
    }

    public static class NumberViewHolder extends RecyclerView.ViewHolder{

        TextView tv_dot_item_date_number,tv_number_item_date_number;

        public NumberViewHolder(@NonNull  View itemView) {
            super(itemView);
            tv_dot_item_date_number = itemView.findViewById(R.id.tv_dot_item_date_number);
            tv_number_item_date_number = itemView.findViewById(R.id.tv_number_item_date_number);
        }
    }
}
