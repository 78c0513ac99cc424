/*
 * Shows one store's collection form, fills it from a presenter that holds all the form state, and
 * sends it back through that presenter as a draft or as a final save. The store record arrives as
 * a serializable intent extra. init copies its id and coordinates into the presenter and asks the
 * presenter to load the saved entry, and GetTraceCollect then copies the presenter's fields into
 * the views. Pickers and dialogs write their choices straight into presenter setters. Photo
 * uploads and location fixes report back through one Handler, and category lists chosen in other
 * screens return through onActivityResult.
 */
package com.elvatro.saler.trace;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.baidu.mapapi.model.LatLng;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.elvatro.saler.MyApplication;
import com.elvatro.saler.R;
import com.elvatro.saler.adapter.ItemList4Adapter;
import com.elvatro.saler.adapter.StringAdapter;
import com.elvatro.saler.adapter.StringCancelAdapter;
import com.elvatro.saler.base.BaseMvpActivity;
import com.elvatro.saler.model.Cate;
import com.elvatro.saler.model.DBUpPicUrl;
import com.elvatro.saler.model.MyLocation;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.model.TraceCollect;
import com.elvatro.saler.mvp.contract.TraceCollectView;
import com.elvatro.saler.mvp.presenter.TraceCollectPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.CommonUtils;
import com.elvatro.saler.utils.GlideEngine;
import com.elvatro.saler.utils.SHOPSetting;
import com.elvatro.saler.utils.view.MyDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The annotation names the presenter class, and the PresenterVariable field below receives its
 * instance; init uses that field without a null check, so it must be set before init runs.
 */
@CreatePresenter(presenter = {TraceCollectPresenter.class})
public class TraceCollectActivity extends BaseMvpActivity implements TraceCollectView {

    @PresenterVariable
    private TraceCollectPresenter mTraceCollectPresenter;
    // Store record passed in under the SalerData extra; init, initData and showLocStatus read it,
    // and nothing replaces it afterwards.
    private SaleTraceData salerdata;
    // View id of the photo slot last tapped; the upload reply in handler uses it to pick the
    // presenter field and the view that get the returned URL, and the imageload guard keeps it
    // from changing while an upload runs.
    private int imageId;

    @Override
    protected int getContentView() {
        return R.layout.activity_trace_collect;
    }

    @Override
    public void init() {
        initMenu("门店收集详情", "");

        // The activity needs this extra; without it salerdata is null and the presenter calls
        // below throw.
        salerdata = (SaleTraceData) getIntent().getSerializableExtra("SalerData");
        // The store id and coordinates reach the presenter before getTraceCollect is called;
        // showLocStatus later overwrites the coordinates with the user's fix.
        mTraceCollectPresenter.setSmi_id(salerdata.getId());
        mTraceCollectPresenter.setLat(salerdata.getLat());
        mTraceCollectPresenter.setLng(salerdata.getLng());
        mTraceCollectPresenter.getTraceCollect(user);

        // Each adapter gets the presenter and a tag naming its list; GetTraceCollect hands them
        // the presenter's three lists, and the pickers refresh them after adding entries.
        cancelAdapter = new StringCancelAdapter(this, mTraceCollectPresenter, "customer");
        aq.id(R.id.xListView).adapter(cancelAdapter);

        cancelAdapter2 = new StringCancelAdapter(this, mTraceCollectPresenter, "business");
        aq.id(R.id.xListView2).adapter(cancelAdapter2);

        cancelAdapter3 = new StringCancelAdapter(this, mTraceCollectPresenter, "need");
        aq.id(R.id.xListView3).adapter(cancelAdapter3);

        getLocation();

        initData();
    }

    // Copies the five text fields into the presenter and saves with "2", without the photo check
    // that ConfirmSave applies.
    public void SaveData(View view) {
        mTraceCollectPresenter.setStore_year(aq.id(R.id.store_year).getText().toString());
        mTraceCollectPresenter.setStore_year_gmv(aq.id(R.id.store_year_gmv).getText().toString());
        mTraceCollectPresenter.setOrder_money_year(aq.id(R.id.order_money_year).getText().toString());
        mTraceCollectPresenter.setExternal_factory_year(aq.id(R.id.external_factory_year).getText().toString());
        mTraceCollectPresenter.setOrder_channel(aq.id(R.id.order_channel).getText().toString());
        mTraceCollectPresenter.ConfirmSave(user, "2");
    }

