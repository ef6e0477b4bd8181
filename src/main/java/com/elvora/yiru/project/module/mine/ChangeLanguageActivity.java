package com.elvora.yiru.project.module.mine;

import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elvora.yiru.R;
import com.qiyou.libbase.base.BaseActivity;

public class ChangeLanguageActivity extends BaseActivity {


    @BindView(R.id.check_chinese)
    CheckBox checkChinese;
    @BindView(R.id.check_english)
    CheckBox checkEnglish;


    @Override
    protected void initView() {
        setCenterTitle(StringUtils.getString(R.string.yyqh));

        // When "language_type" has never been stored it defaults to 1, so Chinese is checked. Any
        // stored value other than 1 checks English.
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
        view.getId();
    }
}
