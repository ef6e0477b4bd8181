/*
 * Collects a review of another user (a score from a seek bar, required text and up to three
 * photos) and posts it to evaluate/add. launch passes the reviewed user's id and a title as
 * extras, and initView reads them, wires the seek bar and builds a three-column photo grid whose
 * last cell is a shared add placeholder. Tapping the placeholder opens the picker, and each picked
 * image is uploaded to file/upload. Each successful upload inserts a URL item before the
 * placeholder and rebuilds picUrls from the grid. The submit click sends picUrls only when it
 * holds at least one URL.
 */
package com.elvora.yiru.project.module.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.httputil.EduHttpCallBack;
import com.elvora.yiru.project.common.httputil.EduHttpResponseCallBack;
import com.elvora.yiru.project.model.data.UserDetailPhotoData;
import com.elvora.yiru.project.module.adapter.UserDetailPhotoAdapter;
import com.elvora.yiru.project.utils.FileUtils;
import com.elvora.yiru.project.utils.ItemHomeDecoration;
import com.elvora.yiru.project.utils.TakePhotoUtils;
import com.elvora.yiru.project.utils.UiUtil;
import com.elvora.yiru.project.utils.YRUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.qiyou.libbase.base.BaseActivity;
import com.qiyou.libbase.http.PPHttp;
import com.qiyou.libbase.http.model.ApiResult;
import com.qiyou.libbase.http.request.BaseBodyRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * Receives child-view clicks from the photo grid adapter, for both the delete icons and the image
 * cells.
 */
