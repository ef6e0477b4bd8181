/*
 * Shows a paged list of the records returned by push/getrecords, with pull-to-refresh and
 * load-more and no item click handling. initView sets up the list and issues the first postData.
 * onRefresh resets the page cursor and clears the list. onLoadmore advances the cursor while pages
 * remain, and the callback appends results and recomputes maxpage. The request carries only the
 * page cursor and size, with no user or level field.
 */
package com.elvora.yiru.project.module.mine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elvora.yiru.R;
import com.elvora.yiru.project.common.httputil.EduHttpCallBack;
import com.elvora.yiru.project.model.data.RulData;
import com.elvora.yiru.project.model.data.RulingJlBean;
import com.elvora.yiru.project.module.mine.adapter.rulingmingxi_Adapter;
import com.elvora.yiru.project.utils.PageUtils;
import com.elvora.yiru.project.utils.SpaceItemDecoration;
import com.elvora.yiru.project.utils.UiUtil;
import com.elvora.yiru.project.widget.NormalLvLoadingView;
import com.qiyou.libbase.base.BaseActivity;
import com.qiyou.libbase.http.PPHttp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class gerentuiguang_rulingmingxi_Activity extends BaseActivity implements OnRefreshListener, OnRefreshLoadmoreListener {
    @BindView(R.id.no_loading_lay)
    public NormalLvLoadingView mLoadingLay;

    @BindView(R.id.refresh_lay)
    SmartRefreshLayout mSwiperefreshlayout;
    private PageUtils mPageUtils = new PageUtils();
    private int pageSize = 10;
    /**
     * Starts at 1 and is replaced by the page count from each successful response.
     */
    private int maxpage = 1;
    @BindView(R.id.myrecycle)
    RecyclerView myrecycle;
    rulingmingxi_Adapter adapter;

    /**
     * The adapter receives this same list. Refresh clears it in place and the callback appends to
     * it.
     */
    private List<RulingJlBean> datalist;


    @Override
    protected void initView() {
        setCenterTitle("儒令明细");
        datalist = new ArrayList<>();
        mSwiperefreshlayout.setOnRefreshListener(this);
        mSwiperefreshlayout.setOnRefreshLoadmoreListener(this);
        // No horizontal gap and a 10dp vertical gap between rows, converted to pixels.
        myrecycle.addItemDecoration(new SpaceItemDecoration(0, UiUtil.dip2px(10)));
        myrecycle.setLayoutManager(new LinearLayoutManager(this));
        adapter = new rulingmingxi_Adapter(datalist);
        myrecycle.setAdapter(adapter);
        postData();
    }

    @Override
    protected int getLayout() {
        return R.layout.gerentuiguang_rulingmigxi_layout;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The cursor is reset and the list emptied before the request, so the first page replaces
        // the old rows.
        mPageUtils.setFirstPage();
        datalist.clear();
        adapter.notifyDataSetChanged();
        postData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Another page is requested only while the cursor is below maxpage.
        if (mPageUtils.getCurrentPage() < maxpage) {
            mPageUtils.nextPage();
            postData();
        } else {
            // On the last page a toast is shown and the footer is simply closed, not set to
            // no-more-data, so each later pull repeats this check.
            UiUtil.showShort(this, "没有更多了");
            mSwiperefreshlayout.finishLoadmore();
        }
    }

    public void postData() {
        Map<String, Object> map = new HashMap<>();
        map.put("from", mPageUtils.getCurrentPage());
        map.put("size", pageSize);
        PPHttp.post("push/getrecords")
                .json(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<RulData>() {
                    @Override
                    public void onHttpSuccess(RulData data) {
                        mSwiperefreshlayout.finishLoadmore();
                        mSwiperefreshlayout.finishRefresh();
                        // Rounds total/pageSize up. Total 11 gives 1 + 1 = 2, and total 0 gives 0.
                        maxpage = (data.getTotal() / pageSize) + (data.getTotal() % pageSize > 0 ? 1 : 0);
                        if (data.getList() != null && data.getTotal() > 0) {
                            for (RulingJlBean item : data.getList()) {
                                // Relies on RulingJlBean.equals to skip records already in the
                                // list.
                                if (!datalist.contains(item)) {
                                    datalist.add(item);
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();

                        // The empty tip appears only when the list holds no rows after appending.
                        if (adapter.getItemCount() == 0) {
                            mLoadingLay.showLvNullTips(false, true);
                            mLoadingLay.setNullTipsString(getString(R.string.wsj));
                        } else {
                            mLoadingLay.showLvNullTips(false, false);
                        }
                    }

                    @Override
                    public void onHttpError(String errorCode, String errorMessage) {
                        mSwiperefreshlayout.finishLoadmore(false);
                        mSwiperefreshlayout.finishRefresh(false);
                        // Steps the cursor back so a failed load-more retries the same page.
                        mPageUtils.prevPage();
                        UiUtil.showShort(errorMessage);
                    }
                });
    }
}
