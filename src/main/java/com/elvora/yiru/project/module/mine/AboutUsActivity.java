package com.elvora.yiru.project.module.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.elvora.yiru.R;
import com.qiyou.libbase.base.BaseActivity;
import com.qiyou.libbase.config.ActivityConfig;

/**
 * 关于我们: the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void updateActivityConfig(ActivityConfig config) {
        super.updateActivityConfig(config);
        config.setToolbar(false);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        tvAppName.setText(AppUtils.getAppName());
        tvVersion.setText("版本号：V" + AppUtils.getAppVersionName());
    }

    @OnClick({R.id.iv_back})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
