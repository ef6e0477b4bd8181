package com.elvora.yiru.project.module.news;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.httputil.EduHttpCallBack;
import com.elvora.yiru.project.model.data.ConversationSettingGroupEvent;
import com.elvora.yiru.project.model.data.FriendBean;
import com.elvora.yiru.project.model.data.GroupBean;
import com.elvora.yiru.project.module.adapter.ItemListAdapter;
import com.elvora.yiru.project.utils.UiUtil;
import com.qiyou.libbase.base.BaseActivity;
import com.qiyou.libbase.http.PPHttp;
import com.qiyou.libbase.http.model.ApiResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建群组: a group name and the friends to take in, chosen by their check boxes.
 */
public class BuiltGroupActivity extends BaseActivity {
    @BindView(R.id.et_groupname)
    EditText etGroupName;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private ItemListAdapter mAdapter;
    private List<MultiItemEntity> dataList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_built_group;
    }

    @Override
    protected void initView() {
        setCenterTitle("创建群组");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ItemListAdapter();
        View emptyView = LayoutInflater.from(this).inflate(R.layout.base_empty, null);
        mAdapter.setEmptyView(emptyView);
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FriendBean.ListBean bean = (FriendBean.ListBean) dataList.get(position);
                bean.setSelect(!bean.isSelect());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("from", 1);
        map.put("size", 1000);
        map.put("type", 0);
        PPHttp.post("friend/getList").json(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<FriendBean>() {
                    @Override
                    public void onHttpSuccess(FriendBean model) {
                        if (model.getList() != null) {
                            dataList.addAll(model.getList());
                            mAdapter.setNewData(dataList);
                        }
                    }

                    @Override
                    public void onHttpError(String errorCode, String message) {
                    }
                });
    }

    @OnClick({R.id.but1})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.but1:
                String name = etGroupName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    UiUtil.showShort(etGroupName.getHint().toString());
                    return;
                }
                List<String> ids = new ArrayList<>();
                for (MultiItemEntity entity : dataList) {
                    FriendBean.ListBean bean = (FriendBean.ListBean) entity;
                    if (bean.isSelect()) {
                        ids.add(bean.getFriend_id());
                    }
                }
                if (ids.isEmpty()) {
                    UiUtil.showShort(getString(R.string.qxzry));
                    return;
                }
                // No group_id: the backend creates the group, led by the current user.
                Map<String, Object> map = new HashMap<>();
                map.put("name", name);
                map.put("ids", ids);
                PPHttp.post("group/add")
                        .json(map)
                        .lifeCycle(bindUntilDestroy())
                        .execute(new EduHttpCallBack<GroupBean>() {
                            @Override
                            public void onHttpSuccess(ApiResult<GroupBean> t) {
                                UiUtil.showShort("创建成功");
                                // GroupFragment reloads its group lists on this event.
                                EventBus.getDefault().post(new ConversationSettingGroupEvent());
                                finish();
                            }

                            @Override
                            public void onHttpSuccess(GroupBean data) {

                            }

                            @Override
                            public void onHttpError(String code, String msg) {
                                UiUtil.showShort(BuiltGroupActivity.this, msg);
                            }
                        });
                break;
        }
    }
}
