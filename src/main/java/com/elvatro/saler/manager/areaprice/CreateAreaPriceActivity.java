/*
 * Screen that gathers a brand, a category, start and end dates built from year and month, up to
 * three uploaded pictures and a server-issued contract number, then sends them in one create
 * request through CreateAreaPricePresenter. The presenter replies asynchronously through the
 * CreateAreaPriceView callbacks: each brand or category list it returns opens or refreshes the
 * matching bottom dialog, the contract number fills its field, and a create result shows a toast
 * and pops the activity stack. Tapping a picture records its slot in uppicnum and opens the
 * gallery; the pick is uploaded with its own handler, which routes the finished upload into that
 * slot. Choices wait in fields until CreateRuleProduct reads them together with the date texts on
 * screen.
 */
package com.elvatro.saler.manager.areaprice;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.elvatro.saler.R;
import com.elvatro.saler.adapter.ItemList3Adapter;
import com.elvatro.saler.adapter.ItemListAdapter;
import com.elvatro.saler.base.BaseMvpActivity;
import com.elvatro.saler.model.Brand;
import com.elvatro.saler.model.Category;
import com.elvatro.saler.model.ContractNoModel;
import com.elvatro.saler.model.DBUpPicUrl;
import com.elvatro.saler.mvp.contract.CreateAreaPriceView;
import com.elvatro.saler.mvp.presenter.CreateAreaPricePresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.ActivityStackManager;
import com.elvatro.saler.utils.GlideEngine;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.utils.view.MyDialog;

import java.util.Calendar;
import java.util.List;

@CreatePresenter(
        presenter = {CreateAreaPricePresenter.class}
)
public class CreateAreaPriceActivity extends BaseMvpActivity implements CreateAreaPriceView {
    // Never assigned in this class, so the PresenterVariable annotation must fill it; every server
    // call goes through it and returns via the Get callbacks below.
    @PresenterVariable
    private CreateAreaPricePresenter createAreaPricePresenter;
    // Null until the user picks a brand; CreateRuleProduct then sends an empty brand id.
    private Brand brand;
    // Holds the last category tapped at any depth of the drill-down, so the submitted id is the
    // deepest one chosen.
    private Category category;
    // Built once on the first brand list and reused, so later searches redraw the same sheet
    // instead of stacking new dialogs.
    public Dialog mBottomSheetDialog;
    public View layout;
    // Set only when the contract number request from init returns; sent as is with the create
    // request.
    private String contractNo;
    private MyDialog alertDialog;
    // Server ids of uploaded pictures per slot, null until that slot's upload finishes.
    private String imgId1;
    private String imgId2;
    private String imgId3;
    // Slot from 1 to 3 that the next upload result fills; each picture tap sets it.
    private int uppicnum = 1;
    // Last brand search keyword; empty at start, so AddBrand first requests the list with no
    // keyword.
    private String kwd = "";
    // Written by the date pickers, but submission reads the on-screen date text instead.
    private String start_date = "";
    private String end_date = "";
    // Read from the launching intent and sent with every category request and with the create
    // call.
    private String SmiId;
    AlertDialog alertcategory;
    // Category path shown to the user, joined by ＞; cleared whenever a fresh category dialog is
    // opened.
    private String categorytext;

    @Override
    public void init() {
        this.initMenu("添加控区控价商品", "");   //标题
        SmiId = getIntent().getStringExtra("SmiId");
        aq.id(R.id.rule_category_layout).gone();

        // The reply arrives later in GetCreateContractnO; until then contractNo stays null.
        createAreaPricePresenter.getContractNo(user);

        this.initdata();
    }

