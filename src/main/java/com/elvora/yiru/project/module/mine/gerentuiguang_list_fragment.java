/*
 * Fragment listing the entries that push/getpartner returns for one level, with pull-to-refresh
 * and paged loading; tapping a row opens a private conversation with that entry's id. The level is
 * given to the constructor and kept in the arguments Bundle, and initView reads it back before the
 * first postData. onRefresh and onLoadmore move the page cursor and call postData. postData's
 * success path is daRe, which appends to the list shared with the adapter and recomputes maxpage.
 */
package com.elvora.yiru.project.module.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.httputil.EduHttpCallBack;
import com.elvora.yiru.project.model.data.TuiguangData;
import com.elvora.yiru.project.model.data.tuiguangRenyuanBean;
import com.elvora.yiru.project.module.mine.adapter.tuiguangrenyuan_Adapter;
import com.elvora.yiru.project.utils.PageUtils;
import com.elvora.yiru.project.utils.SpaceItemDecoration;
import com.elvora.yiru.project.utils.UiUtil;
import com.elvora.yiru.project.widget.NormalLvLoadingView;
import com.qiyou.libbase.base.BaseFragment;
import com.qiyou.libbase.http.PPHttp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class gerentuiguang_list_fragment extends BaseFragment implements OnRefreshListener, OnRefreshLoadmoreListener {
    @BindView(R.id.no_loading_lay)
    public NormalLvLoadingView mLoadingLay;

    @BindView(R.id.refresh_lay)
    SmartRefreshLayout mSwiperefreshlayout;
    /**
     * Page cursor sent as "from". It is reset on refresh, advanced on load-more, and stepped back
     * on failure.
     */
    private PageUtils mPageUtils = new PageUtils();
    private int pageSize = 10;
    private int maxpage = 1;
    /**
     * Sent to the server as "level". initView overwrites it from the arguments, so the Bundle
     * value is the one that counts.
     */
    int type;
    @BindView(R.id.myrecycle)
    RecyclerView myrecycle;
    tuiguangrenyuan_Adapter adapter;

    private List<tuiguangRenyuanBean> datalist;

    /**
     * Empty constructor for when the system re-creates the fragment. The level then comes only
     * from the restored arguments Bundle.
     */
    public gerentuiguang_list_fragment() {
    }

    /**
     * The level is stored in the arguments as well as the field, so it survives re-creation, where
     * only the empty constructor runs.
     */
    public gerentuiguang_list_fragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    protected int getLayout() {
        return R.layout.gerentuiguang_list_fragment_layout;
    }

    @Override
    public void initView() {
        // Precondition: arguments must be set. A fragment built with the empty constructor and
        // never given a Bundle would have getArguments return null here.
        type = getArguments().getInt("type");
        datalist = new ArrayList<>();
        mSwiperefreshlayout.setOnRefreshListener(this);
        mSwiperefreshlayout.setOnRefreshLoadmoreListener(this);
        myrecycle.addItemDecoration(new SpaceItemDecoration(0, 0));
        myrecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the same list that refresh clears and daRe appends to.
        adapter = new tuiguangrenyuan_Adapter(datalist);
        myrecycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                tuiguangRenyuanBean item = (tuiguangRenyuanBean) adapter.getItem(position);
                // The row bean's id is used as the target id of a private conversation opened
                // through the IM library's RouteUtils.
                RouteUtils.routeToConversationActivity(getContext(), Conversation.ConversationType.PRIVATE, item.getId());
            }
        });

        postData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reset the cursor and empty the list before requesting, so page one replaces the old rows
        // instead of merging with them.
        mPageUtils.setFirstPage();
        datalist.clear();
        adapter.notifyDataSetChanged();
        postData();
    }

    public void postData() {
        Map<String, Object> map = new HashMap<>();
        map.put("from", mPageUtils.getCurrentPage());
        // The level read in initView selects which entries the server returns.
        map.put("level", type);
        map.put("size", pageSize);
        PPHttp.post("push/getpartner")
                .json(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<TuiguangData>() {
                    @Override
                    public void onHttpSuccess(TuiguangData data) {
                        daRe(data);
                    }

                    @Override
                    public void onHttpError(String errorCode, String errorMessage) {
                        mSwiperefreshlayout.finishLoadmore(false);
                        mSwiperefreshlayout.finishRefresh(false);
                        // Undo the advance made by onLoadmore, so a retry asks for the same page
                        // again.
                        mPageUtils.prevPage();
                        UiUtil.showShort(errorMessage);
                    }
                });
    }

    /**
     * Success handler for postData. It closes both indicators as succeeded because the same path
     * serves refresh and load-more.
     */
    public void daRe(TuiguangData data) {
        mSwiperefreshlayout.finishLoadmore(true);
        mSwiperefreshlayout.finishRefresh(true);
        // Ceiling of total/pageSize. Total 5 gives 0 + 1 = 1, and total 30 gives 3 + 0 = 3.
        maxpage = (data.getTotal() / pageSize) + (data.getTotal() % pageSize > 0 ? 1 : 0);
        if (data.getList() != null && data.getTotal() > 0) {
            for (tuiguangRenyuanBean item : data.getList()) {
                // contains uses the bean's equals, so rows already present are skipped when pages
                // overlap.
                if (!datalist.contains(item)) {
                    datalist.add(item);
                }
            }
        }
        adapter.notifyDataSetChanged();

        // The empty tip is based on the adapter's total count, so it shows only when no rows are
        // loaded at all.
        if (adapter.getItemCount() == 0) {
            mLoadingLay.showLvNullTips(false, true);
            mLoadingLay.setNullTipsString(getString(R.string.wsj));
        } else {
            mLoadingLay.showLvNullTips(false, false);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Unlike the activity screens, reaching the last page here switches the footer to
        // no-more-data without a toast.
        if (mPageUtils.getCurrentPage() < maxpage) {
            mPageUtils.nextPage();
            postData();
        } else
            mSwiperefreshlayout.finishLoadmoreWithNoMoreData();
    }
}
