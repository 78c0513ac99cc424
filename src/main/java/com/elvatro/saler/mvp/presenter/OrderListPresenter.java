/*
 * Builds filtered order queries for an order list screen and hands the results to a
 * GetOrderListView. Callers set the filter fields through the setters, then call one of the list
 * methods with a page number. Each list method copies the current field values into a POST form at
 * call time, so a setter only affects requests made after it runs. Every response goes through the
 * base presenter's handleUserError or handleError, and the view gets listSuccess or listNoMore
 * only when that check returns true. CategoryList, BrandList and ReverseOrderData fetch supporting
 * data and report through their own view callbacks.
 */
package com.elvatro.saler.mvp.presenter;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.Brand;
import com.elvatro.saler.model.Category;
import com.elvatro.saler.model.Order3;
import com.elvatro.saler.model.ReverseData;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.GetOrderListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;
import com.elvatro.saler.utils.CalendarUtil;
import com.elvatro.saler.utils.DateUtil;

import java.util.List;

/**
 * One instance holds the user's current filters across page loads, because every request method
 * reads the same fields rather than taking them as arguments.
 */
public class OrderListPresenter extends BasePresenter<GetOrderListView> {
    /**
     * orderStatus starts as an empty string and actionType as "cancel". The other filters start
     * null and are sent as they stand until a setter is called. orderStatus is sent only by
     * OrderBNewList and OrderBNewListBdm, and actionType only by the two Reverse*List methods.
     */
    private String orderStatus = "", skuCodes, productName, actionType = "cancel", brandIds, categoryIds;
    private String saleUserId;// 招商
    private String groupId;// 分组
    private String customerIds;// 分销商
    /**
     * The range defaults to the first day of the current month through today. It is computed once
     * when the presenter is constructed, so a long-lived instance keeps these values until
     * setStartDate or setEndDate is called.
     */
    private String startDate = DateUtil.DateToTimeStart(CalendarUtil.getFirstDayOfMonth());
    private String endDate = DateUtil.getCurrentDate();
    /**
     * Sent as mainOrderNumbers by the four main-order list methods; ReverseReturnList ignores it.
     */
    private String mainOrderNumbers;


    /**
     * Requests one page of main orders filtered by every field, including orderStatus, with a
     * fixed size of 20. ShowLoading is called before the request is sent.
     */
    public void OrderBNewList(User user, int page) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("bdIds", saleUserId);
        params.put("brandIds", brandIds);
        params.put("categoryIds", categoryIds);
        params.put("customerIds", customerIds);
        params.put("endDate", endDate);
        params.put("groupIds", groupId);
        params.put("mainOrderNumbers", mainOrderNumbers);
        params.put("orderStatus", orderStatus);
        params.put("page", page);
        params.put("size", "20");
        params.put("skuCodes", skuCodes);
        params.put("productName", productName);
        params.put("startDate", startDate);
        // The generic type matches the Callback, so data arrives typed as List<Order3>.
        OkGo.<LzyResponse<List<Order3>>>post("https://crm.shop.example/v0.2/ps_order/get_main_order_list").params(params).execute(new Callback<LzyResponse<List<Order3>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<Order3>>> response) {
                // The page reaches listSuccess only when handleUserError returns true; otherwise
                // the view gets nothing for this page.
                if (handleUserError(response)) {
                    mView.listSuccess(response.body().data);
                }
            }

