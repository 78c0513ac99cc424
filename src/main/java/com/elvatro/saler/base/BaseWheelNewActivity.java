/*
 * Shows a three-level province, region and city picker dialog and remembers the last confirmed
 * choice. onCreate builds the OptionsPickerView and starts a background thread that reads a raw
 * JSON resource, parses it with Gson into Provience objects, and fills three parallel nested lists
 * that are then handed to the picker. AddressWheelShow restores the saved province position from
 * stored WheelData before showing the dialog. Confirming a choice updates the current name and
 * code fields, writes them into the address text view, saves them, and posts a message that
 * subclasses can handle through dispatchOtherMessage.
 */
package com.elvatro.saler.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.elvatro.saler.R;
import com.elvatro.saler.model.City;
import com.elvatro.saler.model.Provience;
import com.elvatro.saler.model.Region;
import com.elvatro.saler.model.WheelData;
import com.elvatro.saler.utils.MyTool;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Description:   地址选择
 */

public abstract class BaseWheelNewActivity extends BaseMvpActivity {

    /**
     * Runs initJsonData off the main thread; it is started at the end of newOption, so the lists
     * can still be empty when the picker is first opened, which AddressWheelShow checks before
     * matching.
     */
    protected Thread wheelthread;
    protected OptionsPickerView pvOptions;

    protected WheelData defaultdata;


    /**
     * Indexes for the province, region and city wheels, updated on each confirmation and passed to
     * setSelectOptions when the dialog opens; only nowposition is restored from saved data.
     */
    protected int nowposition=0;
    protected int nowposition2=0;
    protected int nowposition3= 0;

    /**
     * Parallel lists: options2Items.get(i) holds the regions of province i and
     * options3Items.get(i).get(c) the cities of region c, so the three must stay aligned index by
     * index or the picker lookups go out of range.
     */
    protected ArrayList<Provience> options1Items = new ArrayList<Provience>();
    protected ArrayList<ArrayList<Region>> options2Items = new ArrayList<ArrayList<Region>>();
    protected ArrayList<ArrayList<ArrayList<City>>> options3Items = new ArrayList<ArrayList<ArrayList<City>>>();

    /**
     * Defaults kept until the first confirmation; each name travels with its code so both are
     * saved together.
     */
    protected String mCurrentProviceName="上海市";
    protected String mCurrentProviceCode="31";
    protected String mCurrentRegionName="市辖区";
    protected String mCurrentRegionCode="310100";
    protected String mCurrentCityName="杨浦区";
    protected String mCurrentCityCode="310110";

    /**
     * Every message, including the one sent after a selection, falls through the empty switch and
     * is then forwarded to dispatchOtherMessage.
     */
    protected Handler handler = new Handler() {
        public void dispatchMessage(android.os.Message msg) {
            super.dispatchMessage(msg);
             switch (msg.what) {
                 default:
                    break;
            }
            dispatchOtherMessage(msg);
        };
    };
    /**
     * Subclass hook; empty here, so a selection has no further effect unless it is overridden.
     */
    protected void dispatchOtherMessage(android.os.Message msg) {
    };

