/*
 * Shows the user's friends so that some can be picked and added to a group. initView reads the
 * group id and the current members from the intent, then loadData fetches the friend list, turns
 * each friend into a GroupMemberBean and drops those already in members. The adapter runs in check
 * mode, and onClickViewed reads its selection back through getselect(). It posts the chosen ids
 * with groupId to group/add.
 */
package com.elvora.yiru.project.module.group;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvora.yiru.R;
import com.elvora.yiru.project.common.httputil.EduHttpCallBack;
import com.elvora.yiru.project.model.data.FriendBean;
import com.elvora.yiru.project.model.data.GroupMemberData.GroupMemberBean;
import com.elvora.yiru.project.utils.UiUtil;
import com.qiyou.libbase.base.BaseActivity;
import com.qiyou.libbase.http.PPHttp;
import com.qiyou.libbase.http.model.ApiResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 邀请好友
 */
public class InviteFriendActivity extends BaseActivity {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private GroupMemberAdapter adapter;
    /**
     * Current group members passed in by the caller; used only to filter the fetched friends, and
     * empty when the extra is absent.
     */
    private ArrayList<GroupMemberBean> members;
    /**
     * Group id for group/add, read from the "userId" extra with "" as default.
     */
    private String groupId;

    @Override
    protected int getLayout() {
        return R.layout.activity_invite_friend;
    }

    @Override
    protected void initView() {
        setCenterTitle("邀请好友");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Bundle extras = getIntent().getExtras();
        // getExtras() is dereferenced directly, so the launching intent must carry a Bundle.
        groupId = extras.getString("userId", "");
        members = extras.getParcelableArrayList("list");
        if (members == null) {
            members = new ArrayList<>();
        }
        // The adapter starts empty: the members are only the filter, never invitees.
        adapter = new GroupMemberAdapter(new ArrayList<>());
        // Check mode lets rows be selected; onClickViewed collects them later with getselect().
        adapter.setOpencheck(true);
        recyclerView.setAdapter(adapter);

        loadData();
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("from", 1);
        // One request for up to 1000 friends starting at from=1; there is no paging, so friends
        // past that count are never listed.
        map.put("size", 1000);
        map.put("type", 2);
        PPHttp.post("friend/getList")
                .json(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<FriendBean>() {

                    @Override
                    public void onHttpSuccess(FriendBean friendBean) {
                        // With an empty friend list the adapter stays empty.
                        if (friendBean.getList().size() > 0) {
                            List<GroupMemberBean> dataList = new ArrayList<>();
                            for (FriendBean.ListBean listBean : friendBean.getList()) {
                                GroupMemberBean memberBean = new GroupMemberBean();
                                // The friend id goes into erole_id, which is the field
                                // onClickViewed later sends as an id.
                                memberBean.setErole_id(listBean.getFriend_id());
                                memberBean.setImage(listBean.getImage());
                                memberBean.setImage_stamp(listBean.getImage_stamp());
                                memberBean.setNick(listBean.getNick());
                                // contains compares by GroupMemberBean's equals, so the filter
                                // matches existing members only as far as that method decides.
                                if (!members.contains(memberBean)) {
                                    dataList.add(memberBean);
                                }
                            }
                            // Replaces the adapter's data as a whole, so a second load would not
                            // duplicate rows.
                            adapter.setNewData(dataList);
                        }

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                    }

                    @Override
                    public void onHttpError(String code, String msg) {

                    }
                });
    }

    @OnClick({R.id.but1})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.but1:
                // With nothing selected no request is made; only the qxzry string is shown.
                if (adapter.getselect().size() > 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("group_id", groupId);
                    List<String> list = new ArrayList<>();
                    for (GroupMemberBean memberBean : adapter.getselect()) {
                        // These erole_id values hold the friend ids set in loadData.
                        list.add(memberBean.getErole_id());
                    }
                    map.put("ids", list);
                    PPHttp.post("group/add")
                            .json(map)
                            .lifeCycle(bindUntilDestroy())
                            .execute(new EduHttpCallBack<Object>() {
                                // The toast and finish() run only in this overload, which a
                                // refusal reaches too, after onHttpError showed its message; the
                                // plain Object overload below does nothing.
                                @Override
                                public void onHttpSuccess(ApiResult<Object> t) {
                                    if (t.isResultSuccess()) {
                                        UiUtil.showShort("提交成功");
                                        finish();
                                    }
                                }

                                @Override
                                public void onHttpError(String code, String msg) {
                                    // A failed or refused request shows the server message and
                                    // leaves the screen open, so the user can retry.
                                    UiUtil.showShort(msg);
                                }

                                @Override
                                public void onHttpSuccess(Object data) {

                                }
                            });
                } else {
                    UiUtil.showShort(getString(R.string.qxzry));
                }
                break;
        }
    }
}
