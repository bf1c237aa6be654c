/*
 * Walks hazard records through the registration, verification, rectification and acceptance
 * screens. It checks each screen's field checks in their order, the state the record moves to, and
 * how the next stage's list and detail show it. A record registered in state 0 goes to state 1 for
 * the rectifier on a passed verification or to state 7 on a failed one. It then goes to state 2
 * for the acceptor, and back to the rectifier in state 4 if acceptance fails. The helpers
 * register, verify, rectify and accept carry a record to the stage under test, and fresh keeps
 * descriptions unique so rows are found by text. Photos upload as soon as they are taken, and HTTP
 * status checks show that deleting a photo or leaving a form removes them.
 */
package com.base.emergency_bureau.ui.module.hidden_trouble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.ui.module.web.PdfActivity;
import com.base.emergency_bureau.view.DeleteImageView;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Arrays;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The hazard workflow: register, verify, rectify, accept (A.4 D1-D4, B.5). */
public class DangerWorkflowTest extends HazardTestBase {

    static String fresh(String what) {
        // UUID text starts with eight hex digits before its first hyphen, so the six-character
        // suffix is all hex. It keeps descriptions distinct across tests and runs.
        return what + UUID.randomUUID().toString().substring(0, 6);
    }

    @Test
    public void registersAHazardForTheVerifierPickedFromTheSuggestions() throws Exception {
        DangerRegistrationActivity a = fromHome(ZHAO, R.id.ly_danger_register, DangerRegistrationActivity.class);
        assertEquals("赵六", text(a, R.id.tv_name));
        // nsp_type2 showing its first child means the categories have loaded, which the type picks
        // below need.
        waitFor("categories", () -> "配电箱".equals(text(a, R.id.nsp_type2)));
        // pickDate takes a zero-based month: 5 is shown as 06.
        pickDate(a.findViewById(R.id.tv_time), 2024, 5, 12);
        assertEquals("2024-06-12", text(a, R.id.tv_time));
        // While the children of the new type fail to come, a pick from the old ones is no type.
        whileFailing(Config.LurkingPerilTypeByParentId, null, () -> {
            ShadowToast.reset();
            // While the children fail to load, nsp_type2 keeps the old parent's list, and picking
            // from it below is refused as no category.
            pickSpinner(a.findViewById(R.id.nsp_type1), 1);
            waitForToast("网络异常，请稍后重试");
        });
        pickSpinner(a.findViewById(R.id.nsp_type2), 1);
        submitExpecting(a.findViewById(R.id.bt_submit), "请选择隐患类别");
        pickSpinner(a.findViewById(R.id.nsp_type1), 1);
        // Once the new children arrive, nsp_type2's first entry belongs to the new parent, so the
        // type picks agree.
        waitFor("the children of 消防安全", () -> "消防通道".equals(text(a, R.id.nsp_type2)));
        pickSpinner(a.findViewById(R.id.nsp_type2), 1);
        pickSpinner(a.findViewById(R.id.nsp_level), 1);
        pickSpinner(a.findViewById(R.id.nsp_organization), 2);
        // A check standard opens its PDF.
        pickSpinner(a.findViewById(R.id.nsp_danger_standard), 1);
        // Picking a check standard starts PdfActivity. The test waits until the pager has pages to
        // know the PDF loaded.
        PdfActivity pdf = next(a, PdfActivity.class);
        assertEquals("GB 50016 建筑设计防火规范", text(pdf, R.id.titleTextTv));
        waitFor("the PDF", () -> pdfPages(pdf) > 0);
        // The standard is typed with spaces and expected back on the verifier's detail with every
        // space removed.
        String des = fresh("灭火器过期未检");
        ((EditText) a.findViewById(R.id.ed_standard)).setText("GB 50140 第6.2条");
        ((EditText) a.findViewById(R.id.ed_describe)).setText(des);
        // The verifier is picked from the suggestions for a typed prefix, since a typed name that
        // is not picked counts as no person.
        suggest(a.findViewById(R.id.tv_HeShiRen), "赵", "赵六");
        // Each photo fills the next slot, iv_pic_1 to iv_pic_3, while the add button stays until
        // the third.
        int[] slots = {R.id.iv_pic_1, R.id.iv_pic_2, R.id.iv_pic_3};
        for (int i = 0; i < 3; i++) {
            takePhoto(a, a.findViewById(R.id.iv_pic));
            int slot = slots[i];
            waitFor("photo " + (i + 1), () -> a.findViewById(slot).getVisibility() == View.VISIBLE);
        }
        assertEquals("at most three photos", View.GONE, a.findViewById(R.id.iv_pic).getVisibility());
        // Registration uploads are stored under /files/2/. Each stored image is read back over
        // HTTP and must be square, showing it was cropped before upload.
        for (String url : a.listLurkingPerilUrl) {
            assertTrue(url, url.contains("/files/2/"));
            BufferedImage stored = ImageIO.read(new URL(url));
            assertEquals("cropped square", stored.getWidth(), stored.getHeight());
        }
        click(a.findViewById(R.id.bt_submit));
        waitFor("the form to close", a::isFinishing);
        assertEquals("提交成功", toast());

        // Stored in state 0 for the verifier: on his pending list, with what was entered.
        DangerVerificationListActivity list = launch(new Intent(RuntimeEnvironment.getApplication(),
                DangerVerificationListActivity.class).putExtra("status", 0));
        // The list was launched with status 0, the verify stage that matches the record's state 0.
        RecyclerView pending = tab(list, 0);
        waitFor("the new record", () -> row(pending, des) >= 0);
        assertTrue(rowTexts(pending, row(pending, des)).containsAll(
                Arrays.asList("重大", "灭火器材", "2024-06-12", "未整改待核实")));
        tapRow(pending, row(pending, des));
        DangerVerificationDetailsActivity d = next(list, DangerVerificationDetailsActivity.class);
        assertEquals("班组级", text(d, R.id.tv_organization));
        assertEquals("GB50140第6.2条", text(d, R.id.ed_standard));
        assertShown(d.findViewById(R.id.iv_pic_2));
    }

