// Replacement for libbase's ActivityConfig: the per-screen options BaseActivity reads before building its view.
package com.qiyou.libbase.config;

public class ActivityConfig {

    private boolean toolbar = true;

    public void setToolbar(boolean toolbar) {
        this.toolbar = toolbar;
    }

    public boolean isToolbar() {
        return toolbar;
    }
}
