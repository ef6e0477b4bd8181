/*
 * Lists the user's own posts of one kind, chosen by the intent's "type" (1 to 4), with each kind
 * using its own getself endpoint. Pages load through loadData and are merged by resolveData, which
 * shares page, isLoadEnd, isFirstLoad and dataList with the refresh and load-more listeners. Swipe
 * refresh and every successful record operation reset those fields and reload from page 1.
 * Long-pressing an item of type 1, 2 or 4 opens a popup that pins, hides or shows, deletes or
 * edits it through recordOpr. Child clicks start a match, a rematch or the result screen.
 */
package com.elvora.yiru.project.module.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.httputil.EduHttpCallBack;
import com.elvora.yiru.project.common.httputil.EduProgressHttpCallBack;
import com.elvora.yiru.project.model.data.GPSBean;
import com.elvora.yiru.project.model.data.HomeData;
import com.elvora.yiru.project.model.data.ListBean;
import com.elvora.yiru.project.model.data.MatchResultBean;
import com.elvora.yiru.project.module.adapter.ItemListAdapter;
import com.elvora.yiru.project.utils.UiUtil;
import com.elvora.yiru.project.utils.XLinearLayoutManager;
import com.qiyou.libbase.base.BaseActivity;
import com.qiyou.libbase.http.PPHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布记录
 */