    @Test
    public void registrationChecksItsFieldsInOrderAndDeletesThePhotosItUploaded() throws Exception {
        loginAs(ZHAO);
        // Built directly rather than from the home tile, since only the form's checks matter here.
        DangerRegistrationActivity a = Robolectric.buildActivity(DangerRegistrationActivity.class).setup().get();
        waitFor("categories", () -> !text(a, R.id.nsp_type2).isEmpty());
        View submit = a.findViewById(R.id.bt_submit);
        // Each click below follows one more filled field and expects the next check's toast, so
        // the order of checks is part of what is tested.
        click(submit);
        assertEquals("请输入隐患描述", toast());
        EditText des = a.findViewById(R.id.ed_describe);
        // 201 characters is one past the 200-character limit.
        des.setText("隐".repeat(201));
        click(submit);
        assertEquals("隐患描述限制在200字以内", toast());
        // 202 characters raw, 200 once the outer spaces are trimmed, and it passes, so the length
        // is checked after trimming.
        des.setText(" " + "隐".repeat(199) + "患 ");
        click(submit);
        assertEquals("请选择核实人", toast());
        AutoCompleteTextView verifier = a.findViewById(R.id.tv_HeShiRen);
        // A name not in the suggestions passes the local check; the server refuses it only at
        // submit.
        verifier.setText("不存在的人");
        click(submit);
        assertEquals("请上传隐患实拍", toast());
        // An upload the server refuses is no photo, even when its answer carries a path.
        whileFailing(Config.FileUpload, "{\"status\":1,\"msg\":\"上传失败\",\"data\":\"files/2/refused.jpg\"}", () -> {
            // takePhoto throws IOException, which the lambda may not throw, so it is wrapped.
            try {
                takePhoto(a, a.findViewById(R.id.iv_pic));
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            waitForToast("上传失败");
        });
        // The refused answer carried a path, yet the URL list stays empty, so a status other than
        // 0 keeps nothing.
        assertTrue(a.listLurkingPerilUrl.isEmpty());
        submitExpecting(submit, "请上传隐患实拍");

        DeleteImageView first = a.findViewById(R.id.iv_pic_1);
        takePhoto(a, a.findViewById(R.id.iv_pic));
        waitFor("the photo", () -> first.getVisibility() == View.VISIBLE);
        String deleted = a.listLurkingPerilUrl.get(0);
        click(first.getImgDel());
        waitForToast("已删除");
        assertEquals(View.GONE, first.getVisibility());
        // 404 shows the file was deleted on the server when the photo's delete mark was tapped,
        // not only hidden in its slot.
        assertEquals(404, httpStatus(deleted));
        click(submit);
        assertEquals("请上传隐患实拍", toast());

        takePhoto(a, a.findViewById(R.id.iv_pic));
        waitFor("the photo", () -> first.getVisibility() == View.VISIBLE);
        String kept = a.listLurkingPerilUrl.get(0);
        // A name typed but never picked goes to the server, which refuses it; the form stays.
        click(submit);
        waitForToast("未找到核实人，请从列表中选择");
        assertFalse(a.isFinishing());
        // Leaving the form deletes what it uploaded.
        assertEquals(200, httpStatus(kept));
        // A 200 just before leaving shows the photo survived the refused submit. The 404 after
        // back shows leaving deleted it.
        click(a.findViewById(R.id.back));
        waitForToast("已全部删除");
        assertTrue(a.isFinishing());
        assertEquals(404, httpStatus(kept));
    }

    @Test
    public void aPhotoTakenWhileTheFormWasRecreatedIsUploaded() throws Exception {
        loginAs(ZHAO);
        ActivityController<DangerRegistrationActivity> form = Robolectric.buildActivity(DangerRegistrationActivity.class).setup();
        DangerRegistrationActivity a = form.get();
        waitFor("categories", () -> !text(a, R.id.nsp_type2).isEmpty());
        // Clears recorded intents, so the next started-for-result intent is the camera's. It is
        // held so its result can go to the recreated form.
        forgetStarted(a);
        click(a.findViewById(R.id.iv_pic));
        ShadowActivity.IntentForResult capture = shadowOf(a).getNextStartedActivityForResult();
        // The system ends the form while the camera is open, and makes it again from its saved state.
        form.recreate();
        DangerRegistrationActivity again = form.get();
        waitFor("categories", () -> !text(again, R.id.nsp_type2).isEmpty());
        // The result goes to the new instance. A photo in iv_pic_1 shows the capture still uploads
        // after the form was rebuilt from its saved state.
        answerCamera(again, capture);
        waitFor("the photo", () -> again.findViewById(R.id.iv_pic_1).getVisibility() == View.VISIBLE);
        // Exactly one URL, so the photo is not counted twice across the two instances.
        assertEquals(1, again.listLurkingPerilUrl.size());
        click(again.findViewById(R.id.back));
        waitForToast("已全部删除");
    }

    @Test
    public void verifierPassesTheRecordToTheRectifier() throws Exception {
        Activity main = loginAs(ZHAO);
        String des = fresh("配电箱未接地");
        register(des);
        // The verification tile opens the stage list on its pending tab, labelled 待核实.
        click(main.findViewById(R.id.ly_verification));
        DangerVerificationListActivity list = next(main, DangerVerificationListActivity.class);
        assertEquals("待核实", text(list, R.id.rb_1));
        DangerVerificationDetailsActivity d = open(list, 0, des, DangerVerificationDetailsActivity.class);
        assertEquals(des, text(d, R.id.tv_des));
        assertEquals("一般", text(d, R.id.sp_level));
        suggest(d.findViewById(R.id.tv_zerenren), "赵", "赵六");
        // Zero-based month 6 shows as 07 on the rectifier's screen.
        pickDate(d.findViewById(R.id.tv_time_limit), 2024, 6, 30);
        // Type index 1 shows on the rectifier's screen as 期限整改.
        pickSpinner(d.findViewById(R.id.sp_type), 1);
        pickSpinner(d.findViewById(R.id.sp_level), 1);
        ((EditText) d.findViewById(R.id.ed_standard)).setText("GB 2894 第4条");
        click(d.findViewById(R.id.tv_submit));
        waitFor("the screen to close", d::isFinishing);
        assertEquals("提交成功", toast());

        // State 1, on the rectifier's list, with what the verifier set.
        assertTrue(listed(1, 0, des).containsAll(Arrays.asList("重大", "待整改")));
        DangerRectificationActivity r = open(1, 0, des, DangerRectificationActivity.class);
        assertEquals("期限整改", text(r, R.id.tv_change_type));
        assertEquals("2024-07-30", text(r, R.id.tv_time_limit));
        assertEquals("GB2894第4条", text(r, R.id.ed_standard));
        // The done tab shows it read-only.
        DangerVerificationDetailsActivity done = open(0, 1, des, DangerVerificationDetailsActivity.class);
        // The verifier's done tab opens the same detail with submit and the pass choice hidden and
        // the person field disabled.
        assertEquals(View.GONE, done.findViewById(R.id.tv_submit).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.ly_is_pass).getVisibility());
        assertFalse(done.findViewById(R.id.tv_zerenren).isEnabled());
        assertEquals("赵六", text(done, R.id.tv_zerenren));
        assertEquals("期限整改", text(done, R.id.sp_type));
        assertEquals("2024-07-30", text(done, R.id.tv_time_limit));
    }

