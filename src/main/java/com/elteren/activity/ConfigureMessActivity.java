/*
 * Shows a read-only parameter sheet for one car passed in by the previous screen. initView looks
 * up every TextView and wires the back arrow to close the screen. initData needs those fields
 * already set: it reads a serialized BeanCarDetail from the intent and writes each attribute into
 * its view, turning numeric codes into Chinese labels and formatting price, mileage, displacement
 * and dates. Nothing is fetched or released, so requestData and destroyResouce are empty.
 */
package com.elteren.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elteren.barcarpro.BaseActivity;
import com.elteren.bean.BeanCarDetail;
import com.elteren.utils.AirthUtils;
import com.elteren.utils.ConfigureUtils;
import com.smartvet.happyrent.R;

public class ConfigureMessActivity extends BaseActivity {
    private TextView title;
    private ImageView back;
    private TextView tv_carType;
    private TextView tv_carPrice;
    private TextView tv_carXi;
    private TextView tv_carType2;

    private TextView tv_carColor;
    private TextView tv_carBsx;

    private TextView tv_carXslc;
    private TextView tv_carPl;
    private TextView tv_carPfbz;
    private TextView tv_carAddress;
    private TextView carCcTime;
    private TextView tv_carZcTime;
    private TextView tv_carWlzy;
    private TextView tv_carFdj;
    private TextView tv_carVin;
    private TextView tv_carEnCode;

    /**
     * Detail object taken from the intent extra; when the extra is absent it stays null and every
     * view keeps its layout text.
     */
    private BeanCarDetail carDetail;
    @Override
    public int setViewid() {
        return R.layout.activity_configuremess;
    }

    @Override
    public void initView() {
        title = getView(R.id.tv_title);
        back = getView(R.id.back);
        tv_carType = getView(R.id.tv_carType);
        tv_carPrice = getView(R.id.tv_carPrice);
        tv_carXi = getView(R.id.tv_carXi);
        tv_carType2 = getView(R.id.tv_carType2);
        tv_carColor = getView(R.id.tv_carColor);
        tv_carBsx = getView(R.id.tv_carBsx);
        tv_carXslc = getView(R.id.tv_carXslc);
        tv_carPl = getView(R.id.tv_carPl);
        tv_carPfbz = getView(R.id.tv_carPfbz);
        tv_carAddress = getView(R.id.tv_carAddress);
        carCcTime = getView(R.id.carCcTime);
        tv_carZcTime = getView(R.id.tv_carZcTime);
        tv_carWlzy = getView(R.id.tv_carWlzy);
        tv_carFdj = getView(R.id.tv_carFdj);
        tv_carVin = getView(R.id.tv_carVin);
        tv_carEnCode = getView(R.id.tv_carEnCode);


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        title.setText("参数配置");
        // The extra key is spelled "carDetial", so the sender must use the same spelling or this
        // returns null.
        carDetail = (BeanCarDetail) getIntent().getSerializableExtra("carDetial");
        if(carDetail != null){
            tv_carType.setText(carDetail.carBrand);
            // The price string is parsed as a float and passed with 10000.0 to AirthUtils.div,
            // then 万 (ten thousand) is appended, so the value is shown in units of ten thousand. A
            // non-numeric or null price makes parseFloat throw.
            tv_carPrice.setText(AirthUtils.div(Float.parseFloat(carDetail.carSellPrice),10000.0)+"万");
            tv_carXi.setText(carDetail.carBrand);
            // Codes 1 to 6 map to body types, and any other value leaves the view unchanged. A
            // non-numeric string makes parseInt throw NumberFormatException, which is not caught
            // here. The gearbox and emission switches below follow the same rule.
            switch (Integer.parseInt(carDetail.carModel)){
                case 1:
                    tv_carType2.setText("SUV");
                    break;
                case 2:
                    tv_carType2.setText("跑车");
                    break;
                case 3:
                    tv_carType2.setText("轿车");
                    break;
                case 4:
                    tv_carType2.setText("MVP");
                    break;
                case 5:
                    tv_carType2.setText("面包车");
                    break;
                case 6:
                    tv_carType2.setText("皮卡");
                    break;
            }
            tv_carColor.setText(carDetail.carColor);
            switch (Integer.parseInt(carDetail.transmissionCase)){
                case 1:
                    tv_carBsx.setText("手动");
                    break;
                case 2:
                    tv_carBsx.setText("自动");
                    break;
                case 3:
                    tv_carBsx.setText("手自一体");
                    break;
            }
            // Mileage, displacement and engine values are the raw strings with a unit suffix
            // appended, so a null field shows as "null公里" and the like.
            tv_carXslc.setText(carDetail.traveMileage+"公里");
            tv_carPl.setText(carDetail.automobileDisplacement + "L/T");
            switch (Integer.parseInt(carDetail.emissionStandard)){
                case 1:
                    tv_carPfbz.setText("国3");
                    break;
                case 2:
                    tv_carPfbz.setText("国4");
                    break;
                case 3:
                    tv_carPfbz.setText("国5");
                    break;
                case 4:
                    tv_carPfbz.setText("欧3");
                    break;
                case 5:
                    tv_carPfbz.setText("欧4");
                    break;
            }
            tv_carAddress.setText(carDetail.carArea);
            // Both dates are parsed as longs before ConfigureUtils.formatDate formats them. A
            // blank or non-numeric date throws NumberFormatException.
            carCcTime.setText(ConfigureUtils.formatDate(Long.parseLong(carDetail.carProductionDate)));
            tv_carZcTime.setText(ConfigureUtils.formatDate(Long.parseLong(carDetail.carRegisterDate)));
            // Only the exact lowercase string "true" shows 是 (yes). Anything else, including
            // "True", shows 否, and a null flag throws NullPointerException.
            if(carDetail.isTurbocharging.equals("true")){
                tv_carWlzy.setText("是");
            }else{
                tv_carWlzy.setText("否");
            }
            tv_carFdj.setText(carDetail.engine + "缸");
            tv_carVin.setText(carDetail.vinNum);
            tv_carEnCode.setText(carDetail.engineNum);
        }
    }

    @Override
    public void requestData() {

    }

    @Override
    public void destroyResouce() {

    }
}
