package com.base.emergency_bureau.ui.module.hidden_trouble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.base.emergency_bureau.AppTestBase;
import com.base.emergency_bureau.R;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the hazard tests share: driving the screens as a user does. The records these tests create
 * are registered, verified, rectified and accepted by 赵六 (role 3), so the seeded hazards and the
 * other seeded users' counts stay as they are.
 */
public abstract class HazardTestBase extends AppTestBase {
    static final String ZHAO = "13800000003";
    static final String WANG = "13800000002";

    /** Takes the next screen the activity started (skipping camera and crop intents). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(type.getSimpleName(), () -> {
            Intent i;
            while ((i = nextStarted(from)) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    return true;
                }
                shadowOf(from).getNextStartedActivity();
            }
            return false;
        });
        return (T) launch(shadowOf(from).getNextStartedActivity());
    }

    /** Logs in and taps a home tile; returns the screen it opened. */
    <T extends Activity> T fromHome(String phone, int tile, Class<T> type) {
        Activity main = loginAs(phone);
        idle();
        click(main.findViewById(tile));
        return next(main, type);
    }

    /** Types part of a name into a person box and picks the full name from the suggestions. */
    static void suggest(AutoCompleteTextView box, String typed, String name) {
        waitFor("the first suggestions", () -> box.getAdapter() != null);
        box.requestFocus();
        box.setText(typed);
        waitFor("suggestion " + name, () -> index(box.getAdapter(), name) >= 0
                && box.getAdapter().getCount() == 1);
        box.showDropDown();
        idle();
        chooseFromDropDown(index(box.getAdapter(), name));
        assertEquals(name, box.getText().toString());
    }

    private static int index(ListAdapter adapter, String name) {
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (name.equals(adapter.getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    /** The list of the tab (0 left, 1 right) of DangerVerificationListActivity. */
    static RecyclerView tab(FragmentActivity list, int index) {
        List<Fragment> fragments = list.getSupportFragmentManager().getFragments();
        Class<?> type = index == 0 ? DangerVerificationListLeftFragment.class : DangerVerificationListRightFragment.class;
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(R.id.list_item_recycler);
            }
        }
        throw new AssertionError("no tab " + index);
    }

    /** Position of the row whose description is des, or -1. */
    static int row(RecyclerView list, String des) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        if (adapter == null) {
            return -1;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (des.equals(rowTexts(list, i).get(0))) {
                return i;
            }
        }
        return -1;
    }

    /** The texts a row shows (bound as the list binds it). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<String> rowTexts(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return texts(holder.itemView);
    }

    /** Taps a row as a user would (scrolls to it first). */
    void tapRow(RecyclerView list, int position) {
        layoutScreen(list);
        list.scrollToPosition(position);
        layoutScreen(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " on screen", holder);
        click(holder.itemView);
    }

    /** Lays out the whole screen of the view (480x800), so that lists hold their rows and drags reach them. */
    static void layoutScreen(View v) {
        View root = v.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        idle();
    }

    /** Pull to refresh: a downward drag on the refresh layout while its list is at the top. */
    static void pullDown(ViewGroup refresh) {
        find(refresh, RecyclerView.class).scrollToPosition(0);
        layoutScreen(refresh);
        drag(refresh, 20, 700);
    }

    /** Load more: scroll the list to its end (or drag upward when it is shorter than the screen). */
    static void scrollToEnd(ViewGroup refresh, RecyclerView list) {
        settle();
        layoutScreen(refresh);
        if (list.canScrollVertically(1)) {
            list.scrollBy(0, 1_000_000);
        } else {
            drag(refresh, 600, 100);
        }
        idle();
    }

    /**
     * Registers a hazard through the registration screen as the logged-in user: the defaults, the
     * given description, verifier 赵六 picked from the suggestions, one photo.
     */
    DangerRegistrationActivity register(String des) throws Exception {
        DangerRegistrationActivity a = Robolectric.buildActivity(DangerRegistrationActivity.class).setup().get();
        waitFor("categories", () -> !text(a, R.id.nsp_type2).isEmpty());
        ((EditText) a.findViewById(R.id.ed_describe)).setText(des);
        ((EditText) a.findViewById(R.id.ed_standard)).setText("GB 2894-2008");
        suggest(a.findViewById(R.id.tv_HeShiRen), "赵", "赵六");
        takePhoto(a, a.findViewById(R.id.iv_pic));
        waitFor("the photo", () -> a.findViewById(R.id.iv_pic_1).getVisibility() == View.VISIBLE);
        click(a.findViewById(R.id.bt_submit));
        waitFor("submit", a::isFinishing);
        assertEquals("提交成功", toast());
        return a;
    }

