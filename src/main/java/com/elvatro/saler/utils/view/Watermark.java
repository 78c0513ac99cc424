/*
 * Overlays faint, rotated, repeated text on an activity's content. show builds a full-size view
 * whose background is a drawable that tiles the text over a square as wide as the view's diagonal,
 * rotated about the centre. It adds that view as the topmost child of the content frame. The layer
 * is neither clickable nor focusable, so touches reach the views underneath. getInstance hands out
 * a single shared instance, which holds no per-activity state.
 */
package com.elvatro.saler.utils.view;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 水印：在页面内容上铺一层倾斜、淡色、重复的文字（如用户姓名），不拦截触摸
 */
public class Watermark {

    private static Watermark sInstance;

    /**
     * ARGB colour: black at alpha 0x1A (26 of 255), about 10% opacity.
     */
    private static final int TEXT_COLOR = 0x1A000000;
    private static final float TEXT_SIZE_SP = 16;
    private static final float ROTATION = -25;

    private Watermark() {
    }

    public static Watermark getInstance() {
        if (sInstance == null) {
            synchronized (Watermark.class) {
                if (sInstance == null) {
                    sInstance = new Watermark();
                }
            }
        }
        return sInstance;
    }

    /**
     * 把水印层加到activity的内容区（android.R.id.content）最上面
     */
    public void show(Activity activity, String text) {
        ViewGroup rootView = activity.findViewById(android.R.id.content);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                activity.getResources().getDisplayMetrics());
        View layer = new View(activity);
        layer.setBackground(new WatermarkDrawable(text, TEXT_COLOR, textSize, ROTATION));
        layer.setClickable(false);
        layer.setFocusable(false);
        // Each call adds another layer on top. The layer fills the content frame, which is a
        // FrameLayout, so FrameLayout parameters are used.
        rootView.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static class WatermarkDrawable extends Drawable {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String mText;
        private final float mRotation;

        WatermarkDrawable(String text, int textColor, float textSize, float rotation) {
            mText = text;
            mRotation = rotation;
            mPaint.setColor(textColor);
            mPaint.setTextSize(textSize);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            int width = bounds.width();
            int height = bounds.height();
            // 旋转后仍要铺满，按对角线长度铺
            int diagonal = (int) Math.sqrt(width * width + height * height);
            float textWidth = mPaint.measureText(mText);
            // Columns are spaced by the text width plus three text sizes, and rows by six text
            // sizes: a 100px label at 48px size gives stepX 244 and stepY 288.
            float stepX = textWidth + mPaint.getTextSize() * 3;
            float stepY = mPaint.getTextSize() * 6;

            // save and restore keep the rotation from affecting anything drawn on the canvas after
            // this drawable.
            canvas.save();
            canvas.rotate(mRotation, width / 2f, height / 2f);
            int row = 0;
            // With width 300 and height 400 the diagonal is 500, so rows run from y -50 to 450 and
            // columns from x -100 to 400, which still covers the view after rotation.
            for (float y = (height - diagonal) / 2f; y <= (height + diagonal) / 2f; y += stepY) {
                // 相邻两行错开半个间距
                float offset = (row++ % 2) * stepX / 2;
                for (float x = (width - diagonal) / 2f - offset; x <= (width + diagonal) / 2f; x += stepX) {
                    canvas.drawText(mText, x, y, mPaint);
                }
            }
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because only faint text is drawn and the rest stays see-through.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
