/*
 * Draws each group member as a row with a round avatar, a nickname and a check mark that shows
 * only while opencheck is on. Each bean's ischeck flag is the selection state. convert copies that
 * flag onto check1, and getselect collects the flagged beans. When outsideClicks is false, each
 * row's own listener flips the flag and refuses to check the current user's own row.
 */
package com.elvora.yiru.project.module.group;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.manager.UserManager;
import com.elvora.yiru.project.model.data.GroupMemberData;
import com.elvora.yiru.project.utils.UiUtil;
import com.qiyou.libbase.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberAdapter extends BaseQuickAdapter<GroupMemberData.GroupMemberBean, BaseViewHolder> {
    /**
     * Read once when the adapter is built; the own-row guard compares erole_id with it.
     */
    String myId = UserManager.getInstance().getUserId();
    boolean outsideClicks;


    /**
     * Scans mData in order and returns a new list of the checked beans, empty when none are
     * checked.
     */
    public List<GroupMemberData.GroupMemberBean> getselect() {
        List<GroupMemberData.GroupMemberBean> list = new ArrayList<>();
        for (GroupMemberData.GroupMemberBean bean : mData) {
            if (bean.isIscheck()) {
                list.add(bean);

            }
        }
        return list;
    }

    /**
     * Changing opencheck shows or hides check1 only on the next bind, so callers refresh the
     * adapter after setting it.
     */
    boolean opencheck;

    public void setOpencheck(boolean opencheck) {
        this.opencheck = opencheck;
    }

    public boolean isOpencheck() {
        return opencheck;
    }

    /**
     * This constructor leaves outsideClicks false.
     */
    public GroupMemberAdapter(List<GroupMemberData.GroupMemberBean> data) {
        super(R.layout.item_qunchengyuan_layout, data);
    }
    public GroupMemberAdapter(List<GroupMemberData.GroupMemberBean> data,boolean outsideClicks) {
        super(R.layout.item_qunchengyuan_layout, data);
        this.outsideClicks = outsideClicks;
    }


    @Override
    protected void convert(BaseViewHolder helper, GroupMemberData.GroupMemberBean item) {
        ImageView img1 = helper.getView(R.id.img1);
        ImageLoader.displayCircleImg(mContext, item.getImage_stamp(), img1);
        helper.setText(R.id.text1, item.getNick());
        ImageView check1 = helper.getView(R.id.check1);
              // Set on every bind because rows are recycled, and a reused view would otherwise
              // keep the last bean's state.
              check1.setSelected(item.isIscheck());
        if (opencheck) {

            check1.setVisibility(View.VISIBLE);
        } else {
            check1.setVisibility(View.GONE);
        }
        // With outsideClicks false, the row handles its own taps here.
        if(!outsideClicks) {

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toast fires only when the user tries to check their own unchecked row:
                    // with myId "12" and erole_id "12" the flag stays false. An own row that is
                    // already checked can still be unchecked through the else branch.
                    if (!item.isIscheck() && myId.equals(item.getErole_id())) {
                        UiUtil.showShort(mContext.getString(R.string.bnxzzj));
                        item.setIscheck(false);
                    } else {
                        // The bean and the view are both flipped from check1's state as it was
                        // before the click, so they stay in step.
                        item.setIscheck(!check1.isSelected());
                        check1.setSelected(!check1.isSelected());
                    }
                }


            });
        }
    }
}
