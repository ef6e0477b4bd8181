/*
 * Lists a group's announcements and offers the group leader a toolbar action to post a new one.
 * initView sets up the RecyclerView and adapter over dataList, then loadData sends two independent
 * requests. "ad/getList" fills the list, and "group/get" compares the group's leader with the
 * current user id to decide whether the right toolbar text is shown. Tapping that text opens
 * AddADActivity with the group id; tapping a row opens GroupADDetailActivity with that row's bean.
 */
package com.elvora.yiru.project.module.group;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.httputil.EduHttpCallBack;
import com.elvora.yiru.project.common.manager.UserManager;
import com.elvora.yiru.project.model.data.GroupInfoData;
import com.elvora.yiru.project.model.data.QungonggaoData;
import com.elvora.yiru.project.module.adapter.qungonggao_Adapter;
import com.qiyou.libbase.base.BaseActivity;
import com.qiyou.libbase.http.PPHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群聊公告
 */
public class GroupADListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private qungonggao_Adapter adapter;
    /**
     * Handed to the adapter at construction; success replies append to it.
     */
    private List<QungonggaoData.GroupADBean> dataList = new ArrayList<>();
    private String groupId;

    @Override
    protected void initView() {
        setCenterTitle("群公告");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The group id arrives under the extras key "userId" and defaults to an empty string.
        groupId = getIntent().getExtras().getString("userId", "");
        adapter = new qungonggao_Adapter(dataList);
        recyclerView.setAdapter(adapter);
        loadData();
        adapter.setOnItemClickListener(this);
    }

    private void loadData() {
        Map map = new HashMap();
        // Requests the first page with size 30; no later page is requested here.
        map.put("from", 1);
        map.put("group_id", groupId);
        map.put("size", 30);
        PPHttp.post("ad/getList")
                .json(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<QungonggaoData>() {

                    @Override
                    public void onHttpSuccess(QungonggaoData data) {
                        // Appends the reply to dataList and passes the same list back to the
                        // adapter so it redraws.
                        dataList.addAll(data.getList());
                        adapter.setNewData(dataList);
                    }

                    @Override
                    public void onHttpError(String errorCode, String msg) {

                    }
                });

        // The second request gets a fresh map, so the body given to the first request is never
        // touched again.
        map = new HashMap();
        map.put("id", groupId);
        PPHttp.post("group/get")
                .json(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<GroupInfoData>() {

                    @Override
                    public void onHttpSuccess(GroupInfoData data) {
                        // Only the leader gets the visible "发布" text. For anyone else, or for a
                        // null reply, the right text view keeps the visibility the base layout
                        // gives it.
                        if (data != null && data.getLeader().equals(UserManager.getInstance().getUserId())) {
                            TextView tv = getRightTextView();
                            tv.setVisibility(View.VISIBLE);
                            tv.setText("发布");
                            tv.setTextColor(ColorUtils.getColor(R.color.color_FF5F49));
                        }
                    }

                    @Override
                    public void onHttpError(String errorCode, String msg) {

                    }
                });
    }


    @Override
    protected void setToolbarRightTextClick() {
        Bundle bundle = new Bundle();
        // Passed under "id", the key AddADActivity reads and sends as dst_id.
        bundle.putString("id", groupId);
        ActivityUtils.startActivity(bundle, AddADActivity.class);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_ad_list;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        QungonggaoData.GroupADBean data = (QungonggaoData.GroupADBean) adapter.getItem(position);
        // getItem returns null for an out-of-range position, so a tap on a stale position opens
        // nothing.
        if (data != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", data);
            ActivityUtils.startActivity(bundle, GroupADDetailActivity.class);
        }
    }
}
