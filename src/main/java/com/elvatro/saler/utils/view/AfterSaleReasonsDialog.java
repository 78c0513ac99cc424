/*
 * Shows a bottom-anchored list of after-sale reasons where the user ticks at most one. The
 * selection is kept in the isIscheck flags of the DBData list passed in. The dialog holds that
 * list by reference, so the caller reads the choice from its own list after the close or confirm
 * button posts message 327 to its Handler and the dialog dismisses.
 */
package com.elvatro.saler.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.androidquery.AQuery;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.HRecyclerView;
import com.elvatro.saler.R;
import com.elvatro.saler.model.DBData;

import java.util.List;

/**
 * 售后申请原因
 */

public class AfterSaleReasonsDialog extends Dialog {
    private OnCustomDialogListener customDialogListener;
    private Context context;
    private AQuery aq;
    private List<DBData> list;
    private int resId;
    private boolean isCheck = false;
    private android.os.Handler handlers;

    public AfterSaleReasonsDialog(Context context, int theme, int resLayout, List<DBData> list, android.os.Handler handlers) {
        super(context, theme);
        this.context = context;
        this.resId = resLayout;
        this.list = list;
        this.handlers = handlers;

        // Window setup runs in the constructor, before the layout is inflated in onCreate. It
        // drops the decor padding and stretches the window across the bottom edge.
        Window window = this.getWindow();
        //去除padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 显示在底部
        WindowManager.LayoutParams windowManager = window.getAttributes();
        windowManager.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowManager.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(windowManager);
    }

    public OnCustomDialogListener getCustomDialogListener() {
        return customDialogListener;
    }

    public void setCustomDialogListener(OnCustomDialogListener customDialogListener) {
        this.customDialogListener = customDialogListener;
    }

    // 回调接口
    public interface OnCustomDialogListener {
        public void onClick(String str);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout passed as resLayout must contain views with ids id_finish, confirm and
        // recyclerview, because they are looked up below.
        setContentView(resId);
        aq = new AQuery(context);
        aq.id(findViewById(R.id.id_finish)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing and confirming send the same empty message, so the handler cannot tell
                // them apart. Both leave the flags as they are.
                handlers.sendEmptyMessage(327);
                dismiss();
            }
        });
        aq.id(findViewById(R.id.confirm)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlers.sendEmptyMessage(327);
                dismiss();
            }
        });
        HRecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new CommonAdapter<DBData>(context, R.layout.item_reasondialog, list) {
            @Override
            public void convert(BaseViewHolder holder, final int position) {
                aq.id(holder.itemView.findViewById(R.id.aftersale_reasons)).text(list.get(position).getValue());
                CheckBox checkBox = holder.getView(R.id.choice);
                // Each row is bound from its flag, so any rebind redraws every checkbox from the
                // list.
                checkBox.setChecked(list.get(position).isIscheck());
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears every flag, asks for a rebind, then copies the clicked box's new
                        // state onto its own item. At most one item is checked, and tapping the
                        // checked one leaves none. The rebind runs on a later layout pass, so it
                        // sees the flag set here.
                        for (DBData dbData : list) {
                            dbData.setIscheck(false);
                        }
                        notifyDataSetChanged();
                        if (checkBox.isChecked()) {
                            checkBox.setChecked(true);
                            list.get(position).setIscheck(true);
                        } else {
                            checkBox.setChecked(false);
                            list.get(position).setIscheck(false);
                        }
                    }
                });
            }
        });


    }


}
