/*
 * Shows the signed-in user's profile header and a menu of seven entries, each opening a screen or,
 * for one entry, a phone call. initView builds the menu once. onResume reloads the profile every
 * time the fragment comes back, saves a fresh copy to UserManager and falls back to the saved copy
 * when the server gives nothing. mUserData is shared between that load and the head-image tap,
 * which does nothing until a load has set it.
 */
package com.elvora.yiru.project.module.mine;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.httputil.EduHttpCallBack;
import com.elvora.yiru.project.common.manager.UserManager;
import com.elvora.yiru.project.model.data.MineMenuData;
import com.elvora.yiru.project.model.data.UserData;
import com.elvora.yiru.project.module.home.ShowImageActivity;
import com.elvora.yiru.project.module.mine.adapter.MineMenuAdapter;
import com.elvora.yiru.project.module.web.H5WebActivity;
import com.elvora.yiru.project.utils.UiUtil;
import com.qiyou.libbase.base.BaseFragment;
import com.qiyou.libbase.http.PPHttp;
import com.qiyou.libbase.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的
 */
public class MineFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_userid)
    TextView tvUserId;
    @BindView(R.id.tv_fan_num)
    TextView tvFansNum;
    @BindView(R.id.tv_dy_num)
    TextView tvDyNum;
    @BindView(R.id.tv_concern_num)
    TextView tvConcernNum;
    @BindView(R.id.recyclerview_mine)
    RecyclerView rvMenu;

    private MineMenuAdapter menuAdapter;

    /**
     * The last profile shown. It stays null until a load finds data on the server or in
     * UserManager.
     */
    private UserData mUserData;

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        //初始化菜单
        initMenuData();

        // 当前布局中内容，不会改变RecyclerView的宽高，提高性能
        rvMenu.setHasFixedSize(true);
        // 设置线性布局
        rvMenu.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * The third constructor argument is the type that onItemClick switches on. Items are added out
     * of construction order, so the list shows types 2, 3, 4, 5, 6, 1, 7. Position 5, for example,
     * is type 1, which is why clicks are dispatched by type and not by position.
     */
    private void initMenuData() {

        List<MineMenuData> menuDataList = new ArrayList<>();
        MineMenuData menu1 = new MineMenuData(R.drawable.ic_mine_xtsz, R.string.xtsz, 1);
        MineMenuData menu2 = new MineMenuData(R.drawable.ic_mine_grtg, R.string.grtg, 2);
        MineMenuData menu3 = new MineMenuData(R.drawable.ic_mine_grfx, R.string.grfx, 3);
        MineMenuData menu4 = new MineMenuData(R.drawable.ic_mine_wdpj, R.string.wdpj, 4);
        MineMenuData menu5 = new MineMenuData(R.drawable.ic_mine_pjtr, R.string.pjtr, 5);
        MineMenuData menu6 = new MineMenuData(R.drawable.ic_mine_llls, R.string.llls, 6);
        MineMenuData menu7 = new MineMenuData(R.drawable.ic_mine_kfdh, R.string.kfdh, 7);

        menuDataList.add(menu2);
        menuDataList.add(menu3);
        menuDataList.add(menu4);
        menuDataList.add(menu5);
        menuDataList.add(menu6);
        menuDataList.add(menu1);
        menuDataList.add(menu7);

        menuAdapter = new MineMenuAdapter(menuDataList);
        rvMenu.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(this);

    }

    @OnClick({R.id.constraint_layout_edit, R.id.iv_ad, R.id.iv_head})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                //查看大图
                if (mUserData == null) {
                    break;
                }
                // The viewer is handed a one-element list holding the head image URL, with
                // position 0, under the keys picUrls and position.
                ArrayList<String> picList = new ArrayList<>();
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                picList.add(mUserData.getImage());
                bundle.putStringArrayList("picUrls", picList);
                ActivityUtils.startActivity(bundle, ShowImageActivity.class);
                break;
            case R.id.constraint_layout_edit:
                ActivityUtils.startActivity(EditPersonActivity.class);
                break;
            case R.id.iv_ad:
                //广告
                H5WebActivity.start("https://app.example/html/recommend_reward.html");
                break;
        }
    }


    /**
     * item点击
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The instanceof check skips any item that is not a MineMenuData; initMenuData only adds
        // those.
        if (adapter.getData().get(position) instanceof MineMenuData) {
            MineMenuData menuData = (MineMenuData) adapter.getData().get(position);
            switch (menuData.getType()) {
                case 1:
                    //系统设置
                    ActivityUtils.startActivity(SysSettingActivity.class);
                    break;
                case 2:
                    //个人推广
                    ActivityUtils.startActivity(GerentuijianActivity.class);
                    break;
                case 3:
                    //个人分享
                    ActivityUtils.startActivity(gerenfenxiang_Activity.class);
                    break;
                case 4:
                    //我的评价
                    Bundle bundle = new Bundle();
                    bundle.putString("id", UserManager.getInstance().getUserId());
                    bundle.putString("title", "我的评价");
                    ActivityUtils.startActivity(bundle, haoyoupingjia_Activity.class);

                    break;
                case 5:
                    //评价他人
                    ActivityUtils.startActivity(pingjiataren_Activity.class);
                    break;
                case 6:
                    //浏览历史
                    ActivityUtils.startActivity(BrowseHistoryActivity1.class);
                    break;
                case 7:
                    //客服电话
                    XXPermissions.with(getContext())
                            .permission(Manifest.permission.CALL_PHONE)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // all is false when only some requested permissions were
                                    // granted; here that path shows a toast instead of calling.
                                    if (all) {
                                        PhoneUtils.call("4000000000");
                                    } else {
                                        UiUtil.showShort(getContext(), "获取部分权限成功，但部分权限未正常授予");
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // never means the user refused permanently. So after the
                                    // toast, the settings page is opened to grant the permission
                                    // by hand. Otherwise only the toast is shown, and the next tap
                                    // asks again.
                                    if (never) {
                                        UiUtil.showShort(getContext(), "禁止了所需权限,部分功能可能无法使用");
                                        XXPermissions.startPermissionActivity(getActivity(), permissions);

                                    } else {
                                        UiUtil.showShort(getContext(), "禁止了所需权限,部分功能可能无法使用");
                                    }
                                }
                            });

                    break;
                // Types outside 1 to 7 do nothing.
                default:

                    break;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume lets the header pick up changes made in screens opened from
        // here, such as EditPersonActivity.
        loadUserData();
    }

    private void loadUserData() {
        // Posts without a body and parses the reply into UserData. The request is bound to the
        // fragment's life cycle through bindUntilDestroy.
        PPHttp.post("user/get")//
                .lifeCycle(this.bindUntilDestroy())
                .execute(new EduHttpCallBack<UserData>() {
                    @Override
                    public void onHttpSuccess(UserData userData) {
                        // A non-null reply is saved to UserManager first, so later failures can
                        // fall back to it. A null reply, or an HTTP error, falls back to the saved
                        // copy, which may itself be null.
                        if (userData != null) {
                            UserManager.getInstance().saveUserData(userData);
                            mUserData = userData;
                        } else {
                            mUserData = UserManager.getInstance().queryUserData();
                        }
                        initUI(mUserData);
                    }

                    @Override
                    public void onHttpError(String code, String msg) {
                        mUserData = UserManager.getInstance().queryUserData();
                        initUI(mUserData);
                    }
                });
    }

    private void initUI(UserData userData) {
        // Null means neither the server nor UserManager had data, and the header keeps its current
        // content.
        if (userData == null) {
            return;
        }
        // head_dfault serves as both the placeholder and the error image, so an empty or failing
        // URL still shows the default head.
        ImageLoader.displayCircleImg(_mActivity, userData.getImage(), ivHead, R.drawable.head_dfault, R.drawable.head_dfault);
        // An empty nick leaves the current text in place instead of blanking it.
        if (ObjectUtils.isNotEmpty(userData.getNick())) {
            tvNick.setText(userData.getNick());
        }
        // The id is read from UserManager rather than from userData.
        tvUserId.setText("ID：" + UserManager.getInstance().getUserId());
        tvConcernNum.setText(userData.getAttentions());
        tvFansNum.setText(userData.getFans());
        tvDyNum.setText(userData.getSubNums());
    }
}
