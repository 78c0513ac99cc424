/*
 * Shows a PDF inside a WebView by loading the public pdf.js web viewer and passing it the document
 * address from the "mdfurl" intent extra. It extends the list base class only for its menu and
 * view setup, so the list hooks are left empty. A progress bar follows the page load and
 * disappears once loading reaches 100.
 */
package com.elvatro.saler.manager.duang;

import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;

public class PDFActivity extends BaseMvpListActivity {
    private  WebView web_view;
    private String msgurl="http://files.previewsample.example/oss/adapter/test-console/2020-08-13/16-30-59/059/ShangYeXian.pdf";

    @Override
    protected int getContentView() {
        return R.layout.activity_p_d_f;
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int where) {

    }

    @Override
    protected void RunAction(int page) {

    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public void init() {
        initMenu("在线预览", "");
        // The right-hand menu button has no use on the preview screen, so it is hidden.
        aq.id(R.id.button1).gone();
        ProgressBar web_view_progress = findViewById(R.id.web_view_progress);
        web_view = findViewById(R.id.web_view);
        String mdfurl =  getIntent().getStringExtra("mdfurl");
        // Settings are applied before loadUrl so that the first page load already runs with them.
        // JavaScript is enabled because the pdf.js viewer is a script page, and file access from
        // the WebView is turned off.
        webviewsetting();
        // The document address is encoded so its own slashes, question marks and ampersands stay
        // inside the viewer's file parameter instead of splitting the viewer's query.
        web_view.loadUrl("http://mozilla.github.io/pdf.js/web/viewer.html?file=" + Uri.encode(mdfurl));
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                web_view_progress.setProgress(newProgress);
                // The bar is visible for any value below 100. For example, 40 shows a partly
                // filled bar, and 100 hides it.
                if (newProgress == 100) {
                    web_view_progress.setVisibility(View.GONE);
                } else {
                    web_view_progress.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }

        });
    }
    private void webviewsetting() {
        final WebSettings setting = web_view.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setAllowFileAccess(false);
        setting.setAllowFileAccessFromFileURLs(false);
        setting.setAllowUniversalAccessFromFileURLs(false);
    }

}
