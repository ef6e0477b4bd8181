/*
 * Connects HomeFragment to its inflated layout for ButterKnife: the constructor looks up each view
 * by resource id inside the given root, stores it directly into the fragment's fields and attaches
 * click listeners, and unbind reverses that work. Fourteen views forward their clicks through
 * DebouncingOnClickListener to the single method onClickViewed, including two that get no field,
 * so that method has to tell the sources apart by view id. The binding keeps its own references to
 * those clickable views so that unbind can detach the listeners later. unbind may run once per
 * binding; a second call throws.
 */
package com.elvora.yiru.project.module.home;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.elvora.yiru.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is what makes a second unbind call
   * fail instead of clearing twice.
   */
  private HomeFragment target;

  /**
   * Clickable views are kept here, apart from the fragment's fields, because lin_fabu and
   * iv_guding have no field at all, and because unbind removes the listeners after the fragment's
   * fields have already been nulled.
   */
  private View mIvXuqiuView;

  private View mIvGongyingView;

  private View mIvJiaoliuView;

  private View mIvRedianView;

  private View mIvTjView;

  private View mIvLbView;

  private View mTvLbView;

  private View mImgTehuiView;

  private View mIvDianweiView;

  private View mFrmHisView;

  private View mImgCloseView;

  private View mRelPagerView;

  private View mLinFabuView;

  private View mIvGudingView;

  /**
   * source is the fragment's root view, and every lookup below searches only inside it.
   * Utils.findRequiredView throws IllegalStateException with the given description when an id is
   * missing, so a layout that lacks any of these ids fails here at bind time rather than later
   * with a null field.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Fields are assigned directly, so in HomeFragment they must not be private.
    // findRequiredViewAsType also checks the view's class and throws when it does not match.
    target.constraintLayoutTitle = Utils.findRequiredViewAsType(source, R.id.constraint_layout_title, "field 'constraintLayoutTitle'", ConstraintLayout.class);
    View view;
    // Clickable views are first found untyped, so the same View reference can be cast into the
    // field and also kept for unbind. The description names both uses, so an error message points
    // at whichever one is affected.
    view = Utils.findRequiredView(source, R.id.iv_xuqiu, "field 'ivXuqiu' and method 'onClickViewed'");
    target.ivXuqiu = Utils.castView(view, R.id.iv_xuqiu, "field 'ivXuqiu'", ImageView.class);
    mIvXuqiuView = view;
    // Each listener captures the constructor's target parameter, not this.target, so clicks keep
    // reaching the fragment until unbind removes the listener. DebouncingOnClickListener drops
    // further clicks until the main thread has processed the first one, and only then calls
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gongying, "field 'ivGongying' and method 'onClickViewed'");
    target.ivGongying = Utils.castView(view, R.id.iv_gongying, "field 'ivGongying'", ImageView.class);
    mIvGongyingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jiaoliu, "field 'ivJiaoliu' and method 'onClickViewed'");
    target.ivJiaoliu = Utils.castView(view, R.id.iv_jiaoliu, "field 'ivJiaoliu'", ImageView.class);
    mIvJiaoliuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_redian, "field 'ivRedian' and method 'onClickViewed'");
    target.ivRedian = Utils.castView(view, R.id.iv_redian, "field 'ivRedian'", ImageView.class);
    mIvRedianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    // Views without a click handler, such as the map, the list, the refresh layout and the search
    // box, are found and type-checked in one step and need no stored reference.
    target.baiduView = Utils.findRequiredViewAsType(source, R.id.baiduView, "field 'baiduView'", MapView.class);
    target.ivFB = Utils.findRequiredViewAsType(source, R.id.iv_fb, "field 'ivFB'", ImageView.class);
    target.ivLS = Utils.findRequiredViewAsType(source, R.id.iv_ls, "field 'ivLS'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_tj, "field 'ivTJ' and method 'onClickViewed'");
    target.ivTJ = Utils.castView(view, R.id.iv_tj, "field 'ivTJ'", ImageView.class);
    mIvTjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lb, "field 'ivLB' and method 'onClickViewed'");
    target.ivLB = Utils.castView(view, R.id.iv_lb, "field 'ivLB'", ImageView.class);
    mIvLbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_lb, "field 'tvLb' and method 'onClickViewed'");
    target.tvLb = Utils.castView(view, R.id.tv_lb, "field 'tvLb'", TextView.class);
    mTvLbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.fm = Utils.findRequiredViewAsType(source, R.id.fm, "field 'fm'", FrameLayout.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.bg_all, "field 'constraintLayout'", ConstraintLayout.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_tehui, "field 'imgTehui' and method 'onClickViewed'");
    target.imgTehui = Utils.castView(view, R.id.img_tehui, "field 'imgTehui'", ImageView.class);
    mImgTehuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    // iv_dianwei is cast to FrameLayout here, frm_his to LinearLayout and rel_pager to
    // RelativeLayout. The layout's element types must match these, or castView throws at bind
    // time.
    view = Utils.findRequiredView(source, R.id.iv_dianwei, "field 'iv_dianwei' and method 'onClickViewed'");
    target.iv_dianwei = Utils.castView(view, R.id.iv_dianwei, "field 'iv_dianwei'", FrameLayout.class);
    mIvDianweiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frm_his, "field 'frm_his' and method 'onClickViewed'");
    target.frm_his = Utils.castView(view, R.id.frm_his, "field 'frm_his'", LinearLayout.class);
    mFrmHisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.lin_recommend = Utils.findRequiredViewAsType(source, R.id.lin_recommend, "field 'lin_recommend'", LinearLayout.class);
    target.tvLs = Utils.findRequiredViewAsType(source, R.id.tv_ls, "field 'tvLs'", TextView.class);
    target.tvTj = Utils.findRequiredViewAsType(source, R.id.tv_tj, "field 'tvTj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClickViewed'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    mImgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rel_pager, "field 'relPager' and method 'onClickViewed'");
    target.relPager = Utils.castView(view, R.id.rel_pager, "field 'relPager'", RelativeLayout.class);
    mRelPagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    // lin_fabu and iv_guding are looked up only to receive clicks. The fragment gets no field for
    // them, so the stored View is the only reference the binding holds.
    view = Utils.findRequiredView(source, R.id.lin_fabu, "method 'onClickViewed'");
    mLinFabuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_guding, "method 'onClickViewed'");
    mIvGudingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  /**
   * Reads target into a local and clears the field before anything else, so a repeated call sees
   * null and throws IllegalStateException instead of touching views that were already cleared.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the views be released while the fragment instance lives
    // on. Any fragment code that runs after unbind will find these fields null.
    target.constraintLayoutTitle = null;
    target.ivXuqiu = null;
    target.ivGongying = null;
    target.ivJiaoliu = null;
    target.ivRedian = null;
    target.baiduView = null;
    target.ivFB = null;
    target.ivLS = null;
    target.ivTJ = null;
    target.ivLB = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvLb = null;
    target.fm = null;
    target.constraintLayout = null;
    target.edit_search = null;
    target.imgTehui = null;
    target.iv_dianwei = null;
    target.frm_his = null;
    target.lin_recommend = null;
    target.tvLs = null;
    target.tvTj = null;
    target.imgClose = null;
    target.viewpager = null;
    target.relPager = null;

    // Each listener holds the fragment, so clearing the listeners and the stored views breaks the
    // link from the view tree back to the fragment.
    mIvXuqiuView.setOnClickListener(null);
    mIvXuqiuView = null;
    mIvGongyingView.setOnClickListener(null);
    mIvGongyingView = null;
    mIvJiaoliuView.setOnClickListener(null);
    mIvJiaoliuView = null;
    mIvRedianView.setOnClickListener(null);
    mIvRedianView = null;
    mIvTjView.setOnClickListener(null);
    mIvTjView = null;
    mIvLbView.setOnClickListener(null);
    mIvLbView = null;
    mTvLbView.setOnClickListener(null);
    mTvLbView = null;
    mImgTehuiView.setOnClickListener(null);
    mImgTehuiView = null;
    mIvDianweiView.setOnClickListener(null);
    mIvDianweiView = null;
    mFrmHisView.setOnClickListener(null);
    mFrmHisView = null;
    mImgCloseView.setOnClickListener(null);
    mImgCloseView = null;
    mRelPagerView.setOnClickListener(null);
    mRelPagerView = null;
    mLinFabuView.setOnClickListener(null);
    mLinFabuView = null;
    mIvGudingView.setOnClickListener(null);
    mIvGudingView = null;
  }
}
