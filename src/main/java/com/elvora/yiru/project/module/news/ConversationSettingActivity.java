package com.elvora.yiru.project.module.news;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.httputil.EduHttpCallBack;
import com.elvora.yiru.project.common.manager.UserManager;
import com.elvora.yiru.project.model.data.ConversationSettingEvent;
import com.elvora.yiru.project.model.data.FriendInfoData;
import com.elvora.yiru.project.utils.UiUtil;
import com.qiyou.libbase.base.BaseActivity;
import com.qiyou.libbase.http.PPHttp;
import com.qiyou.libbase.http.model.ApiResult;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Private chat settings for one friend (extra "userId"): the friend's page, and the remark name saved
 * with friend/update.
 */
public class ConversationSettingActivity extends BaseActivity {
    @BindView(R.id.et_remark)
    EditText etRemark;
    private String userId = "";
    private FriendInfoData infoData;

    @Override
    protected int getLayout() {
        return R.layout.activity_conversation_setting;
    }

    @Override
    protected void initView() {
        setCenterTitle("聊天设置");
        userId = getIntent().getExtras().getString("userId", "");
        loadData();
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("friend_id", userId);
        PPHttp.post("friend/get")
                .json(params)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<FriendInfoData>() {
                    @Override
                    public void onHttpSuccess(FriendInfoData result) {
                        infoData = result;
                        etRemark.setText(result.getBk_name());
                    }

                    @Override
                    public void onHttpError(String errorCode, String errorMsg) {

                    }
                });
    }

    @OnClick({R.id.tv_info, R.id.tv_sure})
    public void onClickViewed(View v) {
        switch (v.getId()) {
            case R.id.tv_info:
                Bundle bundle = new Bundle();
                bundle.putString("userId", userId);
                ActivityUtils.startActivity(bundle, FriendDetailsActivity.class);
                break;
            case R.id.tv_sure:
                submitData();
                break;
        }
    }

    private void submitData() {
        final String remark = etRemark.getText().toString().trim();
        Map<String, Object> params = new HashMap<>();
        params.put("friend_id", userId);
        params.put("owner", UserManager.getInstance().getUserId());
        params.put("bk_name", remark);
        PPHttp.post("friend/update")
                .json(params)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<Object>() {
                    @Override
                    public void onHttpSuccess(ApiResult<Object> result) {
                        if (result.isResultSuccess()) {
                            UiUtil.showShort(getString(R.string.tjcg));
                            // The chat title shows the remark, else the nick, else the id.
                            String name = userId;
                            if (!TextUtils.isEmpty(remark)) {
                                name = remark;
                            } else if (infoData != null && !TextUtils.isEmpty(infoData.getNick())) {
                                name = infoData.getNick();
                            }
                            String image = infoData == null || infoData.getImage() == null ? "" : infoData.getImage();
                            RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo(userId, name, Uri.parse(image)));
                            EventBus.getDefault().post(new ConversationSettingEvent());
                            finish();
                        } else {
                            UiUtil.showShort(ConversationSettingActivity.this, result.getMsg());
                        }
                    }

                    @Override
                    public void onHttpSuccess(Object data) {

                    }

                    @Override
                    public void onHttpError(String errorCode, String errorMsg) {
                        UiUtil.showShort(ConversationSettingActivity.this, errorMsg);
                    }
                });
    }
}
