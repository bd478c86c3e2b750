/*
 * Second step of the vehicle picker: given a make id and model name, it requests the list of
 * models for that make. On a pick, it opens CarTypeThreeActivity with the picked name and id plus
 * the model name. It registers with EventBus in initView and unregisters in destroyResouce. While
 * registered, any "carType" event posted by the final step closes it as well, returning the user
 * past both picker screens. The request is built the same way as in the third step, with operate
 * "Model" and a MakeId body.
 */
package com.elteren.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elteren.adapter.CarTypeTwoAdapter;
import com.elteren.barcarpro.BaseActivity;
import com.elteren.bean.AnyEventType;
import com.elteren.bean.BeanCarModel;
import com.elteren.bean.BeanCarStyle;
import com.elteren.utils.ConstantUtils;
import com.elteren.utils.EncryptUtils;
import com.elteren.utils.HttpGetOrPost;
import com.elteren.utils.JsonUtil;
import com.elteren.utils.SpUtils;
import com.elteren.view.ShapeLoadingDialog;
import com.google.gson.Gson;
import com.smartvet.happyrent.R;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class CarTypeTwoActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private TextView title, tv_carModel;
    private ListView listView;
    private ArrayList<BeanCarStyle> list;
    private CarTypeTwoAdapter adapter;
    /**
     * markId is the id sent in the request; CarModel is the display name passed on to the next
     * step.
     */
    private String markId, CarModel;
    private BeanCarModel carModel;
    private ShapeLoadingDialog reqDialog;
    private Gson gson;

    @Override
    public int setViewid() {
        return R.layout.activity_cartypetwo;
    }

    @Override
    public void initView() {
        // Pairs with the unregister in destroyResouce; onEventMainThread receives events only
        // between those two calls.
        EventBus.getDefault().register(this);
        back = getView(R.id.back);
        title = getView(R.id.tv_title);
        listView = getView(R.id.lv_carType);
        tv_carModel = getView(R.id.tv_carModel);
        back.setOnClickListener(this);
    }

    @Override
    public void initData() {
        title.setText("车型");
        markId = getIntent().getStringExtra("markId");
        CarModel = getIntent().getStringExtra("CarModel");
        // Both extras must be non-empty, or no request is made.
        if (!TextUtils.isEmpty(markId) && !TextUtils.isEmpty(CarModel)) {
            tv_carModel.setText(CarModel);
            requestData();
        }
    }

    @Override
    public void requestData() {
        if (reqDialog == null) {
            reqDialog = new ShapeLoadingDialog(this);
        }
        if (gson == null) {
            gson = new Gson();
        }
        if (carModel == null) {
            carModel = new BeanCarModel();
        }
        carModel.uid = SpUtils.getUserId(this);
        carModel.operate = "Model";
        // For example, markId 7 yields the body {"MakeId":"7"}.
        carModel.body = "{\"MakeId\":\"" + markId + "\"}";
        HttpGetOrPost.sendPost(this, ConstantUtils.CAR_MODLE,
                EncryptUtils.getBase64Encode(gson.toJson(carModel)), reqDialog,
                new HttpGetOrPost.CallBck() {
                    @Override
                    public void getResponse(String result, boolean isSuccess) {
                        if (isSuccess) {
                            try {
                                list = JsonUtil.getJsonNoSourceList(result,
                                        BeanCarStyle.class);
                                if (list != null) {
                                    if (adapter == null) {
                                        adapter = new CarTypeTwoAdapter(list,
                                                getApplicationContext());
                                    }
                                    listView.setAdapter(adapter);
                                    adapter.setCaBack(new CarTypeTwoAdapter.callBack() {
                                        @Override
                                        public void getId(String style,
                                                          String styleid) {
                                            // The picked entry's text and id become the next
                                            // screen's "text" and "value" extras; this screen
                                            // stays open underneath.
                                            Intent intent = new Intent(
                                                    CarTypeTwoActivity.this,
                                                    CarTypeThreeActivity.class);
                                            intent.putExtra("text", style);
                                            intent.putExtra("value", styleid);
                                            intent.putExtra("CarModel", CarModel);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // Parse errors are only logged here; unlike the third step, no
                                // toast is shown.
                                e.printStackTrace();
                            }

                        }
                    }
                }, gson);
    }

    @Override
    public void destroyResouce() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

        }
    }

    /**
     * EventBus calls this on the main thread. Any event whose message starts with "carType", such
     * as the one from CarTypeThreeActivity, closes this screen.
     */
    public void onEventMainThread(AnyEventType event) {
        if (event.getMess().startsWith("carType")) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

}
