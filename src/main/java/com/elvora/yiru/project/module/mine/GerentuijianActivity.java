/*
 * Shows the current user's promotion page. It offers a share link built from the user id, a copy
 * and a share action for that link, and three tabbed list fragments. It also shows a coin total
 * and a partner count loaded from the server. initView fills everything that depends only on local
 * data. initData then posts one request whose success callback fills text3 and text6. The copy and
 * share actions both read the link back from text4, so they depend on initView having set it.
 */
package com.elvora.yiru.project.module.mine;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.flyco.tablayout.SegmentTabLayout;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.httputil.EduHttpCallBack;
import com.elvora.yiru.project.common.manager.UserManager;
import com.elvora.yiru.project.model.data.tuiguangBean;
import com.elvora.yiru.project.utils.UiUtil;
import com.elvora.yiru.project.utils.YRUtils;
import com.qiyou.libbase.base.BaseActivity;
import com.qiyou.libbase.http.PPHttp;

import java.util.ArrayList;
import java.util.HashMap;

public class GerentuijianActivity extends BaseActivity {

    @BindView(R.id.mytablayout)
    SegmentTabLayout tab_layout;

    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.text5)
    TextView text5;
    @BindView(R.id.text6)
    TextView text6;


    @Override
    protected int getLayout() {
        return R.layout.activity_gerentuiguang;
    }

    @Override
    protected void initView() {
        setCenterTitle("个人推广");

        // OR-ing UNDERLINE_TEXT_FLAG into the current flags underlines the two clickable labels.
        // It keeps whatever other paint flags the TextViews already had.
        text2.getPaint().setFlags(text2.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        text5.getPaint().setFlags(text5.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);


        // The fragments are built with 1, 2 and 3, and their order must match the titles array
        // below. setTabData pairs titles[i] with fragments.get(i) and shows the selected fragment
        // inside frag_page.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new gerentuiguang_list_fragment(1));
        fragments.add(new gerentuiguang_list_fragment(2));
        fragments.add(new gerentuiguang_list_fragment(3));
        tab_layout.setTextSelectColor(Color.WHITE);
        tab_layout.setTextUnselectColor(Color.parseColor("#999999"));
        tab_layout.setIndicatorColor(Color.parseColor("#FF5F49"));
        String[] titles = {getString(R.string.yj), getString(R.string.ej), getString(R.string.sj)};


        tab_layout.setTabData(titles, GerentuijianActivity.this, R.id.frag_page, fragments);
        // text1 shows the raw user id, and text4 shows the share link made by appending that id.
        text1.setText(UserManager.getInstance().getUserId());
        text4.setText("https://app.example/#/?shareCode=" + UserManager.getInstance().getUserId());

    }

    /**
     * One handler serves three views and picks the action by id. Copy and share both send text4's
     * current text.
     */
    @OnClick(value = {R.id.but1, R.id.text2, R.id.text5})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.text5://复制
                YRUtils.copyContentToClipboard(text4.getText().toString(), this);
                UiUtil.showShort(this, getString(R.string.yfz));
                break;
            case R.id.text2://规则明细
                ActivityUtils.startActivity(gerentuiguang_rulingmingxi_Activity.class);
                break;
            case R.id.but1://立即分享
                YRUtils.shareWeb(this, null, text4.getText().toString(), "易儒", "易儒，找人就从身边找，办事就找身边人", null);
                break;
        }
    }

    /**
     * Returns without doing anything for a null view, or for a view whose parent is not a
     * FrameLayout.
     */
    public static void removeViewFormParent(View child) {
        if (null == child) {
            return;
        }
        ViewParent parent = child.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(child);
        }
    }

    @Override
    protected void initData() {
        HashMap<String, Object> map = new HashMap<>();
        // Posts an empty JSON object, with the request bound to the activity's life cycle through
        // bindUntilDestroy.
        PPHttp.post("push/getself")//
                .json(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<tuiguangBean>() {
                    @Override
                    public void onHttpSuccess(tuiguangBean data) {
                        text3.setText(data.getCoin());
                        // For example, 12 partners gives the tgpy label followed by "(12)".
                        text6.setText(getString(R.string.tgpy) + "(" + data.getPartners() + ")");
                    }

                    // On error nothing is changed, so text3 and text6 keep their layout text.
                    @Override
                    public void onHttpError(String code, String msg) {

                    }
                });
    }
}
