/*
 * Lets the user pick friends and groups and forward one quoted item to each pick as an instant
 * message. The item arrives in the launching intent. initData fetches the friend list and the
 * group list into one shared dataList. Row taps and the toolbar's select-all button flip selection
 * flags on the entries of that list. The confirm button runs zhuanfa, which walks the same list
 * and sends one message per selected entry: a private conversation for a friend, a group
 * conversation for a group.
 */
package com.elvora.yiru.project.module.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.httputil.EduHttpCallBack;
import com.elvora.yiru.project.model.data.ConnectGroupBean;
import com.elvora.yiru.project.model.data.FriendBean;
import com.elvora.yiru.project.model.data.ListBean;
import com.elvora.yiru.project.model.data.YinYongMessage;
import com.elvora.yiru.project.module.adapter.ItemListAdapter;
import com.elvora.yiru.project.utils.UiUtil;
import com.qiyou.libbase.base.BaseActivity;
import com.qiyou.libbase.http.PPHttp;

import io.rong.imkit.IMCenter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhuanfaActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.btn_ok)
    Button btn_ok;
    /**
     * Item being forwarded, read from the intent in initView; every message built in zhuanfa takes
     * its title, ids, address, time, images and nick from it.
     */
    ListBean data;

    private ItemListAdapter mAdapter;

    /**
     * Holds friend rows and group rows in one list, in the order their responses arrive; the
     * adapter shows it, and the row click handler, zhuanfa and the select-all handler all read it.
     */
    private List<MultiItemEntity> dataList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_zhuanfa;
    }

    /**
     * Tracks only the toolbar toggle; tapping single rows never updates it, so the next toolbar
     * tap flips from whatever this value last was.
     */
    boolean isSelectAll = false;

    @Override
    protected void initView() {

        // Expects the launching intent to carry a ListBean under the "data" key, since zhuanfa
        // dereferences it for every selected target.
        data = (ListBean) getIntent().getSerializableExtra("data");

        setCenterTitle("选择联系人");
        setToolbarRightText("全选",ColorUtils.getColor(R.color.color_FF5F49));

        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ItemListAdapter();
        View emptyView = LayoutInflater.from(this).inflate(R.layout.base_empty, null);
        mAdapter.setEmptyView(emptyView);
        recyclerview.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads dataList by the clicked position, which relies on the adapter showing
                // dataList in the same order; a row that is neither a friend nor a group is
                // ignored.
                MultiItemEntity multiItemEntity = dataList.get(position);
                if (multiItemEntity instanceof FriendBean.ListBean) {
                    FriendBean.ListBean bean = (FriendBean.ListBean) multiItemEntity;
                    bean.setSelect(!bean.isSelect());
                }
                if (multiItemEntity instanceof ConnectGroupBean.ListBean) {
                    ConnectGroupBean.ListBean bean = (ConnectGroupBean.ListBean) multiItemEntity;
                    bean.setSelect(!bean.isSelect());
                }
                // Redraws every row so the flipped selection flag becomes visible.
                mAdapter.notifyDataSetChanged();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhuanfa();
            }
        });
    }

    /**
     * Checks every entry of dataList and sends one message for each selected friend or group. If
     * nothing is selected, no message is sent and nothing is shown. Each send reports its own
     * toast through its callback, so selecting three targets can give three toasts.
     */
    private void zhuanfa() {
        for (Object object : dataList) {
            if (object instanceof FriendBean.ListBean) {
                FriendBean.ListBean bean = (FriendBean.ListBean) object;
                if (bean.isSelect()) {
                    Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;

                    // The quote text is the item's title followed by the R.string.rd text in
                    // square brackets; the trailing label names the item's author and says the
                    // message is quoted.
                    YinYongMessage quoteMessage = YinYongMessage.obtain(data.getTitle()+"["+ getString(R.string.rd) +"]",
                            data.getSubject_id(), data.getAddr(),
                            data.getTime(), data.getImages() == null ? null : data.getImages(), data.getId(),4, "引用"+data.getNick()+"的消息");

                    // Friends are addressed by friend_id in a PRIVATE conversation.
                    Message imMessage = Message.obtain(bean.getFriend_id(), conversationType, quoteMessage);
                    // Each send reports its own result, so a failed one is never shown as a success.
                    IMCenter.getInstance().sendMessage(imMessage, null, null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {
                            UiUtil.showShort(ZhuanfaActivity.this, "操作成功");
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            UiUtil.showShort(ZhuanfaActivity.this, "发送失败" + errorCode.getValue());
                        }

                    });
                }
            }

            // Same build-and-send steps as the friend branch, but the target is a group, the
            // conversation type is GROUP and the label marks the quote as a 「热点」 message.
            if (object instanceof ConnectGroupBean.ListBean) {
                ConnectGroupBean.ListBean bean = (ConnectGroupBean.ListBean) object;
                if (bean.isSelect()) {
                    Conversation.ConversationType conversationType = Conversation.ConversationType.GROUP;


                    YinYongMessage quoteMessage = YinYongMessage.obtain(data.getTitle()+"["+ getString(R.string.rd) +"]",
                            data.getSubject_id(), data.getAddr(),
                            data.getTime(), data.getImages() == null ? null : data.getImages(), data.getId(), 4,"引用"+data.getNick()+"的「热点」消息");

                    // Groups are addressed by their own id.
                    Message imMessage = Message.obtain(bean.getId(), conversationType, quoteMessage);
                    IMCenter.getInstance().sendMessage(imMessage, null, null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {
                            UiUtil.showShort(ZhuanfaActivity.this, "操作成功");
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            UiUtil.showShort(ZhuanfaActivity.this, "发送失败" + errorCode.getValue());
                        }

                    });
                }
            }
        }

    }

    /**
     * Starts two independent requests with the same body; each one appends its rows to dataList
     * when it arrives, so the friend and group order on screen depends on which response lands
     * first.
     */
    @Override
    protected void initData() {

        // One map serves both requests: from 1, size 1000, type 0.
        Map<String, Object> map = new HashMap<>();
        map.put("from", 1);
        map.put("size", 1000);
        map.put("type", 0);

        PPHttp.post("friend/getList").json(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<FriendBean>() {
                    @Override
                    public void onHttpSuccess(FriendBean model) {
                        if (model != null) {
                            if (model.getList() != null) {
                                // Appends rather than replaces, so both result lists end up in
                                // dataList; a null model or null list adds nothing.
                                dataList.addAll(model.getList());
                                mAdapter.setNewData(dataList);
                            }
                        }
                    }

                    // A failed request leaves dataList as it was, so only the other list, or the
                    // empty view, is shown.
                    @Override
                    public void onHttpError(String errorCode, String message) {
                    }


                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

        PPHttp.post("group/getList").json(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<ConnectGroupBean>() {
                    @Override
                    public void onHttpSuccess(ConnectGroupBean model) {
                        if (model != null) {
                            if (model.getList() != null) {
                                dataList.addAll(model.getList());
                                mAdapter.setNewData(dataList);
                            }
                        }
                    }

                    @Override
                    public void onHttpError(String errorCode, String message) {
                    }


                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }



    /**
     * Flips isSelectAll, relabels the toolbar button to match, then gives every friend and group
     * entry that same selection flag. For example, with two friends and one group, one tap selects
     * all three and the next tap clears all three.
     */
    @Override
    protected void setToolbarRightTextClick() {
        isSelectAll = !isSelectAll;
        if (isSelectAll) {
            setToolbarRightText("取消全选",ColorUtils.getColor(R.color.color_FF5F49));
        } else {
            setToolbarRightText("全选",ColorUtils.getColor(R.color.color_FF5F49));
        }

        // With an empty list only the toolbar label changes.
        if (!dataList.isEmpty()) {
            for (Object object : dataList) {
                if (object instanceof FriendBean.ListBean) {
                    FriendBean.ListBean bean = (FriendBean.ListBean) object;
                    bean.setSelect(isSelectAll);
                }
                if (object instanceof ConnectGroupBean.ListBean) {
                    ConnectGroupBean.ListBean bean = (ConnectGroupBean.ListBean) object;
                    bean.setSelect(isSelectAll);
                }
            }
            mAdapter.notifyDataSetChanged();
        }

    }

}