    /** The first view of the given class below root, or null. */
    static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens a stage's list (0 verify, 1 rectify, 2 accept) as its home tile does. */
    static DangerVerificationListActivity stageList(int status) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), DangerVerificationListActivity.class)
                .putExtra("status", status));
    }

    /** Taps the record in a stage list's pending (tab 0) or done (tab 1) tab; returns the screen it opens. */
    <T extends Activity> T open(DangerVerificationListActivity list, int tab, String des, Class<T> screen) {
        if (tab == 1) {
            click(list.findViewById(R.id.rb_2));
        }
        RecyclerView rows = tab(list, tab);
        waitFor(des, () -> row(rows, des) >= 0);
        tapRow(rows, row(rows, des));
        return next(list, screen);
    }

    <T extends Activity> T open(int status, int tab, String des, Class<T> screen) {
        return open(stageList(status), tab, des, screen);
    }

    /** The texts of the record's row in a stage list's tab, or null when it is not listed. */
    static List<String> listed(int status, int tab, String des) {
        DangerVerificationListActivity list = stageList(status);
        list.<RadioButton>findViewById(tab == 0 ? R.id.rb_1 : R.id.rb_2).setChecked(true);
        idle();
        RecyclerView rows = tab(list, tab);
        waitFor("the list", () -> rows.getAdapter() != null);
        int at = row(rows, des);
        return at < 0 ? null : rowTexts(rows, at);
    }

    /** Verifies the record (as 赵六): rectifier 赵六, deadline 2024-07-30, pass or fail. */
    void verify(String des, boolean pass) {
        DangerVerificationDetailsActivity d = open(0, 0, des, DangerVerificationDetailsActivity.class);
        suggest(d.findViewById(R.id.tv_zerenren), "赵", "赵六");
        pickDate(d.findViewById(R.id.tv_time_limit), 2024, 6, 30);
        if (!pass) {
            pickSpinner(d.findViewById(R.id.sp_is_pass), 1);
        }
        click(d.findViewById(R.id.tv_submit));
        waitFor("verification", d::isFinishing);
    }

    /** Rectifies the record (as 赵六): one photo, measures, 2024-07-20, acceptor 赵六. */
    void rectify(String des) throws Exception {
        DangerRectificationActivity r = open(1, 0, des, DangerRectificationActivity.class);
        takePhoto(r, r.findViewById(R.id.iv_pic_change));
        waitFor("the photo", () -> r.findViewById(R.id.iv_pic_c1).getVisibility() == View.VISIBLE);
        ((EditText) r.findViewById(R.id.ed_zhenggai)).setText("已更换合格器材");
        pickDate(r.findViewById(R.id.tv_time_change), 2024, 6, 20);
        if (text(r, R.id.tv_YanShouRen).isEmpty()) {
            suggest(r.findViewById(R.id.tv_YanShouRen), "赵", "赵六");
        }
        click(r.findViewById(R.id.bt_submit));
        waitFor("rectification", r::isFinishing);
    }

    /** Accepts the record (as 赵六) with the given result, on 2024-07-25. */
    void accept(String des, String result, boolean pass) {
        DangerAcceptanceActivity a = open(2, 0, des, DangerAcceptanceActivity.class);
        ((EditText) a.findViewById(R.id.ed_result)).setText(result);
        pickDate(a.findViewById(R.id.tv_time_yanshou), 2024, 6, 25);
        if (!pass) {
            pickSpinner(a.findViewById(R.id.sp_is_pass), 1);
        }
        click(a.findViewById(R.id.tv_submit));
        waitFor("acceptance", a::isFinishing);
    }

    static void assertShown(View v) {
        assertTrue(v + " shown", v.getVisibility() == View.VISIBLE);
    }
}
