// Replacement for libbase's FragmentConfig: the per-fragment options BaseFragment reads in onCreate.
package com.qiyou.libbase.config;

public class FragmentConfig {

    private boolean openEventBus;

    public void setOpenEventBus(boolean openEventBus) {
        this.openEventBus = openEventBus;
    }

    public boolean isOpenEventBus() {
        return openEventBus;
    }
}
