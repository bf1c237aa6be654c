/*
 * Robolectric tests of the screens that list documents and show them. The knowledge-store and laws
 * lists are opened from home tiles after logging in and must show the server's first page. A
 * tapped row must start PdfActivity with the document's title and full address as extras, and
 * PdfActivity then fetches that file into its cache and pages it. A fetch that fails leaves
 * PdfActivity with no adapter. The Office viewer must pass a .docx address to an online viewer,
 * the X5 viewer must load the page itself, and PdfLawsActivity and PolicyShowActivity are opened
 * directly by intent.
 */
package com.base.emergency_bureau.ui.module.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.base.emergency_bureau.AppTestBase;
import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.ui.module.Education_and_training.KnowledgeStoreListActivity;
import com.base.emergency_bureau.ui.module.auxiliary.RegulationsListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ViewersTest extends AppTestBase {

    /**
     * Builds the intent a list row would send. The list tests below assert that rows put the
     * document's address in the "url" extra and its heading in "title", and the viewer tests give
     * each viewer those same two extras directly.
     */
    private static Intent viewer(Class<? extends Activity> type, String url, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }

    /** The rows a list screen shows once its first page has come. */
    private static RecyclerView rows(Activity list, int count) {
        RecyclerView rows = list.findViewById(R.id.list_item_recycler);
        // Waiting for the exact row count, not just a set adapter, keeps callers from reading
        // children before the first page is bound. The layout call that follows matters because a
        // RecyclerView has no child views until it is laid out, so getChildAt would return null.
        waitFor("the list", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count);
        layout(rows);
        return rows;
    }

    @Test
    public void theKnowledgeStoreListsItsItemsAndARowOpensItsPdf() throws Exception {
        Activity main = loginAs("13800000000");
        click(main.findViewById(R.id.ly_knowledge));
        // The list is taken from what main started on the tile click, so the click has to come
        // first.
        KnowledgeStoreListActivity list = launchStarted(main);
        // Three rows are expected for this account, while the laws test expects four for another
        // account, so each test depends on its own server data.
        RecyclerView rows = rows(list, 3);
        assertEquals(Arrays.asList("触电急救常识"), texts(rows.getChildAt(0)));
        click(rows.findViewHolderForAdapterPosition(1).itemView);
        // peek leaves the started intent in the queue, so launchStarted(list) below can still
        // launch it as the PdfActivity.
        Intent opened = shadowOf(list).peekNextStartedActivity();
        assertEquals("受限空间作业安全要点", opened.getStringExtra("title"));
        // The extra carries the full address with the base URL included, since BackendServer.out
        // makes url fields absolute before answering.
        assertEquals(server.baseUrl() + "docs/standard.pdf", opened.getStringExtra("url"));
        // The PDF viewer downloads the document from the server and shows its pages.
        PdfActivity pdf = launchStarted(list);
        assertEquals("受限空间作业安全要点", text(pdf, R.id.titleTextTv));
        // adapter is only set once the download has finished. The failing-fetch test below finds
        // it still null, so this wait is what tells the two outcomes apart.
        waitFor("the document", () -> pdf.adapter != null);
        // The viewer keeps its download in the cache directory under the address's last segment.
        // Comparing it byte for byte with a fresh fetch proves the whole file was saved.
        File copy = new File(pdf.getCacheDir(), "standard.pdf");
        try (InputStream served = new URL(server.baseUrl() + "docs/standard.pdf").openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
        assertTrue(pdf.remotePDFViewPager.isAttachedToWindow());
        // A count above zero means the pager adapter found at least one page, and a child view
        // means one was rendered.
        assertTrue(pdf.adapter.getCount() > 0);
        assertTrue(pdf.remotePDFViewPager.getChildCount() > 0);
    }

    /**
     * Opens a list from its home tile while its first page fails to come, then pulls the empty
     * list up: the next page comes and the list shows it (none here, so its empty view).
     */
    private void loadMoreAfterAFailedFirstLoad(int tile, String path) {
        RecyclerView rows = pullUpAfterAFailedFirstLoad(loginAs("13800000000"), tile, path);
        // Only a set adapter is awaited, because the page shown is empty and its item count could
        // not tell it apart from no page at all.
        waitFor("the next page shown", () -> rows.getAdapter() != null);
        assertTrue(((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty());
    }

    @Test
    public void theKnowledgeStoreLoadsMoreAfterAFailedFirstLoad() {
        loadMoreAfterAFailedFirstLoad(R.id.ly_knowledge, Config.QuerySysRepositoryAll);
    }

    @Test
    public void lawsAndRegulationsLoadMoreAfterAFailedFirstLoad() {
        loadMoreAfterAFailedFirstLoad(R.id.ly_law, Config.QuerySysLegalAll);
    }

    @Test
    public void lawsAndRegulationsListTheirItemsAndARowOpensItsPdf() {
        Activity main = loginAs("13800000002");
        click(main.findViewById(R.id.ly_law));
        RegulationsListActivity list = launchStarted(main);
        RecyclerView rows = rows(list, 4);
        assertEquals(Arrays.asList("生产安全事故应急条例"), texts(rows.getChildAt(0)));
        click(rows.findViewHolderForAdapterPosition(1).itemView);
        Intent opened = shadowOf(list).peekNextStartedActivity();
        // This test checks the target class explicitly, while the knowledge-store test shows it by
        // launching the intent as a PdfActivity.
        assertEquals(PdfActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("危险化学品安全管理条例", opened.getStringExtra("title"));
        assertEquals(server.baseUrl() + "docs/standard.pdf", opened.getStringExtra("url"));
    }

    @Test
    public void aPdfThatCannotBeFetchedLeavesTheViewerEmpty() {
        // The test depends on nothing being served at this address, so the download fails.
        PdfActivity pdf = launch(viewer(PdfActivity.class, server.baseUrl() + "docs/missing.pdf", "文件"));
        // A failure sets no state that could be waited on. The test therefore idles for one second
        // of wall-clock time, giving the fetch the chance to fail before it checks that nothing
        // was shown.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            idle();
        }
        assertNull(pdf.adapter);
        assertFalse(pdf.remotePDFViewPager.isAttachedToWindow());
    }

    @Test
    public void theOfficeViewerLoadsTheFileThroughTheOnlineViewer() {
        String file = server.baseUrl() + "docs/plan.docx";
        WebActivity web = launch(viewer(WebActivity.class, file, "文件"));
        assertEquals("文件", text(web, R.id.titleTextTv));
        WebView view = web.findViewById(R.id.wv);
        // The file's address is URL-encoded into the src parameter, so each ':' becomes %3A and
        // each '/' becomes %2F. The shadow's getLastLoadedUrl records the last loadUrl call.
        assertEquals("https://view.officeapps.live.com/op/view.aspx?src=" + Uri.encode(file), shadowOf(view).getLastLoadedUrl());
        click(web.findViewById(R.id.im_back));
        assertTrue(web.isFinishing());
    }

    @Test
    public void theWebPageViewerShowsThePageWithItsTitle() {
        String page = server.baseUrl() + "docs/agreement.html";
        // Built with buildActivity and setup() instead of launch. Unlike the docx viewer, this one
        // must load the page address unchanged in its X5 WebView.
        X5WebActivity web = Robolectric.buildActivity(X5WebActivity.class, viewer(X5WebActivity.class, page, "用户协议"))
                .setup().get();
        assertEquals("用户协议", text(web, R.id.tv_title));
        assertEquals(page, ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.web_view)).getUrl());
    }

    @Test
    public void theUnreachedPdfScreensAreRegisteredAndOpen() {
        Intent laws = new Intent(RuntimeEnvironment.getApplication(), PdfLawsActivity.class);
        // This screen reads its address from "pdfUrl" rather than "url" and takes no title, so its
        // heading is the fixed 查看文件.
        laws.putExtra("pdfUrl", server.baseUrl() + "docs/standard.pdf");
        PdfLawsActivity lawsPdf = launch(laws);
        assertEquals("查看文件", text(lawsPdf, R.id.titleTextTv));
        waitFor("the document", () -> lawsPdf.adapter != null);
        assertTrue(lawsPdf.remotePDFViewPager.isAttachedToWindow());
        // Launched with no extras at all; only its pager view and its back icon are checked.
        PolicyShowActivity policy = launch(new Intent(RuntimeEnvironment.getApplication(), PolicyShowActivity.class));
        assertTrue(policy.findViewById(R.id.pdf_show) instanceof ViewPager);
        click(policy.findViewById(R.id.im_back));
        assertTrue(policy.isFinishing());
    }
}