    @Test
    public void verificationChecksItsFieldsAndAFailEndsTheRecord() throws Exception {
        loginAs(ZHAO);
        String des = fresh("消防通道堵塞");
        register(des);
        // stale is opened first and held while the record is verified through the second screen,
        // to test a submit from an out-of-date screen.
        DangerVerificationDetailsActivity stale = open(0, 0, des, DangerVerificationDetailsActivity.class);
        DangerVerificationDetailsActivity d = open(0, 0, des, DangerVerificationDetailsActivity.class);
        View submit = d.findViewById(R.id.tv_submit);
        click(submit);
        assertEquals("请选择整改人", toast());
        // A name typed but not picked from the suggestions is no person.
        ((AutoCompleteTextView) d.findViewById(R.id.tv_zerenren)).setText("赵六");
        submitExpecting(submit, "请选择整改人");
        suggest(d.findViewById(R.id.tv_zerenren), "赵", "赵六");
        click(submit);
        assertEquals("请选择整改时间", toast());
        pickDate(d.findViewById(R.id.tv_time_limit), 2024, 6, 30);
        ((EditText) d.findViewById(R.id.ed_standard)).setText(" ");
        // A standard of one space counts as empty, so the check trims before it tests.
        click(submit);
        assertEquals("请输入隐患提出依据", toast());
        ((EditText) d.findViewById(R.id.ed_standard)).setText("GB 2894");
        // Index 1 of sp_is_pass is the fail choice.
        pickSpinner(d.findViewById(R.id.sp_is_pass), 1);
        click(submit);
        waitFor("the screen to close", d::isFinishing);
        // State 7: done for the verifier, nobody's to rectify.
        assertTrue(listed(0, 1, des).contains("核实不通过"));
        // listed returns the texts of the record's row on a stage's tab, or null when the record
        // has no row there.
        assertNull(listed(1, 0, des));
        // A screen opened before the record was verified is refused and stays.
        suggest(stale.findViewById(R.id.tv_zerenren), "赵", "赵六");
        pickDate(stale.findViewById(R.id.tv_time_limit), 2024, 6, 30);
        // The stale screen's submit is refused with 该隐患已核实, and the screen stays open.
        click(stale.findViewById(R.id.tv_submit));
        waitForToast("该隐患已核实");
        assertFalse(stale.isFinishing());
    }

