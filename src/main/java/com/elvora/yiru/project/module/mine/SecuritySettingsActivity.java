/*
 * Shows the signed-in user's id, phone and email on a settings screen and routes two rows to
 * BindAccountActivity and UpdatePsdActivity. A toolbar action asks for confirmation, then closes
 * the open activities and opens LoginActivity. initView reads UserData from UserManager once into
 * a field. The toolbar click and the row clicks arrive through the setToolbarRightTextClick
 * override and the @OnClick method.
 */
package com.elvora.yiru.project.module.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.manager.UserManager;
import com.elvora.yiru.project.login.LoginActivity;
import com.elvora.yiru.project.model.data.UserData;
import com.elvora.yiru.project.widget.DialogView;
import com.elvora.yiru.project.widget.dialog.DialogManager;
import com.qiyou.libbase.base.BaseActivity;

public class SecuritySettingsActivity extends BaseActivity {

    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    private UserData userData;

    @Override
    protected int getLayout() {
        return R.layout.activity_security_setting;
    }

    @Override
    protected void initView() {
        setCenterTitle("安全设置");
        userData = UserManager.getInstance().queryUserData();
        tvUserId.setText(UserManager.getInstance().getUserId());

        // Phone and email each fall back to the same placeholder text when ObjectUtils reports the
        // value empty, which covers both null and zero-length strings.
        if (ObjectUtils.isNotEmpty(userData.getTel_())) {
            tvPhone.setText(userData.getTel_());
        } else {
            tvPhone.setText("未填写");
        }

        if (ObjectUtils.isNotEmpty(userData.getMail_())) {
            tvEmail.setText(userData.getMail_());
        } else {
            tvEmail.setText("未填写");
        }

        // The right toolbar text is made visible, relabelled and coloured here; taps on it are
        // handled by setToolbarRightTextClick below.
        TextView rightTextView = getRightTextView();
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText("注销");
        rightTextView.setTextColor(ColorUtils.getColor(R.color.color_FF5F49));
    }

    @Override
    protected void setToolbarRightTextClick() {
        final DialogView dialogView = DialogManager.getInstance().initView(this, R.layout.dialog_tip_logout);
        // Confirming first dismisses the dialog, then finishes every open activity before starting
        // LoginActivity, so the earlier screens are closed before the login screen opens.
        dialogView.findViewById(R.id.tv_sure).setOnClickListener(clickView-> {
            dialogView.dismiss();
            ActivityUtils.finishAllActivities();
            ActivityUtils.startActivity(LoginActivity.class);
        });
        // Tapping outside the dialog or pressing back simply dismisses it without logging out.
        dialogView.setCanceledOnTouchOutside(true);
        dialogView.setCancelable(true);
        dialogView.show();
    }

    @OnClick({R.id.tv1, R.id.tv2})
    public void onClickViewed(View view) {
        // Ids other than the two bound rows fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.tv1:
                ActivityUtils.startActivity(BindAccountActivity.class);
                break;
            case R.id.tv2:
                ActivityUtils.startActivity(UpdatePsdActivity.class);
                break;
        }
    }
}
