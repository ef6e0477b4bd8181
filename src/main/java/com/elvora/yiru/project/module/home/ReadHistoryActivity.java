/*
 * Lists the user's browse history for one of four categories, picked by the "type" extra, and lets
 * each row start a contact, a match or a group chat. initView wires pull-to-refresh and load-more
 * so both call loadHistory, which posts the current page number to that category's endpoint.
 * Replies go through resolveData, which merges them into dataList and sets the adapter's load-more
 * footer. page, isFirstLoad and loadSeq are shared by these calls, so a refresh must reset page to
 * 1 before loading. Row taps go through onItemChildClick, which reports contact and read state to
 * the server and then opens an edit screen, a chat or a match result.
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
import com.elvora.yiru.project.common.manager.UserManager;
import com.elvora.yiru.project.model.data.GPSBean;
import com.elvora.yiru.project.model.data.GroupBean;
import com.elvora.yiru.project.model.data.HomeData;
import com.elvora.yiru.project.model.data.ListBean;
import com.elvora.yiru.project.model.data.MatchResultBean;
import com.elvora.yiru.project.model.data.YinYongMessage;
import com.elvora.yiru.project.module.adapter.ItemListAdapter;
import com.elvora.yiru.project.utils.UiUtil;
import com.qiyou.libbase.base.BaseActivity;
import com.qiyou.libbase.http.PPHttp;

import io.rong.imkit.IMCenter;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadHistoryActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    private ItemListAdapter mAdapter;

    /**
     * type picks the title, the endpoint and the type sent by upConnect, updatePush and match;
     * reqtype is only sent as the "type" field of the history request. Both default to 0 when the
     * extra is missing, which sets no title and uses the need/getHis endpoint.
     */
    private int type, reqtype;

    @Override
    protected int getLayout() {
        return R.layout.activity_fabu_record;
    }

    /**
     * 1-based page to request next; it advances only after a non-empty reply and is reset to 1 by
     * pull-to-refresh.
     */
    int page = 1;
    /** Numbers each page request; only the latest one's reply is used, so a refresh drops a late page. */
    private int loadSeq;
    /**
     * Page length asked of the server; a reply shorter than this is taken as the last page.
     */
    private int pageSize = 30;
    /**
     * Lets an empty first reply leave the adapter untouched instead of showing the end-of-list
     * footer.
     */
    private boolean isFirstLoad = true;
    private boolean isLoadEnd = false;
    /**
     * Every item loaded since the last first-page reply; this same list is handed to the adapter,
     * and a first-page reply clears it.
     */
    private List<MultiItemEntity> dataList = new ArrayList<>();

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 0);
        reqtype = getIntent().getIntExtra("reqtype", 0);
        if(type == 1){
            setCenterTitle("需求浏览记录");
        }else if(type == 2){
            setCenterTitle("供应浏览记录");
        }else if(type == 3){
            setCenterTitle("交流浏览记录");
        }else if(type == 4){
            setCenterTitle("热点浏览记录");
        }
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ItemListAdapter();
        // Shown by the adapter while the list holds no items.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.base_empty, null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        //上拉下拉
        //下拉刷新数据
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to the first page so the reply clears dataList instead of appending; a
                // load-more still in flight is then ignored through loadSeq.
                page = 1;
                loadHistory();
            }
        });
        //触发加载更多数据
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the current page, which resolveData has already moved past the last page it
                // loaded.
                loadHistory();
            }
        }, mRecyclerView);
        // First load, with page still 1.
        loadHistory();
    }

    /**
     * Requests the page held in page for the current category. seq records which request this is,
     * and the success callback compares it with loadSeq so only the newest request's list reaches
     * resolveData. An error shows a toast and marks the load-more footer as failed; the refresh
     * spinner is stopped when the call completes either way.
     */
    private void loadHistory() {
        final int seq = ++loadSeq;
        Map map = new HashMap();
        map.put("type", reqtype);
        map.put("from", page);
        map.put("size", pageSize);
        // need/getHis also serves any type other than 1 to 4.
        String url = "need/getHis";
        switch (type){
            case 1:
                url = "need/getHis";
                break;
            case 2:
                url = "supply/getHis";
                break;
            case 3:
                url = "commu/getHis";
                break;
            case 4:
                url = "fire/getHis";
                break;
        }
        PPHttp.post(url).json(map).lifeCycle(bindUntilDestroy()).execute(new EduHttpCallBack<HomeData>() {
            @Override
            public void onHttpSuccess(HomeData result) {
                // A null list, or the reply to a request that a newer one replaced, leaves the
                // adapter untouched, so the load-more footer keeps its current state.
                if (seq == loadSeq && result.getList() != null) {
                    resolveData(result.getList(), result.getTotal());
                }
            }

            @Override
            public void onHttpError(String errorCode, String error) {
                UiUtil.showShort(ReadHistoryActivity.this, error);
                mAdapter.loadMoreFail();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Only a pull-to-refresh leaves the spinner running; a load-more has no spinner to
                // stop.
                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Precondition: data is not null, since the loop runs before the empty check; loadHistory
     * filters out null lists. Each item gets the activity's type so later quote messages know its
     * category. Worked example with pageSize 30: page 1 returns 30 items, so dataList holds 30,
     * page becomes 2 and the footer offers more; page 2 returns 12, so dataList holds 42, page
     * becomes 3 and the footer shows the end.
     */
    private void resolveData(List<ListBean> data, int total) {
        for (ListBean datum : data) {
            datum.setType(type);
        }
        // An empty reply leaves page and dataList as they were.
        if (ObjectUtils.isEmpty(data)) {
            //第一次加载没有数据时只记录状态
            if (isFirstLoad) {
                isFirstLoad = false;
            } else {
                //不是第一次加载，则直接显示加载结束的状态
                mAdapter.loadMoreEnd();
            }
            return;
        }

        // page is still the number just loaded here; it is advanced right after.
        if (page == 1) {
            //加载第一页时清空旧数据
            dataList.clear();
        }
        page++;
        isFirstLoad = false;

        // While isLoadEnd is false the new page is added to dataList and the whole list is given
        // to the adapter again, rather than only the new rows.
        if (!isLoadEnd) {
            //首次加载全新数据的时候
            dataList.addAll(data);
            mAdapter.setNewData(dataList);
        } else {
            //追加新数据
            if (data.size() > 0) {
                mAdapter.addData(data);
            }
        }

        // A full page of exactly 30 keeps load-more on even if it was the last; the next request
        // then returns empty, and because isFirstLoad is false by then, the empty branch ends the
        // list.
        if (data.size() < pageSize) {
            // 如果不够一页,显示没有更多数据布局
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Handles four child views by id. On the two card layouts, the item's poster, found by
     * comparing the current user id with the subject id, opens the edit screen for type 1 or 2 and
     * nothing for other types; anyone else goes through the contact flow. The connect button
     * always takes the contact flow into the item's group chat, and the hot card works like the
     * cards but with hot items and an editor opened with type 4.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Log.e("======","fffff");
        // Every row is cast to ListBean, as resolveData only loads ListBean items.
        ListBean item = (ListBean) adapter.getItem(position);
        if (view.getId() == R.id.constraint_layout_supply) {
            if(UserManager.getInstance().getUserId().equals(item.getSubject_id())){
                switch (type){
                    case 1:
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        bundle.putBoolean("isEdit", true);
                        bundle.putSerializable("data", item);
                        ActivityUtils.startActivity(bundle, NeedFabuActivity.class);
                        break;
                    case 2:
                        bundle = new Bundle();
                        bundle.putInt("type", 2);
                        bundle.putBoolean("isEdit", true);
                        bundle.putSerializable("data", item);
                        ActivityUtils.startActivity(bundle, SupplyFabuActivity.class);
                        break;
                }
            }else {
                // On first contact the flag is set and the row redrawn at once, the server is told
                // through heat/push, and the quote is sent. goToXuqiu gets false because the item
                // was not contacted before this tap.
                if (item.isContact()) {
                    goToXuqiu(item, true);
                } else {
                    item.setContact(true);
                    mAdapter.notifyItemChanged(position);
                    upConnect(item.getId());
                    goToXuqiu(item, false);
                }
                // Runs whether or not the item was contacted before, so each tap also reports it
                // as read.
                updatePush(item.getId(), false);
            }
        } else if (view.getId() == R.id.constraint_layout_need) {
            if(UserManager.getInstance().getUserId().equals(item.getSubject_id())){
                switch (type){
                    case 1:
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        bundle.putBoolean("isEdit", true);
                        bundle.putSerializable("data", item);
                        ActivityUtils.startActivity(bundle, NeedFabuActivity.class);
                        break;
                    case 2:
                        bundle = new Bundle();
                        bundle.putInt("type", 2);
                        bundle.putBoolean("isEdit", true);
                        bundle.putSerializable("data", item);
                        ActivityUtils.startActivity(bundle, SupplyFabuActivity.class);
                        break;
                }
            }else {
                // Same contact flow as the supply card above.
                if (item.isContact()) {
                    goToXuqiu(item, true);
                } else {
                    item.setContact(true);
                    mAdapter.notifyItemChanged(position);
                    upConnect(item.getId());
                    goToXuqiu(item, false);
                }
                updatePush(item.getId(), false);
            }
        } else if (view.getId() == R.id.constraint_layout1) { //匹配按钮
            match(item.getId());
        } else if (view.getId() == R.id.connect) {
            // Joining the group happens on every tap; only the first tap also sets the flag and
            // reports to heat/push.
            if (item.isContact()) {
                addGroup(item.getGroup_id());
            } else {
                item.setContact(true);
                mAdapter.notifyItemChanged(position);
                upConnect(item.getId());
                addGroup(item.getGroup_id());
            }
            updatePush(item.getId(), false);
        } else if (view.getId() == R.id.hot_skip) {
            if(UserManager.getInstance().getUserId().equals(item.getSubject_id())){
                Bundle bundle = new Bundle();
                bundle.putInt("type", 4);
                bundle.putBoolean("isEdit", true);
                bundle.putSerializable("data", item);
                ActivityUtils.startActivity(bundle, HotFabuActivity.class);
            }else {
                if (item.isContact()) {
                    goToHot(item, true);
                } else {
                    item.setContact(true);
                    mAdapter.notifyItemChanged(position);
                    upConnect(item.getId());
                    goToHot(item, false);
                }
                updatePush(item.getId(), false);
            }
        }
    }

    /**
     * Reports to heat/push that this category's item was contacted. Every callback is empty, so a
     * failure is silent and the local contact flag stays set.
     */
    private void upConnect(String id) {
        Map map = new HashMap();
        map.put("type", type);
        map.put("id", id);

        PPHttp.post("heat/push").json(map).lifeCycle(bindUntilDestroy()).execute(new EduHttpCallBack<HomeData>() {
            @Override
            public void onHttpSuccess(HomeData result) {

            }

            @Override
            public void onHttpSuccessEmpty() {

            }

            @Override
            public void onHttpError(String errorCode, String error) {

            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Asks group/add to put the current user, as a one-element "ids" list, into the given group,
     * then opens that group chat. A reply with data uses the group id the server returns; an empty
     * success falls back to the id that was requested. An error only shows a toast.
     */
    private void addGroup(String id) {
        Map map = new HashMap();
        map.put("group_id", id);
        List ids = new ArrayList();
        ids.add(UserManager.getInstance().getUserId());
        map.put("ids", ids);

        PPHttp.post("group/add").json(map).lifeCycle(bindUntilDestroy()).execute(new EduHttpCallBack<GroupBean>() {
            @Override
            public void onHttpSuccess(GroupBean data) {
                RouteUtils.routeToConversationActivity(ReadHistoryActivity.this, Conversation.ConversationType.GROUP, data.getGroup_id());
            }

            @Override
            public void onHttpSuccessEmpty() {
                super.onHttpSuccessEmpty();
                RouteUtils.routeToConversationActivity(ReadHistoryActivity.this, Conversation.ConversationType.GROUP, id);
            }

            @Override
            public void onHttpError(String errorCode, String error) {
                UiUtil.showShort(ReadHistoryActivity.this, error);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 标记已读
     */
    private void updatePush(String id, boolean readType) {
        // Posts the category type and the item id to read/push; the response and any error are
        // ignored.
        Map map = new HashMap();
        map.put("type", type);
        map.put("id", id);

        PPHttp.post("read/push").json(map).lifeCycle(bindUntilDestroy()).execute(new EduHttpCallBack<HomeData>() {
            @Override
            public void onHttpSuccess(HomeData result) {

            }

            @Override
            public void onHttpSuccessEmpty() {

            }

            @Override
            public void onHttpError(String errorCode, String error) {

            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Sends a quote card of the item to its poster as a private message and opens that chat only
     * after the send succeeds. On a send error the user stays on this screen, is shown the error,
     * and the item is no longer marked contacted. Already contacted items open the chat directly.
     */
    public void goToXuqiu(ListBean data, boolean isContacted) {

        if (!isContacted) {
            Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
            // The title gets a need or supply label chosen from the item's type, set in
            // resolveData, while the header text chooses need or supply from the activity's type.
            // The time line is the text before the first space of the start time, followed by
            // either a fixed no-expiry label when the expiry time starts with "2050" or the text
            // before the first space of the expiry time. Without the GPS flag a fixed string takes
            // the place of the address.
            YinYongMessage content = YinYongMessage.obtain(data.getTopic() + "[" + getString(data.getType() == 1 ? R.string.xq : R.string.gy) + "]",
                    data.getSubject_id(),
                    data.isGps_flag() ? data.getAddr() : getString(R.string.ssyd),
                    data.getExpire_time().startsWith("2050") ? data.getTime().split(" ")[0] +
                            " - " + (getString(R.string.yjyx)) :
                            (data.getTime().split(" ")[0] +
                                    " - " + data.getExpire_time().split(" ")[0]),
                    data.getImages() == null ? null : data.getImages(),
                    "",
                    data.getType(),
                    "引用" + data.getNick() + "的「" + (type == 1 ? "需求" : "供应") + "」消息");
            // The target id is the poster's subject id, so the quote goes to them in a private
            // chat.
            Message message = Message.obtain(data.getSubject_id(), conversationType, content);
            IMCenter.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {
                    RouteUtils.routeToConversationActivity(ReadHistoryActivity.this,
                            Conversation.ConversationType.PRIVATE, data.getSubject_id());
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode e) {
                    data.setContact(false);
                    UiUtil.showShort(ReadHistoryActivity.this, "发送失败" + e.getValue());
                }
            });
        } else {//已经联系
            RouteUtils.routeToConversationActivity(ReadHistoryActivity.this,
                    Conversation.ConversationType.PRIVATE, data.getSubject_id());
        }
    }

    /**
     * Same flow as goToXuqiu for hot items. The full time, the item id and a fixed type 4 go into
     * the quote.
     */
    public void goToHot(ListBean data, boolean isContacted) {
        if (!isContacted) {
            Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
            // Unlike the need or supply quote, the address goes in even without a GPS flag.
            YinYongMessage content = YinYongMessage.obtain(data.getTitle(),
                    data.getSubject_id(),
                    data.getAddr(),
                    data.getTime(),
                    data.getImages() == null ? null : data.getImages(),
                    data.getId(),
                    4,
                    "引用" + data.getNick() + "的「热点」消息");
            Message message = Message.obtain(data.getSubject_id(), conversationType, content);
            IMCenter.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {
                    RouteUtils.routeToConversationActivity(ReadHistoryActivity.this,
                            Conversation.ConversationType.PRIVATE, data.getSubject_id());
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode e) {
                    data.setContact(false);
                    UiUtil.showShort(ReadHistoryActivity.this, "发送失败" + e.getValue());
                }
            });
        } else {//已经联系
            RouteUtils.routeToConversationActivity(ReadHistoryActivity.this,
                    Conversation.ConversationType.PRIVATE, data.getSubject_id());
        }
    }

    /**
     * Without a location fix in HomeFragment.mLocation it only asks to turn location on. A result
     * opens MatchResultActivity; empty or failed responses do nothing.
     */
    private void match(String id) {
        if (HomeFragment.mLocation == null) {
            UiUtil.showShort(this, getString(R.string.kqdwhcnsy));
            return;
        }
        Map map = new HashMap();
        map.put("type", type);
        map.put("id", id);
        // The location comes from a static field in HomeFragment and is read at tap time.
        map.put("gps", new GPSBean(HomeFragment.mLocation.getLatitude(),
                HomeFragment.mLocation.getLongitude()));
        map.put("range", 5);

        PPHttp.post("needsupply/match").json(map).lifeCycle(bindUntilDestroy()).execute(new EduHttpCallBack<MatchResultBean>() {
            @Override
            public void onHttpSuccess(MatchResultBean data) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                ActivityUtils.startActivity(bundle, MatchResultActivity.class);
            }

            @Override
            public void onHttpSuccessEmpty() {

            }

            @Override
            public void onHttpError(String errorCode, String error) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
