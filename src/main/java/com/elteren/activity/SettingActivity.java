/*
 * Runs the settings screen: onClick dispatches clicks to the update check, image-cache clearing,
 * the agreement page, logout or finish. Update and logout both go through showDialog, whose
 * confirm action either starts UpdateManager's download dialog with path or clears SpUtils and
 * closes the screen. initData shows the stored phone number with its middle digits masked; getCode
 * reads the installed version into name and mycode, and DownApk posts to ConstantUtils.UPDATE and
 * parses the reply into update.
 */
package com.elteren.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elteren.barcarpro.BaseActivity;
import com.elteren.bean.BeanUpdate;
import com.elteren.timeselector.TextUtil;
import com.elteren.utils.ConstantUtils;
import com.elteren.utils.HttpGetOrPost;
import com.elteren.utils.ImageLoaderUtils;
import com.elteren.utils.JsonUtil;
import com.elteren.utils.NetWorkUtils;
import com.elteren.utils.SpUtils;
import com.elteren.utils.UpdateManager;
import com.elteren.view.DialogView;
import com.elteren.view.ShapeLoadingDialog;
import com.google.gson.Gson;
import com.smartvet.happyrent.R;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private TextView title;
    private LinearLayout lin_check, lin_clear, lin_xy;
    private UpdateManager mUpdateManager;
    private ImageView back;
    private Button btn_exit;
    /**
     * Version code and name, filled by getCode from the package manager.
     */
    private int mycode;
    private String name;
    private BeanUpdate update;
    private ShapeLoadingDialog dialog;
    private Gson gson;
    private TextView tv_phoneNum;
    /**
     * Download location handed to UpdateManager when an update is confirmed.
     */
    private String path;
    /**
     * Gate for the update entry; lin_check does nothing while it is false, which is its default.
     */
    private boolean flag;

    @Override
    public int setViewid() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        title = getView(R.id.tv_title);
        back = getView(R.id.back);
        back.setOnClickListener(this);
        btn_exit = getView(R.id.btn_exit);
        lin_xy = getView(R.id.lin_xy);
        lin_check = getView(R.id.lin_check);
        lin_check.setOnClickListener(this);
        lin_clear = getView(R.id.lin_clear);
        lin_clear.setOnClickListener(this);
        lin_xy.setOnClickListener(this);
        btn_exit.setOnClickListener(this);
        tv_phoneNum = getView(R.id.tv_phoneNum);
    }

    @Override
    public void initData() {
        title.setText("系统设置");
        String phone = SpUtils.getPhoneNum(this);
        Log.i("tag", phone);
        if (!TextUtil.isEmpty(phone)) {
            // Keeps the first four characters and everything from index 8: an 11-digit 12345678901
            // shows as 1234****901.
            String masked = phone.substring(0, 4) + "****" + phone.substring(8);
            tv_phoneNum.setText(masked);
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
            case R.id.lin_check:
                if (flag) {
                    // The update prompt appears only on Wi-Fi; other connections get a toast
                    // asking the user to switch.
                    if (NetWorkUtils.isWifiConnected(this)) {
                        showDialog("是否更新到最新版本", true);
                    } else {
                        toast("请切换到wifi状态下进行版本更新");
                    }
                }
                break;
            case R.id.lin_clear:
                // Clears the image loader's cache through ImageLoaderUtils, then confirms with a
                // toast.
                ImageLoaderUtils.clearCache();
                toast("清除缓存完成");
                break;
            case R.id.lin_xy:
                startActivity(new Intent(this, BaseH5Activity.class).putExtra("id", 1));
                break;
            case R.id.btn_exit:
                showDialog("确定退出登录？", false);
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * 取当前版本号
     */
    public void getCode() {
        PackageManager manager = getApplicationContext().getPackageManager();
        try {
            // Flag 0 asks for basic package info; on NameNotFoundException name and mycode keep
            // their previous values.
            PackageInfo info = manager.getPackageInfo(getApplicationContext().getPackageName(), 0);
            name = info.versionName;
            mycode = info.versionCode;
            Log.i("tag", name + "  " + mycode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 确认框：flag 为 true 时更新版本，否则退出登录
     */
    private void showDialog(String mess, final boolean flag) {
        // The flag parameter shadows the field and picks the confirm action; the cancel handler is
        // empty.
        DialogView dialogView = new DialogView(this, mess, new DialogView.setOnClickListener() {
            @Override
            public void setQueRenListener() {
                if (flag) {
                    mUpdateManager = new UpdateManager(SettingActivity.this, path);
                    mUpdateManager.showDownloadDialog();
                } else {
                    // Logout clears what SpUtils stores for this context before closing.
                    SpUtils.clear(SettingActivity.this);
                    finish();
                }
            }

            @Override
            public void setQuXiaoListener() {

            }
        });
        dialogView.create().show();
    }


    private void DownApk() {
        if (dialog == null) {
            dialog = new ShapeLoadingDialog(this);
        }
        if (gson == null) {
            gson = new Gson();
        }
        // Sends the literal body "11" rather than an encoded bean as other requests do.
        HttpGetOrPost.sendPost(this, ConstantUtils.UPDATE, "11", dialog, new HttpGetOrPost.CallBck() {

            @Override
            public void getResponse(String result, boolean isInternet) {
                // Parse failures are only printed, leaving update as it was; nothing happens when
                // isInternet is false.
                if (isInternet) {
                    Log.i("tag", result + "");
                    try {
                        update = JsonUtil.getJsonSource(result, SettingActivity.this, BeanUpdate.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, gson);
    }

}
