/*
 * Shows one training record in a display-only form. initView takes the record from the launching
 * Intent under "data" and copies its name, times, count and type into the form. It then splits the
 * record's comma-joined URL strings into three rows of at most three thumbnails each. File URLs
 * are sorted by extension: pictures go beside the other thumbnails, and the last path segment of
 * every other file is written into tv_1..tv_3. onClick indexes the lists that initView filled, so
 * initView must run first; it opens the tapped file in PdfActivity or WebActivity.
 */
package com.base.emergency_bureau.ui.module.Education_and_training;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.ui.bean.TrainingAccountBean;
import com.base.emergency_bureau.ui.module.web.PdfActivity;
import com.base.emergency_bureau.ui.module.web.WebActivity;
import com.base.emergency_bureau.view.DeleteImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class TrainingAccountItemDetailActivity extends BaseActivity{
    @BindView(R.id.f_title)
    FrameLayout fTitle;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.nsp_level)
    NiceSpinner nsp_level;
    @BindView(R.id.ed_traing_name)
    EditText edTraingName;
    @BindView(R.id.ed_person_counter)
    EditText edPersonCounter;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.iv_pic_1)
    DeleteImageView ivPic1;
    @BindView(R.id.iv_pic_2)
    DeleteImageView ivPic2;
    @BindView(R.id.iv_pic_3)
    DeleteImageView ivPic3;
    private Uri uri;
    /**
     * These are the delete buttons of the nine DeleteImageViews. initView takes them only to hide
     * them, so no thumbnail on this screen offers a delete control.
     */
    private ImageView delIm1;
    private ImageView delIm2;
    private ImageView delIm3;
    private ImageView delIm4;
    private ImageView delIm5;
    private ImageView delIm6;
    private ImageView delIm7;
    private ImageView delIm8;
    private ImageView delIm9;
    /**
     * 拍照的照片存储位置
     */
    private String mTempPhotoPath;
    private static final int CAMERA_REQUEST_CODE = 1;
    public static final int Grelly_REQUEST_CODE = 0;
    @BindView(R.id.iv_pic_4)
    DeleteImageView ivPic4;
    @BindView(R.id.iv_pic_5)
    DeleteImageView ivPic5;
    @BindView(R.id.iv_pic_6)
    DeleteImageView ivPic6;
    @BindView(R.id.iv_pic_bg_2)
    ImageView ivPicBg2;
    @BindView(R.id.iv_pic_7)
    DeleteImageView ivPic7;
    @BindView(R.id.iv_pic_8)
    DeleteImageView ivPic8;
    @BindView(R.id.iv_pic_9)
    DeleteImageView ivPic9;
    @BindView(R.id.iv_pic_bg_3)
    ImageView ivPicBg3;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * The record shown on this screen, set once in initView from the Intent extra. Every text,
     * list and thumbnail below is derived from it.
     */
    private TrainingAccountBean.DataDTO.ListDTO list;

    private int pathLocal = 0;
    //裁剪之后的图片保存位置
    private String cropImagePath;

    private List<String> listTrainingType=new LinkedList<String>(Arrays.asList("三级安全教育", "日常培训"));
    /**
     * The raw pieces of fileUrl split on commas, kept in string order before initView sorts them
     * into lurkingPerilUrlPic and lurkingPerilUrlOther.
     */
    private String[] lurkingPerilUrl;
    /**
     * Sign-in and scene picture URLs, one element per comma-separated entry. Their lengths decide
     * how many of ivPic4..6 and ivPic7..9 are shown.
     */
    private String[] stringSignInPicUrl;
    private String[] stringScenePicUrl;
    private int lurkingPerilLevel=-1;

    /**
     * Filled only in initView and in fileUrl order. onClick reads lurkingPerilUrlOther by
     * position, so tv_1 always maps to index 0.
     */
    private List<String> lurkingPerilUrlPic=new ArrayList<String>();
    private List<String> lurkingPerilUrlOther=new ArrayList<String>();

    /**
     * Nothing is refreshed on resume; the screen is filled once in initView.
     */
    @Override
    protected void onResumeAction() {

    }

    @Override
    protected void initWindow() {

    }


    /**
     * This layout must contain every id that the binding looks up, or binding fails before
     * initView runs.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_training_account_detail;
    }

    @Override
    protected void initView() {
        // The extra must be present and of this type, because every following line reads from it.
        list = (TrainingAccountBean.DataDTO.ListDTO) getIntent().getSerializableExtra("data");

        edTraingName.setText(list.getName());
        tv_time.setText(list.getStartTime());
        tvTimeEnd.setText(list.getEndTime());
        // Appending "" turns the count into a CharSequence for setText, whatever type getCount
        // returns.
        edPersonCounter.setText(list.getCount()+"");

        // Only type "1" shows the first label. Any other value, including null, shows the second,
        // because "1".equals(null) is false.
        if ("1".equals(list.getTrainType())){
           nsp_level.setText("三级安全教育");
        }else {
            nsp_level.setText("日常培训");

        }
        // Entries keep their order, so the first picture and the first other file in the string
        // land in the first slot of their row.
        lurkingPerilUrl=list.getFileUrl().split(",");
        for (int s=0;s<lurkingPerilUrl.length;s++){
            // The extension test is exact and case-sensitive. For example, "x/a.jpg,x/b.pdf" gives
            // one picture and one other file, while "x/c.PNG" would count as an other file.
            if (lurkingPerilUrl[s].endsWith("png")||lurkingPerilUrl[s].endsWith("jpg")||lurkingPerilUrl[s].endsWith("jpeg")){
                lurkingPerilUrlPic.add(lurkingPerilUrl[s]);
            }else {
                lurkingPerilUrlOther.add(lurkingPerilUrl[s]);
            }
        }
        stringSignInPicUrl=list.getSignUrl().split(",");
        stringScenePicUrl=list.getPicUrl().split(",");


        // im1..im9 are the inner ImageViews that Glide loads into. ivPic1..9 are the wrappers
        // whose visibility is switched below.
        im1 = ivPic1.getImg();
        im2 = ivPic2.getImg();
        im3 = ivPic3.getImg();

        im4 = ivPic4.getImg();
        im5 = ivPic5.getImg();
        im6 = ivPic6.getImg();

        im7 = ivPic7.getImg();
        im8 = ivPic8.getImg();
        im9 = ivPic9.getImg();

        delIm1 = ivPic1.getImgDel();
        delIm2 = ivPic2.getImgDel();
        delIm3 = ivPic3.getImgDel();

        delIm4 = ivPic4.getImgDel();
        delIm5 = ivPic5.getImgDel();
        delIm6 = ivPic6.getImgDel();

        delIm7 = ivPic7.getImgDel();
        delIm8 = ivPic8.getImgDel();
        delIm9 = ivPic9.getImgDel();

        // Every delete control is hidden, so nothing shown here can be removed.
        delIm1.setVisibility(View.GONE);
        delIm2.setVisibility(View.GONE);
        delIm3.setVisibility(View.GONE);

        delIm4.setVisibility(View.GONE);
        delIm5.setVisibility(View.GONE);
        delIm6.setVisibility(View.GONE);

        delIm7.setVisibility(View.GONE);
        delIm8.setVisibility(View.GONE);
        delIm9.setVisibility(View.GONE);

        //文件
        if (lurkingPerilUrlOther.size()==1){
            String tv1s=lurkingPerilUrlOther.get(0).substring(lurkingPerilUrlOther.get(0).lastIndexOf("/")+1);
            tv1.setText(tv1s);
        }else if (lurkingPerilUrlOther.size()==2){
            String tv1s=lurkingPerilUrlOther.get(0).substring(lurkingPerilUrlOther.get(0).lastIndexOf("/")+1);
            String tv2s=lurkingPerilUrlOther.get(1).substring(lurkingPerilUrlOther.get(1).lastIndexOf("/")+1);
            tv1.setText(tv1s);
            tv2.setText(tv2s);
        }else if (lurkingPerilUrlOther.size()==3){
            String tv1s=lurkingPerilUrlOther.get(0).substring(lurkingPerilUrlOther.get(0).lastIndexOf("/")+1);
            String tv2s=lurkingPerilUrlOther.get(1).substring(lurkingPerilUrlOther.get(1).lastIndexOf("/")+1);
            String tv3s=lurkingPerilUrlOther.get(2).substring(lurkingPerilUrlOther.get(2).lastIndexOf("/")+1);
            tv1.setText(tv1s);
            tv2.setText(tv2s);
            tv3.setText(tv3s);
        }

        //文件中的图片
        if (lurkingPerilUrlPic.size()==1){
            // Pictures fill the slots from the left and unused slots are hidden. A count of zero
            // or above three falls to the else branch, which hides all three slots.
            ivPic1.setVisibility(View.VISIBLE);
            ivPic2.setVisibility(View.GONE);
            ivPic3.setVisibility(View.GONE);
            // override(340, 340) has Glide load the picture at 340x340 pixels rather than at the
            // view's measured size.
            Glide.with(mcontext).load(lurkingPerilUrlPic.get(0)).override(340, 340).into(im1);
        }else if (lurkingPerilUrlPic.size()==2){
            ivPic1.setVisibility(View.VISIBLE);
            ivPic2.setVisibility(View.VISIBLE);
            ivPic3.setVisibility(View.GONE);
            Glide.with(mcontext).load(lurkingPerilUrlPic.get(0)).override(340, 340).into(im1);
            Glide.with(mcontext).load(lurkingPerilUrlPic.get(1)).override(340, 340).into(im2);
        }else if (lurkingPerilUrlPic.size()==3){
            ivPic1.setVisibility(View.VISIBLE);
            ivPic2.setVisibility(View.VISIBLE);
            ivPic3.setVisibility(View.VISIBLE);
            // The iv_pic placeholder is hidden only when all three slots are filled; with fewer
            // pictures it keeps the visibility the layout gives it.
            iv_pic.setVisibility(View.GONE);
            Glide.with(mcontext).load(lurkingPerilUrlPic.get(0)).override(340, 340).into(im1);
            Glide.with(mcontext).load(lurkingPerilUrlPic.get(1)).override(340, 340).into(im2);
            Glide.with(mcontext).load(lurkingPerilUrlPic.get(2)).override(340, 340).into(im3);
        }else {
            ivPic1.setVisibility(View.GONE);
            ivPic2.setVisibility(View.GONE);
            ivPic3.setVisibility(View.GONE);
        }

        //签到图片
        if (stringSignInPicUrl.length==1){
            // The sign-in row follows the same one-to-three slot rule over ivPic4..6, and ivPicBg2
            // is hidden only when all three are used.
            ivPic4.setVisibility(View.VISIBLE);
            ivPic5.setVisibility(View.GONE);
            ivPic6.setVisibility(View.GONE);
            Glide.with(mcontext).load(stringSignInPicUrl[0]).override(340, 340).into(im4);
        }else if (stringSignInPicUrl.length==2){
            ivPic4.setVisibility(View.VISIBLE);
            ivPic5.setVisibility(View.VISIBLE);
            ivPic6.setVisibility(View.GONE);
            Glide.with(mcontext).load(stringSignInPicUrl[0]).override(340, 340).into(im4);
            Glide.with(mcontext).load(stringSignInPicUrl[1]).override(340, 340).into(im5);
        }else if (stringSignInPicUrl.length==3){
            ivPic4.setVisibility(View.VISIBLE);
            ivPic5.setVisibility(View.VISIBLE);
            ivPic6.setVisibility(View.VISIBLE);
            ivPicBg2.setVisibility(View.GONE);
            Glide.with(mcontext).load(stringSignInPicUrl[0]).override(340, 340).into(im4);
            Glide.with(mcontext).load(stringSignInPicUrl[1]).override(340, 340).into(im5);
            Glide.with(mcontext).load(stringSignInPicUrl[2]).override(340, 340).into(im6);
        }else {
            // A length of 0 or above 3 hides all three sign-in slots.
            ivPic4.setVisibility(View.GONE);   ivPic5.setVisibility(View.GONE); ivPic6.setVisibility(View.GONE);
        }

        //环境图片
        if (stringScenePicUrl.length==1){
            // The scene row follows the same rule over ivPic7..9, and ivPicBg3 is hidden only in
            // the three-picture case.
            ivPic7.setVisibility(View.VISIBLE);
            ivPic8.setVisibility(View.GONE);
            ivPic9.setVisibility(View.GONE);
            Glide.with(mcontext).load(stringScenePicUrl[0]).override(340, 340).into(im7);
        }else if (stringScenePicUrl.length==2){
            ivPic7.setVisibility(View.VISIBLE);
            ivPic8.setVisibility(View.VISIBLE);
            ivPic9.setVisibility(View.GONE);
            Glide.with(mcontext).load(stringScenePicUrl[0]).override(340, 340).into(im7);
            Glide.with(mcontext).load(stringScenePicUrl[1]).override(340, 340).into(im8);
        }else if (stringScenePicUrl.length==3){
            ivPic7.setVisibility(View.VISIBLE);
            ivPic8.setVisibility(View.VISIBLE);
            ivPic9.setVisibility(View.VISIBLE);
            ivPicBg3.setVisibility(View.GONE);
            Glide.with(mcontext).load(stringScenePicUrl[0]).override(340, 340).into(im7);
            Glide.with(mcontext).load(stringScenePicUrl[1]).override(340, 340).into(im8);
            Glide.with(mcontext).load(stringScenePicUrl[2]).override(340, 340).into(im9);
        }else {
            ivPic7.setVisibility(View.GONE);ivPic8.setVisibility(View.GONE);ivPic9.setVisibility(View.GONE);
        }
        // Back only closes the screen. No field is read back, so edits to the text fields are not
        // kept anywhere.
        back.setOnClickListener(v -> {
            finish();
        });

    }


    /**
     * tv_1..tv_3 open lurkingPerilUrlOther entries 0..2. A name view with no entry behind it (the
     * record has fewer files) is empty, and a tap on it does nothing.
     */
    @OnClick({R.id.tv_1, R.id.tv_2, R.id.tv_3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_1:
                if (lurkingPerilUrlOther.size() < 1) break;
                // A URL ending in "pdf" (case-sensitive) opens in PdfActivity, and any other file
                // opens in WebActivity. Both get the same "url" and "title" extras.
                if (lurkingPerilUrlOther.get(0).endsWith("pdf")){
                    Intent it = new Intent(this, PdfActivity.class);
                    it.putExtra("url", lurkingPerilUrlOther.get(0));
                    it.putExtra("title", "文件");
                    startActivity(it);
                }else {
                    Intent it = new Intent(this, WebActivity.class);
                    it.putExtra("url", lurkingPerilUrlOther.get(0));
                    it.putExtra("title", "文件");
                    startActivity(it);
                }
                break;
            case R.id.tv_2:
                if (lurkingPerilUrlOther.size() < 2) break;
                // Same routing as tv_1, applied to the second non-picture entry.
                if (lurkingPerilUrlOther.get(1).endsWith("pdf")){
                    Intent it = new Intent(this, PdfActivity.class);
                    it.putExtra("url", lurkingPerilUrlOther.get(1));
                    it.putExtra("title", "文件");
                    startActivity(it);
                }else {
                    Intent it = new Intent(this, WebActivity.class);
                    it.putExtra("url", lurkingPerilUrlOther.get(1));
                    it.putExtra("title", "文件");
                    startActivity(it);
                }

                break;
            case R.id.tv_3:
                if (lurkingPerilUrlOther.size() < 3) break;
                // Same routing again, applied to the third entry.
                if (lurkingPerilUrlOther.get(2).endsWith("pdf")){
                    Intent it = new Intent(this, PdfActivity.class);
                    it.putExtra("url", lurkingPerilUrlOther.get(2));
                    it.putExtra("title", "文件");
                    startActivity(it);
                }else {
                    Intent it = new Intent(this, WebActivity.class);
                    it.putExtra("url", lurkingPerilUrlOther.get(2));
                    it.putExtra("title", "文件");
                    startActivity(it);
                }
                break;
        }
    }
    /**
     * The inner image views of ivPic1..ivPic9, assigned in initView and used there as Glide
     * targets.
     */
    private ImageView im1;
    private ImageView im2;
    private ImageView im3;
    private ImageView im4;
    private ImageView im5;
    private ImageView im6;
    private ImageView im7;
    private ImageView im8;
    private ImageView im9;
}
