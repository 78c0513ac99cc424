/*
 * Drives the feedback screens end to end under Robolectric against a local test server. Each step
 * sets the server's reply before the launch or click that sends a request, then takes that request
 * and checks its path, query or body, and finally checks the screen's text, its toast or where it
 * navigates. setUp stores a plain user with id 7 and token tk, which is where every appUserId=7
 * below comes from. List rows come from ROW, and detail screens from detail(status), whose status
 * chooses the revoke, resubmit or approval path. tearDown stops the server after each test.
 */
package com.elvatro.saler.feedback;

import static com.elvatro.saler.Routes.openSettled;
import static com.elvatro.saler.Routes.shown;
import static com.elvatro.saler.Routes.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elvatro.saler.R;
import com.elvatro.saler.TestServer;
import com.elvatro.saler.model.User;
import com.elvatro.saler.saleman.feedback.FeedbackHistoryDetailsActivity;
import com.elvatro.saler.saleman.feedback.FeedbackHistoryListActivity;
import com.elvatro.saler.saleman.feedback.FeedbackHomeActivity;
import com.elvatro.saler.saleman.feedback.FeedbackInferiorityListActivity;
import com.elvatro.saler.utils.CommonUtils;
import com.elvatro.saler.utils.MyTool;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/** Reporting a price-disadvantage product, tracking and revoking it, approving it. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobsTest {
    private TestServer server;
    /**
     * Both expected dates are computed from the system clock when the test instance is built, and
     * are compared with the startTime and endTime that the list request carries for the default
     * range.
     */
    private final String monthStart = CommonUtils.getSupportStartDayofMonth(CommonUtils.getSystemTime("yyyy"), CommonUtils.getSystemTime("MM"));
    private final String today = CommonUtils.getSystemTime("yyyy-MM-dd");

    @Before
    public void setUp() throws Exception {
        server = new TestServer().start();
        User user = new User();
        user.setId("7");
        user.setToken("tk");
        user.setOldid("7");
        user.setMname_true("Ann");
        user.setIs_manager("0");
        user.setIs_bdm("0");
        // Saved under the key "User" before any screen opens; the ids and token set here are the
        // values the requests below are checked for.
        MyTool.save(user, RuntimeEnvironment.getApplication(), "User");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private static String body(RecordedRequest request) {
        // Reads the body as UTF-8 text. Okio's readUtf8 consumes the buffer, so each recorded
        // request's body can be read this way only once.
        return request.getBody().readUtf8();
    }

    /** Taps the text shown under root as a finger would: its nearest view that listens for clicks. */
    private static void tap(View root, String text) {
        // Climbs from the text view to the first ancestor that has a click listener. A list row or
        // button container is clicked this way, rather than the bare text inside it.
        View view = withText(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    private static void pickRow(View window, int row) {
        // The list is filled only after its reply arrives, so the code waits until the adapter
        // exists and holds more than row items; for example, row 0 needs a count of at least 1.
        // The click carries only the position: the view is null and the id is 0.
        ListView list = window.findViewById(R.id.xListView);
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > row);
        list.performItemClick(null, row, 0);
    }

    /**
     * One list row for record f1 with status 0, which the tracking list shows as pending. Its
     * taskId t9 is what the approval list passes on to the task screen.
     */
    static final String ROW = "{\"id\":\"f1\",\"shopName\":\"Tea House\",\"commitTime\":\"2026-12-01\",\"brandName\":\"Gree\",\"status\":0,\"taskId\":\"t9\"}";

    /**
     * Detail JSON for record f1 with the given status. Status 0 gives the revoke button, and
     * status 1 gives the resubmit button with the reject reason "too vague" shown. The channel,
     * price type, month and image URLs here are what the resubmit test expects to be sent back
     * unchanged.
     */
    static String detail(int status) {
        return "{\"id\":\"f1\",\"commitTime\":\"2026-12-01\",\"shopName\":\"Tea House\",\"shopId\":\"12\",\"brandId\":\"b1\",\"brandName\":\"Gree\","
                + "\"categoryIds\":\"c1\",\"categoryName\":\"AC\",\"isSamefactory\":\"同厂\",\"purchaseChannel\":\"省代\",\"priceType\":\"平台\","
                + "\"purchaseTime\":\"2026-11\",\"skuUrl\":\"http://img.example/sku.png\",\"purchaseOrderUrl\":\"http://img.example/order.png\","
                + "\"otherUrl\":\"\",\"feedbackComment\":\"cheaper next door\",\"linkUrl\":\"\",\"status\":" + status + ",\"rejectReason\":\"too vague\"}";
    }

    /** Picks one image for the slot as the gallery would, and lets its upload answer with url. */
    private void pickImage(FeedbackHomeActivity form, int slot, String url) throws Exception {
        Thread.sleep(800); // the gallery ignores a second open within 800 ms, as a double tap
        form.findViewById(slot).performClick();
        // Clicking the slot starts the gallery for a result; that intent is kept so the result can
        // be delivered back to the same request.
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        LocalMedia media = new LocalMedia();
        // The compress path points at a real temporary file, so the picked media names a file that
        // exists.
        File file = File.createTempFile("pick", ".png");
        media.setCompressPath(file.getPath());
        // The upload reply is set before the result is delivered, because delivering the result is
        // what sends the upload request checked next.
        server.reply(200, "", "{\"url\":\"" + url + "\",\"imgId\":\"9\"}");
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(media))));
        assertEquals("/crm-api.example/v0.2/upload/uploadImg", server.take().getPath());
        // Lets the work queued by the upload reply finish before the caller picks the next image
        // or submits.
        TestServer.settle();
    }

    @Test
    public void reportAPriceDisadvantageProduct() throws Exception {
        // The shop lookup reply must be ready before the form opens, because the form asks for
        // shop 12, named by smi_id, while it starts.
        server.reply(200, "", "{\"smi\":\"12\",\"name\":\"Tea House\"}");
        FeedbackHomeActivity form = openSettled(FeedbackHomeActivity.class, new Intent().putExtra("smi_id", "12").putExtra("type", "bd").putExtra("isAdd", true));
        RecordedRequest shop = server.take();
        assertEquals("/sales-api.example/v0.2/ps_store/salesTraceDetail", shop.getPath());
        assertEquals("Tea House", ((TextView) form.findViewById(R.id.tv_feedbackHome_shopName)).getText().toString());

        server.reply(200, "", "[{\"id\":\"b1\",\"name\":\"Gree\"}]");
        form.findViewById(R.id.edt_feedbackHome_brandName).performClick();
        assertEquals("/crm.shop.example/v0.2/ps_product/get_brands_list_next", server.take().getPath());
        TestServer.settle();
        // The brand choices appear in the latest dialog. Row 0 picks Gree with id b1, which the
        // submit body must carry later.
        pickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 0);

        server.reply(200, "", "[{\"id\":\"c1\",\"c_name\":\"AC\"}]");
        form.findViewById(R.id.tv_feedbackHome_category).performClick();
        assertTrue(body(server.take()).contains("smi_id=12&category_id=0"));
        TestServer.settle();
        AlertDialog categories = ShadowAlertDialog.getLatestAlertDialog();
        // Picking c1 sends a follow-up request with category_id=c1. The empty array it gets back
        // leaves nothing further to choose, and confirm then keeps c1 and AC, as the submit body
        // later shows.
        server.reply(200, "", "[]");
        pickRow(categories.getWindow().getDecorView(), 0);
        assertTrue(body(server.take()).contains("category_id=c1"));
        TestServer.settle();
        categories.getWindow().findViewById(R.id.confirm).performClick();

        form.findViewById(R.id.tv_feedbackHome_data).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 10 is November. The submit body later carries
        // purchaseTime 2026-11, so only the year and month of this date are kept.
        date.updateDate(2026, 10, 5);
        date.onClick(date, DialogInterface.BUTTON_POSITIVE);
        pickImage(form, R.id.iv_feedbackHome_SKU, "http://img.example/sku.png");
        pickImage(form, R.id.iv_feedbackHome_order, "http://img.example/order.png");
        ((CheckBox) form.findViewById(R.id.cb_feedbackHome_brandFactory_shengdai)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.cb_feedbackHome_brandFactory_equal)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.cb_feedbackHome_brandFactory_platform)).setChecked(true);
        ((EditText) form.findViewById(R.id.edt_feedbackHome_content)).setText("cheaper next door");

        // A null data payload is enough for the form to toast success and finish, as asserted at
        // the end.
        server.reply(200, "", "null");
        form.findViewById(R.id.btn_feedbackHome_submit).performClick();
        RecordedRequest add = server.take();
        assertEquals("/feedback-api.example/rs-java/feedback/add", add.getPath());
        String sent = body(add);
        // Each expected JSON pair is matched as a substring, so field order in the body does not
        // matter. purchaseChannel is compared with the label of the ticked checkbox rather than
        // with a fixed string.
        for (String field : new String[]{"\"appUserId\":\"7\"", "\"brandId\":\"b1\"", "\"brandName\":\"Gree\"", "\"categoryIds\":\"c1\"", "\"categoryName\":\"AC\"",
                "\"isSamefactory\":\"同厂\"", "\"priceType\":\"平台\"", "\"purchaseChannel\":\"" + ((CheckBox) form.findViewById(R.id.cb_feedbackHome_brandFactory_shengdai)).getText() + "\"",
                "\"purchaseOrderUrl\":\"http://img.example/order.png\"", "\"purchaseTime\":\"2026-11\"", "\"shopId\":\"12\"", "\"shopName\":\"Tea House\"",
                "\"skuUrl\":\"http://img.example/sku.png\"", "\"feedbackComment\":\"cheaper next door\""}) {
            assertTrue(field + " in " + sent, sent.contains(field));
        }
        // The form finishes only after the add reply is handled, so the test waits for it instead
        // of checking at once.
        TestServer.await(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void trackMyReportsAndRevokeAPendingOne() throws Exception {
        server.reply(200, "", "{\"content\":[" + ROW + "]}");
        // The type "salesperson" opens the user's own reports. Its first request is myFeedback
        // with type 1 for the current month range and user 7.
        FeedbackInferiorityListActivity list = openSettled(FeedbackInferiorityListActivity.class, new Intent().putExtra("type", "salesperson"));
        RecordedRequest request = server.take();
        assertEquals("/feedback-api.example/rs-java/feedback/query/myFeedback", request.getRequestUrl().encodedPath());
        assertEquals(monthStart, request.getRequestUrl().queryParameter("startTime"));
        assertEquals(today, request.getRequestUrl().queryParameter("endTime"));
        assertEquals("1", request.getRequestUrl().queryParameter("type"));
        assertEquals("7", request.getRequestUrl().queryParameter("appUserId"));
        assertTrue(shown(list).contains("店铺名称:Tea House"));
        // ROW's status 0 is shown as this pending label.
        assertTrue(shown(list).contains("待审核"));
        tap(list.getWindow().getDecorView(), "店铺名称:Tea House");
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        // The detail screen is told which record to load through listDetailId, taken from the
        // row's id f1.
        assertEquals("f1", toDetail.getStringExtra("listDetailId"));

        server.reply(200, "", detail(0));
        // The intent the list started is reused, so the form opens exactly as the list would have
        // opened it.
        FeedbackHomeActivity record = openSettled(FeedbackHomeActivity.class, toDetail);
        assertEquals("/feedback-api.example/rs-java/feedback/app/query/detail/f1", server.take().getPath());
        assertEquals("Gree", ((TextView) record.findViewById(R.id.tv_feedBackHome_detail_feedBackBrand)).getText().toString());
        TextView revoke = record.findViewById(R.id.btn_feedbackHome_details_submit);
        // With status 0 the detail's submit button turns into revoke.
        assertEquals("撤销", revoke.getText().toString());
        server.reply(200, "", "null");
        revoke.performClick();
        RecordedRequest revoked = server.take();
        assertEquals("/feedback-api.example/rs-java/feedback/revoke/f1", revoked.getPath());
        // Revoke sends a form body holding only the user id; the record id f1 is in the path.
        assertEquals("appUserId=7", body(revoked));
        TestServer.await(record::isFinishing);
    }

    @Test
    public void managerApprovesAndRejectsFeedback() throws Exception {
        server.reply(200, "", "{\"content\":[" + ROW + "]}");
        // The type "administrators" lists items waiting for approval, so the myApproval request
        // filters on status 0.
        FeedbackHistoryListActivity list = openSettled(FeedbackHistoryListActivity.class, new Intent().putExtra("type", "administrators"));
        RecordedRequest request = server.take();
        assertEquals("/feedback-api.example/rs-java/feedback/query/myApproval", request.getRequestUrl().encodedPath());
        assertEquals("0", request.getRequestUrl().queryParameter("status"));
        assertEquals("7", request.getRequestUrl().queryParameter("appUserId"));
        assertTrue(shown(list).contains("店铺名称:Tea House"));
        tap(list.getWindow().getDecorView(), "店铺名称:Tea House");
        Intent toTask = shadowOf(list).getNextStartedActivity();
        assertEquals(FeedbackHistoryDetailsActivity.class.getName(), toTask.getComponent().getClassName());
        // The approval is keyed by the row's taskId t9, not by the record id.
        assertEquals("t9", toTask.getStringExtra("taskId"));

        server.reply(200, "", detail(0));
        FeedbackHistoryDetailsActivity task = openSettled(FeedbackHistoryDetailsActivity.class, toTask);
        assertEquals("/feedback-api.example/rs-java/feedback/app/query/detail/f1", server.take().getPath());
        assertEquals("cheaper next door", ((TextView) task.findViewById(R.id.tv_feedBackHistory_detail_contents)).getText().toString());
        server.reply(200, "", "{}");
        task.findViewById(R.id.btn_feedBackHistory_detail_submit).performClick();
        RecordedRequest approve = server.take();
        assertEquals("/feedback-api.example/rs-java/feedback/submit", approve.getPath());
        String approved = body(approve);
        // Approval posts JSON with type 1. The rejection below posts type 0 with the reason's id.
        assertTrue(approved, approved.contains("\"appUserId\":\"7\"") && approved.contains("\"taskId\":\"t9\"") && approved.contains("\"type\":\"1\""));
        TestServer.await(task::isFinishing);

        server.reply(200, "", detail(0));
        // The same intent opens a second task screen for the reject path; its detail request is
        // taken and not checked.
        FeedbackHistoryDetailsActivity reject = openSettled(FeedbackHistoryDetailsActivity.class, toTask);
        server.take();
        server.reply(200, "", "[{\"id\":\"r1\",\"reasonName\":\"Price checked\"},{\"id\":\"r2\",\"reasonName\":\"Other\"}]");
        reject.findViewById(R.id.btn_feedBackHistory_detail_reject).performClick();
        assertEquals("/feedback-api.example/rs-java/feedback/query/reason/1", server.take().getPath());
        TestServer.settle();
        Dialog reasons = ShadowDialog.getLatestDialog();
        // Confirming with no reason chosen is refused with a toast. The later take still finds the
        // rejection body, so no request went out here.
        tap(reasons.getWindow().getDecorView(), "确定");
        assertEquals("请选择驳回原因", ShadowToast.getTextOfLatestToast());
        ((RadioButton) withText(reasons.getWindow().getDecorView(), "Price checked")).setChecked(true);
        server.reply(200, "", "{}");
        tap(reasons.getWindow().getDecorView(), "确定");
        String rejected = body(server.take());
        // The reason is sent by its id r1, not by its shown name.
        assertTrue(rejected, rejected.contains("\"rejectReason\":\"r1\"") && rejected.contains("\"type\":\"0\""));
    }

    @Test
    public void incompleteReportsAreRefusedAndARejectedOneIsResubmitted() throws Exception {
        server.reply(200, "", "{\"smi\":\"12\",\"name\":\"Tea House\"}");
        FeedbackHomeActivity form = openSettled(FeedbackHomeActivity.class, new Intent().putExtra("smi_id", "12").putExtra("isAdd", true));
        server.take();
        // Submitting a form with nothing filled in is refused by the app itself with a toast.
        form.findViewById(R.id.btn_feedbackHome_submit).performClick();
        assertEquals("请填写必选项", ShadowToast.getTextOfLatestToast());
        TestServer.settle();
        // Settling first lets any queued send run; a count of 1 means only the shop lookup ever
        // reached the server.
        assertEquals(1, server.server.getRequestCount());

        server.reply(200, "", detail(1));
        // isAdd false with listDetailId f1 opens the stored record. listType 1 with detail status
        // 1 shows the resubmit button and the reject reason.
        FeedbackHomeActivity record = openSettled(FeedbackHomeActivity.class, new Intent().putExtra("isAdd", false).putExtra("listDetailId", "f1").putExtra("listType", 1));
        server.take();
        TextView resubmit = record.findViewById(R.id.btn_feedbackHome_submit);
        assertEquals("重新提交", resubmit.getText().toString());
        assertEquals("too vague", ((TextView) record.findViewById(R.id.tv_feedbackHome_reason)).getText().toString());
        // Ticking the online channel asks for its link before anything is sent.
        ((CheckBox) record.findViewById(R.id.cb_feedbackHome_brandFactory_wanggou)).setChecked(true);
        resubmit.performClick();
        assertEquals("请填写必选项", ShadowToast.getTextOfLatestToast());
        ((CheckBox) record.findViewById(R.id.cb_feedbackHome_brandFactory_wanggou)).setChecked(false);
        server.reply(200, "", "null");
        // With the online channel unticked again, the values loaded from detail(1) are complete.
        // Resubmit sends id f1 with the channel and sku URL carried over.
        resubmit.performClick();
        String sent = body(server.take());
        assertTrue(sent, sent.contains("\"id\":\"f1\"") && sent.contains("\"purchaseChannel\":\"省代\"") && sent.contains("\"skuUrl\":\"http://img.example/sku.png\""));
        TestServer.await(record::isFinishing);
    }

    @Test
    public void bdmSeesItsOwnAndCopiedFeedbackAndAnExpiredSessionGoesToLogin() throws Exception {
        server.reply(200, "", "{\"content\":[]}");
        // The type "bdm" opens on the own-feedback tab, which asks with type 1; the copied-to-me
        // tab asks with type 2.
        FeedbackHistoryListActivity list = openSettled(FeedbackHistoryListActivity.class, new Intent().putExtra("type", "bdm"));
        RecordedRequest mine = server.take();
        assertEquals("/feedback-api.example/rs-java/feedback/query/myFeedback", mine.getRequestUrl().encodedPath());
        assertEquals("1", mine.getRequestUrl().queryParameter("type"));
        // Status 5 rows show the completed label, which the await below looks for.
        server.reply(200, "", "{\"content\":[" + ROW.replace("\"status\":0", "\"status\":5") + "]}");
        tap(list.findViewById(R.id.tab_feedBack_history), "抄送我的");
        assertEquals("2", server.take().getRequestUrl().queryParameter("type"));
        TestServer.await(() -> shown(list).contains("已完成"));
        tap(list.getWindow().getDecorView(), "店铺名称:Tea House");
        Intent copied = shadowOf(list).getNextStartedActivity();
        assertEquals(FeedbackHomeActivity.class.getName(), copied.getComponent().getClassName());
        // Rows opened from the copied tab pass listType 2 to the form.
        assertEquals(2, copied.getIntExtra("listType", 0));

        // A 401 code on the next list reply sends the screen to login, checked once a start
        // appears, since it follows the reply.
        server.reply(401, "kicked", "null");
        tap(list.findViewById(R.id.tab_feedBack_history), "我的反馈");
        TestServer.await(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(com.elvatro.saler.user.LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
