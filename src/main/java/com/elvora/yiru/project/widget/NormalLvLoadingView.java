/*
 * Builds its two children in code and stacks them centred in a FrameLayout: a ProgressBar and a
 * grey 14sp TextView. showLvNullTips is the single switch for all three visibilities. The spinner
 * follows loading, the tip shows only for an empty list that is not loading, and the whole view
 * collapses when neither applies.
 */
package com.elvora.yiru.project.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Overlay for list screens that shows a spinner while loading or a tip when the list is empty.
 * Hidden until showLvNullTips asks for one of them.
 */
public class NormalLvLoadingView extends FrameLayout {

    private final ProgressBar mProgressBar;
    private final TextView mTipsView;

    public NormalLvLoadingView(Context context) {
        // Delegating lets instances created in code and instances inflated from XML share one
        // setup.
        this(context, null);
    }

    public NormalLvLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mTipsView = new TextView(context);
        mTipsView.setTextColor(Color.parseColor("#999999"));
        // setTextSize with a bare number uses sp units.
        mTipsView.setTextSize(14);
        mTipsView.setGravity(Gravity.CENTER);
        addView(mTipsView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showLvNullTips(false, false);
    }

    /**
     * @param loading show the spinner
     * @param isNull  show the empty tip
     */
    public void showLvNullTips(boolean loading, boolean isNull) {
        mProgressBar.setVisibility(loading ? VISIBLE : GONE);
        // Loading wins over empty: calling with (true, true) shows only the spinner.
        mTipsView.setVisibility(isNull && !loading ? VISIBLE : GONE);
        // When both flags are false the view is GONE, so it neither covers nor takes space over
        // the list.
        setVisibility(loading || isNull ? VISIBLE : GONE);
    }

    public void setNullTipsString(String tips) {
        // The tip text can be set at any time, but it shows only once showLvNullTips reports an
        // empty list.
        mTipsView.setText(tips);
    }
}
