// Replacement for libbase's BaseActivity: builds the screen from getLayout() under an optional code-built toolbar, binds the _ViewBinding, runs initView/initData/initListener, and offers the loading dialog, state views and bindUntilDestroy().
package com.qiyou.libbase.base;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.qiyou.libbase.config.ActivityConfig;
import com.qiyou.libbase.utils.ProgressLoadingDialog;

public abstract class BaseActivity extends AppCompatActivity {

    private TextView mTitleView;
    private TextView mRightTextView;
    private FrameLayout mStateView;
    private ProgressBar mStateProgress;
    private TextView mStateText;
    private ProgressLoadingDialog mLoadingDialog;

    protected abstract int getLayout();

    protected abstract void initView();

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void updateActivityConfig(ActivityConfig config) {
    }

    /** Tap on the toolbar's right text. */
    protected void setToolbarRightTextClick() {
    }

    /** Tap on the retry state view. */
    protected void onRetry() {
        showLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityConfig config = new ActivityConfig();
        updateActivityConfig(config);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        View toolbar = buildToolbar();
        if (config.isToolbar()) {
            root.addView(toolbar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48)));
        }
        FrameLayout content = new FrameLayout(this);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        getLayoutInflater().inflate(getLayout(), content, true);
        content.addView(buildStateView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);

        ViewBinder.bind(this, getWindow().getDecorView());
        initView();
        initData();
        initListener();
    }

    private View buildToolbar() {
        FrameLayout bar = new FrameLayout(this);
        bar.setBackgroundColor(Color.WHITE);

        ImageView back = new ImageView(this);
        back.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        back.setScaleType(ImageView.ScaleType.CENTER);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        bar.addView(back, new FrameLayout.LayoutParams(dp(48), FrameLayout.LayoutParams.MATCH_PARENT, Gravity.START));

        mTitleView = new TextView(this);
        mTitleView.setTextColor(Color.BLACK);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleView.setSingleLine(true);
        bar.addView(mTitleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mRightTextView = new TextView(this) {
            /** A right image with no text reads 更多: the hint shows while the text is empty. */
            @Override
            public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
                super.setCompoundDrawables(left, top, right, bottom);
                if (right != null) {
                    setHint("更多");
                }
            }
        };
        mRightTextView.setTextColor(Color.BLACK);
        mRightTextView.setHintTextColor(Color.BLACK);
        mRightTextView.setCompoundDrawablePadding(dp(4));
        mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mRightTextView.setGravity(Gravity.CENTER);
        mRightTextView.setPadding(dp(15), 0, dp(15), 0);
        mRightTextView.setVisibility(View.GONE);
        mRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setToolbarRightTextClick();
            }
        });
        bar.addView(mRightTextView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.END));
        return bar;
    }

    /** One overlay over the layout for the loading, retry and empty states; gone while content shows. */
    private View buildStateView() {
        mStateView = new FrameLayout(this);
        mStateView.setBackgroundColor(Color.WHITE);
        mStateView.setClickable(true);
        mStateView.setVisibility(View.GONE);
        mStateProgress = new ProgressBar(this);
        mStateView.addView(mStateProgress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mStateText = new TextView(this);
        mStateText.setTextColor(Color.GRAY);
        mStateView.addView(mStateText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return mStateView;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setCenterTitle(String title) {
        mTitleView.setText(title);
    }

    public TextView getRightTextView() {
        return mRightTextView;
    }

    public void setToolbarRightText(String text) {
        mRightTextView.setVisibility(View.VISIBLE);
        mRightTextView.setText(text);
    }

    public void setToolbarRightText(String text, int color) {
        setToolbarRightText(text);
        mRightTextView.setTextColor(color);
    }

    public void setToolbarRightTextImg(int drawableRes) {
        mRightTextView.setVisibility(View.VISIBLE);
        mRightTextView.setText("");
        mRightTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
    }

    public void showLoading() {
        mStateView.setVisibility(View.VISIBLE);
        mStateView.setOnClickListener(null);
        mStateProgress.setVisibility(View.VISIBLE);
        mStateText.setVisibility(View.GONE);
    }

    public void showContent() {
        mStateView.setVisibility(View.GONE);
    }

    public void showEmpty() {
        showStateText("暂无数据", null);
    }

    public void showRetry() {
        showStateText("加载失败，点击重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetry();
            }
        });
    }

    private void showStateText(String text, View.OnClickListener listener) {
        mStateView.setVisibility(View.VISIBLE);
        mStateView.setOnClickListener(listener);
        mStateView.setClickable(true);
        mStateProgress.setVisibility(View.GONE);
        mStateText.setVisibility(View.VISIBLE);
        mStateText.setText(text);
    }

    public void showDialogLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressLoadingDialog(this);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideDialogLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public <T> DestroyBinding<T> bindUntilDestroy() {
        return new DestroyBinding<>(this);
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /** Back key and toolbar arrow; by default the usual back handling (which finishes the screen). */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        hideDialogLoading();
        super.onDestroy();
    }
}
