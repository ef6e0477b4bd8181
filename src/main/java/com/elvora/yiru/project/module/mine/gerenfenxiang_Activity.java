/*
 * Shows the current user's shared posts in a two-column grid with pull-to-refresh and paged
 * loading, and lets each post's hidden flag be toggled or an opr 3 operation be sent. initView
 * sets up the grid and makes the first postData call. onRefresh and onLoadmore move the page
 * cursor in mPageUtils and then call postData, whose callback appends new items to datalist and
 * recomputes maxpage. onYc and onSc both post to share/opr: onYc flips the item's flag locally on
 * success, while onSc clears the list and reloads from the first page.
 */
package com.elvora.yiru.project.module.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.httputil.EduHttpCallBack;
import com.elvora.yiru.project.common.manager.UserManager;
import com.elvora.yiru.project.model.data.DynamicListData;
import com.elvora.yiru.project.module.gerenfenxiang_interface;
import com.elvora.yiru.project.module.mine.adapter.gerenfenxiang_Adapter;
import com.elvora.yiru.project.module.news.DynamicDetailsActivity;
import com.elvora.yiru.project.utils.PageUtils;
import com.elvora.yiru.project.utils.SpaceItemDecoration;
import com.elvora.yiru.project.utils.UiUtil;
import com.elvora.yiru.project.widget.NormalLvLoadingView;
import com.qiyou.libbase.base.BaseActivity;
import com.qiyou.libbase.http.PPHttp;
import com.qiyou.libbase.http.model.ApiResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class gerenfenxiang_Activity extends BaseActivity implements OnRefreshListener, OnRefreshLoadmoreListener, gerenfenxiang_interface {
    @BindView(R.id.no_loading_lay)
    public NormalLvLoadingView mLoadingLay;

    @BindView(R.id.refresh_lay)
    SmartRefreshLayout mSwiperefreshlayout;
    /**
     * Page cursor sent as "from". onLoadmore advances it, onRefresh and onSc reset it, and a
     * failed request steps it back.
     */
    private PageUtils mPageUtils = new PageUtils();
    private int pageSize = 10;
    /**
     * Page count derived from the last response's total. It starts at 1 so the load-more check has
     * a bound before any response arrives.
     */
    private int maxpage = 1;
    @BindView(R.id.myrecycle)
    RecyclerView myrecycle;
    gerenfenxiang_Adapter adapter;

    /**
     * Created in initView before the adapter, which receives this same reference. Later code
     * clears and appends to it in place and then calls notifyDataSetChanged.
     */
    private List<DynamicListData.ListBean> datalist;


    @Override
    protected void initView() {
        setCenterTitle("个人分享");
        datalist = new ArrayList<>();
        mSwiperefreshlayout.setOnRefreshListener(this);
        mSwiperefreshlayout.setOnRefreshLoadmoreListener(this);
        // Both gaps use the same 10dp value, converted to pixels, so the spacing between columns
        // and between rows is equal.
        int spacing = UiUtil.dip2px(10);
        myrecycle.addItemDecoration(new SpaceItemDecoration(spacing, spacing));
        myrecycle.setLayoutManager(new GridLayoutManager(this, 2));
        // This activity is passed as the gerenfenxiang_interface implementation, which receives
        // onYc and onSc.
        adapter = new gerenfenxiang_Adapter(datalist, this, true);
        myrecycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // BaseQuickAdapter.getItem yields null for a position outside the data, hence the
                // check. The whole bean goes into the Bundle under "data" for
                // DynamicDetailsActivity.
                DynamicListData.ListBean item = (DynamicListData.ListBean) adapter.getItem(position);
                if (null != item) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", item);
                    ActivityUtils.startActivity(bundle,DynamicDetailsActivity.class);
                }
            }
        });

        // The base toolbar's right text is made visible and styled here; taps on it arrive through
        // setToolbarRightTextClick.
        TextView rightTextView = getRightTextView();
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText("发布");
        rightTextView.setTextColor(ColorUtils.getColor(R.color.color_FF5F49));
        postData();
    }

    @Override
    protected void setToolbarRightTextClick() {
        ActivityUtils.startActivity(ShareFabuActivity.class);
    }

    private void postData() {
        // Request body: the page cursor, the signed-in user's id as the dst_erole_id filter, and
        // the fixed page size.
        Map<String, Object> map = new HashMap<>();
        map.put("from", mPageUtils.getCurrentPage());
        map.put("dst_erole_id", UserManager.getInstance().getUserId());
        map.put("size", pageSize);
        PPHttp.post("share/getList")
                .json(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<DynamicListData>() {
                    @Override
                    public void onHttpSuccess(DynamicListData data) {
                        // The same callback serves both refresh and load-more, so both indicators
                        // are closed whichever one started the request.
                        mSwiperefreshlayout.finishLoadmore();
                        mSwiperefreshlayout.finishRefresh();
                        // Rounds total/pageSize up. Total 23 gives 2 + 1 = 3, total 20 gives 2 + 0
                        // = 2, and total 0 gives 0, which makes the next load-more take the
                        // no-more-data branch.
                        maxpage = (data.getTotal() / pageSize) + (data.getTotal() % pageSize > 0 ? 1 : 0);
                        // Items are added only when the list is non-null and the total is
                        // positive. contains relies on ListBean.equals, so an item already present
                        // from an earlier page is not appended again.
                        if (data.getList() != null && data.getTotal() > 0) {
                            for (DynamicListData.ListBean item : data.getList()) {
                                if (!datalist.contains(item)) {
                                    datalist.add(item);
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();

                        // The empty tip depends on the adapter's count after appending, so it
                        // appears only when nothing has been loaded at all, not when a later page
                        // comes back empty.
                        if (adapter.getItemCount() == 0) {
                            mLoadingLay.showLvNullTips(false, true);
                            mLoadingLay.setNullTipsString(getString(R.string.wsj));
                        } else {
                            mLoadingLay.showLvNullTips(false, false);
                        }
                    }

                    @Override
                    public void onHttpError(String errorCode, String errorMessage) {
                        // Both indicators are marked failed, and the cursor is stepped back to
                        // undo the nextPage from onLoadmore, so the next pull asks for the same
                        // page again.
                        mSwiperefreshlayout.finishLoadmore(false);
                        mSwiperefreshlayout.finishRefresh(false);
                        mPageUtils.prevPage();
                        UiUtil.showShort(errorMessage);
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.gerenfenxiang_layout;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Order matters: reset the cursor, then empty the list and notify so stale rows disappear
        // before the new first page is requested.
        mPageUtils.setFirstPage();
        datalist.clear();
        adapter.notifyDataSetChanged();
        postData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // A further page is requested only while the cursor is below maxpage. Otherwise a toast is
        // shown and the footer is switched to its no-more-data state.
        if (mPageUtils.getCurrentPage() < maxpage) {
            mPageUtils.nextPage();
            postData();
        } else {
            UiUtil.showShort(this, "没有更多了");
            mSwiperefreshlayout.finishLoadmoreWithNoMoreData();
        }
    }

    @Override
    public void onYc(DynamicListData.ListBean item) {
        // opr is 2 when the item is currently hidden and 1 when it is not. On success only the
        // local flag is flipped and the grid redrawn, with no reload.
        Map<String, Object> map = new HashMap<>();
        map.put("id", item.getId());
        map.put("opr", item.isHide() ? 2 : 1);
        PPHttp.post("share/opr")
                .json(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<Object>() {
                    @Override
                    public void onHttpSuccess(ApiResult<Object> result) {
                        if (result.isResultSuccess()) {
                            item.setHide(!item.isHide());
                            adapter.notifyDataSetChanged();
                        } else {
                            UiUtil.showShort(result.getMsg());
                        }
                    }

                    @Override
                    public void onHttpSuccess(Object data) {
                    }

                    @Override
                    public void onHttpError(String errorCode, String errorMessage) {
                    }
                });
    }

    @Override
    public void onSc(DynamicListData.ListBean item) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", item.getId());
        // opr is fixed at 3 for this operation, regardless of the item's hidden flag.
        map.put("opr", 3);
        PPHttp.post("share/opr")
                .json(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<Object>() {
                    @Override
                    public void onHttpSuccess(ApiResult<Object> result) {
                        if (result.isResultSuccess()) {
                            // On success the grid is rebuilt from scratch: reset the cursor,
                            // clear, notify, then fetch page one again, so maxpage is recomputed
                            // from the new total.
                            mPageUtils.setFirstPage();
                            datalist.clear();
                            adapter.notifyDataSetChanged();
                            postData();
                        } else {
                            UiUtil.showShort(result.getMsg());
                        }
                    }

                    @Override
                    public void onHttpSuccess(Object data) {
                    }

                    @Override
                    public void onHttpError(String errorCode, String errorMessage) {
                    }
                });
    }
}
