/*
 * Runs a form that either files a new price-disadvantage feedback for a shop or shows an existing
 * feedback and, depending on its status, reopens it for resubmission or offers a revoke button.
 * init reads the intent extras into FeedbackHomePresenter and asks a presenter for either the
 * shop's trace detail (add mode) or the stored feedback (detail mode); the responses come back
 * through GetTraceDetail and onSuccessDetails. The shared state is the presenter's
 * feedBackHomeBean. The category dialog, the brand dialog, the date picker and the image uploads
 * each fill part of it, and the submit button checks and posts it. Before an image picker opens,
 * imageType must be set, because the upload handler reads it when each result arrives to decide
 * which bean field or view receives the URL.
 */
package com.elvatro.saler.saleman.feedback;

import android.annotation.SuppressLint;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.elvatro.saler.R;
import com.elvatro.saler.adapter.CategoryMinAdapter;
import com.elvatro.saler.adapter.ItemList2Adapter;
import com.elvatro.saler.adapter.ItemListAdapter;
import com.elvatro.saler.base.BaseMvpActivity;
import com.elvatro.saler.model.Brand;
import com.elvatro.saler.model.Category;
import com.elvatro.saler.model.DBUpPicUrl;
import com.elvatro.saler.model.FeedBackHomeBean;
import com.elvatro.saler.model.Order3;
import com.elvatro.saler.model.ReverseData;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.mvp.contract.GetOrderListView;
import com.elvatro.saler.mvp.contract.TraceDetailView;
import com.elvatro.saler.mvp.contract.feedback.FeedbackHomeView;
import com.elvatro.saler.mvp.presenter.OrderListPresenter;
import com.elvatro.saler.mvp.presenter.SetTracePresenter;
import com.elvatro.saler.mvp.presenter.TraceDetailPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.mvp.presenter.feedback.FeedbackHomePresenter;
import com.elvatro.saler.utils.CommonUtils;
import com.elvatro.saler.utils.DialogBuilder;
import com.elvatro.saler.utils.GlideEngine;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.utils.view.PicsSelector.PicsSelectorLayout2;
import com.elvatro.saler.utils.view.XDatePickDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@CreatePresenter(presenter = {FeedbackHomePresenter.class, TraceDetailPresenter.class, SetTracePresenter.class, OrderListPresenter.class})
public class FeedbackHomeActivity extends BaseMvpActivity implements FeedbackHomeView, TraceDetailView, GetOrderListView {