    @Override
    public void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the picker and starts loading its data once per activity creation.
        newOption();
    }

    public void AddressWheelShow(View v)
    {
         // Reads the choice stored under "WheelData" by the selection listener; only the province
         // name is matched, so nowposition2 and nowposition3 keep their in-memory values.
         defaultdata = (WheelData) MyTool.read(getBaseContext(), "WheelData");
         if (defaultdata!=null&&!TextUtils.isEmpty(defaultdata.getProvienceName())&&options1Items.size()>0)
         {
              // Linear scan by name: if names repeat the last match wins, and with no match
              // nowposition keeps its previous value.
              for (int i=0;i<options1Items.size();i++)
              {
                  if (options1Items.get(i).getProvienceName().equals(defaultdata.getProvienceName()))
                      nowposition=i;
              }
         }
        // Applied before show so the wheels open on the remembered item.
        pvOptions.setSelectOptions(nowposition,nowposition2,nowposition3);
        pvOptions.show();
    }

    private void newOption()
    {
        wheelthread=new Thread(new Runnable() {
            @Override
            public void run() {
                initJsonData();
            }
        });
        //选项选择器
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                nowposition=options1;
                nowposition2=options2;
                nowposition3=options3;

                // The three indexes walk the nested lists, e.g. (2,0,3) means province 2, its
                // region 0, and city 3 of that region.
                mCurrentProviceName = options1Items.get(options1).getProvienceName();
                mCurrentProviceCode = options1Items.get(options1).getProvienceCode();
                mCurrentRegionName = options2Items.get(options1).get(options2).getRegionName();
                mCurrentRegionCode = options2Items.get(options1).get(options2).getRegionCode();
                City city = options3Items.get(options1).get(options2).get(options3);
                // The city can be the null placeholder that initJsonData inserts for regions
                // without cities; name and code then become empty strings.
                mCurrentCityName = city != null ? city.getCityLocationName() : "";
                mCurrentCityCode = city != null ? city.getCityLocationCode() : "";
                aq.id(R.id.addresstext).text(" "+mCurrentProviceName+" "+mCurrentRegionName+" "+mCurrentCityName);

                WheelData data = new WheelData();
                data.setProvienceCode(mCurrentProviceCode);
                data.setProvienceName(mCurrentProviceName);
                data.setRegionCode(mCurrentRegionCode);
                data.setRegionName(mCurrentRegionName);
                data.setCityLocationCode(mCurrentCityCode);
                data.setCityLocationName(mCurrentCityName);
                // Persisted so AddressWheelShow can reopen on this province next time.
                MyTool.save(data,getBaseContext(),"WheelData");

                // Goes through handler and reaches subclasses only via dispatchOtherMessage.
                handler.sendEmptyMessage(1114116);
            }
        })

                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("地区选择")//标题
                .setSubCalSize(16)//确定和取消文字大小
                .setTitleSize(16)//标题文字大小
                .setTitleColor(R.color.ruigutext2)//标题文字颜色
                .setSubmitColor(R.color.ruigutext2)//确定按钮文字颜色
                .setCancelColor(R.color.ruigutext2)//取消按钮文字颜色
                .setTitleBgColor(0x00000000)//标题背景颜色
                .setBgColor(0x00000000)//滚轮背景颜色
                .setContentTextSize(16)//滚轮文字大小
                .setLabels("", "", "")//设置选择的三级单位
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部不取消
                .isDialog(true)
                .build();
        // Started only after pvOptions is built, because initJsonData ends by calling
        // pvOptions.setPicker.
        wheelthread.start();

    }

    private void initJsonData() {//解析数据

        String JsonData = MyTool.getString(getResources().openRawResource(R.raw.address5));
        // options1Items is replaced while options2Items and options3Items are appended to; if the
        // JSON is malformed parseData returns an empty list and the picker gets empty lists.
        options1Items = parseData(JsonData);
        for (int i = 0; i < options1Items.size(); i++) {//遍历省份


            ArrayList<Region> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<City>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < options1Items.get(i).getRegions().size(); c++) {//遍历该省份的所有城市
                Region CityName = options1Items.get(i).getRegions().get(c);
                CityList.add(CityName);//添加城市
                ArrayList<City> City_AreaList = new ArrayList<>();//该城市的所有地区列表


                //如果无地区数据，添加null占位，防止三个选项长度不匹配造成崩溃
                if (options1Items.get(i).getRegions().get(c).getRegionName()==null|| options1Items.get(i).getRegions().get(c).getCity().size() == 0) {
                    // A null entry keeps the third level non-empty for regions with no name or no
                    // cities, so every region index still has a city list.
                    City_AreaList.add(null);
                } else {
                    for (int j = 0; j < options1Items.get(i).getRegions().get(c).getCity().size(); j++) {//该城市对应地区所有数据
                        City CityArea_Name = options1Items.get(i).getRegions().get(c).getCity().get(j);
                        City_AreaList.add(CityArea_Name);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        // Called on the background thread once all three lists are complete.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
    }

    /**
     * Parses each array element separately into a Provience; any exception, including a non-object
     * element whose optJSONObject is null, is printed and the entries parsed so far are returned,
     * so the result may be partial or empty.
     */
    public ArrayList<Provience> parseData(String result) {//Gson 解析
        ArrayList<Provience> detail = new ArrayList<Provience>();
        try {
            Gson gson = new Gson();
            JSONArray data = new JSONArray(result);

            for (int i = 0; i < data.length(); i++) {
                Provience entity = gson.fromJson(data.optJSONObject(i).toString(), Provience.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
}
