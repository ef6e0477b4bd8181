/*
 * Binds a mixed list of posts, friends, groups, dynamics and match history records into
 * RecyclerView rows, one layout per integer item type. The constructor maps each type to a layout
 * through a MultiTypeDelegate keyed by getItemType. onCreateDefViewHolder inflates the mapped
 * layout, and convert sends each entity to a bind method after checking its class. Several bind
 * methods build a nested three-column PhotoAdapter grid, and tapping a thumbnail opens
 * ShowImageActivity with the tapped position and the image list. Buttons inside rows are only
 * registered here as child click targets; the screen that owns the adapter reacts to them.
 */
package com.elvora.yiru.project.module.adapter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.manager.UserManager;
import com.elvora.yiru.project.model.MatchHistoryBean;
import com.elvora.yiru.project.model.data.ConnectGroupBean;
import com.elvora.yiru.project.model.data.DynamicListData;
import com.elvora.yiru.project.model.data.FriendBean;
import com.elvora.yiru.project.model.data.ListBean;
import com.elvora.yiru.project.module.home.ShowImageActivity;
import com.elvora.yiru.project.utils.StringUtils;
import com.qiyou.libbase.image.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Items must implement MultiItemEntity, and each row's layout is decided solely by the value its
 * getItemType returns.
 */
