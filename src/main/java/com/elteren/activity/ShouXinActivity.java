/*
 * Shows an amount-entry form on the activity_business layout under the title set in initData.
 * Pressing btn checks only that et_money has text, then shows a submitted toast and closes; this
 * class sends the amount nowhere, and back simply finishes.
 */
package com.elteren.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elteren.barcarpro.BaseActivity;
import com.elteren.timeselector.TextUtil;
import com.smartvet.happyrent.R;

public class ShouXinActivity extends BaseActivity implements View.OnClickListener {
    private TextView title;
    private ImageView back;
    private Button btn;
    private EditText et_money;

    @Override
    public int setViewid() {
        return R.layout.activity_business;
    }

    @Override
    public void initView() {
        title = getView(R.id.tv_title);
        back = getView(R.id.back);
        btn = getView(R.id.btn);
        et_money = getView(R.id.et_money);
        btn.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void initData() {
        title.setText("审核结果");
    }

    @Override
    public void requestData() {

    }

    @Override
    public void destroyResouce() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn:
                if (TextUtil.isEmpty(et_money.getText().toString())){
                    toast("请输入借款金额");
                }else {
                    // Any non-empty input, whatever its value, is accepted here.
                    toast("申请已提交，请耐心等待~");
                    finish();
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }
}
