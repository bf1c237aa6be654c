package com.base.emergency_bureau.ui.module.hidden_trouble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.ui.module.web.PdfActivity;
import com.base.emergency_bureau.ui.module.web.WebActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The enterprise's emergency plans (A.4 D8) and materials and equipment (D9). */
public class EmergencyListsTest extends HazardTestBase {

    @Test
    public void plansOpenAsPdfOrInTheOfficeViewer() {
        EmergencyShowListActivity plans = fromHome(ZHAO, R.id.ly_emergency_manager, EmergencyShowListActivity.class);
        assertEquals("应急预案列表", text(plans, R.id.tv_title));
        RecyclerView rows = plans.findViewById(R.id.list_item_recycler);
        waitFor("the plans", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("危险化学品泄漏专项应急预案", "2024-02-15 14:30:00"), rowTexts(rows, 0).subList(0, 2));
        assertEquals("生产安全事故综合应急预案", rowTexts(rows, 1).get(0));

        download(rows, 1);
        PdfActivity pdf = next(plans, PdfActivity.class);
        assertEquals("生产安全事故综合应急预案", text(pdf, R.id.titleTextTv));
        assertEquals(server.baseUrl() + "docs/standard.pdf", pdf.getIntent().getStringExtra("url"));
        waitFor("the PDF", () -> DangerWorkflowTest.pdfPages(pdf) > 0);

        download(rows, 0);
        WebActivity web = next(plans, WebActivity.class);
        assertEquals("危险化学品泄漏专项应急预案", text(web, R.id.titleTextTv));
        WebView view = web.findViewById(R.id.wv);
        assertEquals("https://view.officeapps.live.com/op/view.aspx?src=" + Uri.encode(server.baseUrl() + "docs/plan.docx"),
                shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void materialsAndEquipmentShowCategoryCountAndKind() {
        EmergencyEquipmentShowListActivity list = fromHome(ZHAO, R.id.ly_emergency_equipment,
                EmergencyEquipmentShowListActivity.class);
        assertEquals("应急物资装备", text(list, R.id.tv_title));
        RecyclerView rows = list.findViewById(R.id.list_item_recycler);
        waitFor("the list", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        assertTrue(rowTexts(rows, 0).containsAll(Arrays.asList("应急照明车", "照明装备", "1", "装备")));
        assertTrue(rowTexts(rows, 3).containsAll(Arrays.asList("干粉灭火器", "消防器材", "40", "物资")));
        List<String> first = rowTexts(rows, 0);
        assertEquals("装备", first.get(first.indexOf("类型：") + 1));
    }

    private void download(RecyclerView rows, int position) {
        layoutScreen(rows);
        click(rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_download));
    }
}
