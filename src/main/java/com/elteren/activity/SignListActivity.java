/*
 * Shows the current user's pending sign-up records in a pull-to-refresh list and lets the user
 * accept or refuse each one. requestData posts the user id to the business-list endpoint and
 * appends the parsed rows to datas, which the adapter reads directly. The adapter's callback
 * stores the tapped row in beanData, then opens either the refusal dialog or the detail dialog
 * with the car data. Confirming a dialog sends the refusal or sign request for that same beanData.
 * A "sign" message on EventBus clears and reloads the whole list.
 */
package com.elteren.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elteren.adapter.SignListAdapter;
import com.elteren.barcarpro.BaseActivity;
import com.elteren.bean.AnyEventType;
import com.elteren.bean.BeanBusinessData;
import com.elteren.bean.BeanCollection;
import com.elteren.bean.BeanNoSign;
import com.elteren.bean.BeanSign;
import com.elteren.utils.ConstantUtils;
import com.elteren.utils.EncryptUtils;
import com.elteren.utils.HttpGetOrPost;
import com.elteren.utils.JsonUtil;
import com.elteren.utils.SpUtils;
import com.elteren.view.ShapeLoadingDialog;
import com.google.gson.Gson;
import com.smartvet.happyrent.R;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import widget.XListView;

public class SignListActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    private TextView title;
    private Gson gson;
    private XListView listView;
    private ShapeLoadingDialog loadingDialog;
    private BeanCollection collection;
    private ArrayList<BeanBusinessData> list;
    private SignListAdapter adapter;
    /**
     * Page counter: reset to 1 by the "sign" event and raised by load-more.
     */
    private int index = 1;
    private Dialog dialog, dialog2;
    /**
     * Backing list shared with the adapter; every successful response is appended here, so callers
     * must clear it first to avoid duplicate rows.
     */
    private ArrayList<BeanBusinessData> datas = new ArrayList<>();
    private BeanSign sign;
    private BeanNoSign noSign;
    /**
     * Row chosen in the adapter callback; the dialogs and both requests read it, so it must be set
     * before Sign() or noSign() runs.
     */
    private BeanBusinessData beanData;
    private ImageView iv_nodata;

    @Override
    public int setViewid() {
        return R.layout.activity_signlist;
    }

    @Override
    public void initView() {
        back = getView(R.id.back);
        title = getView(R.id.tv_title);
        listView = getView(R.id.lv_signList);
        iv_nodata = getView(R.id.iv_nodata);
        // Pull-up loading is turned off, so only the pull-down refresh triggers onRefresh.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        back.setOnClickListener(this);
    }


    @Override
    public void initData() {
        // Registration lets onEventMainThread receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        title.setText("签约");
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Clearing and redrawing first matters because the response handler appends with
                // addAll rather than replacing the list.
                datas.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                requestData();
            }

            @Override
            public void onLoadMore() {
                    index++;
                requestData();

            }
        });
        requestData();
    }

    @Override
    public void requestData() {
        // Gson, the loading dialog and the request bean are created once and reused by later
        // refreshes.
        if (gson == null) {
            gson = new Gson();
        }
        if (loadingDialog == null) {
            loadingDialog = new ShapeLoadingDialog(this);
        }
        if (collection == null) {
            collection = new BeanCollection();
        }
        // One request asks for page 1 with page size 1000, so up to 1000 rows arrive in one
        // response.
        collection.uid = SpUtils.getUserId(this);
        collection.pageSize = "1000";
        collection.pageNo = "1";
        // The request bean is serialized to JSON and passed through EncryptUtils.getBase64Encode
        // before posting.
        HttpGetOrPost.sendPost(this, ConstantUtils.BUSINESSLIST, EncryptUtils.getBase64Encode(gson.toJson(collection)), loadingDialog, new HttpGetOrPost.CallBck() {
            @Override
            public void getResponse(String result, boolean isSuccess) {

                if(isSuccess){
                    Log.i("tag", "" + result);
                    try {
                        // If parsing throws, the stack trace is printed, datas keeps its old
                        // contents and onLoad still runs.
                        list = JsonUtil.getJsonNoSourceList(result, BeanBusinessData.class);
                        datas.addAll(list);
                        // With no rows only the placeholder image is shown, and no adapter is
                        // created yet.
                        if (datas.size() == 0) {
                            iv_nodata.setVisibility(View.VISIBLE);
                        } else {
                            iv_nodata.setVisibility(View.GONE);
                            // The adapter is built once around datas; later loads change the same
                            // list and only need notifyDataSetChanged.
                            if (adapter == null) {
                                adapter = new SignListAdapter(datas, SignListActivity.this);
                                listView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            // The callback is set again after each non-empty load, replacing the
                            // earlier one.
                            adapter.setCallBack(new SignListAdapter.callBack() {
                                @Override
                                public void isSign(boolean isSign, BeanBusinessData beanBusinessData) {
                                    beanData=beanBusinessData;
                                    if(isSign){
                                        Sign();
                                    }else {
                                        noSign();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs on success and on failure, so the refresh header always stops spinning.
                onLoad();
            }
        }, gson);
    }

    @Override
    public void destroyResouce() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so the destroyed activity no longer gets
        // events.
        EventBus.getDefault().unregister(this);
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


    /**
     * dialog 拒绝签约弹框
     */
    public void noSign() {
        // The dialog is sized from the screen: on a 1080×1920 screen it becomes 648×384 pixels.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int mWidth = dm.widthPixels; // 屏幕宽度

        int mHeight = dm.heightPixels; // 屏幕高度

        dialog = new Dialog(this, R.style.dialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_judge, null);
        TextView tv_yes = view.findViewById(R.id.tv_yes);
        TextView tv_no = view.findViewById(R.id.tv_no);
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent before the dialog closes; its result is handled in
                // noSignRequest's callback.
                noSignRequest();
                dialog.dismiss();
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);


        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (mWidth * 0.6); // 宽度设置为屏幕的0.6

        p.height = (int) (mHeight * 0.2);
        dialog.getWindow().setAttributes(p);     //设置生效


        // Touching outside does not close the dialog, so the user has to choose a button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void noSignRequest() {
        if (gson == null) {
            gson = new Gson();
        }
        if (loadingDialog == null) {
            loadingDialog = new ShapeLoadingDialog(this);
        }
        if(noSign ==null){
            noSign = new BeanNoSign();
        }
        noSign.uid = SpUtils.getUserId(this);
        // Takes the bid from the row stored by the adapter callback.
        noSign.bid= beanData.bid;
        HttpGetOrPost.sendPost(this, ConstantUtils.REFUSESIGN, EncryptUtils.getBase64Encode(gson.toJson(noSign)), loadingDialog, new HttpGetOrPost.CallBck() {
            @Override
            public void getResponse(String result, boolean isSuccess) {
                if(isSuccess){
                    toast("拒签成功");
                    // On success the row is removed locally instead of reloading the list; on
                    // failure nothing changes and no message is shown.
                    datas.remove(beanData);
                    // The adapter exists here because beanData can only come from its callback.
                    adapter.notifyDataSetChanged();
                    // Brings back the placeholder once the last row has been refused.
                    if(datas.size()==0){
                        iv_nodata.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, gson);


    }

    private void signRequest() {
        if (gson == null) {
            gson = new Gson();
        }
        if (loadingDialog == null) {
            loadingDialog = new ShapeLoadingDialog(this);
        }
        if(sign==null){
           sign= new BeanSign();
        }
        // The sign request carries the selected row's bid and carid plus the current user id.
        sign.bid = beanData.bid;
        sign.carid = beanData.carid;
        sign.uid = SpUtils.getUserId(this);
        HttpGetOrPost.sendPost(this, ConstantUtils.SIGN, EncryptUtils.getBase64Encode(gson.toJson(sign)), loadingDialog, new HttpGetOrPost.CallBck() {
            @Override
            public void getResponse(String result, boolean isSuccess) {
                    if(isSuccess){
                        // On success the raw response string is passed to BankActivity as "pic",
                        // together with the bid; on failure the response text is shown as a toast.
                        Intent intent = new Intent(SignListActivity.this, BankActivity.class);
                        intent.putExtra("pic",result);
                        intent.putExtra("bid",beanData.bid);
                        startActivity(intent);
                    }else{
                        toast(""+result);
                    }
            }
        }, gson);
    }


    /**
     * EventBus calls this on the main thread; only the "sign" message is handled, and it resets
     * paging and reloads from an empty list.
     */
    public void onEventMainThread(AnyEventType event) {
        if (event.getMess().equals("sign")) {
            index=1;
            datas.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            requestData();
        }
    }


    public void Sign() {
        // The detail dialog takes 80% of the width and 45% of the height: on a 1080×1920 screen
        // that is 864×864 pixels.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int mWidth = dm.widthPixels; // 屏幕宽度

        int mHeight = dm.heightPixels; // 屏幕高度

        dialog2 = new Dialog(this, R.style.dialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_signmess, null);
        TextView tv_yes = view.findViewById(R.id.tv_yes);
        TextView tv_no = view.findViewById(R.id.tv_no);
        TextView tv_cph = view.findViewById(R.id.tv_cph);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_cartype = view.findViewById(R.id.tv_cartype);
        TextView tv_sgj = view.findViewById(R.id.tv_sgj);
        TextView tv_bl = view.findViewById(R.id.tv_bl);     //没有字段
        TextView tv_pzje = view.findViewById(R.id.tv_pzje);
        // Fills the dialog from beanData; a null purchase price or funding amount is shown as "无".
        tv_cph.setText("车牌号：" + beanData.licensePlate);
        tv_name.setText("车主姓名：" + beanData.ownName);
        tv_cartype.setText("车型：" + beanData.carBrand);
        tv_sgj.setText("车辆收购价：" + (beanData.carBuyPrice == null ? "无" : beanData.carBuyPrice));
        tv_pzje.setText("配资金额：" + (beanData.finalAmount == null ? "无" : beanData.finalAmount));
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, then the sign request starts.
                dialog2.dismiss();
                signRequest();
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });

        dialog2.setContentView(view);

        WindowManager.LayoutParams p = dialog2.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (mWidth * 0.8); // 宽度设置为屏幕的0.8

        p.height = (int) (mHeight * 0.45);
        dialog2.getWindow().setAttributes(p);     //设置生效


        dialog2.setCanceledOnTouchOutside(false);
        dialog2.show();
    }

    /**
     * 显示更新时间
     */
    private void onLoad() {
        // Both stop calls are made because this runs after every request, whichever gesture
        // started it.
        listView.stopRefresh();
        listView.stopLoadMore();
        // Shows the finish time as month-day and hours:minutes:seconds in the list header.
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        listView.setRefreshTime(str);
    }



}
