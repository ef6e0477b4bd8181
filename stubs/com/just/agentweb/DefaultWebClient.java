// Stand-in for AgentWeb's DefaultWebClient: runs the app's WebViewClient, shows the error view on a main-frame error
// and hands non-web links to other apps as OpenOtherPageWays says.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class DefaultWebClient extends android.webkit.WebViewClient {

    public enum OpenOtherPageWays { DERECT, ASK, DISALLOW }

    private final Activity activity;
    private final android.webkit.WebViewClient delegate;
    private final OpenOtherPageWays ways;
    private final boolean interceptUnknownUrl;
    private final AgentWeb agentWeb;

    DefaultWebClient(Activity activity, android.webkit.WebViewClient delegate, OpenOtherPageWays ways,
                     boolean interceptUnknownUrl, AgentWeb agentWeb) {
        this.activity = activity;
        this.delegate = delegate != null ? delegate : new android.webkit.WebViewClient();
        this.ways = ways;
        this.interceptUnknownUrl = interceptUnknownUrl;
        this.agentWeb = agentWeb;
    }

    /**
     * Only the WebResourceRequest overload is overridden, and the system calls it only from API
     * 24. On older systems, links to other apps are therefore never handed out, while AgentWeb's
     * client also handles the URL-string overload.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (delegate.shouldOverrideUrlLoading(view, request)) return true;
        Uri uri = request.getUrl();
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        switch (scheme) {
            case "http": case "https": case "file": case "about": case "data": case "javascript":
                return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) return interceptUnknownUrl;
        if (ways == OpenOtherPageWays.DISALLOW) return true;
        if (ways == OpenOtherPageWays.DERECT) {
            open(intent);
        } else {
            new AlertDialog.Builder(activity).setMessage("即将离开当前页面，打开其他应用，是否继续？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("打开", (d, w) -> open(intent))
                    .show();
        }
        return true;
    }

    private void open(Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        agentWeb.showError(false);
        delegate.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        delegate.onPageFinished(view, url);
    }

    /**
     * The system calls this overload only from API 23, so on older systems the error view never
     * shows. AgentWeb's client also overrides the older onReceivedError with an error code and
     * URL.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) agentWeb.showError(true);
        delegate.onReceivedError(view, request, error);
    }
}
