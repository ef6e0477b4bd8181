/*
 * Lets the user choose between two languages. initView ticks the checkbox that matches the stored
 * language type. onClickViewed stores a new choice, updates both checkboxes, asks MyApp to apply
 * the language, and recreates every activity in the ActivityUtils list. The stored value 1 pairs
 * with the Chinese checkbox and 2 with the English one.
 */
package com.elvora.yiru.project.module.mine;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elvora.yiru.R;
import com.elvora.yiru.project.MyApp;
import com.elvora.yiru.project.common.Params;
import com.qiyou.libbase.base.BaseActivity;

public class ChangeLanguageActivity extends BaseActivity {


    @BindView(R.id.check_chinese)
    CheckBox checkChinese;
    @BindView(R.id.check_english)
    CheckBox checkEnglish;


    @Override
    protected void initView() {
        setCenterTitle(StringUtils.getString(R.string.yyqh));

        // When nothing is stored, the default 1 is used, so the Chinese box starts ticked.
        if(SPUtils.getInstance().getInt("language_type",1)==1){
            checkChinese.setChecked(true);
            checkEnglish.setChecked(false);
        }else{
            checkChinese.setChecked(false);
            checkEnglish.setChecked(true);
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_change_language;
    }

    @OnClick({R.id.tv_chinese, R.id.tv_english})
    public void onClickViewed(View view) {
        // Any clicked id other than tv_chinese maps to 2; only tv_chinese and tv_english are
        // bound, so type is always 1 or 2.
        int type = view.getId() == R.id.tv_chinese ? 1 : 2;
        // Choosing the language already stored returns before anything is written or recreated.
        if (type == SPUtils.getInstance().getInt(Params.LANGUAGE_TYPE, 1))
            return;
        SPUtils.getInstance().put(Params.LANGUAGE_TYPE, type);
        checkChinese.setChecked(type == 1);
        checkEnglish.setChecked(type == 2);
        MyApp.getmInstance().applyLanguage();
        // Every activity in the list is recreated, this one included, so each is rebuilt after
        // applyLanguage has run.
        for (Activity activity : ActivityUtils.getActivityList())
            activity.recreate();
    }
}
