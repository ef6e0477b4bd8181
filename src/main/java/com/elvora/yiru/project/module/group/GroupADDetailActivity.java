/*
 * Shows one announcement read-only: initView fills the title, content and time text views from the
 * Serializable GroupADBean that GroupADListActivity passes under "data".
 */
package com.elvora.yiru.project.module.group;

import android.widget.TextView;

import butterknife.BindView;

import com.elvora.yiru.R;
import com.elvora.yiru.project.model.data.QungonggaoData;
import com.qiyou.libbase.base.BaseActivity;

public class GroupADDetailActivity extends BaseActivity {

    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;

    @Override
    protected void initView() {
        setCenterTitle("公告");
        // The cast expects a GroupADBean under "data". GroupADListActivity only launches this
        // screen when the tapped item is non-null.
        QungonggaoData.GroupADBean data = (QungonggaoData.GroupADBean) getIntent().getExtras().getSerializable("data");
        text1.setText(data.getTitle());
        text2.setText(data.getContent());
        text3.setText(data.getTime());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_ad_detail;
    }

}
