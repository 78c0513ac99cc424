/*
 * Produces bitmaps of screens, lists and views, and writes a bitmap to external storage as PNG.
 * The takeScreenShot variants crop the window's decor-view drawing cache below the status bar. The
 * list and RecyclerView methods render each item into its own bitmap, sum the item heights, and
 * stack the items on one canvas; the RecyclerView methods place them beneath a supplied top
 * screenshot, over a background colour chosen by type. The stitching methods recycle each item
 * bitmap once it is drawn, and saveMyBitmap writes a result to disk.
 */
package com.elvatro.saler.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.LruCache;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 截图
 */
public class ScreenUtil {

    /**
     * 对activity截屏（全屏），除状态栏
     *
     * @param activity：当前activity
     * @return
     */
    public static Bitmap takeScreenShot(Activity activity) {
        //设置是否可以进行绘图缓存
        activity.getWindow().getDecorView().setDrawingCacheEnabled(true);
        //如果绘图缓存无法，强制构建绘图缓存
        activity.getWindow().getDecorView().buildDrawingCache();
        //返回这个缓存视图
        Bitmap bitmap = activity.getWindow().getDecorView().getDrawingCache();

        //获取状态栏高度
        Rect rect = new Rect();
        //测量屏幕宽和高
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // rect.top of the visible display frame is where app content begins, so it equals the
        // status bar height. Cropping from that row drops the bar, and the crop height is the
        // display height minus the offset: a 2340-px display with a 66-px bar gives a result 2274
        // px tall.
        int stateBarHeight = rect.top;
        System.out.println(stateBarHeight);
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();

        // 根据坐标点和需要的宽和高创建bitmap
        bitmap = Bitmap.createBitmap(bitmap, 0, stateBarHeight, width, height - stateBarHeight);

        //销毁缓存信息
        activity.getWindow().getDecorView().destroyDrawingCache();

        return bitmap;
    }
    public static Bitmap takeScreenShot(Activity activity,int height2) {
        //设置是否可以进行绘图缓存
        activity.getWindow().getDecorView().setDrawingCacheEnabled(true);
        //如果绘图缓存无法，强制构建绘图缓存
        activity.getWindow().getDecorView().buildDrawingCache();
        //返回这个缓存视图
        Bitmap bitmap = activity.getWindow().getDecorView().getDrawingCache();

        //获取状态栏高度
        Rect rect = new Rect();
        //测量屏幕宽和高
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int stateBarHeight = rect.top;
        System.out.println(stateBarHeight);
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();

        // 根据坐标点和需要的宽和高创建bitmap
        bitmap = Bitmap.createBitmap(bitmap, 0, stateBarHeight, width, height2+stateBarHeight-stateBarHeight);

        //销毁缓存信息
        activity.getWindow().getDecorView().destroyDrawingCache();

        return bitmap;
    }