    private void initdata() {
        aq.id(R.id.img1).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initAlertDialog();
                // Setting the slot after starting the picker still works, because the pick only
                // comes back later in onActivityResult.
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

    /**
     * 开始时间选择
     *
     * @param view
     */
    public void DateStartSelect(View view) {
        // The picker opens on today's date; only year and month reach GetDateText2, dayOfMonth is
        // ignored, and monthOfYear is zero-based as DatePicker reports it.
        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int years, int monthOfYear, int dayOfMonth) {
                        start_date = MyTool.GetDateText2(years, monthOfYear);
                        aq.id(R.id.datestart).text(start_date);
                        GroupRefresh();
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        // Hides the third child of the picker's inner layout, so one column disappears; the stored
        // text never depends on that column.
        DatePicker dp = dialog.getDatePicker();
        ((ViewGroup) ((ViewGroup) dp.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
        dialog.show();
    }

    /***
     * 结束时间选择
     */
    public void DateEndSelect(View view) {
        // Same as DateStartSelect, but writes end_date and the dateend view.
        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int years, int monthOfYear, int dayOfMonth) {
                        end_date = MyTool.GetDateText2(years, monthOfYear);
                        aq.id(R.id.dateend).text(end_date);
                        GroupRefresh();
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        DatePicker dp = dialog.getDatePicker();
        ((ViewGroup) ((ViewGroup) dp.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
        dialog.show();
    }

    public void initbranddialog(final List<Brand> list) {
        // Lazy creation keeps one dialog and one inflated layout for all later brand lists.
        if (mBottomSheetDialog == null) {
            mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
            layout = LayoutInflater.from(this).inflate(R.layout.alertdialog_buttom_brand, null);
        }
        //品牌选择
        ListView xListView = layout.findViewById(R.id.xListView);
        // A new adapter on each call swaps in the latest list, such as search results, while the
        // sheet stays open.
        aq.id(xListView).adapter(new ItemList3Adapter(this, list)).itemClicked(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                brand = list.get(position);
                aq.id(R.id.brand_text).text(brand.getBrand_name());
                mBottomSheetDialog.dismiss();
            }
        });
        aq.id(layout.findViewById(R.id.alerttitle)).text("选择品牌");
        aq.id(layout.findViewById(R.id.search_btn)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is kept in kwd, so AddBrand later repeats this search; an empty box
                // sends nothing.
                kwd = aq.id(layout.findViewById(R.id.editText)).getText().toString();
                if (!TextUtils.isEmpty(kwd)) {
                    //搜索
                    createAreaPricePresenter.BrandList(user, kwd);
                }
            }
        });
        mBottomSheetDialog.setContentView(layout);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        // When search results arrive while the sheet is open, it is redrawn without showing it a
        // second time.
        if (!mBottomSheetDialog.isShowing()) {
            mBottomSheetDialog.show();
        }
    }

    // Works as a drill-down: each tap asks for the children of the tapped category, and that list
    // comes back here to redraw the same dialog.
    public void initcategorydialog(final List<Category> list) {
        // A missing or closed dialog starts a fresh path; a dialog still showing means this call
        // is a deeper level, so the path is kept.
        if (alertcategory == null || !alertcategory.isShowing()) {
            alertcategory = new AlertDialog.Builder(this, R.style.MaterialDialogSheet).create();
            alertcategory.show();
            categorytext = "";
        }
        Window window = alertcategory.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Setting the content view on every call drops the previous level's list and listeners.
        window.setContentView(R.layout.alertdialog_buttom);
        AQuery query = new AQuery(this);

        ListView xListView = window.findViewById(R.id.xListView);
        final TextView select_w = window.findViewById(R.id.select_w);
        query.id(xListView).adapter(new ItemListAdapter(this, list)).itemClicked(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                category = list.get(position);
                // Tapping A and then B gives the path A＞B, shown both in the dialog and on the
                // category_text field.
                if (TextUtils.isEmpty(categorytext)) {
                    categorytext = category.getC_name();
                } else
                    categorytext = categorytext + "＞" + category.getC_name();
                aq.id(select_w).text("已选分类：" + categorytext);
                aq.id(R.id.category_text).text(categorytext);
                // The child list returns through GetCategoryList and re-enters this method while
                // the dialog is still showing.
                createAreaPricePresenter.CategoryList(user, SmiId, list.get(position).getId());
            }
        });
        aq.id(window.findViewById(R.id.alerttitle)).text("选择分类");
        // With no path yet the label stays empty; the prefix appears only once something is
        // chosen.
        if (TextUtils.isEmpty(categorytext))
            aq.id(select_w).text(categorytext);
        else
            aq.id(select_w).text("已选分类：" + categorytext);
        aq.id(window.findViewById(R.id.confirm)).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertcategory.dismiss();
            }
        });
        window.setWindowAnimations(R.style.dialogstyle);
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = alertcategory.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度设置为屏幕
        // For a screen 1920 pixels high this gives 1152; the int cast drops any fraction.
        p.height = (int) (d.getHeight() * 0.6); //高度设置为屏幕的0.6
        alertcategory.getWindow().setAttributes(p);     //设置生效
    }

    /**
     * 搜索品牌
     *
     * @param view
     */
    public void AddBrand(View view) {
        // kwd holds the last non-empty search, so reopening repeats that search rather than the
        // full list.
        createAreaPricePresenter.BrandList(user, kwd);
    }

    /**
     * 分类搜索
     *
     * @param view
     */
    public void AddCategory(View view) {
        //选择分类
        createAreaPricePresenter.CategoryList(user, SmiId, "0");
    }

    /**
     * 创建控区控价品
     *
     * @param view
     */
    public void CreateRuleProduct(View view) {
        // Dates come from the text views, so they stay empty until a picker has written them.
        String starttime = aq.id(R.id.datestart).getText().toString();
        String endtime = aq.id(R.id.dateend).getText().toString();

        // Stays an empty string, not null, when no brand or no brand id exists, so the request
        // always gets a value.
        String oid = "";
        if (brand != null) {
            if (brand.getBrand_id() != null) {
                oid = brand.getBrand_id();
            }
        }
        // Same rule as the brand id: empty when nothing was chosen.
        String cid = "";
        if (category != null) {
            if (category.getId() != null) {
                cid = category.getId();
            }
        }

        // Filled slots are joined in slot order with a trailing comma and empty ones are skipped,
        // so imgId1 "a" and imgId3 "c" give "a,c,".
        String img_ids = "";
        if (!TextUtils.isEmpty(imgId1)) {
            img_ids += imgId1 + ",";
        }
        if (!TextUtils.isEmpty(imgId2)) {
            img_ids += imgId2 + ",";
        }
        if (!TextUtils.isEmpty(imgId3)) {
            img_ids += imgId3 + ",";
        }

        // The reply comes back through GetCreateAreaPrice.
        createAreaPricePresenter.CreateAreaPrice(user, SmiId, oid, cid, img_ids, contractNo, starttime, endtime);
    }

    // Exactly one image is picked, and request code PictureConfig.CHOOSE_REQUEST must match the check in onActivityResult.
    public void initAlertDialog() {
        // Compression is turned on here, which is why onActivityResult uploads the compressed
        // path.
        PictureSelector.create(CreateAreaPriceActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(1)
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(true)// 是否压缩
                .hideBottomControls(true)// 隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .previewEggs(true)
                .minimumCompressSize(30)// 小于30kb的图片不压缩
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .synOrAsy(true)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//横竖屏控制
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    // Only message code 16, a finished upload, is handled. The picture goes into whichever slot
    // uppicnum names; each upload sets it to the slot tapped for its own pick while it is handled.
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // 16: 图片上传成功
            if (msg.what == 16) {
                // The shown URL goes into the slot's image view, and the image id is kept for
                // submission; any other uppicnum value changes nothing.
                DBUpPicUrl obj = (DBUpPicUrl) msg.obj;
                if (uppicnum == 1) {
                    aq.id(R.id.img1).image(obj.getUrl());
                    imgId1 = obj.getImgId();
                } else if (uppicnum == 2) {
                    aq.id(R.id.img2).image(obj.getUrl());
                    imgId2 = obj.getImgId();
                } else if (uppicnum == 3) {
                    aq.id(R.id.img3).image(obj.getUrl());
                    imgId3 = obj.getImgId();
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves every slot unchanged.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The picker allows exactly one image, so index 0 is the single pick.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Captured now, because a later tap on another picture changes uppicnum before this
            // upload may finish.
            final int slot = uppicnum;
            createAreaPricePresenter.UpPicNew(selectList.get(0).getCompressPath(), user.getId(), user.getToken(), "99", new Handler() {
                @Override
                public void dispatchMessage(Message msg) {
                    // The field is restored after dispatch, so a tap made while this upload was
                    // running still owns the next upload.
                    int current = uppicnum;
                    uppicnum = slot;
                    handler.dispatchMessage(msg);
                    uppicnum = current;
                }
            });
        }
    }

    @Override
    public void GetBrandList(List<Brand> list) {
        // Called both for the first list and for each search; the dialog refreshes in place.
        initbranddialog(list);
    }

    @Override
    public void GetCreateContractnO(ContractNoModel model) {
        // Stored for the create request and also shown in the brand_number field.
        contractNo = model.getStr();
        aq.id(R.id.brand_number).text(model.getStr());
    }

    @Override
    public void GetCreateRuleProduct(String msg) {

    }

    @Override
    public void GetCreateAreaPrice(String s) {
        // Shows the server's message, then asks the stack manager to pop with
        // AreaPriceListActivity as the target.
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
        ActivityStackManager.getInstance().popActivity(2, AreaPriceListActivity.class);
    }

    @Override
    public void GetCategoryList(List<Category> list) {
        // Called for the top level, requested with id "0", and for each drill-down step.
        initcategorydialog(list);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_create_area_price;
    }
}