public class haoyou_add_pj_Activity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.bar1)
    SeekBar bar1;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.ed1)
    EditText ed1;
    @BindView(R.id.myrecycle)
    RecyclerView recyclerView;
    /**
     * Backed by detailPhotoDataList; setNewData is handed that same list object after each change.
     */
    private UserDetailPhotoAdapter mDetailPhotoAdapter;
    /**
     * Grid contents in display order: type 1 items are uploaded images with URLs, and the type 2
     * item is the add placeholder, which stays in the list until a third upload pushes the size
     * past three.
     */
    private List<UserDetailPhotoData> detailPhotoDataList = new ArrayList<>();
    /**
     * A single placeholder instance, so contains and remove always find it by passing the same
     * object.
     */
    private UserDetailPhotoData photoData;
    /**
     * URLs sent as "images"; after each successful upload it is cleared and rebuilt from the grid.
     */
    private List<String> picUrls = new ArrayList<>();
    /**
     * Reviewed user's id, sent as "dester"; an empty value closes the screen in initView.
     */
    String id;
    String title;

    /**
     * Starts the screen with the two extras that initView reads; the review list screen passes the
     * same keys through a Bundle.
     */
    public static void launch(Context context, String id, String title) {
        Intent intent = new Intent(context,  haoyou_add_pj_Activity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
    @Override
    public void initView() {
         id=getIntent().getStringExtra("id");
         title=getIntent().getStringExtra("title");
        if(!TextUtils.isEmpty(title)){
            setCenterTitle(title);
        }
        // Without a target id there is nothing to review, so the screen is closed.
        if(TextUtils.isEmpty(id)){
            finish();
        }
        bar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The label updates only when the finger lifts and shows the progress divided by
                // 10, e.g. progress 37 gives 3.7, which is passed to round1.
                text1.setText(YRUtils.round1((float)seekBar.getProgress()/10));
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new ItemHomeDecoration());
        // The placeholder starts as the only grid item, with an empty URL and type 2.
        photoData = new UserDetailPhotoData("", 2);
        detailPhotoDataList.add(photoData);
        mDetailPhotoAdapter = new UserDetailPhotoAdapter(detailPhotoDataList);
        recyclerView.setAdapter(mDetailPhotoAdapter);
        mDetailPhotoAdapter.setOnItemChildClickListener(this);
    }

    @OnClick({R.id.but1})
    public void clickView(View view){
        if(view.getId()==R.id.but1){
            // Empty content blocks submission, and the field's hint is shown as the message.
            if(TextUtils.isEmpty(ed1.getText())){
                UiUtil.showShort(haoyou_add_pj_Activity.this, ed1.getHint().toString());
                return;
            }
            Map<String,Object> map = new HashMap<String,Object>();
            map.put("dester",id);
            // The score uses the same progress/10 scale as the label, e.g. progress 45 is sent as
            // 4.5f.
            map.put("score",(float)bar1.getProgress()/10);
            map.put("content",ed1.getText().toString());
            // The "images" key is omitted entirely when no photo was uploaded.
            if(picUrls.size() > 0){
                map.put("images", picUrls);
            }
            PPHttp.post( "evaluate/add")
                    .json(map)
                    .lifeCycle(this.<Object> bindUntilDestroy())
                    .execute(new EduHttpCallBack<Object>() {
                        @Override
                        public void onHttpSuccess(Object data) {

                        }

                        @Override
                        public void onHttpError(String errCode, String errMsg) {

                        }

                        // The outcome is judged from the ApiResult wrapper: success shows a toast
                        // and closes the screen, otherwise the server message is shown.
                        @Override
                        public void onHttpSuccess(ApiResult<Object> result) {
                            if (result.isResultSuccess()) {
                                UiUtil.showShort( "提交成功!");
                                finish();
                            }else{
                                UiUtil.showShort(result.getMsg());
                            }
                        }
                    });

        }
    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.iv_delete:
                // Removes the tapped item by adapter position, which equals the list index because
                // the adapter holds this list.
                detailPhotoDataList.remove(position);
                // After a delete the placeholder is appended again if fewer than three items
                // remain and it had been removed, e.g. [a,b,c] minus b gives [a,c], then
                // [a,c,placeholder].
                if (detailPhotoDataList.size() < 3 && !detailPhotoDataList.contains(photoData)) {
                    detailPhotoDataList.add(photoData);//添加加号图标控制
                }
                mDetailPhotoAdapter.setNewData(detailPhotoDataList);
                break;
            case R.id.iv:
                // Only the placeholder cell (type 2) opens the picker; tapping an uploaded image
                // does nothing here.
                if (detailPhotoDataList.get(position).getType() == 2) {
                    //上传图片
                    TakePhotoUtils.takePhoto(this,new OnResultCallbackListener<LocalMedia>(){
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            for (LocalMedia media : result) {
                                LogUtils.i("是否压缩:" + media.isCompressed());
                                LogUtils.i("压缩:" + media.getCompressPath());
                                LogUtils.i("原图:" + media.getPath());
                                LogUtils.i("是否裁剪:" + media.isCut());
                                LogUtils.i("裁剪:" + media.getCutPath());
                                LogUtils.i("是否开启原图:" + media.isOriginal());
                                LogUtils.i("原图路径:" + media.getOriginalPath());
                                LogUtils.i("choose mode:" + media.getMimeType());
                                // If the compressed path is not a file on disk, it is treated as a
                                // URI string and resolved to a file path through FileUtils before
                                // uploading.
                                File imgFile = new File(media.getCompressPath());
                                if (imgFile.exists()) {
                                    LogUtils.e(" file is exists");
                                } else {
                                    media.setCompressPath(FileUtils.getFilePathFromURI(haoyou_add_pj_Activity.this, Uri.parse(media.getCompressPath())));
                                }
                                // Each picked image is uploaded separately, so several picks give
                                // several requests.
                                uploadPic(new File(media.getCompressPath()));
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    },false);

                }
                break;
        }
    }

    /**
     * Shows the loading dialog, uploads one file as the multipart field "file", and parses the raw
     * response body itself rather than through an ApiResult.
     */
    private void uploadPic(File file) {
        showDialogLoading();
        Map<String, String> params = new HashMap<>();
        PPHttp.postUpload("file/upload")
                .uploadType(BaseBodyRequest.UploadType.PART)
                .param("file", file)
                .params(params)
                .lifeCycle(this.<Object> bindUntilDestroy())
                .httpResponseCallBack(new EduHttpResponseCallBack() {

                    @Override
                    public void onHttpResponse(okhttp3.Request httpRequest, Response response, final String result) {
                        // Parsing and all view updates run on the UI thread, since they touch the
                        // adapter, toasts and dialogs.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject res_json = null;
                                try {
                                    res_json = new JSONObject(result);
                                    // Success here is judged from the raw JSON field retCode ==
                                    // 200. Every branch, including parse failures, hides the
                                    // loading dialog; a parse failure shows its message.
                                    if (res_json.getInt("retCode") == 200) {
                                        hideDialogLoading();
                                        JSONObject data_json = res_json.getJSONObject("data");
                                        String url = data_json.getString("url");
                                        // The new URL goes before the last element, which is the
                                        // placeholder while it is still in the list.
                                        detailPhotoDataList.add(detailPhotoDataList.size() - 1, new UserDetailPhotoData(url, 1));
                                        // Size trace: [P] becomes [a,P], then [a,b,P], then
                                        // [a,b,c,P], whose size 4 is over 3, so P is removed and
                                        // the grid shows three images with no add cell.
                                        if (detailPhotoDataList.size() < 3 && !detailPhotoDataList.contains(photoData)) {
                                            detailPhotoDataList.add(detailPhotoDataList.size() - 1, photoData);
                                        } else if (detailPhotoDataList.size() > 3) {
                                            detailPhotoDataList.remove(photoData);
                                        }
                                        // picUrls is reset and refilled from every type 1 item, so
                                        // its order follows the grid.
                                        if(picUrls!=null){
                                            picUrls.clear();
                                        }
                                        for(int i=0;i<detailPhotoDataList.size();i++){
                                            UserDetailPhotoData item=detailPhotoDataList.get(i);
                                            if(item.getType() == 1){
                                                picUrls.add(item.getUrl());
                                            }
                                        }

                                        mDetailPhotoAdapter.setNewData(detailPhotoDataList);
                                    } else {
                                        UiUtil.showShort(haoyou_add_pj_Activity.this, res_json.getString("retMsg"));
                                        hideDialogLoading();
                                    }
                                } catch (Exception e) {
                                    UiUtil.showShort(haoyou_add_pj_Activity.this, e.getMessage());
                                    hideDialogLoading();
                                }
                            }
                        });
                    }
                })
                .execute();
    }

    @Override
    protected int getLayout() {
        // Layout resource for this screen.
        return R.layout.haoyou_add_pj_layout;
    }
}
