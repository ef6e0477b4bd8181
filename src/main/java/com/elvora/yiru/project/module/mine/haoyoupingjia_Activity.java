/*
 * Shows the paged reviews of one user, with the average score and the count above the list, and
 * lets the viewer vote on each review or open a chat with its writer. initView reads id and title,
 * sets up pull-to-refresh and load-more, and loads the first page. postData is the single loader;
 * refresh and load-more change the page in mPageUtils before calling it. The adapter receives this
 * activity as haoyoupingjia_interface, so its item actions come back to shushi, bushushi and
 * liaotian. A toolbar action opens haoyou_add_pj_Activity for the same user unless that user is
 * the viewer.
 */
package com.elvora.yiru.project.module.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.httputil.EduHttpCallBack;
import com.elvora.yiru.project.common.manager.UserManager;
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

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class haoyoupingjia_Activity extends BaseActivity implements OnRefreshListener, OnRefreshLoadmoreListener, haoyoupingjia_interface {

    @BindView(R.id.refresh_lay)
    SmartRefreshLayout mSwiperefreshlayout;
    @BindView(R.id.myrecycle)
    RecyclerView myrecycle;
    @BindView(R.id.no_loading_lay)
    public NormalLvLoadingView mLoadingLay;
    haoyoupingjia_Adapter adapter;
    /**
     * Reviews accumulated across loaded pages; the adapter holds this same list, so changes appear
     * after notifyDataSetChanged.
     */
    private List<pingjiaBean> datalist;
    private PageUtils mPageUtils = new PageUtils();
    private int pageSize = 10;
    /**
     * Page count derived from the last response's total, used to gate load-more.
     */
    private int maxpage = 1;
    private String id;
    private String title;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.pingfen)
    MaterialRatingBar pingfen;

    @Override
    protected int getLayout() {
        return R.layout.haoyoupingjia_layout;
    }

    @Override
    protected void initView() {
        // The screen must be started with extras; both keys default to an empty string.
        id = getIntent().getExtras().getString("id", "");
        title = getIntent().getExtras().getString("title", "");
        setCenterTitle(title);
        datalist = new ArrayList<>();

        mSwiperefreshlayout.setOnRefreshListener(this);
        mSwiperefreshlayout.setOnRefreshLoadmoreListener(this);
        myrecycle.addItemDecoration(new SpaceItemDecoration(0, 0));
        myrecycle.setLayoutManager(new LinearLayoutManager(this));
        adapter = new haoyoupingjia_Adapter(datalist, this);
        myrecycle.setAdapter(adapter);

        // The action to rate the user appears only for a nonempty id that differs from the
        // signed-in user's id, so nobody can rate themselves from here.
        if (ObjectUtils.isNotEmpty(id) && !id.equals(UserManager.getInstance().getUserId())) {
            getRightTextView().setVisibility(View.VISIBLE);
            getRightTextView().setText("评价Ta");
            getRightTextView().setTextColor(ColorUtils.getColor(R.color.color_FF5F49));
        }

        postData();
    }

    @Override
    protected void setToolbarRightTextClick() {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", title);
        ActivityUtils.startActivity(bundle, haoyou_add_pj_Activity.class);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts from the first page and empties the list before the request, so old
        // rows never mix with the new first page.
        mPageUtils.setFirstPage();
        datalist.clear();
        adapter.notifyDataSetChanged();
        postData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Loads the next page only while below maxpage; otherwise the footer switches to its
        // no-more-data state.
        if (mPageUtils.getCurrentPage() < maxpage) {
            mPageUtils.nextPage();
            postData();
        } else {
            mSwiperefreshlayout.finishLoadmoreWithNoMoreData();
        }
    }

    private void postData() {
        Map<String, Object> map = new HashMap<String, Object>();
        // The page position comes from mPageUtils and is sent as "from", with a page size of 10.
        map.put("from", mPageUtils.getCurrentPage());
        map.put("dester", id);
        map.put("size", pageSize);
        PPHttp.post("evaluate/get")
                .json(map)
                .lifeCycle(this.<PingjiaData>bindUntilDestroy())
                .execute(new EduHttpCallBack<PingjiaData>() {
                    @Override
                    public void onHttpSuccess(PingjiaData result) {
                        // Both finish calls run whichever gesture started the request.
                        mSwiperefreshlayout.finishLoadmore();
                        mSwiperefreshlayout.finishRefresh();
                        text1.setText(UiUtil.round(result.getAve_score()));
                        pingfen.setRating((float)result.getAve_score());
                        text2.setText(result.getCount() + "");
                        // Ceiling division: a total of 25 with pageSize 10 gives 2 + 1 = 3 pages,
                        // and a total of 20 gives exactly 2.
                        maxpage = result.getTotal() / pageSize + (result.getTotal() % pageSize > 0 ? 1 : 0);
                        if (result.getList() != null && result.getTotal() > 0) {
                            for (pingjiaBean t : result.getList()) {
                                // Skips reviews already present, using List.contains and so
                                // pingjiaBean's equals, so an overlapping page adds no duplicates.
                                if (!datalist.contains(t)) {
                                    datalist.add(t);
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // An empty list shows the empty-state tip with the wsj string; otherwise
                        // the tip is hidden.
                        if (adapter.getItemCount() == 0) {
                            mLoadingLay.showLvNullTips(false, true);
                            mLoadingLay.setNullTipsString(getString(R.string.wsj));
                        } else {
                            mLoadingLay.showLvNullTips(false, false);
                        }
                    }

                    @Override
                    public void onHttpError(String errCode, String errMsg) {
                        mSwiperefreshlayout.finishLoadmore(false);
                        mSwiperefreshlayout.finishRefresh(false);
                        // Steps the page back so that a failed load-more retries the same page
                        // next time.
                        mPageUtils.prevPage();
                        UiUtil.showShort(errMsg);
                    }
                });
    }

    @Override
    public void shushi(final pingjiaBean item) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", item.getId());
        map.put("thumbs", true);
        PPHttp.post("evaluate_thumbs/add")
                .json(map)
                .lifeCycle(this.<Object>bindUntilDestroy())
                .execute(new EduHttpCallBack<Object>() {
                    @Override
                    public void onHttpSuccess(Object data) {

                    }

                    @Override
                    public void onHttpError(String errCode, String errMsg) {

                    }

                    @Override
                    public void onHttpSuccess(ApiResult<Object> result) {
                        if (result.isResultSuccess()) {
                            item.setOk_count(item.getOk_count() + 1);
                            adapter.notifyDataSetChanged();
                        } else {
                            UiUtil.showShort(result.getMsg());
                        }
                    }
                });

    }

    @Override
    public void bushushi(final pingjiaBean item) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", item.getId());
        map.put("thumbs", false);
        PPHttp.post("evaluate_thumbs/add")
                .json(map)
                .lifeCycle(this.<Object>bindUntilDestroy())
                .execute(new EduHttpCallBack<Object>() {
                    @Override
                    public void onHttpSuccess(Object data) {

                    }

                    @Override
                    public void onHttpError(String errCode, String errMsg) {

                    }

                    @Override
                    public void onHttpSuccess(ApiResult<Object> result) {
                        if (result.isResultSuccess()) {
                            item.setFail_count(item.getFail_count() + 1);
                            adapter.notifyDataSetChanged();
                        } else {
                            UiUtil.showShort(result.getMsg());
                        }
                    }
                });

    }

    @Override
    public void liaotian(pingjiaBean item) {
        RouteUtils.routeToConversationActivity(this, Conversation.ConversationType.PRIVATE, item.getEvaluater());
    }
}
