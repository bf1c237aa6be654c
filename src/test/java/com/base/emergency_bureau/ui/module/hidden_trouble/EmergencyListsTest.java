/*
 * Drives the emergency plan list and the materials-and-equipment list as a logged-in user,
 * checking the rows each list's adapter binds and the screens a plan's download button opens. Two
 * tests start from a home tile. The paging tests first open a list through openFailing while its
 * server path fails, then load pages by dragging up or pulling down. The materials paging test
 * adds rows to the server's equipment table through table() and removes them in a finally block,
 * because that store is shared with the other tests.
 */
package com.base.emergency_bureau.ui.module.hidden_trouble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.ui.module.web.PdfActivity;
import com.base.emergency_bureau.ui.module.web.WebActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The enterprise's emergency plans (A.4 D8) and materials and equipment (D9). */
public class EmergencyListsTest extends HazardTestBase {

    @Test
    public void plansOpenAsPdfOrInTheOfficeViewer() {
        EmergencyShowListActivity plans = fromHome(ZHAO, R.id.ly_emergency_manager, EmergencyShowListActivity.class);
        assertEquals("应急预案列表", text(plans, R.id.tv_title));
        RecyclerView rows = plans.findViewById(R.id.list_item_recycler);
        // The adapter stays null until the first page arrives, so the wait checks for it before
        // counting rows.
        waitFor("the plans", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // Only the first two texts of the row are pinned: the plan's name, then its time.
        assertEquals(Arrays.asList("危险化学品泄漏专项应急预案", "2024-02-15 14:30:00"), rowTexts(rows, 0).subList(0, 2));
        assertEquals("生产安全事故综合应急预案", rowTexts(rows, 1).get(0));

        // Row 1 holds a PDF, so its tap starts PdfActivity with the file's URL as the url extra.
        download(rows, 1);
        PdfActivity pdf = next(plans, PdfActivity.class);
        assertEquals("生产安全事故综合应急预案", text(pdf, R.id.titleTextTv));
        assertEquals(server.baseUrl() + "docs/standard.pdf", pdf.getIntent().getStringExtra("url"));
        // A page count above zero shows the file was fetched and rendered, not only that the
        // screen opened.
        waitFor("the PDF", () -> DangerWorkflowTest.pdfPages(pdf) > 0);

        // Row 0 holds a .docx, which opens in WebActivity instead; the page loaded is the office
        // viewer, with the file URL percent-encoded by Uri.encode as its src parameter.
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
        // containsAll ignores order, so these lines only pin that the name, category, count and
        // kind all appear somewhere in the row.
        assertTrue(rowTexts(rows, 0).containsAll(Arrays.asList("应急照明车", "照明装备", "1", "装备")));
        assertTrue(rowTexts(rows, 3).containsAll(Arrays.asList("干粉灭火器", "消防器材", "40", "物资")));
        List<String> first = rowTexts(rows, 0);
        // The texts come out in view order, so the value right after the kind label is the kind;
        // if the label were missing, indexOf gives -1, get(0) compares the name instead, and the
        // test fails.
        assertEquals("装备", first.get(first.indexOf("类型：") + 1));
    }

    @Test
    public void plansPulledUpAfterAFailedFirstLoadComeWithAPullDown() {
        loginAs(ZHAO);
        EmergencyShowListActivity plans = openFailing(EmergencyShowListActivity.class, Config.QueryEntSafetyContingencyAllList);
        RecyclerView rows = plans.findViewById(R.id.list_item_recycler);
        ViewGroup refresh = plans.findViewById(R.id.refreshLayout);
        // Both plans are on page 1, so the page after it is empty.
        scrollToEnd(refresh, rows);
        // The failed first load left no adapter, so waiting for one to appear waits for the reply
        // to page 2.
        waitFor("page 2", () -> rows.getAdapter() != null);
        settle();
        // The rows must be laid out before texts() can read them; after the empty reply the list
        // shows only the empty-list text.
        layoutScreen(rows);
        assertEquals(Arrays.asList("暂无数据"), texts(rows));
        pullDown(refresh);
        // Pulling down loads page 1 again and replaces the empty state with both plans.
        waitFor("page 1", () -> rows.getAdapter().getItemCount() == 2 && rowTexts(rows, 0).contains("危险化学品泄漏专项应急预案"));
    }

    @Test
    public void materialsPageOnAfterAFailedLoad() {
        loginAs(ZHAO);
        // 21 more rows on the stand-in for the test: 25 in all, the four seeded ones on page 2.
        JsonArray table = table("equipment");
        List<JsonObject> added = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            JsonObject r = new JsonObject();
            r.addProperty("id", 9001 + i);
            r.addProperty("entId", "1");
            r.addProperty("name", "应急物资" + i);
            r.addProperty("category", "储备物资");
            r.addProperty("count", 1);
            r.addProperty("type", "1");
            r.addProperty("createTime", "2024-03-01 09:00:00");
            table.add(r);
            added.add(r);
        }
        try {
            // Page 1 fails to load; pulling up then lists page 2.
            EmergencyEquipmentShowListActivity list = openFailing(EmergencyEquipmentShowListActivity.class,
                    Config.QueryEntEmergencyMaterialEquipmentAll);
            RecyclerView rows = list.findViewById(R.id.list_item_recycler);
            ViewGroup refresh = list.findViewById(R.id.refreshLayout);
            scrollToEnd(refresh, rows);
            // Page 1 failed, so the first load-more goes straight to page 2: 25 − 20 = 5 rows,
            // with 干粉灭火器 last at position 4.
            waitFor("page 2", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5);
            assertTrue(rowTexts(rows, 4).contains("干粉灭火器"));
            // Page 1 again; page 2 fails to load, and pulling up again brings it.
            pullDown(refresh);
            // Pulling down reloads page 1, and its 20 rows replace the 5 rather than adding to
            // them.
            waitFor("page 1", () -> rows.getAdapter().getItemCount() == 20);
            // Only the page-2 request fails inside this block; the toast is reset first so that
            // waitForToast cannot match the one left over from openFailing.
            whileFailing(Config.QueryEntEmergencyMaterialEquipmentAll, null, () -> {
                ShadowToast.reset();
                scrollToEnd(refresh, rows);
                waitForToast("网络异常，请稍后重试");
            });
            // The failed load-more keeps the 20 loaded rows and adds none.
            assertEquals(20, rows.getAdapter().getItemCount());
            scrollToEnd(refresh, rows);
            // Retrying after the failure asks for page 2 again, not page 3, and appends its 5
            // rows, so the last of them lands at position 24.
            waitFor("page 2", () -> rows.getAdapter().getItemCount() == 25);
            assertTrue(rowTexts(rows, 24).contains("干粉灭火器"));
        } finally {
            // Runs even when an assertion fails, so later tests still see only the seeded rows.
            for (JsonObject r : added) {
                table.remove(r);
            }
        }
    }

