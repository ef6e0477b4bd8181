/*
 * Shows the current user's settings for one group and saves them: three on/off toggles, a remark,
 * a nickname, and leaving the group. loadData fills the views and infoData from group/get. The
 * toggles only change view state until submitData sends it. submitData runs group/opr and
 * group/update in parallel. The update reply refreshes the RongUserInfoManager caches for the
 * group and for the user's name in it, and ConversationSettingGroupEvent is posted once both
 * replies are in.
 */
package com.elvora.yiru.project.module.group;

import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.httputil.EduHttpCallBack;
import com.elvora.yiru.project.common.manager.UserManager;
import com.elvora.yiru.project.model.data.ConversationSettingGroupEvent;
import com.elvora.yiru.project.model.data.GroupInfoData;
import com.elvora.yiru.project.model.data.UserData;
import com.elvora.yiru.project.module.ConversationActivity;
import com.elvora.yiru.project.utils.UiUtil;
import com.elvora.yiru.project.widget.DialogView;
import com.elvora.yiru.project.widget.dialog.DialogManager;
import com.qiyou.libbase.base.BaseActivity;
import com.qiyou.libbase.http.PPHttp;
import com.qiyou.libbase.http.model.ApiResult;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imlib.model.Group;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GroupSettingActivity extends BaseActivity {
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.et_nick)
    EditText etNick;
    @BindView(R.id.et_groupname)
    TextView etGroupName;
    /**
     * Taken from the "userId" extra and sent as "id" in every request.
     */
    private String groupId;
    /**
     * Null until group/get succeeds; the update reply checks it before using the group's name,
     * time and leader.
     */
    private GroupInfoData infoData;
    /**
     * Supplies the fallback name when the nickname field is empty.
     */
    private UserData userData;

    @Override

    protected void initView() {
        setCenterTitle("群聊设置");
        groupId = getIntent().getExtras().getString("userId", "");
        userData = UserManager.getInstance().queryUserData();
        loadData();
        TextView rightTextView = getRightTextView();
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText("退出群聊");
        rightTextView.setTextColor(ColorUtils.getColor(R.color.color_FF5F49));
    }

    @Override
    protected void setToolbarRightTextClick() {
        DialogView dialogView = DialogManager.getInstance().initView(this, R.layout.dialog_exit_group, Gravity.CENTER);
        TextView cancel = dialogView.findViewById(R.id.tv_cancel);
        TextView confirm = dialogView.findViewById(R.id.tv_confirm);
        cancel.setOnClickListener(v -> {
            dialogView.dismiss();
        });
        confirm.setOnClickListener(v -> {

            // Confirming sends the current toggles, remark and nickname along with quit=true,
            // closes the dialog, and finishes any ConversationActivity at once without waiting for
            // the replies.
            submitData(true);
            dialogView.dismiss();
            ActivityUtils.finishActivity(ConversationActivity.class);

        });
        dialogView.show();

    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", groupId);
        PPHttp.post("group/get")
                .json(params)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<GroupInfoData>() {
                    @Override
                    public void onHttpSuccess(GroupInfoData result) {
                        // Kept so the update reply can fall back to the group's name and build the
                        // portrait Uri.
                        infoData = result;

                        iv1.setSelected(result.isAttention());
                        // Only chat_type 1 shows as on; submitData sends back 1 or 0 from this
                        // view.
                        iv2.setSelected(result.getChat_type() == 1);
                        iv3.setSelected(result.isDisturb());
                        etRemark.setText(result.getBak());
                        etNick.setText(result.getNick());
                        etGroupName.setText(result.getName());
                    }

                    @Override
                    public void onHttpError(String errorCode, String errorMsg) {
                        // On failure the views keep their layout defaults, and a later submit
                        // sends those defaults.
                        UiUtil.showShort(errorMsg);
                    }
                });
    }

    @OnClick({R.id.constraint1, R.id.constraint2, R.id.constraint3, R.id.tv_sure})
    public void onClickViewed(View v) {
        switch (v.getId()) {
            case R.id.constraint1:
                // The tap only flips the view locally; nothing is saved until tv_sure.
                iv1.setSelected(!iv1.isSelected());

                break;
            case R.id.constraint2:
                iv2.setSelected(!iv2.isSelected());

                break;
            case R.id.constraint3:
                iv3.setSelected(!iv3.isSelected());


                break;
            case R.id.tv_sure:
                // Both flags are cleared so the finish check waits for the replies to this submit.
                oprDone = false;
                updateDone = false;

                submitData(false);
                break;
        }
    }

    /**
     * oprDone is set when group/opr returns and updateDone when group/update returns. Whichever reply
     * comes second posts the event and finishes. If either request fails, the screen stays open.
     */
    private boolean oprDone, updateDone;

    /**
     * quit is sent as the "quit" value. Two requests run in parallel: the toggles go to group/opr, and
     * the remark and nickname go to group/update.
     */
    private void submitData(boolean quit) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", groupId);
        // attention and disturb go as booleans, and chat_type as 1 or 0.
        params.put("attention", iv1.isSelected());
        params.put("chat_type", iv2.isSelected() ? 1 : 0);
        params.put("disturb", iv3.isSelected());
        params.put("quit", quit);
        PPHttp.post("group/opr")
                .json(params)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<Object>() {
                    @Override
                    public void onHttpSuccess(ApiResult<Object> result) {
                        // Set without looking at the result's success flag.
                        oprDone = true;
                        if (oprDone && updateDone) {
                            notifyGroupChanged();
                            finish();
                        }
                    }

                    @Override
                    public void onHttpSuccess(Object data) {
                    }

                    @Override
                    public void onHttpError(String errorCode, String errorMsg) {

                    }
                });
        Map<String, Object> updateParams = new HashMap<>();
        updateParams.put("id", groupId);
        // Remark and nickname are trimmed before they are sent.
        updateParams.put("bak", etRemark.getText().toString().trim());
        updateParams.put("nick", etNick.getText().toString().trim());
        PPHttp.post("group/update")
                .json(updateParams)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<Object>() {
                    @Override
                    public void onHttpSuccess(ApiResult<Object> result) {
                        // The toast and the cache refresh depend on the success flag, but
                        // updateDone below is set either way.
                        if (result.isResultSuccess()) {
                            UiUtil.showShort(getString(R.string.tjcg));
                            // The cached group name prefers the typed remark and then the loaded
                            // group name. For example, an empty remark and a group named "A" give
                            // "A". With neither, it stays empty.
                            String groupName = "";
                            if (!TextUtils.isEmpty(etRemark.getText().toString())) {
                                groupName = etRemark.getText().toString();
                            } else if (infoData != null && !TextUtils.isEmpty(
                                    infoData.getName())) {
                                groupName = infoData.getName();
                            }
                            // The portrait Uri is "<time>-<leader>". For example, time 123 and
                            // leader 45 give "123-45". Without a loaded group there is no time or
                            // leader, and the cached group is left as it is.
                            if (infoData != null) {
                                Group group = new Group(infoData.getId(), groupName, Uri.parse(infoData.getTime() + "-" + infoData.getLeader()));
                                RongUserInfoManager.getInstance().refreshGroupInfoCache(group);
                            }
                            // The current user's name in this group falls back from the typed
                            // nickname, to the stored nick, to the stored name, and finally to the
                            // user id.
                            String rname = "";
                            if (!TextUtils.isEmpty(etNick.getText().toString())) {
                                rname = etNick.getText().toString();
                            } else if (userData != null && !TextUtils.isEmpty(
                                    userData.getNick())) {
                                rname = userData.getNick();
                            } else if (userData != null && !TextUtils.isEmpty(
                                    userData.getName())) {
                                rname = userData.getName();
                            } else {
                                rname = UserManager.getInstance().getUserId();
                            }
                            GroupUserInfo groupUserInfo = new GroupUserInfo(groupId,
                                    UserManager.getInstance().getUserId(), rname);
                            RongUserInfoManager.getInstance().refreshGroupUserInfoCache(groupUserInfo);
                        }
                        updateDone = true;
                        if (oprDone && updateDone) {
                            notifyGroupChanged();
                            finish();
                        }
                    }

                    @Override
                    public void onHttpSuccess(Object data) {

                    }

                    @Override
                    public void onHttpError(String errorCode, String errorMsg) {

                    }
                });
    }

    /**
     * Goes to the default EventBus, so any subscriber registered for ConversationSettingGroupEvent
     * receives it.
     */
    private void notifyGroupChanged() {
        EventBus.getDefault().post(new ConversationSettingGroupEvent());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_setting;
    }
}
