package com.elvora.yiru.project.module;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.elvora.yiru.R;
import com.elvora.yiru.project.module.group.GroupFragment;
import com.elvora.yiru.project.module.home.HomeFragment;
import com.elvora.yiru.project.module.mine.MineFragment;
import com.elvora.yiru.project.module.news.NewsFragment;
import com.qiyou.libbase.base.BaseActivity;
import com.qiyou.libbase.config.ActivityConfig;

/**
 * 主界面：首页、消息、群组、我的 四个底部标签
 */
public class MainActivity extends BaseActivity {

    private final int[] mTabIds = {R.id.tab_home, R.id.tab_news, R.id.tab_group, R.id.tab_mine};
    private final Fragment[] mFragments = new Fragment[4];

    /** 重建时（如切换语言后）不恢复旧的标签页 Fragment：initView 重新建立 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void updateActivityConfig(ActivityConfig config) {
        super.updateActivityConfig(config);
        config.setToolbar(false);
    }

    @Override
    protected void initView() {
        for (int i = 0; i < mTabIds.length; i++) {
            int index = i;
            findViewById(mTabIds[i]).setOnClickListener(v -> showTab(index));
        }
        showTab(0);
    }

    public void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (mFragments[i] != null)
                transaction.hide(mFragments[i]);
            findViewById(mTabIds[i]).setSelected(i == index);
        }
        if (mFragments[index] == null) {
            mFragments[index] = createTab(index);
            transaction.add(R.id.fl_container, mFragments[index]);
        }
        transaction.show(mFragments[index]).commitNow();
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new NewsFragment();
            case 2:
                return new GroupFragment();
            default:
                return new MineFragment();
        }
    }
}
