/*
 * A feedback form screen. The user picks a feedback type from a bottom sheet whose list comes from
 * the presenter, ticks one of two checkboxes that set evenNum, types the content, and attaches up
 * to six pictures. Each picked picture is uploaded through the presenter. When the handler gets
 * message 16, the picture is added to the picker grid and its URL to listpim. CreateRuleCommit
 * checks the type and the content, joins the picture URLs with commas and submits everything.
 * ShowMessage runs after a successful submit and replaces this screen with the feedback history
 * list.
 */
package com.elvatro.saler.manager.duang;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.HRecyclerView;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.DBUpPicUrl;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.CommonUtils;
import com.elvatro.saler.utils.GlideEngine;
import com.elvatro.saler.utils.view.PicsSelector.PicsSelectorLayout2;
import com.smarttop.library.utils.Dev;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = DuangFeedbackPresenter.class)
public class DuangFeedbackActivity extends BaseMvpListActivity {
    @PresenterVariable
   DuangFeedbackPresenter  mPresenter;
    private CheckBox mRadioone;
    private CheckBox mRaditwo;
    /**
     * Starts as "1", the value the second checkbox sets, and is sent as the fourth argument of
     * ShowMessageCommit.
     */
    private String evenNum="1";
    private EditText mEdtext;
    private PicsSelectorLayout2 psl_aftersale;
    private CommonAdapter<String> commonAdapter;
    private int uppicnum = 1;
    private List<String> list = new ArrayList<>();
    private AlertDialog groupalerts;
    private ImageView mImageadd;
    private String imgId1;
    private String imgId2;
    private String imgId3;
    /**
     * Set only when a row in the type sheet is tapped. While it is empty, CreateRuleCommit refuses
     * to submit.
     */
    private String typeId;
    private String typeName;

