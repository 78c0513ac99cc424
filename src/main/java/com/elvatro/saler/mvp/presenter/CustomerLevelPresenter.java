/*
 * Builds the customer-level table. getCustomerLevelList posts the user's id, token and the public
 * group_id, then turns the reply's levelData into five rows for a BaseMvpListView. Rows A to D
 * each hold two ratios computed through MyTool from that level's string counts. A fifth row named
 * 全部 carries the reply's overall averages. On success the list goes to listSuccess in that order;
 * on failure listNoMore is called when handleError returns true. group_id is read at call time, so
 * set it before calling.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.CustomerLevelBean;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;
import com.elvatro.saler.utils.MyTool;

import java.util.ArrayList;
import java.util.List;

public class CustomerLevelPresenter extends BasePresenter<BaseMvpListView<CustomerLevelBean.LevelDataDTO.ADTO>> {
    /**
     * Sent as group_id on every request; it starts empty and callers assign it directly.
     */
    public String group_id = "";


    /**
     * Unlike the other request methods in these presenters, this one does not call ShowLoading.
     */
    public void getCustomerLevelList(User user) {
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("group_id", group_id);
        ((PostRequest) OkGo.post("https://crm.example/v0.2/ps_index/all_area_checkin_report")
                .params(params))
                .execute(new Callback<LzyResponse<CustomerLevelBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CustomerLevelBean>> response) {

                        // A false handleUserError result stops here, so no rows are built and the
                        // view is not called.
                        if (!handleUserError(response)) return;
                        // The rows are rebuilt from scratch on each reply. The ADTO type that
                        // holds the server's per-level counts is reused to carry the computed
                        // display strings.
                        List<CustomerLevelBean.LevelDataDTO.ADTO> data = new ArrayList<>();
                        CustomerLevelBean.LevelDataDTO.ADTO aDTO = new CustomerLevelBean.LevelDataDTO.ADTO();
                        // userCountUn is the divisor for both values below. The check matches only
                        // the exact string "0", and userCountUn must be non-null because equals is
                        // called on it.
                        if (!response.body().data.getLevelData().getA().getUserCountUn().equals("0")) {
                            // The row's userCount slot receives get2double(payCount) divided by
                            // get2double(userCountUn), turned into a string and formatted by
                            // get2doubleStrPecent. For example, if get2double yields 3.0 and 4.0,
                            // the string "0.75" is passed on.
                            aDTO.setUserCount("" + MyTool.get2doubleStrPecent(String.valueOf(
                                    MyTool.get2double(response.body().data.getLevelData().getA().getPayCount()) /
                                            MyTool.get2double(response.body().data.getLevelData().getA().getUserCountUn()))));

                            // The payCount slot receives userCount divided by userCountUn. The
                            // quotient's string form goes back through get2double before
                            // String.valueOf produces the stored text.
                            aDTO.setPayCount(String.valueOf(MyTool.
                                    get2double("" + (MyTool.get2double(response.body().data.getLevelData().getA().getUserCount())
                                            / MyTool.get2double(response.body().data.getLevelData().getA().getUserCountUn())))));
                        } else {
                            // With a "0" divisor both slots get fixed display strings instead of
                            // computed ratios.
                            aDTO.setUserCount("0.00%");
                            aDTO.setPayCount("0.00");
                        }
                        aDTO.setName("A");
                        data.add(aDTO);
                        // Levels B, C and D below repeat the A steps on their own levelData
                        // entries.
                        CustomerLevelBean.LevelDataDTO.ADTO bDTO = new CustomerLevelBean.LevelDataDTO.ADTO();
                        if (!response.body().data.getLevelData().getB().getUserCountUn().equals("0")) {
                            bDTO.setUserCount("" + MyTool.get2doubleStrPecent(String.valueOf(
                                    MyTool.get2double(response.body().data.getLevelData().getB().getPayCount()) /
                                            MyTool.get2double(response.body().data.getLevelData().getB().getUserCountUn()))));

                            bDTO.setPayCount(String.valueOf(MyTool.
                                    get2double("" + (MyTool.get2double(response.body().data.getLevelData().getB().getUserCount())
                                            / MyTool.get2double(response.body().data.getLevelData().getB().getUserCountUn())))));
                        } else {
                            bDTO.setUserCount("0.00%");
                            bDTO.setPayCount("0.00");
                        }
                        bDTO.setName("B");
                        data.add(bDTO);
                        CustomerLevelBean.LevelDataDTO.ADTO cDTO = new CustomerLevelBean.LevelDataDTO.ADTO();
                        if (!response.body().data.getLevelData().getC().getUserCountUn().equals("0")) {
                            cDTO.setUserCount("" + MyTool.get2doubleStrPecent(String.valueOf(
                                    MyTool.get2double(response.body().data.getLevelData().getC().getPayCount()) /
                                            MyTool.get2double(response.body().data.getLevelData().getC().getUserCountUn()))));

                            cDTO.setPayCount(String.valueOf(MyTool.
                                    get2double("" + (MyTool.get2double(response.body().data.getLevelData().getC().getUserCount())
                                            / MyTool.get2double(response.body().data.getLevelData().getC().getUserCountUn())))));
                        } else {
                            cDTO.setUserCount("0.00%");
                            cDTO.setPayCount("0.00");
                        }
                        cDTO.setName("C");
                        data.add(cDTO);
                        CustomerLevelBean.LevelDataDTO.ADTO dDTO = new CustomerLevelBean.LevelDataDTO.ADTO();
                        if (!response.body().data.getLevelData().getD().getUserCountUn().equals("0")) {
                            dDTO.setUserCount("" + MyTool.get2doubleStrPecent(String.valueOf(
                                    MyTool.get2double(response.body().data.getLevelData().getD().getPayCount()) /
                                            MyTool.get2double(response.body().data.getLevelData().getD().getUserCountUn()))));

                            dDTO.setPayCount(String.valueOf(MyTool.
                                    get2double("" + (MyTool.get2double(response.body().data.getLevelData().getD().getUserCount())
                                            / MyTool.get2double(response.body().data.getLevelData().getD().getUserCountUn())))));
                        } else {
                            dDTO.setUserCount("0.00%");
                            dDTO.setPayCount("0.00");
                        }
                        dDTO.setName("D");
                        data.add(dDTO);
                        CustomerLevelBean.LevelDataDTO.ADTO aDTO1 = new CustomerLevelBean.LevelDataDTO.ADTO();
                        // The 全部 row is not computed from A to D. It copies allAgvCount into
                        // payCount as it is and formats allAgvPay into userCount through
                        // get2doubleStrPecent.
                        aDTO1.setPayCount(response.body().data.getAllAgvCount());
                        aDTO1.setUserCount(MyTool.get2doubleStrPecent(response.body().data.getAllAgvPay()));
                        aDTO1.setName("全部");
                        data.add(aDTO1);
                        // On this path the view receives five rows, ordered A, B, C, D, 全部.
                        mView.listSuccess(data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<CustomerLevelBean>> response) {
                        // listNoMore is called only when handleError returns true.
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }
                });
    }
}
