/*
 * Shows the detail of one item fetched from fire/get by the id passed in the intent, and opens a
 * private chat with the user identified by the item's subject_id. initView reads the id and starts
 * the load. A successful response is stored in data and then drawn by refreshUi, while an error
 * switches to the retry state, whose handler loads the same id again. The toolbar menu and the
 * connect button both act on data, so they rely on a completed load, and the top action reloads
 * the detail once the server reports success.
 */
package com.elvora.yiru.project.module.home;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.httputil.EduHttpCallBack;
import com.elvora.yiru.project.common.manager.UserManager;
import com.elvora.yiru.project.model.data.ListBean;
import com.elvora.yiru.project.model.data.YinYongMessage;
import com.elvora.yiru.project.module.adapter.PhotoVectAdapter;
import com.elvora.yiru.project.utils.UiUtil;
import com.qiyou.libbase.base.BaseActivity;
import com.qiyou.libbase.http.PPHttp;
import com.qiyou.libbase.image.ImageLoader;

import io.rong.imkit.IMCenter;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HotDetailActivity extends BaseActivity {
  @BindView(R.id.pos)
  View pos;

  @BindView(R.id.tv_title)
  TextView tvTitle;

  @BindView(R.id.tv_time)
  TextView tvTime;

  @BindView(R.id.tv_search)
  TextView tvSearch;

  @BindView(R.id.tv_heat)
  TextView tvHeat;

  @BindView(R.id.img_head)
  ImageView img_head;

  @BindView(R.id.tv_nick)
  TextView tv_nick;

  @BindView(R.id.tv_content)
  TextView tv_content;

  @BindView(R.id.recyclerview)
  RecyclerView recyclerview;

  /**
   * Set from the intent's "id" extra in initView, which replaces the empty default; getStringExtra
   * returns null when the extra is absent. onRetry and top reuse this value to reload.
   */
  String id="";

  @Override
  protected int getLayout() {
    return R.layout.activity_hot_detail;
  }

  @Override
  protected void initView() {
    setCenterTitle("热点详情");
    setToolbarRightTextImg(R.drawable.more);
    id=getIntent().getStringExtra("id");
    getData(id);
  }

  /**
   * Sends {"id": id} as JSON, with the request tied to the activity through bindUntilDestroy. Each
   * success overwrites data, which is how top and onRetry refresh the page.
   */
  public void getData(String id){
    Map<String,Object> params = new HashMap<>();
    params.put("id",id);

    PPHttp.post("fire/get")
        .json(params)
        .lifeCycle(this.bindUntilDestroy())
        .execute(new EduHttpCallBack<ListBean>() {
          @Override
          public void onHttpSuccess(ListBean listBean) {
            showContent();
            // data must be assigned before refreshUi, which reads every displayed value from it.
            data=listBean;
            refreshUi();
          }

          @Override
          public void onHttpError(String code, String msg) {
            showRetry();
          }

          @Override
          public void onComplete() {

          }
        });
  }

  @Override
  protected void setToolbarRightTextClick() {
    // A new popup is built on every tap of the toolbar's right item. Passing true as the focusable
    // argument lets it take focus, so a touch outside closes it.
    View view = getLayoutInflater().inflate(R.layout.menu, null, true);
    PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
    popupWindow.showAsDropDown(pos, 0, 0);
    Button btnTop = view.findViewById(R.id.btn_top);
    Button btnZhuanfa = view.findViewById(R.id.btn_zhuanfa);
    btnTop.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        top();
        popupWindow.dismiss();
      }
    });
    // The top button stays visible only when the detail has loaded and its subject_id equals the
    // signed-in user's id. This also keeps top() from running while data is still null.
    if(data == null || !UserManager.getInstance().getUserId().equals(data.getSubject_id())){
      btnTop.setVisibility(View.GONE);
    }
    btnZhuanfa.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        popupWindow.dismiss();
        // Before the first successful load, the forward button only closes the menu. After a load,
        // the whole ListBean is passed as a Serializable under "data".
        if(data != null){
          Bundle bundle = new Bundle();
          bundle.putSerializable("data",data);
          ActivityUtils.startActivity(bundle,ZhuanfaActivity.class);
        }

      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // 触摸菜单时关闭弹窗
        if (popupWindow != null && popupWindow.isShowing()) {
          popupWindow.dismiss();
        }
        // Returning false leaves the touch event unconsumed after the popup is dismissed.
        return false;
      }
    });
  }

  /**
   * Posts the item's id with opr 4 to fire/opr. The success toast and the reload happen in
   * onHttpSuccessEmpty, and a response that carries a ListBean is ignored. Errors show the
   * server's message.
   */
  public  void top(){
    Map<String, Object> params = new HashMap<>();
    params.put("id", data.getId());
    params.put("opr", 4);
    PPHttp.post("fire/opr")
        .json(params)
        .lifeCycle(this.bindUntilDestroy())
        .execute(new EduHttpCallBack<ListBean>() {

          @Override
          public void onHttpSuccess(ListBean result) {

          }

          public void onHttpSuccessEmpty() {
            UiUtil.showShort(HotDetailActivity.this, "操作成功");
            getData(id);
          }

          @Override
          public void onHttpError(String code, String msg) {
            UiUtil.showShort(HotDetailActivity.this, msg);
          }

          @Override
          public void onComplete() {

          }
        });
  }



  /**
   * Only btn_connect is handled. It reads data.isContact(), so data must already have been loaded.
   */
  @OnClick({R.id.btn_connect})
  public void onClickViewed(View view) {
    switch (view.getId()) {
      case R.id.btn_connect:
        goToHot(data,data.isContact());
        break;
    }

  }
  ListBean data;

  /**
   * When contact is false, a message built from the item's fields is first sent privately to
   * subject_id, and the chat opens only after the send succeeds; a failed send leaves the user on
   * this screen. When contact is true, the chat opens at once. The flag comes from the loaded data
   * and is not updated here after sending.
   */
  public void goToHot(ListBean data,boolean contact){
    if(contact ==false){  // 还没有联系过
      Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
      YinYongMessage yinYongTextMessage =
          YinYongMessage.obtain(
              data.getTitle(),
              data.getSubject_id(),
              data.getAddr(),
              data.getTime(),
              data.getImages(),
              data.getId(),
              4,
              "引用"+data.getNick()+"的「热点」消息");
      Message rongMessage = Message.obtain(data.getSubject_id(), type, yinYongTextMessage);
      IMCenter.getInstance().sendMessage(rongMessage, null, null, new IRongCallback.ISendMessageCallback() {
        @Override
        public void onAttached(Message message) {
        }

        @Override
        public void onSuccess(Message message) {
          RouteUtils.routeToConversationActivity(HotDetailActivity.this, Conversation.ConversationType.PRIVATE, data.getSubject_id());
        }

        @Override
        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
        }
      });
    }else{
      RouteUtils.routeToConversationActivity(HotDetailActivity.this, Conversation.ConversationType.PRIVATE, data.getSubject_id());
    }

  }

  private void refreshUi(){
    tvTitle.setText(data.getTitle());
    tvTime.setText(data.getTime());
    tvSearch.setText(data.getSearch());
    tvHeat.setText(data.getHeat());
    ImageLoader.displayCircleImg(this, data.getImage_stamp(), img_head, R.drawable.head_dfault, R.drawable.head_dfault);
    tv_nick.setText(data.getNick());
    tv_content.setText(data.getContent());
    recyclerview.setHasFixedSize(true);
    // Vertical scrolling is turned off in the layout manager, so the image list does not scroll on
    // its own inside the page.
    recyclerview.setLayoutManager(new LinearLayoutManager(this) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    });
    // A new adapter is created on every refresh, replacing the list built by any earlier load.
    PhotoVectAdapter adapter = new PhotoVectAdapter(data.getImages());
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        // The tapped position and the full URL list are handed to ShowImageActivity. The cast
        // holds only if getImages returns an ArrayList instance.
        bundle.putStringArrayList("picUrls", (ArrayList<String>) data.getImages());
        ActivityUtils.startActivity(bundle, ShowImageActivity.class);
      }
    });
    recyclerview.setAdapter(adapter);

  }


  /**
   * Reloads with the id from the intent after the base class has handled the retry.
   */
  @Override
  protected void onRetry() {
    super.onRetry();
    getData(id);
  }
}