    @Override
    public void init() {
        initMenu("意见反馈", "");
        aq.id(R.id.button1).text("反馈历史").clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DuangFeedbackListActivity.class);
                startActivity(intent);
                // This screen is finished, so going back from the history list does not return to
                // a half-filled form.
                finish();
            }
        });
        mEdtext = findViewById(R.id.m_edtext);

        aq.id(R.id.m_lin_duangback).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEdtext != null) {
                    // The keyboard is closed before the type request so the bottom sheet is not
                    // covered.
                    CommonUtils.closekeyBoard(mContext, mEdtext);
                }
                mPresenter.MessageBackType();
            }
        });
         mRadioone = findViewById(R.id.no_pay);
         mRaditwo = findViewById(R.id.is_pay);
        // The two checkboxes act as a radio pair. Ticking no_pay sets "0" and unticks is_pay;
        // is_pay's listener then fires with isChecked false and does nothing. Unticking the ticked
        // box directly leaves evenNum at its last value.
        mRadioone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mRadioone.isChecked()){
                    evenNum="0";
                    mRaditwo.setChecked(false);
                }
            }
        });
        mRaditwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mRaditwo.isChecked()){
                    evenNum="1";
                    mRadioone.setChecked(false);
                }
            }
        });

        initdata();

    }

    private void initdata() {
        psl_aftersale = findViewById(R.id.psl_aftersale);
        psl_aftersale.setOnPic(selector -> {
            // Only a slot with an empty picture id (the add tile) opens the gallery. The limit is
            // 6 minus the pictures already shown, so with 2 shown up to 4 more can be picked.
            if (TextUtils.isEmpty(selector.getPicId())) {
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(6 - psl_aftersale.getPicNum())
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .isCamera(true)
                        .imageFormat(PictureMimeType.PNG)
                        .isZoomAnim(true)
                        .compress(true)
                        .hideBottomControls(true)
                        .isGif(false)
                        .previewEggs(true)
                        .minimumCompressSize(30)
                        .synOrAsy(true)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
    }



    public void CreateRuleCommit(View view) {
       if (TextUtils.isEmpty(typeId)){
           Toast.makeText(mContext,"请选择反馈类型",Toast.LENGTH_LONG).show();
           return;
       }
        String s = aq.id(R.id.m_edtext).getText().toString();
        if (TextUtils.isEmpty(s)){
            Toast.makeText(mContext,"请输入反馈内容",Toast.LENGTH_LONG).show();
            return;
        }
        String upPic="";
        // With no uploaded pictures the image field is sent as an empty string. converToString is
        // only called on a non-empty list.
        if (listpim.size() != 0) {
            upPic = converToString(listpim);

        }else {
            upPic="";
        }
        // When no group has been chosen, the user's own group id is used, and GroupText takes the
        // name of the first entry in new_groups if there is one.
        if (user!=null&&user.getId()!=null){
            if (TextUtils.isEmpty(GroupId)){
                GroupId=user.getGroup_id();
                if (user.getNew_groups()!=null&&user.getNew_groups().size()>0){
                    GroupText=user.getNew_groups().get(0).getName();
                }
            }
        }
        mPresenter.ShowMessageCommit(user,s,GroupText,evenNum,upPic,typeId,typeName);

    }

    public void GroupSelect(List<MessageBackTypeModel> Test) {
        // A sheet already on screen is reused; otherwise a new one is created. In both cases its
        // size, gravity and content are set again below, so a second call swaps in the new type
        // list.
        if (groupalerts == null || !groupalerts.isShowing()) {
            groupalerts = new AlertDialog.Builder(mContext, R.style.MaterialDialogSheet).create();
            groupalerts.show();
        }
        Window window = groupalerts.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The sheet fills the screen width, is 200 dp tall and sits at the bottom.
        attributes.height = Dev.dp2px(mContext, 200);
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(R.layout.duang_feedback_item);
        HRecyclerView mRecy = window.findViewById(R.id.mRecy);
        LinearLayoutManager rela = new LinearLayoutManager(this);
        mRecy.setLayoutManager(rela);
        final CommonAdapter<MessageBackTypeModel> charge = new CommonAdapter<MessageBackTypeModel>(this, R.layout.message_backtype, Test) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                aq.id(holder.getView(R.id.m_text_one)).text(Test.get(position).getTypeName());
            }
        };
        charge.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                groupalerts.dismiss();
                aq.id(R.id.m_duang_back_message).text(Test.get(position).getTypeName()).textColor(getResources().getColor(R.color.black));
                // typeId and typeName are kept for CreateRuleCommit, and the chosen name is shown
                // in black on the form.
                typeId = Test.get(position).getId();
                typeName = Test.get(position).getTypeName() ;

            }
        });
        mRecy.setAdapter(charge);

    }

    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            // 16: an uploaded picture is ready
            if (msg.what == 16) {
                DBUpPicUrl dbUpPicUrl = (DBUpPicUrl) msg.obj;
                psl_aftersale.addPic(dbUpPicUrl.getImgId(), dbUpPicUrl.getUrl());
                // listpim keeps URLs in the order the upload messages arrive, and that order
                // becomes the order of the submitted comma list.
                listpim.add(dbUpPicUrl.getUrl());
            }
        }
    };

    Dialog diaPicSource;
    private ArrayList<String> listpim = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns with nothing to upload.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                // Each picked image is uploaded separately from its compressed file path, and the
                // same handler receives every result.
                mPresenter.UpPicNew(media.getCompressPath(), user.getId(), user.getToken(), "99", handler);
            }
        }
    }


    @Override
    protected void RunAction(int page) {

    }

    public void MessageBackTypeShow( List<MessageBackTypeModel> Test){
        if (Test!=null){
            // A null type list from the presenter is ignored, and no sheet is shown.
            GroupSelect(Test);
        }

    }
    public void ShowMessage() {
        Toast.makeText(mContext,"提交成功",Toast.LENGTH_LONG).show();
        Intent intent = new Intent(mContext, DuangFeedbackListActivity.class);
        startActivity(intent);
        finish();
    }
    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder holder, int position) {

    }
    /**
     * Joins the URLs with commas, then cuts off the trailing comma: ["a","b"] builds "a,b," and
     * returns "a,b". The list must not be empty, because an empty builder gives substring(0, -1),
     * which throws.
     */
    private String converToString(ArrayList<String> mList) {
        StringBuilder sb = new StringBuilder();
        for (String s : mList) {
            sb.append(s).append(",");
        }
        String substring = sb.substring(0, sb.length() - 1);
        return substring;
    }
    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {

    }
    @Override
    protected int getContentView() {
        return R.layout.activity_duang_feedback;
    }
}
