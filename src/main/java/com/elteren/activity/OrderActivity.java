/*
 * Shows an amount confirmation for the house passed in the "info" extra, adding a 5% charge and
 * splitting the result into three equal payments. initData fills the labels once from houseInfos.
 * The plus and minus images then step a counter by 300 per step and show house_money plus that sum
 * on the confirm button. The confirm button opens BaseH5Activity with id 6. Resume and pause are
 * reported to the analytics agent.
 */
package com.elteren.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elteren.barcarpro.BaseActivity;
import com.elteren.bean.BeanAwaken;
import com.elteren.bean.BeanHouseInfo2;
import com.elteren.utils.ImageLoaderUtils;
import com.elteren.view.ShapeLoadingDialog;
import com.google.gson.Gson;
import com.smartvet.happyrent.R;
import com.umeng.analytics.MobclickAgent;

public class OrderActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView title;
	private ImageView iv_jia;
	private ImageView iv_jian;
	/**
	 * Step count for the plus and minus controls. It never drops below 0, because the minus branch
	 * stops at 0.
	 */
	private int num = 0;
	private TextView tv_num;
	private Button btn_hk;
	private ImageView back;
	private String str_name;
	private String str_phone;
	private ShapeLoadingDialog dialog;
	private BeanAwaken awaken;
	private Gson gson;
	private BeanHouseInfo2 houseInfos;
	private TextView tv_houseName;
	private TextView tv_houseAdd;
	private TextView tv_houseType;
	private TextView tv_time;
	private TextView tv_price;
	private ImageView img_car;
	/**
	 * Always equals 300 * num, since every step changes both together and the zero branch keeps
	 * both at 0.
	 */
	private int com_money = 0;
	private int money = 0;
	private TextView tv_com_money;
	private TextView tv_money2;
	/**
	 * Derived once in initData from houseInfos.money: house_money is money * 1.05, fq_money is a
	 * third of that, and lx is money * 0.05.
	 */
	private double fq_money,house_money,lx;
	private TextView tv_lx;
	private TextView tv_fq_money;

	@Override
	public int setViewid() {
		return R.layout.activity_awaken;
	}

	@Override
	public void initView() {
		title = getView(R.id.tv_title);
		iv_jia = getView(R.id.iv_jia);
		iv_jian = getView(R.id.iv_jian);
		tv_num = getView(R.id.tv_num);
		tv_com_money = getView(R.id.tv_com_money);
		btn_hk = getView(R.id.btn_hk);
		iv_jia.setOnClickListener(this);
		iv_jian.setOnClickListener(this);
		back = getView(R.id.back);
		back.setOnClickListener(this);
		btn_hk.setOnClickListener(this);
		tv_houseName = getView(R.id.tv_houseName);
		tv_houseAdd = getView(R.id.tv_houseAdd);
		tv_houseType = getView(R.id.tv_houseType);
		tv_time = getView(R.id.tv_time);
		tv_price = getView(R.id.tv_price);
		img_car = getView(R.id.img_car);
		tv_money2 = getView(R.id.tv_money2);
		tv_lx = getView(R.id.tv_lx);
		tv_fq_money = getView(R.id.tv_fq_money);
	}

	@Override
	public void initData() {
		title.setText("金额确认");
		// The extra must be present, because every line below reads houseInfos.
		houseInfos = (BeanHouseInfo2) getIntent().getSerializableExtra("info");
		tv_num.setText(num + "");
		ImageLoaderUtils.displayPic(houseInfos.smallUrl, img_car);
		tv_houseName.setText(houseInfos.houseName);
		tv_houseAdd.setText(houseInfos.houseAdd);
		tv_houseType.setText(houseInfos.houseType);
		tv_time.setText(houseInfos.releaseTime);
		tv_price.setText(houseInfos.money + "元");
		// Example: money "3000" gives lx 150.0, fq_money 1050.0 and house_money 3150.0. money is
		// parsed as an int here, so it must hold a whole number.
		lx = Integer.parseInt(houseInfos.money) * 0.05;
		tv_lx.setText(lx+"元");
		fq_money = Double.parseDouble(houseInfos.money) *1.05 /3;
		tv_fq_money.setText("每期还款:"+fq_money+"元");
		house_money = Double.parseDouble(houseInfos.money)*1.05;
		tv_money2.setText("三期等额本息还款总额:"+house_money+"元");
		// An int plus a double yields a double, so for the example this shows 3150.0, the same
		// value as house_money.
		btn_hk.setText("确认还款总额:"+(Integer.parseInt(houseInfos.money) + lx)+"元");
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
		case R.id.iv_jian:
			// At zero the step count stays put, and the total falls back to house_money alone.
			if (num == 0) {
				tv_com_money.setText(0 + "元/月");
				com_money = 0;
				btn_hk.setText("确认还款总额:"+(house_money)+"元");
			} else {
				num--;
				tv_num.setText(num + "");
				com_money -= 300;
				tv_com_money.setText(com_money + "元/月");
				btn_hk.setText("确认还款总额:"+(house_money+com_money)+"元");
			}
			break;
		case R.id.iv_jia:
			// Example: two presses from zero give num 2, com_money 600 and a button total of
			// 3150.0 + 600 = 3750.0.
			num++;
			tv_num.setText(num + "");
			com_money += 300;
			tv_com_money.setText(com_money + "元/月");
			btn_hk.setText("确认还款总额:"+(house_money+com_money)+"元");
			break;
		case R.id.btn_hk:
			Intent intent = new Intent(this, BaseH5Activity.class);
			// Only the int extra id = 6 is passed on. No amount or house data goes with it.
			intent.putExtra("id", 6);
			startActivity(intent);
			break;
		case R.id.back:
			finish();
			break;
		}
	}

	private void Awaken() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume report pairs with the pause report in onPause for the analytics session.
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

	}

}
