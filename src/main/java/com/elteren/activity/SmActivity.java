/*
 * Shows a screen titled "实名认证" using the position layout, with a back button and a submit button.
 * Submitting sends nothing: it only shows a toast saying the form was submitted and is under
 * review, then closes the screen.
 */
package com.elteren.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elteren.barcarpro.BaseActivity;
import com.smartvet.happyrent.R;

public class SmActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_title;
    private ImageView back;
    private Button btn_up;

    @Override
    public int setViewid() {
        return R.layout.activity_position;
    }

    @Override
    public void initView() {
        tv_title = getView(R.id.tv_title);
        back = getView(R.id.back);
        btn_up = getView(R.id.btn_up);
        back.setOnClickListener(this);
        btn_up.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tv_title.setText("实名认证");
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
            // Submit and back both finish the activity; submit also shows the review toast first.
            case R.id.btn_up:
                toast("提交成功，审核中。。。");
                finish();
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
}
