/*
 * Presents an identity verification screen with two entry rows. One row opens SmActivity; the
 * other asks for agreement confirmation in a DialogView4 before opening BaseH5Activity. The
 * dialog's confirm path passes id 5 and its agreement link passes id 4, which BaseH5Activity maps
 * to the authentication web page and the authorization image. onResume rereads SpUtils.getRzState
 * each time the screen returns, so the status label reflects a flag set while another screen was
 * in front.
 */
package com.elteren.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elteren.barcarpro.BaseActivity;
import com.elteren.bean.BeanBill;
import com.elteren.bean.BeanMsg;
import com.elteren.utils.SpUtils;
import com.elteren.view.DialogView4;
import com.elteren.view.ShapeLoadingDialog;
import com.google.gson.Gson;
import com.smartvet.happyrent.R;
import com.umeng.analytics.MobclickAgent;

public class BillDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView title, tv_carType, tv_pzje, tv_yqts, tv_yhbx, tv_yys;
    private ImageView back;
    private ShapeLoadingDialog dialog;
    private Gson gson;
    private BeanMsg rbid;
    private BeanBill bill;
    private LinearLayout lin_phone, lin_sm;

    @Override
    public int setViewid() {
        return R.layout.activity_billdetail;
    }

    @Override
    public void initView() {
        title = getView(R.id.tv_title);
        back = getView(R.id.back);
        tv_carType = getView(R.id.tv_carType);
        tv_pzje = getView(R.id.tv_pzje);
        tv_yqts = getView(R.id.tv_yqts);
        tv_yhbx = getView(R.id.tv_yhbx);
        lin_sm = getView(R.id.lin_sm);
        lin_phone = getView(R.id.lin_phone);
        lin_phone.setOnClickListener(this);
        lin_sm.setOnClickListener(this);
        back.setOnClickListener(this);
        tv_yys = getView(R.id.tv_yys);
    }

    @Override
    public void initData() {
        rbid = (BeanMsg) getIntent().getSerializableExtra("rbid");
        title.setText("身份认证");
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
            case R.id.lin_sm:
                startActivity(SmActivity.class);
                break;
            case R.id.lin_phone:
                showDialog("授权协议确认");
                break;
            case R.id.back:
                finish();
                break;
        }
    }


    /**
     * A new dialog is built on each tap. The cancel handler is empty, so any dismissal is left to
     * DialogView4 itself.
     */
    private void showDialog(String mess) {
        DialogView4 dialogView = new DialogView4(BillDetailActivity.this, mess,
                new DialogView4.setOnClickListener() {

                    @Override
                    public void setQuXiaoListener() {

                    }

                    @Override
                    public void setQueRenListener() {
                        Intent intent = new Intent(BillDetailActivity.this,
                                BaseH5Activity.class);
                        // Id 5 makes BaseH5Activity set its SpUtils flag and load the operator
                        // authentication page.
                        intent.putExtra("id", 5);
                        startActivity(intent);

                    }

                    @Override
                    public void showXy() {
                        Intent intent = new Intent(BillDetailActivity.this,
                                BaseH5Activity.class);
                        // Id 4 makes BaseH5Activity show the personal information authorization
                        // image.
                        intent.putExtra("id", 4);
                        startActivity(intent);

                    }
                });
        dialogView.create().show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done in onResume rather than initData, so returning from BaseH5Activity refreshes the
        // label.
        if (SpUtils.getRzState(this)) {
            tv_yys.setText("已完善");
        } else {
            tv_yys.setText("未完善");
        }

        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

}
