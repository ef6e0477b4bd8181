/*
 * Backs an ExpandableListView in which each group row shows a name from gData and each child row
 * shows an avatar and nickname from the matching inner list of iData. Group position i pairs
 * element i of gData with element i of iData, so the two lists must stay aligned by index. Rows
 * are recycled: a holder with the looked-up child views is stored in each view's tag when it is
 * first inflated and read back on later binds.
 */
package com.elvora.yiru.project.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvora.yiru.R;
import com.elvora.yiru.project.model.data.FriendBean;
import com.elvora.yiru.project.model.data.Group;
import com.qiyou.libbase.image.ImageLoader;

import java.util.ArrayList;

public class MyBaseExpandableListAdapter extends BaseExpandableListAdapter {


    /**
     * Group headers; its size is the group count the list shows.
     */
    private ArrayList<Group> gData;

    /**
     * One inner list per group, indexed like gData; each inner list holds that group's child rows.
     */
    private ArrayList<ArrayList<FriendBean.ListBean>> iData;

    private Context mContext;

    public MyBaseExpandableListAdapter(ArrayList<Group> gData, ArrayList<ArrayList<FriendBean.ListBean>> iData, Context mContext) {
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
        // A missing group or a null inner list throws here, and the catch reports zero children
        // instead. For example, 3 groups with only 2 inner lists gives group 2 no children rather
        // than a crash.
        try {
            return iData.get(groupPosition).size();
        } catch (Exception e) {
            return  0;
        }
    }

    @Override
    public Group getGroup(int groupPosition) {
        return gData.get(groupPosition);
    }

    @Override
    public FriendBean.ListBean getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this has no guard, so an out-of-range index throws.
        return iData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at zero in each group, so an id names a row only together with its
        // group, consistent with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        ViewHolderGroup holder = null;
        // A new row is inflated with the parent for layout params but not attached, because the
        // list attaches it; the holder spares findViewById calls on later binds.
        if (view == null) {
            holder = new ViewHolderGroup();

             view = LayoutInflater.from(mContext).inflate(R.layout.item_exlist_group,viewGroup,false);

            holder.tv_group_name = view.findViewById(R.id.tv_group_name);

            view.setTag(holder);
        }else{
            // A recycled view carries the holder set when it was inflated, and every group row
            // uses the same layout, so the cast holds.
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

            holder.img_icon = view.findViewById(R.id.img_icon);
            holder.tv_name = view.findViewById(R.id.tv_name);
            view.setTag(holder);
        }else{
            holder = (ViewHolderItem) view.getTag();
        }

        // The avatar is drawn as a circle by ImageLoader; both fields are set on every bind, so a
        // recycled row never keeps the previous child's data.
        ImageLoader.displayCircleImg(mContext, iData.get(groupPosition).get(childPosition).getImage(), holder.img_icon);
        holder.tv_name.setText(iData.get(groupPosition).get(childPosition).getNick());

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private static class ViewHolderItem {
        private TextView tv_name;
        private ImageView img_icon;
    }

    private static class ViewHolderGroup {
        private TextView tv_group_name;
    }
}
