/*
 * Builds the whole delivery-date dialog in code when it is constructed: a white vertical column
 * holding a top bar, a single-day calendar and a remark box. Both constructors run the same init,
 * so themed and unthemed dialogs get identical content. The views get fixed ids, so a caller can
 * reach them with findViewById after construction to set selectable dates, read the chosen day and
 * remark, and attach click handlers. The dialog itself adds no listeners.
 */
package com.elvatro.saler.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.utils.CalendarProperties;
import com.elvatro.saler.R;
import com.elvatro.saler.utils.DensityUtil;

/**
 * 改日送的选日期对话框：顶部 取消(cancel_btn)/确定(id_confirm)，单选日历(calendarView)，备注(remark)。
 * 视图在构造时建好，调用方负责日历的可选日期和按钮事件。
 */
public class CalendarDialog extends Dialog {

    public CalendarDialog(Context context) {
        super(context);
        init(context);
    }

    public CalendarDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        // 15dp converted to pixels, used for the bar padding on all sides and for the remark box's
        // side and bottom margins.
        int padding = DensityUtil.dip2px(context, 15);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        // A RelativeLayout lets the three labels share one row: cancel pinned left, title centred,
        // confirm pinned right, each placed independently of the others' widths.
        RelativeLayout bar = new RelativeLayout(context);
        bar.setPadding(padding, padding, padding, padding);
        TextView cancel = new TextView(context);
        // The ids on cancel, confirm, calendar and remark are the only way callers find these
        // views, since none of them is kept in a field.
        cancel.setId(R.id.cancel_btn);
        cancel.setText("取消");
        cancel.setTextColor(Color.parseColor("#999999"));
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(cancel, cancelParams);

        TextView title = new TextView(context);
        title.setText("选择送货日期");
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(title, titleParams);

        TextView confirm = new TextView(context);
        confirm.setId(R.id.id_confirm);
        confirm.setText("确定");
        confirm.setTextColor(Color.parseColor("#ff7b56"));
        confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        RelativeLayout.LayoutParams confirmParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        confirmParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(confirm, confirmParams);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 单选日期的日历
        CalendarProperties properties = new CalendarProperties(context);
        // ONE_DAY_PICKER limits selection to a single date; the properties are passed into the
        // CalendarView constructor, so the type is fixed before the view exists.
        properties.setCalendarType(CalendarView.ONE_DAY_PICKER);
        CalendarView calendarView = new CalendarView(context, null, 0, properties);
        calendarView.setId(R.id.calendarView);
        root.addView(calendarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        EditText remark = new EditText(context);
        remark.setId(R.id.remark);
        remark.setHint("请填写备注");
        remark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Text starts in the top-left corner and at least two lines are shown, so the box looks
        // like a multi-line field even when it is empty.
        remark.setGravity(Gravity.TOP | Gravity.LEFT);
        remark.setMinLines(2);
        LinearLayout.LayoutParams remarkParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        remarkParams.setMargins(padding, 0, padding, padding);
        root.addView(remark, remarkParams);

        setContentView(root);
    }
}
