/*
 * Shows one of several agreement or service pages, chosen by the integer extra "id" from the
 * launching Intent. initView reads the extras and views, then initData configures the WebView and
 * switches on id. Ids 1 to 4 hide the WebView and show a fixed image in the ScrollView, while 5
 * and 6 hide the ScrollView and load a remote page in the WebView. Any other id, including the
 * default 0, leaves the title and both views as the layout sets them. Resume and pause are
 * forwarded to the MobclickAgent analytics agent.
 */
package com.elteren.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elteren.barcarpro.BaseActivity;
import com.elteren.utils.SpUtils;
import com.smartvet.happyrent.R;
import com.umeng.analytics.MobclickAgent;

public class BaseH5Activity extends BaseActivity implements View.OnClickListener {

	private ImageView back, iv_pic;
	private WebView web;
	private TextView tv_title;
	private String proId;
	private ScrollView sc;
	private int id;

	@Override
	public int setViewid() {
		return R.layout.activity_baseh5;
	}

	@Override
	public void initView() {
		// Defaults to 0 when the extra is absent, which matches none of the branches in initData.
		id = getIntent().getIntExtra("id", 0);
		proId = getIntent().getStringExtra("proId");
		web = getView(R.id.web);
		back = getView(R.id.back);
		tv_title = getView(R.id.tv_title);
		back.setOnClickListener(this);
		iv_pic = getView(R.id.iv_pic);
		sc = getView(R.id.sc);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void initData() {
		// Returning false from shouldOverrideUrlLoading lets the WebView itself follow links and
		// redirects instead of handing them to another app.
		web.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				Log.i("tag", "结束");
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				Log.i("tag", "开始");
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				return false;

			}

		});
		WebSettings settings = web.getSettings();
		// JavaScript, script-opened windows and DOM storage are enabled for the remote pages
		// loaded for ids 5 and 6.
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setDomStorageEnabled(true);
		// setMixedContentMode exists only from API 21, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		if (id == 1) {
			tv_title.setText("用户服务协议");
			web.setVisibility(View.GONE);
			sc.setVisibility(View.VISIBLE);
			iv_pic.setImageResource(R.mipmap.zcxy);
		} else if (id == 2) {
			tv_title.setText("乐乐租申请及授权协议");
			web.setVisibility(View.GONE);
			sc.setVisibility(View.VISIBLE);
			iv_pic.setImageResource(R.mipmap.zufang);
		} else if (id == 3) {
			tv_title.setText("乐乐租电器租赁协议书");
			web.setVisibility(View.GONE);
			sc.setVisibility(View.VISIBLE);
			iv_pic.setImageResource(R.mipmap.dianzi);
		} else if (id == 4) {
			tv_title.setText("个人信息使用授权书");
			web.setVisibility(View.GONE);
			sc.setVisibility(View.VISIBLE);
			iv_pic.setImageResource(R.mipmap.grsysqs);
		} else if (id == 5) {
			// Sets a flag through SpUtils.GoToRz as soon as this page is opened, regardless of
			// what the user does on the page.
			SpUtils.GoToRz(BaseH5Activity.this, true);
			tv_title.setText("运营商认证");
			web.setVisibility(View.VISIBLE);
			sc.setVisibility(View.GONE);
			web.loadUrl("https://tianjisandbox.rong360.com/tianjiwapreport/login?data=nD%2BRaNTUBXKJrM1QPpIetIZEyoT6Dpy37yYjxZi2%2F94IHISu9xp%2FXD4JwZFf6Z2Bh1hWe20U7GYMFYERLIHuN4HYAqsSh69L374neXWohcEHHTE7Kg5XdrFCQ3b12xGoX1otfAg%2F3IbVfarF2xCurEOQ3zNHXPfMiwBTkhc%2BdsKyyx9vl3TlhCwpf%2FdXtAEKK1lwJFWXkEjIdyIffcWljPWsEntglNpjsLS6bC70PseT%2Bw60UVpFzIZkD7pAM9x7");
		} else if (id == 6) {
			tv_title.setText("还款");
			web.setVisibility(View.VISIBLE);
			sc.setVisibility(View.GONE);
			web.loadUrl("https://203.0.113.10/jm-app/static/h5/yibaopayfor.html");

		}

	}

	@Override
	public void requestData() {

	}

	@Override
	public void destroyResouce() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
		}
	}
}
