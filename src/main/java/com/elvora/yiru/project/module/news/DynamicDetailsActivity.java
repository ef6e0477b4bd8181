/*
 * Shows a single share that the caller passes as a Serializable extra, filling three text views
 * and a three-column picture grid in initView.
 */
package com.elvora.yiru.project.module.news;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elvora.yiru.R;
import com.elvora.yiru.project.model.data.DynamicListData;
import com.elvora.yiru.project.module.news.adapter.DynamicPicAdapter;
import com.qiyou.libbase.base.BaseActivity;

/**
 * One share (extra "data", a Serializable DynamicListData.ListBean): subject, time, content and its
 * pictures in a 3-column grid.
 */
public class DynamicDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    protected int getLayout() {
        return R.layout.activity_dynamic_details;
    }

    @Override
    protected void initView() {
        setCenterTitle("分享详情");
        DynamicListData.ListBean data = (DynamicListData.ListBean) getIntent().getSerializableExtra("data");
        // Without the extra there is nothing to show, so the screen closes before touching any
        // view; the return stops the lines below from running after finish().
        if (data == null) {
            finish();
            return;
        }
        tvSubject.setText(data.getSubject());
        tvTime.setText(data.getTime());
        tvContent.setText(data.getContent());
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // With span count 3 the grid places items three per row, so seven items fill rows of 3, 3
        // and 1.
        recyclerView.setAdapter(new DynamicPicAdapter(data.getImages()));
    }
}
