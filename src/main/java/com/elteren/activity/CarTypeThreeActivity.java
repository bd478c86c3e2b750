/*
 * Third step of a vehicle picker: it receives the model name, style text and style id from
 * CarTypeTwoActivity and fetches the list for that id. When the user picks an entry, it broadcasts
 * the full choice over EventBus and closes. The request is a BeanCarModel with operate "Style" and
 * a JSON body holding the id; it is serialized by Gson and Base64-encoded before
 * HttpGetOrPost.sendPost posts it with reqDialog. The posted event text starts with "carType",
 * which CarTypeTwoActivity listens for, so that screen closes too.
 */
package com.elteren.activity;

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

public class CarTypeThreeActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private TextView title, carType, carStyle;
    private ListView listView;
    private ArrayList<BeanCarStyle> list;
    private CarTypeTwoAdapter adapter;
    /**
     * value is the id sent to the server; str_CarModel and str_text are display strings that are
     * also reused in the event text.
     */
    private String value, str_CarModel, str_text;
    private BeanCarModel carModel;
    private ShapeLoadingDialog reqDialog;
    private Gson gson;

    @Override
    public int setViewid() {
        return R.layout.activity_caetypethree;
    }

    @Override
    public void initView() {
        back = getView(R.id.back);
        title = getView(R.id.tv_title);
        listView = getView(R.id.lv_carType);
        carType = getView(R.id.tv_carType);
        carStyle = getView(R.id.tv_carStyle);
        back.setOnClickListener(this);
    }

    @Override
    public void initData() {
        title.setText("车型");
        str_text = getIntent().getStringExtra("text");
        value = getIntent().getStringExtra("value");
        str_CarModel = getIntent().getStringExtra("CarModel");
        // All three extras must be non-empty; otherwise the headers stay blank and no request is
        // made.
        if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(str_text)
                && !TextUtils.isEmpty(str_CarModel)) {
            carType.setText(str_CarModel);
            carStyle.setText(str_text);
            requestData();
        }
    }

    @Override
    public void requestData() {
        // Lazily created and then reused, so repeated calls share one dialog, one Gson and one
        // request bean.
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
        carModel.operate = "Style";
        // Built by string concatenation; for example, value 123 gives the body {"ModelId":"123"}.
        carModel.body = "{\"ModelId\":\"" + value + "\"}";
        HttpGetOrPost.sendPost(this, ConstantUtils.CAR_MODLE,
                EncryptUtils.getBase64Encode(gson.toJson(carModel)), reqDialog,
                new HttpGetOrPost.CallBck() {
                    @Override
                    public void getResponse(String result, boolean isSuccess) {
                        // A failed request leaves the list as it was; this callback does nothing
                        // in that case.
                        if (isSuccess) {
                            try {
                                list = JsonUtil.getJsonNoSourceList(result,
                                        BeanCarStyle.class);
                                if (list != null) {
                                    // The adapter is built only once, from the first list
                                    // received.
                                    if (adapter == null) {
                                        adapter = new CarTypeTwoAdapter(list,
                                                getApplicationContext());
                                    }
                                    listView.setAdapter(adapter);
                                    adapter.setCaBack(new CarTypeTwoAdapter.callBack() {
                                        @Override
                                        public void getId(String style,
                                                          String styleid) {
                                            // The message is "carType" followed by the model, the
                                            // style text and the picked entry, separated by
                                            // spaces. For example, model A, style B and entry C
                                            // give "carTypeA B C".
                                            EventBus.getDefault().post(
                                                    new AnyEventType("carType"
                                                            + str_CarModel + " "
                                                            + str_text + " " + style));
                                            finish();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                toast("服务器返回异常");
                            }

                        }
                    }
                }, gson);
    }

    @Override
    public void destroyResouce() {
        // Clears and drops the list so its items can be released when the activity is torn down.
        if (list != null) {
            list.clear();
        }
        list = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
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
