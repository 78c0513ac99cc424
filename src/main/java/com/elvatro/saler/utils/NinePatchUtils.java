/*
 * Wraps a plain bitmap in a NinePatchDrawable by building the nine-patch chunk in code, so that
 * only the middle column and row are repeated when the view is larger than the bitmap.
 * NinePatchDrawable passes the chunk to the framework, which reads its header, stretch ranges and
 * region colors.
 */
package com.elvatro.saler.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.widget.ImageView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 把普通图片（如带金额的角标底图）做成点九图，拉伸其中间一列和一行，四角与边缘保持原样
 */
public class NinePatchUtils {

    private static final int NO_COLOR = 0x00000001;

    /**
     * 用bitmap生成点九图，拉伸铺满imageView
     */
    public static void NinePatchDrawable(Context context, Bitmap bitmap, ImageView imageView) {
        if (bitmap == null) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 拉伸区域：正中间的1像素列和1像素行
        byte[] chunk = buildChunk(width / 2, width / 2 + 1, height / 2, height / 2 + 1);
        // For a 100x40 bitmap the stretch column runs from x 50 to 51 and the stretch row from y
        // 20 to 21, each with an exclusive end.
        NinePatchDrawable drawable = new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), null);
        // FIT_XY makes the drawable fill the view's bounds, and that is what triggers the
        // stretching.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageDrawable(drawable);
    }

    /**
     * Res_png_9patch的序列化格式：1个拉伸列区间、1个拉伸行区间、3x3个区域的颜色
     */
    private static byte[] buildChunk(int xStart, int xEnd, int yStart, int yEnd) {
        int numColors = 9;
        // 32 header bytes, four div ints and nine color ints make 84 bytes, written in the
        // device's native byte order.
        ByteBuffer buffer = ByteBuffer.allocate(32 + 4 * 4 + numColors * 4).order(ByteOrder.nativeOrder());
        buffer.put((byte) 0x01);      // wasDeserialized
        buffer.put((byte) 2);         // numXDivs
        buffer.put((byte) 2);         // numYDivs
        buffer.put((byte) numColors); // numColors
        buffer.putInt(0);             // xDivsOffset
        buffer.putInt(0);             // yDivsOffset
        buffer.putInt(0);             // paddingLeft
        buffer.putInt(0);             // paddingRight
        buffer.putInt(0);             // paddingTop
        buffer.putInt(0);             // paddingBottom
        buffer.putInt(0);             // colorsOffset
        buffer.putInt(xStart);
        buffer.putInt(xEnd);
        buffer.putInt(yStart);
        buffer.putInt(yEnd);
        for (int i = 0; i < numColors; i++) {
            buffer.putInt(NO_COLOR);
        }
        return buffer.array();
    }
}