public class FabuRecordActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    private ItemListAdapter mAdapter;

    /**
     * Set when load-more fires, so resolveData appends the page to the adapter instead of
     * replacing its data; a reload from page 1 clears it.
     */
    private boolean isLoadEnd = false;
    //当前页码
    int page = 1;
    //每页显示个数
    int pageSize = 20;
    /**
     * Record kind from the intent; any value outside 1 to 4 gets no title and an empty endpoint
     * path.
     */
    private int type;
    private boolean isFirstLoad = true; // 是否是第一次加载
    /**
     * Rows shown after page loads that replace the data. Swipe refresh and the post-operation
     * reload clear it before reloading page 1.
     */
    private List<MultiItemEntity> dataList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_fabu_record;
    }

    @Override
    protected void initView() {
        // Defaults to 0 when the extra is missing.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            setCenterTitle("需求发布记录");
        } else if (type == 2) {
            setCenterTitle("供应发布记录");
        } else if (type == 3) {
            setCenterTitle("交流发布记录");
        } else if (type == 4) {
            setCenterTitle("热点发布记录");
        }

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new XLinearLayoutManager(this));
        mAdapter = new ItemListAdapter();

        View view = LayoutInflater.from(this).inflate(R.layout.base_empty, null);
        mAdapter.setEmptyView(view);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more is ignored while a swipe refresh runs, so that page 1 and a later page
                // are not fetched together.
                if (!mRefreshLayout.isRefreshing()) {
                    isLoadEnd = true;
                    loadData();
                }
            }
        }, mRecyclerView);

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning true consumes the long press for every type, so type 3 items get
                // neither the popup nor a click.
                if (type == 1 || type == 2 || type == 4)
                    showPopUpDialog(position);
                return true;
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only type 4 items open a detail screen on tap; other types react to taps only
                // through child views.
                if (type == 4) {
                    ListBean item = (ListBean) mAdapter.getItem(position);
                    Bundle bundle = new Bundle();
                    if (item != null) {
                        bundle.putString("id", item.getId());
                        ActivityUtils.startActivity(bundle, HotDetailActivity.class);
                    }
                }

            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page, flag and list are reset before loadData, because resolveData reads them to
                // decide between replacing and appending.
                page = 1;
                isLoadEnd = false;
                dataList.clear();
                loadData();
            }
        });
        loadData();
    }

    /**
     * 操作弹窗
     */
    void showPopUpDialog(int position) {
        View popView = getLayoutInflater().inflate(R.layout.menu_record, null, true);
        PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The popup drops down from the item's tv_topic view, offset 30 px right and down.
        popupWindow.showAsDropDown(mAdapter.getViewByPosition(position, R.id.tv_topic), 30, 30);

        Button btnTop = popView.findViewById(R.id.btn_top);
        Button btnHide = popView.findViewById(R.id.btn_hide);
        Button btnDel = popView.findViewById(R.id.btn_delete);
        Button btnEdit = popView.findViewById(R.id.btn_edit);

        ListBean listBean = (ListBean) mAdapter.getItem(position);
        // The item is read after the popup is shown, and each button closure captures it.
        if (listBean == null) return;
        if (listBean.isHide()) {
            btnHide.setText("显示");
        } else {
            btnHide.setText("隐藏");
        }
        btnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listBean != null) {
                    // The pin button sends opr 4, a value outside the list at recordOpr's map.
                    recordOpr(4, listBean.getId());
                }
                popupWindow.dismiss();
            }
        });
        btnHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listBean != null) {
                    // Toggles the state: a hidden item sends 2 to show it, a visible one sends 1
                    // to hide it.
                    recordOpr(listBean.isHide() ? 2 : 1, listBean.getId());
                }
                popupWindow.dismiss();
            }
        });
        btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listBean != null) {
                    recordOpr(3, listBean.getId());
                }
                popupWindow.dismiss();
            }
        });
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then opens the editor matching type with isEdit and the whole
                // item. Type 3 never gets here because its long press shows no popup.
                popupWindow.dismiss();
                if (listBean != null) {
                    if (type == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        bundle.putBoolean("isEdit", true);
                        bundle.putSerializable("data", listBean);
                        ActivityUtils.startActivity(bundle, NeedFabuActivity.class);
                    } else if (type == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 2);
                        bundle.putBoolean("isEdit", true);
                        bundle.putSerializable("data", listBean);
                        ActivityUtils.startActivity(bundle, SupplyFabuActivity.class);
                    } else if (type == 4) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 4);
                        bundle.putBoolean("isEdit", true);
                        bundle.putSerializable("data", listBean);
                        ActivityUtils.startActivity(bundle, HotFabuActivity.class);
                    }
                }
            }
        });
        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Returning false lets the touch go on to normal handling after the dismiss.
                return false;
            }
        });
    }

    void recordOpr(int opr, String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("opr", opr); //操作类型：1=隐藏，2=显示，3=删除
        map.put("id", id);
        // The loading dialog opened here is closed in onComplete.
        showDialogLoading();
        // Type 3 would map to an empty path, but recordOpr is only reached from the popup, which
        // type 3 never shows.
        PPHttp.post(type == 1 ? "need/opr" : (type == 2 ? "supply/opr" : (type == 4 ? "fire/opr" : "")))
                .json(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduProgressHttpCallBack<HomeData>(FabuRecordActivity.this) {
                    @Override
                    public void onHttpSuccess(HomeData homeData) {
                        // After a successful operation, waits 1500 ms, then reloads from page 1
                        // with the same reset as swipe refresh.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                page = 1;
                                isLoadEnd = false;
                                dataList.clear();
                                loadData();
                            }
                        }, 1500);
                    }

                    @Override
                    public void onHttpSuccessEmpty() {
                        // An empty success body triggers the same delayed reload as a success with
                        // data.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                page = 1;
                                isLoadEnd = false;
                                dataList.clear();
                                loadData();
                            }
                        }, 1500);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        FabuRecordActivity.this.hideDialogLoading();
                    }

                    @Override
                    public void onHttpError(String code, String msg) {
                        UiUtil.showShort(FabuRecordActivity.this, msg);
                    }
                });
    }

    void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("from", page);
        map.put("size", pageSize);

        // Requests the current page of the user's own records from the endpoint for this type,
        // with page and pageSize as from and size.
        PPHttp.post(type == 1 ? "need/getself" : (type == 2 ? "supply/getself" : (type == 3 ? "communication/getself" : (type == 4 ? "fire/getself" : "")))).json(map).lifeCycle(bindUntilDestroy()).execute(new EduHttpCallBack<HomeData>() {
            @Override
            public void onHttpSuccess(HomeData t) {
                // A null list skips resolveData, so the page counter and load-more state stay
                // unchanged.
                if (t.getList() != null) {
                    resolveData(t.getList(), t.getTotal());
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Ends the refresh spinner on success or failure; the null check covers a view
                // that has already been unbound.
                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onHttpError(String code, String msg) {
                UiUtil.showShort(FabuRecordActivity.this, msg);
                // A failed reload leaves no stale rows over the list it cleared.
                if (page == 1) mAdapter.setNewData(dataList);
            }
        });
    }

    private void resolveData(List<ListBean> list, int total) {
        List<MultiItemEntity> entities = new ArrayList<>();
        // Type 3 items are given view type 6 and all added here. The else branch below then adds
        // none of them, because their type is now 6 and no longer 3. For example, 20 items give 20
        // rows of view type 6.
        if (type == 3) { //交流发布记录
            for (ListBean b : list) {
                b.setType(6);
            }
            entities.addAll(list);
        }
        // Type 4 items all become view type 7 and skip the filtering.
        if (type == 4) {
            for (ListBean b : list) {
                b.setType(7);
            }
            entities.addAll(list);
        } else {
            // 只保留与当前记录类型一致的条目
            for (ListBean b : list) {
                // For types 1 and 2, only items whose own type matches are kept. With type 1 and
                // item types [1, 2, 1], two rows remain.
                if (type == b.getType()) {
                    entities.add(b);
                }
                // 记录所属的发布类型
                b.setRecordType(type);
            }
            for (MultiItemEntity entity : entities) {
                ListBean b = (ListBean) entity;
                // Kept need and supply items take view type 5, and type 3 items take view type 6.
                if (b.getRecordType() == 1 || b.getRecordType() == 2) {
                    // 需求/供应
                    b.setType(5);
                } else if (b.getRecordType() == 3) {
                    // 交流布局
                    b.setType(6);
                }
            }
        }
        // An empty page does not advance the page counter. On page 1 the adapter gets the list, which
        // a reload cleared, so that the empty view shows; on the first load it only clears the flag,
        // later it ends load-more.
        if (ObjectUtils.isEmpty(list)) {
            // An empty page 1 gets dataList, which a reload has emptied, so that the empty view
            // shows.
            if (page == 1) mAdapter.setNewData(dataList);
            if (isFirstLoad) {
                isFirstLoad = false;
            } else {
                mAdapter.loadMoreEnd();
            }
            return;
        }

        // The page advances for every non-empty server page, even one whose items were all filtered out.
        page++;
        isFirstLoad = false;

        // First-page and refresh results are added to dataList and replace the data; load-more
        // pages are appended to the adapter directly.
        if (!isLoadEnd) {
            dataList.addAll(entities);
            mAdapter.setNewData(dataList);
        } else {
            if (entities.size() > 0) {
                mAdapter.addData(entities);
            }
        }
        // Compared before filtering: only a server page shorter than pageSize ends load-more.
        if (list.size() < pageSize) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ListBean item = (ListBean) adapter.getItem(position);
        // Match and rematch are exclusive branches; the result check is a separate test on the
        // view id.
        if (view.getId() == R.id.constraint_layout1) { //一次匹配
            match(item.getId());
        } else if (view.getId() == R.id.constraint_layout_again) { //二次匹配
            reMatch(item.getId());
        }
        if (view.getId() == R.id.constraint_layout_result) { //查看结果
            PipeiResultActivity.launch(this, item.getId(), item.getTopic());
        }
    }

    private void match(String id) {
        // Matching needs the location held by HomeFragment; without it a hint is shown and no
        // request is sent.
        if (HomeFragment.mLocation == null) {
            UiUtil.showShort(this, getString(R.string.kqdwhcnsy));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("id", id);
        // Sends the position together with the record kind, id and a range of 5.
        map.put("gps", new GPSBean(HomeFragment.mLocation.getLatitude(), HomeFragment.mLocation.getLongitude()));
        map.put("range", 5);

        PPHttp.post("needsupply/match").json(map).lifeCycle(bindUntilDestroy()).execute(new EduHttpCallBack<MatchResultBean>() {
            @Override
            public void onHttpSuccess(MatchResultBean t) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", t);
                // A successful match opens MatchResultActivity with the result passed as a
                // Serializable.
                ActivityUtils.startActivity(bundle, MatchResultActivity.class);
            }

            @Override
            public void onHttpSuccessEmpty() {

            }

            @Override
            public void onHttpError(String code, String msg) {
                UiUtil.showShort(FabuRecordActivity.this, msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void reMatch(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);

        // Rematch confirms only when the server answers with an empty body; a reply with data
        // shows nothing.
        PPHttp.post("communication/rematch").json(map).lifeCycle(bindUntilDestroy()).execute(new EduHttpCallBack<HomeData>() {
            @Override
            public void onHttpSuccess(HomeData t) {

            }

            @Override
            public void onHttpSuccessEmpty() {
                super.onHttpSuccessEmpty();
                UiUtil.showShort(FabuRecordActivity.this, "操作成功");
            }

            @Override
            public void onHttpError(String code, String msg) {
                UiUtil.showShort(FabuRecordActivity.this, msg);

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