    /** Opens the list while its path fails, so that page 1 does not load. */
    private static <T extends android.app.Activity> T openFailing(Class<T> screen, String path) {
        // The lambda cannot assign a local variable, so the launched screen is passed out through
        // this list.
        List<T> opened = new ArrayList<>();
        whileFailing(path, null, () -> {
            ShadowToast.reset();
            opened.add(launch(new Intent(RuntimeEnvironment.getApplication(), screen)));
            waitForToast("网络异常，请稍后重试");
            settle();
        });
        // A null adapter confirms that no rows were bound before the failure.
        assertNull(opened.get(0).<RecyclerView>findViewById(R.id.list_item_recycler).getAdapter());
        return opened.get(0);
    }

    /** A table of the backend stand-in's store. */
    private static JsonArray table(String name) {
        try {
            // Reaches the server's private one-argument method by reflection; callers add to and
            // remove from the array it returns, and any reflection failure becomes an
            // AssertionError so the test fails.
            java.lang.reflect.Method table = server.getClass().getDeclaredMethod("t", String.class);
            table.setAccessible(true);
            return (JsonArray) table.invoke(server, name);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private void download(RecyclerView rows, int position) {
        // Row views exist only after layout; without it findViewHolderForAdapterPosition returns
        // null and the click line throws.
        layoutScreen(rows);
        click(rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_download));
    }
}
