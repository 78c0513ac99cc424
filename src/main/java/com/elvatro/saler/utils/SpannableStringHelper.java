/*
 * Builds styled text in one SpannableStringBuilder. Each append adds text with an absolute size
 * span, optionally also a colour span, sized from sp through the context's scaledDensity. setSize
 * restyles a range that has already been appended, and build returns the builder; the instance
 * methods other than build return this so calls can be chained.
 */
package com.elvatro.saler.utils;

import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;

/**
 *
 * 选择性设置字体大小、颜色
 *
 */

public class SpannableStringHelper {

    Context context;
    /**
     * build returns this same builder, so text appended after build also appears in the earlier
     * result.
     */
    SpannableStringBuilder ss=new SpannableStringBuilder();

    private SpannableStringHelper(){}

    /**
     * sp2px needs context, and the private no-arg constructor stops code outside the class from
     * creating a helper without one.
     */
    public SpannableStringHelper(Context context){
        this.context=context;
    }

    /**
     * 添加文字
     * @param text
     * @param sizeSP 字体大小 sp
     * @return
     */
    public SpannableStringHelper append(String text, int sizeSP){
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(sp2px(sizeSP));
        //适配安卓API
        if(Build.VERSION.SDK_INT>=21) {
            // The four-argument append exists from API 21; on older versions the text is appended
            // first and the new range is spanned by hand. INCLUSIVE_EXCLUSIVE lets text inserted
            // at the range start take the size, while EXCLUSIVE_EXCLUSIVE does not.
            ss.append(text, span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else {
            int start=ss.length();
            ss.append(text);
            ss.setSpan(span,start,ss.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /**
     * 设置文字大小
     * @param start
     * @param end
     * @param sizeSP 字体大小 sp
     * @return
     */
    public SpannableStringHelper setSize(int start, int end, int sizeSP){
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(sp2px(sizeSP));
        // start and end index into text that has already been appended; a range outside it makes
        // setSpan throw IndexOutOfBoundsException.
        ss.setSpan(span,start,end,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * 添加文字
     * @param text
     * @param sizeSP   字体大小 sp
     * @param ColorInt 颜色 #ff000000
     * @return
     */
    public SpannableStringHelper append(String text, int sizeSP, @ColorInt int ColorInt){
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(sp2px(sizeSP),false);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ColorInt);
        int oldLength=ss.length();
        ss.append(text);
        ss.setSpan(span,oldLength,ss.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(colorSpan,oldLength,ss.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * 输出
     * @return
     */
    public SpannableStringBuilder build(){
        return ss;
    }

    /**
     * 将px值转换为dp值
     */
    public static float px2dp(Context context,float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // No rounding is done: 90 px at density 2 gives 45.0 dp.
        return (pxValue / scale );
    }

    /**
     *  根据手机的分辨率从 sp转成为px
     */
    protected int sp2px(float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 14 sp at scaledDensity 2.75
        // is 38.5, plus 0.5 gives 39.
        return (int) (spValue * scale + 0.5f);
    }
}
