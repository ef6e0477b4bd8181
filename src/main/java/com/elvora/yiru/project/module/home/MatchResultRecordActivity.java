/*
 * Shows the user's match history as a paged list and lets each row either reopen a stored match
 * result or run a new match. loadData posts the page counter and page size to
 * "needsupply/getMatchHis" and passes the reply to resolveData. resolveData advances the counter
 * and tells the adapter whether more pages remain. Pull-to-refresh restarts from page 1, and
 * load-more fetches the next page. A sequence number drops replies from superseded requests. Both
 * row actions open MatchResultActivity with the returned bean under "data".
 */
package com.elvora.yiru.project.module.home;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.httputil.EduHttpCallBack;
import com.elvora.yiru.project.model.MatchHistoryBean;
import com.elvora.yiru.project.model.data.GPSBean;
import com.elvora.yiru.project.model.data.MatchResultBean;
import com.elvora.yiru.project.module.adapter.ItemListAdapter;
import com.elvora.yiru.project.utils.UiUtil;
import com.qiyou.libbase.base.BaseActivity;
import com.qiyou.libbase.http.PPHttp;
import com.qiyou.libbase.http.request.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 互配记录
 */
public class MatchResultRecordActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Both views are assigned by MatchResultRecordActivity_ViewBinding, which sets them to null
     * again on unbind.
     */
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private ItemListAdapter mAdapter;
    /**
     * Page counter sent as "from": it starts at 1, rises by one after each non-empty page and is
     * reset to 1 by pull-to-refresh.
     */
    int from = 1;
    /**
     * Also the threshold for the last page: a reply with fewer rows than this ends load-more.
     */
    int pageSize = 30;
    /**
     * Tells an empty first reply, which just leaves the empty view showing, from an empty later
     * page, which ends load-more.
     */
    private boolean isFirstLoad = true;
    /**
     * Set true when load-more first fires and not cleared anywhere here; while true, resolveData
     * appends through addData instead of resetting the adapter to dataList.
     */
    private boolean isLoadEnd = false;
    /**
     * Rows handed to the adapter through setNewData; pull-to-refresh empties it.
     */
    private List<MultiItemEntity> dataList = new ArrayList<>();
    /** Numbers each page request; only the latest one's reply is used, so a refresh drops a late page. */
    private int loadSeq;

    @Override
    protected int getLayout() {
        return R.layout.activity_match_result_record;
    }

    @Override
    protected void initView() {
        setCenterTitle("互配记录");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ItemListAdapter();
        // Inflated without a parent and shown by the adapter whenever it holds no rows.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.base_empty, null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);
        // Taps on a row's result or again area reach onItemChildClick.
        mAdapter.setOnItemChildClickListener(this);
        // 加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more is ignored while a pull-to-refresh runs, so the two never fetch at the
                // same time.
                if (!mRefreshLayout.isRefreshing()) {
                    isLoadEnd = true;
                    loadData();
                    Log.e("=====", "jjjjjj");
                }
            }
        }, mRecyclerView);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset the page and clear the rows before fetching; the new sequence number in
                // loadData makes any older reply still in flight get ignored.
                from = 1;
                dataList.clear();
                mAdapter.setNewData(dataList);
                loadData();
            }
        });
        // Initial fetch of page 1.
        loadData();
    }

    /**
     * 互配记录
     */
    private void loadData() {
        // Each call takes the next number; the success callback compares it with loadSeq to see
        // whether a newer call has since started.
        final int seq = ++loadSeq;
        Map<String, Object> map = new HashMap<>();
        map.put("from", from);
        map.put("size", pageSize);
        Request request = PPHttp.post("needsupply/getMatchHis").json(map).lifeCycle(this.bindUntilDestroy());
        request.execute(new EduHttpCallBack<MatchHistoryBean>() {
            @Override
            public void onHttpError(String code, String message) {
                UiUtil.showShort(MatchResultRecordActivity.this, message);
                // Marks the load-more footer as failed; from is not advanced, so the next attempt
                // asks for the same page.
                mAdapter.loadMoreFail();
            }

            @Override
            public void onHttpSuccess(MatchHistoryBean bean) {
                // A null list, or the reply to a request that a newer one replaced, is ignored
                // entirely, so the page counter and load-more state stay as they were.
                if (seq == loadSeq && bean.getList() != null)
                    resolveData(bean.getList(), bean.getTotal());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Stops the refresh spinner whether the call succeeded or failed; the null check
                // covers views already cleared by unbind.
                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Example with pageSize 30: a first reply of 30 rows sets from to 2, fills dataList and calls
     * loadMoreComplete. A second reply of 12 rows sets from to 3, appends them and calls
     * loadMoreEnd. An empty first reply only clears isFirstLoad.
     */
    private void resolveData(List<MatchHistoryBean.MatchHistoryBeanList> list, int total) {
        if (ObjectUtils.isEmpty(list)) {
            if (isFirstLoad) {
                isFirstLoad = false;
            } else {
                mAdapter.loadMoreEnd();
            }
        } else {
            // The page advances only when rows arrived, so an empty reply leaves the next request
            // on the same page.
            from += 1;
            isFirstLoad = false;
            if (!isLoadEnd) {
                dataList.addAll(list);
                mAdapter.setNewData(dataList);
            } else {
                mAdapter.addData(list);
            }
            // A short page means there are no further rows, so the footer switches to its end
            // state.
            if (list.size() < pageSize) {
                // 加载结束
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        }
    }

    /**
     * 互配
     *
     * @param id
     */
    private void match(String id, int type) {
        // A row's "again" action needs a location fix in HomeFragment.mLocation.
        if (HomeFragment.mLocation == null) {
            UiUtil.showShort(this, getString(R.string.kqdwhcnsy));
            return;
        }
        // The request carries the row's type and id, the current latitude and longitude, and a
        // fixed range of 5.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("id", id);
        map.put("gps", new GPSBean(HomeFragment.mLocation.getLatitude(), HomeFragment.mLocation.getLongitude()));
        map.put("range", 5);
        Request request = PPHttp.post("needsupply/match").json(map).lifeCycle(this.bindUntilDestroy());
        // On success the result screen opens with the returned bean; on error only the message is
        // shown.
        request.execute(new EduHttpCallBack<MatchResultBean>() {
            @Override
            public void onHttpError(String code, String message) {
                UiUtil.showShort(MatchResultRecordActivity.this, message);
            }

            @Override
            public void onHttpSuccess(MatchResultBean bean) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", bean);
                ActivityUtils.startActivity(bundle, MatchResultActivity.class);
            }

            // Nothing is done when the call finishes or succeeds without a body.
            @Override
            public void onComplete() {
            }

            @Override
            public void onHttpSuccessEmpty() {
            }
        });
    }

    /**
     * 互配结果
     *
     * @param id
     */
    private void getMatchId(String id) {
        // Fetches the stored result of an earlier match by its id and opens the same result screen
        // as match.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        Request request = PPHttp.post("needsupply/getMatch").json(map).lifeCycle(this.bindUntilDestroy());
        request.execute(new EduHttpCallBack<MatchResultBean>() {
            @Override
            public void onHttpError(String code, String message) {
                UiUtil.showShort(MatchResultRecordActivity.this, message);
            }

            @Override
            public void onHttpSuccess(MatchResultBean bean) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", bean);
                ActivityUtils.startActivity(bundle, MatchResultActivity.class);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onHttpSuccessEmpty() {
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast relies on every row being a MatchHistoryBeanList, the only type resolveData
        // adds.
        MatchHistoryBean.MatchHistoryBeanList data = (MatchHistoryBean.MatchHistoryBeanList) adapter.getItem(position);
        // The result area reopens the stored result; the again area runs a fresh match with the
        // row's id and type.
        if (view.getId() == R.id.constraint_layout_result) {
            getMatchId(data.getId());
        } else if (view.getId() == R.id.constraint_layout_again) {
            match(data.getId(), data.getType());
        }
    }


}
