/*
 * Drives the company message screens and the opinion feedback screens end to end under
 * Robolectric, with their network calls answered by a local test server through canned replies
 * registered on Routes. Each test saves a user, registers replies for the paths it expects, clicks
 * through the real views, then takes the recorded requests to check their query or form fields and
 * waits for the rendered text. The helpers next and write chain one screen into the next and fill
 * the shared input dialog. Replies are registered before the launch or click that triggers the
 * request, since screens load as soon as they open.
 */
package com.elvatro.saler.messages;

import static com.elvatro.saler.Routes.form;
import static com.elvatro.saler.Routes.open;
import static com.elvatro.saler.Routes.started;
import static com.elvatro.saler.Routes.row;
import static com.elvatro.saler.Routes.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatro.saler.MainActivity;
import com.elvatro.saler.R;
import com.elvatro.saler.Routes;
import com.elvatro.saler.TestServer;
import com.elvatro.saler.manager.ZoomImageActivity;
import com.elvatro.saler.manager.duang.DuangFeedbackActivity;
import com.elvatro.saler.manager.duang.DuangFeedbackInsertActivity;
import com.elvatro.saler.manager.duang.DuangFeedbackListActivity;
import com.elvatro.saler.manager.duang.DuangMessageInsertActivity;
import com.elvatro.saler.manager.duang.DuangMessageListActivity;
import com.elvatro.saler.manager.duang.PDFActivity;
import com.elvatro.saler.model.User;
import com.elvatro.saler.user.LoginActivity;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.utils.view.PicsSelector.PicsSelectorLayout2;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

