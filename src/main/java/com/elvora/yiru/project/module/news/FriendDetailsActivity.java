/*
 * Builds a friend profile screen around one userId read from the extras. initView creates a
 * picture adapter and a group adapter over lists this class owns, shows the pictures first and
 * starts the share and group requests. loadInfo runs from onResume, so it also runs on first show
 * and fills in the avatar and name. A single RecyclerView switches between a three-column picture
 * grid and a linear group list, driven by onClickViewed. All requests are tied to the activity's
 * lifetime through bindUntilDestroy.
 */
package com.elvora.yiru.project.module.news;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.httputil.EduHttpCallBack;
import com.elvora.yiru.project.model.data.ConnectGroupBean;
import com.elvora.yiru.project.model.data.DynamicListData;
import com.elvora.yiru.project.model.data.FriendInfoData;
import com.elvora.yiru.project.module.home.ShowImageActivity;
import com.elvora.yiru.project.module.mine.haoyoupingjia_Activity;
import com.elvora.yiru.project.module.news.adapter.CommonGroupAdapter;
import com.elvora.yiru.project.module.news.adapter.DynamicPicAdapter;
import com.elvora.yiru.project.utils.UiUtil;
import com.elvora.yiru.project.utils.YRUtils;
import com.qiyou.libbase.base.BaseActivity;
import com.qiyou.libbase.config.ActivityConfig;
import com.qiyou.libbase.http.PPHttp;
import com.qiyou.libbase.image.ImageLoader;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A friend's page (extra "userId"): avatar, name, id and share count; below it the friend's share
 * pictures (动态) or the groups both are in (群聊). FriendInfoData has no follow or fan counts, so
 * tv_concern_num and tv_fan_num stay hidden.
 */
public class FriendDetailsActivity extends BaseActivity {
    ImageView ivBack;
    ImageView ivHead;
    TextView tvNick;
    TextView tvUserId;
    TextView tvConcernNum;
    TextView tvFanNum;
    TextView tvDYNum;
    TextView tv_pingjia;
    TextView tv_qun;
    private RecyclerView recyclerView;
    private String userId = "";
    /**
     * Null until loadInfo first succeeds; the avatar click checks it before opening the full-size
     * image.
     */
    private FriendInfoData infoData;
    /**
     * Both lists are shared with their adapters, which read them directly; the loaders only append
     * to them and then notify.
     */
    private List<String> picList = new ArrayList<>();
    private List<ConnectGroupBean.ListBean> groupList = new ArrayList<>();
    private DynamicPicAdapter picAdapter;
    private CommonGroupAdapter groupAdapter;

    @Override
    protected void updateActivityConfig(ActivityConfig config) {
        super.updateActivityConfig(config);
        // With the toolbar off, going back is handled by iv_back in onClickViewed.
        config.setToolbar(false);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_friend_details;
    }

