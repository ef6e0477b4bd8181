/*
 * Shows a list of the user's shared posts, each with its first image, subject, thumb and comment
 * counts, time and a hidden or shown label. A long press on a row marks it as the one selected
 * item and redraws the list. The selected row then opens an action panel if the adapter was built
 * with iscz true. The panel's two buttons hand the row's item to gerenfenxiang_interface.
 */
package com.elvora.yiru.project.module.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvora.yiru.R;
import com.elvora.yiru.project.model.data.DynamicListData;
import com.elvora.yiru.project.module.gerenfenxiang_interface;
import com.qiyou.libbase.image.ImageLoader;

import java.util.List;

public class gerenfenxiang_Adapter extends BaseQuickAdapter<DynamicListData.ListBean, BaseViewHolder> {
    gerenfenxiang_interface mInterface;
    /**
     * The single long-pressed item whose action panel is shown; it is shared across all rows and
     * stays null until the first long press.
     */
    DynamicListData.ListBean nowselect;
    boolean iscz;//是否可以操作

    public gerenfenxiang_Adapter(List<DynamicListData.ListBean> data,gerenfenxiang_interface mInterface,boolean iscz) {
        super(R.layout.item_gerenfenxiang_layout, data);
        this.mInterface=mInterface;
        this.iscz=iscz;
    }


    @Override
    protected void convert(BaseViewHolder helper, final DynamicListData.ListBean item) {
        ImageView img = helper.getView(R.id.img1);
        // With no images the row shows a fixed placeholder drawable, so a recycled view does not
        // keep the previous row's picture.
        if (item.getImages().size() > 0) {
            ImageLoader.displayImg(mContext, item.getImages().get(0), img);
        } else {
            img.setImageResource(R.drawable.drawable_normal_divider2);
        }

        // isHide picks the toggle label: one string while hidden and another while shown, and
        // text00 shows the hidden marker or stays empty.
        helper.setText(R.id.text0,item.isHide()?mContext.getString(R.string.xs):mContext.getString(R.string.yc));
        helper.setText(R.id.text00,item.isHide()?mContext.getString(R.string.yyc):"");
        helper.setText(R.id.text1,item.getSubject());
        helper.setText(R.id.text2,""+item.getThumb());
        helper.setText(R.id.text3,""+item.getComment());
        helper.setText(R.id.text4,item.getTime());


        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                nowselect=item;
                // Redrawing every row is what hides the panel on the previously selected row,
                // since each bind resets line1 from nowselect.
                notifyDataSetChanged();
                return true;
            }
        });

        LinearLayout line1=helper.getView(R.id.line1);
        // Compares by reference, so the panel follows the exact object that was long-pressed, not
        // an equal copy.
        if(item==nowselect&&iscz)
            line1.setVisibility(View.VISIBLE);
        else
            line1.setVisibility(View.GONE);

        // With a null interface the panel buttons get no listeners, and a recycled view keeps
        // whatever listener it had before.
        if(mInterface!=null){
            helper.getView(R.id.line2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mInterface.onYc(item);
                }
            });

            helper.getView(R.id.line3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mInterface.onSc(item);
                }
            });
        }
    }
}