    // Same field copy as SaveData, then stops with a toast unless all three pic_id values are
    // non-empty; the head photo (top_pic) is not required, and only a passing check reaches the
    // save with "1".
    public void ConfirmSave(View view) {
        mTraceCollectPresenter.setStore_year(aq.id(R.id.store_year).getText().toString());
        mTraceCollectPresenter.setStore_year_gmv(aq.id(R.id.store_year_gmv).getText().toString());
        mTraceCollectPresenter.setOrder_money_year(aq.id(R.id.order_money_year).getText().toString());
        mTraceCollectPresenter.setExternal_factory_year(aq.id(R.id.external_factory_year).getText().toString());
        mTraceCollectPresenter.setOrder_channel(aq.id(R.id.order_channel).getText().toString());
        if (TextUtils.isEmpty(mTraceCollectPresenter.getPic_id1())
                || TextUtils.isEmpty(mTraceCollectPresenter.getPic_id2())
                || TextUtils.isEmpty(mTraceCollectPresenter.getPic_id3())){
            Toast.makeText(this,"请上传全部图片",Toast.LENGTH_SHORT).show();
            return;
        }
        mTraceCollectPresenter.ConfirmSave(user, "1");
    }

    // Fills the header from salerdata and shows its image with round set to 50 only when a URL is
    // present. It then wires the four photo slots and two delivery checkboxes, all of which write
    // straight into the presenter.
    private void initData() {
        aq.id(R.id.name).text(salerdata.getName());
        aq.id(R.id.tv_name).text(salerdata.getConsignee());
        aq.id(R.id.mobile).text(salerdata.getMobile());
        aq.id(R.id.tel).text(salerdata.getTel());
        aq.id(R.id.address).text(salerdata.getAddress());

        ImageOptions options = new ImageOptions();
        options.round = 50;
        if (!TextUtils.isEmpty(salerdata.getImg_url())){
            aq.id(R.id.img).image(salerdata.getImg_url(),options);
        }

        // Each slot passes its own view id, which initPicDialog keeps in imageId so the upload
        // result returns to the same slot.
        aq.id(R.id.add_head1).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPicDialog(R.id.add_head1);
            }
        });

        aq.id(R.id.add_pic1).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPicDialog(R.id.add_pic1);
            }
        });

        aq.id(R.id.add_pic2).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPicDialog(R.id.add_pic2);
            }
        });

        aq.id(R.id.add_pic3).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPicDialog(R.id.add_pic3);
            }
        });

        // Checking stores the label text and unchecking stores an empty string, not null;
        // GetTraceCollect ticks a box for any non-null value, so an empty string also shows as
        // checked on reload.
        aq.id(R.id.delivery_method1).getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mTraceCollectPresenter.setDelivery_method1("送货上门");
                }else {
                    mTraceCollectPresenter.setDelivery_method1("");
                }
            }
        });

        aq.id(R.id.delivery_method2).getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mTraceCollectPresenter.setDelivery_method2("门店自提");
                }else {
                    mTraceCollectPresenter.setDelivery_method2("");
                }
            }
        });
    }

    // The two arrays are parallel: the chosen index picks both the label shown in set_type and the
    // code stored as store type, e.g. picking the second entry stores "2". GetTraceCollect maps
    // the code back to the label.
    public void SetType(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final String[] cities = new String[]{"街边", "市场"};
        final String[] citiestext = new String[]{"1", "2"};
        builder.setItems(cities, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mTraceCollectPresenter.setStore_type(citiestext[which]);
                aq.id(R.id.set_type).text(cities[which]);
            }
        });
        builder.show();
    }

    // Same parallel-array scheme with four entries mapped to codes "1" to "4"; e.g. index 2 stores
    // "3" and shows the third label.
    public void subordinate(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final String[] cities = new String[]{"公牛店", "小型专业店", "大型专业店", "批发型店"};
        final String[] citiestext = new String[]{"1", "2", "3", "4"};
        builder.setItems(cities, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mTraceCollectPresenter.setStore_nature(citiestext[which]);
                aq.id(R.id.tv_subordinate).text(cities[which]);
            }
        });
        builder.show();
    }

    // Sub-categories picked in the current bottom sheet; GetCateList swaps in a new list each
    // time, so picks never carry over between openings.
    private List<String> selectCatelist = new ArrayList<>();
    /*分类选择*/
    private MyDialog alertDialog;
    // Both are rebuilt by every GetCateList call, and the click handlers inside read them back to
    // dismiss the sheet.
    public Dialog mBottomSheetDialog;
    public View layout;
    // Adapter of the chosen-items grid, built around selectCatelist and refreshed after each add
    // or remove.
    private StringAdapter adapter;

    // Only asks the presenter for categories; the sheet itself is built in GetCateList, the view
    // callback that receives them.
    public void SelectCate(View view) {
        mTraceCollectPresenter.GetSelectCate();
    }


    // The pick returns through onActivityResult under request code 4097 and is added to the
    // presenter's second list.
    public void SelectBusinessCategory(View view) {
        Intent intent = new Intent(this, SelectChannelBrandActivity.class);
        intent.putExtra("type", "SelectBusinessCategory");
        startActivityForResult(intent, 4097);
    }

    /*选择其他品类*/
    public void SelectNeedCategory(View view) {
        // Both choices open the same screen under request code 4098 and differ only in the type
        // extra; the result lands in the third list.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final String[] cities = new String[]{"选择星桥已有品类", "填写星桥暂无品类"};
        builder.setItems(cities, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The choice is matched by label text rather than index, so editing one copy of
                // that string without the other changes which branch runs.
                if (cities[which].equals("选择星桥已有品类")) {
                    Intent intent = new Intent(TraceCollectActivity.this, SelectChannelBrandActivity.class);
                    intent.putExtra("type", "SelectNeedCategory");
                    startActivityForResult(intent, 4098);
                } else {
                    Intent intent = new Intent(TraceCollectActivity.this, SelectChannelBrandActivity.class);
                    intent.putExtra("type", "InputNeedCategory");
                    startActivityForResult(intent, 4098);
                }
            }
        });
        builder.show();
    }

    // Builds a bottom sheet with a two-level picker: the list first shows top-level categories,
    // and tapping one records its name as cateText1 and swaps the list to that category's
    // sub-items. From then on the list stays on those sub-items, since the first-level adapter and
    // listener are replaced and the back view is hidden. Choosing another top level needs the
    // sheet to be reopened.
    @Override
    public void GetCateList(final List<Cate> data) {
        mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
        layout = LayoutInflater.from(this).inflate(R.layout.alertdialog_buttom3, null);
        // A fresh list for each opening; the grid adapter below is built around this same object.
        selectCatelist = new ArrayList<>();
        final AQuery listQuery = new AQuery(this);
        final ListView mListView = layout.findViewById(R.id.xListView);
        GridView chosenGrid = layout.findViewById(R.id.girdview);
        chosenGrid.setAdapter(adapter = new StringAdapter(this, selectCatelist));
        // Tapping a chosen item removes it from selectCatelist by its grid position.
        chosenGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCatelist.remove(position);
                adapter.setList(selectCatelist);
                adapter.notifyDataSetChanged();
            }
        });
        final TextView textView = layout.findViewById(R.id.select_w);
        listQuery.id(mListView).adapter(new ItemList4Adapter(this, data))
                .itemClicked(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                        aq.id(textView).text(data.get(position).getName());
                        mTraceCollectPresenter.setCateText1(data.get(position).getName());

                        listQuery.id(mListView)
                                .adapter(new StringAdapter(TraceCollectActivity.this, R.layout.listitem, data.get(position).getList()))
                                .itemClicked(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

                                        // position comes from the first-level tap that created
                                        // this listener, so sub-item taps always resolve against
                                        // that category.
                                        String s = data.get(position).getList().get(i);

                                        // Duplicates are refused with a toast, so each
                                        // sub-category appears at most once in the grid.
                                        if (!selectCatelist.contains(s)) {
                                            selectCatelist.add(s);
                                            adapter.setList(selectCatelist);
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            Toast.makeText(TraceCollectActivity.this, "重复添加分类", Toast.LENGTH_LONG).show();
                                        }

                                    }
                                });
                    }
                });
        aq.id(layout.findViewById(R.id.alerttitle)).text("客户群体");
        aq.id(layout.findViewById(R.id.confirm)).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The chosen items are joined with "|" and the trailing bar is cut off, e.g. [a,
                // b] gives "a|b|" and then "a|b". The entry added to the customer list is
                // cateText1, a dash and that string, such as "X-a|b". With nothing chosen, only
                // cateText1 is added.
                if (selectCatelist.size() > 0) {

                    String s = "";
                    for (String str : selectCatelist) {
                        s += str + "|";
                    }

                    mTraceCollectPresenter.setCateText2(s.substring(0, s.length() - 1));

                    mTraceCollectPresenter.addSelectlist(mTraceCollectPresenter.getCateText1() + "-" + mTraceCollectPresenter.getCateText2());
                    cancelAdapter.notifyDataSetChanged();
                } else {
                    mTraceCollectPresenter.addSelectlist(mTraceCollectPresenter.getCateText1());
                    cancelAdapter.notifyDataSetChanged();
                }
                mBottomSheetDialog.dismiss();
            }
        });
        // The back and search views of the shared layout are hidden, so this sheet offers only the
        // list, the grid, confirm and close.
        aq.id(layout.findViewById(R.id.categoback)).gone();
        aq.id(layout.findViewById(R.id.search_layout)).gone();
        aq.id(layout.findViewById(R.id.close)).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        mBottomSheetDialog.setContentView(layout);
        //点击外部是否可以取消
        mBottomSheetDialog.setCancelable(true);
        // Full width and pinned to the bottom gives the sheet layout; the size is set after
        // setContentView.
        mBottomSheetDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        if (!mBottomSheetDialog.isShowing()) {
            mBottomSheetDialog.show();
        }
    }

    // Copies the presenter's loaded state into the views; of data itself only getType is read, and
    // it decides whether btn_layout is shown.
    @Override
    public void GetTraceCollect(TraceCollect data) {
        aq.id(R.id.add_head1).image(mTraceCollectPresenter.getTop_pic());
        aq.id(R.id.add_pic1).image(mTraceCollectPresenter.getPic_id1());
        aq.id(R.id.add_pic2).image(mTraceCollectPresenter.getPic_id2());
        aq.id(R.id.add_pic3).image(mTraceCollectPresenter.getPic_id3());
        aq.id(R.id.store_year).text(mTraceCollectPresenter.getStore_year());

        // A store type of "0" leaves the label untouched; "1" shows the first label, and any other
        // value shows the second.
        if (!mTraceCollectPresenter.getStore_type().equals("0")){
            if (mTraceCollectPresenter.getStore_type().equals("1")) {
                aq.id(R.id.set_type).text("街边");
            }else {
                aq.id(R.id.set_type).text("市场");
            }
        }

        // Same for store nature, except that "0" or any code outside 1 to 4 leaves tv_subordinate
        // untouched.
        if (!mTraceCollectPresenter.getStore_nature().equals("0")) {
            if (mTraceCollectPresenter.getStore_nature().equals("1")) {
                aq.id(R.id.tv_subordinate).text("公牛店");
            } else if (mTraceCollectPresenter.getStore_nature().equals("2")) {
                aq.id(R.id.tv_subordinate).text("小型专业店");
            } else if (mTraceCollectPresenter.getStore_nature().equals("3")) {
                aq.id(R.id.tv_subordinate).text("大型专业店");
            } else if (mTraceCollectPresenter.getStore_nature().equals("4")) {
                aq.id(R.id.tv_subordinate).text("批发型店");
            }
        }

        aq.id(R.id.store_year_gmv).text(mTraceCollectPresenter.getStore_year_gmv());
        aq.id(R.id.order_money_year).text(mTraceCollectPresenter.getOrder_money_year());
        aq.id(R.id.external_factory_year).text(mTraceCollectPresenter.getExternal_factory_year());
        aq.id(R.id.order_channel).text(mTraceCollectPresenter.getOrder_channel());

        if (mTraceCollectPresenter.getDelivery_method1()!=null){
            aq.id(R.id.delivery_method1).checked(true);
        }
        if (mTraceCollectPresenter.getDelivery_method2()!=null){
            aq.id(R.id.delivery_method2).checked(true);
        }

        // The presenter's three lists go to the adapters built in init; later additions through
        // addSelectlist, addSelectlist2 and addSelectlist3 only call notifyDataSetChanged, without
        // a new setList.
        cancelAdapter.setList(mTraceCollectPresenter.getSelectlist());
        cancelAdapter.notifyDataSetChanged();
        cancelAdapter2.setList(mTraceCollectPresenter.getSelectlist2());
        cancelAdapter2.notifyDataSetChanged();
        cancelAdapter3.setList(mTraceCollectPresenter.getSelectlist3());
        cancelAdapter3.notifyDataSetChanged();

        // A type of "1" hides btn_layout; any other type shows it.
        if (data.getType().equals("1")){
            aq.id(R.id.btn_layout).gone();
        }else {
            aq.id(R.id.btn_layout).visible();
        }
    }

    @Override
    public void complete() {
        super.complete();
        finish();
    }

    /*选择图片*/
    public void initPicDialog(int id) {
        // While an upload is running (imageload false), this refuses with a toast. Otherwise it
        // records the slot in imageId and opens the gallery for exactly one image, with camera and
        // compression enabled; the pick returns to onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        if (!imageload) {
            Toast.makeText(this, "图片上传中，请稍等", Toast.LENGTH_SHORT).show();
            return;
        }
        imageId = id;
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(1)// 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(true)// 是否压缩
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(30)// 小于30kb的图片不压缩
                .loadImageEngine(GlideEngine.createGlideEngine())
                .synOrAsy(true)// 同步true或异步false 压缩
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//设置竖屏
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen returns before the switch; the two category branches further require
        // the result code 1048581.
        if (resultCode == RESULT_CANCELED)
            return;
        switch (requestCode) {
            case 4098:
                if (resultCode == 1048581) {
                    String result = data.getStringExtra("result");
                    mTraceCollectPresenter.addSelectlist3(result);
                    cancelAdapter3.notifyDataSetChanged();

                }
                break;
            // Only the first item's compressed path is uploaded, which matches the single pick set
            // in initPicDialog; imageload stays false until handler receives a message other than
            // 7.
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                mTraceCollectPresenter.UpPicNew(selectList.get(0).getCompressPath(), user.getId(), user.getToken(),"99",handler);
                imageload = false;
                break;
            case 4097:
                if (resultCode == 1048581) {
                    String result = data.getStringExtra("result");
                    mTraceCollectPresenter.addSelectlist2(result);
                    cancelAdapter2.notifyDataSetChanged();
                }
                break;
        }
    }

    // True when no photo upload is running; initPicDialog checks it and handler sets it back.
    private boolean imageload = true;
    // Every message except a location reply (7) resets the upload flag before the switch, so the
    // upload result (16 with a URL, 129 with a text for a toast) re-enables initPicDialog.
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            if (msg.what != 7) imageload = true;
            switch (msg.what) {
                case 129:
                    Toast.makeText(TraceCollectActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case 16:
                    // The slot recorded by initPicDialog picks the presenter field that gets the
                    // URL, and the same view then loads it, as GetTraceCollect also does on
                    // reload.
                    DBUpPicUrl data = (DBUpPicUrl) msg.obj;

                    if (imageId == R.id.add_head1) {
                        mTraceCollectPresenter.setTop_pic(data.getUrl());
                    }else if (imageId == R.id.add_pic1) {
                        mTraceCollectPresenter.setPic_id1(data.getUrl());
                    } else if (imageId == R.id.add_pic2) {
                        mTraceCollectPresenter.setPic_id2(data.getUrl());
                    }else if (imageId == R.id.add_pic3) {
                        mTraceCollectPresenter.setPic_id3(data.getUrl());
                    }
                    aq.id(imageId).image(data.getUrl());
                    break;
                case 7:
                    MyLocation location = (MyLocation) msg.obj;
                    // Success needs a non-empty lat other than "0"; an empty lat matches neither
                    // branch and leaves the in-progress status set by getLocation.
                    if (!TextUtils.isEmpty(location.getLat()) && !"0".equals(location.getLat())) {
                        // The coordinates arrive as strings and are parsed here; showLocStatus
                        // then measures the distance to the store and updates the presenter's lat
                        // and lng.
                        userlocation = new LatLng(Double.parseDouble(location.getLat()), Double.parseDouble(location.getLng()));
                        showLocStatus();
                        aq.id(R.id.loc_status).text("定位成功").textColor(Color.parseColor("#46dc64"));
                    }
                    // A lat of "0" marks a failed fix. It is skipped above, and this branch shows
                    // the failure text.
                    if ("0".equals(location.getLat())) {
                        Toast.makeText(TraceCollectActivity.this, "定位失败", Toast.LENGTH_LONG).show();
                        aq.id(R.id.loc_status).text("定位失败").textColor(Color.parseColor("#FF5629"));
                    }
                    break;

            }
        }
    };

    // Customer, business and need lists, in that order; the tags given in init and the request
    // codes in onActivityResult decide which one each picker updates.
    private StringCancelAdapter cancelAdapter;
    private StringCancelAdapter cancelAdapter2;
    private StringCancelAdapter cancelAdapter3;

    // If the app-wide location service is already running, the coordinates stored in SHOPSetting
    // are used at once. Otherwise the service is given this activity's handler and started, and
    // its reply is handled in the case-7 branch.
    public void getLocation() {
        aq.id(R.id.loc_status).text("定位中").textColor(Color.parseColor("#FFFF5E"));
        CommonUtils.getBaiduPersimmions2(this);
        // locationService is read from the Application each time, so getLocation and
        // RefreshLocation work on the same shared service.
        locationService = ((MyApplication) getApplication()).locationService;
        if (locationService.isStart()) {
            userlocation = new LatLng(SHOPSetting.Latitude, SHOPSetting.Longitude);
            showLocStatus();
            aq.id(R.id.loc_status).text("定位成功").textColor(Color.parseColor("#46dc64"));
        } else {
            locationService.settype("2", user);
            locationService.sethandler(handler);
            locationService.start();
        }
    }

    // The user's last fix, set only by getLocation or the case-7 branch; showLocStatus reads it
    // and must run only after it is set.
    private LatLng userlocation;

    // Stops the shared service before getLocation checks isStart; getLocation reuses SHOPSetting
    // whenever isStart is true, and only otherwise registers the handler and starts the service.
    public void RefreshLocation(View view) {
        if (locationService != null) {
            locationService.stop();
        }
        getLocation();
    }

    // A store without a lat hides the location row and returns, leaving the presenter with the
    // store's coordinates from init. Otherwise the straight-line distance in metres from the user
    // to the store is shown, e.g. 152.3 placed between the two label parts, and the user's
    // coordinates replace the store's in the presenter.
    private void showLocStatus() {
        if (TextUtils.isEmpty(salerdata.getLat())) {
            aq.id(R.id.loc_layout).gone();
            return;
        }

        float[] floats = new float[1];
        Location.distanceBetween(userlocation.latitude, userlocation.longitude, Double.parseDouble(salerdata.getLat()), Double.parseDouble(salerdata.getLng()), floats);
        float distance = floats[0];
        aq.id(R.id.loc_distance).text("距离" + distance + "米");

        // The + "" turns the doubles into text, the same string form the presenter received from
        // salerdata in init.
        mTraceCollectPresenter.setLng(userlocation.longitude + "");
        mTraceCollectPresenter.setLat(userlocation.latitude + "");
    }
}
