/*
 * Shows the chat screen: an embedded conversation list of private chats, a search box that opens a
 * search screen, a pop-up menu, and a switch button that swaps the conversation list for a grouped
 * friend list. The friend list keeps five headers in gData and one child list per header in iData;
 * the adapter holds both lists, so the code changes them in place and then notifies it. Filling
 * them is a chain of five requests, one per friend type, where each reply triggers the next. The
 * switch button and a ConversationSettingEvent both reset the lists and start a new chain.
 */
package com.elvora.yiru.project.module.news;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.httputil.EduHttpCallBack;
import com.elvora.yiru.project.model.data.ConversationSettingEvent;
import com.elvora.yiru.project.model.data.FriendBean;
import com.elvora.yiru.project.model.data.Group;
import com.elvora.yiru.project.module.adapter.MyBaseExpandableListAdapter;
import com.elvora.yiru.project.utils.UiUtil;
import com.qiyou.libbase.base.BaseFragment;
import com.qiyou.libbase.config.FragmentConfig;
import com.qiyou.libbase.http.PPHttp;

import io.rong.imkit.config.BaseDataProcessor;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.ConversationListFragment;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFragment extends BaseFragment {

    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.myrecycle)
    ExpandableListView myrecycle;
    @BindView(R.id.container)
    FrameLayout frameLayout;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * Holds five headers once the list has been reset, in the fixed order type 1 to 5, so header i
     * belongs to type i+1; each name carries its count in parentheses and starts at zero.
     */
    private ArrayList<Group> gData = null;//组元素数据列表（头部）
    /**
     * One child list is appended for each response, in request order from type 1 to 5.
     */
    private ArrayList<ArrayList<FriendBean.ListBean>> iData = null;//子元素数据列表（内容）
    private MyBaseExpandableListAdapter myAdapter;

    /**
     * Friend list type for the next request, from 1 to 5. Any value above 5 ends the chain in
     * getFriendType.
     */
    private int type = 1;
    /**
     * Counts the resets of the friend list; a reply to a request sent before the latest reset is
     * dropped, so only one chain fills the lists.
     */
    private int chain = 0;
    @Override
    protected void updateConfig(FragmentConfig config) {
        super.updateConfig(config);
        //开启evenrbus
        config.setOpenEventBus(true);
    }

    @Override
    protected void initView() {
        // Pushes the card down by the status bar height so it is not drawn under the status bar.
        if (null != cardView) {
            BarUtils.addMarginTopEqualStatusBarHeight(cardView);
        }
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Handles both the keyboard's send action and a hardware Enter key, and consumes
                // either one.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // the keyboard's send action may come without a key event
                    switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
                        // A hardware Enter sends a down and an up event, so acting only on the up
                        // event opens the search once per key press.
                        case KeyEvent.ACTION_UP:
                            String keystring = etContent.getText().toString().trim();
                            // The text is trimmed first, so input made only of spaces counts as
                            // empty and the search does not open.
                            if (ObjectUtils.isEmpty(keystring)) {
                                UiUtil.showShort("搜索内容不能为空");
                                return true;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("key", keystring);
                            bundle.putInt("type", 1);
                            ActivityUtils.startActivity(bundle, qunsousuo_Activity.class);
                            hideSoftInput();
                            break;

                        case KeyEvent.ACTION_DOWN:
                            break;
                        default:
                            break;
                    }
                    return true;
                }
                return false;
            }
        });
        // Both settings go through the shared Rong config: read receipts for private chats, and a
        // processor that limits the listed conversations to private ones.
        RongConfigCenter.conversationConfig()
                .setSupportReadReceiptConversationType(Conversation.ConversationType.PRIVATE);
        RongConfigCenter.conversationListConfig().setDataProcessor(new BaseDataProcessor<Conversation>() {
            @Override
            public Conversation.ConversationType[] supportedTypes() {
                //支持显示会话的类型
                return new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE};
            }

        });
        ConversationListFragment conversationListFragment = new ConversationListFragment();

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // R.id.container is the same view as frameLayout, which the switch button shows and hides
        // against the friend list.
        fragmentTransaction.replace(R.id.container, conversationListFragment);
        fragmentTransaction.commit();

        // The adapter built in initGroup keeps these two list objects, so they are created first
        // and afterwards only cleared and refilled, never replaced. Until the first reset, gData
        // has no headers and the friend list is empty.
        gData = new ArrayList<Group>();//组元素数据列表（头部）
        iData = new ArrayList<ArrayList<FriendBean.ListBean>>();//子元素数据列表（内容）
        initGroup();
    }

    void initGroup() {

        //添加适配器
        myAdapter = new MyBaseExpandableListAdapter(gData, iData, getContext());
        myrecycle.setAdapter(myAdapter);

        myrecycle.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Group i maps to iData entry i because replies append their child lists in type
                // order; tapping a friend opens a private conversation keyed by that friend's id.
                FriendBean.ListBean bean = iData.get(groupPosition).get(childPosition);
                RouteUtils.routeToConversationActivity(getContext(), Conversation.ConversationType.PRIVATE, bean.getFriend_id());
                return true;
            }
        });
    }

    @OnClick({R.id.iv_more, R.id.constraint_search, R.id.iv_switch})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
                showMenu();
                break;
            case R.id.iv_switch:
                // An invisible friend list means the conversation list is showing; the data is
                // then reset and reloaded each time the friend list is opened, while closing it
                // only swaps visibility and keeps the loaded data.
                if (myrecycle.getVisibility() == View.INVISIBLE) {
                    gData.clear();
                    iData.clear();
                    // The adapter is told about the cleared lists before the new headers go in.
                    myAdapter.notifyDataSetChanged();
                    gData.add(new Group("关注(" + 0 + ")"));
                    gData.add(new Group("好友(" + 0 + ")"));
                    gData.add(new Group("陌生人(" + 0 + ")"));
                    gData.add(new Group("黑名单(" + 0 + ")"));
                    gData.add(new Group("粉丝(" + 0 + ")"));
                    type = 1;
                    // Raising chain makes replies from any chain still running be dropped. For
                    // example, if a reply sent with chain 0 arrives after this raises chain to 1,
                    // it is ignored.
                    chain++;
                    getFriendType();
                    myrecycle.setVisibility(View.VISIBLE);
                    frameLayout.setVisibility(View.INVISIBLE);
                } else {
                    myrecycle.setVisibility(View.INVISIBLE);
                    frameLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void getFriendType() {
        // After the type 5 reply, type becomes 6, so this last call only refreshes the list and
        // ends the chain.
        if (type > 5) {
            myAdapter.notifyDataSetChanged();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The header count is the size of the returned list, which asks for up to 1000 entries
        // starting at 1.
        map.put("from", 1);
        map.put("size", 1000);
        map.put("type", type);
        // Captured per request and compared with chain when the reply comes back.
        final int sent = chain;
        PPHttp.post("friend/getList").json(map).lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<FriendBean>() {
                    @Override
                    public void onHttpError(String type, String msg) {
                    }

                    @Override
                    public void onHttpSuccess(FriendBean friendBean) {
                        if (sent != chain) {
                            return;
                        }
                        // A missing body or list keeps the zero count and gets an empty child list,
                        // so the lists stay aligned with the headers; the chain still advances.
                        ArrayList<FriendBean.ListBean> listdataBeans = new ArrayList<FriendBean.ListBean>();//子链表
                        if (friendBean != null && friendBean.getList() != null) {
                            // Qualified so it reads the fragment's counter. For example, a type 2
                            // reply with 7 entries renames header index 1 to 好友(7).
                            if (NewsFragment.this.type == 1) {
                                gData.get(0).setgName("关注(" + friendBean.getList().size() + ")");
                            } else if (NewsFragment.this.type == 2) {
                                gData.get(1).setgName("好友(" + friendBean.getList().size() + ")");
                            } else if (NewsFragment.this.type == 3) {
                                gData.get(2).setgName("陌生人(" + friendBean.getList().size() + ")");
                            } else if (NewsFragment.this.type == 4) {
                                gData.get(3).setgName("黑名单(" + friendBean.getList().size() + ")");
                            } else if (NewsFragment.this.type == 5) {
                                gData.get(4).setgName("粉丝(" + friendBean.getList().size() + ")");
                            }

                            listdataBeans.addAll(friendBean.getList());
                        }
                        iData.add(listdataBeans);
                        // Advance before recursing. Each request starts only after the previous
                        // response, so the five of a chain run in order and never in parallel.
                        NewsFragment.this.type++;
                        myAdapter.notifyDataSetChanged();
                        getFriendType();
                    }

                    @Override
                    public void onHttpSuccessEmpty() {
                        // A successful reply with no body takes the same path as a null body, so
                        // the chain still moves on.
                        onHttpSuccess((FriendBean) null);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConversationSettingEvent event) {
        // Does the same reset and reload as opening the friend list, but leaves visibility as it
        // is, so a hidden list is refreshed in the background.
        this.type = 1;
        chain++;
        iData.clear();
        gData.clear();
        gData.add(new Group("关注(" + 0 + ")"));
        gData.add(new Group("好友(" + 0 + ")"));
        gData.add(new Group("陌生人(" + 0 + ")"));
        gData.add(new Group("黑名单(" + 0 + ")"));
        gData.add(new Group("粉丝(" + 0 + ")"));
        // Unlike the switch button, this refreshes the adapter after the new headers are added.
        myAdapter.notifyDataSetChanged();
        getFriendType();
    }

    /**
     * 新建菜单
     */
    private void showMenu() {
        View popView = getLayoutInflater().inflate(R.layout.conversation_menu3, null, true);
        // The popup is focusable, so a touch outside it or the back key dismisses it.
        PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // Drops down from the more icon with no offset.
        popupWindow.showAsDropDown( ivMore, 0, 0);
        Button btn_shezhi = popView.findViewById(R.id.btn_shezhi);
        Button btn_jiansuo = popView.findViewById(R.id.btn_jiansuo);
        btn_shezhi.setOnClickListener(new View.OnClickListener() {//朋友圈
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivity(FriendCircleActivity.class);
                popupWindow.dismiss();
            }
        });
        btn_jiansuo.setOnClickListener(new View.OnClickListener() {//创建群组
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivity(BuiltGroupActivity.class);
                popupWindow.dismiss();
            }
        });


        // 点击其他地方消失
        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_news;
    }
}
