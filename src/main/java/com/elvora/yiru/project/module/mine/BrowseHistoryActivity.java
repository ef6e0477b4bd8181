package com.elvora.yiru.project.module.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elvora.yiru.R;
import com.elvora.yiru.project.module.home.ReadHistoryActivity;
import com.qiyou.libbase.base.BaseActivity;

/**
 * Browsing history entries: tv1..tv4 open what was browsed (reqtype 1), tv5..tv7 and tv10 what was
 * recommended (reqtype 2), for need, supply, communication and hot in that order.
 */
public class BrowseHistoryActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_browse_history;
    }

    @Override
    protected void initView() {
        setCenterTitle(StringUtils.getString(R.string.llls));
    }

    @OnClick({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv10})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.tv1:
                openHistory(1, 1);
                break;
            case R.id.tv2:
                openHistory(2, 1);
                break;
            case R.id.tv3:
                openHistory(3, 1);
                break;
            case R.id.tv4:
                openHistory(4, 1);
                break;
            case R.id.tv5:
                openHistory(1, 2);
                break;
            case R.id.tv6:
                openHistory(2, 2);
                break;
            case R.id.tv7:
                openHistory(3, 2);
                break;
            case R.id.tv10:
                openHistory(4, 2);
                break;
        }
    }

    private void openHistory(int type, int reqtype) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("reqtype", reqtype);
        ActivityUtils.startActivity(bundle, ReadHistoryActivity.class);
    }
}
