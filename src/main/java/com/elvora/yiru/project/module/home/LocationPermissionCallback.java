package com.elvora.yiru.project.module.home;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.elvora.yiru.project.utils.UiUtil;

import java.util.List;

/**
 * Handles the permission result for HomeFragment; location starts only when every requested
 * permission is granted.
 */
class LocationPermissionCallback implements OnPermissionCallback {
    final HomeFragment homeFragment;

    LocationPermissionCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        if (all) {
            homeFragment.startLocation();
        } else {
            UiUtil.showShort(homeFragment.getContext(), "获取部分权限成功，但部分权限未正常授予");
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // never is true for a permanent denial, and only then does the app open the system
        // permission settings.
        if (never) {
            UiUtil.showShort(homeFragment.getContext(), "禁止了所需权限,部分功能可能无法使用");
            // 如果是被永久拒绝就跳转到应用权限系统设置页面
            XXPermissions.startPermissionActivity(homeFragment.getActivity(), permissions);
        } else {
            UiUtil.showShort(homeFragment.getContext(), "禁止了所需权限,部分功能可能无法使用");
        }
    }
}
