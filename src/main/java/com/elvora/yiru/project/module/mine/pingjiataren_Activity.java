/*
 * Shows a pull-to-refresh, paged list of evaluations loaded from "evaluate/getself" in pages of
 * ten. datalist is shared with haoyoupingjia_Adapter, so every change to it is followed by a
 * notify. Refresh resets the page and clears the list, and load-more advances the page only while
 * it is below maxpage, which the last response sets. The adapter calls back here to post an agree
 * or disagree vote to "evaluate_thumbs/add" and bump the local count, or to open a private chat
 * with the evaluation's getDester id.
 */
package com.elvora.yiru.project.module.mine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elvora.yiru.R;
import com.elvora.yiru.project.common.httputil.EduHttpCallBack;
import com.elvora.yiru.project.model.data.PingjiaData;
import com.elvora.yiru.project.model.data.pingjiaBean;
import com.elvora.yiru.project.module.mine.adapter.haoyoupingjia_Adapter;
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

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class pingjiataren_Activity extends BaseActivity implements haoyoupingjia_interface,OnRefreshListener, OnRefreshLoadmoreListener {

    @BindView(R.id.refresh_lay)
    SmartRefreshLayout mSwiperefreshlayout;

    @BindView(R.id.myrecycle)
    RecyclerView myrecycle;
    /**
     * The list the adapter displays, owned here and mutated in place.
     */
    private List<pingjiaBean> datalist;
    private PageUtils mPageUtils = new PageUtils();
    haoyoupingjia_Adapter adapter;

    @BindView(R.id.no_loading_lay)
    public NormalLvLoadingView mLoadingLay;

    private int pageSize = 10;
    /**
     * The total page count from the last response; it holds 1 until a response arrives.
     */
    private int maxpage=1;


    @Override
    protected int getLayout() {
        return R.layout.pingjiataren_layout;
    }

    @Override
    protected void initView() {
        setCenterTitle("评价他人");

        datalist = new ArrayList<>();
        mSwiperefreshlayout.setOnRefreshListener(this);
        mSwiperefreshlayout.setOnRefreshLoadmoreListener(this);
        myrecycle.addItemDecoration(new SpaceItemDecoration(0,0));
        myrecycle.setLayoutManager(new LinearLayoutManager(this));
        adapter=new haoyoupingjia_Adapter(datalist,this);
        myrecycle.setAdapter(adapter);

        // The first page loads as soon as the views are set up.
        postData();
    }

    @Override
    public void shushi(final pingjiaBean item) {
        // The vote body carries the evaluation id and thumbs true for agree.
        Map map = new HashMap<>();
        map.put("id", item.getId());
        map.put("thumbs", true);
        PPHttp.post("evaluate_thumbs/add")
                .json(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<Object>() {
                    @Override
                    public void onHttpSuccess(ApiResult<Object> result) {
                        if(result.isResultSuccess()){
                            // On success the count is raised locally rather than reloaded. A
                            // failed request shows nothing, because onHttpError is empty.
                            item.setOk_count(item.getOk_count()+1);
                            adapter.notifyDataSetChanged();
                        }else{
                            UiUtil.showShort(result.getMsg());
                        }
                    }

                    @Override
                    public void onHttpSuccess(Object o) {

                    }

                    @Override
                    public void onHttpError(String errCode, String errMsg) {

                    }
                });

    }

    @Override
    public void bushushi(final pingjiaBean item) {
        Map map = new HashMap<>();
        map.put("id", item.getId());
        // thumbs false records a disagree vote, and success raises fail_count locally.
        map.put("thumbs", false);
        PPHttp.post("evaluate_thumbs/add")
                .json(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<Object>() {
                    @Override
                    public void onHttpSuccess(ApiResult<Object> result) {
                        if(result.isResultSuccess()){
                            item.setFail_count(item.getFail_count()+1);
                            adapter.notifyDataSetChanged();
                        }else{
                            UiUtil.showShort(result.getMsg());
                        }
                    }

                    @Override
                    public void onHttpSuccess(Object o) {

                    }

                    @Override
                    public void onHttpError(String errCode, String errMsg) {

                    }
                });

    }

    @Override
    public void liaotian(pingjiaBean bean) {
        RouteUtils.routeToConversationActivity(this, Conversation.ConversationType.PRIVATE,bean.getDester());

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPageUtils.setFirstPage();
        // The list is cleared and redrawn before the request, so stale rows disappear even if the
        // reload fails.
        datalist.clear();
        adapter.notifyDataSetChanged();
        postData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // maxpage comes from the last response, so once the current page reaches it the footer
        // switches to no more data without a request.
        if(mPageUtils.getCurrentPage()<maxpage){
            mPageUtils.nextPage();
            postData();
        }else{
            mSwiperefreshlayout.finishLoadmoreWithNoMoreData();
        }

    }
    private void postData(){
        Map map = new HashMap<>();
        // "from" carries the page number from PageUtils, not an item offset.
        map.put("from", mPageUtils.getCurrentPage());
        map.put("size", pageSize);

        PPHttp.post("evaluate/getself")
                .json(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<PingjiaData>() {


                    @Override
                    public void onHttpSuccess(PingjiaData data) {

                        mSwiperefreshlayout.finishLoadmore();
                        mSwiperefreshlayout.finishRefresh();

                        // Ceiling division: a total of 25 gives 25/10 = 2 plus 1 for the
                        // remainder, so 3 pages. A total of 20 gives 2 and a total of 0 gives 0.
                        maxpage=(data.getTotal()/pageSize)+(data.getTotal()%pageSize>0?1:0);

                        if(data.getList()!=null&&data.getTotal()>0){
                            for (pingjiaBean item : data.getList() ) {
                                // Items already in the list, as judged by contains and so by the
                                // bean's equals, are skipped, so a page fetched again after a
                                // failure adds no duplicates.
                                if (!datalist.contains(item)){
                                    datalist.add(item);
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();

                        // An empty list shows the wsj empty-state tip, and otherwise the tip is
                        // hidden.
                        if (0 == adapter.getItemCount()) {
                            mLoadingLay.showLvNullTips(false,true);
                            mLoadingLay.setNullTipsString(getString(R.string.wsj));
                        } else {
                            mLoadingLay.showLvNullTips(false,false);
                        }
                    }


                    @Override
                    public void onHttpError(String errorType, String errorMsg) {
                        mSwiperefreshlayout.finishLoadmore(false);
                        mSwiperefreshlayout.finishRefresh(false);
                        // The page counter steps back, undoing the nextPage made before a
                        // load-more so that the next attempt asks for the same page.
                        mPageUtils.prevPage();
                        UiUtil.showShort(errorMsg);
                    }
                });
    }

}
