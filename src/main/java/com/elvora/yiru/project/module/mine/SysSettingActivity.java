/*
 * Shows the system settings screen. It has a personalization switch persisted under the
 * "gexinghua" preference, the current cache size, and entries that open the security, about and
 * language screens, clear the cache, or log out. initView fills the controls from stored state,
 * and every click arrives through onClickViewed. Logging out clears preferences except
 * VERSION_CODE, signs out of RongIM, and replaces the main screen with login.
 */
package com.elvora.yiru.project.module.mine;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elvora.yiru.R;
import com.elvora.yiru.project.login.LoginActivity;
import com.elvora.yiru.project.module.MainActivity;
import com.elvora.yiru.project.utils.DataCleanManager;
import com.elvora.yiru.project.widget.DialogView;
import com.elvora.yiru.project.widget.dialog.DialogManager;
import com.qiyou.libbase.base.BaseActivity;

import io.rong.imkit.RongIM;

public class SysSettingActivity extends BaseActivity {

    @BindView(R.id.switch_effect) Switch mSwitch;
    @BindView(R.id.tv_cache) TextView tvCache;

    @Override
    protected int getLayout() {
        return R.layout.activity_sys_setting;
    }

    @Override
    protected void initView() {
        setCenterTitle(StringUtils.getString(R.string.xtsz));

        // Defaults to true, so with nothing stored yet the switch starts on.
        boolean personalized = SPStaticUtils.getBoolean("gexinghua",true);
        mSwitch.setChecked(personalized);

        // A failure reading the cache size is only printed, and the label keeps whatever text the
        // layout gave it.
        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(this);
            tvCache.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only a change made by a user press is saved. setChecked calls not caused by a touch
            // also fire this listener and are ignored here.
            if (!buttonView.isPressed()) {
                return;
            }
            SPStaticUtils.put("gexinghua",isChecked);
            mSwitch.setChecked(isChecked);
        });
    }

    @OnClick({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.but1})
    public void onClickViewed(View view){
        switch (view.getId()){
            case R.id.tv1:
                ActivityUtils.startActivity(SecuritySettingsActivity.class);
                break;
            case R.id.tv2:
                DataCleanManager.clearAllCache(this);
                // After clearing, the label is set to a fixed text instead of measuring the cache
                // again.
                tvCache.setText("0M");
                break;
            case R.id.tv3:
                ActivityUtils.startActivity(AboutUsActivity.class);
                break;
            case R.id.tv4:
                ActivityUtils.startActivity(ChangeLanguageActivity.class);
                break;
            case R.id.but1:
                showQuitDialog();
                break;
        }
    }

    private void showQuitDialog() {
        DialogView view = DialogManager.getInstance().initView(this, R.layout.dialog_logout);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            loginOut();
            view.dismiss();
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> view.dismiss());
        // Back or a tap outside closes the dialog without running any action.
        view.setCancelable(true);
        view.setCanceledOnTouchOutside(true);
        view.show();
    }

    private void loginOut() {
        // VERSION_CODE is read before the clear and written back after it, so it is the one stored
        // value that survives logout.
        int versionCode = SPUtils.getInstance().getInt("VERSION_CODE");
        SPStaticUtils.clear();
        SPUtils.getInstance().put("VERSION_CODE",versionCode);
        RongIM.getInstance().logout();

        // MainActivity is finished before LoginActivity starts, and finish closes this screen too.
        // Back from login then does not return to the signed-in screens.
        ActivityUtils.finishActivity(MainActivity.class);
        ActivityUtils.startActivity(LoginActivity.class);

        finish();
    }
}
