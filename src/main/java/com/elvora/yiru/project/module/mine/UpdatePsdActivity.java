/*
 * Lets the user set a new password. The screen shows the current user id and checks that both
 * entries are non-empty and equal after trimming. It then posts the MD5 of the new password to
 * "user/update_pwd". On a successful API result the screen closes; otherwise the server's message
 * is shown.
 */
package com.elvora.yiru.project.module.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.httputil.EduHttpCallBack;
import com.elvora.yiru.project.common.manager.UserManager;
import com.elvora.yiru.project.utils.UiUtil;
import com.elvora.yiru.project.utils.YRUtils;
import com.qiyou.libbase.base.BaseActivity;
import com.qiyou.libbase.http.PPHttp;
import com.qiyou.libbase.http.model.ApiResult;

import java.util.HashMap;
import java.util.Map;

public class UpdatePsdActivity extends BaseActivity {

    @BindView(R.id.tv_account) TextView tvAccount;
    @BindView(R.id.et_psd) EditText etPsd;
    @BindView(R.id.et_psd_again) EditText etPsdAgain;

    @Override
    protected int getLayout() {
        return R.layout.activity_update_psd;
    }

    @Override
    protected void initView() {
        setCenterTitle("修改密码");
        // queryUserData runs before getUserId, which supplies the account text shown.
        UserManager.getInstance().queryUserData();
        tvAccount.setText(UserManager.getInstance().getUserId());
    }

    @OnClick({R.id.tv_submit})
    public void onClickViewed(View view){
        if (view.getId() == R.id.tv_submit){
            // Both fields are trimmed, so spaces alone count as empty and "abc " matches "abc".
            if (ObjectUtils.isEmpty(getEtPsd())){
                UiUtil.showShort("新密码不能为空");
                return;
            }
            if (ObjectUtils.isEmpty(getEtPsdAgain())){
                UiUtil.showShort("新密码不能为空");
                return;
            }
            if (!ObjectUtils.equals(getEtPsd(),getEtPsdAgain())){
                UiUtil.showShort("两次密码输入不一致，请重新输入");
                return;
            }

            Map<String, Object> params = new HashMap<>();
            // Only the hash of the trimmed new password is sent; no old password is part of the
            // request.
            params.put("password", YRUtils.stringToMD5(getEtPsd()));
            PPHttp.post("user/update_pwd")
                    .json(params)
                    .lifeCycle(bindUntilDestroy())
                    .execute(new EduHttpCallBack<Object>() {
                        @Override
                        public void onHttpSuccess(ApiResult<Object> payload) {
                            // The HTTP call can succeed while the API reports failure. The
                            // server's message is then shown and the screen stays open for another
                            // attempt.
                            if (payload.isResultSuccess()){
                                UiUtil.showShort("修改成功");
                                finish();
                            }else {
                                UiUtil.showShort(payload.getMsg());
                            }
                        }
                        @Override
                        public void onHttpSuccess(Object data) {
                        }
                        @Override
                        public void onHttpError(String errCode, String errMsg) {
                        }
                    });
        }
    }

    /**
     * Trimmed, so leading or trailing spaces are never part of the password that is checked or
     * hashed.
     */
    private String getEtPsd(){
        return etPsd.getText().toString().trim();
    }

    private String getEtPsdAgain(){
        return etPsdAgain.getText().toString().trim();
    }
}
