/*
 * One picture slot: a full-size image showing either a default image or a picture loaded with
 * Glide, plus a small delete icon pinned to the end edge and hidden until a picture is set.
 * Clicking the image passes this slot to the OnPicListener. Clicking the delete icon runs the
 * OnDelListener, clears the stored id and URL, restores the default image and hides the icon
 * again. The parent layouts create slots with the boolean constructor, then push sizes, images and
 * callbacks through the setters.
 */
package com.elvatro.saler.utils.view.PicsSelector;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.elvatro.saler.R;

public class SinglePicSelector extends RelativeLayout{
    private ImageView contentImg,delImg;
    private String picId,picUrl;
    private int delPicSize,delImgRes,defaultImgRes,placeholderImgRes;
    private boolean isShowDelet;

    private OnPicListener onPic;
    private OnDelListener onDelListener;

    public SinglePicSelector(Context context, boolean isShowDelet) {
        this(context, null);
        this.isShowDelet = isShowDelet;
    }

    public SinglePicSelector(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public SinglePicSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context,attrs,defStyleAttr,0);
    }

    public SinglePicSelector(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.SinglePicSelector,defStyleAttr,R.style.Widget_Design_TabLayout);
        // Defaults used when no attributes are given, as with the boolean constructor, which
        // passes null: a 10dp delete icon and the app's built-in add, delete and placeholder
        // mipmaps.
        delPicSize = a.getDimensionPixelSize(2,dp2px(10));
        delImgRes = a.getResourceId(1,R.mipmap.ic_del_pic);
        defaultImgRes = a.getResourceId(0,R.mipmap.ic_addpic);
        placeholderImgRes = a.getResourceId(3,R.mipmap.aftersale_photo);
        a.recycle();

        contentImg = new ImageView(getContext());
        addView(contentImg);
        // addView gave the child RelativeLayout params, so the cast holds, and the image is then
        // stretched to fill the slot.
        LayoutParams params = (LayoutParams) contentImg.getLayoutParams();
        params.height = LayoutParams.MATCH_PARENT;
        params.width = LayoutParams.MATCH_PARENT;
        contentImg.setLayoutParams(params);
        // The listener field is read at click time, so setOnPic can be called after construction.
        contentImg.setOnClickListener(v -> onPic.onPic(SinglePicSelector.this));

        if (isShowDelet) contentImg.setImageResource(defaultImgRes);

        delImg = new ImageView(getContext());
        addView(delImg);
        // Hidden until setPicId loads a picture, so an empty slot offers no delete.
        delImg.setVisibility(GONE);
        delImg.setOnClickListener(v -> delPic());
        LayoutParams params2 = (LayoutParams) delImg.getLayoutParams();
        params2.height = delPicSize;
        params2.width = delPicSize;
        // Pins the icon to the end edge; with no vertical rule it sits at the top, drawn over the
        // image because it is added after it.
        params2.addRule(ALIGN_PARENT_END);
        delImg.setLayoutParams(params2);
    }

    public void setDelPicSize(int delPicSize) {
        this.delPicSize = delPicSize;
        // Resizes the icon already created in the constructor, which sized it from the attribute
        // default.
        LayoutParams params = (LayoutParams) delImg.getLayoutParams();
        params.height = this.delPicSize;
        params.width = this.delPicSize;
        delImg.setLayoutParams(params);
    }

    public void onDel(){
        // The callback runs before the id and URL are cleared; the parent layouts use it to remove
        // this view.
        if(onDelListener!=null) onDelListener.onDel();
        picId = "";
        picUrl="";
    }

    public void delPic(){
        onDel();
        contentImg.setImageResource(defaultImgRes);
        delImg.setVisibility(GONE);
    }

    public void setOnDelListener(OnDelListener onDelListener) {
        this.onDelListener = onDelListener;
    }

    protected int dp2px(float value){
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    public void setPicId(String picId,String picUrl) {
        this.picId = picId;
        this.picUrl = picUrl;
        // Glide shows the placeholder while loading, so placeholderImgRes must be set before this
        // call to apply to this load.
        Glide.with(getContext())
                .load(this.picUrl)
                .placeholder(placeholderImgRes)
                .into(contentImg);
        delImg.setVisibility(VISIBLE);
    }


    public void setPlaceholderImgRes(int placeholderImgRes) {
        this.placeholderImgRes = placeholderImgRes;
    }

    public String getPicId() {
        return picId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public ImageView getContentImg() {
        return contentImg;
    }

    public void setDelImgRes(int delImgRes) {
        this.delImgRes = delImgRes;
        delImg.setImageResource(delImgRes);
    }

    public void setDefaultImgRes(int defaultImgRes) {
        this.defaultImgRes = defaultImgRes;
        // isEmpty is true for both null and empty, so the default image is shown only while no URL
        // is stored.
        if (TextUtils.isEmpty(picUrl))
        contentImg.setImageResource(defaultImgRes);
    }
    public void setOnPic(OnPicListener onPic) {
        this.onPic = onPic;
    }

    public interface OnPicListener{
        void onPic(SinglePicSelector selector);
    }
    /**
     * Declared without public, so it is visible only within this package.
     */
    interface OnDelListener{
        void onDel();
    }
}
