/*
 * Holds the user's category, percent and brand picks and joins them into one submit string. Each
 * of the three request methods posts the user's id and token to the product service. When
 * handleUserError accepts the response, the returned Category list goes to the view. The caller
 * fills the fields through the setters and checks them with a check method before calling the
 * matching getSubmit method, since those methods cut characters off the names.
 */
package com.elvatro.saler.mvp.presenter;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.Category;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.SelectChannelBrandView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class SelectChannelBrandPresenter extends BasePresenter<SelectChannelBrandView> {

    private String CategoryId;
    private String BrandId;
    /**
     * Both brand strings start empty rather than null, so the first addBrandNameInput call appends
     * onto an empty string.
     */
    private String BrandName="";
    private String BrandNameInput="";
    /**
     * These three start as null; the check methods treat null the same as empty through
     * TextUtils.isEmpty.
     */
    private String cname1;
    private String cname2;
    private String percent;

    /**
     * Loads the categories under caId. Which view method receives the list depends on caId, so the
     * same endpoint fills two different lists in the view.
     */
    public void GetCategoryList(User user, final String caId) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id",user.getId());
        params.put("token",user.getToken());
        params.put("category_id",caId);
        OkGo.<LzyResponse<List<Category>>>post("https://crm.example/v0.2/ps_product/get_category_list")
                .params(params)
                .execute(new Callback<LzyResponse<List<Category>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<Category>>> response) {
                        if (handleUserError(response)){
                            // caId "0" sends the result to GetCategoryList1 and any other id to
                            // GetCategoryList2. caId must not be null, because equals is called on
                            // it.
                            if (caId.equals("0")){
                                mView.GetCategoryList1(response.body().data);
                            }else{
                                mView.GetCategoryList2(response.body().data);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<Category>>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Same request as GetCategoryList, but the result always goes to GetCategoryList1, so a
     * non-"0" id here refills that list rather than GetCategoryList2.
     */
    public void GetCategoryNewList(User user, final String categoryId) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id",user.getId());
        params.put("token",user.getToken());
        params.put("category_id",categoryId);
        OkGo.<LzyResponse<List<Category>>>post("https://crm.example/v0.2/ps_product/get_category_list")
                .params(params)
                .execute(new Callback<LzyResponse<List<Category>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<Category>>> response) {
                        if (handleUserError(response)){
                            mView.GetCategoryList1(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<Category>>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Searches brands by keyword on a separate endpoint and hands the Category list to
     * GetBrandList; is_area is always sent with an empty value.
     */
    public void BrandList(User user, String keyword) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id",user.getId());
        params.put("token",user.getToken());
        params.put("kwd",keyword);
        params.put("is_area","");
        OkGo.<LzyResponse<List<Category>>>post("https://crm.example/v0.2/ps_product/get_brands_list_next")
                .params(params)
                .execute(new Callback<LzyResponse<List<Category>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<Category>>> response) {
                        if (handleUserError(response)){
                            mView.GetBrandList(response.body().data);
                        }

                    }

                    @Override
                    public void onError(Response<LzyResponse<List<Category>>> response) {
                        handleError(response);
                    }
                });
    }


    /**
     * True only when both category names, the percent and at least one brand string are non-empty.
     * getSubmitString depends on this, because it cuts the last character of cname2 and would
     * throw on an empty or null value.
     */
    public boolean checkSubmitString()
    {
        return (!TextUtils.isEmpty(cname1) && !TextUtils.isEmpty(cname2) && !TextUtils.isEmpty(percent) &&
               ( !TextUtils.isEmpty(BrandName) || !TextUtils.isEmpty(BrandNameInput)));
    }

    public boolean checkSubmitStringWithoutPercent()
    {
        return (!TextUtils.isEmpty(cname1) && !TextUtils.isEmpty(cname2) &&
                ( !TextUtils.isEmpty(BrandName) || !TextUtils.isEmpty(BrandNameInput)));
    }

    /**
     * Looser rule: only cname1 and one brand string are needed, so cname2 may be empty, which
     * getSubmitStringWithoutPercent handles with an empty middle part.
     */
    public boolean checkSubmitInputStringWithoutPercent()
    {
        return (!TextUtils.isEmpty(cname1) && ( !TextUtils.isEmpty(BrandName) || !TextUtils.isEmpty(BrandNameInput)));
    }

    /**
     * Builds cname1-percent%-cname2-brand. For example, cname1 "A", percent "30", cname2 "B," and
     * BrandName "X," with an empty BrandNameInput give "A-30%-B-X".
     */
    public String getSubmitString()
    {
        String rStr="";
        // the accumulated names end with a separator character, which is cut off here
        rStr=cname1+"-"+percent+"%-"+cname2.substring(0,cname2.length()-1)+"-";
        // With both brand strings set, BrandName keeps its trailing separator, which then divides
        // it from the typed text. Only BrandNameInput loses its last character, so "X," and "Y,"
        // give "X,Y".
        if(!TextUtils.isEmpty(BrandName)&& !TextUtils.isEmpty(BrandNameInput))
        {
            rStr=rStr+BrandName+BrandNameInput.substring(0,BrandNameInput.length()-1);
        }
        else{
            if(!TextUtils.isEmpty(BrandName))
                rStr=rStr+BrandName.substring(0,BrandName.length()-1);
            else if(!TextUtils.isEmpty(BrandNameInput))
                rStr=rStr+BrandNameInput.substring(0,BrandNameInput.length()-1);
        }
        return rStr;
    }

    /**
     * Same dash-joined layout with no percent, and unlike getSubmitString it keeps cname2 whole;
     * the brand part is trimmed the same way.
     */
    public String getSubmitStringWithoutPercent()
    {
        String rStr="";
        if(!TextUtils.isEmpty(cname2)) {
            rStr = cname1 + "-" + cname2 + "-";
        }
        else{
            // An empty or null cname2 leaves an empty middle part; for example, cname1 "A" with
            // BrandName "X," gives "A--X".
            rStr = cname1 + "-" + "-";
        }

        if(!TextUtils.isEmpty(BrandName)&& !TextUtils.isEmpty(BrandNameInput))
        {
            rStr=rStr+BrandName+BrandNameInput.substring(0,BrandNameInput.length()-1);
        }
        else{
            if(!TextUtils.isEmpty(BrandName))
                rStr=rStr+BrandName.substring(0,BrandName.length()-1);
            else if(!TextUtils.isEmpty(BrandNameInput))
                rStr=rStr+BrandNameInput.substring(0,BrandNameInput.length()-1);
        }
        return rStr;
    }


    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public String getBrandNameInput() {
        return BrandNameInput;
    }

    public void setBrandNameInput(String brandNameInput) {
        BrandNameInput = brandNameInput;
    }

    /**
     * Appends to the stored text instead of replacing it; use setBrandNameInput to replace or
     * clear it.
     */
    public void addBrandNameInput(String brandNameInput) {
        BrandNameInput = BrandNameInput+brandNameInput;
    }
    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getCname1() {
        return cname1;
    }

    public void setCname1(String cname1) {
        this.cname1 = cname1;
    }

    public String getCname2() {
        return cname2;
    }

    public void setCname2(String cname2) {
        this.cname2 = cname2;
    }

}
