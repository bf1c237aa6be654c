/*
 * Displays one drill. initView reads the bean, splits its comma-separated URL fields into arrays
 * and fills the text views. It then calls bindData, which gives each non-null array a two-column
 * DrillImageAdapter grid, or a DrillVideoAdapter list for videos. loadVedio then sets up the GSY
 * player on the first video and starts it. Because the arrays and orientationUtils are shared
 * fields, bindData must run after the splitting, and the lifecycle overrides pause, resume and
 * release that same player.
 */
package com.base.emergency_bureau.ui.module.contingency_management;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.ui.bean.EmergencyDrillBean;
import com.base.emergency_bureau.utils.Utils;
import com.base.emergency_bureau.video.videoplayer.HeaderGSYVideoPlayer;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.Arrays;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * Shows one drill passed in the "data" extra: text fields plus two-column image grids for
 * pictures, sign-in sheets, script and scheme, and its videos with the first in the player.
 */
public class EmergencyDrillDetailsActivity extends BaseActivity {


    @BindView(R.id.recyclerView_pic)
    RecyclerView recyclerView_pic;
    @BindView(R.id.recyclerView_video)
    RecyclerView recyclerView_video;
    @BindView(R.id.recyclerView_register)
    RecyclerView recyclerView_register;
    /**
     * A RecyclerView despite the prefix; it holds the script image grid.
     */
    @BindView(R.id.tv_script)
    RecyclerView tv_script;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * Also a RecyclerView; it holds the scheme image grid.
     */
    @BindView(R.id.tv_plan_name)
    RecyclerView tv_plan_name;
    @BindView(R.id.detail_player)
    HeaderGSYVideoPlayer detailPlayer;
    /**
     * Stays null when the "data" extra is missing, in which case no view is filled and no player
     * is set up.
     */
    private EmergencyDrillBean.DataBean.ListBean bean;
    private DrillImageAdapter pic_adapter;
    private String[] pic_list;
    private DrillImageAdapter register_adapter;
    private String[] register_list;
    private DrillImageAdapter script_adapter;
    private String[] script_list;
    private DrillImageAdapter plan_adapter;
    private String[] plan_list;
    /**
     * Replaced on every loadVedio call; the old instance's listener is released first, and the
     * last one is released in onDestroy.
     */
    private OrientationUtils orientationUtils;
    private DrillVideoAdapter video_adapter;
    private String[] video_list;

    @OnClick(R.id.ly_back)
    public void onBack() {
        finish();
    }

    @Override
    protected void onResumeAction() {

    }

    @Override
    protected void initView() {
        // The cast throws ClassCastException if the extra holds a different serializable type.
        bean = (EmergencyDrillBean.DataBean.ListBean) getIntent().getSerializableExtra("data");

        if (bean != null) {
            // Script, scheme and video URLs are optional; when empty the list stays null and its grid is
            // left without an adapter.
            if (!StringUtils.isEmpty(bean.getScriptUrl())) {
                // String.split drops trailing empty pieces, so "a.jpg,b.jpg," yields two entries,
                // not three.
                script_list = bean.getScriptUrl().split(",");
            }
            tv_time.setText(bean.getDate());
            tv_type.setText(Utils.rtDrillTypeSt(bean.getType()));
            tv_address.setText(bean.getPlace());
            tv_name.setText(bean.getName());
            if (!StringUtils.isEmpty(bean.getSchemeUrl())) {
                plan_list = bean.getSchemeUrl().split(",");
            }
            if (!StringUtils.isEmpty(bean.getVideoUrl())) {
                video_list = bean.getVideoUrl().split(",");
            }
            // Unlike the fields above these have no empty check; an empty string splits into one
            // empty entry, giving a single grid cell with nothing to load.
            pic_list = bean.getPicUrl().split(",");
            register_list = bean.getSignUrl().split(",");


            // Must follow the splitting above, because bindData reads the arrays it fills.
            bindData();

            // Overrides the player's back button to hide the player rather than leave the screen.
            detailPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    detailPlayer.setVisibility(View.GONE);
                }
            });

        }

    }

    /**
     * Each grid gets its own GridLayoutManager, since a layout manager can be attached to only one
     * RecyclerView.
     */
    private void bindData() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mcontext, 2);
        recyclerView_pic.setLayoutManager(gridLayoutManager);

        // Arrays.asList returns a fixed-size list backed by the array, so adding or removing items
        // through the adapter throws UnsupportedOperationException.
        pic_adapter = new DrillImageAdapter(R.layout.item_img, Arrays.asList(pic_list), this);
        recyclerView_pic.setAdapter(pic_adapter);


        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(mcontext, 2);
        recyclerView_register.setLayoutManager(gridLayoutManager2);

        register_adapter = new DrillImageAdapter(R.layout.item_img, Arrays.asList(register_list), this);
        recyclerView_register.setAdapter(register_adapter);

        if (script_list!=null){
            GridLayoutManager gridLayoutManager3 = new GridLayoutManager(mcontext, 2);
            tv_script.setLayoutManager(gridLayoutManager3);

            script_adapter = new DrillImageAdapter(R.layout.item_img, Arrays.asList(script_list), this);
            tv_script.setAdapter(script_adapter);
        }

        if (plan_list!=null){
            GridLayoutManager gridLayoutManager4 = new GridLayoutManager(mcontext, 2);
            tv_plan_name.setLayoutManager(gridLayoutManager4);

            plan_adapter = new DrillImageAdapter(R.layout.item_img, Arrays.asList(plan_list), this);
            tv_plan_name.setAdapter(plan_adapter);
        }

        if (video_list!=null){
            recyclerView_video.setLayoutManager(new LinearLayoutManager(mcontext));
            video_adapter = new DrillVideoAdapter(R.layout.item_drill_video_url, Arrays.asList(video_list));
            recyclerView_video.setAdapter(video_adapter);
            // Only the first URL is loaded into the player; the list shows every URL as text.
            loadVedio(video_list[0]);
        }
    }

    /**
     * 视频
     *
     * @param url
     */
    private void loadVedio(String url) {
        // PlayerFactory's manager is global, so this selects the Exo2 engine for players built
        // after this call, not just this screen's player.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        // Releasing the previous instance stops it from listening alongside the new one when a
        // video is loaded again.
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        //设置返回键
        detailPlayer.getBackButton().setVisibility(View.VISIBLE);


        //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        orientationUtils = new OrientationUtils(this, detailPlayer);
        // Turns off sensor-driven rotation, which matches setRotateViewAuto(false) below.
        orientationUtils.setEnable(false);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setUrl(url)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);

                        //为第一帧
                        detailPlayer.seekTo(0);
                    }
                }).build(detailPlayer);


        // 直接播放后，就不在手动点击播放
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                detailPlayer.getStartButton().performClick();
            }
        });
    }


    @Override
    protected void initWindow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emergency_drill_details;
    }

    @Override
    protected void onPause() {
        // Pauses playback before the base class handles the pause.
        detailPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes only in portrait; in landscape the player stays paused.
        if (ScreenUtils.isPortrait()) {
            detailPlayer.getCurrentPlayer().onVideoResume(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and then the orientation listener so neither outlives the activity.
        if (detailPlayer != null) {
            detailPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) orientationUtils.releaseListener();
    }
}
