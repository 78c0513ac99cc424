/*
 * Grid form of the picture row: GridLayout places slots in horizontal order, each 100dp by default
 * with equal spacing on all four sides. It keeps the same rule as the row layout: picNum filled
 * slots first, then one empty slot until maxPicNum is reached. addPic fills the trailing empty
 * slot and appends another while below the limit. A slot's delete callback removes it and restores
 * the empty slot if the grid had been full. The getters read ids or URLs from the first picNum
 * children.
 */
package com.elvatro.saler.utils.view.PicsSelector;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.GridLayout;

import com.elvatro.saler.R;

import java.util.ArrayList;

/**
 * 网格布局的图片选择器
 */

public class PicsSelectorLayout2 extends GridLayout {
    private SinglePicSelector.OnPicListener onPic;
    private int picSize,picSpacing,delPicSize,delImgRes,defaultImgRes,placeholderImgRes;
    private boolean isShowDelet;

    private volatile int picNum = 0;
    private int maxPicNum;

    public PicsSelectorLayout2(Context context) {
        this(context,null);
    }

    public PicsSelectorLayout2(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PicsSelectorLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PicsSelectorLayout,
                defStyleAttr, R.style.Widget_Design_TabLayout);

        // Same attribute set as the row layout, but the default slot size here is 100dp, so the
        // default delete icon is 25dp.
        picSize = a.getDimensionPixelSize(5,dp2px(100));
        picSpacing = a.getDimensionPixelSize(6,dp2px(10));
        delPicSize = a.getDimensionPixelSize(2,picSize/4);
        delImgRes = a.getResourceId(1,R.mipmap.ic_del_pic);
        isShowDelet = a.getBoolean(3,true);
        defaultImgRes = a.getResourceId(0,R.mipmap.ic_addpic);
        placeholderImgRes = a.getResourceId(7,R.mipmap.aftersale_photo);
        maxPicNum = a.getInteger(4,1);
        a.recycle();

        addUnSelectedPic();
    }

    private void addUnSelectedPic(){
        SinglePicSelector selector = new SinglePicSelector(getContext(),isShowDelet);
        addView(selector);
        GridLayout.LayoutParams params = (GridLayout.LayoutParams) selector.getLayoutParams();
        params.height = params.width = picSize;
        // Margins go on every side of each slot, so neighbouring slots sit two spacings apart,
        // 20dp with the default.
        params.rightMargin = picSpacing;
        params.leftMargin = picSpacing;
        params.topMargin = picSpacing;
        params.bottomMargin = picSpacing;
        selector.setLayoutParams(params);
        selector.setDelPicSize(delPicSize);
        // The delete icon, delete callback, default image and placeholder are applied only when
        // deletion is shown. Otherwise the slot keeps what its own constructor read and has no
        // delete callback.
        if (isShowDelet) {

            selector.setDelImgRes(delImgRes);
            selector.setOnDelListener(() -> delPic(selector));
            selector.setDefaultImgRes(defaultImgRes);
            selector.setPlaceholderImgRes(placeholderImgRes);
        }
        selector.setOnPic(onPic);
    }

    protected int dp2px(float value){
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    private void delPic(SinglePicSelector selector){
        removeView(selector);
        // Tested before the decrement: a full grid had no empty slot, so one is appended to take
        // the freed place.
        if(picNum== maxPicNum){
            addUnSelectedPic();
        }
        picNum--;
    }

    public void setOnPic(SinglePicSelector.OnPicListener onPic) {
        this.onPic = onPic;
        for (int i = 0; i < getChildCount(); i++) {
            ((SinglePicSelector) getChildAt(i)).setOnPic(onPic);
        }
    }

    public void addPic(String id,String url){
        // Rejects the call once picNum reaches the limit, since the last child is then filled.
        if(picNum>= maxPicNum) throw new IllegalArgumentException("不能添加更多图片");
        SinglePicSelector pic = (SinglePicSelector) getChildAt(getChildCount()-1);
        pic.setPicId(id,url);
        // With max 1 the only slot is filled and nothing is appended, leaving one child and picNum
        // 1.
        if(getChildCount()< maxPicNum) addUnSelectedPic();
        picNum++;
    }

    public ArrayList<String> getImgIds(){
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < picNum; i++) {
            ids.add(((SinglePicSelector) getChildAt(i)).getPicId());
        }
        return ids;
    }
    /**
     * Same order as getImgIds, giving the URLs that were passed to addPic.
     */
    public ArrayList<String> getImgUrls(){
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < picNum; i++) {
            ids.add(((SinglePicSelector) getChildAt(i)).getPicUrl());
        }
        return ids;
    }

    public String getImgIdsString(){
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < picNum; i++) {
            ids.append(((SinglePicSelector) getChildAt(i)).getPicId());
            ids.append(",");
        }
        // Removes the last comma; an empty grid returns an empty string.
        if (ids.length()>0) ids.deleteCharAt(ids.length()-1);
        return ids.toString();
    }
    /**
     * The array holds each filled slot's URL in slot order, and its length is picNum, so an empty
     * grid gives a zero-length array.
     */
    public String[] getImgIdsStringArray(){
       String[] ids = new String[picNum];
        for (int i = 0; i < picNum; i++) {
            ids[i] = ((SinglePicSelector) getChildAt(i)).getPicUrl();
        }
        return ids;
    }
    public int getPicNum() {
        return picNum;
    }

    /**
     * Only the counter changes, but every method here treats it as the number of leading filled
     * children.
     */
    public void setPicNum(int picNum) {
        this.picNum = picNum;
    }

}