    @Override
    protected void initView() {
        // A missing "userId" gives an empty id, which is then sent as friend_id and dst_erole_id
        // in every request.
        userId = getIntent().getExtras().getString("userId", "");
        tvUserId.setText("ID：" + userId);
        recyclerView = findViewById(R.id.recycler_view);
        picAdapter = new DynamicPicAdapter(picList);
        groupAdapter = new CommonGroupAdapter();
        // setNewData receives groupList itself, so later groupList.addAll calls show up after
        // notifyDataSetChanged.
        groupAdapter.setNewData(groupList);
        groupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes groupList, which is the adapter's data, so the tapped row opens
                // that group's chat.
                RouteUtils.routeToConversationActivity(FriendDetailsActivity.this,
                        Conversation.ConversationType.GROUP, groupList.get(position).getId());
            }
        });
        // The adapters exist before the loads start, so the callbacks can notify them; the picture
        // grid is the list's starting view.
        showPics();
        loadShares();
        loadGroups();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so a remark saved in FriendCenterActivity shows at once.
        loadInfo();
    }

    private void loadInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("friend_id", userId);
        PPHttp.post("friend/get").json(map).lifeCycle(bindUntilDestroy()).execute(new EduHttpCallBack<FriendInfoData>() {
            @Override
            public void onHttpSuccess(FriendInfoData result) {
                infoData = result;
                ImageLoader.displayCircleImg(FriendDetailsActivity.this, result.getImage_stamp(), ivHead, R.drawable.head_dfault, R.drawable.head_dfault);
                // A non-empty remark name in bk_name wins; when it is null or empty, the friend's
                // own nick is shown.
                if (ObjectUtils.isNotEmpty(result.getBk_name())) {
                    tvNick.setText(result.getBk_name());
                } else {
                    tvNick.setText(result.getNick());
                }
            }

            @Override
            public void onHttpError(String errorCode, String errorMsg) {
                UiUtil.showShort(FriendDetailsActivity.this, errorMsg);
            }
        });
    }

    private void loadShares() {
        Map<String, Object> map = new HashMap<>();
        // Only one request is made, with from 1 and size 1000; nothing here asks for a further
        // page.
        map.put("from", 1);
        map.put("size", 1000);
        map.put("dst_erole_id", userId);
        PPHttp.post("share/getList").json(map).lifeCycle(bindUntilDestroy()).execute(new EduHttpCallBack<DynamicListData>() {
            @Override
            public void onHttpSuccess(DynamicListData result) {
                // The count comes from the server's total, not from the length of the returned
                // list.
                tvDYNum.setText("动态 " + result.getTotal());
                if (result.getList() != null) {
                    for (DynamicListData.ListBean bean : result.getList()) {
                        // The pictures of all shares are flattened into one list, so shares with 2
                        // and 3 images give 5 grid cells; each getImages() must be non-null,
                        // because addAll throws on null.
                        picList.addAll(bean.getImages());
                    }
                }
                picAdapter.notifyDataSetChanged();
            }

            @Override
            public void onHttpSuccessEmpty() {
                // The empty-result callback only sets the count; the grid keeps whatever picList
                // already holds.
                tvDYNum.setText("动态 0");
            }

            @Override
            public void onHttpError(String errorCode, String errorMsg) {
            }
        });
    }

    private void loadGroups() {
        Map<String, Object> map = new HashMap<>();
        map.put("from", 1);
        map.put("size", 1000);
        map.put("friend_id", userId);
        PPHttp.post("group/getCommon").json(map).lifeCycle(bindUntilDestroy()).execute(new EduHttpCallBack<ConnectGroupBean>() {
            @Override
            public void onHttpSuccess(ConnectGroupBean result) {
                if (result.getList() != null) {
                    groupList.addAll(result.getList());
                }
                // The label shows the list size, so 4 common groups give "群聊(4)".
                tv_qun.setText("群聊(" + groupList.size() + ")");
                groupAdapter.notifyDataSetChanged();
            }

            @Override
            public void onHttpError(String errorCode, String errorMsg) {
            }
        });
    }

    private void showPics() {
        // Switching replaces both the layout manager and the adapter, because the grid and the
        // list need different managers.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(picAdapter);
    }

    private void showGroups() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(groupAdapter);
    }

    /**
     * Dispatches on the clicked view's id; ids not listed here are ignored.
     */
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_head:
                //查看大图
                if (infoData == null) {
                    break;
                }
                // ShowImageActivity receives a one-item list and starts at index 0.
                ArrayList<String> urls = new ArrayList<>();
                urls.add(infoData.getImage());
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                bundle.putStringArrayList("picUrls", urls);
                ActivityUtils.startActivity(bundle, ShowImageActivity.class);
                break;
            case R.id.constraint_layout_edit:
                Bundle bundle1 = new Bundle();
                // The same "userId" key is passed on, so the edit screen loads the same friend.
                bundle1.putString("userId", userId);
                ActivityUtils.startActivity(bundle1, FriendCenterActivity.class);
                break;
            case R.id.tv_pingjia:
                Bundle bundle2 = new Bundle();
                bundle2.putString("id", userId);
                bundle2.putString("title", "Ta的评价");
                ActivityUtils.startActivity(bundle2, haoyoupingjia_Activity.class);
                break;
            case R.id.tv_dongtai:
                showPics();
                break;
            case R.id.tv_qun:
                showGroups();
                break;
            case R.id.tv_tuijian:
                //推荐给好友: 复制名片
                YRUtils.copyContentToClipboard("推荐好友：" + tvNick.getText() + "（" + tvUserId.getText() + "）", this);
                UiUtil.showShort(this, getString(R.string.yfz));
                break;
        }
    }
}
