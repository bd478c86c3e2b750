/*
 * Feedback screen: the user types text, a counter under the field tracks its length, and the
 * submit button shows a confirmation toast and closes the screen. The back arrow goes through the
 * activity's own onClick, while the submit button gets its own listener in initData.
 */
package com.elteren.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elteren.barcarpro.BaseActivity;
import com.smartvet.happyrent.R;

public class DistributorActivity extends BaseActivity implements View.OnClickListener{
    private TextView title;
    private ImageView back;
    private EditText et_text;
    private Button btn_call;
    private TextView tv_num;
    @Override
    public int setViewid() {
        return R.layout.activity_distributor;
    }

    @Override
    public void initView() {
        title = getView(R.id.tv_title);
        back = getView(R.id.back);
        et_text = getView(R.id.et_text);
        btn_call = getView(R.id.btn_call);
        tv_num = getView(R.id.tv_num);

        back.setOnClickListener(this);

        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, with s holding the whole current text, so the counter shows
                // the total length; for example, 12 characters give "12/150". The 150 is fixed
                // display text, and nothing here limits input to it.
                tv_num.setText(s.length() + "/150");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        title.setText("意见反馈");
        btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toast("您的宝贵意见提交成功");
                finish();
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
        // Only the back arrow is registered with this listener, so any other id falls through.
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
        }
    }
}
