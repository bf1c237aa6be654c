// Stand-in for es.voghdev:pdfviewpager (not served here): pages of a local PDF drawn by the
// platform PdfRenderer. Plain stand-in: when PdfRenderer is unavailable or fails, it shows one
// page with a TextView naming the file.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.io.File;

/**
 * Opens the file once in the constructor and keeps the renderer until close, after which pages
 * fall back to text. Each page is drawn at screen width with height scaled to the page, so a
 * 612x792 page on a 1080-pixel screen gives 1080x1397; an empty or unreadable PDF counts as one
 * page.
 */
public class PDFPagerAdapter extends PagerAdapter {

    private final Context context;
    private final String pdfPath;
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;
    private int pageCount = 1;

    public PDFPagerAdapter(Context context, String pdfPath) {
        this.context = context;
        this.pdfPath = pdfPath;
        try {
            descriptor = ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
            if (renderer.getPageCount() > 0) {
                pageCount = renderer.getPageCount();
            } else {
                close();
            }
        } catch (Throwable e) {
            close();
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = null;
        if (renderer != null) {
            try {
                PdfRenderer.Page pdfPage = renderer.openPage(position);
                int width = context.getResources().getDisplayMetrics().widthPixels;
                int height = width * pdfPage.getHeight() / pdfPage.getWidth();
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                pdfPage.close();
                ImageView imageView = new ImageView(context);
                imageView.setAdjustViewBounds(true);
                imageView.setImageBitmap(bitmap);
                page = imageView;
            } catch (Throwable e) {
                page = null;
            }
        }
        if (page == null) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setText(new File(pdfPath).getName() + "\n" + (position + 1) + " / " + pageCount);
            page = textView;
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void close() {
        try {
            if (renderer != null) {
                renderer.close();
            }
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (Throwable ignored) {
        }
        renderer = null;
        descriptor = null;
    }
}
