/*
 * Lets a user post an announcement. The screen reads a destination id from its launch extras,
 * checks that both text fields are filled, and posts title, content, type 0 and that id to
 * "ad/add". GroupADListActivity launches it with the group id under "id", so the dst_id sent is
 * the group's id. On the ApiResult success callback it shows a toast and closes.
 */
package com.elvora.yiru.project.module.group;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvora.yiru.R;
import com.elvora.yiru.project.common.httputil.EduHttpCallBack;
import com.elvora.yiru.project.utils.UiUtil;
import com.qiyou.libbase.base.BaseActivity;
import com.qiyou.libbase.http.PPHttp;
import com.qiyou.libbase.http.model.ApiResult;

import java.util.HashMap;
import java.util.Map;

public class AddADActivity extends BaseActivity {

    @BindView(R.id.ed1)
    EditText ed1;
    @BindView(R.id.ed2)
    EditText ed2;

    private String id;

    @Override
    protected void initView() {
        setCenterTitle("发布公告");
        // The extras bundle is read once here. A missing "id" key gives an empty string, which is
        // then sent as dst_id unchanged.
        id = getIntent().getExtras().getString("id", "");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_ad;
    }

    @OnClick({
            R.id.but1
    })
    public void onClickViewed(View v) {
        switch (v.getId()) {
            case R.id.but1:
                // Validation stops at the first empty field and shows that field's hint as the
                // message, so the layout hints double as error text.
                if (TextUtils.isEmpty(ed1.getText())) {
                    UiUtil.showShort(this, ed1.getHint().toString());
                } else if (TextUtils.isEmpty(ed2.getText())) {
                    UiUtil.showShort(this, ed2.getHint().toString());
                } else {
                    Map map = new HashMap();
                    map.put("title", ed1.getText().toString());
                    map.put("content", ed2.getText().toString());
                    // type is sent as the integer 0 and never varies on this screen.
                    map.put("type", 0);
                    map.put("dst_id", id);
                    PPHttp.post("ad/add")
                            .json(map)
                            .lifeCycle(bindUntilDestroy())
                            .execute(new EduHttpCallBack<Object>() {

                                @Override
                                public void onHttpSuccess(ApiResult<Object> data) {
                                    UiUtil.showShort("提交成功");
                                    // Only this overload closes the screen; the Object overload
                                    // and onHttpError leave it open.
                                    finish();
                                }

                                @Override
                                public void onHttpSuccess(Object data) {

                                }

                                @Override
                                public void onHttpError(String code, String msg) {

                                }

                            });
                }
                break;
            default:
                break;
        }
    }


}
