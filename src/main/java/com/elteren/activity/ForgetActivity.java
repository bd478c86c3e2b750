/*
 * Password-reset screen that asks the server for an SMS code and then submits a new password. Both
 * actions first copy and trim the four inputs in check() and run the same phone and password
 * checks. They then post a Gson JSON body, passed through EncryptUtils.getBase64Encode, via
 * HttpGetOrPost with a shared loading dialog. A successful code request starts a 60-second
 * countdown driven by the handler, which destroyResouce stops; a successful reset closes the
 * screen.
 */
package com.elteren.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elteren.barcarpro.BaseActivity;
import com.elteren.bean.BeanForget;
import com.elteren.bean.BeanSendMess;
import com.elteren.utils.ConfigureUtils;
import com.elteren.utils.ConstantUtils;
import com.elteren.utils.EncryptUtils;
import com.elteren.utils.HttpGetOrPost;
import com.elteren.view.ShapeLoadingDialog;
import com.google.gson.Gson;
import com.smartvet.happyrent.R;

public class ForgetActivity extends BaseActivity implements View.OnClickListener{
    private Button btn_Update;
    private TextView title;
    private ImageView back;
    private EditText et_phone;
    private EditText et_pass1;
    private EditText et_pass2;
    private EditText et_yzm;
    private TextView tv_sendCode;
    private String str_phone;
    private String str_pass1;
    private String str_pass2;
    private String str_yzm;

    /**
     * The dialog, Gson and request beans are created lazily on first use and then reused, so later
     * requests overwrite the same bean's fields.
     */
    private ShapeLoadingDialog dialog;
    private Gson gson;
    //发送验证码
    private BeanSendMess sendMess;
    //忘记密码
    private BeanForget forget;

    /**
     * Seconds left in the resend countdown; it holds 60 when idle.
     */
    private int curIndex = 60;
    /**
     * Each message advances the countdown once. While curIndex is above zero, it disables the send
     * label, shows e.g. "(60s)", decrements and reposts itself after 1000 ms. At zero it
     * re-enables the label and resets to 60, so a full run shows 60 down to 1 over about a minute.
     * The message's what value is ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(curIndex>0){
                tv_sendCode.setEnabled(false);
                tv_sendCode.setText("("+curIndex+"s"+")");
                curIndex--;
                handler.sendEmptyMessageDelayed(0,1000);
            }else{
                tv_sendCode.setEnabled(true);
                tv_sendCode.setText("获取验证码");
                curIndex=60;
            }
        }
    };

    @Override
    public int setViewid() {
        return R.layout.activity_forget;
    }

    @Override
    public void initView() {
        btn_Update = getView(R.id.btn_Update);
        title = getView(R.id.tv_title);
        back = getView(R.id.back);
        et_phone = getView(R.id.et_yhm);
        et_pass1 = getView(R.id.et_pass);
        et_pass2 = getView(R.id.et_pass2);
        et_yzm = getView(R.id.et_yzm);
        tv_sendCode = getView(R.id.tv_sendCode);

        tv_sendCode.setOnClickListener(this);
        btn_Update.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void initData() {
        title.setText("忘记密码");
    }

    @Override
    public void requestData() {

    }

    @Override
    public void destroyResouce() {
        // Drops pending ticks so the self-reposting countdown stops when the screen is torn down.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_sendCode:
                sendMess();
                break;
            case R.id.btn_Update:
                UpdatePass();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendMess(){
        // Requesting a code also requires both password fields to be filled and matching, checked
        // in the same order as UpdatePass, before any request is sent.
        check();
        if(TextUtils.isEmpty(str_phone)){
            toast("请输入注册手机号码");
        }else if(!ConfigureUtils.isMobileNo(str_phone)){
            toast("手机号格式错误，请重新输入");
            et_phone.setText("");
        }else if(TextUtils.isEmpty(str_pass1)){
            toast("请输入密码");
        }else if(TextUtils.isEmpty(str_pass2)){
            toast("请输入确认密码");
        }else if(!str_pass1.equals(str_pass2)){
            toast("两次输入的密码不一致，请重新输入");
            et_pass2.setText("");
            et_pass1.setText("");
        }else{
            if(dialog == null){
                dialog = new ShapeLoadingDialog(ForgetActivity.this);
            }
            if(gson == null){
                gson = new Gson();
            }
            if(sendMess == null){
                sendMess = new BeanSendMess();
            }
            sendMess.phone = str_phone;
            sendMess.isRegist = "2"; //2为修改密码
            HttpGetOrPost.sendPost(ForgetActivity.this, ConstantUtils.GETCODE, EncryptUtils.getBase64Encode(gson.toJson(sendMess)), dialog, new HttpGetOrPost.CallBck() {
                @Override
                public void getResponse(String response, boolean flag) {
                    if(flag){
                        Toast.makeText(ForgetActivity.this,"验证码已发送，请注意查收",Toast.LENGTH_SHORT).show();
                        // The countdown starts only after a successful send. While it runs the
                        // label is disabled, so taps on it no longer reach onClick. A failed send
                        // shows nothing here.
                        handler.sendEmptyMessage(1);
                    }
                }
            },gson);
        }
    }

    private void check(){
        // Trimming makes whitespace-only input count as empty, and spaces at either end of a
        // password are dropped before comparison and sending.
        str_phone = et_phone.getText().toString().trim();
        str_pass1 = et_pass1.getText().toString().trim();
        str_pass2 = et_pass2.getText().toString().trim();
        str_yzm = et_yzm.getText().toString().trim();
    }

    /**
     * 忘记密码
     */
    private void UpdatePass(){
        check();
        if(TextUtils.isEmpty(str_phone)){
            toast("请输入注册手机号码");
        }else if(!ConfigureUtils.isMobileNo(str_phone)){
            toast("手机号格式错误，请重新输入");
            et_phone.setText("");
        }else if(TextUtils.isEmpty(str_pass1)){
            toast("请输入密码");
        }else if(TextUtils.isEmpty(str_pass2)){
            toast("请输入确认密码");
        }else if(!str_pass1.equals(str_pass2)){
            toast("两次输入的密码不一致，请重新输入");
            et_pass2.setText("");
            et_pass1.setText("");
        }else if(TextUtils.isEmpty(str_yzm)){
            toast("请输入验证码");
        }else{
            if(forget == null){
                forget = new BeanForget();
            }
            if(dialog == null){
                dialog = new ShapeLoadingDialog(ForgetActivity.this);
            }
            if(gson == null){
                gson = new Gson();
            }

            // The phone number is sent as the user name.
            forget.userName = str_phone;
            forget.passWord = str_pass1;
            forget.yzm = str_yzm;

            HttpGetOrPost.sendPost(ForgetActivity.this, ConstantUtils.FORGET_PASS, EncryptUtils.getBase64Encode(gson.toJson(forget)), dialog, new HttpGetOrPost.CallBck() {
                @Override
                public void getResponse(String response, boolean flag) {
                    if(flag){
                        toast("修改成功，请登录");
                        finish();
                    }else{
                        // On failure the raw response text is shown; the empty-string prefix turns
                        // a null response into "null".
                        toast(""+response);
                    }
                }
            },gson);
        }
    }
}