    /**
     * listview截屏
     * @param listView
     * @return
     */
    public static Bitmap getWholeListViewItemsToBitmap(ListView listView) {

        // Passing a null convertView gives the adapter no row to reuse, so every position,
        // including off-screen ones, is rendered on a view of its own.
        ListAdapter adapter = listView.getAdapter();
        int itemscount = adapter.getCount();//item总数
        int allitemsheight = 0;
        List<Bitmap> bmps = new ArrayList<Bitmap>();//存储所有Bitmap的集合,listView内容的截图

        for (int i = 0; i < itemscount; i++) {

            View childView = adapter.getView(i, null, listView);
            // The width is forced to the list width (EXACTLY) and the height is UNSPECIFIED, so
            // each row takes its natural height; layout then gives the row that size at the origin
            // so its drawing cache can be built.
            childView.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            childView.layout(0, 0, childView.getMeasuredWidth(), childView.getMeasuredHeight());
            childView.setDrawingCacheEnabled(true);
            childView.buildDrawingCache();
            bmps.add(childView.getDrawingCache());
            allitemsheight += childView.getMeasuredHeight();

        }

        //画出来的bitmap
        Bitmap bitmap = Bitmap.createBitmap(listView.getMeasuredWidth(), allitemsheight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        int iHeight = 0;
        for (int i = 0; i < bmps.size(); i++) {
            Bitmap bmp = bmps.get(i);
            if (bmp != null) {
                // Rows are stacked top to bottom at the running offset iHeight, which then grows
                // by the row height: rows of 120 px and 80 px land at y=0 and y=120.
                canvas.drawBitmap(bmp, 0, iHeight, paint);
                iHeight += bmp.getHeight();
                // Recycling frees each row bitmap right after it is drawn, so the bitmaps left in
                // bmps are unusable after this loop.
                bmp.recycle();
            }
        }
        return bitmap;
    }


    /**
     * 对recycleview截屏，逐个取其子 View 拼接在顶部截图下方
     */
    public static Bitmap getWholeListViewItemsToBitmap(Bitmap screenShot, RecyclerView recyclerView, String type) {
        int itemscount = recyclerView.getAdapter().getItemCount();//item总数
        int allitemsheight = 0;
        List<Bitmap> bmps = new ArrayList<Bitmap>();//存储所有Bitmap的集合,listView内容的截图

        for (int i = 0; i < itemscount; i++) {

            // getChildAt only reaches views currently attached to the RecyclerView and returns
            // null past them, so only the laid-out items end up in the image.
            View childView = recyclerView.getChildAt(i);
            if (childView == null) {
                continue;
            }

            childView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Unlike the ListView method, layout keeps each child's current left and top, so only
            // its size changes.
            childView.layout(childView.getLeft(), childView.getTop(), childView.getLeft() + childView.getMeasuredWidth(), childView.getTop() + childView.getMeasuredHeight());

            childView.setDrawingCacheEnabled(true);
            childView.buildDrawingCache();
            Bitmap cache = childView.getDrawingCache();
            // A copy is stored, so the bitmap recycled below is separate from the view's own
            // cache. A null cache is stored as null and skipped later, but its height is still
            // counted, which leaves a band of background colour.
            bmps.add(cache != null ? cache.copy(cache.getConfig(), false) : null);//缓存截图
            allitemsheight += childView.getMeasuredHeight();
        }

        Paint paint = new Paint();
        int iHeight = 0;
        int height = screenShot.getHeight();
        int width = screenShot.getWidth();
        // The output is as wide as the top screenshot and as tall as the screenshot plus all
        // counted item heights.
        Bitmap bitmap = Bitmap.createBitmap(width, allitemsheight + height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);


        // type must be non-null; "1" fills the canvas with one colour and any other value with the
        // other, which shows wherever the screenshot and the items do not cover it.
        if (type.equals("1")) {
            canvas.drawColor(Color.parseColor("#8400E4"));
        }else {
            canvas.drawColor(Color.parseColor("#FF7B56"));
        }
        canvas.drawBitmap(screenShot, 0, 0, paint);//顶部截图一个bitmap合并
        for (int i = 0; i < bmps.size(); i++) {
            Bitmap bmp = bmps.get(i);
            if (bmp != null) {
                Rect src = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());//计算缩放比例
                // Each item goes in a column of the RecyclerView's measured width, centred in the
                // screenshot width: with a 1080-px screenshot and a 1000-px list, left is 40 and
                // right is 1040. The destination height equals the bitmap height, so an item can
                // only be scaled horizontally.
                Rect dst = new Rect((width - recyclerView.getMeasuredWidth()) / 2, iHeight + height, width - (width - recyclerView.getMeasuredWidth()) / 2, iHeight + bmp.getHeight() + height);
                canvas.drawBitmap(bmp, src, dst, paint);//将图片二合并
                iHeight += bmp.getHeight();
                bmp.recycle();
            }
        }

        return bitmap;
    }



