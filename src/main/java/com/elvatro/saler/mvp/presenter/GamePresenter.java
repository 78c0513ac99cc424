/*
 * Builds a list of area groups that have sales and attaches a map position to each. areaRanking
 * fetches the ranking and keeps each group whose order_money is not "0" in the shared gamelist. It
 * then issues one GetLocation request per entry in that list. Each GetLocation reply copies lat
 * and lng from the group's first store onto every matching gamelist entry, so positions fill in
 * asynchronously and in any order. Nothing here notifies the view; callers read the list through
 * getGamelist.
 */
package com.elvatro.saler.mvp.presenter;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.loc.GameLocationActivity;
import com.elvatro.saler.model.GameData;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;
import com.elvatro.saler.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class GamePresenter extends BasePresenter<GameLocationActivity>{
    /**
     * Both callbacks share this list: areaRanking appends to it, and GetLocation updates entries
     * in place, reading the field when each reply arrives.
     */
    private List<GameData> gamelist = new ArrayList<>();
    private boolean loadstatus=false;

    public void areaRanking(User userInfo_tag){
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id",userInfo_tag.getId(),new boolean[0]);
        params.put("token",userInfo_tag.getToken(),new boolean[0]);
        params.put("to_group_id","1",new boolean[0]);
        params.put("date_type","1",new boolean[0]);
        params.put("order_type","0",new boolean[0]);
        params.put("select_type","1",new boolean[0]);
        params.put("type","2",new boolean[0]);
        // Both dates come from separate calls to DateUtil.getCurrentDate2, so start and end match
        // unless its result changes between the two calls.
        params.put("start_date", DateUtil.getCurrentDate2(),new boolean[0]);
        params.put("end_date", DateUtil.getCurrentDate2(),new boolean[0]);
        OkGo.<LzyResponse<List<GameData>>>post("https://crm.example/v0.2/ps_area_index/all_area_ranking")
                .params(params)
                .execute(new Callback<LzyResponse<List<GameData>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<GameData>>> response) {
                        if (handleUserError(response)) {
                            for (GameData data:response.body().data) {
                                // This is a string comparison: "0" is dropped, but a value such as
                                // "0.00" or "12.5" is kept.
                                if(!data.getOrder_money().equals("0")){
                                    gamelist.add(data);
                                }
                            }
                            // The loop covers every entry now in gamelist, including any left from
                            // an earlier areaRanking call, and sends one location request per
                            // entry.
                            for (GameData data:gamelist){
                                GetLocation(userInfo_tag, data.getGroup_id());
                            }
                        }
                    }

                    // A failed ranking leaves gamelist unchanged and starts no location requests.
                    @Override
                    public void onError(Response<LzyResponse<List<GameData>>> response) {
                    }
                });
    }

    // Uses the first store of the group as the group's position.
    public void GetLocation(User userInfo_tag,String group_id){
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", userInfo_tag.getId(), new boolean[0]);
        params.put("token", userInfo_tag.getToken(), new boolean[0]);
        params.put("group_id", group_id, new boolean[0]);
        params.put("sort_type", "1", new boolean[0]);
        params.put("sort_type_sc", "0", new boolean[0]);
        params.put("p", "1", new boolean[0]);
        // page_size 1 with p 1 returns at most one store, which becomes the group's position.
        params.put("page_size", "1", new boolean[0]);
        OkGo.<LzyResponse<List<SaleTraceData>>>post("https://crm.example/v0.2/ps_admin/store_manage")
                .params(params)
                .execute(new Callback<LzyResponse<List<SaleTraceData>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<SaleTraceData>>> response) {
                        // A group without stores gets an empty list and keeps no position.
                        if (handleUserError(response) && !response.body().data.isEmpty()) {
                            Log.e("tag", "onSuccess: ",null);
                            SaleTraceData glist = response.body().data.get(0);
                            for (GameData data:gamelist){
                                // Every entry with this group_id is updated, so duplicate groups
                                // in gamelist all get the same lat and lng.
                                if(data.getGroup_id().equals(group_id)){
                                    data.setLat(glist.getLat());
                                    data.setLng(glist.getLng());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<SaleTraceData>>> response) {
                        Log.e("tag", "onfail: ",null);

                    }
                });
    }

    public List<GameData> getGamelist() {
        return gamelist;
    }

    /**
     * This replaces the list reference; GetLocation replies that arrive later update entries in
     * the new list, not the old one.
     */
    public void setGamelist(List<GameData> gamelist) {
        this.gamelist = gamelist;
    }


}
