/*
 * Collects search criteria for messages with one user or group: a keyword and an optional start
 * and end day. It then opens MsgRecordActivity with them. Each date label opens a date picker that
 * stores a millisecond bound in startTime or endTime. The search button checks only the keyword
 * before passing userId, type, both bounds and the keyword on.
 */
package com.elvora.yiru.project.module.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.elvora.yiru.R;
import com.elvora.yiru.project.utils.UiUtil;
import com.elvora.yiru.project.utils.YRUtils;
import com.qiyou.libbase.base.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class XiaoxijiansuoActivity extends BaseActivity {
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.ed1)
    EditText ed1;
    private String userId;
    private int type;
    /**
     * Stays 0 until a start day is picked; endTime likewise stays 0 until an end day is picked.
     */
    private long startTime;
    private long endTime;

    @Override
    protected int getLayout() {
        return R.layout.activity_xiaoxi_jiansuo;
    }

    @Override
    protected void initView() {
        setCenterTitle("消息检索");
        userId = getIntent().getExtras().getString("userId", "");
        // Read straight from the intent with -1 as the default and passed on unchanged.
        type = getIntent().getIntExtra("type", -1);
    }

    @OnClick({R.id.text1, R.id.text2, R.id.but1})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.but1:
                // The emptiness test uses the raw text while the keyword sent below is trimmed, so
                // input of only spaces passes this test.
                if (TextUtils.isEmpty(ed1.getText().toString())) {
                    // The field's hint is reused as the prompt shown when no keyword is typed.
                    UiUtil.showShort(ed1.getHint().toString());
                    return;
                }
                Bundle bundle=new Bundle();
                bundle.putString("userId",userId);
                bundle.putInt("type",type);
                bundle.putLong("startTime",startTime);
                bundle.putLong("endTime",endTime);
                bundle.putString("keyWord",ed1.getText().toString().trim());
                ActivityUtils.startActivity(bundle,MsgRecordActivity.class);

                break;
            case R.id.text1:
                YRUtils.showDatePicker(this, getString(R.string.rq), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        // The picked day is pinned to its first second and parsed back in the
                        // default time zone, giving the start of that day in milliseconds.
                        String time = simpleDateFormat.format(date) + " 00:00:00";
                        try {
                            startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
                        } catch (ParseException e) {
                            // On a parse failure startTime keeps its earlier value, but the label
                            // is still updated.
                            e.printStackTrace();
                        }
                        // Shows only the date part before the space.
                        text1.setText(time.split(" ")[0]);
                    }
                });
                break;
            case R.id.text2:
                YRUtils.showDatePicker(this, getString(R.string.rq), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        // The end bound is the day's last whole second, so a one-day range runs
                        // from 00:00:00 to 23:59:59 of that day.
                        String time = simpleDateFormat.format(date) + " 23:59:59";
                        try {
                            endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        text2.setText(time.split(" ")[0]);
                    }
                });
                break;
        }
    }
}
