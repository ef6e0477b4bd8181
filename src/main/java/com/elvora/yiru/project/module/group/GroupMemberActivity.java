/*
 * Shows the members of one group in a list, lets the group's leader check members and remove them,
 * and opens the invite screen otherwise. initView puts dataList behind memberAdapter and starts
 * loadData, which fetches the member list and the group info in parallel. The group info reply
 * sets the toolbar text to "选择" only for the leader. Tapping that text toggles the adapter's
 * opencheck flag and swaps both labels. The opencheck flag and tv_sure's current label then decide
 * what a row tap does and whether tv_sure sends group/kick or opens InviteFriendActivity.
 */
package com.elvora.yiru.project.module.group;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.httputil.EduHttpCallBack;
import com.elvora.yiru.project.common.manager.UserManager;
import com.elvora.yiru.project.model.data.GroupInfoData;
import com.elvora.yiru.project.model.data.GroupMemberData;
import com.elvora.yiru.project.utils.UiUtil;
import com.qiyou.libbase.base.BaseActivity;
import com.qiyou.libbase.http.PPHttp;
import com.qiyou.libbase.http.model.ApiResult;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupMemberActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private String groupId;
    private GroupMemberAdapter memberAdapter;
    /**
     * The adapter is given this same list instance and so is setNewData, so loadData clears and
     * refills it in place rather than replacing it.
     */
    private ArrayList<GroupMemberData.GroupMemberBean> dataList = new ArrayList<>();
    /**
     * Toolbar text whose label follows opencheck: "选择" while off and "完成" while selecting.
     */
    private TextView rightTextView;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    @Override
    protected void initView() {
        setCenterTitle("群成员列表");
        // The "userId" extra holds the group id. It is sent as "id" and "group_id" in the
        // requests below.
        groupId = getIntent().getExtras().getString("userId", "");
        rightTextView = getRightTextView();
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setTextColor(ColorUtils.getColor(R.color.color_FF5F49));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Passing outsideClicks=true stops the adapter from setting its own row click handler, so taps
        // reach the listener below.
        memberAdapter = new GroupMemberAdapter(dataList, true);
        recyclerView.setAdapter(memberAdapter);
        loadData();
        // A row tap toggles the member's check in selection mode, and otherwise opens a private
        // conversation keyed by the member's erole_id.
        memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupMemberData.GroupMemberBean item = (GroupMemberData.GroupMemberBean) adapter.getItem(position);
                if(memberAdapter.isOpencheck()) {
                    // The flag lives on the bean itself, which is what getselect reads later; the
                    // redraw makes convert copy it onto the row's check1 view.
                    item.setIscheck(!item.isIscheck());
                    adapter.notifyDataSetChanged();
                }else{
                    RouteUtils.routeToConversationActivity(GroupMemberActivity.this,
                            Conversation.ConversationType.PRIVATE,item.getErole_id());
                }
            }
        });
    }

    @OnClick({R.id.tv_sure})
    public void onClickViewed(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // The label is the mode switch: "删除" is only set when selection mode opens, so any
                // other label leads to the invite branch.
                if (tvSure.getText().toString().equals("删除")) {
                    // getselect builds a new list on each call; with nothing checked a toast asks
                    // the user to pick someone and no request is sent.
                    if(memberAdapter.getselect().size()>0) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("group_id", groupId);
                        List<String> list = new ArrayList<>();
                        for (GroupMemberData.GroupMemberBean bean : memberAdapter.getselect()) {
                            list.add(bean.getErole_id());
                        }
                        // ids is the list of checked erole_ids in list order, e.g. checked beans
                        // with erole_ids "7" and "9" give ["7", "9"].
                        params.put("ids", list);
                        PPHttp.post("group/kick")
                                .json(params)
                                .lifeCycle(bindUntilDestroy())
                                .execute(new EduHttpCallBack<Object>() {
                                    @Override
                                    public void onHttpSuccess(ApiResult<Object> result) {
                                        // After a removal the screen leaves selection mode and
                                        // reloads both the members and the group info, so the
                                        // list shows only those left under normal-mode labels.
                                        memberAdapter.setOpencheck(false);
                                        loadData();
                                    }

                                    // Success is handled in the ApiResult overload above; this one
                                    // does nothing.
                                    @Override
                                    public void onHttpSuccess(Object data) {
                                    }

                                    // A failed removal changes nothing, so selection mode and the
                                    // checked rows stay as they were.
                                    @Override
                                    public void onHttpError(String errorCode, String errorMsg) {

                                    }
                                });
                    }else{
                        UiUtil.showShort("请选择人员");
                    }
                } else {
                    // The invite screen gets the group id under the same "userId" key and the
                    // current members as a parcelable list under "list".
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", groupId);
                    bundle.putParcelableArrayList("list", dataList);
                    ActivityUtils.startActivity(bundle, InviteFriendActivity.class);
                }
                break;
        }
    }

    /**
     * Both requests share one params map holding only "id"; their replies can arrive in either
     * order, and each touches only its own views.
     */
    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", groupId);
        PPHttp.post("group/getmembers")
                .json(params)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<List<GroupMemberData.GroupMemberBean>>() {
                    @Override
                    public void onHttpSuccess(List<GroupMemberData.GroupMemberBean> result) {
                        // The reply's beans replace the old ones, so any checks made before a
                        // reload are gone.
                        dataList.clear();
                        dataList.addAll(result);
                        memberAdapter.setNewData(dataList);
                    }

                    @Override
                    public void onHttpError(String errorCode, String errorMsg) {

                    }
                });

        PPHttp.post("group/get")
                .json(params)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<GroupInfoData>() {
                    @Override
                    public void onHttpSuccess(GroupInfoData result) {
                        // Both branches set tv_sure to "邀请好友", which also clears a "删除" label
                        // after a removal; only the leader's branch sets the toolbar text.
                        if (UserManager.getInstance().getUserId().equals(result.getLeader())) {
                            rightTextView.setText("选择");
                            tvSure.setText("邀请好友");
                        }else{
                            tvSure.setText("邀请好友");
                        }
                    }

                    @Override
                    public void onHttpError(String errorCode, String errorMsg) {

                    }
                });
    }

    @Override
    protected void setToolbarRightTextClick() {
        // After the flip, the redraw shows or hides every row's check1, and the labels are set to
        // match the new state that onClickViewed tests. Checks made during an earlier round stay
        // on the beans when the mode closes.
        memberAdapter.setOpencheck(!memberAdapter.isOpencheck());
        memberAdapter.notifyDataSetChanged();
        if (memberAdapter.isOpencheck()) {
            rightTextView.setText("完成");
            tvSure.setText("删除");

        } else {
            rightTextView.setText("选择");
            tvSure.setText("邀请好友");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_member;
    }
}
