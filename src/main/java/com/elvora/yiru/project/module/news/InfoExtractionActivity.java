/*
 * Offers four radio-style rows, keeps the selection in choose, and on confirm forwards the same
 * userId and type extras to the extraction screen for that choice. showChoose redraws all four
 * indicators from choose, so exactly one appears checked at a time.
 */
package com.elvora.yiru.project.module.news;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.elvora.yiru.R;
import com.qiyou.libbase.base.BaseActivity;

/**
 * Picks what to extract from one chat (image, video, file or voice) and opens that screen with the
 * chat's userId and type.
 */
public class InfoExtractionActivity extends BaseActivity {
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    private String userId = "";
    private int type; //0 单聊  1.群聊
    /**
     * 1 image, 2 video, 3 file, 4 voice.
     */
    private int choose = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_info_extraction;
    }

    @Override
    protected void initView() {
        setCenterTitle("信息提取");
        // Extras are required; missing keys default to an empty userId and type 0.
        Bundle bundle = getIntent().getExtras();
        userId = bundle.getString("userId", "");
        // Read once and passed on unchanged; the target screens decide between private and group
        // from it.
        type = bundle.getInt("type", 0);
        showChoose();
    }

    /**
     * Every indicator is reset on each call, which keeps a single row checked; with choose 3, iv3
     * is checked and iv1, iv2 and iv4 are unchecked.
     */
    private void showChoose() {
        iv1.setImageResource(choose == 1 ? R.drawable.ic_login_agree : R.drawable.ic_login_unagree);
        iv2.setImageResource(choose == 2 ? R.drawable.ic_login_agree : R.drawable.ic_login_unagree);
        iv3.setImageResource(choose == 3 ? R.drawable.ic_login_agree : R.drawable.ic_login_unagree);
        iv4.setImageResource(choose == 4 ? R.drawable.ic_login_agree : R.drawable.ic_login_unagree);
    }

    @OnClick({R.id.constraint1, R.id.constraint2, R.id.constraint3, R.id.constraint4, R.id.tv_sure})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.constraint1:
                choose = 1;
                showChoose();
                break;
            case R.id.constraint2:
                choose = 2;
                showChoose();
                break;
            case R.id.constraint3:
                choose = 3;
                showChoose();
                break;
            case R.id.constraint4:
                choose = 4;
                showChoose();
                break;
            // tv_sure does not finish this screen, so going back returns here with the choice
            // kept.
            case R.id.tv_sure:
                Bundle bundle = new Bundle();
                bundle.putString("userId", userId);
                bundle.putInt("type", type);
                if (choose == 1) {
                    ActivityUtils.startActivity(bundle, ImgExtractionActivity.class);
                } else if (choose == 2) {
                    ActivityUtils.startActivity(bundle, VideoExtractionActivity.class);
                } else if (choose == 3) {
                    ActivityUtils.startActivity(bundle, FileExtractionActivity.class);
                } else {
                    ActivityUtils.startActivity(bundle, VoiceExtractionActivity.class);
                }
                break;
        }
    }
}
