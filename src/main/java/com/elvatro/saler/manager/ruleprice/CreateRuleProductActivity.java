/*
 * Screen for creating a rule product. It starts from the region and city in the SaleTraceData
 * extra, then gathers a brand from a bottom-sheet list the presenter fills and a customer scope
 * from a two-item dialog. It also gathers stores from RuleStoreListActivity, which returns ids and
 * names through onActivityResult. The brand must be chosen before stores can be picked, and both
 * before submitting. The area picker is a BottomDialog whose Handler receives the location lists
 * that GetLocationPresenter delivers to the GetLocation callbacks.
 */
package com.elvatro.saler.manager.ruleprice;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.elvatro.saler.R;
import com.elvatro.saler.adapter.ItemList2Adapter;
import com.elvatro.saler.base.BaseMvpActivity;
import com.elvatro.saler.model.Brand;
import com.elvatro.saler.model.Category;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.mvp.contract.CreateRuleProductView;
import com.elvatro.saler.mvp.contract.GetLocationView;
import com.elvatro.saler.mvp.presenter.CreateRuleProductPresenter;
import com.elvatro.saler.mvp.presenter.GetLocationPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.ActivityStackManager;
import com.smarttop.library.bean.WheelCode;
import com.smarttop.library.widget.AddressSelector;
import com.smarttop.library.widget.BottomDialog;
import com.smarttop.library.widget.OnAddressSelectedListener;

import java.util.List;

@CreatePresenter(presenter = {CreateRuleProductPresenter.class, GetLocationPresenter.class})
public class CreateRuleProductActivity extends BaseMvpActivity implements AddressSelector.OnDialogCloseListener, CreateRuleProductView, GetLocationView {

    @PresenterVariable
    private CreateRuleProductPresenter createRuleProductPresenter;

    private String SmiId;

    private Brand brand;

    private Category category;

    private String categorytext;

    // Last non-empty brand search text; it starts empty, so AddBrand sends an empty keyword until
    // a search has been run.
    private String kwd = "";

    AlertDialog alertcategory;

    // The inflated sheet layout and its dialog are created once and reused by every later brand
    // list.
    public View layout;

    public Dialog mBottomSheetDialog;

    @PresenterVariable
    private GetLocationPresenter mGetLocationPresenter;

    private String region_name;

    private String province_name;

    private String city_name;

    private String region_code="";

    // Starts from SalerData; the area picker overwrites it with the chosen county code, or with an
    // empty string when no county is chosen.
    private String city_code="";

    // Customer scope sent to the store list: "0" for all customers, "1" for own customers only,
    // set by SelectType.
    private String is_only="0";

    private SaleTraceData salerdata;

    @Override
    protected int getContentView() {
        return R.layout.activity_create_rule_product;
    }

    @Override
    public void init() {
        initMenu("添加规则商品", "");
        SmiId=getIntent().getStringExtra("SmiId");
        salerdata= (SaleTraceData) getIntent().getSerializableExtra("SalerData");
        initdata();
    }

    // Copies the location from the SalerData extra into fields, because SelectStore sends the
    // codes. Province and region names are joined into one label.
    private void initdata(){
        province_name=salerdata.getProvince_name();
        region_name=salerdata.getRegion_name();
        region_code=salerdata.getRegion_code();
        city_name=salerdata.getCity_name();
        city_code=salerdata.getCity_code();
        aq.id(R.id.pr_text).text(province_name+region_name);
        aq.id(R.id.cityname).text(city_name);
    }

    // Only onActivityResult fills this, from the store list. It stays empty until stores are
    // picked, which blocks CreateRuleProduct. Its last character is dropped before sending.
    private String SmiIdList="";

