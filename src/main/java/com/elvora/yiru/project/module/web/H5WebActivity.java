/*
 * Shows a web page inside an AgentWeb view, with the URL and a title flag passed through start()
 * as extras. initView reads the extras, shows or hides the title bar, sets the status bar colour,
 * builds the AgentWeb into the container and loads the URL. The chrome client copies each received
 * page title into the title bar. The hardware back key and the back button first go back through
 * web history and close the screen only when no history remains. Pause, resume and destroy are
 * forwarded to AgentWeb's web life cycle.
 */
package com.elvora.yiru.project.module.web;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.elvora.yiru.R;
import com.elvora.yiru.project.utils.UiUtil;
import com.qiyou.libbase.base.BaseActivity;
import com.qiyou.libbase.config.ActivityConfig;

public class H5WebActivity extends BaseActivity {

	@BindView(R.id.container) LinearLayout mLinearLayout;
	@BindView(R.id.rl_title) RelativeLayout rlTitle;
	@BindView(R.id.tv_title)
	TextView tvTitle;

	/**
	 * Created in initView; onKeyDown, onPause, onResume and onDestroy call it without a null
	 * check, so initView must have run first.
	 */
	protected AgentWeb mAgentWeb;
	private AlertDialog mAlertDialog;
	private String requestUrl = "";
	private String webLoadUrl;
	/**
	 * Inverted flag: 0 shows the title bar and any other value hides it. It stays 0 when no extras
	 * arrive.
	 */
	private int mHasTitle;

	@Override protected int getLayout() {
		return R.layout.activity_web_h5;
	}


	@Override
	protected void updateActivityConfig(ActivityConfig config) {
		super.updateActivityConfig(config);
		config.setToolbar(false);
	}

	/**
	 * Passes 0, so pages opened this way show the title bar.
	 */
	public static void start(String url){
		start(url,0);
	}
	/**
	 * The bundle keys must match the ones read in resolveIntent.
	 */
	public static void start(String url,int hasTitle){
		Bundle bundle = new Bundle();
		bundle.putString("load_web_url",url);
		bundle.putInt("has_title",hasTitle);
		ActivityUtils.startActivity(bundle,H5WebActivity.class);
	}

	@Override protected void initView() {
		// Must run first, because both the title check below and go(webLoadUrl) depend on the
		// values it reads.
		resolveIntent();
		if (mHasTitle==0){
			rlTitle.setVisibility(View.VISIBLE);
			// Pushes the title bar down by the status bar height so it sits below the status bar.
			BarUtils.addMarginTopEqualStatusBarHeight(rlTitle);
			BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.app_color));
		}else{
			BarUtils.setStatusBarColor(this, ColorUtils.getColor(android.R.color.transparent));
			rlTitle.setVisibility(View.GONE);
		}
		// Used only to log how long the AgentWeb setup and first load call take.
		long initTime = System.currentTimeMillis();
		// Attaches the web view to the container filling it, with a progress indicator, the two
		// clients below, a custom error page, strict security checks, a prompt before other apps
		// are opened and interception of unknown URLs, then loads webLoadUrl.
		mAgentWeb = AgentWeb.with(this)
				.setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
				.useDefaultIndicator()
				.setWebChromeClient(mWebChromeClient)
				.setWebViewClient(mWebViewClient)
				.setMainFrameErrorView(R.layout.agentweb_error_page, -1)
				.setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
				.setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
				.interceptUnkownUrl() //拦截找不到相关页面的Url
				.createAgentWeb()
				.ready()
				.go(webLoadUrl);
		LogUtils.d("init used time:" + (System.currentTimeMillis() - initTime));
	}

	private void resolveIntent() {
		if (getIntent() != null && getIntent().getExtras() != null) {
			webLoadUrl = getIntent().getExtras().getString("load_web_url");
			mHasTitle = getIntent().getExtras().getInt("has_title");
			LogUtils.e("webLoadUrl = " + webLoadUrl);
		}
	}

	/**
	 * The empty body means the inherited onAttachedToWindow is never run for this screen.
	 */
	@Override public void onAttachedToWindow() {
	}


	private WebViewClient mWebViewClient = new WebViewClient() {
		// URL loading keeps the default behaviour; onPageStarted is left empty without calling
		// super.
		@Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) { return super.shouldOverrideUrlLoading(view, request); }
		@Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
		}
	};

	private WebChromeClient mWebChromeClient = new WebChromeClient() {
		@Override public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// The null check covers the case where the binding has already cleared tvTitle; an
			// empty title leaves the previous text in place.
			if(tvTitle != null && ObjectUtils.isNotEmpty(title)) tvTitle.setText(title);
		}
	};

	private void showDialog() {
		// Built once and reused; the negative button only dismisses, while the positive button
		// dismisses and then closes the screen.
		if (mAlertDialog == null) {
			mAlertDialog = new AlertDialog.Builder(this).setMessage("您确定要关闭该页面吗?").setNegativeButton("再逛逛", (dialog, which) -> {
				if (mAlertDialog != null) mAlertDialog.dismiss();
			}).setPositiveButton("确定", (dialog, which) -> {
				if (mAlertDialog != null) mAlertDialog.dismiss();
				finish();
			}).create();
		}
		mAlertDialog.show();
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		// AgentWeb gets the key first, and a true result consumes the event so the activity does
		// not also handle it.
		if (mAgentWeb.handleKeyEvent(keyCode, event)) return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override protected void onPause() {
		// The web view is paused before the activity's own onPause, but destroyed only after
		// super.onDestroy.
		mAgentWeb.getWebLifeCycle().onPause();
		super.onPause();
	}

	@Override protected void onResume() {
		mAgentWeb.getWebLifeCycle().onResume();
		super.onResume();
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		mAgentWeb.getWebLifeCycle().onDestroy();
	}

	private void openBrowser(final String targetUrl) {
		if (TextUtils.isEmpty(targetUrl) || targetUrl.startsWith("file://")) {
			UiUtil.showShort(this, targetUrl + " 该链接无法使用浏览器打开。");
			return;
		}
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri content_url = Uri.parse(targetUrl);
		intent.setData(content_url);
		startActivity(intent);
	}

	private void toCopy(Context context, String text) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// Copies the text as plain text with no label.
		ClipData clip = ClipData.newPlainText(null, text);
		clipboard.setPrimaryClip(clip);
	}

	@Override
	public void onBackPressedSupport() {
		// back() returning false means there is no page to return to, so the screen closes; if
		// mAgentWeb is null, nothing happens.
		if (mAgentWeb!=null && !mAgentWeb.back()) {
			finish();
		}
	}

	@OnClick({
			R.id.iv_back,
	})
	public void onClickViewed(View view) {
		int id = view.getId();
		// iv_back is the only view bound to this handler, and it follows the same back path as the
		// back key.
		if (id == R.id.iv_back) {
			onBackPressedSupport();
		}
	}

}
