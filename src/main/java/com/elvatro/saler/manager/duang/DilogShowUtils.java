/*
 * Shows a small untitled dialog with a text field and a confirm button, and hands the entered text
 * to a callback. setItemClick must be called before the confirm button is tapped, because onClick
 * calls the listener with no null check. Empty input keeps the dialog open and shows a prompt
 * toast.
 */
package com.elvatro.saler.manager.duang;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.elvatro.saler.R;

public class DilogShowUtils {
    Context mcontext;

    public interface ItemListent {
        void ShowMess(String mess);
    }

    private ItemListent listener;

    public void setItemClick(ItemListent listener) {
        this.listener = listener;
    }


    public DilogShowUtils(Context mcontext) {
        this.mcontext = mcontext;
    }

    public void dilogShow() {

        final Dialog alertDialog = new Dialog(mcontext);
        View view = LayoutInflater.from(mcontext).inflate(R.layout.duang_cogback_dialog, null);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        AQuery aqq = new AQuery(view);
        AQuery confirmButton = aqq.id(view.findViewById(R.id.button7));
        confirmButton.clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText edit = aqq.id(view.findViewById(R.id.editText)).getEditText();
                String text = edit.getText().toString();
                // Only non-empty text reaches the listener, and the dialog closes only in that
                // case.
                if (!TextUtils.isEmpty(text)) {
                    listener.ShowMess(text);
                    alertDialog.dismiss();
                }else {
                    Toast.makeText(mcontext,"请输入信息",Toast.LENGTH_SHORT).show();
                }
            }
        });
        alertDialog.setContentView(view);
        Window dialogWindow = alertDialog.getWindow();
        // Colour 0 is fully transparent ARGB, so only the inflated layout's own background shows.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        alertDialog.show();
    }
}
