/*
 * Runs the groups tab, which has a search box, a "more" popup menu and two alternating views of
 * the user's groups. The container holds a child conversation list limited to group conversations.
 * The switch button hides that list and shows an expandable list whose four headers and child
 * lists (gData and iData) are rebuilt, then reloaded one category at a time through loadGroups.
 * Both the switch and a ConversationSettingGroupEvent reset the state in the same order: headers
 * first, then type set back to 1 and chain bumped, then the first request.
 */
package com.elvora.yiru.project.module.group;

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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.httputil.EduHttpCallBack;
import com.elvora.yiru.project.model.data.ConnectGroupBean;
import com.elvora.yiru.project.model.data.ConversationSettingGroupEvent;
import com.elvora.yiru.project.model.data.Group;
import com.elvora.yiru.project.module.adapter.MyGroupExpandableListAdapter;
import com.elvora.yiru.project.module.news.BuiltGroupActivity;
import com.elvora.yiru.project.module.news.FriendCircleActivity;
import com.elvora.yiru.project.module.news.qunsousuo_Activity;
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

/**
 * 群组页
 */
public class GroupFragment extends BaseFragment {

    @BindView(R.id.card_view)
    CardView cardView;

    @BindView(R.id.myrecycle)
    ExpandableListView myrecycle;
    private MyGroupExpandableListAdapter myAdapter;
    @BindView(R.id.container)
    FrameLayout frameLayout;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    private ArrayList<Group> gData = null;
    private ArrayList<ArrayList<ConnectGroupBean.ListBean>> iData = null;

    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * Next category to request, from 1 to 4. The value 5 means every category has replied in the
     * current chain.
     */
    private int type = 1;//查询类型
    /**
     * Counts the resets. A reply of a chain started before the last reset is dropped, so only one
     * chain runs.
     */
    private int chain;
    @Override
    protected void updateConfig(FragmentConfig conf) {
        super.updateConfig(conf);
        // Turns on the base fragment's EventBus option; onEventMainThread below is this fragment's
        // subscriber method.
        conf.setOpenEventBus(true);
    }

    @Override
    protected void initView() {
        if (null != cardView)
            BarUtils.addMarginTopEqualStatusBarHeight(cardView);

        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A hardware Enter delivers both a down and an up event. The down event is
                    // consumed without acting, so the search starts only once, on the up event.
                    if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
                        return true;
                    }

