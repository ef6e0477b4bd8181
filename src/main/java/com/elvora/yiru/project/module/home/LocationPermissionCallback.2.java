package com.elvora.yiru.project.module.home;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.elvora.yiru.project.utils.UiUtil;

import java.util.List;

/**
 * Handles the location permission request. Location starts only when every requested permission is
 * granted.
 */
class LocationPermissionCallback implements OnPermissionCallback {
    final LocationSearchActivity activity;
    LocationPermissionCallback( LocationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        if(all){
            activity.startLocation();
        }else{
            UiUtil.showShort(activity, "获取部分权限成功，但部分权限未正常授予");
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // A permanent denial opens the app's permission settings page, since the request dialog
        // cannot be shown again.
        if(never){
            UiUtil.showShort(activity, "禁止了所需权限,部分功能可能无法使用");
            XXPermissions.startPermissionActivity(activity, permissions);
        }else{
            UiUtil.showShort(activity, "禁止了所需权限,部分功能可能无法使用");
        }
    }
}
