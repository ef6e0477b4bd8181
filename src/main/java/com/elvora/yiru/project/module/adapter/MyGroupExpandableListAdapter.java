/*
 * Backs an ExpandableListView of groups whose child rows are ConnectGroupBean entries, aligned by
 * index with gData just as in MyBaseExpandableListAdapter. Each child row shows the entry's name
 * and its date split into month-day and year. It also gets a header background that depends on
 * whether the logged-in user's id equals the entry's leader. Views are recycled through holders
 * kept in each view's tag.
 */
package com.elvora.yiru.project.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvora.yiru.R;
import com.elvora.yiru.project.common.manager.UserManager;
import com.elvora.yiru.project.model.data.ConnectGroupBean;
import com.elvora.yiru.project.model.data.Group;

import java.util.ArrayList;

public class MyGroupExpandableListAdapter extends BaseExpandableListAdapter {


    private ArrayList<Group> gData;

    /**
     * One inner list per group, in the same order as gData.
     */
    private ArrayList<ArrayList<ConnectGroupBean.ListBean>> iData;

    private Context mContext;

    public MyGroupExpandableListAdapter(ArrayList<Group> gData, ArrayList<ArrayList<ConnectGroupBean.ListBean>> iData, Context mContext) {
        this.gData = gData;
        this.iData = iData;
        this.mContext = mContext;
    }

    @Override
    public int getGroupCount() {
        return gData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        try {
            // An empty iData gives every group zero children; a missing group or a null inner list
            // still reaches the catch and also yields zero.
            if (!iData.isEmpty()) {
                return iData.get(groupPosition).size();
            } else {
                return 0;
            }
        } catch (Exception e) {
            return  0;
        }
    }

    @Override
    public Group getGroup(int groupPosition) {
        return gData.get(groupPosition);
    }

    @Override
    public ConnectGroupBean.ListBean getChild(int groupPosition, int childPosition) {
        return iData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        ViewHolderGroup holder = null;
        if (view == null) {
            holder = new ViewHolderGroup();

             view = LayoutInflater.from(mContext).inflate(R.layout.item_exlist_group,viewGroup,false);

            holder.tv_group_name = view.findViewById(R.id.tv_group_name);

            view.setTag(holder);
        }else{
            holder = (ViewHolderGroup) view.getTag();
        }

        holder.tv_group_name.setText(gData.get(groupPosition).getgName());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {

        ViewHolderItem holder = null;
        if (view == null) {
            holder = new ViewHolderItem();

            view= LayoutInflater.from(mContext).inflate(R.layout.item_exlist_item,viewGroup,false);

            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.text1 = view.findViewById(R.id.text1);
            holder.text2 = view.findViewById(R.id.text2);
            holder.line1 = view.findViewById(R.id.line1);
            holder.img_icon = view.findViewById(R.id.img_icon);
            view.setTag(holder);
        }else{
            holder = (ViewHolderItem) view.getTag();
        }
        // The row layout also holds an avatar, which this adapter hides while showing line1. Both
        // are set on every bind, so a recycled view always ends up in the same state.
        holder.img_icon.setVisibility(View.GONE);
        holder.line1.setVisibility(View.VISIBLE);
        holder.tv_name.setText(iData.get(groupPosition).get(childPosition).getName());
        try {
            // Only the text before the first space is used. For a time shaped "YYYY-MM-DD hh:mm",
            // text1 gets "MM-DD" from index 5 onward and text2 gets the first four characters,
            // "YYYY".
            holder.text1.setText(iData.get(groupPosition).get(childPosition).getTime().split(" ")[0].substring(5));
            holder.text2.setText(iData.get(groupPosition).get(childPosition).getTime().split(" ")[0].substring(0, 4));
        } catch (Exception e) {
            // A date part shorter than five characters throws; the raw time string then goes into
            // text1 and text2 is cleared, since the row may be recycled.
            holder.text1.setText(iData.get(groupPosition).get(childPosition).getTime());
            holder.text2.setText("");
        }
        // The entry's leader is compared with the current user id from UserManager. A match
        // selects the owner head drawable and anything else selects the normal one, and both
        // branches set it so that recycled rows are always overwritten.
        if (iData.get(groupPosition).get(childPosition).getLeader().equals(UserManager.getInstance().getUserId())) {
            holder.line1.setBackgroundResource(R.drawable.ic_news_head_qunzhu);
        } else {
            holder.line1.setBackgroundResource(R.drawable.ic_news_head_normal);
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private static class ViewHolderItem {
        private LinearLayout line1;
        private ImageView img_icon;
        private TextView tv_name, text1, text2;
    }

    private static class ViewHolderGroup {
        private TextView tv_group_name;
    }
}
