package com.base.emergency_bureau.ui.module.hidden_trouble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.ui.module.web.PdfActivity;
import com.base.emergency_bureau.view.DeleteImageView;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The hazard workflow: register, verify, rectify, accept (A.4 D1-D4, B.5). */
public class DangerWorkflowTest extends HazardTestBase {

    static String fresh(String what) {
        return what + UUID.randomUUID().toString().substring(0, 6);
    }

    @Test
    public void registersAHazardForTheVerifierPickedFromTheSuggestions() throws Exception {
        DangerRegistrationActivity a = fromHome(ZHAO, R.id.ly_danger_register, DangerRegistrationActivity.class);
        assertEquals("赵六", text(a, R.id.tv_name));
        waitFor("categories", () -> "配电箱".equals(text(a, R.id.nsp_type2)));
        pickDate(a.findViewById(R.id.tv_time), 2024, 5, 12);
        assertEquals("2024-06-12", text(a, R.id.tv_time));
        pick(a.findViewById(R.id.nsp_type1), 1);
        waitFor("the children of 消防安全", () -> "消防通道".equals(text(a, R.id.nsp_type2)));
        pick(a.findViewById(R.id.nsp_type2), 1);
        pick(a.findViewById(R.id.nsp_level), 1);
        pick(a.findViewById(R.id.nsp_organization), 2);
        // A check standard opens its PDF.
        pick(a.findViewById(R.id.nsp_danger_standard), 1);
        PdfActivity pdf = next(a, PdfActivity.class);
        assertEquals("GB 50016 建筑设计防火规范", text(pdf, R.id.titleTextTv));
        waitFor("the PDF", () -> pdfPages(pdf) > 0);
        String des = fresh("灭火器过期未检");
        ((EditText) a.findViewById(R.id.ed_standard)).setText("GB 50140 第6.2条");
        ((EditText) a.findViewById(R.id.ed_describe)).setText(des);
        suggest(a.findViewById(R.id.tv_HeShiRen), "赵", "赵六");
        int[] slots = {R.id.iv_pic_1, R.id.iv_pic_2, R.id.iv_pic_3};
        for (int i = 0; i < 3; i++) {
            photo(a, a.findViewById(R.id.iv_pic));
            int slot = slots[i];
            waitFor("photo " + (i + 1), () -> a.findViewById(slot).getVisibility() == View.VISIBLE);
        }
        assertEquals("at most three photos", View.GONE, a.findViewById(R.id.iv_pic).getVisibility());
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
        RecyclerView pending = tab(list, 0);
        waitFor("the new record", () -> row(pending, des) >= 0);
        assertTrue(rowTexts(pending, row(pending, des)).containsAll(
                java.util.Arrays.asList("重大", "灭火器材", "2024-06-12", "未整改待核实")));
        tapRow(pending, row(pending, des));
        DangerVerificationDetailsActivity d = next(list, DangerVerificationDetailsActivity.class);
        assertEquals("班组级", text(d, R.id.tv_organization));
        assertEquals("GB50140第6.2条", text(d, R.id.ed_standard));
        assertShown(d.findViewById(R.id.iv_pic_2));
    }

    @Test
    public void registrationChecksItsFieldsInOrderAndDeletesThePhotosItUploaded() throws Exception {
        loginAs(ZHAO);
        DangerRegistrationActivity a = Robolectric.buildActivity(DangerRegistrationActivity.class).setup().get();
        waitFor("categories", () -> !text(a, R.id.nsp_type2).isEmpty());
        View submit = a.findViewById(R.id.bt_submit);
        click(submit);
        assertEquals("请输入隐患描述", toast());
        EditText des = a.findViewById(R.id.ed_describe);
        des.setText("隐".repeat(201));
        click(submit);
        assertEquals("隐患描述限制在200字以内", toast());
        des.setText(" " + "隐".repeat(199) + "患 ");
        click(submit);
        assertEquals("请选择核实人", toast());
        AutoCompleteTextView verifier = a.findViewById(R.id.tv_HeShiRen);
        verifier.setText("不存在的人");
        click(submit);
        assertEquals("请上传隐患实拍", toast());

        DeleteImageView first = a.findViewById(R.id.iv_pic_1);
        photo(a, a.findViewById(R.id.iv_pic));
        waitFor("the photo", () -> first.getVisibility() == View.VISIBLE);
        String deleted = a.listLurkingPerilUrl.get(0);
        click(first.getImgDel());
        waitForToast("已删除");
        assertEquals(View.GONE, first.getVisibility());
        assertEquals(404, httpStatus(deleted));
        click(submit);
        assertEquals("请上传隐患实拍", toast());

        photo(a, a.findViewById(R.id.iv_pic));
        waitFor("the photo", () -> first.getVisibility() == View.VISIBLE);
        String kept = a.listLurkingPerilUrl.get(0);
        // A name typed but never picked goes to the server, which refuses it; the form stays.
        click(submit);
        waitForToast("未找到核实人，请从列表中选择");
        assertFalse(a.isFinishing());
        // Leaving the form deletes what it uploaded.
        assertEquals(200, httpStatus(kept));
        click(a.findViewById(R.id.back));
        waitForToast("已全部删除");
        assertTrue(a.isFinishing());
        assertEquals(404, httpStatus(kept));
    }

    static int pdfPages(PdfActivity pdf) {
        androidx.viewpager.widget.ViewPager pager = find(pdf.getWindow().getDecorView(),
                es.voghdev.pdfviewpager.library.RemotePDFViewPager.class);
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }
}
