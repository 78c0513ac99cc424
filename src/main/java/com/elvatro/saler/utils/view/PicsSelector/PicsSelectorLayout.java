/*
 * Horizontal row of picture slots: filled slots come first, and while fewer than maxPicNum are
 * filled, one empty slot sits at the end. addPic fills that trailing empty slot and appends a new
 * one if the row is still below the limit. A slot's delete callback removes that slot and restores
 * an empty slot when the row had been full. picNum counts the filled slots, and the getters read
 * ids from that many leading children. Example with max 3: after three addPic calls the row holds
 * three filled slots and no empty one.
 */
package com.elvatro.saler.utils.view.PicsSelector;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.elvatro.saler.R;

import java.util.ArrayList;
import java.util.List;

public class PicsSelectorLayout extends LinearLayout {
    private SinglePicSelector.OnPicListener onPic;
    private int picSize,picSpacing,delPicSize,delImgRes,defaultImgRes,placeholderImgRes;
    private boolean isShowDelet;

    /**
     * Number of filled slots: one less than the child count while an empty slot is present, and
     * equal to it once the row is full.
     */
    private volatile int picNum = 0;
    private int maxPicNum;

    public PicsSelectorLayout(Context context) {
        this(context,null);
    }

    public PicsSelectorLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PicsSelectorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,0);
    }

    public PicsSelectorLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        setOrientation(HORIZONTAL);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PicsSelectorLayout,
                defStyleAttr, R.style.Widget_Design_TabLayout);

        // Defaults when an attribute is absent: 40dp slots, 10dp spacing, a delete icon a quarter
        // of the slot size, and a limit of one picture.
        picSize = a.getDimensionPixelSize(5,dp2px(40));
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
        LinearLayout.LayoutParams params = (LayoutParams) selector.getLayoutParams();
        params.height = params.width = picSize;
        // The right margin is skipped only when the child count equals picNum. That happens on
        // delPic's re-add path, because picNum is decremented after this runs.
        if(getChildCount()!=picNum) params.rightMargin = picSpacing;
        selector.setLayoutParams(params);
        selector.setDelPicSize(delPicSize);
        selector.setDelImgRes(delImgRes);
        selector.setDefaultImgRes(defaultImgRes);
        selector.setPlaceholderImgRes(placeholderImgRes);
        selector.setOnPic(onPic);
        // Each slot captures itself, so its delete button removes exactly that view.
        selector.setOnDelListener(() -> delPic(selector));
    }

    protected int dp2px(float value){
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel: 10dp at density 2.625 is
        // 26.25, plus 0.5 gives 26.75, which truncates to 26.
        return (int) (value * scale + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    private void delPic(SinglePicSelector selector){
        removeView(selector);
        // Checked before the decrement: a full row had no empty slot, so one is appended;
        // otherwise the existing empty slot stays last.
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
        // Fails once picNum reaches the limit, because the last child is then a filled slot rather
        // than an empty one.
        if(picNum>= maxPicNum) throw new IllegalArgumentException("不能添加更多图片");
        SinglePicSelector pic = (SinglePicSelector) getChildAt(getChildCount()-1);
        pic.setPicId(id,url);
        // Example with max 2: the first call fills child 0 and adds a second slot; the second call
        // fills child 1 and adds nothing, since the child count is already 2.
        if(getChildCount()< maxPicNum) addUnSelectedPic();
        picNum++;
    }

    public List<String> getImgIds(){
        List<String> ids = new ArrayList<>();
        // Filled slots are the first picNum children: new slots are appended at the end, and
        // removing a slot shifts the later ones down.
        for (int i = 0; i < picNum; i++) {
            ids.add(((SinglePicSelector) getChildAt(i)).getPicId());
        }
        return ids;
    }

    public String getImgIdsString(){
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < picNum; i++) {
            ids.append(((SinglePicSelector) getChildAt(i)).getPicId());
            ids.append(",");
        }
        // Drops the trailing comma, so ids a and b give "a,b" and no pictures give an empty
        // string.
        if (ids.length()>0) ids.deleteCharAt(ids.length()-1);
        return ids.toString();
    }
    public int getPicNum() {
        return picNum;
    }

    /**
     * Only the counter changes and no slots are added or removed. addPic, delPic and the getters
     * read this value as the number of leading filled children.
     */
    public void setPicNum(int picNum) {
        this.picNum = picNum;
    }
}
