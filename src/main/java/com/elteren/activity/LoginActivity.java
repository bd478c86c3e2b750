/*
 * Drives a login screen that signs a user in with a phone number and an SMS code. getCode and
 * Login each validate the phone field, fill a command object with a cmd string, the phone and (for
 * login) the code, serialise it with Gson and POST it as JSON to ConstantUtils.X1 through a newly
 * built OkHttpClient. Both network callbacks pass the raw body to handler on the main thread,
 * tagged 1 for the code request and 2 for login. On a code success, handler starts the resend
 * countdown that handler2 runs; on a login success it stores the returned user data through
 * SpUtils and closes. The Set-Cookie header from the code response is kept in cookie and sent
 * again with the login request.
 */
package com.elteren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elteren.barcarpro.BaseActivity;
import com.elteren.bean.BeanGetCode2;
import com.elteren.bean.BeanHead;
import com.elteren.bean.BeanInfo;
import com.elteren.bean.BeanLogin;
import com.elteren.bean.BeanUserInfo;
import com.elteren.utils.ConfigureUtils;
import com.elteren.utils.ConstantUtils;
import com.elteren.utils.SpUtils;
import com.elteren.view.ShapeLoadingDialog;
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

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private Button btn_login;
    private TextView title;
    private TextView tv_login_code;
    private TextView tv_xy;
    private EditText et_account;
    private EditText et_login_code;


    private boolean isFirst;
    private BeanUserInfo userInfo;
    private BeanLogin login;
    private boolean flag = true;
    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;


    @Override
    public int setViewid() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        title = getView(R.id.tv_title);
        back = getView(R.id.back);
        back.setOnClickListener(this);
        btn_login = getView(R.id.btn_login);
        et_account = getView(R.id.et_phoneNum);
        btn_login.setOnClickListener(this);
        tv_login_code = getView(R.id.tv_login_code);
        tv_login_code.setOnClickListener(this);
        tv_xy = getView(R.id.tv_xy);
        tv_xy.setOnClickListener(this);
        et_login_code = getView(R.id.et_login_code);
    }

    @Override
    public void initData() {
        title.setText("登录");
        // Reads the boolean "flag" extra, which is false when the launching intent omits it.
        isFirst = getIntent().getBooleanExtra("flag", false);
        // Prefills the phone field with the account that SpUtils saved after the last successful
        // login, so a returning user only has to request a new code.
        str_account = SpUtils.getAccount(this);
        if (!TextUtils.isEmpty(str_account)) {
            et_account.setText(str_account);
        }
    }


    @Override
    public void requestData() {

    }

    @Override
    public void destroyResouce() {
        // Drops pending countdown ticks so handler2 stops updating tv_login_code once the screen
        // is torn down.
        handler2.removeCallbacksAndMessages(null);
    }







    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_xy:
                Intent intent = new Intent(this, BaseH5Activity.class);
                intent.putExtra("id", 1);
                startActivity(intent);
                break;
            case R.id.tv_login_code:
                getCode();
                break;
            case R.id.btn_login:
                Login();
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    // Strips backslashes and the first and last character (surrounding quotes).
    public static String getJson(String string) {
        // Example: the text "{\"a\":1}" wrapped in quotes loses its backslashes, then its first
        // and last characters, giving {"a":1}. Input shorter than two characters after removal
        // makes the array size negative and throws NegativeArraySizeException.
        char[] charList = string.replace("\\", "").toCharArray();
        char[] out = new char[charList.length - 2];

        for (int i = 1; i < charList.length - 1; i++) {
            out[i - 1] = charList[i];
        }

        return new String(out);

    }

    /**
     * OkHttp calls onFailure on its worker thread, so the toast is posted to the UI thread.
     */
    private void showFailure(final IOException e) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast("网络连接失败：" + e.getMessage());
            }
        });
    }

    /**
     * Holds the number read when the user submits; the login success branch saves this value, so
     * it must still hold the submitted number when the response arrives.
     */
    private String str_account;
    private String str_pass;
    OkHttpClient mOkHttpClient;





    private Gson gson;
    /**
     * Raw Set-Cookie value from the latest code response, written on OkHttp's callback thread;
     * headers().get yields a single value even when several Set-Cookie headers arrive.
     */
    String cookie;
    private ShapeLoadingDialog dialog;
    /**
     * Seconds left on the resend countdown; handler2 decrements it to 0 and then restores 60.
     */
    private int curIndex1 = 60;

    /**
     * Asks the server to send an SMS code to the entered number; the reply is routed to handler
     * with id 1.
     */
    private void getCode() {

        str_account = et_account.getText().toString().trim();
        if (TextUtils.isEmpty(str_account)) {
            toast("请输入手机号");
            return;
        }
        // An invalid number clears the field, so the user has to retype it from scratch.
        if (!ConfigureUtils.isMobileNo(str_account)){
            toast("手机号格式输入错误，请重新输入");
            et_account.setText("");
            return;
        }

        if (dialog == null) {

            dialog = new ShapeLoadingDialog(this);

        }
        if (gson == null) {
            gson = new Gson();
        }
        BeanGetCode2 code2 = new BeanGetCode2();

        BeanInfo data = new BeanInfo();
        BeanHead head = new BeanHead();


        data.phone = str_account;


        code2.cmd = "smsLoginComp.send";
        code2.data = data;
        code2.header = head;

        // Each call builds a new client whose cookie jar starts empty. Saved cookies are also
        // filed under the X1 URL, and loadForRequest always reads that entry, whatever URL is
        // requested.
        mOkHttpClient = new OkHttpClient.Builder()
                .cookieJar(new CookieJar() {
                    private final HashMap<HttpUrl, List<Cookie>> cookieStore = new HashMap<>();

                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        cookieStore.put(url, cookies);
                        cookieStore.put(HttpUrl.parse(ConstantUtils.X1), cookies);
                        for (Cookie cookie : cookies) {
                            System.out.println("cookie Name:" + cookie.name());
                            System.out.println("cookie Path:" + cookie.path());
                        }

                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> cookies = cookieStore.get(HttpUrl.parse(ConstantUtils.X1));
                        if (cookies == null) {
                            System.out.println("没加载到cookie");
                        }
                        // Returns an empty list rather than null, because OkHttp expects a
                        // non-null list from loadForRequest.
                        return cookies != null ? cookies : new ArrayList<Cookie>();
                    }
                })
                .build();

        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        RequestBody body = RequestBody.create(JSON, new Gson().toJson(code2));
        Request request = new Request.Builder()
                .url(ConstantUtils.X1)
                .post(body)
                .build();

        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                showFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Captured before the body is read so that a later Login call can send it back.
                cookie = response.headers().get("Set-Cookie");
                Message ms = handler.obtainMessage();
                Bundle bundle = new Bundle();
                // body().string() reads the whole body on the worker thread, whatever the HTTP
                // status; the text goes under "str" and the request kind under "id" so that
                // handler can route it.
                bundle.putString("str", response.body().string());
                bundle.putInt("id", 1);
                ms.setData(bundle);
                handler.sendMessage(ms);
            }
        });


    }


    /**
     * Submits the phone number and the typed code; the reply is routed to handler with id 2.
     */
    private void Login() {
        str_account = et_account.getText().toString().trim();
        str_pass = et_login_code.getText().toString().trim();

        if (TextUtils.isEmpty(str_account)) {
            toast("请输入手机号");
            return;
        }

        if (!ConfigureUtils.isMobileNo(str_account)){
            toast("手机号格式输入错误，请重新输入");
            et_account.setText("");
            return;
        }

        // The code is only checked for emptiness; its length and format are left to the server.
        if (TextUtils.isEmpty(str_pass)) {
            toast("验证码为空");

            return;
        }

        if (dialog == null) {

            dialog = new ShapeLoadingDialog(this);

        }
        if (gson == null) {
            gson = new Gson();
        }
        BeanGetCode2 code2 = new BeanGetCode2();

        BeanInfo data = new BeanInfo();
        BeanHead head = new BeanHead();


        data.code = str_pass;
        data.phone = str_account;

        code2.cmd = "smsLoginComp.login";
        code2.data = data;
        code2.header = head;
        // Logs the full request JSON, including phone and code, under the tag "tag".
        Log.i("tag", gson.toJson(code2));


        mOkHttpClient = new OkHttpClient.Builder()
                .cookieJar(new CookieJar() {
                    private final HashMap<HttpUrl, List<Cookie>> cookieStore = new HashMap<>();

                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        cookieStore.put(url, cookies);
                        cookieStore.put(HttpUrl.parse(ConstantUtils.X1), cookies);
                        for (Cookie cookie : cookies) {
                            System.out.println("cookie Name:" + cookie.name());
                            System.out.println("cookie Path:" + cookie.path());
                        }

                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> cookies = cookieStore.get(HttpUrl.parse(ConstantUtils.X1));
                        if (cookies == null) {
                            System.out.println("没加载到cookie");
                        }
                        return cookies != null ? cookies : new ArrayList<Cookie>();
                    }
                })
                .build();

        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        RequestBody body = RequestBody.create(JSON, new Gson().toJson(code2));
        Request.Builder builder = new Request.Builder()
                .url(ConstantUtils.X1);
        // The session cookie exists only once a code has been requested in this session
        if (cookie != null) {
            builder.header("Cookie", cookie);
        }
        Request request = builder
                .post(body)
                .build();

        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                showFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message ms = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("str", response.body().string());
                bundle.putInt("id", 2);
                ms.setData(bundle);
                handler.sendMessage(ms);
            }
        });
    }


    /**
     * Runs the resend countdown, one message per second. Starting from 60, it shows "(60s)" down
     * to "(1s)" across 60 ticks, and the 61st message re-enables the button and resets the count.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (curIndex1 > 0) {
                tv_login_code.setEnabled(false);
                tv_login_code.setText("(" + curIndex1 + "s)");
                curIndex1--;
                // Self-rescheduling keeps the chain going until curIndex1 reaches 0.
                handler2.sendEmptyMessageDelayed(0, 1000);
            } else {
                tv_login_code.setEnabled(true);
                tv_login_code.setText("获取验证码");
                curIndex1 = 60;
            }

        }
    };

    /**
     * Parses replies shaped as JSON with string fields "code" and "message"; a code of "0" means
     * success for both request kinds.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            int id = bundle.getInt("id");
            try {
                JSONObject obj = new JSONObject(bundle.getString("str"));
                String code = obj.getString("code");
                String mess = obj.getString("message");

                if (id == 1) {
                    if (code.equals("0")) {
                        toast(mess);
                        // Clears any queued ticks before starting, so only one countdown chain
                        // runs at a time.
                        handler2.removeCallbacksAndMessages(null);
                        handler2.sendEmptyMessage(1);
                    } else {

                        toast(mess);
                    }

                } else if (id == 2) {
                    if (code.equals("0")) {
                        toast("登录成功");

                        // o_ret carries JSON as text inside a string field, so it is parsed a
                        // second time to reach userId, nickName and token.
                        String info = obj.getString("o_ret");
                        JSONObject obj2 = new JSONObject(info);
                        String uid = obj2.getString("userId");
                        String nickName = obj2.getString("nickName");
                        String token = obj2.getString("token");
                        Log.i("tag",uid+" "+nickName);
                        SpUtils.saveName(LoginActivity.this, nickName);
                        SpUtils.saveUid(LoginActivity.this, uid);
                        SpUtils.saveToken(LoginActivity.this, token);
                        // Saves the number as it was read at submit time, which initData uses to
                        // prefill the field later.
                        SpUtils.saveAccount(LoginActivity.this, str_account);





                        finish();
                    } else {
                        toast(mess);

                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
                toast("服务器返回异常");
            }

            super.handleMessage(msg);
        }
    };


}
