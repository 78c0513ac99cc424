/*
 * Loads the sales structure groups, and the salespeople of one group, for a GroupTextView.
 * GetNewGroupList fetches the group list, keeps it in groupNewList and forwards it to the view.
 * GetNewSalerList fetches the members of a chosen group for a given data type. Neither method
 * calls ShowLoading, and both send transport errors to handleError.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.GroupTextNew;
import com.elvatro.saler.model.SalerTextNew;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.GroupTextView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class GroupTextPresenter extends BasePresenter<GroupTextView> {
    /**
     * Starts as an empty list, so getGroupNewList returns non-null before the first successful
     * load; each success replaces the list rather than appending to it.
     */
    private List<GroupTextNew> groupNewList = new ArrayList<>();

    public void GetNewGroupList(User user){
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        OkGo.<LzyResponse<List<GroupTextNew>>>post("https://crm-api.example/v0.2/ps_index/get_structure_list").params(params).execute(new Callback<LzyResponse<List<GroupTextNew>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<GroupTextNew>>> response) {
                if(handleUserError(response)){
                    // The cache and the view receive the same list instance, so changes the view
                    // makes to it also show up through getGroupNewList.
                    groupNewList=response.body().data;
                    mView.GetGroupTextSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<GroupTextNew>>> response) {
                handleError(response);
            }
        });
    }

    /**
     * DATE is sent as data_type and groupCode as group_id, alongside the user's id and token.
     */
    public void GetNewSalerList(User user, String DATE,String groupCode){
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("data_type", DATE);
        params.put("group_id", groupCode);
        OkGo.<LzyResponse<List<SalerTextNew>>>post("https://crm-api.example/v0.2/ps_index/get_sales_of_group_id").params(params).execute(new Callback<LzyResponse<List<SalerTextNew>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<SalerTextNew>>> response) {
                if(handleUserError(response)){
                    mView.GetSalerTextSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<SalerTextNew>>> response) {
                handleError(response);
            }
        });
    }

    public List<GroupTextNew> getGroupNewList() {
        return groupNewList;
    }

    /**
     * Replaces the cached list directly; a later successful GetNewGroupList overwrites whatever is
     * set here.
     */
    public void setGroupNewList(List<GroupTextNew> groupNewList) {
        this.groupNewList = groupNewList;
    }
}
