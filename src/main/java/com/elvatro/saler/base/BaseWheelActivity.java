/*
 * Base activity for a three-level address picker on province, region and city wheels.
 * AddressWheelShow shows the wheels, hooks up listeners, parses the address JSON from a raw
 * resource and preselects the choice last saved under "WheelData". Wheel changes are posted to a
 * Handler, which rebuilds the wheels below the changed one and updates the shared current name and
 * code fields. AddressSave writes those fields to the addresstext view and saves them for the next
 * preselection.
 */
package com.elvatro.saler.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvatro.saler.R;
import com.elvatro.saler.model.City;
import com.elvatro.saler.model.Provience;
import com.elvatro.saler.model.Region;
import com.elvatro.saler.model.WheelData;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.widget.OnWheelChangedListener;
import com.elvatro.saler.widget.WheelView;
import com.elvatro.saler.widget.adapter.ArrayWheelAdapter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseWheelActivity extends BaseMvpActivity implements OnWheelChangedListener{
    protected WheelView mViewProvince;
    protected WheelView mViewRegion;
    protected WheelView mViewCity;
    protected List<Provience> provinceList=new ArrayList<>();
    /**
     * Names start as "", so the text AddressSave builds never shows "null" for an unset level.
     */
    protected String mCurrentProviceName = "";
    protected String mCurrentProviceCode;
    protected List<Region> regionList=new ArrayList<>();
    protected String mCurrentRegionName = "";
    protected String mCurrentRegionCode;
    protected  List<City> cityList=new ArrayList<>();
    protected String mCurrentCityName = "";
    protected String mCurrentCityCode;
    protected String mCurrentTownName;
    protected String mCurrentTownCode = "";
    /**
     * Indices of the saved selection within each level. onChanged resets the region and city
     * indices to 0, but not the province index.
     */
    protected int nowposition =0 ;
    protected int nowposition2 =0 ;
    protected int nowposition3 =0;
    protected String  addressstype;
    protected WheelData defaultdata;


    /**
     * Overrides dispatchMessage directly, so messages go straight to this switch: 5 rebuilds
     * regions and 6 rebuilds cities.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 5:
                    updateRegions();
                    break;
                case 6:
                    updateCitys();
                    break;
            }
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

   /**
    * Each call re-reads the JSON and rebuilds all three wheels from the saved selection.
    */
   public void AddressWheelShow(View v) {
       aq.id(R.id.wheel_layout).visible();
       setUpViews();
       setUpListener();
       setUpData();

   }

    public void AddressClose(View v) {
        aq.id(R.id.wheel_layout).gone();
    }


    public void AddressSave(View v) {
        aq.id(R.id.wheel_layout).gone();
        // For provinces P, regions R and cities C, this shows " P R C".
        aq.id(R.id.addresstext).text(" "+mCurrentProviceName + " " + mCurrentRegionName +" "+ mCurrentCityName);
        WheelData wheelData=new WheelData();
        wheelData.setProvienceCode(mCurrentProviceCode);
        wheelData.setProvienceName(mCurrentProviceName);
        wheelData.setRegionCode(mCurrentRegionCode);
        wheelData.setRegionName(mCurrentRegionName);
        wheelData.setCityLocationCode(mCurrentCityCode);
        wheelData.setCityLocationName(mCurrentCityName);
        // initProvinceDatas reads this record back to preselect the same names the next time.
        MyTool.save(wheelData,getBaseContext(), "WheelData");
    }

    /**
     * 初始化界面
     */
    public void setUpViews() {
        mViewProvince = findViewById(R.id.id_province);
        mViewRegion = findViewById(R.id.id_region);
        mViewCity = findViewById(R.id.id_city);
    }

    /**
     * 初始化监听
     */
    public void setUpListener() {
        // 添加change事件
        mViewProvince.addChangingListener(this);
        // 添加change事件
        mViewRegion.addChangingListener(this);
        // 添加change事件
        mViewCity.addChangingListener(this);
    }

    /**
     * 初始化资源
     */
    public void setUpData() {
        initProvinceDatas();
        mViewProvince.setViewAdapter(new ArrayWheelAdapter(this, provinceList,1));
        // 设置可见条目数量

        mViewProvince.setVisibleItems(7);
        mViewRegion.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        mViewProvince.setCurrentItem(nowposition);
        // Regions are built directly here rather than through the handler, so the wheels are
        // filled before this method returns.
        updateRegions();
    }

    /**
     * 解析省市区的JSON数据
     */

    protected void initProvinceDatas() {
        InputStream in=  getResources().openRawResource(R.raw.address5);
        String jsonStr = MyTool.getString(in);
        Gson gson = new Gson();
        try{
            provinceList= gson.fromJson(jsonStr, new TypeToken<List<Provience>>(){}.getType());
        }catch (Exception e){
            // On a parse exception, provinceList keeps its previous value.
            System.out.println(e);
        }
    defaultdata= (WheelData) MyTool.read(getBaseContext(), "WheelData");

    if(defaultdata!=null&& !TextUtils.isEmpty(defaultdata.getProvienceName()))
    {   for(int i=0;i<provinceList.size();i++) {
        if(provinceList.get(i).getProvienceName().equals(defaultdata.getProvienceName()) ) {
            nowposition=i; }
        }
        mCurrentProviceCode = provinceList.get(nowposition).getProvienceCode();
        mCurrentProviceName = provinceList.get(nowposition).getProvienceName();
        regionList = provinceList.get(nowposition).getRegions();
    }

    }

    /**
     * 根据当前的省（市），更新区（县）WheelView的信息
     */
    private void updateRegions() {
        // Takes the province from the wheel's current position, not from nowposition.
        int pCurrent = mViewProvince.getCurrentItem();
        Provience province=provinceList.get(pCurrent);
        mCurrentProviceName = province.getProvienceName();
        mCurrentProviceCode = province.getProvienceCode();
        regionList = province.getRegions();
        // When a province has no regions, the region and city wheels keep their previous adapters,
        // but the current region and city are cleared so the previous ones are not saved with it.
        if(regionList!=null&&regionList.size()>0){
            mViewRegion.setViewAdapter(new ArrayWheelAdapter(this, regionList,2));
             // The saved region is matched by name on every rebuild, so it is reselected whenever
             // the new province contains it; otherwise nowposition2 stays at 0 after onChanged.
             if(defaultdata!=null&&!TextUtils.isEmpty(defaultdata.getRegionName()))
            {  	for(int j=0;j<regionList.size();j++) {
                if(regionList.get(j).getRegionName().equals(defaultdata.getRegionName())) {
                    nowposition2 =j; }
            }
            }
            mViewRegion.setCurrentItem(nowposition2);
            updateCitys();
        } else {
            mCurrentRegionName = "";
            mCurrentRegionCode = "";
            mCurrentCityName = "";
            mCurrentCityCode = "";
            cityList = null;
        }
    }

    /**
     * 根据当前的市，更新镇WheelView的信息
     */
    private void updateCitys() {
        int pCurrent = mViewRegion.getCurrentItem();
        // With no regions, only a log line is written and the city fields stay as they were.
        if(regionList==null||regionList.size()==0)
          System.out.println("丢失数据"+mViewRegion.getCurrentItem());
        else{
        Region region=regionList.get(pCurrent);
        mCurrentRegionName = region.getRegionName();
        mCurrentRegionCode = region.getRegionCode();
        cityList = region.getCity();
        if(cityList!=null&&cityList.size()>0){
            mViewCity.setViewAdapter(new ArrayWheelAdapter(this, cityList,3));
            if(defaultdata!=null&&!TextUtils.isEmpty(defaultdata.getCityLocationName())) {
                for (int k = 0; k < cityList.size(); k++) {
                    if (cityList.get(k).getCityLocationName().equals(defaultdata.getCityLocationName())) {
                        nowposition3 = k;
                    }
                }
            }
            mViewCity.setCurrentItem(nowposition3);
            // The city is taken from nowposition3, the restored or reset index, rather than read
            // back from the wheel.
            mCurrentCityName = cityList.get(nowposition3).getCityLocationName();
            mCurrentCityCode = cityList.get(nowposition3).getCityLocationCode();
        } else {
            mCurrentCityName = "";
            mCurrentCityCode = "";
        }
        }
    }

    /**
     * change事件策略
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

        // Province changes rebuild at once. Each region change queues its own message 300 ms
        // later, so quick scrolling runs updateCitys several times, each reading the wheel's
        // position at that moment.
        if (wheel == mViewProvince) {
             handler.sendEmptyMessage(5);
        } else if (wheel == mViewRegion) {

            handler.sendEmptyMessageDelayed(6, 300);
        } else if (wheel == mViewCity) {
            // The bounds check skips the update when the region had no cities and cityList was
            // cleared.
            if (cityList != null && newValue >= 0 && newValue < cityList.size()) {
                City c= cityList.get(newValue);
                mCurrentCityName = c.getCityLocationName();
                mCurrentCityCode = c.getCityLocationCode();
            }
            }
        // These resets run after every wheel change, including the city wheel, so later rebuilds
        // start at the first item unless the saved name matches.
        nowposition2 = 0;
        nowposition3 = 0;


    }

}
