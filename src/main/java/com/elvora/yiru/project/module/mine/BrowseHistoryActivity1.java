/*
 * Builds a fixed two-level menu of five groups with three entries each, shows it in an
 * ExpandableListView, and opens another screen when an entry is tapped. initView fills groupData
 * and childData in matching order and hands both to MyBaseExpandableListAdapter. It then installs
 * a child-click listener that reads the tapped entry back out of childData. The entry's id, not
 * its position or label, decides where a tap goes, so the switch in the listener has to stay in
 * step with the ids created here.
 */
package com.elvora.yiru.project.module.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elvora.yiru.R;
import com.elvora.yiru.project.model.data.FriendBean;
import com.elvora.yiru.project.model.data.Group;
import com.elvora.yiru.project.module.adapter.MyBaseExpandableListAdapter;
import com.elvora.yiru.project.module.home.FabuRecordActivity;
import com.elvora.yiru.project.module.home.MatchResultRecordActivity;
import com.elvora.yiru.project.module.home.ReadHistoryActivity;
import com.qiyou.libbase.base.BaseActivity;

import java.util.ArrayList;

public class BrowseHistoryActivity1 extends BaseActivity {


    /**
     * Bound from R.id.myrecycle by BrowseHistoryActivity1_ViewBinding; initView calls setAdapter
     * on it directly, so it has to be bound by the time initView runs.
     */
    @BindView(R.id.myrecycle)
    ExpandableListView expandableList;

    /**
     * One Group per header; index i here is the header for childData index i, so both lists must
     * keep the same order and length.
     */
    private ArrayList<Group> groupData = null;
    /**
     * Child rows per group, indexed first by group position and then by child position; the click
     * listener looks entries up with exactly these two indexes.
     */
    private ArrayList<ArrayList<FriendBean.ListBean>> childData = null;

    /**
     * The five per-group lists are the same objects placed into childData, so childData holds
     * these lists, not copies of them.
     */
    private ArrayList<FriendBean.ListBean> requestList = null;
    private ArrayList<FriendBean.ListBean> supplyList = null;
    private ArrayList<FriendBean.ListBean> exchangeList = null;
    private ArrayList<FriendBean.ListBean> hotList = null;
    private ArrayList<FriendBean.ListBean> otherList = null;

    private MyBaseExpandableListAdapter myAdapter;