    @Test
    public void rectifierHandsTheRecordToTheAcceptor() throws Exception {
        Activity main = loginAs(ZHAO);
        String des = fresh("防护罩缺失");
        register(des);
        verify(des, true);
        click(main.findViewById(R.id.ly_rectification));
        DangerVerificationListActivity list = next(main, DangerVerificationListActivity.class);
        assertEquals("待整改", text(list, R.id.rb_1));
        DangerRectificationActivity r = open(list, 0, des, DangerRectificationActivity.class);
        // The acceptance opinion row is hidden because no acceptance has happened yet; a failed
        // acceptance shows it.
        assertEquals(View.GONE, r.findViewById(R.id.ll_YanShouYiJian).getVisibility());
        assertEquals("立即整改", text(r, R.id.tv_change_type));
        takePhoto(r, r.findViewById(R.id.iv_pic_change));
        waitFor("the photo", () -> r.findViewById(R.id.iv_pic_c1).getVisibility() == View.VISIBLE);
        // Rectification uploads are stored under /files/3/, apart from registration's /files/2/.
        assertTrue(r.listLurkingPerilUrl.get(0).contains("/files/3/"));
        ((EditText) r.findViewById(R.id.ed_zhenggai)).setText("已加装防护罩");
        // Zero-based month 6 shows as 07 on the acceptor's screen.
        pickDate(r.findViewById(R.id.tv_time_change), 2024, 6, 20);
        suggest(r.findViewById(R.id.tv_YanShouRen), "赵", "赵六");
        click(r.findViewById(R.id.bt_submit));
        waitFor("the screen to close", r::isFinishing);
        assertEquals("提交成功", toast());

        // State 2, the acceptor's.
        assertTrue(listed(2, 0, des).contains("已整改待验收"));
        DangerAcceptanceActivity a = open(2, 0, des, DangerAcceptanceActivity.class);
        assertEquals("已加装防护罩", text(a, R.id.tv_zhenggai));
        assertEquals("2024-07-20", text(a, R.id.tv_time_change));
        // The rectifier's done tab shows it read-only.
        DangerRectificationActivity done = open(1, 1, des, DangerRectificationActivity.class);
        assertEquals(View.GONE, done.findViewById(R.id.bt_submit).getVisibility());
        // In the done view the add-photo button is hidden while the photo already taken still
        // shows.
        assertEquals(View.GONE, done.findViewById(R.id.iv_pic_change).getVisibility());
        assertShown(done.findViewById(R.id.iv_pic_c1));
        assertFalse(done.findViewById(R.id.ed_zhenggai).isEnabled());
        assertEquals("已加装防护罩", text(done, R.id.ed_zhenggai));
        assertEquals("赵六", text(done, R.id.tv_YanShouRen));
    }

