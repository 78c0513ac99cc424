/*
 * Collects a product feedback form, lets the user attach up to three pictures and pick a category,
 * and hands the result to ProductFeedbackPresenter. Checkbox pairs and tag buttons write into the
 * is_tax, is_buy and content fields. getData copies those fields and the text inputs into one
 * reused FeedBack, which AddProductFeedback submits with a comma-joined image id string. Each
 * picture slot opens PictureSelector, and onActivityResult uploads the chosen file through the
 * presenter. The upload's handler then writes the returned url and id back into the slot that was
 * recorded when the upload started. Category lists arrive through GetCategoryList into a bottom
 * sheet dialog, and a successful submission closes the form and opens the history list.
 */
package com.elvatro.saler.saleman;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.elvatro.saler.R;
import com.elvatro.saler.adapter.CategoryMinAdapter;
import com.elvatro.saler.adapter.ItemListAdapter;
import com.elvatro.saler.base.BaseMvpActivity;
import com.elvatro.saler.model.Category;
import com.elvatro.saler.model.DBUpPicUrl;
import com.elvatro.saler.model.FeedBack;
import com.elvatro.saler.mvp.contract.ProductFeedbackView;
import com.elvatro.saler.mvp.presenter.ProductFeedbackPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.GlideEngine;
import com.elvatro.saler.utils.view.MyDialog;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {ProductFeedbackPresenter.class})
public class ProductFeedbackActivity extends BaseMvpActivity implements ProductFeedbackView {

    // Nothing in this class assigns this field, yet every request goes through it.
    @PresenterVariable
    private ProductFeedbackPresenter productFeedbackPresenter;

    // Kept across calls so that a list arriving while the sheet is still showing refills the same
    // dialog instead of opening a new one.
    private AlertDialog alertcategory;
    private CategoryMinAdapter adapter;
    // Category last tapped in the sheet.
    private Category category;
    private List<Category> selectcategorylist = new ArrayList<>();
    // A single instance for the whole screen; getData overwrites each field it sets before every
    // submit, so a repeated submit sends the current form values.
    private FeedBack feedback = new FeedBack();


    // Name of the last tapped category; cleared only when a new sheet is created, and copied into
    // channel_name on confirm.
    private String categorytext;

    private MyDialog alertDialog;

    // "1" is the value written by choice_istax1 and "2" by choice_istax2.
    private String is_tax = "1";

    private String is_buy = "1";

    // Text built from tapped tag buttons, each followed by a space; tapping 客户评价高 and then 质量好
    // gives "客户评价高 质量好 ". Either is_buy box resets it to empty.
    private String content = "";

    // Upload ids per picture slot; each stays null until that slot's upload returns, and empty
    // ones are skipped at submit.
    private String imgId1, imgId2, imgId3;