/** Company messages and opinion feedback with photos, answered by the test server. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    /**
     * One list row: with evenConfirmed 1 and confirmStatus 0 the list renders it with the 未完成
     * label checked after the first load.
     */
    static final String MESSAGE = "{\"id\":\"m1\",\"title\":\"Price update\",\"typeName\":\"Notice\",\"pushTime\":\"2026-12-01\",\"evenConfirmed\":\"1\",\"confirmStatus\":\"0\"}";
    /**
     * Detail reply: the counts 3 and 1 render as 赞(3) and 踩(1), and praiseOrDespise 0 is the
     * starting vote from which a like tap sends 1. Confirm status 0 with evenConfirmed 1 shows the
     * confirm button text. The attachment name and first URL feed the PDF screen, and the image
     * list feeds the photo row.
     */
    static final String DETAIL = "{\"title\":\"Price update\",\"typeName\":\"Notice\",\"content\":\"Prices rise Monday\",\"evenConfirmed\":\"1\",\"confirmStatus\":0,"
            + "\"accessoryName\":\"terms.pdf\",\"accessoryUrlList\":[\"http://files.example/terms.pdf\"],\"imageUrlList\":[\"http://img.example/a.png\"],"
            + "\"praiseCount\":3,\"despiseCount\":1,\"praiseOrDespise\":\"0\"}";
    /**
     * One top-level comment with one nested reply: praiseOrDespise 1 with praiseCount 2 renders as
     * 已赞(2), and the child renders inline as name, colon, text. Its id c1 is what comment likes
     * and replies send as commentId.
     */
    static final String COMMENTS = "[{\"id\":\"c1\",\"messageId\":\"m1\",\"userName\":\"Bob\",\"commentDetail\":\"Noted\",\"createTime\":\"2026-12-02\","
            + "\"praiseCount\":\"2\",\"despiseCount\":\"0\",\"praiseOrDespise\":\"1\",\"children\":[{\"userName\":\"Eve\",\"commentDetail\":\"Me too\",\"children\":[]}]}]";
    /**
     * A fresh server per test, stopped in tearDown; routes wraps it to register replies by path
     * and to take the matching recorded requests.
     */
    private TestServer server;
    private Routes routes;

    @Before
    public void setUp() throws Exception {
        server = new TestServer().start();
        routes = new Routes(server);
        // The saved user supplies the userId 5 checked in query and form fields and the userName
        // Ann. Its group_id g3 matches the g3 entry in new_groups, which yields the department
        // name East sent with feedback.
        User user = new Gson().fromJson("{\"id\":\"5\",\"token\":\"tk\",\"mname_true\":\"Ann\",\"is_manager\":\"0\",\"group_id\":\"g3\","
                + "\"new_groups\":[{\"id\":\"g3\",\"name\":\"East\"}]}", User.class);
        MyTool.save(user, RuntimeEnvironment.getApplication(), "User");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Follows one navigation step: started yields the intent that from launched for cls, and open
     * starts cls with it, so the new screen gets the same extras, such as the messageId chosen on
     * the list.
     */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        return open(cls, started(from, cls));
    }

    /**
     * Fills the shared one-line input dialog used for comments and replies and presses its send
     * button; an empty text is passed through unchanged so the screen's own empty check runs.
     */
    static void write(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.editText)).setText(text);
        dialog.findViewById(R.id.button7).performClick();
    }

    @Test
    public void listSearchDetailLikeCommentConfirmAttachment() throws Exception {
        // The list requests its first page on open, so this reply holding the single MESSAGE row
        // must be in place before open.
        routes.on("/duang/rs/query?", "{\"content\":[" + MESSAGE + "]}");
        DuangMessageListActivity list = open(DuangMessageListActivity.class, new Intent().putExtra("type", "0"));
        RecordedRequest r = routes.take("/api.salesapp.example/rs-java/duang/rs/query?");
        assertEquals("5", r.getRequestUrl().queryParameter("userId"));
        assertEquals("1", r.getRequestUrl().queryParameter("pageNum"));
        // The reply is handled off the test thread, so the text is polled for rather than checked
        // at once.
        TestServer.await(() -> shown(list).contains("Price update"));
        assertTrue(shown(list).contains("未完成"));

        ((EditText) list.findViewById(R.id.editText)).setText("Price");
        // A search sends a fresh query with the typed text as the title parameter, answered by the
        // same canned reply.
        list.findViewById(R.id.search_btn).performClick();
        assertEquals("Price", routes.take("/duang/rs/query?").getRequestUrl().queryParameter("title"));
        TestServer.await(() -> shown(list).contains("Price update"));
        // Tapping the first row starts the detail screen with that message's id.
        row(list.findViewById(R.id.recyclerview), 0).performClick();

        // Registered before the detail opens because it requests detail and comments on creation.
        // The three action paths answer null, and the screen still goes on to reload or relabel
        // after each of them.
        routes.on("/duang/rs/query/detail/", DETAIL).on("/duang/rs/query/comment", COMMENTS)
                .on("/praise/or/despise", "null").on("/duang/rs/comment", "null").on("/duang/rs/confirm", "null");
        DuangMessageInsertActivity detail = next(list, DuangMessageInsertActivity.class);
        // The detail request carries messageId m1, taken from the intent that next passed on.
        assertEquals("m1", routes.take("/api.example/rs-java/duang/rs/query/detail/").getRequestUrl().queryParameter("messageId"));
        TestServer.await(() -> shown(detail).contains("Prices rise Monday") && shown(detail).contains("Bob"));
        // Checks each field mapping: counts 3 and 1 from DETAIL, the confirm button for an
        // unconfirmed message, the attachment name, the comment's liked count 2, and the child
        // reply joined as name, colon, text.
        assertTrue(shown(detail).containsAll(java.util.Arrays.asList("赞(3)", "踩(1)", "确定完成", "terms.pdf", "已赞(2)", "Eve: Me too")));

        // From praiseOrDespise 0, a like tap posts 1 as a form field together with the message id.
        detail.findViewById(R.id.m_good_bg).performClick();
        Map<String, String> like = form(routes.take("/api.example/rs-java/duang/rs/praise/or/despise"));
        assertEquals("1", like.get("praiseOrDespise"));
        assertEquals("m1", like.get("messageId"));
        routes.take("/duang/rs/query/detail/"); // the detail reloads after a like

        // Opens the input dialog; sending posts the text as commentContent with messageId m1.
        detail.findViewById(R.id.m_p_message).performClick();
        write(ShadowDialog.getLatestDialog(), "Agreed");
        Map<String, String> comment = form(routes.take("/api.example/rs-java/duang/rs/comment"));
        assertEquals("Agreed", comment.get("commentContent"));
        assertEquals("m1", comment.get("messageId"));
        routes.take("/duang/rs/query/comment"); // the comments reload

        // Confirm posts the message id, and once answered the label switches to 已阅读.
        detail.findViewById(R.id.m_list_ok).performClick();
        assertEquals("m1", form(routes.take("/api.example/rs-java/duang/rs/confirm")).get("messageId"));
        TestServer.await(() -> shown(detail).contains("已阅读"));

        // The attachment button opens the PDF screen, which loads a web viewer page with the
        // attachment URL percent-encoded into its file parameter.
        detail.findViewById(R.id.m_list_test).performClick();
        PDFActivity pdf = next(detail, PDFActivity.class);
        assertEquals("http://mozilla.github.io/pdf.js/web/viewer.html?file=http%3A%2F%2Ffiles.example%2Fterms.pdf",
                shadowOf((WebView) pdf.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The first image in the photo row opens the zoom screen with that image URL as the path
        // extra.
        row(detail.findViewById(R.id.recyclerviewphone), 0).performClick();
        assertEquals("http://img.example/a.png", next(detail, ZoomImageActivity.class).getIntent().getStringExtra("path"));
    }

    @Test
    public void feedbackWithPhotoThenHistoryAndReply() throws Exception {
        // Three replies set up front: a single feedback type t2, an upload answer whose url (not
        // its imgId) later becomes imageString, and a null reply for the submit.
        routes.on("/opinion/type/query", "[{\"id\":\"t2\",\"typeName\":\"App problem\"}]")
                .on("/upload/uploadImg", "{\"imgId\":\"88\",\"url\":\"http://img.example/p1.png\"}")
                .on("/duang/opinion/add", "null");
        DuangFeedbackActivity form = open(DuangFeedbackActivity.class, new Intent());
        // Tapping the type row fetches the types and shows them in a dialog. The dialog appears
        // only after the reply, hence the wait on its text.
        form.findViewById(R.id.m_lin_duangback).performClick();
        routes.take("/api.example/rs-java/opinion/type/query");
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("App problem"));
        Dialog types = ShadowDialog.getLatestDialog();
        // Choosing the row fills the type label and keeps id t2 and its name for the submit.
        row(types.findViewById(R.id.mRecy), 0).performClick();
        assertEquals("App problem", ((TextView) form.findViewById(R.id.m_duang_back_message)).getText().toString());
        ((EditText) form.findViewById(R.id.m_edtext)).setText("Scanner is slow");

        // The picker layout's first child holds the add cell. Clicking it starts the picture
        // picker for a result with the CHOOSE_REQUEST code.
        PicsSelectorLayout2 pics = form.findViewById(R.id.psl_aftersale);
        Routes.pickerReady();
        ((ViewGroup) pics.getChildAt(0)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(PictureConfig.CHOOSE_REQUEST, pick.requestCode);
        // The picked photo is faked with a real temporary file as its compress path. The result
        // intent is built by the picker library itself, so the screen parses it as it would a real
        // pick.
        LocalMedia photo = new LocalMedia();
        photo.setCompressPath(File.createTempFile("photo", ".png").getPath());
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(photo))));
        // The result triggers a multipart upload carrying upfile and token parts, and the photo
        // counts only after the upload answers.
        String upload = routes.take("/upload.example/v0.2/upload/uploadImg").getBody().readUtf8();
        assertTrue(upload.contains("name=\"upfile\"") && upload.contains("name=\"token\""));
        TestServer.await(() -> pics.getPicNum() == 1);

        // Submit posts the chosen type, the content and the uploaded URL. evenAnonymity is 1 when
        // the anonymity choice is left untouched, and departmentName and userName come from the
        // saved user.
        Routes.withText(form.getWindow().getDecorView(), "提交").performClick();
        Map<String, String> sent = form(routes.take("/api.example/rs-java/duang/opinion/add"));
        assertEquals("Scanner is slow", sent.get("content"));
        assertEquals("t2", sent.get("typeId"));
        assertEquals("App problem", sent.get("typeName"));
        assertEquals("http://img.example/p1.png", sent.get("imageString"));
        assertEquals("1", sent.get("evenAnonymity"));
        assertEquals("East", sent.get("departmentName"));
        assertEquals("Ann", sent.get("userName"));
        TestServer.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // A history row with numeric id 12 and status 0, which the list renders as 未处理. The detail
        // reply adds one handling reply in opinions and evenAnonymity 1.
        routes.on("/duang/opinion/find/user", "{\"content\":[{\"id\":12,\"typeName\":\"App problem\",\"createTime\":\"2026-12-10\",\"status\":0,\"content\":\"Scanner is slow\"}]}")
                .on("/duang/opinion/find/id", "{\"createTime\":\"2026-12-10\",\"evenAnonymity\":\"1\",\"typeName\":\"App problem\",\"content\":\"Scanner is slow\","
                        + "\"imageList\":[\"http://img.example/p1.png\"],\"opinions\":[{\"disposeContent\":\"Fixed in 3.1\",\"createTime\":\"2026-12-11\"}]}");
        // A successful submit moves the form on to the history list, which posts userId as a form
        // field.
        DuangFeedbackListActivity history = next(form, DuangFeedbackListActivity.class);
        assertEquals("5", form(routes.take("/api.example/rs-java/duang/opinion/find/user")).get("userId"));
        TestServer.await(() -> shown(history).contains("未处理") && shown(history).contains("Scanner is slow"));
        row(history.findViewById(R.id.recyclerview), 0).performClick();

        DuangFeedbackInsertActivity one = next(history, DuangFeedbackInsertActivity.class);
        // The numeric id 12 is passed on as the query parameter id.
        assertEquals("12", routes.take("/shop.example/rs-java/duang/opinion/find/id").getRequestUrl().queryParameter("id"));
        TestServer.await(() -> shown(one).contains("Fixed in 3.1"));
        // evenAnonymity 1 is shown as 是 beside the type and content.
        assertTrue(shown(one).containsAll(java.util.Arrays.asList("是", "App problem", "Scanner is slow")));
        row(one.findViewById(R.id.recyclerviewphone), 0).performClick();
        assertEquals("http://img.example/p1.png", next(one, ZoomImageActivity.class).getIntent().getStringExtra("path"));
    }

    @Test
    public void messageListEmptyPushBackAndKickedSession() throws Exception {
        // An empty content list makes the screen show its no-data view and toast.
        routes.on("/duang/rs/query?", "{\"content\":[]}");
        // Type 1 marks a list opened from a push, which changes where back leads.
        DuangMessageListActivity list = open(DuangMessageListActivity.class, new Intent().putExtra("type", "1"));
        routes.take("/duang/rs/query?");
        TestServer.await(() -> list.findViewById(R.id.m_list_no).getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        // Opened from a push (type 1), back goes to the salesperson's home.
        list.findViewById(R.id.back).performClick();
        started(list, MainActivity.class);

        // A 401 reply to the next search sends the user to the login screen.
        routes.on("/duang/rs/query?", 401, "kicked", "null");
        list.findViewById(R.id.search_btn).performClick();
        TestServer.await(() -> shadowOf(list).peekNextStartedActivity() != null);
        started(list, LoginActivity.class);
    }

    @Test
    public void likeTogglesAndRepliesNameTheirComment() throws Exception {
        // Opened directly with the message id rather than through the list.
        routes.on("/duang/rs/query/detail/", DETAIL).on("/duang/rs/query/comment", COMMENTS)
                .on("/praise/or/despise", "null").on("/duang/rs/comment", "null");
        DuangMessageInsertActivity detail = open(DuangMessageInsertActivity.class, new Intent().putExtra("messageId", "m1"));
        TestServer.await(() -> shown(detail).contains("Bob"));
        // Each tap sends the next vote state: like from 0 sends 1, like again sends 0, and dislike
        // sends 2.
        detail.findViewById(R.id.m_good_bg).performClick();
        assertEquals("1", form(routes.take("/praise/or/despise")).get("praiseOrDespise"));
        detail.findViewById(R.id.m_good_bg).performClick();
        assertEquals("0", form(routes.take("/praise/or/despise")).get("praiseOrDespise"));
        detail.findViewById(R.id.m_undow_bg).performClick();
        assertEquals("2", form(routes.take("/praise/or/despise")).get("praiseOrDespise"));

        // The comment row's own like button posts with commentId c1.
        View comment = row(detail.findViewById(R.id.recyclerviewList), 0);
        comment.findViewById(R.id.m_message_good_bgone).performClick();
        Map<String, String> like = form(routes.take("/praise/or/despise"));
        assertEquals("c1", like.get("commentId"));
        assertEquals("1", like.get("praiseOrDespise"));

        // The reply button opens the shared input dialog. An empty send is refused with a toast
        // and no request, and the same dialog then takes the second send.
        comment.findViewById(R.id.m_config_back).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        write(dialog, "");
        assertEquals("请输入信息", ShadowToast.getTextOfLatestToast());
        assertTrue(routes.none("/duang/rs/comment"));
        write(dialog, "Thanks Bob");
        // The reply carries the parent comment's id with its text.
        Map<String, String> reply = form(routes.take("/duang/rs/comment"));
        assertEquals("c1", reply.get("commentId"));
        assertEquals("Thanks Bob", reply.get("commentContent"));
    }

    @Test
    public void feedbackRefusesMissingTypeThenContentAndSendsChosenAnonymity() throws Exception {
        // The submit answers 500, so the last part checks the form after a failed post.
        routes.on("/opinion/type/query", "[{\"id\":\"t2\",\"typeName\":\"App problem\"}]").on("/duang/opinion/add", 500, "busy", "null");
        DuangFeedbackActivity form = open(DuangFeedbackActivity.class, new Intent());
        View submit = Routes.withText(form.getWindow().getDecorView(), "提交");
        // With nothing chosen, the type check fires first.
        submit.performClick();
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.m_lin_duangback).performClick();
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("App problem"));
        row(ShadowDialog.getLatestDialog().findViewById(R.id.mRecy), 0).performClick();
        // With a type but empty content the content check fires; neither refusal posts anything.
        submit.performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(routes.none("/duang/opinion/add"));

        ((EditText) form.findViewById(R.id.m_edtext)).setText("Too slow");
        // no_pay switches anonymity off, which is sent as 0; with no photos, imageString is an
        // empty string.
        form.findViewById(R.id.no_pay).performClick();
        submit.performClick();
        Map<String, String> sent = form(routes.take("/duang/opinion/add"));
        assertEquals("0", sent.get("evenAnonymity"));
        assertEquals("", sent.get("imageString"));
        // A refused submit keeps the form open.
        TestServer.settle();
        assertTrue(shadowOf(form).getNextStartedActivity() == null && !form.isFinishing());
    }

    @Test
    public void feedbackHistoryEmptyShowsNoDataAndBackOpensTheForm() throws Exception {
        // Empty history shows the no-data view; back then starts the feedback form and finishes
        // the list.
        routes.on("/duang/opinion/find/user", "{\"content\":[]}");
        DuangFeedbackListActivity history = open(DuangFeedbackListActivity.class, new Intent());
        routes.take("/duang/opinion/find/user");
        TestServer.await(() -> history.findViewById(R.id.m_list_no).getVisibility() == View.VISIBLE);
        history.findViewById(R.id.back).performClick();
        started(history, DuangFeedbackActivity.class);
        assertTrue(history.isFinishing());
    }
}