    @Test
    public void rectificationChecksItsFieldsAndDeletesItsPhotos() throws Exception {
        loginAs(ZHAO);
        String des = fresh("线路老化");
        register(des);
        verify(des, true);
        DangerRectificationActivity r = open(1, 0, des, DangerRectificationActivity.class);
        View submit = r.findViewById(R.id.bt_submit);
        DeleteImageView first = r.findViewById(R.id.iv_pic_c1);
        click(submit);
        // Rectification checks the photo first, then the measures, the date and the person, in
        // that order.
        assertEquals("请上传整改后实拍", toast());
        takePhoto(r, r.findViewById(R.id.iv_pic_change));
        waitFor("the photo", () -> first.getVisibility() == View.VISIBLE);
        String deleted = r.listLurkingPerilUrl.get(0);
        click(first.getImgDel());
        waitForToast("已删除");
        // Deleting a photo removes the file on the server, so the same check fails again after it.
        assertEquals(404, httpStatus(deleted));
        click(submit);
        assertEquals("请上传整改后实拍", toast());
        takePhoto(r, r.findViewById(R.id.iv_pic_change));
        waitFor("the photo", () -> first.getVisibility() == View.VISIBLE);
        String kept = r.listLurkingPerilUrl.get(0);
        click(submit);
        assertEquals("请上传整改措施", toast());
        ((EditText) r.findViewById(R.id.ed_zhenggai)).setText("已更换线路");
        click(submit);
        assertEquals("请选择整改时间", toast());
        pickDate(r.findViewById(R.id.tv_time_change), 2024, 6, 20);
        click(submit);
        assertEquals("请选择核实人", toast());
        // A name typed but not picked from the suggestions is no person.
        ((AutoCompleteTextView) r.findViewById(R.id.tv_YanShouRen)).setText("赵六");
        submitExpecting(submit, "请选择核实人");
        // Back deletes the kept upload here too, as it does in registration.
        click(r.findViewById(R.id.back));
        waitForToast("已全部删除");
        assertEquals(404, httpStatus(kept));
    }

    @Test
    public void acceptorClosesTheRecord() throws Exception {
        Activity main = loginAs(ZHAO);
        String des = fresh("灭火器失压");
        register(des);
        verify(des, true);
        rectify(des);
        click(main.findViewById(R.id.ly_acceptance));
        DangerVerificationListActivity list = next(main, DangerVerificationListActivity.class);
        assertEquals("待验收", text(list, R.id.rb_1));
        DangerAcceptanceActivity a = open(list, 0, des, DangerAcceptanceActivity.class);
        // The rectifier's photo is visible to the acceptor.
        assertShown(a.findViewById(R.id.iv_pic_change));
        ((EditText) a.findViewById(R.id.ed_result)).setText("整改合格");
        pickDate(a.findViewById(R.id.tv_time_yanshou), 2024, 6, 25);
        click(a.findViewById(R.id.tv_submit));
        waitFor("the screen to close", a::isFinishing);
        assertEquals("提交成功", toast());

        // An accepted record leaves the acceptor's pending tab and shows on its done tab as 验收通过.
        assertNull(listed(2, 0, des));
        DangerAcceptanceActivity done = open(2, 1, des, DangerAcceptanceActivity.class);
        assertEquals(View.GONE, done.findViewById(R.id.tv_submit).getVisibility());
        assertFalse(done.findViewById(R.id.ed_result).isEnabled());
        assertEquals("整改合格", text(done, R.id.ed_result));
        assertEquals("2024-07-25", text(done, R.id.tv_time_yanshou));
        assertTrue(listed(2, 1, des).contains("验收通过"));
    }