public class ItemListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Each constant serves twice: as the view type paired with a layout in the constructor, and,
     * for 1 to 4, as the value bindHomeItem compares against ListBean.getType().
     */
    public static final int TYPE_HOME_1 = 1;
    /**
     * Types 13 and 14 have their own layouts but bindHomeItem has no case for them, so their rows
     * are filled only when the ListBean's getType() returns 1 to 4.
     */
    public static final int TYPE_HOME_13 = 13;
    public static final int TYPE_HOME_2 = 2;
    public static final int TYPE_HOME_14 = 14;
    public static final int TYPE_HOME_3 = 3;

    public static final int TYPE_HOME_4 = 4;
    public static final int TYPE_HOME_5 = 5;
    public static final int TYPE_HOME_6 = 6;
    public static final int TYPE_HOME_7 = 7;
    public static final int TYPE_HOME_8 = 8;   // 好友列表
    public static final int TYPE_HOME_9 = 9;   // 群组列表
    public static final int TYPE_HOME_10 = 10;   // 我的动态
    /**
     * convert routes 10 to the text-only dynamic row and 11 to the one with a cover image.
     */
    public static final int TYPE_HOME_11 = 11;
    public static final int TYPE_HOME_12 = 12;


    /**
     * Passing null as the initial data leaves the list empty until data is supplied; the delegate
     * is installed here so it exists before onCreateDefViewHolder reads layouts from it.
     */
    public ItemListAdapter() {
        super( null);
        MultiTypeDelegate<MultiItemEntity> multiTypeDelegate = new MultiTypeDelegate<MultiItemEntity>() {
            @Override
            protected int getItemType(MultiItemEntity entity) {
                //根据你的实体类来判断布局类型
                return entity.getItemType();
            }
        };
        // Each registration pairs a type with the layout inflated for it; a type returned by
        // getItemType that is not registered here has no layout to look up.
        multiTypeDelegate
                .registerItemType(TYPE_HOME_1, R.layout.layout_home_gongxu)
                .registerItemType(TYPE_HOME_2, R.layout.layout_home_gongying)
                .registerItemType(TYPE_HOME_3, R.layout.layout_home_gongxu1)////首页需求群聊
                .registerItemType(TYPE_HOME_4, R.layout.layout_home_hot)
                .registerItemType(TYPE_HOME_5, R.layout.layout_item_record)
                .registerItemType(TYPE_HOME_6, R.layout.layout_item_hot_record)
                .registerItemType(TYPE_HOME_7, R.layout.layout_item_record3)
                .registerItemType(TYPE_HOME_8, R.layout.item_connect)
                .registerItemType(TYPE_HOME_9, R.layout.item_groupn)
                .registerItemType(TYPE_HOME_10, R.layout.item_dyanmic_1)
                .registerItemType(TYPE_HOME_11, R.layout.item_dyanmic_2)
                .registerItemType(TYPE_HOME_12, R.layout.item_match_history)
                .registerItemType(TYPE_HOME_13, R.layout.layout_home_gongxu11111)//新需求群聊
                .registerItemType(TYPE_HOME_14, R.layout.layout_home_gongying111111)
        ;
        setMultiTypeDelegate(multiTypeDelegate);


    }


    /**
     * Inflates the layout registered for viewType and wraps it in a plain BaseViewHolder, so every
     * row uses the same holder class whatever its type.
     */
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
        View view = getItemView(layoutId, parent);

        return new BaseViewHolder(view);
    }

    /**
     * Dispatches on getItemType; each branch binds only if the entity is the class that branch
     * expects, so a mismatched entity leaves the recycled row showing whatever it displayed
     * before.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            // These six types all go to bindHomeItem, which chooses its branch from
            // ListBean.getType(), not from the item type switched on here.
            case TYPE_HOME_1://需求
            case TYPE_HOME_2://供应
                case TYPE_HOME_4://热门推荐
                case TYPE_HOME_3://需求
                case TYPE_HOME_13://新需求群聊
                case TYPE_HOME_14://新供应群聊
                if (item instanceof ListBean) {
                    bindHomeItem(helper, (ListBean) item);
                }
                break;
            case TYPE_HOME_5:      // 我的发布
                if (item instanceof ListBean) {
                    bindRecord(helper, (ListBean) item);
                }
                break;
            case TYPE_HOME_6:      // 热门搜索
                if (item instanceof ListBean) {
                    bindHotRecord(helper, (ListBean) item);
                }
                break;
            case TYPE_HOME_7:      // 群聊
                if (item instanceof ListBean) {
                    bindRecord3(helper, (ListBean) item);
                }
                break;
            case TYPE_HOME_8:   // 好友列表
                if (item instanceof FriendBean.ListBean) {
                    bindFriend(helper, (FriendBean.ListBean) item);
                }
                break;
            case TYPE_HOME_9:   // 群组列表
                if (item instanceof ConnectGroupBean.ListBean) {
                    bindGroup(helper, (ConnectGroupBean.ListBean) item);
                }
                break;
            case TYPE_HOME_10:   // 动态列表
                if (item instanceof DynamicListData.ListBean) {
                    bindDynamic1(helper, (DynamicListData.ListBean) item);
                }
                break;
            case TYPE_HOME_11:   // 动态列表
                if (item instanceof DynamicListData.ListBean) {
                    bindDynamic2(helper, (DynamicListData.ListBean) item);
                }
                break;
            case TYPE_HOME_12:   // 匹配历史
                if (item instanceof MatchHistoryBean.MatchHistoryBeanList) {
                    bindMatchHistory(helper, (MatchHistoryBean.MatchHistoryBeanList) item);
                }
                break;
            // Unknown types are left unbound.
            default:
        }
    }

    // 匹配历史
    private void bindMatchHistory(BaseViewHolder helper, MatchHistoryBean.MatchHistoryBeanList data) {
        // tv_time and tv_match_time both show getTime(); only the prefix differs.
        helper.setText(R.id.tv_time, data.getTime());

        TextView tv = helper.getView(R.id.tv_title);
        // Type 1 prefixes the topic with a red 需求 tag; any other type, not just 2, gets the blue
        // 供应 tag, and create() writes the built spans into the TextView.
        if (data.getType() == 1) { //需求
            SpanUtils.with(tv).append("「需求」").setForegroundColor(ColorUtils.getColor(R.color.color_FF5F49)).append(data.getTopic()).setForegroundColor(ColorUtils.getColor(R.color.black)).create();
        } else { //供应
            SpanUtils.with(tv).append("「供应」").setForegroundColor(ColorUtils.getColor(R.color.color_499FFF)).append(data.getTopic()).setForegroundColor(ColorUtils.getColor(R.color.black)).create();
        }
        helper.setText(R.id.tv_pos, "位置:" + data.getAddr());
        helper.setText(R.id.tv_match_time, "匹配时间:" + data.getTime());

        // Both layouts become child click targets, and the adapter's owner tells them apart by
        // view id.
        helper.addOnClickListener(R.id.constraint_layout_result);
        helper.addOnClickListener(R.id.constraint_layout_again);
    }

    // 我的动态（有图）
    private void bindDynamic2(BaseViewHolder helper, DynamicListData.ListBean data) {
        // Fills the same text fields as bindDynamic1, with thumb and comment counts set exactly as
        // the getters return them.
        helper.setText(R.id.tv_time, data.getTime());
        helper.setText(R.id.tv_title, data.getSubject());
        helper.setText(R.id.tv_content, data.getContent());
        helper.setText(R.id.tv_dianzan, data.getThumb());
        helper.setText(R.id.tv_pinglun, data.getComment());

        ImageView iv_cover = helper.getView(R.id.iv_cover);
        // Only the first image is shown as the cover; the list is read at index 0 without a size
        // check, so this row type expects at least one image.
        ImageLoader.displayImg(mContext, data.getImages().get(0), iv_cover);
    }

    // 我的动态（无图）
    private void bindDynamic1(BaseViewHolder helper, DynamicListData.ListBean data) {
        // Text-only variant used for type 10; it touches no cover view.
        helper.setText(R.id.tv_time, data.getTime());
        helper.setText(R.id.tv_title, data.getSubject());
        helper.setText(R.id.tv_content, data.getContent());
        helper.setText(R.id.tv_dianzan, data.getThumb());
        helper.setText(R.id.tv_pinglun, data.getComment());

    }



    /**
     * Selection lives on the FriendBean.ListBean itself, so it survives row recycling: the
     * background is grey (color_F4F4F4) when selected and white otherwise, both at bind time and
     * on each toggle.
     */
    void bindFriend(BaseViewHolder helper, FriendBean.ListBean data) {
        ImageLoader.displayCircleImg(mContext, data.getImage(), helper.getView(R.id.iv_head), R.drawable.head_dfault, R.drawable.head_dfault);
        helper.setText(R.id.tv_name, data.getNick());
        if (data.isSelect()) {
            helper.setBackgroundColor(R.id.bg_all, ColorUtils.getColor(R.color.color_F4F4F4));
        } else {
            helper.setBackgroundColor(R.id.bg_all, ColorUtils.getColor(R.color.app_white));
        }
        CheckBox cb = helper.getView(R.id.check_box);
        // The listener of the friend this recycled row showed before is dropped first, so setting
        // the new friend's state does not write it into the old friend.
        cb.setOnCheckedChangeListener(null);
        // The box is set while no listener is attached, so this call does not fire
        // onCheckedChanged.
        cb.setChecked(data.isSelect());
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new listener captures this row's data and helper, writing the checked state
                // back to the bean first and then recolouring the row to match it.
                data.setSelect(isChecked);
                if (data.isSelect()) {
                    helper.setBackgroundColor(R.id.bg_all, ColorUtils.getColor(R.color.color_F4F4F4));
                } else {
                    helper.setBackgroundColor(R.id.bg_all, ColorUtils.getColor(R.color.app_white));
                }
            }
        });
    }


    // 群聊
    void bindGroup(BaseViewHolder helper, ConnectGroupBean.ListBean data) {
        // Takes the part of getTime() before the first space as the date; for a time shaped
        // yyyy-MM-dd HH:mm:ss, text1 gets MM-dd from index 5 and text2 gets the four-character
        // year.
        String date = data.getTime().split(" ")[0];
        // A date shorter than five characters makes substring throw; the exception is only
        // printed, and text1 and text2 keep whatever the recycled row held.
        try {
            helper.setText(R.id.text1, date.substring(5));
            helper.setText(R.id.text2, date.substring(0, 4));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The 群主 head background is used when the leader equals the current user id; a null leader
        // compares unequal and gets the normal head.
        if (UserManager.getInstance().getUserId().equals(data.getLeader())) {
            helper.setBackgroundRes(R.id.linHead, R.drawable.ic_news_head_qunzhu);
        } else {
            helper.setBackgroundRes(R.id.linHead, R.drawable.ic_news_head_normal);
        }
        // A non-empty getBak() replaces the group name; null or empty falls back to getName().
        helper.setText(R.id.tv_name, TextUtils.isEmpty(data.getBak()) ? data.getName() : data.getBak());

        // Selection colours are the same as in bindFriend.
        if (data.isSelect()) {
            helper.setBackgroundColor(R.id.bg_all, ColorUtils.getColor(R.color.color_F4F4F4));
        } else {
            helper.setBackgroundColor(R.id.bg_all, ColorUtils.getColor(R.color.app_white));
        }
        CheckBox cb = helper.getView(R.id.check_box);
        // The box only mirrors the bean's selection; this method attaches no listener of its own.
        cb.setChecked(data.isSelect());
    }

    // 群聊
    void bindRecord3(BaseViewHolder helper, ListBean data) {
        // Row for type 7; a null search or heat count is shown as "0".
        helper.setText(R.id.tv_time, data.getTime());
        helper.setText(R.id.tv_search, data.getSearch() == null ? "0" : data.getSearch());
        helper.setText(R.id.tv_heat, data.getHeat() != null ? data.getHeat() : "0");
        // The title gets [隐藏] when isHide() is true, otherwise [显示].
        helper.setText(R.id.tv_topic, data.getTitle() + (data.isHide() ? "[隐藏]" : "[显示]"));
        // A null or empty address shows the bxqy string; otherwise the address follows a 位置:
        // prefix.
        helper.setText(R.id.tv_pos,
                TextUtils.isEmpty(data.getAddr()) ?
                        mContext.getString(R.string.bxqy) : "位置:" + data.getAddr());
        // A new GridLayoutManager and PhotoAdapter are created on every bind, replacing those left
        // on the recycled nested list; the images go in unchanged, without the contactImage step
        // the other grids apply.
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        PhotoAdapter photoAdapter = new PhotoAdapter(data.getImages());
        recyclerView.setAdapter(photoAdapter);
        // A tap opens ShowImageActivity with the tapped index under position and the image list
        // under picUrls; the cast is there because putStringArrayList only accepts an ArrayList.
        photoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putStringArrayList("picUrls", (ArrayList<String>) data.getImages());

                ActivityUtils.startActivity(bundle, ShowImageActivity.class);
            }
        });
    }


    // 热门搜索
    void bindHotRecord(BaseViewHolder helper, ListBean data) {
        // Row for type 6, with the same "0" defaults for null search and heat as bindRecord3.
        helper.setText(R.id.tv_time, data.getTime());
        helper.setText(R.id.tv_search, data.getSearch() == null ? "0" : data.getSearch());
        helper.setText(R.id.tv_heat, data.getHeat() != null ? data.getHeat() : "0");
        helper.setText(R.id.tv_topic, data.getTopic());
        // Unlike bindRecord3 the address has no prefix; an empty address shows bxqy and an empty
        // time range shows bxrq.
        helper.setText(R.id.tv_pos,
                TextUtils.isEmpty(data.getAddr()) ?
                        mContext.getString(R.string.bxqy) : data.getAddr());
        helper.setText(R.id.tv_date,
                TextUtils.isEmpty(data.getTime_range()) ?
                        mContext.getString(R.string.bxrq) : data.getTime_range());
        // Both layouts become child click targets for the screen holding the adapter.
        helper.addOnClickListener(R.id.constraint_layout_again);
        helper.addOnClickListener(R.id.constraint_layout_result);


        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Each URL is passed through StringUtils.contactImage for the grid, while the click
        // handler below still gives ShowImageActivity the original getImages() list, so grid and
        // viewer receive different strings for the same picture.
        List<String> urlList = new ArrayList<>();
        for(String url : data.getImages()) {
            urlList.add(StringUtils.contactImage(url));
        }
        PhotoAdapter photoAdapter = new PhotoAdapter(urlList);
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putStringArrayList("picUrls", (ArrayList<String>) data.getImages());

                ActivityUtils.startActivity(bundle, ShowImageActivity.class);
            }
        });

    }

    // 我的发布
    void bindRecord(BaseViewHolder helper, ListBean data) {
        // Row for type 5; search and heat are set as returned, with no "0" fallback.
        helper.setText(R.id.tv_time, data.getTime());
        helper.setText(R.id.tv_search, data.getSearch());
        helper.setText(R.id.tv_heat, data.getHeat());
        // The topic gets two bracketed tags: the gy string when getRecordType() is 2 and the xq
        // string for any other value, then [隐藏] or [显示] from isHide().
        helper.setText(R.id.tv_topic, data.getTopic() + "[" + (data.getRecordType() == 2 ? mContext.getString(R.string.gy) : mContext.getString(R.string.xq)) + "]" + (data.isHide() ? "[隐藏]" : "[显示]"));
        // With gps_flag set the address is shown; otherwise the ssyd string.
        helper.setText(R.id.tv_pos,
                data.isGps_flag()?data.getAddr():mContext.getResources().getString(R.string.ssyd));
        // The range starts at the date part of getTime(); an expiry beginning with 2050 ends with
        // the yjyx string, otherwise with the expiry's date part, so two times shaped yyyy-MM-dd
        // HH:mm:ss give "yyyy-MM-dd - yyyy-MM-dd".
        if (data.getExpire_time().startsWith("2050")) {
            helper.setText(R.id.tv_date,
                    data.getTime().split(" ")[0] + " - " + mContext.getResources().getString(R.string.yjyx));
        } else {
            helper.setText(R.id.tv_date,
                    data.getTime().split(" ")[0] + " - " + data.getExpire_time().split(" ")[0]);
        }
        // Grid built as in bindHotRecord: converted URLs for display, the original list for the
        // viewer.
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        List<String> urlList = new ArrayList<>();
        for(String url : data.getImages()) {
            urlList.add(StringUtils.contactImage(url));
        }
        PhotoAdapter photoAdapter = new PhotoAdapter(urlList);
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putStringArrayList("picUrls", (ArrayList<String>) data.getImages());

                ActivityUtils.startActivity(bundle, ShowImageActivity.class);
            }
        });

        // constraint_layout1 is registered so the owning screen receives taps on it.
        helper.addOnClickListener(R.id.constraint_layout1);
    }

    // 首页列表
    void bindHomeItem(BaseViewHolder helper, ListBean data) {
        // Branches on ListBean.getType() rather than the item type, so the inflated layout must
        // suit the branch chosen; a value outside 1 to 4 binds nothing and the row keeps its
        // recycled content.
        switch (data.getType()) {
            case TYPE_HOME_1:
                //需求
                ImageLoader.displayCircleImg(mContext, data.getImage_stamp(), helper.getView(R.id.iv_head), R.drawable.head_dfault, R.drawable.head_dfault);
                helper.setText(R.id.tv_time, data.getTime());
                // A null nick falls back to the subject id.
                helper.setText(R.id.tv_nick, data.getNick() == null ? data.getSubject_id() : data.getNick());
                helper.setText(R.id.tv_content, data.getTopic());
                helper.setText(R.id.tv_search, data.getSearch());
                helper.setText(R.id.tv_heat, data.getHeat());
                // When the current user posted the item the action reads 编辑 in orange with the
                // edit icon; otherwise it reads 已联系 in a lighter green if isContact() is true, or
                // 联系 in a stronger green, both with the contact icon.
                if (UserManager.getInstance().getUserId().equals(data.getSubject_id())) {//自己发布的，显示编辑
                    helper.setText(R.id.tv_lx, "编辑");
                    helper.setTextColor(R.id.tv_lx, ColorUtils.getColor(R.color.color_EC9301));
                    helper.setImageResource(R.id.iv_lx, R.drawable.edit);
                    helper.setBackgroundRes(R.id.constraint_layout_need, R.drawable.shape_ffaf2d_8);
                } else {
                    if (data.isContact()) {
                        helper.setText(R.id.tv_lx, "已联系");
                        helper.setTextColor(R.id.tv_lx, ColorUtils.getColor(R.color.color_87DEA1));
                    } else {
                        helper.setText(R.id.tv_lx, "联系");
                        helper.setTextColor(R.id.tv_lx, ColorUtils.getColor(R.color.color_2BBD57));
                    }
                    helper.setImageResource(R.id.iv_lx, R.drawable.ic_lianxi);
                    helper.setBackgroundRes(R.id.constraint_layout_need, R.drawable.shape_ade2b0_8);
                }
                helper.addOnClickListener(R.id.constraint_layout_need);
                helper.addOnClickListener(R.id.constraint_layout1);

                // getMatch() false shows 匹配, true shows 再次匹配.
                if (!data.getMatch()) {
                    helper.setText(R.id.tv_pipei, "匹配");
                } else {
                    helper.setText(R.id.tv_pipei, "再次匹配");
                }
                break;
            // Supply branch: same head, counts, action button and match label logic as the demand
            // branch, plus an image grid and an optional badge before the topic.
            case TYPE_HOME_2:
//供应
                ImageLoader.displayCircleImg(mContext, data.getImage_stamp(), helper.getView(R.id.iv_head), R.drawable.head_dfault, R.drawable.head_dfault);
                helper.setText(R.id.tv_search, data.getSearch());
                helper.setText(R.id.tv_heat, data.getHeat());
                helper.setText(R.id.tv_time, data.getTime());
                helper.setText(R.id.tv_nick, data.getNick() == null ? data.getSubject_id() : data.getNick());
                // Without preference the topic is plain text; with it the topic is put into HTML
                // after an img tag whose src is a curly-quoted token.
                if (!data.isPreference()) {
                    helper.setText(R.id.tv_content, data.getTopic());
                } else {
                    // Html.fromHtml hands that src to the ImageGetter, which returns the tehui
                    // drawable sized 20 by 20 dp only for the identical token and null for any
                    // other source.
                    Spanned htmlText = Html.fromHtml("<img src=\u2018strawberry\u2019><font>" + data.getTopic() + "</font>",
                            new Html.ImageGetter() {
                                @Override
                                public Drawable getDrawable(String source) {
                                    int rId;
                                    if (source.equals("\u2018strawberry\u2019")) {
                                        rId = R.drawable.tehui;
                                        Drawable d = mContext.getResources().getDrawable(
                                                rId);
                                        d.setBounds(0, 0, SizeUtils.dp2px(20),
                                                SizeUtils.dp2px(20));
                                        return d;
                                    } else
                                        return null;
                                }
                            }, null);
                    TextView tv = helper.getView(R.id.tv_content);
                    tv.setText(htmlText);

                }
                if (UserManager.getInstance().getUserId().equals(data.getSubject_id())) {//自己发布的，显示编辑
                    helper.setText(R.id.tv_lx, "编辑");
                    helper.setTextColor(R.id.tv_lx, ColorUtils.getColor(R.color.color_EC9301));
                    helper.setImageResource(R.id.iv_lx, R.drawable.edit);
                    helper.setBackgroundRes(R.id.constraint_layout_supply, R.drawable.shape_ffaf2d_8);
                } else {
                    if (data.isContact()) {
                        helper.setText(R.id.tv_lx, "已联系");
                        helper.setTextColor(R.id.tv_lx, ColorUtils.getColor(R.color.color_87DEA1));
                    } else {
                        helper.setText(R.id.tv_lx, "联系");
                        helper.setTextColor(R.id.tv_lx, ColorUtils.getColor(R.color.color_2BBD57));
                    }
                    helper.setImageResource(R.id.iv_lx, R.drawable.ic_lianxi);
                    helper.setBackgroundRes(R.id.constraint_layout_supply, R.drawable.shape_ade2b0_8);
                }
                // Grid built as in bindHotRecord: converted URLs for display, the original list
                // for the viewer.
                RecyclerView recyclerView = helper.getView(R.id.recyclerview);
                recyclerView.setHasFixedSize(true);

                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                List<String> ulrList = new ArrayList<>();
                for(String url : data.getImages()) {
                    ulrList.add(StringUtils.contactImage(url));
                }
                PhotoAdapter photoAdapter = new PhotoAdapter(ulrList);
                recyclerView.setAdapter(photoAdapter);
                photoAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", position);
                        bundle.putStringArrayList("picUrls", (ArrayList<String>) data.getImages());

                        ActivityUtils.startActivity(bundle, ShowImageActivity.class);
                    }
                });

                if (!data.getMatch()) {
                    helper.setText(R.id.tv_pipei, "匹配");
                } else {
                    helper.setText(R.id.tv_pipei, "再次匹配");
                }
                // The supply action layout and constraint_layout1 are this branch's child click
                // targets.
                helper.addOnClickListener(R.id.constraint_layout_supply);
                helper.addOnClickListener(R.id.constraint_layout1);
                break;
            case TYPE_HOME_3:
                //需求群聊
                String date = data.getTime().split(" ")[0];
                try {
                    helper.setText(R.id.text1, date.substring(5));
                    helper.setText(R.id.text2, date.substring(0, 4));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (UserManager.getInstance().getUserId().equals(data.getLeader())) {
                    helper.setBackgroundRes(R.id.linHead, R.drawable.ic_news_head_qunzhu);
                } else {
                    helper.setBackgroundRes(R.id.linHead, R.drawable.ic_news_head_normal);
                }
                helper.setText(R.id.tv_time, data.getTime());

                // The nick is the last space-separated word of the group name, or the subject id
                // when the name is null.
                if (data.getGroup_name() == null) {
                    helper.setText(R.id.tv_nick, data.getSubject_id());
                } else {
                    String[] gpnames = data.getGroup_name().split(" ");
                    helper.setText(R.id.tv_nick, gpnames[gpnames.length - 1]);
                }
                // For names of two or more words, the words before the last are appended in
                // brackets: "A B C" gives nick C and content topic + " [A B]", while the single
                // word "C" leaves the bare topic.
                String[] gpnames2 = data.getGroup_name() == null ? new String[0] : data.getGroup_name().split(" ");
                if (gpnames2.length < 2) {
                    helper.setText(R.id.tv_content, data.getTopic());
                } else {
                    List<String> tpcList = Arrays.asList(gpnames2);
                    List<String> arrayList = new ArrayList<String>(tpcList);
                    // The ArrayList copy is needed for remove, since the list from Arrays.asList
                    // has a fixed size.
                    arrayList.remove(tpcList.size() - 1);
                    String nameStr = TextUtils.join(" ", arrayList);
                    // The joined prefix can still be empty: " C" splits into "" and "C", so the
                    // join is "" and the bare topic is shown.
                    if (ObjectUtils.isEmpty(nameStr)) {
                        helper.setText(R.id.tv_content, data.getTopic());
                    } else {
                        helper.setText(R.id.tv_content, data.getTopic() + " [" + nameStr + "]");
                    }
                }

                helper.setText(R.id.tv_search, data.getSearch());
                helper.setText(R.id.tv_heat, data.getHeat());
                // The leader, or anyone for whom isContact() is true, sees 继续群聊 with the contact
                // icon; anyone else sees 加入此群 with the add icon.
                if (UserManager.getInstance().getUserId().equals(data.getLeader())) {
                    helper.setText(R.id.tv_pipei, "继续群聊");
                    helper.setImageResource(R.id.iv_pipei, R.drawable.ic_lianxi);
                } else {
                    if (data.isContact()) {
                        helper.setText(R.id.tv_pipei, "继续群聊");
                        helper.setImageResource(R.id.iv_pipei, R.drawable.ic_lianxi);
                    } else {
                        helper.setText(R.id.tv_pipei, "加入此群");
                        helper.setImageResource(R.id.iv_pipei, R.drawable.add);
                    }
                }
                // Only the connect view is a child click target here.
                helper.addOnClickListener(R.id.connect);
                break;
            case TYPE_HOME_4:
                //热门推荐
                ImageLoader.displayCircleImg(mContext, data.getImage_stamp(), helper.getView(R.id.iv_head), R.drawable.head_dfault, R.drawable.head_dfault);
                helper.setText(R.id.tv_time, data.getTime());

                helper.setText(R.id.tv_nick, data.getNick() == null ? data.getSubject_id() : data.getNick());
                // A null title leaves tv_content untouched. Titles over 100 characters keep their
                // first 99 plus four dots, so a 150-character title shows as 103 characters;
                // exactly 100 is shown whole.
                if (data.getTitle() != null) {
                    if (data.getTitle().length() <= 100) {
                        helper.setText(R.id.tv_content, data.getTitle());
                    } else {
                        String newStr = data.getTitle().substring(0, 99) + "....";
                        helper.setText(R.id.tv_content, newStr);
                    }
                }


                helper.setText(R.id.tv_search, data.getSearch());
                helper.setText(R.id.tv_heat, data.getHeat());
                // Distinct local names are used because every case shares the single scope of the
                // switch.
                RecyclerView recyclerView2 = helper.getView(R.id.recyclerview);
                recyclerView2.setHasFixedSize(true);

                recyclerView2.setLayoutManager(new GridLayoutManager(mContext, 3));
                List<String> ulrList1 = new ArrayList<>();
                for(String url : data.getImages()) {
                    ulrList1.add(StringUtils.contactImage(url));
                }
                PhotoAdapter photoAdapter1 = new PhotoAdapter(ulrList1);
                recyclerView2.setAdapter(photoAdapter1);
                photoAdapter1.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", position);
                        bundle.putStringArrayList("picUrls", (ArrayList<String>) data.getImages());

                        ActivityUtils.startActivity(bundle, ShowImageActivity.class);
                    }
                });
                // Own posts get the orange 编辑 button on hot_skip; others get 已联系 or 联系, both with
                // the contact icon and the same green text and background.
                if (UserManager.getInstance().getUserId().equals(data.getSubject_id())) {//自己发布的，显示编辑
                    helper.setText(R.id.tv_pipei, "编辑");
                    helper.setTextColor(R.id.tv_pipei, ColorUtils.getColor(R.color.color_EC9301));
                    helper.setImageResource(R.id.iv_pipei, R.drawable.edit);
                    helper.setBackgroundRes(R.id.hot_skip, R.drawable.shape_ffaf2d_8);
                } else {
                    if (data.isContact()) {
                        helper.setText(R.id.tv_pipei, "已联系");
                        helper.setImageResource(R.id.iv_pipei, R.drawable.ic_lianxi);
                    } else {
                        helper.setText(R.id.tv_pipei, "联系");
                        helper.setImageResource(R.id.iv_pipei, R.drawable.ic_lianxi);
                    }
                    helper.setTextColor(R.id.tv_pipei, ColorUtils.getColor(R.color.color_2BBD57));
                    helper.setBackgroundRes(R.id.hot_skip, R.drawable.shape_ade2b0_8);
                }
                helper.addOnClickListener(R.id.hot_skip);
            // Case 4 falls through into default, which only breaks, so nothing more runs.
            default:
                break;
        }
    }

}
