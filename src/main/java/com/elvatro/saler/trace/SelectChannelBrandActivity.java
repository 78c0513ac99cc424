/*
 * Lets the user choose or type a first-level category, second-level categories and brands, then
 * returns them to the caller as one string. The intent extra "type" sets the mode: init shows
 * either the select rows or the input rows and decides whether the percent field appears, and
 * ConfirmSave picks the matching presenter check and result string. The pickers are bottom dialogs
 * fed by presenter callbacks: category lists come back through GetCategoryList1 or
 * GetCategoryList2, and brand lists come back through GetBrandList. Chosen values are pushed into
 * the presenter, which builds the string that ConfirmSave sends back with result code 1048581.
 */
package com.elvatro.saler.trace;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.elvatro.saler.R;
import com.elvatro.saler.adapter.CategoryMinAdapter;
import com.elvatro.saler.adapter.ItemListAdapter;
import com.elvatro.saler.base.BaseMvpActivity;
import com.elvatro.saler.model.Category;
import com.elvatro.saler.mvp.contract.SelectChannelBrandView;
import com.elvatro.saler.mvp.presenter.SelectChannelBrandPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.MyTool;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = SelectChannelBrandPresenter.class)
public class SelectChannelBrandActivity extends BaseMvpActivity implements SelectChannelBrandView {

    @PresenterVariable
    private SelectChannelBrandPresenter mSelectChannelBrandPresenter;
    /**
     * Mode read from the launching intent. init and ConfirmSave both branch on it, but over
     * different names: init treats anything other than SelectNeedCategory and InputNeedCategory as
     * the business layout, while ConfirmSave treats anything other than SelectBusinessCategory and
     * SelectNeedCategory as the typed-input path.
     */
    private String type;
    /**
     * Shared by both category pickers; a picker reuses it while it is still showing and only
     * builds a new one otherwise.
     */
    private AlertDialog alertcategory;
    /**
     * Row last tapped in a category or brand list, checked against the current selection before it
     * is added.
     */
    private Category category;
    /**
     * Grid adapter of whichever multi-select picker was built last; the grid and list click
     * handlers of both pickers go through this field rather than a local.
     */
    private CategoryMinAdapter adapter;
    /**
     * Second-level categories picked in the current category dialog; replaced with a new empty
     * list whenever that dialog is freshly created.
     */
    private List<Category> selectcategorylist = new ArrayList<>();
    /**
     * Brands picked so far; never reset here, so picks persist across openings of the brand
     * dialog.
     */
    private List<Category> selectbrandlist = new ArrayList<>();
    private String categorytext;
    /**
     * Parent id sent by CategorySelect2; it stays "0", the same value CategorySelect uses for the
     * top level, until a first-level category is tapped.
     */
    private String categoryId = "0";
    /**
     * The brand dialog and its inflated layout are created once and reused for every later brand
     * list, including search results.
     */
    public Dialog mBottomSheetDialog;
    /**
     * Last brand search keyword; BrandSelect sends it as is, so it is null until a search has been
     * made.
     */
    private String kwd;
    public View layout;


    @Override
    protected int getContentView() {
        return R.layout.activity_set_channel_brand;
    }

