/*
 * Builds three kinds of dialog around one Context: a bottom sheet from a layout resource, fixed
 * tip alerts for the competitor feedback page, and a reject dialog built entirely in code.
 * buildBottom needs setLayout to be called first, since layoutId starts at 0. Both buildBottom and
 * showRejectDialog return the dialog without showing it, so the caller must call show. In the
 * reject dialog, the chosen reason travels as the RadioButton's tag and reaches OnRejectListener
 * together with the remark text.
 */
package com.elvatro.saler.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.elvatro.saler.R;
import com.elvatro.saler.model.ReasonSelectBean;

import java.util.List;

/**
 * 常用对话框
 */
public class DialogBuilder {

    private final Context context;
    private int layoutId;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setLayout(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    /**
     * 用setLayout的布局建一个底部弹出、铺满宽度的对话框（未显示）
     */
    public Dialog buildBottom() {
        Dialog dialog = new Dialog(context, R.style.MaterialDialogSheet);
        dialog.setContentView(layoutId);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // A MATCH_PARENT width together with bottom gravity makes the sheet span the screen and
        // sit at its lower edge.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * 劣势产品反馈页的说明：0 是否同厂，1 反馈须知
     */
    public void showFeedbackHomeTips(int type) {
        String title;
        String message;
        // Any type other than 0 shows the feedback notes.
        if (type == 0) {
            title = "是否同厂";
            message = "同厂：竞品与我方产品由同一厂家生产。\n不同厂：竞品由其他厂家生产。";
        } else {
            title = "反馈须知";
            message = "请如实填写竞品的品牌、品类、是否同厂、进货渠道、价格类型和进货时间，"
                    + "并上传商品SKU图片和进货单据，提交后由管理人员审核。";
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("知道了", null)
                .show();
    }

    public interface OnRejectListener {
        /**
         * @param selectedId   选中的驳回原因id
         * @param rejectRemark 驳回备注（可为空）
         */
        void onReject(String selectedId, String rejectRemark);
    }

    /**
     * 驳回对话框（未显示）：单选驳回原因并填写备注。没选原因时提示并保持打开；确定后关闭并回调。
     */
    public Dialog showRejectDialog(List<ReasonSelectBean> reasons, final OnRejectListener listener) {
        // requestWindowFeature has to come before setContentView, which runs at the end of this
        // method.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = DensityUtil.dip2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText("驳回原因");
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        final RadioGroup group = new RadioGroup(context);
        group.setOrientation(RadioGroup.VERTICAL);
        for (int i = 0; i < reasons.size(); i++) {
            RadioButton button = new RadioButton(context);
            // Each button needs its own id so that the RadioGroup can keep a single button checked
            // and report it through getCheckedRadioButtonId.
            button.setId(View.generateViewId());
            button.setText(reasons.get(i).getReasonName());
            // The reason id is stored on the button so the confirm handler can read it back
            // without an index lookup.
            button.setTag(reasons.get(i).getId());
            group.addView(button);
        }
        root.addView(group);

        final EditText remark = new EditText(context);
        remark.setHint("请输入备注");
        remark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        root.addView(remark, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button confirm = new Button(context);
        confirm.setText("确定");
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked the id is -1 and findViewById returns null, so an empty
                // reasons list leaves only Cancel able to close the dialog.
                View checked = group.findViewById(group.getCheckedRadioButtonId());
                if (checked == null) {
                    Toast.makeText(context, "请选择驳回原因", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog is dismissed before the callback, so the listener runs after the
                // dialog has closed.
                dialog.dismiss();
                // The cast requires getId to return a String.
                listener.onReject((String) checked.getTag(), remark.getText().toString());
            }
        });

        dialog.setContentView(root);
        // The width is four fifths of the screen width, for example 864 px on a display 1080 px
        // wide.
        dialog.getWindow().setLayout(context.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
