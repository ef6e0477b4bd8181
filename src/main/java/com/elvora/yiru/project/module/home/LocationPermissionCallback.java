/*
 * Exactly one of the two targets is set by each constructor, and the other stays null. getContext
 * and getActivity choose whichever is present, so the toasts and the settings page work for either
 * caller.
 */
package com.elvora.yiru.project.module.home;

import android.app.Activity;
import android.content.Context;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.elvora.yiru.project.utils.UiUtil;

import java.util.List;

/**
 * Handles the location permission result for HomeFragment or LocationSearchActivity; location
 * starts only when every requested permission is granted.
 */
class LocationPermissionCallback implements OnPermissionCallback {
    /**
     * Null when built for LocationSearchActivity; this null check drives every branch below.
     */
    final HomeFragment homeFragment;
    final LocationSearchActivity activity;

    LocationPermissionCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
        this.activity = null;
    }

    LocationPermissionCallback( LocationSearchActivity activity) {
        this.homeFragment = null;
        this.activity = activity;
    }

    private Context getContext() {
        return homeFragment != null ? homeFragment.getContext() : activity;
    }

    private Activity getActivity() {
        return homeFragment != null ? homeFragment.getActivity() : activity;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        // A partial grant shows a notice and does not start location.
        if (all) {
            if (homeFragment != null)
                homeFragment.startLocation();
            else
                activity.startLocation();
        } else {
            UiUtil.showShort(getContext(), "获取部分权限成功，但部分权限未正常授予");
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // Both branches show the same message; only a permanent denial also opens the system
        // settings page for the listed permissions.
        if (never) {
            UiUtil.showShort(getContext(), "禁止了所需权限,部分功能可能无法使用");
            // 如果是被永久拒绝就跳转到应用权限系统设置页面
            XXPermissions.startPermissionActivity(getActivity(), permissions);
        } else {
            UiUtil.showShort(getContext(), "禁止了所需权限,部分功能可能无法使用");
        }
    }
}