                    // The text is trimmed, so a query of only spaces counts as empty.
                    String key = etContent.getText().toString().trim();
                    if (ObjectUtils.isEmpty(key)) {
                        UiUtil.showShort("搜索内容不能为空");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("key", key);
                        // The search screen gets the keyword under "key" and a fixed type of 2.
                        bundle.putInt("type", 2);
                        ActivityUtils.startActivity(bundle, qunsousuo_Activity.class);
                        hideSoftInput();
                    }
                    // Returning true for every handled send or Enter, whether the query is empty
                    // or not, keeps the default editor action from also running.
                    return true;
                }
                return false;
            }
        });


        //设置需要支持已读回执的会话类型
        RongConfigCenter.conversationConfig().setSupportReadReceiptConversationType(Conversation.ConversationType.GROUP);
        //会话列表只显示群聊会话
        RongConfigCenter.conversationListConfig().setDataProcessor(new BaseDataProcessor<Conversation>() {
            @Override
            public Conversation.ConversationType[] supportedTypes() {
                return new Conversation.ConversationType[]{Conversation.ConversationType.GROUP};
            }
        });
        // The read-receipt type and the GROUP-only data processor above go through static
        // RongConfigCenter accessors before this child list is created, so they are not scoped to
        // this fragment instance.
        ConversationListFragment fragment = new ConversationListFragment();
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction tr = fm.beginTransaction();
        // replace keeps a single conversation list in the container. commit is asynchronous, so
        // the child is attached after initView returns.
        tr.replace(R.id.container, fragment);
        tr.commit();

        // Both lists start empty and headers are only added on a reset, so the expandable list
        // shows nothing until it is first switched to or an event arrives.
        gData = new ArrayList<Group>();
        iData = new ArrayList<ArrayList<ConnectGroupBean.ListBean>>();
        initGroup();

    }

    /**
     * 初始化群组列表
     */
    void initGroup() {
        // gData and iData are never reassigned after this, only cleared and refilled, and each
        // such change is followed by notifyDataSetChanged.
        myAdapter = new MyGroupExpandableListAdapter(gData, iData, getContext());
        myrecycle.setAdapter(myAdapter);
        myrecycle.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                // groupPosition indexes iData in header order. This holds because each category's
                // reply appends exactly one child list, in order from 1 to 4.
                ConnectGroupBean.ListBean listBean = iData.get(groupPosition).get(childPosition);
                RouteUtils.routeToConversationActivity(getContext(), Conversation.ConversationType.GROUP,
                        listBean.getId());
                return true;
            }
        });

    }

    /**
     * Loads the four categories one after another. Each success increments type and calls this
     * method again, so requests of one chain never overlap. For example, type 1 renames header 0
     * to "关注(n)", and type 5 only refreshes the adapter.
     */
    private void loadGroups() {
        if (type > 4) {
            myAdapter.notifyDataSetChanged();
            return;
        }

        Map map = new HashMap();
        map.put("from", 1);
        // from 1 with size 1000 asks for one large page per category; no paging follows.
        map.put("size", 1000);
        map.put("type", type);
        // Captured before sending, so the reply can be compared with chain after any reset that
        // happened while the request was in flight.
        final int current = chain;

        PPHttp.post("group/getList")
                .json(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<ConnectGroupBean>() {

                    @Override
                    public void onHttpSuccess(ConnectGroupBean bean) {
                        // Example: the type 2 request of chain 3 is in flight when a reset sets
                        // chain to 4 and starts type 1. The old reply sees 3 != 4 and returns
                        // without touching type, gData or iData.
                        if (current != chain) {
                            return;
                        }
                        if (bean != null && bean.getList() != null) {
                            // The header index is type - 1. This needs the four headers a reset
                            // adds before loadGroups runs, because gData.get on an empty list
                            // would throw.
                            if (type == 1) {
                                gData.get(0).setgName("关注(" + bean.getList().size() + ")");
                            } else if (type == 2) {
                                gData.get(1).setgName("自建(" + bean.getList().size() + ")");
                            } else if (type == 3) {
                                gData.get(2).setgName("匹配(" + bean.getList().size() + ")");
                            } else if (type == 4) {
                                gData.get(3).setgName("已退(" + bean.getList().size() + ")");
                            }
                            // Each category gets a new list, so iData does not share the reply's
                            // list object.
                            ArrayList<ConnectGroupBean.ListBean> itemBeans = new ArrayList<>();
                            itemBeans.addAll(bean.getList());
                            iData.add(itemBeans);
                        } else {
                            // A reply without its list still takes its place under its header.
                            iData.add(new ArrayList<>());
                        }

                        // type advances only after the reply is applied, and that is what keeps
                        // the next request from starting before this one finishes.
                        type++;
                        myAdapter.notifyDataSetChanged();
                        loadGroups();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    // On error nothing is appended and loadGroups is not called again, so this
                    // chain stops here. Later headers keep their "(0)" names until the next reset.
                    @Override
                    public void onHttpError(String errorCode, String msg) {

                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_group;
    }

    @OnClick({
            R.id.constraint_search,
            R.id.iv_switch,
            R.id.iv_more
    })
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.iv_switch:
                // The visibility check picks the direction. An invisible group list is rebuilt
                // from scratch and reloaded each time it is shown, while hiding it leaves its data
                // as it is.
                if (myrecycle.getVisibility() == View.INVISIBLE) {
                    gData.clear();
                    iData.clear();
                    gData.add(new Group("关注(0)"));
                    gData.add(new Group("自建(0)"));
                    gData.add(new Group("匹配(0)"));
                    gData.add(new Group("已退(0)"));
                    myAdapter.notifyDataSetChanged();

                    // type and chain are reset after the headers exist and before loadGroups,
                    // which reads both.
                    type = 1;
                    chain++;
                    loadGroups();

                    myrecycle.setVisibility(View.VISIBLE);
                    frameLayout.setVisibility(View.INVISIBLE);
                } else {
                    myrecycle.setVisibility(View.INVISIBLE);
                    frameLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_more:
                showMenu();
                break;

        }
    }

    private void showMenu() {
        View view = getLayoutInflater().inflate(R.layout.conversation_menu3, null, true);
        // A new focusable popup is created on each tap and anchored below ivMore with no offset.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAsDropDown(ivMore, 0, 0);
        Button btnshezhi = view.findViewById(R.id.btn_shezhi);
        Button btn_jiansuo = view.findViewById(R.id.btn_jiansuo);
        btnshezhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(FriendCircleActivity.class);
                popupWindow.dismiss();
            }
        });

        btn_jiansuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(BuiltGroupActivity.class);
                popupWindow.dismiss();
            }
        });

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch on the menu's root view dismisses it. Returning false lets the touch
                // go on to be handled as usual.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConversationSettingGroupEvent event) {
        // This is the same reset as showing the list through the switch, without the visibility
        // change, so the list reloads where it is.
        type = 1;
        chain++;
        iData.clear();
        gData.clear();
        gData.add(new Group("关注(0)"));
        gData.add(new Group("自建(0)"));
        gData.add(new Group("匹配(0)"));
        gData.add(new Group("已退(0)"));
        myAdapter.notifyDataSetChanged();

        loadGroups();
    }

}
