/*
 * Hosts the video info and comment-list fragments in a plain FragmentActivity, with no app screen
 * around them, and checks what each one shows. The info fragment must show the text passed to
 * newInstance, including after the activity is recreated. The comment list must bind and lay out
 * seven rows, and each row's avatar must get a drawable.
 */
package com.base.emergency_bureau.video;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.base.emergency_bureau.AppTestBase;
import com.base.emergency_bureau.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class VideoPartsTest extends AppTestBase {

    @Test
    public void theVideoInfoAndCommentsShowWhenAHostAddsThem() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The host gives each part half of the screen.
        LinearLayout column = new LinearLayout(host);
        column.setOrientation(LinearLayout.VERTICAL);
        FrameLayout top = new FrameLayout(host);
        top.setId(View.generateViewId());
        FrameLayout bottom = new FrameLayout(host);
        bottom.setId(View.generateViewId());
        // Height 0 with weight 1 gives each container an equal half of the column, so the comment
        // list gets a real height to lay its rows into.
        column.addView(top, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        column.addView(bottom, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        host.setContentView(column);
        VedioInfoFragment info = VedioInfoFragment.newInstance("消防演练视频：疏散路线与集合点说明");
        VedioCommentListFragment comments = VedioCommentListFragment.newInstance();
        // commitNow runs the transaction at once, so both fragments have created their views by
        // the time getView() is called below.
        host.getSupportFragmentManager().beginTransaction()
                .add(top.getId(), info).add(bottom.getId(), comments).commitNow();
        idle();
        assertEquals("消防演练视频：疏散路线与集合点说明",
                ((TextView) info.getView().findViewById(R.id.vdeioContentTv)).getText().toString());
        RecyclerView rows = comments.getView().findViewById(R.id.list_item_recycler);
        layout(rows);
        assertEquals(7, rows.getAdapter().getItemCount());
        // All seven entries must also be laid-out children, so every row fits in its half of the
        // screen and the avatar loop reaches each one.
        assertEquals(7, rows.getChildCount());
        // Each row shows the local avatar, cut to a circle.
        for (int i = 0; i < rows.getChildCount(); i++) {
            ImageView avatar = rows.getChildAt(i).findViewById(R.id.headImageIv);
            // Avatars appear later than the rows, so each one is waited for separately.
            waitFor("avatar " + i, () -> avatar.getDrawable() != null);
        }
    }

    @Test
    public void theVideoInfoKeepsItsContentWhenTheScreenIsRecreated() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Added by tag with no container, so the fragment can be found again by that tag after
        // recreation.
        host.get().getSupportFragmentManager().beginTransaction()
                .add(VedioInfoFragment.newInstance("应急疏散演练视频"), "info").commitNow();
        // A rotation: the system makes the fragment anew from its arguments.
        host.recreate();
        // host.get() now returns the new activity, whose manager holds the restored fragment.
        Fragment info = host.get().getSupportFragmentManager().findFragmentByTag("info");
        assertEquals("应急疏散演练视频",
                ((TextView) info.getView().findViewById(R.id.vdeioContentTv)).getText().toString());
    }
}