    // Ticking this box shows the group that holds the online-purchase link image, and it makes
    // that image required when submitting.
    CheckBox cbWanggou;
    CheckBox cbShengdai;
    // The equal/unequal pair and the platform/trade pair are made mutually exclusive by the
    // listeners in initClick. The three channel boxes are independent.
    CheckBox cbErpi, cbEqual, cbUnequal, cbPlatform, cbTrade;
    // The editable multi-image picker for the optional extra images, used on the form layout. The
    // field below it shows the same images on the read-only details layout.
    PicsSelectorLayout2 picsSelectorOhter;
    PicsSelectorLayout2 picsSelectorOhterChange;
    ArrayList<CompoundButton> selectedCB = new ArrayList<>();
    @PresenterVariable
    private FeedbackHomePresenter feedbackHomePresenter;
    @PresenterVariable
    private TraceDetailPresenter traceDetailPresenter;
    @PresenterVariable
    private SetTracePresenter setTracePresenter;
    // Holds the category tapped most recently in the category dialog. The add and confirm buttons
    // use it.
    private Category category;
    // The breadcrumb of names tapped while drilling down through category levels, joined with "＞".
    // It is reset to empty whenever a new dialog is created, a category is added, or the back
    // button is pressed.
    private String categorytext;
    private AlertDialog alertcategory;
    // Categories the user has added in the dialog, capped at five by the add button. It is
    // replaced with a new list each time a new dialog is created.
    private List<Category> selectcategorylist = new ArrayList<>();
    private CategoryMinAdapter adapter;
    @PresenterVariable
    private OrderListPresenter orderListPresenter;
    // The brand dialog and its inflated layout are created on the first brand response and reused
    // afterwards, so later search results refresh the same dialog.
    Dialog mBottomSheetDialog;
    View layout;
    // Says which picture the next upload result belongs to: 0 is the SKU image, 1 the order image,
    // 2 the extra images and 3 the online-purchase link image. The value -1 means no picker has
    // been opened yet.
    int imageType = -1;
    // The last search keyword entered in the brand dialog. Tapping the brand field asks again with
    // this keyword, so the first request uses an empty keyword.
    String brandKeyWord = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_feedback_home;
    }

    // Decides the mode from the "isAdd" extra and starts the matching request. initClick binds the
    // checkbox fields that upDataFeedBack later sets, so it has to run before a detail response is
    // handled.
    @Override
    public void init() {
        aq.id(R.id.menu).backgroundColorId(R.color.titleColor);
        feedbackHomePresenter.isAdd = getIntent().getBooleanExtra("isAdd", false);
        // A listType of 2 forces the read-only details layout in onSuccessDetails, whatever the
        // feedback's status is.
        feedbackHomePresenter.listType = getIntent().getIntExtra("listType", 0);
        picsSelectorOhter = findViewById(R.id.iv_feedbackHome_other);
        picsSelectorOhterChange = findViewById(R.id.iv_feedBackHome_detail_other);
        if (feedbackHomePresenter.isAdd) {
            initMenu("价格劣势产品反馈", "");
            feedbackHomePresenter.smi_id = getIntent().getStringExtra("smi_id");
            // The shop record returned here supplies the shop id that the category requests need,
            // so the category picker depends on this response.
            traceDetailPresenter.SaleTraceDetail(user,feedbackHomePresenter.smi_id);
        } else {
            initMenu("反馈详情", "");
            aq.id(R.id.layout_feedback_home_add).gone();
            aq.id(R.id.layout_feedback_home_details).visible();
            feedbackHomePresenter.listDetailId = getIntent().getStringExtra("listDetailId");
            // In detail mode, the id taken from the intent is also written back into the bean
            // before a resubmission.
            feedbackHomePresenter.getHomeFeedBackDetails(feedbackHomePresenter.listDetailId);
        }

        initClick();

    }

    // Binds the form's checkboxes and wires every input on the form: the pickers, the image slots,
    // the submit validation and the tip dialogs.
    private void initClick() {
        cbWanggou = findViewById(R.id.cb_feedbackHome_brandFactory_wanggou);
        cbShengdai = findViewById(R.id.cb_feedbackHome_brandFactory_shengdai);
        cbErpi = findViewById(R.id.cb_feedbackHome_brandFactory_erpi);
        cbEqual = findViewById(R.id.cb_feedbackHome_brandFactory_equal);
        cbUnequal = findViewById(R.id.cb_feedbackHome_brandFactory_unEqual);
        cbPlatform = findViewById(R.id.cb_feedbackHome_brandFactory_platform);
        cbTrade = findViewById(R.id.cb_feedbackHome_brandFactory_Trade);
        cbWanggou.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                findViewById(R.id.group_wangGou).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.group_wangGou).setVisibility(View.GONE);
            }
        });
        // Checking one box of a pair unchecks the other, and unchecking it checks the other.
        // Listeners only fire when the state actually changes, so the recursion stops after one
        // step. For example, tapping Equal while both are clear sets Unequal to false, which is
        // already its state, so nothing more fires.
        cbEqual.setOnCheckedChangeListener((compoundButton, b) -> cbUnequal.setChecked(!b));
        cbUnequal.setOnCheckedChangeListener((compoundButton, b) -> cbEqual.setChecked(!b));
        cbPlatform.setOnCheckedChangeListener((compoundButton, b) -> cbTrade.setChecked(!b));
        cbTrade.setOnCheckedChangeListener((compoundButton, b) -> cbPlatform.setChecked(!b));

        // The "0" argument asks for the top category level. salerdata must already be set by
        // GetTraceDetail or onSuccessDetails before this is tapped. The result opens or refreshes
        // the dialog in GetCategoryList.
        aq.id(R.id.tv_feedbackHome_category).clicked(view -> traceDetailPresenter.GetCategoryList(user, feedbackHomePresenter.salerdata.getSmi(), "0"));

        // Asks for brands matching the last keyword. The list is shown by GetBrandList.
        aq.id(R.id.edt_feedbackHome_brandName).clicked(view -> orderListPresenter.BrandList(user, brandKeyWord));

        // Opens a month picker seeded with today's date. Only the year and month are kept.
        aq.id(R.id.tv_feedbackHome_data).clicked(view-> {

            Calendar INSTANCE = Calendar.getInstance();
            XDatePickDialog xDatePickDialog = new XDatePickDialog(this, android.R.style.Theme_Holo_Light_Dialog, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                    // The month passed here is zero-based, as DatePicker supplies it. The same
                    // formatted text goes to the label, the presenter and the bean's purchase
                    // time.
                    feedbackHomePresenter.data = MyTool.GetDateText2(year, month);
                    aq.id(R.id.tv_feedbackHome_data).text(feedbackHomePresenter.data);
                    feedbackHomePresenter.feedBackHomeBean.setPurchaseTime(feedbackHomePresenter.data);
                }
            }, INSTANCE.get(Calendar.YEAR), INSTANCE.get(Calendar.MONTH), INSTANCE.get(Calendar.DATE));
            // Reaches into the picker's internal view tree and hides the third child of its inner
            // layout. This index depends on the platform's Holo date picker layout, and onDateSet
            // ignores the day value anyway.
            xDatePickDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
            ((ViewGroup) ((ViewGroup) xDatePickDialog.getDatePicker().getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
            xDatePickDialog.show();
        });
        // Each single-image slot records its code in imageType before opening the picker. The
        // shared CHOOSE_REQUEST result and the upload handler are then told apart only by this
        // value.
        aq.id(R.id.iv_feedbackHome_SKU).clicked(view -> {
            imageType = 0;
            showImageSelectDialog();

        });
        aq.id(R.id.iv_feedbackHome_order).clicked(view -> {
            imageType = 1;
            showImageSelectDialog();

        });
        aq.id(R.id.iv_feedbackHome_wangGouLink).clicked(view -> {
            imageType = 3;
            showImageSelectDialog();

        });

        // The extra-image slot uses code 2 and the multi-select picker, which is limited by how
        // many pictures the selector already holds.
        picsSelectorOhter.setOnPic(selector -> {
            imageType = 2;
            showImageSelectDialog(picsSelectorOhter);

        });
        // Copies the checkbox and text state into the bean, then posts only if every required
        // field is non-empty. The comment text and the extra images are optional.
        aq.id(R.id.btn_feedbackHome_submit).clicked(view -> {
            StringBuilder otherNames = new StringBuilder();
            // Only cbEqual is tested here. If neither box of the pair is ticked, the bean gets the
            // "不同厂" label. The price type below defaults to "贸易" in the same way.
            feedbackHomePresenter.feedBackHomeBean.setIsSamefactory(cbEqual.isChecked() ? "同厂" : "不同厂");

            String purchaseChannelName = "";

            // Builds a list of the ticked channel labels, each followed by a comma. For example,
            // ticking the first and third boxes gives "网购,二批,". upDataFeedBack matches these texts
            // against the literals 网购, 省代 and 二批 when it restores the form, so the layout labels
            // and those literals must agree.
            if (cbWanggou.isChecked()) {
                purchaseChannelName += cbWanggou.getText().toString() + ",";
            }
            if (cbShengdai.isChecked()) {
                purchaseChannelName += cbShengdai.getText().toString() + ",";
            }
            if (cbErpi.isChecked()) {
                purchaseChannelName += cbErpi.getText().toString() + ",";
            }

            feedbackHomePresenter.feedBackHomeBean.setPurchaseChannel(CommonUtils.changeText(purchaseChannelName, ","));
            feedbackHomePresenter.feedBackHomeBean.setPriceType(cbPlatform.isChecked() ? "平台" : "贸易");


            // The extra-image URLs are joined with commas in the same way. onSuccessDetails and
            // upDataFeedBack split them on commas again.
            for (String url : picsSelectorOhter.getImgUrls()) {
                otherNames.append(url).append(",");
            }

            feedbackHomePresenter.feedBackHomeBean.setOtherUrl(CommonUtils.changeText(otherNames.toString(), ","));
            feedbackHomePresenter.feedBackHomeBean.setFeedbackComment(aq.id(R.id.edt_feedbackHome_content).getText().toString());
            feedbackHomePresenter.feedBackHomeBean.setAppUserId(user.getOldid());
            // The required fields come from several places: the brand from the brand dialog, the
            // category from the category dialog, the shop from the trace detail, the time from the
            // date picker, and the SKU and order URLs from uploads. The link is checked separately
            // below, because it is required only when online purchase is ticked.
            if (!feedbackHomePresenter.feedBackHomeBean.getAppUserId().isEmpty() && !feedbackHomePresenter.feedBackHomeBean.getBrandId().isEmpty() && !feedbackHomePresenter.feedBackHomeBean.getBrandName().isEmpty()&& !feedbackHomePresenter.feedBackHomeBean.getCategoryIds().isEmpty()
                    && !feedbackHomePresenter.feedBackHomeBean.getCategoryName().isEmpty()&& !feedbackHomePresenter.feedBackHomeBean.getIsSamefactory().isEmpty() && !feedbackHomePresenter.feedBackHomeBean.getPriceType().isEmpty()
                    && !feedbackHomePresenter.feedBackHomeBean.getPurchaseChannel().isEmpty() && !feedbackHomePresenter.feedBackHomeBean.getPurchaseOrderUrl().isEmpty()&& !feedbackHomePresenter.feedBackHomeBean.getPurchaseTime().isEmpty()&& !feedbackHomePresenter.feedBackHomeBean.getShopId().isEmpty()
                && !feedbackHomePresenter.feedBackHomeBean.getShopName().isEmpty() && !feedbackHomePresenter.feedBackHomeBean.getSkuUrl().isEmpty()) {

                if (cbWanggou.isChecked()) {
                    if (feedbackHomePresenter.feedBackHomeBean.getLink().isEmpty()) {
                        showError("请填写必选项");
                    } else {
                        // In detail mode (resubmission), the id from the intent is put into the
                        // bean before posting. In add mode the id is left unchanged.
                        if (!feedbackHomePresenter.isAdd) {
                            feedbackHomePresenter.feedBackHomeBean.setId(feedbackHomePresenter.listDetailId);
                        }
                        feedbackHomePresenter.postHomeFeedBackAdd();
                    }
                } else {
                    // Clears any link uploaded earlier, so that a link image is not sent once
                    // online purchase has been unticked.
                    feedbackHomePresenter.feedBackHomeBean.setLink("");
                    if (!feedbackHomePresenter.isAdd) {
                        feedbackHomePresenter.feedBackHomeBean.setId(feedbackHomePresenter.listDetailId );
                    }
                    feedbackHomePresenter.postHomeFeedBackAdd();
                }

            } else {
                showError("请填写必选项");
            }
        });

        // Argument 0 opens the same-factory tip, from either the icon or the label next to it.
        // Argument 1 opens the header tip.
        aq.id(R.id.iv_feedBackHome_tipEqual).clicked(view -> new DialogBuilder(this).showFeedbackHomeTips(0));
        aq.id(R.id.tv011).clicked(view -> new DialogBuilder(this).showFeedbackHomeTips(0));
        aq.id(R.id.tv_feedbackHome_tipHead).clicked(view -> new DialogBuilder(this).showFeedbackHomeTips(1));
    }


    // Opens a single-image gallery/camera picker that compresses the image. Its result reaches
    // onActivityResult under CHOOSE_REQUEST.
    public void showImageSelectDialog() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .compress(true)
                .hideBottomControls(true)
                .isGif(false)
                .previewEggs(true)
                .minimumCompressSize(30)
                .synOrAsy(true)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    // Allows selecting up to six images in total. For example, with 2 already in the selector, up
    // to 4 more can be picked.
    public void showImageSelectDialog(PicsSelectorLayout2 picsSelector) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(6 - picsSelector.getPicNum())
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .compress(true)
                .hideBottomControls(true)
                .isGif(false)
                .previewEggs(true)
                .minimumCompressSize(30)
                .synOrAsy(true)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    // Uploads the picked image or images through SetTracePresenter. The result is delivered to the
    // handler field below. A cancelled picker uploads nothing.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            // 结果回调
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> pictureResult = PictureSelector.obtainMultipleResult(data);
                // For the multi-image slot, every picked image is uploaded, and each upload later
                // produces its own handler message. For the other slots only the first result is
                // used, matching their single-select picker.
                if (imageType == 2) {
                    for (LocalMedia localMedia : pictureResult
                    ) {
                        setTracePresenter.UpPicNew(handler, localMedia.getCompressPath(), user.getId(), user.getToken(), "99");
                    }
                } else {
                    setTracePresenter.UpPicNew(handler, pictureResult.get(0).getCompressPath(), user.getId(), user.getToken(), "99");
                }

                break;
            default:
                break;
        }
    }

    // Receives upload results and routes each URL by the current value of imageType. The message
    // only carries the uploaded URL and image id, not which slot it was meant for.
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                // upload finished
                case 16: {
                    DBUpPicUrl dbUpPicUrl = (DBUpPicUrl) msg.obj;

                    switch (imageType) {
                        case 0:
                            // The SKU slot shows the returned URL as it is, while the other slots
                            // pass it through CommonUtils.changeImageUrl before display. The bean
                            // always stores the unconverted URL.
                            feedbackHomePresenter.feedBackHomeBean.setSkuUrl(dbUpPicUrl.getUrl());
                            aq.id(R.id.iv_feedbackHome_SKU).image(dbUpPicUrl.getUrl());
                            break;
                        case 1:
                            feedbackHomePresenter.feedBackHomeBean.setPurchaseOrderUrl( dbUpPicUrl.getUrl());
                            aq.id(R.id.iv_feedbackHome_order).image(CommonUtils.changeImageUrl(dbUpPicUrl.getUrl()));

                            break;
                        case 2:
                            // Extra images are kept in the selector, keyed by the image id from
                            // the server. Their URLs are only written into the bean when the
                            // submit button is pressed.
                            picsSelectorOhter.addPic(dbUpPicUrl.getImgId(), CommonUtils.changeImageUrl(dbUpPicUrl.getUrl()));

                            break;
                        case 3:
                            feedbackHomePresenter.feedBackHomeBean.setLink(dbUpPicUrl.getUrl());
                            aq.id(R.id.iv_feedbackHome_wangGouLink).image(CommonUtils.changeImageUrl(dbUpPicUrl.getUrl()));

                            break;
                        default:
                            break;
                    }

                }
            }
        }
    };

    // This and the following empty callbacks are required by the TraceDetailView and
    // GetOrderListView contracts. This screen does not use their data.
    @Override
    public void GetTraceType(String msg) {

    }

    @Override
    public void GetDeleteTrace(String msg) {

    }

    @Override
    public void GetonUntied(String s) {

    }

    @Override
    public void GetUpdateCnames(String s) {

    }

    @Override
    public void GetReverseOrderData(ReverseData reverseData) {

    }

    @Override
    public void GetGenJin(String msg) {

    }




    @Override
    public void GetTraceDetailPart(SaleTraceData saleTraceData) {

    }


    // Handles the add-mode response. It keeps the shop record for the category requests, sets the
    // shop name and id (both required on submit), and shows the blank form.
    @Override
    public void GetTraceDetail(SaleTraceData saleTraceData) {
        feedbackHomePresenter.salerdata=saleTraceData;
        feedbackHomePresenter.feedBackHomeBean.setShopName(feedbackHomePresenter.salerdata.getName());
        feedbackHomePresenter.feedBackHomeBean.setShopId(feedbackHomePresenter.salerdata.getSmi());
        aq.id(R.id.tv_feedbackHome_shopName).text(feedbackHomePresenter.salerdata.getName());
        aq.id(R.id.group_isAdd).gone();
        aq.id(R.id.layout_feedback_home_add).visible();
        aq.id(R.id.layout_feedback_home_details).gone();
    }

    // Called once for each category level fetched. If the dialog is already showing, the path and
    // selections are kept and its content is rebuilt for the new level. Otherwise a new dialog
    // starts with an empty path and an empty selection.
    @Override
    public void GetCategoryList(List<Category> msg) {
        List<Category> list = msg;
        if (alertcategory == null || !alertcategory.isShowing()) {
            alertcategory = new AlertDialog.Builder(this, R.style.MaterialDialogSheet).create();
            alertcategory.show();
            categorytext = "";
            selectcategorylist = new ArrayList<>();
        }
        Window window = alertcategory.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Setting the content view again replaces the views each time, so every listener below is
        // attached afresh for the current level's list.
        window.setContentView(R.layout.alertdialog_buttom2);
        AQuery aQuery = new AQuery(this);
        ListView listView = window.findViewById(R.id.xListView);
        GridView girdView = window.findViewById(R.id.girdview);
        // The grid shows the added categories, and tapping one removes it by position.
        girdView.setAdapter(adapter = new CategoryMinAdapter(this, selectcategorylist));
        girdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectcategorylist.remove(i);
                adapter.setList(selectcategorylist);
                adapter.notifyDataSetChanged();

            }
        });
        TextView textView = window.findViewById(R.id.select_w);
        // Tapping a row records it as the current category, adds its name to the breadcrumb, and
        // requests its children. For example, tapping A and then B shows "A＞B".
        aQuery.id(listView).adapter(new ItemListAdapter(this, list)).itemClicked(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                category = list.get(i);
                if (TextUtils.isEmpty(categorytext)) {
                    categorytext = category.getC_name();
                } else {
                    categorytext += "＞" + category.getC_name();
                }

                aQuery.id(textView).text(categorytext);
                traceDetailPresenter.GetCategoryList(user, feedbackHomePresenter.salerdata.getSmi(), list.get(i).getId());
            }
        });
        aQuery.id(window.findViewById(R.id.alerttitle)).text("选择分类");
        if (TextUtils.isEmpty(categorytext)) {
            aQuery.id(textView).text(categorytext);
        } else {
            aQuery.id(textView).text(categorytext);
        }
        // Adds the current category if fewer than five are chosen and MyTool.IsSelectedCategory
        // approves it; when it does not approve, the duplicate message is shown. After a
        // successful add, the breadcrumb resets and the top level is loaded again. With five
        // already chosen, the tap does nothing.
        aQuery.id(window.findViewById(R.id.addcategory)).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectcategorylist.size() < 5) {
                    if (MyTool.IsSelectedCategory(category, selectcategorylist)) {
                        selectcategorylist.add(category);
                        adapter.setList(selectcategorylist);
                        adapter.notifyDataSetChanged();
                        categorytext = "";
                        aQuery.id(textView).text(categorytext);
                        traceDetailPresenter.GetCategoryList(user, feedbackHomePresenter.salerdata.getSmi(), "0");
                    } else {
                        showError("重复添加分类");
                    }
                }
            }
        });
        // Joins the added names and ids with commas, for example "A,B," and "1,2,", and passes
        // them through changeText. With nothing added, it falls back to the single category tapped
        // most recently. With nothing tapped at all, it returns and leaves the dialog open.
        aQuery.id(window.findViewById(R.id.confirm)).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuilder cnames = new StringBuilder();
                StringBuilder cids = new StringBuilder();
                for (Category category : selectcategorylist) {
                    cnames.append(category.getC_name()).append(",");
                    cids.append(category.getId()).append(",");
                }
                if (!TextUtils.isEmpty(cnames.toString())) {
                    feedbackHomePresenter.salerdata.setC_names(CommonUtils.changeText(cnames.toString(), ","));
                    feedbackHomePresenter.salerdata.setC_ids(CommonUtils.changeText(cids.toString(), ","));
                } else {
                    if (category == null) {
                        return;
                    }
                    feedbackHomePresenter.salerdata.setC_names(category.getC_name());
                    feedbackHomePresenter.salerdata.setC_ids(category.getId());
                }

                alertcategory.dismiss();
                aQuery.id(R.id.tv_feedbackHome_category).text(feedbackHomePresenter.salerdata.getC_names());
                feedbackHomePresenter.feedBackHomeBean.setCategoryName(feedbackHomePresenter.salerdata.getC_names());
                feedbackHomePresenter.feedBackHomeBean.setCategoryIds(feedbackHomePresenter.salerdata.getC_ids());

            }
        });
        // Goes back to the top level. The categories already added are kept.
        aQuery.id(window.findViewById(R.id.categoback)).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                categorytext = "";
                traceDetailPresenter.GetCategoryList(user, feedbackHomePresenter.salerdata.getSmi(), "0");
            }
        });
        aQuery.id(window.findViewById(R.id.close)).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertcategory.dismiss();
            }
        });
        window.setWindowAnimations(R.style.dialogstyle); //设置窗口弹出动画
        Display d = getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = alertcategory.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度设置为屏幕的宽
        // The dialog takes the full screen width and 70% of its height. For example, a
        // 2000-pixel-high display gives a 1400-pixel dialog.
        p.height = (int) (d.getHeight() * 0.7);
        alertcategory.getWindow().setAttributes(p);

    }

    // Shows or refreshes the bottom brand dialog. Each response replaces the list adapter, so a
    // search result appears in the same dialog.
    @Override
    public void GetBrandList(List<Brand> list) {
        if (mBottomSheetDialog == null) {
            mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
            layout = LayoutInflater.from(this).inflate(R.layout.alertdialog_buttom_brand, null);
        }

        ListView listView = layout.findViewById(R.id.xListView);
        // Picking a brand fills the field and sets both the brand name and the brand id in the
        // bean. Submit requires both.
        aq.id(listView).adapter(new ItemList2Adapter(this, list)).itemClicked((adapterView, view, i, l) -> {
            aq.id(R.id.edt_feedbackHome_brandName).text(list.get(i).getName());
            feedbackHomePresenter.feedBackHomeBean.setBrandName(list.get(i).getName());
            feedbackHomePresenter.feedBackHomeBean.setBrandId(list.get(i).getId());
            mBottomSheetDialog.dismiss();
        });
        aq.id(layout.findViewById(R.id.alerttitle)).text("选择品牌");


        // A search with an empty keyword is ignored. A non-empty keyword is stored and requested,
        // and the answer comes back into this method.
        aq.id(layout.findViewById(R.id.search_btn)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                brandKeyWord = aq.id(layout.findViewById(R.id.editText)).getText().toString();
                if (!TextUtils.isEmpty(brandKeyWord)) {
                    orderListPresenter.BrandList(user, brandKeyWord);
                }
            }
        });


        mBottomSheetDialog.setContentView(layout);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Shows the dialog only if it is not already open, because this method also runs for
        // search results while the dialog is visible.
        if (!mBottomSheetDialog.isShowing()) {
            mBottomSheetDialog.show();
        }
    }

    @Override
    public void listSuccess(List<Order3> list) {

    }

    @Override
    public void listNoMore() {

    }

    @Override
    public void onSuccessAdd() {
        this.finish();
    }

    // Handles the detail-mode response. The server's bean replaces the presenter's bean, so a
    // resubmission starts from the stored values. The details layout is filled first, then the
    // status decides which layout and button appear.
    @Override
    public void onSuccessDetails(FeedBackHomeBean feedBackHomeBean) {
        feedbackHomePresenter.feedBackHomeBean = feedBackHomeBean;
        aq.id(R.id.tv_feedBackHome_detail_id).text(feedbackHomePresenter.feedBackHomeBean.getId());
        aq.id(R.id.tv_feedBackHome_detail_data).text(feedbackHomePresenter.feedBackHomeBean.getCommitTime());
        aq.id(R.id.tv_feedBackHome_detail_shopName).text(feedbackHomePresenter.feedBackHomeBean.getShopName());
        aq.id(R.id.tv_feedBackHome_detail_feedBackBrand).text(feedbackHomePresenter.feedBackHomeBean.getBrandName());
        aq.id(R.id.tv_feedBackHome_detail_isEqual).text(feedbackHomePresenter.feedBackHomeBean.getIsSamefactory());
        aq.id(R.id.tv_feedBackHome_detail_feedBackCategory).text(feedbackHomePresenter.feedBackHomeBean.getCategoryName());
        aq.id(R.id.tv_feedBackHome_detail_CompetitiveQudao).text(feedbackHomePresenter.feedBackHomeBean.getPurchaseChannel());
        aq.id(R.id.tv_feedBackHome_detail_PriceType).text(feedbackHomePresenter.feedBackHomeBean.getPriceType());
        aq.id(R.id.tv_feedBackHome_detail_Purchasedata).text(feedbackHomePresenter.feedBackHomeBean.getPurchaseTime());
        aq.id(R.id.tv_feedBackHome_detail_contents).text(feedbackHomePresenter.feedBackHomeBean.getFeedbackComment().isEmpty() ? "无" : feedbackHomePresenter.feedBackHomeBean.getFeedbackComment());
        //竞争渠道
        for (String purchaseChannel : feedbackHomePresenter.feedBackHomeBean.getPurchaseChannel().split(",")) {
            switch (purchaseChannel) {
                case "网购":
                    aq.id(R.id.iv_feedBackHome_detail_wangGouLink).image(CommonUtils.changeImageUrl(feedbackHomePresenter.feedBackHomeBean.getLink()));
                    aq.id(R.id.group_linkUel).visible();
                    break;
            }
        }

        aq.id(R.id.iv_feedBackHome_detail_SKU).image(CommonUtils.changeImageUrl(feedbackHomePresenter.feedBackHomeBean.getSkuUrl()));
        aq.id(R.id.iv_feedBackHome_detail_order).image(CommonUtils.changeImageUrl(feedbackHomePresenter.feedBackHomeBean.getPurchaseOrderUrl()));
        String other = feedbackHomePresenter.feedBackHomeBean.getOtherUrl();
        if (!other.isEmpty()) {
            int i = 0;
            // The stored extra URLs get sequential ids starting at "1". For example, "a,b" is
            // added as ids "1" and "2".
            for (String url : other.split(",")) {
                i++;
                picsSelectorOhterChange.addPic(i + "", CommonUtils.changeImageUrl(url));
            }
            aq.id(R.id.tv1212).visible();
        } else {
            picsSelectorOhterChange.setVisibility(View.GONE);
            aq.id(R.id.tv1212).gone();
        }

        // The reject reason and the unaccept reason share one group and label. If both are
        // present, the unaccept reason is written second and so is the one shown.
        if (feedbackHomePresenter.feedBackHomeBean.getRejectReason() != null && !feedbackHomePresenter.feedBackHomeBean.getRejectReason().isEmpty()) {
            aq.id(R.id.group_feedbackHomeDetali_reject).visible();
            aq.id(R.id.tv_feedBackHome_detail_Reason).text(feedbackHomePresenter.feedBackHomeBean.getRejectReason());
            aq.id(R.id.tv08).text("驳回原因");
        }
        if (feedbackHomePresenter.feedBackHomeBean.getUnacceptReason() != null && !feedbackHomePresenter.feedBackHomeBean.getUnacceptReason().isEmpty()) {
            aq.id(R.id.group_feedbackHomeDetali_reject).visible();
            aq.id(R.id.tv_feedBackHome_detail_Reason).text(feedbackHomePresenter.feedBackHomeBean.getUnacceptReason());
            aq.id(R.id.tv08).text("不受理原因");
        }

        aq.id(R.id.iv_feedBackHome_detail_wangGouLink).clicked(view -> {
            List<String> list = new ArrayList<>();
            list.add(CommonUtils.changeImageUrl(feedbackHomePresenter.feedBackHomeBean.getLink()));
            CommonUtils.showZoomPic(this, list);
        });
        aq.id(R.id.iv_feedBackHome_detail_SKU).clicked(view -> {
            List<String> list = new ArrayList<>();
            list.add(CommonUtils.changeImageUrl(feedbackHomePresenter.feedBackHomeBean.getSkuUrl()));
            CommonUtils.showZoomPic(this, list);
        });
        aq.id(R.id.iv_feedBackHome_detail_order).clicked(view -> {
            List<String> list = new ArrayList<>();
            list.add(CommonUtils.changeImageUrl(feedbackHomePresenter.feedBackHomeBean.getPurchaseOrderUrl()));
            CommonUtils.showZoomPic(this, list);
        });
        picsSelectorOhterChange.setOnPic(selector -> CommonUtils.showZoomPic(this, picsSelectorOhterChange.getImgUrls()));
        int status = feedbackHomePresenter.feedBackHomeBean.getStatus();
        // Statuses -1, 1 and 4 reopen the pre-filled form with a resubmit button. Status 0 shows
        // the details with a revoke button. Every other status is read-only.
        switch (status) {
            case -1:
            case 1:
            case 4:

                aq.id(R.id.layout_feedback_home_add).visible();
                aq.id(R.id.layout_feedback_home_details).gone();
                upDataFeedBack();
                aq.id(R.id.btn_feedbackHome_submit).visible().text("重新提交");
                break;
            case 0:

                aq.id(R.id.layout_feedback_home_add).gone();
                aq.id(R.id.layout_feedback_home_details).visible();
                aq.id(R.id.btn_feedbackHome_details_submit).visible().text("撤销").clicked(view -> feedbackHomePresenter.postHomeFeedBackRevoke(feedbackHomePresenter.feedBackHomeBean.getId(), user.getOldid()));
                break;

            case 2:
            case 3:
            default:

                aq.id(R.id.layout_feedback_home_add).gone();
                aq.id(R.id.layout_feedback_home_details).visible();
                aq.id(R.id.btn_feedbackHome_details_submit).gone();


                break;

        }

        // List type 2 overrides the status result and always ends on the read-only details, even
        // after upDataFeedBack has filled the form.
        if (feedbackHomePresenter.listType == 2) {
            aq.id(R.id.layout_feedback_home_add).gone();
            aq.id(R.id.layout_feedback_home_details).visible();
            aq.id(R.id.btn_feedbackHome_details_submit).gone();

        }

    }

    private void noTouch() {
        cbTrade.setClickable(false);
        cbPlatform.setClickable(false);
        cbErpi.setClickable(false);
        cbShengdai.setClickable(false);
        cbWanggou.setClickable(false);
        cbUnequal.setClickable(false);
        cbEqual.setClickable(false);
        aq.id(R.id.edt_feedbackHome_brandName).clickable(false);
        aq.id(R.id.tv_feedbackHome_category).clickable(false);
        aq.id(R.id.tv_feedbackHome_data).clickable(false);
        aq.id(R.id.iv_feedbackHome_wangGouLink).clicked(view -> {
            List<String> list = new ArrayList<>();
            list.add(feedbackHomePresenter.feedBackHomeBean.getLink());
            CommonUtils.showZoomPic(this, list);
        });
        aq.id(R.id.iv_feedbackHome_SKU).clicked(view -> {
            List<String> list = new ArrayList<>();
            list.add(feedbackHomePresenter.feedBackHomeBean.getSkuUrl());
            CommonUtils.showZoomPic(this, list);
        });
        aq.id(R.id.iv_feedbackHome_order).clicked(view -> {
            List<String> list = new ArrayList<>();
            list.add(feedbackHomePresenter.feedBackHomeBean.getPurchaseOrderUrl());
            CommonUtils.showZoomPic(this, list);
        });
        if (!feedbackHomePresenter.feedBackHomeBean.getOtherUrl().isEmpty()) {
            picsSelectorOhterChange.setVisibility(View.VISIBLE);
            picsSelectorOhter.setVisibility(View.INVISIBLE);
            picsSelectorOhterChange.setOnPic(selector -> CommonUtils.showZoomPic(this, picsSelectorOhter.getImgUrls()));
        } else {
            picsSelectorOhter.setVisibility(View.GONE);
            picsSelectorOhterChange.setVisibility(View.GONE);
        }

    }


    // Revoking closes the screen, just as a successful submission does in onSuccessAdd.
    @Override
    public void onSuccessRevoke() {
        finish();
    }

    // Pre-fills the editable form from the stored bean. Because the bean already holds every
    // field, a resubmission passes validation without picking anything again. Calling setChecked
    // fires the listeners from initClick, so the exclusive pairs stay consistent and ticking
    // online purchase reveals the link group.
    private void upDataFeedBack() {
        aq.id(R.id.group_idAndTime).gone();
        aq.id(R.id.tv_feedbackHome_idNum).text(feedbackHomePresenter.feedBackHomeBean.getId());
        aq.id(R.id.tv_feedbackHome_submitTime).text(feedbackHomePresenter.feedBackHomeBean.getCommitTime());
        aq.id(R.id.tv_feedbackHome_shopName).text(feedbackHomePresenter.feedBackHomeBean.getShopName());
        aq.id(R.id.edt_feedbackHome_brandName).text(feedbackHomePresenter.feedBackHomeBean.getBrandName());
        // Only the exact "同厂" label ticks Equal. Any other value ticks Unequal. The price type
        // below works the same way with "平台".
        if (feedbackHomePresenter.feedBackHomeBean.getIsSamefactory().equals("同厂")) {
            cbEqual.setChecked(true);
        } else {
            cbUnequal.setChecked(true);
        }
        aq.id(R.id.tv_feedbackHome_category).text(feedbackHomePresenter.feedBackHomeBean.getCategoryName());

        //竞争渠道
        for (String purchaseChannel : feedbackHomePresenter.feedBackHomeBean.getPurchaseChannel().split(",")) {
            switch (purchaseChannel) {
                case "网购":
                    cbWanggou.setChecked(true);
                    aq.id(R.id.iv_feedbackHome_wangGouLink).image(feedbackHomePresenter.feedBackHomeBean.getLink());
                    aq.id(R.id.group_wangGou).visible();
                    break;
                case "省代":
                    cbShengdai.setChecked(true);
                    break;
                case "二批":
                    cbErpi.setChecked(true);
                    break;
            }
        }
        if (feedbackHomePresenter.feedBackHomeBean.getPriceType().equals("平台")) {
            cbPlatform.setChecked(true);
        } else {
            cbTrade.setChecked(true);
        }

        aq.id(R.id.tv_feedbackHome_data).text(feedbackHomePresenter.feedBackHomeBean.getPurchaseTime());


        aq.id(R.id.iv_feedbackHome_SKU).image(feedbackHomePresenter.feedBackHomeBean.getSkuUrl());

        aq.id(R.id.iv_feedbackHome_order).image(feedbackHomePresenter.feedBackHomeBean.getPurchaseOrderUrl());
        String other = feedbackHomePresenter.feedBackHomeBean.getOtherUrl();
        if (!other.isEmpty()) {
            int i = 0;
            // The extra images are reloaded into the editable selector with ids "1", "2", and so
            // on. Submitting later reads their URLs back from the selector.
            for (String url : other.split(",")) {
                i++;
                picsSelectorOhter.addPic(i + "", url);
            }
        }

        aq.id(R.id.edt_feedbackHome_content).text(feedbackHomePresenter.feedBackHomeBean.getFeedbackComment());


        // The reason is shown in the form's reason group. When both reasons are present, the
        // unaccept reason written later is the one that stays visible.
        if (feedbackHomePresenter.feedBackHomeBean.getRejectReason() != null && !feedbackHomePresenter.feedBackHomeBean.getRejectReason().isEmpty()) {
            aq.id(R.id.group_isAdd).visible().text(feedbackHomePresenter.feedBackHomeBean.getRejectReason());
            aq.id(R.id.tv_feedbackHome_reason).text(feedbackHomePresenter.feedBackHomeBean.getRejectReason());
            aq.id(R.id.tv10).text("驳回原因");
        }
        if (feedbackHomePresenter.feedBackHomeBean.getUnacceptReason() != null && !feedbackHomePresenter.feedBackHomeBean.getUnacceptReason().isEmpty()) {
            aq.id(R.id.group_isAdd).visible().text(feedbackHomePresenter.feedBackHomeBean.getUnacceptReason());
            aq.id(R.id.tv_feedbackHome_reason).text(feedbackHomePresenter.feedBackHomeBean.getUnacceptReason());
            aq.id(R.id.tv10).text("不受理原因");
        }

    }
}
