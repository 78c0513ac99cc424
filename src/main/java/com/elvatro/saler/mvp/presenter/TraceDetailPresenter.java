/*
 * Sends store-tracking requests for a single store record and passes the server replies to a
 * TraceDetailView. Each public method runs the same steps: call ShowLoading, build an HttpParams
 * set that starts with the user's id and token, POST it with OkGo to one endpoint, then in the
 * callback pass either the reply's msg or its data to the view only when handleUserError returns
 * true. Failed calls go to handleError alone. Requests run asynchronously, so a method returns
 * before its view callback fires, and nothing here orders the replies of several calls made in a
 * row. The class has no fields of its own and relies on the mView reference from BasePresenter.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.Category;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.TraceDetailView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

/**
 * Each method is independent of the others and needs only a User carrying an id and token plus the
 * store identifiers for that call.
 */
public class TraceDetailPresenter extends BasePresenter<TraceDetailView> {

    /**
     * Posts the store type to set_store_type, with id sent as smi_id; on success only the server's
     * msg text, not any data, is passed to GetTraceType.
     */
    public void SetTraceType(User user, String id, String type) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("smi_id", id);
        params.put("type", type);
        OkGo.<LzyResponse<String>>post("https://sales-api.example/v0.2/ps_store/set_store_type").params(params).execute(new Callback<LzyResponse<String>>() {


            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                if (handleUserError(response)) {
                    mView.GetTraceType(response.body().msg);
                }
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                // On failure no view method of this presenter is called; whatever the user sees
                // comes from handleError in BasePresenter.
                handleError(response);
            }
        });
    }

    /**
     * Same flow as SetTraceType, but the value is sent under the nature key to set_store_nature;
     * the reply message still goes to GetTraceType, so the view receives both updates through one
     * callback.
     */
    public void SetTraceNature(User user, String id, String type) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("smi_id", id);
        params.put("nature", type);
        OkGo.<LzyResponse<String>>post("https://sales-api.example/v0.2/ps_store/set_store_nature").params(params).execute(new Callback<LzyResponse<String>>() {


            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                if (handleUserError(response)) {
                    mView.GetTraceType(response.body().msg);
                }
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                handleError(response);
            }
        });
    }


    /**
     * Sends the customer type and the sales volume range together in one request to
     * set_store_type_range; the reply message again goes to GetTraceType.
     */
    public void SetStoreTypeRange(User user, String id, String customer_type, String sales_volume_range) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("smi_id", id);
        params.put("sales_volume_range", sales_volume_range);
        params.put("customer_type", customer_type);


        OkGo.<LzyResponse<String>>post("https://sales-api.example/v0.2/ps_store/set_store_type_range").params(params).execute(new Callback<LzyResponse<String>>() {


            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                if (handleUserError(response)) {
                    mView.GetTraceType(response.body().msg);
                }
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                handleError(response);
            }
        });
    }

    /**
     * Loads the trace record for smi_id from salesTraceDetail and hands the parsed SaleTraceData
     * to GetTraceDetail without checking it for null.
     */
    public void SaleTraceDetail(User user, String smi_id) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("smi_id", smi_id);

        OkGo.<LzyResponse<SaleTraceData>>post("https://sales-api.example/v0.2/ps_store/salesTraceDetail").params(params).execute(new Callback<LzyResponse<SaleTraceData>>() {


            @Override
            public void onSuccess(Response<LzyResponse<SaleTraceData>> response) {
                if (handleUserError(response)) {
                    mView.GetTraceDetail(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<SaleTraceData>> response) {
                handleError(response);
            }
        });
    }


    /**
     * Asks get_category_list for the categories under category_id c_id for the store id; the list
     * in the reply data is passed to GetCategoryList as parsed.
     */
    public void GetCategoryList(User user, String id, String c_id) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("smi_id", id);
        params.put("category_id", c_id);

        OkGo.<LzyResponse<List<Category>>>post("https://sales-api.example/v0.2/ps_product/get_category_list").params(params).execute(new Callback<LzyResponse<List<Category>>>() {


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
     * Saves the store's category names and ids in one request; the store id goes under the key
     * smi. The reply is typed as a category list, but the success path does not read its body.
     */
    public void UpdateCnames(User user, String id, String c_names, String c_ids) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("smi", id);
        params.put("c_names", c_names);
        params.put("c_ids", c_ids);

        OkGo.<LzyResponse<List<Category>>>post("https://sales-api.example/v0.2/ps_store/update_cnames").params(params).execute(new Callback<LzyResponse<List<Category>>>() {


            @Override
            public void onSuccess(Response<LzyResponse<List<Category>>> response) {
                // The view gets names taken from the c_names argument captured by the callback,
                // not from the response. c_names must hold at least one character, because for ""
                // substring(0, -1) throws inside the callback; for "Tea,Snacks," the view receives
                // "Tea,Snacks".
                if (handleUserError(response)) {
                    // drop the trailing separator character
                    String prefix = c_names.substring(0, c_names.length() - 1);
                    mView.GetUpdateCnames(prefix);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<Category>>> response) {
                handleError(response);
            }
        });
    }

    /**
     * Posts the ids string to add_store and reports the reply message through GetonUntied, the
     * same view callback used by delstore, delsUser and salestraceBind, so the callback alone does
     * not tell the view which action finished.
     */
    public void Pickupusers(User user, String ids) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("ids", ids);


        OkGo.<LzyResponse<String>>post("https://sales-api.example/v0.2/ps_index/add_store").params(params).execute(new Callback<LzyResponse<String>>() {


            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                if (handleUserError(response)) {
                    mView.GetonUntied(response.body().msg);
                }
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                handleError(response);
            }
        });
    }

    /**
     * Counterpart of Pickupusers that posts the same ids parameter to del_store; only the endpoint
     * differs.
     */
    public void delstore(User user, String ids) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("ids", ids);


        OkGo.<LzyResponse<String>>post("https://sales-api.example/v0.2/ps_index/del_store").params(params).execute(new Callback<LzyResponse<String>>() {


            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                if (handleUserError(response)) {
                    mView.GetonUntied(response.body().msg);
                }
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                handleError(response);
            }
        });
    }

    /**
     * Posts smi_id with a remark_log text to salesTraceDel and reports the reply message through
     * GetonUntied.
     */
    public void delsUser(User user, String smi_id, String remark_log) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("smi_id", smi_id);
        params.put("remark_log", remark_log);


        OkGo.<LzyResponse<String>>post("https://sales-api.example/v0.2/ps_store/salesTraceDel").params(params).execute(new Callback<LzyResponse<String>>() {


            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                if (handleUserError(response)) {
                    mView.GetonUntied(response.body().msg);
                }
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                handleError(response);
            }
        });
    }

    /**
     * Takes the same parameters as delsUser but sends them to salesTraceBind; the two methods
     * differ only in endpoint.
     */
    public void salestraceBind(User user, String smi_id, String remark_log) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("smi_id", smi_id);
        params.put("remark_log", remark_log);


        OkGo.<LzyResponse<String>>post("https://sales-api.example/v0.2/ps_store/salesTraceBind").params(params).execute(new Callback<LzyResponse<String>>() {


            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                if (handleUserError(response)) {
                    mView.GetonUntied(response.body().msg);
                }
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                handleError(response);
            }
        });
    }

    /**
     * Loads a SaleTraceData for smi_id from store_info_min and delivers it through
     * GetTraceDetailPart rather than GetTraceDetail, so the view can tell the two loads apart by
     * which callback fires.
     */
    public void SaleTraceDetailPart(User user, String smi_id) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("smi_id", smi_id);

        OkGo.<LzyResponse<SaleTraceData>>post("https://sales-api.example/v0.2/ps_store/store_info_min").params(params).execute(new Callback<LzyResponse<SaleTraceData>>() {


            @Override
            public void onSuccess(Response<LzyResponse<SaleTraceData>> response) {
                if (handleUserError(response)) {
                    mView.GetTraceDetailPart(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<SaleTraceData>> response) {
                handleError(response);
            }
        });
    }
}
