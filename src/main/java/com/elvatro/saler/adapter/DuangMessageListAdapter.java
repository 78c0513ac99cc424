/*
 * Shows Duang message previews in a RecyclerView: each row carries the message's type name, title
 * and push time, plus a completion badge when the message needs confirming. The rows are fixed
 * when the adapter is built, and a tap reaches the page only through the listener set with
 * SetOnitemClickListent.
 */
package com.elvatro.saler.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.elvatro.saler.R;
import com.elvatro.saler.manager.duang.DuangMessageListModel;

import java.util.List;

/**
 * The Duang message preview on the two workbench pages. Rows are bound like the rows of
 * DuangMessageListActivity. A tap hands the message's id to the listener, which both pages send
 * on to DuangMessageInsertActivity as "messageId", the same value the full list sends.
 */
public class DuangMessageListAdapter extends RecyclerView.Adapter<DuangMessageListAdapter.MessageViewHolder> {

    /**
     * Taken from the model once, in the constructor; getItemCount reads its size, so it must be
     * non-null.
     */
    private List<DuangMessageListModel.ContentBean> list;
    /**
     * May stay unset; a tap then does nothing.
     */
    private itemClickListent listener;

    public DuangMessageListAdapter(DuangMessageListModel model) {
        this.list = model.getContent();
    }

    public void SetOnitemClickListent(itemClickListent listener) {
        this.listener = listener;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.duang_listitem, parent, false);
        return new MessageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        // Final so that the click listener below captures this row's message and not whatever a
        // recycled holder shows later.
        final DuangMessageListModel.ContentBean bean = list.get(position);
        AQuery aq = new AQuery(holder.itemView);
        aq.id(holder.m_see_more).text(bean.getTypeName());
        aq.id(holder.m_title_text).text(bean.getTitle());
        aq.id(holder.m_push_data).text(bean.getPushTime());
        // Only the exact string "1" marks a message as needing confirmation; any other value hides
        // the badge.
        if (bean.getEvenConfirmed().equals("1")) {   //是否确认事件 1是  0否
            // ConfirmStatus "0" shows the red not-finished badge; any other value counts as
            // finished and shows it grey.
            if (bean.getConfirmStatus().equals("0")) {
                aq.id(holder.m_finish_status).visible().text("未完成").textColor(holder.itemView.getResources().getColor(R.color.red));
            } else {
                aq.id(holder.m_finish_status).visible().text("已完成").textColor(holder.itemView.getResources().getColor(R.color.gray));
            }
        } else {
            // Each branch sets the badge's visibility because holders are recycled; without this a
            // plain message could show the badge of an earlier row.
            aq.id(holder.m_finish_status).gone();
        }
        // Set on every bind, so it replaces the listener of the recycled holder's previous
        // message.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.Showlist(bean.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Called with the id of the tapped message.
     */
    public interface itemClickListent {
        void Showlist(String messageId);
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder, so binding does no view searches.
         */
        TextView m_see_more, m_title_text, m_push_data, m_finish_status;

        MessageViewHolder(View itemView) {
            super(itemView);
            m_see_more = itemView.findViewById(R.id.m_see_more);
            m_title_text = (TextView) itemView.findViewById(R.id.m_title_text);
            m_push_data = (TextView) itemView.findViewById(R.id.m_push_data);
            m_finish_status = (TextView) itemView.findViewById(R.id.m_finish_status);
        }
    }
}
