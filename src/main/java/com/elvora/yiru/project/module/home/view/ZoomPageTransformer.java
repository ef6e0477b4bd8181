package com.elvora.yiru.project.module.home.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks pages toward 0.96 and fades them toward MIN_ALPHA as they move off center.
 */
public class ZoomPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.96f;
    private static final float MAX_SCALE = 1f;
    private float MIN_ALPHA = 1f;
    public ZoomPageTransformer() {
    }
    /**
     * alpha is used for pages one or more positions away. The default of 1 means no fading.
     */
    public ZoomPageTransformer(float alpha) {
        this.MIN_ALPHA = alpha;
    }
    @Override
    public void transformPage(View view, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
            // Pages outside [-1,1) are pinned at the end values, so the in-range formulas meet
            // them at ±1 with no jump.
            view.setAlpha(MIN_ALPHA);
        } else if (position < 1) { // [-1,1)
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = (MAX_SCALE - Math.abs(position)) * (MAX_SCALE - MIN_SCALE) + MIN_SCALE;
            // 卡片交换
            if (position > 0) {
                // The translation is scaleFactor pixels, toward the center.
                view.setTranslationX(-scaleFactor);
            } else if (position < 0) {
                view.setTranslationX(scaleFactor);
            }
            // Worked values: position 0 gives 1.0, ±0.5 gives 0.98, and ±1 gives 0.96.
            view.setScaleY(scaleFactor);
            view.setScaleX(scaleFactor);
            // Fade the page relative to its size and reset it to it starting alpha
            view.setAlpha(MIN_ALPHA + (MAX_SCALE - MIN_ALPHA) * (MAX_SCALE - Math.abs(position)));
        } else { // [1,+Infinity]
            // This page is way off-screen to the right.
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
            view.setAlpha(MIN_ALPHA);
        }
    }
}
