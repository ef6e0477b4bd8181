package com.elvora.yiru.project.module.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.manager.UserManager;
import com.elvora.yiru.project.model.data.UserData;
import com.qiyou.libbase.base.BaseActivity;
import com.qiyou.libbase.config.ActivityConfig;

/**
 * 账号绑定: the phone and e-mail bound to the account.
 */
public class BindAccountActivity extends BaseActivity {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;

    @Override
    protected void updateActivityConfig(ActivityConfig config) {
        super.updateActivityConfig(config);
        config.setToolbar(false);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bind_account;
    }

    @Override
    protected void initView() {
        UserData userData = UserManager.getInstance().queryUserData();
        if (userData != null && ObjectUtils.isNotEmpty(userData.getTel_())) {
            tvPhone.setText("手机号：" + userData.getTel_());
        } else {
            tvPhone.setText("手机号：未绑定");
        }
        if (userData != null && ObjectUtils.isNotEmpty(userData.getMail_())) {
            tvEmail.setText("邮箱：" + userData.getMail_());
        } else {
            tvEmail.setText("邮箱：未绑定");
        }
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
