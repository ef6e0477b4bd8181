/*
 * Adds a loading dialog around a request: onStart shows a new ProgressLoadingDialog on the given
 * activity and onComplete dismisses it, while success and error handling stay with
 * EduHttpCallBack.
 */
package com.elvora.yiru.project.common.httputil;

import android.app.Activity;

import com.qiyou.libbase.utils.ProgressLoadingDialog;

public abstract class EduProgressHttpCallBack<T> extends EduHttpCallBack<T> {

    private ProgressLoadingDialog mProgressDialog;
    private Activity mContext;

    public EduProgressHttpCallBack(Activity mContext) {
        this.mContext = mContext;
    }

    private void showProgress() {
        // Dismisses any dialog still showing so a repeated onStart leaves only one visible dialog.
        hideDialogLoading();
        mProgressDialog = new ProgressLoadingDialog(mContext);
        mProgressDialog.show();
    }

    private void dismissProgress() {
        hideDialogLoading();
    }

    @Override
    public void onStart() {
        showProgress();
    }

    @Override
    public void onComplete() {
        dismissProgress();
    }

    public void hideDialogLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
