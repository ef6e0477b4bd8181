/*
 * Shows a paged list of items from share/getFriendsList in a pull-to-refresh list and lets the
 * user add a thumb to one item. initView wires the adapter and the load-more and refresh
 * listeners, then requests the first page. Every fetch goes through loadData, whose reply goes to
 * resolveData. page, isLoadEnd, isFirstLoad and request are shared between these paths: refresh
 * resets page and isLoadEnd, load-more sets isLoadEnd, and resolveData moves page on and chooses
 * between replacing and appending adapter data. Taps on a row's line1 child go to dianZan.
 */
package com.elvora.yiru.project.module.news;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.httputil.EduHttpCallBack;
import com.elvora.yiru.project.model.data.FriendCircleData;
import com.elvora.yiru.project.module.mine.ShareFabuActivity;
import com.elvora.yiru.project.module.news.adapter.FriendCircleAdapter;
import com.elvora.yiru.project.utils.SpaceItemDecoration;
import com.elvora.yiru.project.utils.UiUtil;
import com.qiyou.libbase.base.BaseActivity;
import com.qiyou.libbase.http.PPHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendCircleActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private FriendCircleAdapter mAdapter;
    /**
     * The adapter is built on this very list, so clearing it in onRefresh empties what is shown,
     * and resolveData adds to it.
     */
    private List<FriendCircleData.FriendCircleBean> dataList = new ArrayList<>();

    /**
     * 1-based page sent as "from". resolveData adds one after each non-empty reply, and refresh
     * resets it to 1; after two full pages of 30 it is 3.
     */
    private int page = 1;
    /**
     * Items asked for per request. A reply shorter than this tells resolveData there is no further
     * page.
     */
    private int pageSize = 30;
    /**
     * Set to true by load-more and back to false by refresh. When true, resolveData appends
     * through addData; when false, it adds to dataList and calls setNewData.
     */
    private boolean isLoadEnd = false;
    /**
     * True until the first reply or failure. It lets the first failure show the retry screen, and
     * lets an empty first page end without calling loadMoreEnd.
     */
    private boolean isFirstLoad = true;
    /**
     * Counts the feed requests; only the reply to the latest one is taken, so a load-more still on
     * its way when a refresh starts is dropped.
     */
    private int request = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_friend_circle;
    }

    @Override
    protected void initView() {
        setCenterTitle("好友圈");
        setToolbarRightText("发布", ColorUtils.getColor(R.color.color_FF5F49));
        int space = UiUtil.dip2px(10);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, space));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FriendCircleAdapter(dataList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more is skipped while a pull-to-refresh is running, so the two never start
                // at once from here.
                if (!mRefreshLayout.isRefreshing()) {
                    isLoadEnd = true;
                    loadData();
                }
            }
        }, mRecyclerView);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 with an empty list before requesting; the list is
                // told, and the reply replaces the adapter data.
                page = 1;
                isLoadEnd = false;
                dataList.clear();
                mAdapter.notifyDataSetChanged();
                loadData();
            }
        });
        // The loading state stays until the callback calls showContent on success or showRetry on
        // the first failure.
        showLoading();
        loadData();
    }

    @Override
    protected void setToolbarRightTextClick() {
        ActivityUtils.startActivity(ShareFabuActivity.class);
    }

    private void loadData() {
        Map<String, Object> map = new HashMap();
        map.put("from", page);
        map.put("size", pageSize);
        // Each call keeps its own number in sent. For example, a load-more sends 3, then a refresh
        // sends 4, so the reply to 3 fails sent == request and is ignored.
        final int sent = ++request;
        PPHttp.post("share/getFriendsList").json(map).lifeCycle(bindUntilDestroy()).execute(new EduHttpCallBack<FriendCircleData>() {
            @Override
            public void onHttpSuccess(FriendCircleData data) {
                if (sent != request) {
                    return;
                }
                // While the refresh spinner is still on, the list is emptied again and page reset,
                // so this reply is handled as page 1. The layout is null-checked before use.
                if (null != mRefreshLayout && mRefreshLayout.isRefreshing()) {
                    if (!ObjectUtils.isEmpty(dataList)) {
                        dataList.clear();
                    }
                    page = 1;
                }
                // resolveData decides whether more pages remain from the list size compared with
                // pageSize.
                resolveData(data.getList(), data.getTotal());

                showContent();
            }

            @Override
            public void onHttpError(String code, String msg) {
                if (sent != request) {
                    return;
                }
                // Only the first failure shows the retry screen. Later failures show a toast and
                // keep the current content; a failed load-more may be asked again.
                if (isFirstLoad) {
                    showRetry();
                    isFirstLoad = false;
                } else {
                    ToastUtils.showShort(msg);
                    showContent();
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onComplete() {
                // Clears the refresh indicator once the latest request finishes.
                if (sent == request && null != mRefreshLayout && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 点赞
     */
    private void dianZan(FriendCircleData.FriendCircleBean bean, int pos) {
        // Sends the item's share id. Both a success with data and an empty success add one to the
        // local thumb count and redraw only row pos, with bean as the payload. A failure shows msg
        // and changes nothing.
        Map<String, Object> map = new HashMap();
        map.put("id", bean.getShare_id());
        PPHttp.post("share_thumbs/add").json(map).lifeCycle(bindUntilDestroy()).execute(new EduHttpCallBack<Object>() {

            @Override
            public void onHttpSuccess(Object data) {
                bean.setThumb(bean.getThumb() + 1);
                mAdapter.notifyItemChanged(pos,bean);
            }

            @Override
            public void onHttpError(String code, String msg) {
                UiUtil.showShort(msg);
            }

            @Override
            public void onHttpSuccessEmpty() {
                bean.setThumb(bean.getThumb() + 1);
                mAdapter.notifyItemChanged(pos,bean);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * An empty reply leaves page unchanged: on the first load it only clears isFirstLoad,
     * otherwise it ends load-more. A non-empty reply moves page on and then fills the adapter.
     * Example with pageSize 30: a reply of 30 items calls loadMoreComplete so scrolling can fetch
     * the next page, while 12 items calls loadMoreEnd.
     */
    private void resolveData(List<FriendCircleData.FriendCircleBean> list, int total) {
        if (ObjectUtils.isEmpty(list)) {
            if (isFirstLoad) {
                isFirstLoad = false;
                return;
            }
            mAdapter.loadMoreEnd();
            return;

        } else {
            page++;
        }
        isFirstLoad = false;
        if (!isLoadEnd) {
            dataList.addAll(list);
            mAdapter.setNewData(dataList);
        } else {
            if (list.size() > 0) {
                mAdapter.addData(list);
            }
        }
        if (list.size() < pageSize) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only line1 children are handled. The item at position is cast to the bean and passed to
        // dianZan together with that position.
        switch (view.getId()) {
            case R.id.line1:
                dianZan((FriendCircleData.FriendCircleBean) adapter.getData().get(position), position);
                break;
        }
    }
}
