/*
 * Binds one row per InfoExtracData: a time label above a three-column grid of that entry's list.
 * The type fixed at construction picks the grid adapter for every row. Zero uses xxtq_img_adapter,
 * which shows image thumbnails with a preview. Any other value uses xxtq_sp_adapter, which shows
 * video thumbnails with playback.
 */
package com.elvora.yiru.project.module.news.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvora.yiru.R;
import com.elvora.yiru.project.model.data.InfoExtracData;
import com.elvora.yiru.project.utils.SpaceItemDecoration;
import com.elvora.yiru.project.utils.UiUtil;

import java.util.List;

public class InfoExtractionAdapter extends BaseQuickAdapter<InfoExtracData,BaseViewHolder>{
    /**
     * Set once per adapter instance; only zero versus non-zero is checked.
     */
    private int type;
    public InfoExtractionAdapter(List<InfoExtracData> beans, int type) {
        super(R.layout.item_xxtq_layout, beans);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoExtracData item) {
        helper.setText(R.id.text1,item.getTime());
        RecyclerView myrecycle=helper.getView(R.id.myrecycle);
        // The layout manager marks a view as already set up, so the grid and the 5dp spacing are
        // added once per view and decorations do not pile up on recycled rows.
        if (myrecycle.getLayoutManager()==null){
            myrecycle.setLayoutManager(new GridLayoutManager(mContext,3));
            myrecycle.addItemDecoration(new SpaceItemDecoration(UiUtil.dip2px(5),UiUtil.dip2px(5)));
        }
        // The grid adapter is replaced on every bind, so a recycled row shows this entry's list.
        if (type==0) {
            xxtq_img_adapter adapter = new xxtq_img_adapter(item.getList());
            myrecycle.setAdapter(adapter);
        }else {
            xxtq_sp_adapter adapter = new xxtq_sp_adapter(item.getList());
            myrecycle.setAdapter(adapter);
        }
    }
}
