/*
 * Fetches sales rankings for a RankListActivity and trims the rows the list shows according to the
 * viewer's role and area setting. rankList, groupRankList and areaRanking each post the user's id
 * and token, the chosen filters and any start and end dates held here. On success they hand the
 * result to the view, passing the list rows through changeSize or changeSizeForAreaRank. Role
 * type, area type, group id and the show-all-area flag are set by callers and read by those
 * trimming methods when a response arrives, so they should be set before the request returns.
 * getPortrait loads the portrait list once, keeps it in this presenter and reuses it on later
 * calls.
 */
package com.elvatro.saler.mvp.presenter;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.manager.RankListActivity;
import com.elvatro.saler.model.Portrait;
import com.elvatro.saler.model.SaleRank;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;
import com.elvatro.saler.utils.CalendarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RankListPresenter extends BasePresenter<RankListActivity> {

    /**
     * Cached after the first accepted portrait response. While it is null, getPortrait asks the
     * server; after that it only matches ids locally.
     */
    private List<Portrait> portraitList;
    /**
     * Role code read by both trimming methods. In changeSize, roles 0 and 1 keep the full list,
     * while role 2 and higher values can cut it down.
     */
    private int roleType = 0;
    /**
     * Area code that the trimming methods combine with roleType to choose a top-N cut, a halving,
     * the full list or only the viewer's own group.
     */
    private int areaType = 0;
    /**
     * Optional date bounds. A null or empty value leaves start_date or end_date out of all three
     * ranking requests.
     */
    String startDate;
    String endDate;
    /**
     * Compared with each row's group id by getOnlySelf, and set only together with roleType.
     */
    private String groupId = "";
    /**
     * While true, changeSizeForAreaRank returns the area list untouched, whatever the role.
     */
    private boolean isShowAllArea = true;

    /**
     * The whole SaleRank goes to showData. Only when the user list has more than three entries are
     * the rows from index 3 on trimmed by changeSize and sent to listSuccess, so with three or
     * fewer entries listSuccess is not called.
     */
    public void rankList(User user, int search_type, int date_type, int sort) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("type", search_type);
        params.put("date_type", date_type);
        params.put("order_type", sort);
        if (!TextUtils.isEmpty(startDate))
            params.put("start_date", startDate);
        if (!TextUtils.isEmpty(endDate))
            params.put("end_date", endDate);
        OkGo.<LzyResponse<SaleRank>>post("https://crm.vendor.example/v0.2/ps_index/all_sale_ranking")
                .params(params)
                .execute(new Callback<LzyResponse<SaleRank>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<SaleRank>> response) {
                        if (handleUserError(response)) {
                            mView.showData(response.body().data);
                            List<SaleRank.UserListBean> userListBeans = response.body().data.getUser_list();
                            if (userListBeans != null && userListBeans.size() > 3) {
                                // subList is a view over the response list. For example, 10 users
                                // give indices 3 to 9, which is seven rows before trimming.
                                mView.listSuccess(changeSize(userListBeans.subList(3, userListBeans.size())));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<SaleRank>> response) {
                        if (handleError(response)) {
                            // listNoMore runs only when handleError returns true.
                            mView.listNoMore();
                        }
                    }
                });
    }

    /**
     * Same flow as rankList, with group_id and select_type added and a group-level endpoint.
     */
    public void groupRankList(User user, int search_type, int group_id, int date_type, int sort, int select_type) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("type", search_type);
        params.put("group_id", group_id);
        params.put("date_type", date_type);
        params.put("order_type", sort);
        params.put("select_type", select_type);
        if (!TextUtils.isEmpty(startDate))
            params.put("start_date", startDate);
        if (!TextUtils.isEmpty(endDate))
            params.put("end_date", endDate);
        OkGo.<LzyResponse<SaleRank>>post("https://crm.vendor.example/v0.2/ps_index/group_all_sale_ranking")
                .params(params)
                .execute(new Callback<LzyResponse<SaleRank>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<SaleRank>> response) {
                        if (handleUserError(response)) {
                            mView.showData(response.body().data);
                            List<SaleRank.UserListBean> userListBeans = response.body().data.getUser_list();
                            if (userListBeans != null && userListBeans.size() > 3) {
                                mView.listSuccess(changeSize(userListBeans.subList(3, userListBeans.size())));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<SaleRank>> response) {
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }
                });
    }

    /**
     * This response is a bare list of rows rather than a SaleRank. The whole list goes through
     * changeSizeForAreaRank with no rows skipped, and showTop3(false) is sent on success and on a
     * handled error alike.
     */
    public void areaRanking(User user, int group_id, int date_type, int sort, int select_type, int search_type) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        // The group id goes out under to_group_id here, not group_id as in groupRankList.
        params.put("to_group_id", group_id);
        params.put("date_type", date_type);
        params.put("order_type", sort);
        params.put("select_type", select_type);
        params.put("type", search_type);
        if (!TextUtils.isEmpty(startDate))
            params.put("start_date", startDate);
        if (!TextUtils.isEmpty(endDate))
            params.put("end_date", endDate);
        String url;
        if(search_type == 1) {  //search_type == 1 代表大区经理排行
            url = "https://crm.vendor.example/v0.2/ps_bdm/all_bdm_ranking";
        }else{
            url = "https://crm.vendor.example/v0.2/ps_area_index/all_area_ranking";
        }
        OkGo.<LzyResponse<List<SaleRank.UserListBean>>>post(url)
                .params(params)
                .execute(new Callback<LzyResponse<List<SaleRank.UserListBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<SaleRank.UserListBean>>> response) {
                        if (handleUserError(response)) {
                            List<SaleRank.UserListBean> data = response.body().data;
                            mView.showTop3(false);
                            mView.listSuccess(changeSizeForAreaRank(data));
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<SaleRank.UserListBean>>> response) {
                        if (handleError(response)) {
                            mView.showTop3(false);
                        }
                    }
                });
    }

    /**
     * Positions in id_list become the view's image indices. A cached list sets images at once with
     * no request; otherwise the list is fetched, stored and then matched.
     */
    public void getPortrait(User user, final List<String> id_list) {
        if (portraitList != null) {
            setImage(id_list);
        } else {
            HttpParams params = new HttpParams();
            params.put("user_id", user.getId());
            params.put("token", user.getToken());
            OkGo.<LzyResponse<List<Portrait>>>post("https://crm.vendor.example/v0.2/ps_index/get_sale_img")
                    .params(params)
                    .execute(new Callback<LzyResponse<List<Portrait>>>() {
                        @Override
                        public void onSuccess(Response<LzyResponse<List<Portrait>>> response) {
                            if (handleUserError(response)) {
                                portraitList = response.body().data;
                                setImage(id_list);
                            }
                        }

                        @Override
                        public void onError(Response<LzyResponse<List<Portrait>>> response) {
                            if (handleError(response)) {
                                mView.listNoMore();
                            }
                        }
                    });
        }
    }

    /**
     * For each position i, every cached portrait whose user id equals id_list.get(i) triggers
     * setImg(i, pic). Ids with no portrait leave their slot untouched.
     */
    private void setImage(List<String> id_list) {
        for (int i = 0; i < id_list.size(); i++) {
            for (Portrait portrait : portraitList) {
                if (id_list.get(i).equals(portrait.getUser_id())) {
                    mView.setImg(i, portrait.getPic());
                }
            }
        }
    }

    //根据角色和可见大区改变列表展现的值
    public List<SaleRank.UserListBean> changeSizeForAreaRank(List<SaleRank.UserListBean> data) {
        // The show-all flag overrides every role and area rule below.
        if (isShowAllArea) return data;
        switch (roleType) {
            case 0:
                break;
            case 1:
                // Role 1 keeps everything for area 0 and only the own group for any other area.
                if (areaType != 0) {
                    data = getOnlySelf(data);
                }
                break;
            case 2:
                // Role 2 example: five rows with area 0 return the first three. Area 1 keeps all
                // rows, and any other area keeps only the own group.
                if (areaType == 0 && data.size() > 3) {  //只展示前三
                    return data.subList(0, 3);
                }
                if (areaType == 0 || areaType == 1) {
                    return data;
                }
                return getOnlySelf(data);
            case 3:
                // Role 3 caps areas 0 and 1 at five rows, keeps all rows for area 2 and keeps only
                // the own group for any other area.
                switch (areaType) {
                    case 0:
                    case 1:
                        if (data.size() > 5) {    //只展示前五
                            return data.subList(0, 5);
                        }
                        return data;
                    case 2:
                        return data;
                    default:
                        return getOnlySelf(data);
                }
            default:
                // For roles outside 0 to 3, areas 0 and 1 cap at ten rows and area 2 keeps the
                // first half rounded down. Any other area reaches the final return unchanged.
                switch (areaType) {
                    case 0:
                    case 1:
                        if (data.size() > 10) {
                            return data.subList(0, 10);
                        }
                        return data;
                    case 2:
                        // Integer division: 9 rows give subList(0, 4), and a single row gives an
                        // empty list.
                        return data.subList(0, data.size() / 2);
                }
                break;
        }
        return data;
    }

    // 根据角色和可见大区改变列表展现的值
    public List<SaleRank.UserListBean> changeSize(List<SaleRank.UserListBean> data) {
        // Receives the rows after the top three. Roles 0 and 1 see all of them.
        switch (roleType) {
            case 0:
            case 1:
                return data;
            case 2:
                switch (areaType) {
                    case 0:
                    case 1:
                        // Role 2 with area 0 or 1 caps at seven rows; for example, 12 rows become
                        // 7. Every other area returns the list as is.
                        if (data.size() > 7) {
                            data = data.subList(0, 7);
                        }
                        return data;
                    case 2:
                        return data;
                    default:
                        return data;
                }
            default:
                // For other roles, area 2 keeps the first half; for example, 7 rows give 3. Areas
                // outside 0 to 2 reach the final return unchanged.
                switch (areaType) {
                    case 0:
                    case 1:
                        if (data.size() > 7) {  //只展示前七
                            return data.subList(0, 7);
                        }
                        return data;
                    case 2:
                        return data.subList(0, data.size() / 2);
                }
                break;
        }
        return data;
    }

    //只保留本组的数据
    private List<SaleRank.UserListBean> getOnlySelf(List<SaleRank.UserListBean> data) {
        // Builds a new list rather than a view and keeps the input order. When no row matches, the
        // result is empty.
        List<SaleRank.UserListBean> userListBeans = new ArrayList<>();
        for (SaleRank.UserListBean userListBean : data) {
            // Each row's group id is the receiver of equals, so every row needs a non-null group
            // id.
            if (userListBean.getGroup_id().equals(groupId)) {
                userListBeans.add(userListBean);
            }
        }
        return userListBeans;
    }

    public int getRoleType() {
        return roleType;
    }

    /**
     * Role and group are set together because getOnlySelf needs the group whenever the role leads
     * to own-group filtering.
     */
    public void setRoleType(int roleType, String groupId) {
        this.roleType = roleType;
        this.groupId = groupId;
    }

    public int getAreaType() {
        return areaType;
    }

    public void setAreaType(int areaType) {
        this.areaType = areaType;
    }

    public String getStartDate() {
        return startDate;
    }

    /**
     * A seven-character start date is parsed with the yyyy-MM pattern, that is, a year and month
     * only. Any other length goes through the one-argument strToDate. startDate must be set before
     * this call.
     */
    public Calendar getStartCalendar() {
        Calendar cal = Calendar.getInstance();
        if (startDate.length() == 7) {
            cal.setTime(CalendarUtil.strToDate(startDate, "yyyy-MM"));
        } else {
            cal.setTime(CalendarUtil.strToDate(startDate));
        }
        return cal;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public Calendar getEndCalendar() {
        Calendar cal = Calendar.getInstance();
        // There is no month-only case here; endDate always goes through the one-argument
        // strToDate.
        cal.setTime(CalendarUtil.strToDate(endDate));
        return cal;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public List<Portrait> getPortraitList() {
        return portraitList;
    }

    public boolean isShowAllArea() {
        return isShowAllArea;
    }

    public void setShowAllArea(boolean showAllArea) {
        isShowAllArea = showAllArea;
    }
}