    /**
     * 对recycleview截屏，为每一项新建并绑定 ViewHolder 后拼接在顶部截图下方
     */
    public static Bitmap getWholeListViewItemsToBitmap2(Bitmap screenShot, RecyclerView recyclerView, String type) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int itemscount = adapter.getItemCount();//item总数
        int allitemsheight = 0;
        List<Bitmap> bmps = new ArrayList<Bitmap>();//存储所有Bitmap的集合,listView内容的截图

        for (int i = 0; i < itemscount; i++) {

            // Creating and binding a fresh ViewHolder for every position renders all items,
            // off-screen ones included, without using the views the RecyclerView is showing.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);

            holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());

            holder.itemView.setDrawingCacheEnabled(true);
            holder.itemView.buildDrawingCache();
            // Here the view's own drawing cache is stored and later recycled; the holder exists
            // only inside this loop.
            bmps.add(holder.itemView.getDrawingCache());//缓存截图
            allitemsheight += holder.itemView.getMeasuredHeight();
        }

        Paint paint = new Paint();
        int iHeight = 0;
        int height = screenShot.getHeight();
        int width = screenShot.getWidth();
        Bitmap bitmap = Bitmap.createBitmap(width, allitemsheight + height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);


        if (type.equals("1")) {
            canvas.drawColor(Color.parseColor("#8400E4"));
        }else {
            canvas.drawColor(Color.parseColor("#FF7B56"));
        }
        canvas.drawBitmap(screenShot, 0, 0, paint);//顶部截图一个bitmap合并
        for (int i = 0; i < bmps.size(); i++) {
            Bitmap bmp = bmps.get(i);
            if (bmp != null) {
                Rect src = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());//计算缩放比例
                Rect dst = new Rect((width - recyclerView.getMeasuredWidth()) / 2, iHeight + height, width - (width - recyclerView.getMeasuredWidth()) / 2, iHeight + bmp.getHeight() + height);
                canvas.drawBitmap(bmp, src, dst, paint);//将图片二合并
                iHeight += bmp.getHeight();
                bmp.recycle();
            }
        }

        return bitmap;
    }

    /**
     * 对recycleview截屏，从第3项起截取连续的类型为0的项，各项高度可不同
     */
    public static Bitmap shotRecyclerView(Bitmap screenShot, RecyclerView recyclerView, String type) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        Bitmap bitmap = null;
        if (adapter != null) {
            int allitemsheight = 0;
            int itemscount = adapter.getItemCount();//item总数
            Paint paint = new Paint();
            // maxMemory is in bytes, so dividing by 1024 gives KB, and cacheSize is one eighth of
            // that: 256 MB gives 32768. LruCache's default sizeOf counts each entry as 1, so this
            // value caps the number of bitmaps kept, keyed by position.
            int maxSize = (int) (Runtime.getRuntime().maxMemory() / 1024L);
            int cacheSize = maxSize / 8;
            LruCache<String, Bitmap> lruCache = new LruCache<String, Bitmap>(cacheSize);

            // Collection starts at position 2 and stops at the first position whose view type is
            // not 0. Only the unbroken run of type-0 items after the first two is captured, and
            // nothing is captured if position 2 has another type.
            for (int i = 2; i < itemscount; i++) {
                if (adapter.getItemViewType(i) == 0) {
                    RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));//获取view
                    adapter.onBindViewHolder(holder, i);
                    holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                    holder.itemView.setDrawingCacheEnabled(true);
                    holder.itemView.buildDrawingCache();
                    Bitmap drawingCache = holder.itemView.getDrawingCache();
                    if (drawingCache != null) {
                        lruCache.put(String.valueOf(i), drawingCache);//缓存截图
                    }
                    allitemsheight += holder.itemView.getMeasuredHeight();
                } else {
                    break;
                }
            }

            Paint paint2 = new Paint();
            int iHeight = 0;
            int height = screenShot.getHeight();
            int width = screenShot.getWidth();
            // This canvas takes the RecyclerView's measured width rather than the screenshot's, so
            // a wider screenshot is clipped on the right.
            bitmap = Bitmap.createBitmap(recyclerView.getMeasuredWidth(), allitemsheight + height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            if (type.equals("1")) {
                canvas.drawColor(Color.parseColor("#8400E4"));
            }else {
                canvas.drawColor(Color.parseColor("#FF7B56"));
            }

            //绘制背景
            Drawable background = recyclerView.getBackground();
            // drawColor covers the whole canvas, so a colour background on the RecyclerView paints
            // over the type colour, or blends with it if the colour is translucent. Other
            // background drawables leave the type colour in place.
            if (background instanceof ColorDrawable) {
                ColorDrawable lColorDrawable = (ColorDrawable) background;
                int color = lColorDrawable.getColor();
                canvas.drawColor(color);
            }

            canvas.drawBitmap(screenShot, 0, 0, paint);//顶部截图一个bitmap合并

            // Positions after the captured run have no cache entry and come back null, so they are
            // skipped; items are drawn unscaled at x=0.
            for (int i = 2; i < itemscount; i++) {//跳过前两项
                Bitmap bmp = lruCache.get(String.valueOf(i));
                if (bmp != null) {
                    canvas.drawBitmap(bmp, 0, iHeight + height, paint);//将图片二合并
                    iHeight += bmp.getHeight();
                    bmp.recycle();
                }
            }
        }

        // Returns null when the RecyclerView has no adapter.
        return bitmap;
    }


    /**
     * 对ScrollView长截图
     *
     * @param myView
     * @return
     */
    public static Bitmap getBitmapByView(ScrollView myView) {
        int h = 0;
        // 获取 ScrollView 视图的所有高度
        for (int i = 0; i < myView.getChildCount(); i++) {
            // Summing the child heights gives the full scrollable content height, not just the
            // visible viewport. Each child's background is set to white, and it stays white after
            // the call.
            h += myView.getChildAt(i).getHeight();
            myView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // RGB_565 stores no alpha channel, so the white child backgrounds give the content an
        // opaque base.
        Bitmap bitmap = Bitmap.createBitmap(myView.getWidth(), h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        myView.draw(canvas);
        return bitmap;
    }

    /**
     * 对View截图
     *
     * @param myView
     * @return
     */
    public static Bitmap getBitmapBySView(View myView) {
        // The view's current laid-out size is used; a view with 0 width or height makes
        // Bitmap.createBitmap throw IllegalArgumentException.
        int h = myView.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(myView.getWidth(), h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        myView.draw(canvas);
        return bitmap;
    }


    /********* 保存将要传递的Bitmap ***********/


    /**
     * 保存方法
     *
     * @throws IOException
     */

    public static boolean saveMyBitmap(Bitmap bt, String bitName) throws IOException {
        boolean f = false;

        // Files go to ElvaTroSaler3.0 under external storage, named bitName plus ".png"; an existing
        // file of that name is overwritten.
        File dirFile = new File(Environment.getExternalStorageDirectory() + "/ElvaTroSaler3.0/");
        if (!dirFile.exists()) {
            // If mkdirs cannot create the folder, createNewFile below throws IOException, which
            // propagates to the caller.
            dirFile.mkdirs();
        }
        File file = new File(Environment.getExternalStorageDirectory() + "/ElvaTroSaler3.0/" + bitName + ".png");
        // createNewFile returns false instead of failing when the file exists, and the stream
        // below then truncates that file.
        file.createNewFile();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect; f takes compress's success
            // flag.
            f = bt.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // fos is null only when opening the stream threw FileNotFoundException, and in that case f
        // is still false.
        if (fos == null) {
            return f;
        }
        try {
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            f = false;
        }
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            f = false;
        }
        // The result is true only if compress succeeded and both flush and close finished without
        // an IOException.
        return f;
    }
}