            // handleError's result decides whether listNoMore fires; when it returns false the
            // view gets no list callback at all.
            @Override
            public void onError(Response<LzyResponse<List<Order3>>> response) {
                if (handleError(response)) {
                    mView.listNoMore();
                }
            }
        });
    }

    /**
     * Same request as OrderBNewList plus an is_bdm value passed through unchanged from the caller.
     * Keep the two parameter lists in step when a filter is added.
     */
    public void OrderBNewListBdm(User user, String isBdm, int page) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("bdIds", saleUserId);
        params.put("is_bdm", isBdm);
        params.put("brandIds", brandIds);
        params.put("categoryIds", categoryIds);
        params.put("customerIds", customerIds);
        params.put("endDate", endDate);
        params.put("groupIds", groupId);
        params.put("mainOrderNumbers", mainOrderNumbers);
        params.put("orderStatus", orderStatus);
        params.put("page", page);
        params.put("size", "20");
        params.put("skuCodes", skuCodes);
        params.put("productName", productName);
        params.put("startDate", startDate);
        OkGo.<LzyResponse<List<Order3>>>post("https://crm.shop.example/v0.2/ps_order/get_main_order_list").params(params).execute(new Callback<LzyResponse<List<Order3>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<Order3>>> response) {
                if (handleUserError(response)) {
                    mView.listSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<Order3>>> response) {
                if (handleError(response)) {
                    mView.listNoMore();
                }
            }
        });
    }

    /**
     * Queries the same endpoint as OrderBNewList but sends actionType (default "cancel") in place
     * of orderStatus, so the order-status filter has no effect here.
     */
    public void ReverseOrderList(User user, int page) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("bdIds", saleUserId);
        params.put("brandIds", brandIds);
        params.put("categoryIds", categoryIds);
        params.put("customerIds", customerIds);
        params.put("endDate", endDate);
        params.put("groupIds", groupId);
        params.put("mainOrderNumbers", mainOrderNumbers);
        params.put("actionType", actionType);
        params.put("page", page);
        params.put("size", "20");
        params.put("skuCodes", skuCodes);
        params.put("productName", productName);
        params.put("startDate", startDate);
        OkGo.<LzyResponse<List<Order3>>>post("https://crm.shop.example/v0.2/ps_order/get_main_order_list").params(params).execute(new Callback<LzyResponse<List<Order3>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<Order3>>> response) {
                if (handleUserError(response)) {
                    mView.listSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<Order3>>> response) {
                if (handleError(response)) {
                    mView.listNoMore();
                }
            }
        });
    }

    /**
     * The is_bdm variant of ReverseOrderList; its other parameters are identical.
     */
    public void ReverseOrderListBdm(User user, String isBdm, int page) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("bdIds", saleUserId);
        params.put("is_bdm", isBdm);
        params.put("brandIds", brandIds);
        params.put("categoryIds", categoryIds);
        params.put("customerIds", customerIds);
        params.put("endDate", endDate);
        params.put("groupIds", groupId);
        params.put("mainOrderNumbers", mainOrderNumbers);
        params.put("actionType", actionType);
        params.put("page", page);
        params.put("size", "20");
        params.put("skuCodes", skuCodes);
        params.put("productName", productName);
        params.put("startDate", startDate);
        OkGo.<LzyResponse<List<Order3>>>post("https://crm.shop.example/v0.2/ps_order/get_main_order_list").params(params).execute(new Callback<LzyResponse<List<Order3>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<Order3>>> response) {
                if (handleUserError(response)) {
                    mView.listSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<Order3>>> response) {
                if (handleError(response)) {
                    mView.listNoMore();
                }
            }
        });
    }


    /**
     * Sends only user_id and token. Unlike the list methods it does not call ShowLoading, and on
     * error it only calls handleError, so the view never gets listNoMore from this request.
     */
    public void ReverseOrderData(User user) {
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        OkGo.<LzyResponse<ReverseData>>post("https://crm.shop.example/v0.2/ps_order/get_return_order_list").params(params).execute(new Callback<LzyResponse<ReverseData>>() {
            @Override
            public void onSuccess(Response<LzyResponse<ReverseData>> response) {
                if (handleUserError(response)) {
                    mView.GetReverseOrderData(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<ReverseData>> response) {
                handleError(response);
            }
        });
    }

    /**
     * Loads after-sales records from a different endpoint with its own parameter names
     * (start_date, end_date, pagesize, keywords). Brand, category, customer, group and
     * order-number filters are not sent. aftersales_type, smi_id and status are fixed, and page is
     * sent as a string, so page 3 goes out as "3".
     */
    public void ReverseReturnList(User user, int page) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("aftersales_type", "1");
        params.put("start_date", startDate);
        params.put("end_date", endDate);
        params.put("pagesize", "20");
        params.put("smi_id", -1);
        params.put("page", "" + page);
        params.put("status", "2");
        // productName takes precedence over skuCodes for keywords. With productName "abc" and
        // skuCodes "X1", keywords is "abc". When both are empty or null, no keywords parameter is
        // added.
        if (!TextUtils.isEmpty(productName)) {
            params.put("keywords", productName);
        } else {
            if (!TextUtils.isEmpty(skuCodes)) {
                params.put("keywords", skuCodes);
            }
        }
        OkGo.<LzyResponse<List<Order3>>>post("https://crm.shop.example/v0.2/aftersales/get_record_list").params(params).execute(new Callback<LzyResponse<List<Order3>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<Order3>>> response) {
                if (handleUserError(response)) {
                    mView.listSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<Order3>>> response) {
                if (handleError(response)) {
                    mView.listNoMore();
                }
            }
        });
    }

    /**
     * Results go to GetCategoryList. Errors stop at handleError with no list callback.
     */
    public void CategoryList(User user, String categoryid) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("category_id", categoryid);
        OkGo.<LzyResponse<List<Category>>>post("https://crm.shop.example/v0.2/ps_product/get_category_list").params(params).execute(new Callback<LzyResponse<List<Category>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<Category>>> response) {
                if (handleUserError(response)) {
                    mView.GetCategoryList(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<Category>>> response) {
                handleError(response);
            }
        });
    }

    /**
     * kwd is passed through unchanged and is_area is always an empty string. Results go to
     * GetBrandList.
     */
    public void BrandList(User user, String kwd) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("kwd", kwd);
        params.put("is_area", "");
        OkGo.<LzyResponse<List<Brand>>>post("https://crm.shop.example/v0.2/ps_product/get_brands_list_next").params(params).execute(new Callback<LzyResponse<List<Brand>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<Brand>>> response) {
                if (handleUserError(response)) {
                    mView.GetBrandList(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<Brand>>> response) {
                handleError(response);
            }
        });
    }

    /**
     * Accessors for the filter fields. A setter only stores the value and sends nothing; the next
     * list call reads it.
     */
    public String getMainOrderNumbers() {
        return mainOrderNumbers;
    }

    public void setMainOrderNumbers(String mainOrderNumbers) {
        this.mainOrderNumbers = mainOrderNumbers;
    }

    public String getSaleUserId() {
        return saleUserId;
    }

    public void setSaleUserId(String saleUserId) {
        this.saleUserId = saleUserId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getCustomerIds() {
        return customerIds;
    }

    public void setCustomerIds(String customerIds) {
        this.customerIds = customerIds;
    }

    public String getBrandIds() {
        return brandIds;
    }

    public void setBrandIds(String brandIds) {
        this.brandIds = brandIds;
    }

    public String getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(String categoryIds) {
        this.categoryIds = categoryIds;
    }

    public String getSkuCodes() {
        return skuCodes;
    }

    public void setSkuCodes(String skuCodes) {
        this.skuCodes = skuCodes;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Returns startDate converted by DateUtil.ConverToDate3. If the conversion throws, the stack
     * trace is printed and the raw stored string is returned. The returned text can therefore
     * differ from what requests send, so passing it back into setStartDate may change the sent
     * format.
     */
    public String getStartDate() {
        String start = "";
        try {
            start = DateUtil.ConverToDate3(startDate);
        } catch (Exception e) {
            e.printStackTrace();
            start = startDate;
        }
        return start;
    }

    /**
     * The value is stored as given and later sent unchanged as startDate or start_date; its format
     * is not checked here.
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * Applies the same convert-or-fall-back steps as getStartDate to endDate.
     */
    public String getEndDate() {
        String end = "";
        try {
            end = DateUtil.ConverToDate3(endDate);
        } catch (Exception e) {
            e.printStackTrace();
            end = endDate;
        }
        return end;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getActionType() {
        return actionType;
    }

    /**
     * Only ReverseOrderList and ReverseOrderListBdm read this value.
     */
    public void setActionType(String actionType) {
        this.actionType = actionType;
    }
}