    // Creates the dialog and layout on the first call only. Each call rebinds the ListView adapter
    // and click handlers to the new list and shows the sheet only if it is not already showing.
    public void initbranddialog(final List<Brand> list){
        if (null == mBottomSheetDialog) {
            mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
            layout = LayoutInflater.from(this).inflate(R.layout.alertdialog_buttom_brand, null);
        }

        ListView listView= layout.findViewById(R.id.xListView);
        aq.id(listView).adapter(new ItemList2Adapter(CreateRuleProductActivity.this, list)).itemClicked(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen brand gates both SelectStore and CreateRuleProduct.
                brand=list.get(position);
                aq.id(R.id.brand_text).text(brand.getName());
                mBottomSheetDialog.dismiss();
            }
        });
        aq.id(layout.findViewById(R.id.alerttitle)).text("选择品牌");
        aq.id(layout.findViewById(R.id.search_btn)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kwd=aq.id(layout.findViewById(R.id.editText)).getText().toString();
                // An empty search sends no request and keeps the current list. A non-empty one
                // calls BrandList, whose result returns through GetBrandList and rebinds this same
                // dialog.
                if(!TextUtils.isEmpty(kwd)){
                    createRuleProductPresenter.BrandList(user,kwd);
                }
            }
        });

        mBottomSheetDialog.setContentView(layout);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        if (!mBottomSheetDialog.isShowing()) {
            mBottomSheetDialog.show();
        }
    }

    // The label and code arrays share indexes; picking index 1 stores "1" in is_only and shows the
    // second label.
    public void SelectType(View v){
        AlertDialog.Builder builder = new AlertDialog.Builder(CreateRuleProductActivity.this);
        final String[] cities = new String[]{"全部客户", "只看自己客户"};
        final String[] citiestext=new String[]{"0","1"};
        builder.setItems(cities, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                is_only=citiestext[which];
                aq.id(R.id.type_text).text(cities[which]);
            }
        });
        builder.show();
    }

    // Needs a brand first. The brand, location codes, range text, scope and SalerData smi go to
    // the store list, whose answer comes back under request code 4097.
    public void SelectStore(View v){
        String range=aq.id(R.id.range_text).getText().toString();
        if(brand==null){
            Toast.makeText(CreateRuleProductActivity.this,"请选择品牌",Toast.LENGTH_SHORT).show();
            return;
        }
        Intent itnt=new Intent(CreateRuleProductActivity.this,RuleStoreListActivity.class);
        itnt.putExtra("brand_id",brand.getId());
        itnt.putExtra("region_code",region_code);
        itnt.putExtra("city_code",city_code);
        itnt.putExtra("range",range);
        itnt.putExtra("is_only",is_only);
        itnt.putExtra("smi_id",salerdata.getSmi());
        startActivityForResult(itnt,4097);
    }

    // Only fetches brands; the sheet opens later, when the result reaches GetBrandList.
    public void AddBrand(View v){
        createRuleProductPresenter.BrandList(user,kwd);
    }

    // A missing brand is reported before missing stores. The category id is worked out but not
    // sent.
    public void CreateRuleProduct(View view) {
        String brand_id = "";
        if (brand != null && brand.getId() != null) {
            brand_id = brand.getId();
        }
        String category_id = "";
        if (category != null && category.getId() != null) {
            category_id = category.getId();
        }
        if ("".equals(brand_id)) {
            Toast.makeText(mContext, "请选择品牌", Toast.LENGTH_LONG).show();
            return;
        }
        if ("".equals(SmiIdList)) {
            Toast.makeText(mContext, "请选择店铺", Toast.LENGTH_LONG).show();
            return;
        }
        // Drops the last character of SmiIdList: a 6-character list is sent as its first 5
        // characters.
        createRuleProductPresenter.CreateRuleProduct(user, SmiIdList.substring(0,SmiIdList.length()-1), brand_id);
    }

    private void showWarnAlert(String msg, int type) {
        AlertDialog builder = new AlertDialog.Builder(CreateRuleProductActivity.this, 3).create();
        builder.setMessage(msg);
        builder.setButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    @Override
    public void GetBrandList(List<Brand> list) {
        initbranddialog(list);
    }

    @Override
    public void GetCategoryList(List<Category> list) {

    }

    @Override
    public void GetCreateRuleProduct(String obj) {
        Toast.makeText(CreateRuleProductActivity.this,obj,Toast.LENGTH_SHORT).show();
        // Shows the server text, then calls ActivityStackManager.popActivity with 2 and
        // RuleProductListActivity to move back through the stack.
        ActivityStackManager.getInstance().popActivity(2,RuleProductListActivity.class);
    }

    //选择城市
    private BottomDialog dialog;
    // Comes from the BottomDialog and stays null until SelectArea first runs. The GetLocation
    // callbacks post their lists to it.
    private Handler handler;
    // Builds and configures the picker on first use only; later calls just show the same dialog.
    public void SelectArea(View v) {
        if (dialog != null) {
            dialog.show();
        }else{
            dialog = new BottomDialog(this);
            handler = dialog.getHandler();
            dialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
                @Override
                public void onAddressSelected(WheelCode province, WheelCode city, WheelCode county, WheelCode ext) {
                    // Only the county level is kept; a null county clears both city_code and
                    // city_name.
                    city_code=county==null?"":county.getCode();
                    city_name=county!=null?county.getName():"";
                    aq.id(R.id.cityname).text(city_name);
                    if(dialog!=null)dialog.dismiss();
                }
            });
            // Registers this activity so the picker's close event reaches dialogclose.
            dialog.setDialogDismisListener(CreateRuleProductActivity.this);
            dialog.setTextSize(14);
            dialog.setIndicatorBackgroundColor(android.R.color.holo_blue_light);
            dialog.setTextSelectedColor(R.color.ruigutext1);
            dialog.setTextUnSelectedColor(R.color.ruigutext3);
            dialog.setSelectorAreaPositionListener(new AddressSelector.onSelectorAreaPositionListener() {
                @Override
                public void selectorAreaPosition(int provinceId, int cityId, int areaId, int streetId) {

                }
            });
            dialog.show();
        }
    }

    @Override
    public void dialogclose() {
        if(dialog!=null)dialog.dismiss();
    }

    @Override
    public void getProvinceList() {
        // Requests locations with the fixed argument "3" and the current region_code; the answer
        // arrives in one of the GetLocation callbacks.
        mGetLocationPresenter.GetLocation(user,"3",region_code);
    }

    @Override
    public void getRegionList(String nid) {

    }

    @Override
    public void getCityList(String nid) {

    }

    @Override
    public void getTownList(String cid) {

    }

    @Override
    public void GetLocationProvince(List<WheelCode> list) {
        // Province, region and city lists are posted with what 2, and town lists with what 3. Each
        // message carries the list as obj.
        Message msg = Message.obtain(handler,2, list);
        handler.sendMessage(msg);
    }

    @Override
    public void GetLocationRegion(List<WheelCode> list) {
        Message msg = Message.obtain(handler, 2, list);
        handler.sendMessage(msg);
    }

    @Override
    public void GetLocationCity(List<WheelCode> list) {
        Message msg = Message.obtain(handler, 2, list);
        handler.sendMessage(msg);
    }

    @Override
    public void GetLocationTown(List<WheelCode> list) {
        Message msg = Message.obtain(handler, 3, list);
        handler.sendMessage(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result returns early. Only an OK result for request 4097 updates the stores.
        if(resultCode==Activity.RESULT_CANCELED)return;
        if(requestCode==4097&&resultCode==Activity.RESULT_OK){
            SmiIdList=data.getStringExtra("SmiIdList");
            String SmiNameList=data.getStringExtra("SmiNameList");
            // The names are shown without their last character, the same trimming the ids get on
            // submit.
            aq.id(R.id.select_text).text(SmiNameList.substring(0,SmiNameList.length()-1));
        }
    }
}