    @Override
    protected void initView() {
        setCenterTitle(StringUtils.getString(R.string.llls));

        // Both lists are recreated on each call, so a repeated initView starts from empty instead
        // of appending a second set of groups.
        groupData = new ArrayList<Group>();
        childData = new ArrayList<ArrayList<FriendBean.ListBean>>();
        // Five headers, in the order the child lists are added below; inserting a header means
        // inserting its child list at the same position.
        groupData.add(new Group("需求"));
        groupData.add(new Group("供应"));
        groupData.add(new Group("交流"));
        groupData.add(new Group("热点"));
        groupData.add(new Group("其它"));

        requestList = new ArrayList<FriendBean.ListBean>();
        // Ids run from 1 to 15 across all groups and never repeat, while labels do repeat (the
        // second and third labels recur in the first four groups), so only the id tells entries
        // apart in the click handler.
        requestList.add(new FriendBean.ListBean("1", "需求记录"));
        requestList.add(new FriendBean.ListBean("2", "浏览记录"));
        requestList.add(new FriendBean.ListBean("3", "推荐记录"));
        childData.add(requestList);

        supplyList = new ArrayList<FriendBean.ListBean>();
        supplyList.add(new FriendBean.ListBean("4", "供应记录"));
        supplyList.add(new FriendBean.ListBean("5", "浏览记录"));
        supplyList.add(new FriendBean.ListBean("6", "推荐记录"));
        childData.add(supplyList);

        exchangeList = new ArrayList<FriendBean.ListBean>();
        exchangeList.add(new FriendBean.ListBean("7", "交流记录"));
        exchangeList.add(new FriendBean.ListBean("8", "浏览记录"));
        exchangeList.add(new FriendBean.ListBean("9", "推荐记录"));
        childData.add(exchangeList);

        hotList = new ArrayList<FriendBean.ListBean>();
        hotList.add(new FriendBean.ListBean("10", "热点记录"));
        hotList.add(new FriendBean.ListBean("11", "浏览记录"));
        hotList.add(new FriendBean.ListBean("12", "推荐记录"));
        childData.add(hotList);

        otherList = new ArrayList<FriendBean.ListBean>();
        // The last group breaks the pattern of the first four; its ids 13 to 15 are handled
        // separately at the end of the switch.
        otherList.add(new FriendBean.ListBean("13", "供需互配记录"));
        otherList.add(new FriendBean.ListBean("14", "评价过的分享"));
        otherList.add(new FriendBean.ListBean("15", "已发布的公告"));
        childData.add(otherList);

        // The adapter receives the lists themselves along with this activity, so groupData and
        // childData must be complete before this call.
        myAdapter = new MyBaseExpandableListAdapter(groupData, childData, this);
        expandableList.setAdapter(myAdapter);
        // Set only for taps on child rows; taps on a group header get the ExpandableListView's
        // default expand and collapse.
        expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Resolves the tapped row back to its entry. For example, group 0, child 1 gives
                // the second entry of requestList, id "2", which the switch sends to
                // ReadHistoryActivity with type 1 and reqtype 1.
                String typeid = childData.get(groupPosition).get(childPosition).getId();
                // For the first four groups the mapping follows a fixed pattern, with g as the
                // group position. The first entry opens FabuRecordActivity with type g+1. The
                // second opens ReadHistoryActivity with type g+1 and reqtype 1, and the third does
                // the same with reqtype 2.
                switch (typeid) {
                    case "1":
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("type", 1);
                        ActivityUtils.startActivity(bundle1, FabuRecordActivity.class);

                        break;
                    case "2":
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("type", 1);
                        bundle2.putInt("reqtype", 1);
                        ActivityUtils.startActivity(bundle2, ReadHistoryActivity.class);

                        break;
                    case "3":

                        Bundle bundle3 = new Bundle();
                        bundle3.putInt("type", 1);
                        bundle3.putInt("reqtype", 2);
                        ActivityUtils.startActivity(bundle3, ReadHistoryActivity.class);
                        break;
                    case "4":
                        Bundle bundle4 = new Bundle();
                        bundle4.putInt("type", 2);
                        ActivityUtils.startActivity(bundle4, FabuRecordActivity.class);
                        break;
                    case "5":

                        Bundle bundle5 = new Bundle();
                        bundle5.putInt("type", 2);
                        bundle5.putInt("reqtype", 1);
                        ActivityUtils.startActivity(bundle5, ReadHistoryActivity.class);
                        break;
                    case "6":

                        Bundle bundle6 = new Bundle();
                        bundle6.putInt("type", 2);
                        bundle6.putInt("reqtype", 2);
                        ActivityUtils.startActivity(bundle6, ReadHistoryActivity.class);
                        break;
                    case "7":
                        Bundle bundle7 = new Bundle();
                        bundle7.putInt("type", 3);
                        ActivityUtils.startActivity(bundle7, FabuRecordActivity.class);
                        break;
                    case "8":
                        Bundle bundle8 = new Bundle();
                        bundle8.putInt("type", 3);
                        bundle8.putInt("reqtype", 1);
                        ActivityUtils.startActivity(bundle8, ReadHistoryActivity.class);
                        break;
                    case "9":
                        Bundle bundle9 = new Bundle();
                        bundle9.putInt("type", 3);
                        bundle9.putInt("reqtype", 2);
                        ActivityUtils.startActivity(bundle9, ReadHistoryActivity.class);
                        break;
                    // The fourth group uses type 4, the highest type value passed from this
                    // screen.
                    case "10":
                        Bundle bundle10 = new Bundle();
                        bundle10.putInt("type", 4);
                        ActivityUtils.startActivity(bundle10, FabuRecordActivity.class);
                        break;
                    case "11":
                        Bundle bundle11 = new Bundle();
                        bundle11.putInt("type", 4);
                        bundle11.putInt("reqtype", 1);
                        ActivityUtils.startActivity(bundle11, ReadHistoryActivity.class);
                        break;
                    case "12":
                        Bundle bundle12 = new Bundle();
                        bundle12.putInt("type", 4);
                        bundle12.putInt("reqtype", 2);
                        ActivityUtils.startActivity(bundle12, ReadHistoryActivity.class);
                        break;
                    // Id 13 opens MatchResultRecordActivity with no extras, unlike ids 1 to 12.
                    case "13":
                        ActivityUtils.startActivity(MatchResultRecordActivity.class);
                        break;
                    case "14":

                        break;
                    case "15":

                        break;
                }

                // Returning true marks the child click as handled by this listener.
                return true;
            }
        });

    }


    /**
     * The layout has to contain a view with id myrecycle, because the binding class requires it.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_browse_history1;
    }
}