    // Picture slot (1 to 3) whose image view was last tapped; onActivityResult reads it to tag the
    // upload.
    private int uppicnum = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_product_feedback;
    }

    @Override
    public void init() {
        initMenu("产品反馈", "");
        // The header's right button opens the feedback history list.
        aq.id(R.id.button1).visible().text("历史记录").textColor(Color.parseColor("#FFFFFF")).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ProductFeedbackActivity.this, FeedbackListActivity.class));
            }
        });

        initdata();

    }

    private void initdata() {
        // The two tax boxes behave as a radio pair because setChecked fires a listener only when
        // the state changes. Checking box 2 runs box 2's listener, which unchecks box 1; box 1's
        // listener then re-checks box 2 with no further event, so is_tax ends at "2".
        aq.id(R.id.choice_istax1).getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    aq.id(R.id.choice_istax2).getCheckBox().setChecked(false);
                    is_tax = "1";
                } else {
                    aq.id(R.id.choice_istax2).getCheckBox().setChecked(true);
                    is_tax = "2";
                }
            }
        });

        aq.id(R.id.choice_istax2).getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    aq.id(R.id.choice_istax1).getCheckBox().setChecked(false);
                    is_tax = "2";
                } else {
                    aq.id(R.id.choice_istax1).getCheckBox().setChecked(true);
                    is_tax = "1";
                }
            }
        });

        // Each tag appends its current label, so after an is_buy change it appends the new
        // wording; every tap appends again.
        aq.id(R.id.button15).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content += aq.id(R.id.button15).getText().toString() + " ";
                aq.id(R.id.content).text(content);
                aq.id(R.id.button15).textColor(Color.parseColor("#ff7b56")).background(R.mipmap.check_bg);
            }
        });

        aq.id(R.id.button16).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content += aq.id(R.id.button16).getText().toString() + " ";
                aq.id(R.id.content).text(content);
                aq.id(R.id.button16).textColor(Color.parseColor("#ff7b56")).background(R.mipmap.check_bg);
            }
        });

        aq.id(R.id.button17).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content += aq.id(R.id.button17).getText().toString() + " ";
                aq.id(R.id.content).text(content);
                aq.id(R.id.button17).textColor(Color.parseColor("#ff7b56")).background(R.mipmap.check_bg);
            }
        });

        // These labels match the is_buy "1" set so the screen opens in that state; button15's
        // first label is taken from the layout.
        aq.id(R.id.button16).text("客户评价高");

        aq.id(R.id.button17).text("质量好").visible();


        // Any change to either is_buy box clears content and the content view. Only the listener
        // whose box became checked relabels the tags, returning them to the unchecked look.
        aq.id(R.id.choice_is_buy1).getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                content = "";
                aq.id(R.id.content).text(content);
                if (isChecked) {
                    aq.id(R.id.choice_is_buy2).getCheckBox().setChecked(false);
                    is_buy = "1";

                    aq.id(R.id.button15).text("价格便宜").textColor(Color.parseColor("#333333")).background(R.mipmap.uncheck_bg);
                    aq.id(R.id.button16).text("客户评价高").textColor(Color.parseColor("#333333")).background(R.mipmap.uncheck_bg);
                    aq.id(R.id.button17).text("质量好").textColor(Color.parseColor("#333333")).visible().background(R.mipmap.uncheck_bg);

                } else {
                    aq.id(R.id.choice_is_buy2).getCheckBox().setChecked(true);
                    is_buy = "2";

                }
            }
        });

        aq.id(R.id.choice_is_buy2).getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                content = "";
                aq.id(R.id.content).text(content);
                if (isChecked) {
                    aq.id(R.id.choice_is_buy1).getCheckBox().setChecked(false);
                    is_buy = "2";

                    aq.id(R.id.button15).text("商城价格无优势").textColor(Color.parseColor("#333333")).background(R.mipmap.uncheck_bg);
                    aq.id(R.id.button16).text("供货不足").textColor(Color.parseColor("#333333")).background(R.mipmap.uncheck_bg);
                    // The "2" set has only two tags; the "1" branch makes button17 visible again.
                    aq.id(R.id.button17).gone();

                } else {
                    aq.id(R.id.choice_is_buy1).getCheckBox().setChecked(true);
                    is_buy = "1";

                }
            }
        });


        // The picker result arrives later through onActivityResult, so uppicnum is already set
        // when the result is read.
        aq.id(R.id.img1).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initAlertDialog();
                uppicnum = 1;
            }
        });
        aq.id(R.id.img2).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initAlertDialog();
                uppicnum = 2;
            }
        });
        aq.id(R.id.img3).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initAlertDialog();
                uppicnum = 3;
            }
        });
    }

    private void getData() {

        // channel_name holds the category text written by the sheet's confirm button.
        feedback.setChannel_name(aq.id(R.id.channel_name).getText().toString());
        feedback.setProduct_name(aq.id(R.id.product_name).getText().toString());
        feedback.setProduct_price(aq.id(R.id.product_price).getText().toString());
        feedback.setProduct_model(aq.id(R.id.product_model).getText().toString());
        feedback.setContent(aq.id(R.id.content).getText().toString());
        feedback.setIs_tax(is_tax);
        feedback.setIs_buy(is_buy);
    }

    // The View parameter lets a layout bind this as an onClick handler. Ids are joined in slot
    // order with a trailing comma: slot 1 "a" and slot 3 "c" give "a,c,", and no pictures give "".
    public void AddProductFeedback(View v) {
        getData();
        String imgs = "";
        if (!TextUtils.isEmpty(imgId1)) {
            imgs += imgId1 + ",";
        }

        if (!TextUtils.isEmpty(imgId2)) {
            imgs += imgId2 + ",";
        }

        if (!TextUtils.isEmpty(imgId3)) {
            imgs += imgId3 + ",";
        }

        productFeedbackPresenter.AddProductFeedback(user, feedback, imgs);
    }


    public void SelectChannel(View v) {
        // Passes "0" where item taps pass a category id; the reply comes back through
        // GetCategoryList.
        productFeedbackPresenter.Channellist("0", user);
    }

    //选择商品分类
    public void initcategorydialog(final List<Category> list) {
        // A new dialog, with a cleared selection, is made only when none is showing; otherwise the
        // visible one is refilled and keeps categorytext.
        if (alertcategory == null || !alertcategory.isShowing()) {
            alertcategory = new AlertDialog.Builder(this, R.style.MaterialDialogSheet).create();
            alertcategory.show();
            categorytext = "";
        }
        Window window = alertcategory.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // Replacing the whole content view rebuilds the list and confirm button for the new list
        // on every call.
        window.setContentView(R.layout.alertdialog_buttom);
        AQuery aQuery = new AQuery(this);
        ListView listView = window.findViewById(R.id.xListView);
        final TextView textView = window.findViewById(R.id.select_w);
        ItemListAdapter adapter = new ItemListAdapter(this, list);
        aQuery.id(listView).adapter(adapter).itemClicked(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap stores the category, shows its name in the sheet and in category_text,
                // then asks for the list under its id.
                category = list.get(position);
                categorytext = category.getC_name();
                aq.id(textView).text("已选分类：" + categorytext);
                aq.id(R.id.category_text).text(categorytext);
                // If that list returns while the sheet is showing, it refills this dialog and the
                // chosen name carries over.
                productFeedbackPresenter.Channellist(list.get(position).getId(), user);
            }
        });

        aq.id(window.findViewById(R.id.alerttitle)).text("选择分类");

        // With nothing chosen, the label stays blank rather than showing the prefix alone.
        if (TextUtils.isEmpty(categorytext)) {
            aq.id(textView).text(categorytext);
        } else {
            aq.id(textView).text("已选分类：" + categorytext);
        }
        aq.id(window.findViewById(R.id.confirm)).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only confirm writes the choice into channel_name, which getData later submits.
                aq.id(R.id.channel_name).text(categorytext);
                alertcategory.dismiss();
            }
        });
        window.setWindowAnimations(R.style.dialogstyle);

        // These attributes override the earlier setLayout: the sheet spans the display width and
        // 0.6 of its height, so a 1920-pixel display gives 1152.
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = alertcategory.getWindow().getAttributes();
        params.width = display.getWidth();
        params.height = (int) (display.getHeight() * 0.6);
        alertcategory.getWindow().setAttributes(params);

    }

    public void initAlertDialog() {
        // Opens a single-image, compressed pick; the result returns to onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(1)// 单选
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)  //是否添加图片列表点击 缩放效果
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .compress(true)// 是否压缩 true or false
                .hideBottomControls(true)
                .isGif(false)// 是否显示gif图片 true or false
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .minimumCompressSize(30)// 小于xx kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    // Shared by every upload; any message other than what 16 is ignored, and uppicnum selects
    // which image view and id field receive the result.
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // 16: 图片上传完成
            if (msg.what == 16) {
                DBUpPicUrl dbUpPicUrl = (DBUpPicUrl) msg.obj;


                // uppicnum names the slot the picker was opened for. The per-upload handler from
                // slotHandler sets it back to the slot that upload was started for while this runs.
                if (uppicnum == 1) {
                    aq.id(R.id.img1).image(dbUpPicUrl.getUrl());
                    imgId1 = dbUpPicUrl.getImgId();
                } else if (uppicnum == 2) {
                    aq.id(R.id.img2).image(dbUpPicUrl.getUrl());
                    imgId2 = dbUpPicUrl.getImgId();
                } else if (uppicnum == 3) {
                    aq.id(R.id.img3).image(dbUpPicUrl.getUrl());
                    imgId3 = dbUpPicUrl.getImgId();
                }

            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns before data is read.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // PictureConfig.CHOOSE_REQUEST must match the request code passed to forResult in initAlertDialog.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            //图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            // get(0) relies on the picker's minimum and maximum of one image, and the compressed
            // path exists because compress is on. The slot is fixed here, when the upload starts.
            productFeedbackPresenter.UpPicNew(selectList.get(0).getCompressPath(), user.getId(), user.getToken(), "99", slotHandler(uppicnum));
        }
    }

    // Because this overrides dispatchMessage, the shared handler runs immediately on the calling
    // thread with uppicnum swapped to the slot and restored afterwards. For example, if an upload
    // starts for slot 1 and the user then taps slot 2, uppicnum goes from 2 to 1, img1 is filled,
    // and uppicnum returns to 2.
    private Handler slotHandler(final int slot) {
        return new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                int current = uppicnum;
                uppicnum = slot;
                handler.dispatchMessage(msg);
                uppicnum = current;
            }
        };
    }

    // On success, shows the returned message, closes the form and opens the history list.
    @Override
    public void GetAddProductFeedback(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        finish();
        startActivity(new Intent(this, FeedbackListActivity.class));
    }


    // Every category list, whether from SelectChannel or an item tap, is shown through the same
    // sheet.
    @Override
    public void GetCategoryList(List<Category> categorylist) {
        initcategorydialog(categorylist);
    }

}
