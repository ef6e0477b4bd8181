/*
 * Shows a Rong IM conversation for the target id passed in the intent, either a private chat or a
 * group. initView reads the target and its type, puts a menu icon on the toolbar's right item and
 * swaps a ConversationFragment into the container. initData then sets the title from the Rong
 * cache or, failing that, from a server lookup whose callback sets the title and refreshes that
 * cache. Tapping the right toolbar item opens one of two popup menus, and each button opens
 * another screen with the target id in the "userId" extra.
 */
package com.elvora.yiru.project.module;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.httputil.EduHttpCallBack;
import com.elvora.yiru.project.common.manager.UserManager;
import com.elvora.yiru.project.model.data.FriendInfoData;
import com.elvora.yiru.project.model.data.GroupInfoData;
import com.elvora.yiru.project.module.group.GroupADListActivity;
import com.elvora.yiru.project.module.group.GroupMemberActivity;
import com.elvora.yiru.project.module.group.GroupSettingActivity;
import com.elvora.yiru.project.module.news.ConversationSettingActivity;
import com.elvora.yiru.project.module.news.InfoExtractionActivity;
import com.elvora.yiru.project.module.news.ReportActivity;
import com.elvora.yiru.project.module.news.XiaoxijiansuoActivity;
import com.qiyou.libbase.base.BaseActivity;
import com.qiyou.libbase.http.PPHttp;
import com.qiyou.libbase.http.json.JsonUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class ConversationActivity extends BaseActivity {


    @BindView(R.id.container)
    FrameLayout frameLayout;

    /**
     * Target of the chat, a user id or a group id, read from the "targetId" extra; read by the
     * title lookups and by every menu button.
     */
    private String uid;
    /**
     * True only when the "ConversationType" extra equals the group type's name; it picks both the
     * title lookup and the menu.
     */
    private boolean isqun;
    /**
     * Anchor for the popup menus, so it must be set in initView before any menu is shown.
     */
    private TextView rightTextView;
    @Override
    protected int getLayout() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void initView() {
        uid = getIntent().getStringExtra("targetId");
        // Without a target there is nothing to load, so the activity closes before the toolbar or
        // fragment is set up.
        if (TextUtils.isEmpty(uid)){
            finish();
            return;
        }
        rightTextView = getRightTextView();
        rightTextView.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_moren_conver);
        // setCompoundDrawables draws using the drawable's own bounds, so without these bounds the
        // icon would have zero size and not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightTextView.setCompoundDrawables(null,null,drawable, null);
        String conversationType = getIntent().getStringExtra("ConversationType");
        // Any other value, including a missing extra, is treated as a private chat.
        isqun = Conversation.ConversationType.GROUP.getName().equals(conversationType);
        // The "system" target, in any letter case, gets no friend lookup.
        if (!uid.equalsIgnoreCase("system") && !isqun) {
            getUserInfoByUserId(uid);
        }

        ConversationFragment fragment = new ConversationFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace rather than add, so the container holds only this one conversation fragment.
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    @Override
    protected void setToolbarRightTextClick() {
        // Groups and private chats get different layouts and button sets.
        if (isqun){
            showGroupMenu();
        }else{
            showContactMenu();
        }
    }

    @Override
    protected void initData() {
        // uid and isqun are set in initView and read here, so initView must have run first.
        if (isqun){
            Group group = RongUserInfoManager.getInstance().getGroupInfo(uid);
            // A cached group is used only if its portrait URI splits into at least three parts on
            // "-": "a-b-c" keeps the cached name, while "a-b" gives two parts and falls through to
            // a fresh server lookup.
            if (group != null && group.getPortraitUri().toString().split("-").length >= 3) {
                setCenterTitle(group.getName());
            } else {
                getGroupInfoByGroupId(uid);
            }
        }else {
            // With no cached user info, the title comes from the friend lookup once it returns;
            // like initView, the system target gets no lookup.
            UserInfo cachedUserInfo = RongUserInfoManager.getInstance().getUserInfo(uid);
            if (cachedUserInfo == null && !uid.equalsIgnoreCase("system")) {
                getUserInfoByUserId(uid);
            } else if (cachedUserInfo != null) {
                setCenterTitle(cachedUserInfo.getName());
            }
        }
    }

    //获取群数据
    private void getGroupInfoByGroupId(final String groupId){
        // The raw map is passed straight to json(), while the friend lookup serializes its map to
        // a string first.
        Map map = new HashMap();
        map.put("id", groupId);
        PPHttp.post("group/get")
                .json(map)
                .execute(new EduHttpCallBack<GroupInfoData>() {
                    @Override
                    public void onHttpSuccess(GroupInfoData result) {
                        // Name preference is bak, then name, then empty: bak "Team" with name
                        // "Dev" gives "Team"; empty bak with name "Dev" gives "Dev".
                        String groupName = "";
                        if (!TextUtils.isEmpty(result.getBak())) {
                            groupName = result.getBak();
                        }else if (!TextUtils.isEmpty(result.getName())) {
                            groupName = result.getName();
                        }else{
                            groupName = "";
                        }
                        // The portrait URI is not an image but the time and leader joined by "-",
                        // the same string that the split check in initData reads.
                        Group group = new Group(result.getId(), groupName, Uri.parse(result.getTime()+"-"+result.getLeader()));
                        setCenterTitle(group.getName());
                        // Storing the group in Rong's cache lets the next initData take the cached
                        // branch and skip this request.
                        RongUserInfoManager.getInstance().refreshGroupInfoCache(group);
                    }
                    // On failure nothing happens, so the title is simply never set.
                    @Override
                    public void onHttpError(String errorCode, String errorMessage) {

                    }
                });
    }
    //获取联系人信息
    private void getUserInfoByUserId(final String userId){
        Map map = new HashMap();
        map.put("friend_id", userId);
        PPHttp.post("friend/get")
                .json(JsonUtil.toJson(map))
                .execute(new EduHttpCallBack<FriendInfoData>() {
                    @Override
                    public void onHttpSuccess(FriendInfoData result) {
                        UserInfo userInfo = null;
                        // The bk_name field wins over the nickname when present; an empty image
                        // becomes Uri.EMPTY instead of being parsed.
                        if (ObjectUtils.isNotEmpty(result.getBk_name())){
                            userInfo = new UserInfo(userId, result.getBk_name(), TextUtils.isEmpty(result.getImage()) ? Uri.EMPTY : Uri.parse(result.getImage()));
                        }else{
                            userInfo = new UserInfo(userId, result.getNick(), TextUtils.isEmpty(result.getImage()) ? Uri.EMPTY : Uri.parse(result.getImage()));
                        }
                        setCenterTitle(userInfo.getName());
                        // Refreshing Rong's user cache means the next initData finds this user and
                        // sets the title without a request.
                        RongIM.getInstance().refreshUserInfoCache(userInfo);
                    }
                    // Failures are ignored and leave the title unset.
                    @Override
                    public void onHttpError(String errorCode, String errorMessage) {

                    }
                });
    }

    /**
     * Menu for private chats, dropped down under the toolbar's right item.
     */
    private void showContactMenu(){
        View v = getLayoutInflater().inflate(R.layout.conversation_menu1, null, true);
        final PopupWindow popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, true);//true表示可以获取焦点
        popupWindow.showAsDropDown(rightTextView, 0,0);
        Button btn_shezhi = v.findViewById(R.id.btn_shezhi);
        Button btn_jiansuo = v.findViewById(R.id.btn_jiansuo);
        Button btn_tiqu = v.findViewById(R.id.btn_tiqu);
        Button btn_jubao = v.findViewById(R.id.btn_jubao);
        // In a chat with oneself, the settings and report buttons are hidden.
        if (UserManager.getInstance().getUserId().equals(uid)){
            btn_shezhi.setVisibility(View.GONE);
            btn_jubao.setVisibility(View.GONE);
        }
        btn_shezhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", uid);
                ActivityUtils.startActivity(bundle, ConversationSettingActivity.class);
                popupWindow.dismiss();
            }
        });
        btn_jiansuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", uid);
                // type 0 marks a private chat for the search screen; the group menu passes 1.
                bundle.putInt("type", 0);
                ActivityUtils.startActivity(bundle, XiaoxijiansuoActivity.class);
                popupWindow.dismiss();
            }
        });
        btn_tiqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", uid);
                // Same 0/1 private/group flag as the search button.
                bundle.putInt("type", 0);
                ActivityUtils.startActivity(bundle, InfoExtractionActivity.class);
                popupWindow.dismiss();
            }
        });
        btn_jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", uid);
                ActivityUtils.startActivity(bundle, ReportActivity.class);
                popupWindow.dismiss();
            }
        });
        // Touches on the menu that no button handles reach this listener and close the popup;
        // returning false leaves the event unconsumed.
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow!=null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                return false;
            }
        });
    }
    /**
     * Menu for groups; all six buttons always show, and the "userId" extra here carries the group
     * id.
     */
    private void showGroupMenu(){
        View v = getLayoutInflater().inflate(R.layout.conversation_menu2, null, true);
        final PopupWindow popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, true);//true表示可以获取焦点
        popupWindow.showAsDropDown(rightTextView, 0,0);
        Button btn_shezhi = v.findViewById(R.id.btn_shezhi);
        Button btn_jiansuo = v.findViewById(R.id.btn_jiansuo);
        Button btn_tiqu = v.findViewById(R.id.btn_tiqu);
        Button btn_jubao = v.findViewById(R.id.btn_jubao);
        Button btn_gonggao = v.findViewById(R.id.btn_gonggao);
        Button btn_qunliebiao = v.findViewById(R.id.btn_qunliebiao);
        btn_shezhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", uid);
                ActivityUtils.startActivity(bundle, GroupSettingActivity.class);
                popupWindow.dismiss();
            }
        });
        btn_jiansuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", uid);
                bundle.putInt("type", 1);
                ActivityUtils.startActivity(bundle, XiaoxijiansuoActivity.class);
                popupWindow.dismiss();
            }
        });
        btn_tiqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", uid);
                bundle.putInt("type", 1);
                ActivityUtils.startActivity(bundle, InfoExtractionActivity.class);
                popupWindow.dismiss();
            }
        });
        btn_jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", uid);
                ActivityUtils.startActivity(bundle, ReportActivity.class);
                popupWindow.dismiss();
            }
        });
        btn_gonggao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", uid);
                // The announcement and member list screens get the group id under the same
                // "userId" key as the other buttons.
                ActivityUtils.startActivity(bundle, GroupADListActivity.class);
                popupWindow.dismiss();
            }
        });
        btn_qunliebiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", uid);
                ActivityUtils.startActivity(bundle, GroupMemberActivity.class);
                popupWindow.dismiss();
            }
        });
        // Same close-on-touch handling as the private chat menu.
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow!=null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                return false;
            }
        });
    }
}
