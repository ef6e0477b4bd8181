/*
 * Lets the user report another user, whose id comes from the "userId" extra. The user picks a
 * report type from a fixed list in a bottom dialog, writes a reason and may attach photos. Each
 * photo is uploaded as soon as it is picked, and its URL takes a grid slot in front of an
 * add-photo tile. Submitting checks the type and then the text, and posts the reporter, the
 * reported user, the photo URLs, the type and the reason to alarm/push.
 */
package com.elvora.yiru.project.module.news;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.httputil.EduHttpCallBack;
import com.elvora.yiru.project.common.httputil.EduHttpResponseCallBack;
import com.elvora.yiru.project.common.manager.UserManager;
import com.elvora.yiru.project.model.data.UserDetailPhotoData;
import com.elvora.yiru.project.module.adapter.ReportAdapter;
import com.elvora.yiru.project.module.adapter.UserDetailPhotoAdapter;
import com.elvora.yiru.project.utils.FileUtils;
import com.elvora.yiru.project.utils.ItemHomeDecoration;
import com.elvora.yiru.project.utils.TakePhotoUtils;
import com.elvora.yiru.project.utils.UiUtil;
import com.elvora.yiru.project.widget.DialogView;
import com.elvora.yiru.project.widget.dialog.DialogManager;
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

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class ReportActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv2)
    TextView tvType;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Null until an entry is chosen in the type dialog; submitting is refused while it is empty.
     */
    private String reportType;

    private UserDetailPhotoAdapter mDetailPhotoAdapter;
    /**
     * Type 2 marks this add-photo tile and type 1 an uploaded picture. This one object is added
     * and removed as the tile, so the list holds at most one tile.
     */
    private UserDetailPhotoData photoData;
    private List<UserDetailPhotoData> detailPhotoDataList = new ArrayList<>();
    /**
     * Rebuilt from the type 1 entries after each successful upload and sent as the report's
     * images.
     */
    private List<String> picUrls = new ArrayList<>();
    /**
     * Stays empty when the screen is opened without extras.
     */
    private String userId = "";

    @Override
    protected void initView() {
        setCenterTitle("举报");
        Bundle b = getIntent().getExtras();
        if (b != null) {
            userId = b.getString("userId", "");
        }
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new ItemHomeDecoration());
        // The grid has three columns and starts with only the add-photo tile, which has an empty
        // URL.
        photoData = new UserDetailPhotoData("", 2);
        detailPhotoDataList.add(photoData);
        mDetailPhotoAdapter = new UserDetailPhotoAdapter(detailPhotoDataList);
        recyclerView.setAdapter(mDetailPhotoAdapter);
        mDetailPhotoAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_report;
    }

    @OnClick({R.id.tv_submit, R.id.tv2})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // The type is checked before the text, and an empty text shows the field's hint as
                // the message.
                if (ObjectUtils.isEmpty(reportType)) {
                    UiUtil.showShort("举报类型不能为空");
                    return;
                }
                if (ObjectUtils.isEmpty(getEtContent())) {
                    UiUtil.showShort(mEtContent.getHint().toString());
                    return;
                }
                report();
                break;
            case R.id.tv2:
                showReportTypeDialog();
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv:
                // Only the add-photo tile opens the picker; tapping an uploaded picture does
                // nothing.
                if (detailPhotoDataList.get(position).getType() == 2) {
                    TakePhotoUtils.takePhoto(ReportActivity.this, new OnResultCallbackListener<LocalMedia>() {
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
                                // When no file exists at the compressed path, the path is read as
                                // a URI and turned into a file path, and that path is the one
                                // uploaded.
                                if (new File(media.getCompressPath()).exists()) {
                                    LogUtils.e(" file is exists");
                                } else {
                                    media.setCompressPath(FileUtils.getFilePathFromURI(ReportActivity.this, Uri.parse(media.getCompressPath())));
                                }
                                // Each picked item is uploaded on its own, and each upload shows
                                // the loading dialog.
                                uploadPic(new File(media.getCompressPath()));
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    }, false);

                }
                break;
            case R.id.iv_delete:
                // For example, deleting the middle of three pictures leaves two; the size is then
                // under three with no tile, so the tile goes back at the end.
                detailPhotoDataList.remove(position);
                if (detailPhotoDataList.size() < 3
                        && !detailPhotoDataList.contains(photoData)) {
                    detailPhotoDataList.add(photoData);
                }
                mDetailPhotoAdapter.setNewData(detailPhotoDataList);
                break;
        }
    }

    private void uploadPic(File file) {
        // The dialog is hidden only after the JSON response is parsed, for success, a refusal or a
        // parse failure alike.
        showDialogLoading();
        Map<String, Object> params = new HashMap<>();
        PPHttp.postUpload("file/upload")
                .uploadType(BaseBodyRequest.UploadType.PART)
                .param("file", file)
                .params(params)
                .lifeCycle(bindUntilDestroy())
                .httpResponseCallBack(new EduHttpResponseCallBack() {
                    @Override
                    public void onHttpResponse(Request request, Response response, String json) {
                        // The list, adapter and dialog are changed on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    // Only retCode 200 counts as success; the picture URL is read
                                    // from data.url.
                                    if (jsonObject.getInt("retCode") == 200) {
                                        hideDialogLoading();
                                        String url = jsonObject.getJSONObject("data").getString("url");
                                        // Inserts just before the last element, which is the tile
                                        // while one is present. Tracing from [tile]: one upload
                                        // gives [u1, tile], a second gives [u1, u2, tile], and a
                                        // third gives four entries, so the tile is removed and
                                        // three pictures remain.
                                        detailPhotoDataList.add(detailPhotoDataList.size() - 1, new UserDetailPhotoData(url, 1));
                                        if (detailPhotoDataList.size() < 3 && !detailPhotoDataList.contains(photoData)) {
                                            detailPhotoDataList.add(detailPhotoDataList.size() - 1, photoData);
                                        } else if (detailPhotoDataList.size() > 3) {
                                            detailPhotoDataList.remove(photoData);
                                        }
                                        // The URLs are rebuilt from the whole list instead of
                                        // appended, so they follow the order of the grid.
                                        if (picUrls != null) {
                                            picUrls.clear();
                                        }
                                        //上传图片时取出图片（type=1）
                                        for (int i = 0; i < detailPhotoDataList.size(); i++) {
                                            if (detailPhotoDataList.get(i).getType() == 1) {
                                                picUrls.add(detailPhotoDataList.get(i).getUrl());
                                            }
                                        }
                                        mDetailPhotoAdapter.setNewData(detailPhotoDataList);
                                    } else {
                                        UiUtil.showShort(ReportActivity.this, jsonObject.getString("retMsg"));
                                        hideDialogLoading();
                                    }
                                } catch (Exception e) {
                                    hideDialogLoading();
                                }
                            }
                        });
                    }
                }).execute();
    }

    private String getEtContent() {
        return mEtContent.getText().toString().trim();
    }


    private void showReportTypeDialog() {
        // The dialog sits at the bottom of the screen and closes on a tap outside, on cancel or
        // when an entry is chosen.
        DialogView dialogView = DialogManager.getInstance().initView(this,
                R.layout.dialog_report_type, Gravity.BOTTOM);
        RecyclerView mRecyclerView = dialogView.findViewById(R.id.recycler_view);
        TextView mTvCancel = dialogView.findViewById(R.id.tv_cancel);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<String> list = new ArrayList<>();
        list.add("广告行为");
        list.add("色情低俗");
        list.add("政治敏感");
        list.add("诈骗");
        list.add("线下诱骗");
        list.add("冒充官方");
        list.add("人身攻击");
        ReportAdapter adapter = new ReportAdapter(list);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen label itself is stored and sent as the report's info field.
                reportType = list.get(position);
                tvType.setText(reportType);
                dialogView.dismiss();
            }
        });
        mTvCancel.setOnClickListener(v -> {
            dialogView.dismiss();
        });
        dialogView.setCanceledOnTouchOutside(true);
        dialogView.show();

    }

    private void report() {
        Map<String, Object> params = new HashMap<>();
        // Sends the current user's id as src, the reported id as dest, the uploaded URLs under
        // "imagies", the chosen type as info and the trimmed text as reason.
        params.put("src", UserManager.getInstance().getUserId());
        params.put("dest", userId);
        params.put("imagies", picUrls);
        params.put("info", reportType);
        params.put("reason", getEtContent());
        PPHttp.post("alarm/push")
                .json(params)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<Object>() {
                    // This overload also gets a refusal, after onHttpError has shown its message, so
                    // only a success says 提交成功. The Object overload shows nothing.
                    @Override
                    public void onHttpSuccess(ApiResult<Object> o) {
                        if (o.isResultSuccess()) {
                            UiUtil.showShort("提交成功");
                        }
                    }

                    @Override
                    public void onHttpError(String type, String msg) {
                        // Shows the server's message when the report is refused or fails.
                        UiUtil.showShort(msg);
                    }

                    @Override
                    public void onHttpSuccess(Object o) {
                    }
                });
    }
}