    @Override
    public void init() {
        // Each branch toggles the same six views. Both select modes show the select rows and hide
        // the input rows, the input mode does the reverse, and only the business mode shows the
        // percent field and its label.
        type = getIntent().getStringExtra("type");
        if (type.equals("SelectNeedCategory")){
            initMenu("需求品类及品牌","");
            aq.id(R.id.linearLayout_select1).visible();
            aq.id(R.id.linearLayout_input1).gone();
            aq.id(R.id.linearLayout_select2).visible();
            aq.id(R.id.linearLayout_input2).gone();
            aq.id(R.id.percent).gone();
            aq.id(R.id.percent_text).gone();
        }else if (type.equals("InputNeedCategory")){
            initMenu("需求品类及品牌","");
            aq.id(R.id.linearLayout_select1).gone();
            aq.id(R.id.linearLayout_input1).visible();
            aq.id(R.id.linearLayout_select2).gone();
            aq.id(R.id.linearLayout_input2).visible();
            aq.id(R.id.percent).gone();
            aq.id(R.id.percent_text).gone();
        }else {
            initMenu("经营品类及品牌","");
            aq.id(R.id.linearLayout_select1).visible();
            aq.id(R.id.linearLayout_input1).gone();
            aq.id(R.id.linearLayout_select2).visible();
            aq.id(R.id.linearLayout_input2).gone();
            aq.id(R.id.percent).visible();
            aq.id(R.id.percent_text).visible();
        }
        // Typed brands accumulate in the presenter, each followed by "|" (typing A then B gives
        // "A|B|"). The label shows the presenter's whole string, and empty input adds nothing.
        aq.id(R.id.brand_btn).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(aq.id(R.id.brand_name_input).getText().toString())){
                    mSelectChannelBrandPresenter.addBrandNameInput(aq.id(R.id.brand_name_input).getText().toString() + "|");
                    aq.id(R.id.brand_name_input_text).text(mSelectChannelBrandPresenter.getBrandNameInput());
                    aq.id(R.id.brand_name_input).clear();
                }
            }
        });
    }

    public void ConfirmSave(View view) {
        // Percent is read in every mode, even when its field is hidden; only the
        // SelectBusinessCategory branch uses the percent-aware check and string.
        mSelectChannelBrandPresenter.setPercent(aq.id(R.id.percent).getText().toString());

        // When the check passes, the presenter's string goes back under "result" with result code
        // 1048581 and the screen closes. When it fails, a toast asks for complete input and the
        // screen stays open.
        if (type.equals("SelectBusinessCategory")){
            if (mSelectChannelBrandPresenter.checkSubmitString()) {
                String result = mSelectChannelBrandPresenter.getSubmitString();
                Intent intent = new Intent();
                intent.putExtra("result", result);
                setResult(1048581, intent);
                finish();
            } else {
                Toast.makeText(this, "请填写完整", Toast.LENGTH_SHORT).show();
            }
        }else if (type.equals("SelectNeedCategory")){
            if (mSelectChannelBrandPresenter.checkSubmitStringWithoutPercent()) {
                String result = mSelectChannelBrandPresenter.getSubmitStringWithoutPercent();
                Intent intent = new Intent();
                intent.putExtra("result", result);
                setResult(1048581, intent);
                finish();
            } else {
                Toast.makeText(this, "请填写完整", Toast.LENGTH_SHORT).show();
            }
        }else{
            // In the typed mode the two category names exist only in the text fields, so they are
            // copied into the presenter before the check; in the select modes the pickers set them
            // instead.
            mSelectChannelBrandPresenter.setCname1(aq.id(R.id.channel_name1_input).getText().toString());
            mSelectChannelBrandPresenter.setCname2(aq.id(R.id.channel_name2_input).getText().toString());

            if (mSelectChannelBrandPresenter.checkSubmitInputStringWithoutPercent()) {
                String result = mSelectChannelBrandPresenter.getSubmitStringWithoutPercent();
                Intent intent = new Intent();
                intent.putExtra("result", result);
                setResult(1048581, intent);
                finish();
            } else {
                Toast.makeText(this, "请填写完整", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void BrandSelect(View view) {
        // Results come back through GetBrandList, which opens the brand dialog or refreshes it.
        mSelectChannelBrandPresenter.BrandList(user,kwd);
    }

    public void CategorySelect(View view) {
        // Parent id "0" requests the top-level category list.
        mSelectChannelBrandPresenter.GetCategoryList(user,"0");
    }

    public void CategorySelect2(View view) {
        // Requests the children of the first-level category tapped last, via categoryId.
        mSelectChannelBrandPresenter.GetCategoryList(user, categoryId);
    }

    @Override
    public void GetCategoryList1(List<Category> list) {
        initcategorydialog(list);
    }

    @Override
    public void GetCategoryList2(List<Category> list) {
        initcategorydialog2(list);
    }


    @Override
    public void GetBrandList(List<Category> list) {
        initbranddialog(list);
    }

    /**
     * Single-choice picker for the first-level category, shown in a bottom dialog 60% of the
     * screen tall, e.g. 1152 px on a 1920 px display.
     */
    public void initcategorydialog(final List<Category> list) {
        //构建一个弹出框
        if (alertcategory == null || !alertcategory.isShowing()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.MaterialDialogSheet);
            alertcategory = dialog.create();
            alertcategory.show();
        }

        // The content view is replaced on every call, so a reused dialog that is still showing
        // just gets the new list.
        Window window = alertcategory.getWindow();
        //设置弹出框在页面下方
        window.setGravity(Gravity.BOTTOM);
        //设置弹出框大小
        window.setLayout(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        //将自定义好的弹出框布局添加进dialog中
        window.setContentView(R.layout.alertdialog_buttom);
        AQuery listQ = new AQuery(this);
        ListView lv = window.findViewById(R.id.xListView);
        listQ.id(lv).adapter(new ItemListAdapter(SelectChannelBrandActivity.this, list)).itemClicked(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking a first level stores its id for CategorySelect2. It also clears the
                // second-level name in both the presenter and the label, since that name belonged
                // to the previous parent.
                aq.id(R.id.channel_name1).text(list.get(i).getC_name());
                mSelectChannelBrandPresenter.setCname1(list.get(i).getC_name());
                categoryId = list.get(i).getId();
                mSelectChannelBrandPresenter.setCname2("");
                aq.id(R.id.channel_name2).text("");
                alertcategory.dismiss();
            }
        });
        listQ.id(window.findViewById(R.id.alerttitle)).text("选择分类");
        listQ.id(window.findViewById(R.id.confirm)).gone();
        window.setWindowAnimations(R.style.dialogstyle);

        final Display display = getWindowManager().getDefaultDisplay();
        //添加window属性
        WindowManager.LayoutParams dialogParams =
                alertcategory.getWindow().getAttributes();
        //设置window宽度为手机屏幕宽度
        dialogParams.width = display.getWidth();
        //设置window高度为手机屏幕0.6
        dialogParams.height = (int) (display.getHeight() * 0.6);
        //应用属性
        alertcategory.getWindow().setAttributes(dialogParams);

    }

    /**
     * Multi-choice picker for second-level categories: the list offers rows, the grid shows what
     * was picked, and confirm joins the picks into the second-level name. Its bottom dialog is 80%
     * of the screen tall, e.g. 1536 px on a 1920 px display.
     */
    public void initcategorydialog2(final List<Category> list) {
        //构建一个弹出框
        if (alertcategory == null || !alertcategory.isShowing()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.MaterialDialogSheet);
            alertcategory = dialog.create();
            alertcategory.show();
            // The selection is reset only when a new dialog is built; a dialog that is still
            // showing keeps its picks. The reset comes before the adapter below is made, so the
            // grid binds to the new list.
            categorytext = "";
            selectcategorylist = new ArrayList<>();
        }

        Window window = alertcategory.getWindow();
        //设置弹出框在页面下方
        window.setGravity(Gravity.BOTTOM);
        //设置弹出框大小
        window.setLayout(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        //将自定义好的弹出框布局添加进dialog中
        window.setContentView(R.layout.alertdialog_buttom2);
        AQuery listQ = new AQuery(this);
        ListView lv = window.findViewById(R.id.xListView);
        GridView gv = window.findViewById(R.id.girdview);
        adapter = new CategoryMinAdapter(this, selectcategorylist);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a grid cell removes that pick by its position.
                selectcategorylist.remove(position);
                adapter.setList(selectcategorylist);
                adapter.notifyDataSetChanged();
            }
        });
        final TextView textView = window.findViewById(R.id.select_w);
        listQ.id(lv).adapter(new ItemListAdapter(SelectChannelBrandActivity.this, list)).itemClicked(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                category = list.get(i);
                // Adds the row only when IsSelectedCategory returns true; otherwise it shows a
                // duplicate toast and leaves the selection unchanged.
                if (MyTool.IsSelectedCategory(category, selectcategorylist)) {
                    selectcategorylist.add(category);
                    adapter.setList(selectcategorylist);
                    adapter.notifyDataSetChanged();
                    categorytext = "";
                    aq.id(textView).text(categorytext);
                } else {
                    Toast.makeText(SelectChannelBrandActivity.this, "重复添加分类", Toast.LENGTH_LONG).show();
                }
            }
        });
        aq.id(window.findViewById(R.id.alerttitle)).text("选择分类");
        aq.id(window.findViewById(R.id.confirm)).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picks are joined by C_name, each followed by "|", so A and B give "A|B|". With
                // no picks, the previous second-level name is kept and the dialog just closes.
                if (selectcategorylist.size() > 0) {
                    String id = "";
                    for (Category item : selectcategorylist) {
                        id += item.getC_name() + "|";
                    }
                    mSelectChannelBrandPresenter.setCname2(id);
                    aq.id(R.id.channel_name2).text(id);
                }
                alertcategory.dismiss();
            }
        });
        aq.id(window.findViewById(R.id.categoback)).gone();
        aq.id(window.findViewById(R.id.close)).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertcategory.dismiss();
            }
        });
        window.setWindowAnimations(R.style.dialogstyle);

        final Display display = getWindowManager().getDefaultDisplay();
        //添加window属性
        WindowManager.LayoutParams dialogParams =
                alertcategory.getWindow().getAttributes();
        //设置window宽度为手机屏幕宽度
        dialogParams.width = display.getWidth();
        //设置window高度为手机屏幕0.8
        dialogParams.height = (int) (display.getHeight() * 0.8);
        //应用属性
        alertcategory.getWindow().setAttributes(dialogParams);

    }

    /**
     * Multi-choice brand picker built like initcategorydialog2, but on a reusable Dialog with a
     * search box. Each new list, including search results, rebinds the list rows while the grid
     * keeps the brands already picked.
     */
    public void initbranddialog(final List<Category> list) {
        //构建一个弹出框
        if (mBottomSheetDialog == null) {
            mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
            layout = LayoutInflater.from(this).inflate(R.layout.alertdialog_buttom3, null);
        }
        AQuery listQ = new AQuery(this);
        ListView lv = layout.findViewById(R.id.xListView);
        GridView gv = layout.findViewById(R.id.girdview);
        adapter = new CategoryMinAdapter(this, selectbrandlist);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectbrandlist.remove(position);
                adapter.setList(selectbrandlist);
                adapter.notifyDataSetChanged();
            }
        });
        final TextView textView = layout.findViewById(R.id.select_w);
        listQ.id(lv).adapter(new ItemListAdapter(SelectChannelBrandActivity.this, list)).itemClicked(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                category = list.get(i);
                if (MyTool.IsSelectedCategory(category, selectbrandlist)) {
                    selectbrandlist.add(category);
                    adapter.setList(selectbrandlist);
                    adapter.notifyDataSetChanged();
                    categorytext = "";
                    aq.id(textView).text(categorytext);
                } else {
                    Toast.makeText(SelectChannelBrandActivity.this, "重复添加分类", Toast.LENGTH_LONG).show();
                }
            }
        });
        aq.id(layout.findViewById(R.id.alerttitle)).text("选择品牌");
        aq.id(layout.findViewById(R.id.confirm)).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectbrandlist.size() > 0) {
                    String id = "";
                    for (Category item : selectbrandlist) {
                        // Brands are joined by getName, each followed by "|". The label then shows
                        // the presenter's brand name rather than the local string.
                        id += item.getName() + "|";
                    }
                    mSelectChannelBrandPresenter.setBrandName(id);
                    aq.id(R.id.brand_name).text(mSelectChannelBrandPresenter.getBrandName());
                }
                mBottomSheetDialog.dismiss();
            }
        });
        aq.id(layout.findViewById(R.id.categoback)).gone();
        aq.id(layout.findViewById(R.id.close)).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });

        aq.id(layout.findViewById(R.id.search_btn)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty keyword does nothing. Otherwise the keyword is kept for later
                // BrandSelect calls, and the results come back into this same layout through
                // GetBrandList.
                kwd = aq.id(layout.findViewById(R.id.editText)).getText().toString();
                if (!TextUtils.isEmpty(kwd)){
                    mSelectChannelBrandPresenter.BrandList(user,kwd);
                }
            }
        });

        mBottomSheetDialog.setContentView(layout);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Shown only if not already showing, so a search made while the dialog is open updates it
        // in place.
        if (!mBottomSheetDialog.isShowing()) {
            mBottomSheetDialog.show();
        }

    }

}
