/*
 * Drives the sign-up screen: initView wires the phone, password, confirmation, yzm and yqm fields
 * and the clickable views to onClick, which dispatches to sendMess, Register, the agreement page
 * or finish. Both sendMess and Register first call check to copy the trimmed field text into the
 * str_ fields, then run the same ordered validation before posting a Gson JSON body,
 * Base64-encoded, through HttpGetOrPost. A successful code request starts the handler's 60-second
 * countdown on tv_sendCode, and destroyResouce clears that handler so no tick outlives the screen.
 */
package com.elteren.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elteren.barcarpro.BaseActivity;
import com.elteren.bean.BeanRegister;
import com.elteren.bean.BeanSendMess;
import com.elteren.utils.ConfigureUtils;
import com.elteren.utils.ConstantUtils;
import com.elteren.utils.EncryptUtils;
import com.elteren.utils.HttpGetOrPost;
import com.elteren.view.ShapeLoadingDialog;
import com.google.gson.Gson;
import com.smartvet.happyrent.R;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private TextView title;
    private Button btn_register;
    private EditText et_phone, et_pass1, et_pass2, et_yzm, et_yqm;
    private ImageView back;
    /**
     * Snapshots of the trimmed field text, refreshed by check at the start of each click handler;
     * until check runs they hold the previous values.
     */
    private String str_phone, str_pass1, str_pass2, str_yzm, str_yqm;

    private TextView tv_sendCode;
    /**
     * dialog, gson, register and sendMess are created on first use and reused for later attempts,
     * so each request overwrites the same bean objects.
     */
    private ShapeLoadingDialog dialog;
    private Gson gson;
    private BeanRegister register;
    private BeanSendMess sendMess;
    private TextView tv_xy;

    @Override
    public int setViewid() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        title = getView(R.id.tv_title);
        btn_register = getView(R.id.btn_Register);
        et_phone = getView(R.id.et_yhm);
        et_pass1 = getView(R.id.et_pass);
        et_pass2 = getView(R.id.et_pass2);
        et_yzm = getView(R.id.et_yzm);
        et_yqm = getView(R.id.et_yqm);
        back = getView(R.id.back);
        tv_xy = getView(R.id.tv_xy);
        tv_xy.setOnClickListener(this);
        tv_sendCode = getView(R.id.tv_sendCode);
        tv_sendCode.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void initData() {
        title.setText("注册");
    }

    @Override
    public void requestData() {

    }

    @Override
    public void destroyResouce() {
        // A null token matches every pending message, so a countdown tick scheduled one second
        // ahead cannot touch tv_sendCode after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_xy:
                // The agreement page is opened through BaseH5Activity with extra id 1, the same
                // value SettingActivity uses for its agreement entry.
                startActivity(new Intent(this, BaseH5Activity.class).putExtra("id", 1));
                break;
            case R.id.tv_sendCode:
                sendMess();
                break;
            case R.id.btn_Register:
                Register();
                break;
            case R.id.back:
                finish();
                break;
        }
    }


    /**
     * 注册
     */
    private void Register() {
        // Must run first: the checks below read the str_ fields, not the EditTexts.
        check();
        // Checks run in order and only the first failure is reported; the request goes out only
        // when all pass, and the yqm value may be empty.
        if (TextUtils.isEmpty(str_phone)) {
            toast("请输入注册手机号码");
        } else if (!ConfigureUtils.isMobileNo(str_phone)) {
            toast("手机号格式错误，请重新输入");
            et_phone.setText("");
        } else if (TextUtils.isEmpty(str_pass1)) {
            toast("请输入密码");
        } else if (TextUtils.isEmpty(str_pass2)) {
            toast("请输入确认密码");
        } else if (!str_pass1.equals(str_pass2)) {
            toast("两次输入的密码不一致，请重新输入");
            // Both boxes are cleared, not just the confirmation, so the pair has to be typed again
            // together.
            et_pass2.setText("");
            et_pass1.setText("");
        } else if (TextUtils.isEmpty(str_yzm)) {
            toast("验证码不能为空");
        } else {
            if (dialog == null) {
                dialog = new ShapeLoadingDialog(this);
            }
            if (gson == null) {
                gson = new Gson();
            }
            if (register == null) {
                register = new BeanRegister();
            }
            // The bean is refilled on every attempt, so a retry sends the latest text.
            register.passWord = str_pass1;
            register.userName = str_phone;
            register.yqm = str_yqm;
            register.yzm = str_yzm;

            // The body is the bean serialized by Gson and then Base64-encoded; the dialog and gson
            // are handed to HttpGetOrPost along with it.
            HttpGetOrPost.sendPost(this, ConstantUtils.REGISTER, EncryptUtils.getBase64Encode(gson.toJson(register)),
                    dialog, new HttpGetOrPost.CallBck() {
                        @Override
                        public void getResponse(String result, boolean isInternet) {
                            // isInternet true is treated as success: the user is told to log in
                            // and the screen closes; otherwise result is shown as the message.
                            if (isInternet) {
                                toast("注册成功，请登录");
                                finish();
                            } else {
                                toast(result);
                            }
                        }
                    }, gson);

        }


    }

    /**
     * 获取验证码
     */
    private void sendMess() {
        // Same validation as Register without the yzm check, so a code can be requested only once
        // both passwords are filled and match.
        check();
        if (TextUtils.isEmpty(str_phone)) {
            toast("请输入注册手机号码");
        } else if (!ConfigureUtils.isMobileNo(str_phone)) {
            toast("手机号格式错误，请重新输入");
            et_phone.setText("");
        } else if (TextUtils.isEmpty(str_pass1)) {
            toast("请输入密码");
        } else if (TextUtils.isEmpty(str_pass2)) {
            toast("请输入确认密码");
        } else if (!str_pass1.equals(str_pass2)) {
            toast("两次输入的密码不一致，请重新输入");
            et_pass2.setText("");
            et_pass1.setText("");
        } else {
            if (dialog == null) {
                dialog = new ShapeLoadingDialog(this);
            }
            if (gson == null) {
                gson = new Gson();
            }
            if (sendMess == null) {
                sendMess = new BeanSendMess();
            }
            // Only the phone number goes into this request.
            sendMess.phone = str_phone;

            HttpGetOrPost.sendPost(this, ConstantUtils.GETCODE, EncryptUtils.getBase64Encode(gson.toJson(sendMess)),
                    dialog, new HttpGetOrPost.CallBck() {
                        @Override
                        public void getResponse(String result, boolean isInternet) {
                            // Nothing is shown when isInternet is false.
                            if (isInternet) {
                                Log.i("tag", "verification code sent");
                                Toast.makeText(RegisterActivity.this, "验证码已发送，请注意查收", Toast.LENGTH_SHORT).show();
                                // Starts the countdown; handleMessage ignores msg.what, so this 1
                                // and the 0 used for later ticks behave alike.
                                handler.sendEmptyMessage(1);
                                // The phone field becomes unfocusable once a code is sent; nothing
                                // in this class makes it focusable again.
                                et_phone.setFocusable(false);
                            }
                        }
                    }, gson);
        }
    }


    /**
     * 获取验证码倒计时
     */
    private int curIndex = 60;
    /**
     * Ticks once per second while curIndex is positive: the first message shows "(60s)" and leaves
     * 59; after "(1s)" curIndex is 0, so the next tick, about 60 s after the first, re-enables
     * tv_sendCode, restores its label and resets curIndex to 60 for another request.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (curIndex > 0) {
                tv_sendCode.setEnabled(false);
                tv_sendCode.setText("(" + curIndex + "s)");
                curIndex--;

                //发送倒计时的handler消息
                handler.sendEmptyMessageDelayed(0, 1000);
            } else {
                tv_sendCode.setEnabled(true);
                tv_sendCode.setText("获取验证码");
                curIndex = 60;
            }
        }
    };


    /**
     * 获取文本框上值
     */
    private void check() {
        // Trimming means a field holding only spaces counts as empty in the checks.
        str_phone = et_phone.getText().toString().trim();
        str_pass1 = et_pass1.getText().toString().trim();
        str_pass2 = et_pass2.getText().toString().trim();
        str_yzm = et_yzm.getText().toString().trim();
        str_yqm = et_yqm.getText().toString().trim();
    }

}
