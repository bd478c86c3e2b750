/*
 * Collects a name, phone number, ID number and bank card number, checks them locally, and posts
 * them as one JSON command to the ConstantUtils.X1 endpoint with OkHttp. A tap on btn_up drives
 * bindCard, which validates the fields, builds the BeanGetCode3 envelope and enqueues the request.
 * The OkHttp callback runs on a background thread, so it hands the raw body to the handler in a
 * Message Bundle under the key "str". The handler parses code and message, then either records
 * success with SpUtils.GoBank and closes the screen, or shows the server message.
 */
package com.elteren.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elteren.barcarpro.BaseActivity;
import com.elteren.bean.BeanGetCode3;
import com.elteren.bean.BeanHead;
import com.elteren.bean.BeanPhone;
import com.elteren.utils.ConfigureUtils;
import com.elteren.utils.ConstantUtils;
import com.elteren.utils.SpUtils;
import com.google.gson.Gson;
import com.smartvet.happyrent.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BankActivity extends BaseActivity implements View.OnClickListener {

	private TextView title;
	private ImageView back;
	private TextView et_name, et_phone, et_sf, et_card;
	private Button btn_up;
	/**
	 * Trimmed field values captured by bindCard; phone is assigned through this.phone because
	 * bindCard declares a local BeanPhone with the same name.
	 */
	private String phone, name, sf, card;
	/**
	 * Rebuilt on every bindCard call, so the cookie store inside it lives only as long as that
	 * client.
	 */
	OkHttpClient mOkHttpClient;
	/**
	 * Created during activity construction, so it runs on the main thread, where toast and finish
	 * are allowed. Any body that is not a JSON object with both code and message fields ends up in
	 * the catch branch.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			try {
				JSONObject object = new JSONObject(bundle.getString("str"));
				String code = object.getString("code");
				String mess = object.getString("message");
				// Only code "0" counts as success; any other value shows the server's message
				// text.
				if (code.equals("0")) {
					toast("绑卡成功");
					// Persists the bound flag through SpUtils before the screen closes.
					SpUtils.GoBank(BankActivity.this, true);
					finish();

				} else {
					toast(mess);
				}

			} catch (JSONException e) {
				e.printStackTrace();
				toast("服务器返回异常");
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public int setViewid() {
		return R.layout.actyvity_image;
	}

	@Override
	public void initData() {

	}

	@Override
	public void initView() {
		title = getView(R.id.tv_title);
		et_name = getView(R.id.et_name);
		et_phone = getView(R.id.et_phone);
		et_sf = getView(R.id.et_sf);
		et_card = getView(R.id.et_card);
		back = getView(R.id.back);
		btn_up = getView(R.id.btn_up);
		back.setOnClickListener(this);
		title.setText("绑定银行卡");
		btn_up.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				bindCard();
			}
		});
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

		default:
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * Checks fields in a fixed order and shows only the first problem: empty phone, phone format
	 * per ConfigureUtils.isMobileNo, then empty name, ID number and card. Only when all checks
	 * pass is the request built and sent; ID and card are checked only for emptiness.
	 */
	private void bindCard() {
		name = et_name.getText().toString().trim();
		phone = et_phone.getText().toString().trim();
		sf = et_sf.getText().toString().trim();
		card = et_card.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			toast("请输入手机号");
		} else if (!ConfigureUtils.isMobileNo(phone)) {
			toast("手机号格式输入错误，请重新输入");
		} else if (TextUtils.isEmpty(name)) {
			toast("用户姓名为空");
		} else if (TextUtils.isEmpty(sf)) {
			toast("身份证号为空");
		} else if (TextUtils.isEmpty(card)) {
			toast("银行卡号为空");
		} else {
			BeanGetCode3 beanGetCode = new BeanGetCode3();
			// This local shadows the phone field, which is why the field's value is read as
			// this.phone below.
			BeanPhone phone = new BeanPhone();
			BeanHead head = new BeanHead();
			head.uid = SpUtils.getUserId(BankActivity.this);
			phone.bankCard = card;
			phone.idNumber = sf;
			phone.name = name;
			phone.phone = this.phone;
			beanGetCode.cmd = "tianjiComp.bankFourValidate";
			beanGetCode.data = phone;
			beanGetCode.header = head;
			mOkHttpClient = new OkHttpClient.Builder()
					.cookieJar(new CookieJar() {
						// Keyed by URL, but saveFromResponse also stores each response's cookies
						// under X1, and loadForRequest reads only that key. As a result, the
						// latest response's cookies go with every request of this client.
						private final HashMap<HttpUrl, List<Cookie>> cookieStore = new HashMap<HttpUrl, List<Cookie>>();

						@Override
						public void saveFromResponse(HttpUrl httpUrl,
								List<Cookie> cookies) {
							cookieStore.put(httpUrl, cookies);
							cookieStore.put(
									HttpUrl.parse(ConstantUtils.X1),
									cookies);
							for (Cookie cookie : cookies) {
								System.out.println("cookie Name:"
										+ cookie.name());
								System.out.println("cookie Path:"
										+ cookie.path());
							}

						}

						@Override
						public List<Cookie> loadForRequest(HttpUrl httpUrl) {
							// 获取cookie
							List<Cookie> cookies = cookieStore.get(HttpUrl
									.parse(ConstantUtils.X1));
							if (cookies == null) {
								System.out.println("没加载到cookie");
							}
							// Returns an empty list rather than null when nothing is stored, since
							// OkHttp expects a non-null list.
							return cookies != null ? cookies
									: new ArrayList<Cookie>();
						}
					}).build();

			Gson gson = new Gson();
			String json = gson.toJson(beanGetCode);
			RequestBody formBody = RequestBody.create(
					MediaType.parse("application/json; charset=utf-8"), json);
			final Request request = new Request.Builder()
					.url(ConstantUtils.X1).post(formBody).build();
			Call call = mOkHttpClient.newCall(request);
			// Asynchronous: bindCard returns at once, and a second tap sends a second request.
			call.enqueue(new okhttp3.Callback() {
				@Override
				public void onFailure(Call call, final IOException e) {
					// onFailure runs off the main thread, so the toast is posted back with
					// runOnUiThread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							toast("网络连接失败：" + e.getMessage());
						}
					});
				}

				@Override
				public void onResponse(Call call, final Response response)
						throws IOException {
					Message message = handler.obtainMessage();

					Bundle bundle = new Bundle();

					// Reads the whole body on the OkHttp thread; JSON parsing waits until the
					// handler runs.
					bundle.putString("str", response.body().string());

					message.setData(bundle);

					handler.sendMessage(message);

				}
			});
		}
	}

}
