package com.elvora.yiru.project.module.home;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.httputil.EduHttpCallBack;
import com.elvora.yiru.project.model.data.PpjgBean;
import com.elvora.yiru.project.module.adapter.PipeijieguoAdapter;
import com.elvora.yiru.project.utils.UiUtil;
import com.qiyou.libbase.base.BaseActivity;
import com.qiyou.libbase.http.PPHttp;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 匹配结果 of one communication post: the groups it was matched to. A tap opens that group chat.
 */
public class PipeiResultActivity extends BaseActivity {

    public static void launch(Activity activity, String id, String topic) {
        Intent intent = new Intent(activity, PipeiResultActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("topic", topic);
        activity.startActivity(intent);
    }

    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private PipeijieguoAdapter mAdapter;
    private List<PpjgBean.ppjg_mohuBean> dataList = new ArrayList<>();
    private String id;

    @Override
    protected int getLayout() {
        return R.layout.activity_pipei_result;
    }

    @Override
    protected void initView() {
        setCenterTitle("匹配结果");
        id = getIntent().getStringExtra("id");
        tvTopic.setText(getIntent().getStringExtra("topic"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PipeijieguoAdapter(dataList);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.base_empty, null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RouteUtils.routeToConversationActivity(PipeiResultActivity.this,
                        Conversation.ConversationType.GROUP, dataList.get(position).getGroup_id());
            }
        });
    }

    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        PPHttp.post("communication/getMatch").json(map).lifeCycle(bindUntilDestroy()).execute(new EduHttpCallBack<List<PpjgBean.ppjg_mohuBean>>() {
            @Override
            public void onHttpSuccess(List<PpjgBean.ppjg_mohuBean> list) {
                dataList.clear();
                dataList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onHttpError(String code, String msg) {
                UiUtil.showShort(PipeiResultActivity.this, msg);
            }
        });
    }
}