    @Test
    public void aFailedAcceptanceReturnsTheRecordToTheRectifier() throws Exception {
        loginAs(ZHAO);
        String des = fresh("危化品混放");
        register(des);
        verify(des, true);
        rectify(des);
        DangerAcceptanceActivity a = open(2, 0, des, DangerAcceptanceActivity.class);
        View submit = a.findViewById(R.id.tv_submit);
        click(submit);
        assertEquals("请上传验收结果", toast());
        ((EditText) a.findViewById(R.id.ed_result)).setText("仍有混放");
        click(submit);
        assertEquals("请选择验收时间", toast());
        pickDate(a.findViewById(R.id.tv_time_yanshou), 2024, 6, 25);
        // Index 1 of sp_is_pass fails the acceptance here as well.
        pickSpinner(a.findViewById(R.id.sp_is_pass), 1);
        click(submit);
        waitFor("the screen to close", a::isFinishing);

        // State 4: the rectifier's again, with the acceptance opinion and the acceptor filled in.
        assertTrue(listed(2, 1, des).contains("验收不通过"));
        // The record shows on the acceptor's done tab and on the rectifier's pending tab at once.
        assertTrue(listed(1, 0, des).contains("验收不通过"));
        DangerRectificationActivity r = open(1, 0, des, DangerRectificationActivity.class);
        assertShown(r.findViewById(R.id.ll_YanShouYiJian));
        assertEquals("仍有混放", text(r, R.id.tv_YanShouYiJian));
        assertEquals("赵六", text(r, R.id.tv_YanShouRen));
        // r is finished before rectify(des) runs the rectification stage again for the same
        // record.
        r.finish();
        rectify(des);
        assertTrue(listed(2, 0, des).contains("已整改待验收"));
        accept(des, "已分区存放", true);
    }

    @Test
    public void theListingStandardLinkOpensThePdfOnEachDetailScreen() throws Exception {
        Activity main = loginAs(ZHAO);
        // The profile tab fetches the public info, which holds the standard's address.
        click(main.findViewById(R.id.tab_user));
        // The profile tab stores the standard's URL through UserInfoSP. The test waits until it is
        // non-empty before opening any detail.
        waitFor("the public info", () -> !UserInfoSP.getSetListingStandardUrl(main).isEmpty());
        String des = fresh("安全标志缺失");
        register(des);
        verify(des, true);
        rectify(des);
        // One screen of each kind: the verifier's and rectifier's done tabs and the acceptor's
        // pending tab.
        Activity[] screens = {open(0, 1, des, DangerVerificationDetailsActivity.class),
                open(1, 1, des, DangerRectificationActivity.class), open(2, 0, des, DangerAcceptanceActivity.class)};
        for (Activity screen : screens) {
            click(screen.findViewById(R.id.tv_standard));
            PdfActivity pdf = next(screen, PdfActivity.class);
            // Each screen passes the same stored URL, rooted at the test server, as the url extra.
            assertEquals(server.baseUrl() + "docs/standard.pdf", pdf.getIntent().getStringExtra("url"));
            waitFor("the PDF", () -> pdfPages(pdf) > 0);
        }
        // Accepting closes the record once the links are checked.
        accept(des, "合格", true);
    }

    /**
     * Finds the RemotePDFViewPager among the PDF screen's views and returns its adapter's page
     * count. It returns 0 while the pager or its adapter is absent, so waitFor can poll it.
     */
    static int pdfPages(PdfActivity pdf) {
        androidx.viewpager.widget.ViewPager pager = find(pdf.getWindow().getDecorView(),
                es.voghdev.pdfviewpager.library.RemotePDFViewPager.class);
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }
}
