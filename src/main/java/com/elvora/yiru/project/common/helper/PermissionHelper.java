/*
 * Wraps PermissionUtils so each screen asks for a fixed set of permissions through plain listener
 * callbacks. Every public method names its permissions and funnels into the four-argument request,
 * which registers a FullCallback and starts the system prompt. A grant calls the granted listener;
 * a denial that includes any permanently denied permission shows DialogHelper's app-settings
 * dialog instead of calling the denied listener.
 */
package com.elvora.yiru.project.common.helper;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;

import java.util.List;

public class PermissionHelper {


    /**
     * Asks for the location and storage groups together and, like requestPhone, forwards a cancel
     * listener for the settings dialog.
     */
    public static void requestSpalshPermissions(OnPermissionGrantedListener grantedListener,
                                                OnPermissionDeniedListener deniedListener,
                                                OnAppSettingDialoCancelListener cancelListener) {
        request(grantedListener, deniedListener, cancelListener, "LOCATION", "STORAGE");
    }

    public static void requestCamera(OnPermissionGrantedListener grantedListener, OnPermissionDeniedListener deniedListener) {
        // No cancel listener here: if camera is denied forever, cancelling the settings dialog
        // calls neither listener.
        request(grantedListener, deniedListener, "CAMERA");

    }
    public static void requestPhone(OnPermissionGrantedListener grantedListener, OnPermissionDeniedListener deniedListener,OnAppSettingDialoCancelListener listener) {
        request(grantedListener, deniedListener,listener, "PHONE");

    }
    public static void requestAudio(OnPermissionGrantedListener grantedListener, OnPermissionDeniedListener deniedListener) {
        // Asks for camera as well as microphone, so one callback answers both.
        request(grantedListener, deniedListener, "MICROPHONE","CAMERA");

    }
    /**
     * 请求定位权限
     *
     * @param grantedListener
     * @param deniedListener
     */
    public static void requestLocation(OnPermissionGrantedListener grantedListener, OnPermissionDeniedListener deniedListener) {
        request(grantedListener, deniedListener, "LOCATION");
    }
    public static void requestCallPhone(OnPermissionGrantedListener grantedListener, OnPermissionDeniedListener deniedListener) {
        // Passes a full manifest permission name instead of a group name; PermissionUtils receives
        // it unchanged like the others.
        request(grantedListener, deniedListener, "android.permission.CALL_PHONE");
    }
    public static void requestStorageAndLocation(OnPermissionGrantedListener grantedListener, OnPermissionDeniedListener deniedListener) {
        request(grantedListener, deniedListener, "STORAGE", "LOCATION");
    }
    public static void requestStorageAndCamera(OnPermissionGrantedListener grantedListener, OnPermissionDeniedListener deniedListener) {
        request(grantedListener, deniedListener, "STORAGE", "CAMERA");
    }
    public static void requestStorage(OnPermissionGrantedListener grantedListener, OnPermissionDeniedListener deniedListener) {
        // Asks for the phone group along with storage.
        request(grantedListener, deniedListener, "STORAGE","PHONE");
    }

    /**
     * 申请权限
     *
     * @param permission            权限
     * @param grantedListener       已授权回调
     * @param deniedListener        拒绝授权
     * @param appSettingCaccelLisenter 进入设置页面对话框取消
     */
    private static void request(final OnPermissionGrantedListener grantedListener, final OnPermissionDeniedListener deniedListener, final OnAppSettingDialoCancelListener appSettingCaccelLisenter, String... permission) {
        // The callback is registered before request() starts the prompt; both listeners are
        // dereferenced without null checks, so callers must pass non-null ones.
        PermissionUtils.permission(permission).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                LogUtils.d(permissionsGranted);
                grantedListener.onPermissionGranted();
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                LogUtils.d(permissionsDeniedForever, permissionsDenied);
                // Example: storage granted, location denied forever leads to the settings dialog
                // only, and deniedListener is not called for this request.
                if (!permissionsDeniedForever.isEmpty()) {
                    DialogHelper.showOpenAppSettingDialog(appSettingCaccelLisenter);
                    return;
                }
                // Reached only when every denied permission can still be asked for again.
                deniedListener.onPermissionDenied();
            }
        }).request();
    }

    private static void request(final OnPermissionGrantedListener grantedListener, final OnPermissionDeniedListener deniedListener, String... permission) {
        // Passes null as the cancel listener, which DialogHelper checks before use.
        request(grantedListener, deniedListener, null, permission);
    }


    public interface OnPermissionGrantedListener {
        /**
         * 同意授权
         */
        void onPermissionGranted();
    }

    public interface OnPermissionDeniedListener {
        /**
         * 拒绝授权
         */
        void onPermissionDenied();
    }

    /**
     * Called only from the settings dialog's Cancel button, never for ordinary denials.
     */
    public interface OnAppSettingDialoCancelListener {
        /**
         * 响应设置页对话框中取消按钮的事件
         */
        void onAppSettingCancel();
    }


}
