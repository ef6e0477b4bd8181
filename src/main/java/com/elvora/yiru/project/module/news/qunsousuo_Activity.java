/*
 * Searches the conversations of one type, private or group, for a keyword. It lists those that
 * have matching messages or whose user or group name contains the keyword. loaddata pages through
 * the conversation list ten at a time into huihualist, and once a short page arrives, sousuo
 * starts one message search per conversation. Each search callback may add a sousuojieguo_Bean to
 * the shared list and then refreshes the empty tip, so rows appear in the order the searches
 * finish. Tapping a row opens that conversation.
 */
package com.elvora.yiru.project.module.news;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvora.yiru.R;
import com.elvora.yiru.project.model.data.sousuojieguo_Bean;
import com.elvora.yiru.project.module.news.adapter.qunsousuo_adapter;
import com.elvora.yiru.project.module.news.adapter.sousuo_adapter;
import com.elvora.yiru.project.utils.SpaceItemDecoration;
import com.elvora.yiru.project.utils.UiUtil;
import com.elvora.yiru.project.widget.NormalLvLoadingView;
import com.qiyou.libbase.base.BaseActivity;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class qunsousuo_Activity extends BaseActivity {
    @BindView(R.id.myrecycle)
    RecyclerView myrecycle;
    @BindView(R.id.no_loading_lay)
    public NormalLvLoadingView mLoadingLay;
    /**
     * Result rows shared by the adapter and every search callback.
     */
    List<sousuojieguo_Bean> list;
    BaseQuickAdapter adapter;
    String key;
    private Conversation.ConversationType conversationType;
    /**
     * Sent-time cursor for conversation paging; 0 requests the first page.
     */
    long timeStamp;
    /**
     * Conversations collected so far, across all pages.
     */
    List<Conversation> huihualist;

    @Override
    protected int getLayout() {
        return R.layout.activity_sousuo;
    }

    @Override
    protected void initView() {
        setCenterTitle("搜索");
        key = getIntent().getExtras().getString("key");
        // Here type 1 means private, and any other value, including a missing one, means group.
        if (getIntent().getExtras().getInt("type") == 1) {
            conversationType = Conversation.ConversationType.PRIVATE;
        } else {
            conversationType = Conversation.ConversationType.GROUP;
        }
        // Without a keyword there is nothing to search, so the screen closes before any loading
        // starts.
        if (TextUtils.isEmpty(key)) {
            finish();
            return;
        }
        huihualist = new ArrayList<>();
        list = new ArrayList<>();
        myrecycle.setLayoutManager(new LinearLayoutManager(this));
        myrecycle.addItemDecoration(new SpaceItemDecoration(UiUtil.dip2px(10), UiUtil.dip2px(10)));
        // Private results use sousuo_adapter and group results use qunsousuo_adapter, both over
        // the same list.
        if (conversationType == Conversation.ConversationType.PRIVATE) {
            adapter = new sousuo_adapter(list);
        } else {
            adapter = new qunsousuo_adapter(list);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                sousuojieguo_Bean item = (sousuojieguo_Bean) adapter.getItem(position);
                if (item != null) {
                    RouteUtils.routeToConversationActivity(qunsousuo_Activity.this, conversationType, item.getTargetId());
                }
            }
        });
        myrecycle.setAdapter(adapter);
        timeStamp = 0;
        showLoading();
        loaddata();
    }

    private void loaddata() {
        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {

            @Override
            public void onSuccess(List<Conversation> conversations) {
                // A null page stops here with the empty state, without searching the conversations
                // already collected.
                if (conversations == null) {
                    showEmpty();
                    return;
                }
                huihualist.addAll(conversations);

                // A full page of 10 means more may follow, so the tenth conversation's sent time
                // becomes the next cursor. For example, 23 conversations arrive as 10, 10 and 3,
                // and the search starts after the third page; with exactly 20, a third request
                // returns fewer than ten and ends the paging.
                if (conversations.size() == 10) {
                    timeStamp = conversations.get(9).getSentTime();
                    loaddata();
                } else {
                    // Searches start only after the last page, so huihualist is complete when
                    // sousuo iterates it.
                    sousuo();
                    showContent();
                    // With no conversation no search runs, so the empty tip is shown here.
                    if (huihualist.isEmpty()) {
                        mLoadingLay.showLvNullTips(false, true);
                        mLoadingLay.setNullTipsString(getString(R.string.wsj));
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // A paging failure offers a retry and runs no search.
                showRetry();
            }
        }, timeStamp, 10, conversationType);
    }

    private void sousuo() {
        for (Conversation hh : huihualist) {
            // Each search is asynchronous, and its callback uses the captured hh to build that
            // conversation's row.
            RongIMClient.getInstance().searchMessages(conversationType, hh.getTargetId(), key, 0, 0, new RongIMClient.ResultCallback<List<Message>>() {
                @Override
                public void onSuccess(List<Message> messages) {
                    // A conversation with matches is listed with the match count; a user or group
                    // without cached info is dropped.
                    if (messages.size() > 0) {
                        if (conversationType == Conversation.ConversationType.PRIVATE) {
                            sousuojieguo_Bean bean = new sousuojieguo_Bean();
                            bean.setCount(messages.size());
                            // Name and portrait come from RongUserInfoManager, and the row is
                            // added only when it returns info.
                            UserInfo globalUserInfo = RongUserInfoManager.getInstance().getUserInfo(hh.getTargetId());
                            if (globalUserInfo != null) {
                                bean.setName(globalUserInfo.getName());
                                bean.setIcon(globalUserInfo.getPortraitUri().toString());
                                bean.setTargetId(hh.getTargetId());
                                list.add(bean);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            sousuojieguo_Bean bean = new sousuojieguo_Bean();
                            bean.setCount(messages.size());
                            Group groupInfo = RongUserInfoManager.getInstance().getGroupInfo(hh.getTargetId());
                            if (groupInfo != null) {
                                bean.setName(groupInfo.getName());
                                bean.setTargetId(hh.getTargetId());
                                bean.setIcon(groupInfo.getPortraitUri().toString());
                                list.add(bean);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        //单聊单独处理
                        if (conversationType == Conversation.ConversationType.PRIVATE) {
                            UserInfo globalUserInfo = RongUserInfoManager.getInstance().getUserInfo(hh.getTargetId());
                            if (globalUserInfo != null && globalUserInfo.getName().contains(key)) {
                                sousuojieguo_Bean bean = new sousuojieguo_Bean();
                                bean.setCount(0);
                                bean.setName(globalUserInfo.getName());
                                bean.setIcon(globalUserInfo.getPortraitUri().toString());
                                bean.setTargetId(hh.getTargetId());
                                list.add(bean);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            Group groupInfo = RongUserInfoManager.getInstance().getGroupInfo(hh.getTargetId());
                            if (groupInfo != null) {
                                if (groupInfo.getName().contains(key)) {
                                    sousuojieguo_Bean bean = new sousuojieguo_Bean();
                                    bean.setCount(0);
                                    bean.setName(groupInfo.getName());
                                    bean.setTargetId(hh.getTargetId());
                                    bean.setIcon(groupInfo.getPortraitUri().toString());
                                    list.add(bean);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    // Runs after every search callback, so the tip reflects the rows found so far,
                    // and the last search to finish sets its final state.
                    if (adapter.getItemCount() == 0) {
                        mLoadingLay.showLvNullTips(false, true);
                        mLoadingLay.setNullTipsString(getString(R.string.wsj));
                    } else {
                        mLoadingLay.showLvNullTips(false, false);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // A failed search shows the error code and leaves the list and the tip
                    // unchanged.
                    UiUtil.showShort("加载失败" + errorCode.getValue());
                }
            });
        }
    }
}
