/*
 * Shows the image at the intent's "path" extra in a zoomable PhotoView, loading it with Glide;
 * tapping the image closes the screen with a zoom-out animation.
 */
package com.elvatro.saler.manager;

import android.view.View;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpActivity;

public class ZoomImageActivity extends BaseMvpActivity {
    PhotoView mPhotoView;

    @Override
    public void init() {
        mPhotoView = findViewById(R.id.img1);
        // 启用图片缩放功能
        mPhotoView.enable();

        String uri = getIntent().getStringExtra("path");

        if(!uri.equals("")){

            // drop any suffix starting at "!" before loading
            int index = uri.indexOf("!");
            // Only an index above 0 cuts the string, so a "!" in the first position is kept. For
            // example, "a.jpg!small" loads "a.jpg".
            if(index > 0){
                String url = uri.substring(0, index);
                Glide.with(mContext).load(url).into(mPhotoView);

            }else{
                Glide.with(mContext).load(uri).into(mPhotoView);
            }

        }
        aq.id(mPhotoView).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ZoomImageActivity.this.finish();
                // Replaces the default close transition: nothing animates in, and the closing
                // screen plays the zoom-out animation.
                overridePendingTransition(0, R.anim.my_zoom_out);
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected int getContentView() {
        return R.layout.zoom_image;
    }

}
