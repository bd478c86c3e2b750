/*
 * Shows the user's message list, paged ten at a time from the message endpoint. Pull-to-refresh
 * restarts at page 1, and load-more appends the next page into datas. The adapter wraps datas and
 * is created on the first non-empty reply. Tapping a message branches on its numeric msgtype:
 * types 1 and 2 confirm a call to a fixed service number, 3 opens the sign list, and 4 to 6 pass
 * the message to the bill detail screen. The back view and onKeyDown both post an "unread" event
 * on the bus.
 */
package com.elteren.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elteren.adapter.NewMsgAdapter;
import com.elteren.barcarpro.BaseActivity;
import com.elteren.bean.AnyEventType;
import com.elteren.bean.BeanMsg;
import com.elteren.bean.BeanNewMess;
import com.elteren.utils.ConstantUtils;
import com.elteren.utils.EncryptUtils;
import com.elteren.utils.HttpGetOrPost;
import com.elteren.utils.JsonUtil;
import com.elteren.utils.SpUtils;
import com.elteren.view.DialogView;
import com.elteren.view.ShapeLoadingDialog;
import com.google.gson.Gson;
import com.smartvet.happyrent.R;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import widget.XListView;

public class NewMessActivity extends BaseActivity implements View.OnClickListener {
	private XListView listView;
	private NewMsgAdapter adapter;
	/**
	 * Page number sent as pageNo. It is reset to 1 on refresh and stepped back after a failed
	 * page, so that page is asked for again.
	 */
	private int index = 1;
	private ImageView back;
	/**
	 * Holds every message loaded so far. The adapter holds this same list, so it is changed in
	 * place and redrawn with notifyDataSetChanged.
	 */
	private ArrayList<BeanMsg> datas = new ArrayList<BeanMsg>();
	private ArrayList<BeanMsg> list;
	private Gson gson;
	private ShapeLoadingDialog dialog;
	private BeanNewMess newMess;
	private TextView title;
	private ImageView iv_nodata;

	@Override
	public int setViewid() {
		return R.layout.activity_newmess;
	}

	@Override
	public void initView() {
		iv_nodata = getView(R.id.iv_nodata);
		listView = getView(R.id.lv_msg);
		back = getView(R.id.back);
		title = getView(R.id.tv_title);
		back.setOnClickListener(this);
	}

	@Override
	public void initData() {
		title.setText("信息中心");
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				datas.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				index = 1;
				requestData();
			}

			@Override
			public void onLoadMore() {
				index++;
				requestData();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// position - 1 maps the list position to a datas index, treating position 0 as a
				// non-data row.
				BeanMsg beanMsg = datas.get(position - 1);
				// msgtype arrives as a string and is parsed on each tap. Values outside 1 to 6
				// match no case and do nothing.
				switch (Integer.parseInt(beanMsg.msgtype)) {
				case 1:
					showDialog("确定联系客服？");
					break;
				case 2:
					showDialog("确定联系客服？");
					break;
				case 3:
					Intent intent = new Intent(NewMessActivity.this, SignListActivity.class);
					startActivity(intent);
					break;
				case 4:
				case 5:
				case 6:
					Intent intent1 = new Intent(NewMessActivity.this, BillDetailActivity.class);
					// The whole BeanMsg goes as the rbid extra, which compiles only because
					// BeanMsg is Serializable or Parcelable.
					intent1.putExtra("rbid", beanMsg);
					startActivity(intent1);
					break;
				}
			}
		});
		requestData();
	}

	private void showDialog(String mess) {
		DialogView dialogView = new DialogView(this, mess, new DialogView.setOnClickListener() {
			@Override
			public void setQuXiaoListener() {

			}

			@Override
			public void setQueRenListener() {
				call();

			}
		});
		dialogView.create().show();

	}

	/**
	 * Dials only when CALL_PHONE is already granted. Otherwise it returns without dialing, since
	 * no permission request is made here.
	 */
	private void call() {
		Intent intents = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-555-0100"));
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
			startActivity(intents);
		}

	}

	@Override
	public void requestData() {
		// Dialog, Gson and request bean are created on first use and reused, so each call only
		// rewrites paging and user fields.
		if (dialog == null) {
			dialog = new ShapeLoadingDialog(this);
		}
		if (gson == null) {
			gson = new Gson();
		}
		if (newMess == null) {
			newMess = new BeanNewMess();
		}
		newMess.pageNo = index + "";
		newMess.pageSize = "10";
		newMess.uid = SpUtils.getUserId(this);
		HttpGetOrPost.sendPost(this, ConstantUtils.MESS, EncryptUtils.getBase64Encode(gson.toJson(newMess)), dialog, new HttpGetOrPost.CallBck() {

			@Override
			public void getResponse(String result, boolean Success) {
				if (Success) {
					Log.i("tag", result + "");
					try {
						list = JsonUtil.getJsonNoSourceList(result, BeanMsg.class);
						datas.addAll(list);
						// When nothing has been loaded, the list itself is hidden behind the empty
						// image. Any rows bring the list back and hide the image.
						if (datas.size() == 0) {
							iv_nodata.setVisibility(View.VISIBLE);
							listView.setVisibility(View.GONE);
						}else {
							listView.setVisibility(View.VISIBLE);
							iv_nodata.setVisibility(View.GONE);
							if (adapter == null) {
								adapter = new NewMsgAdapter(datas, NewMessActivity.this);
								listView.setAdapter(adapter);
							} else {
								adapter.notifyDataSetChanged();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						toast("服务器返回异常");
						// Undoing the onLoadMore increment keeps the next pull on the failed page.
						// index never drops below 1.
						if (index > 1) {
							index--;
						}
					}

				} else {
					toast(result + "");
					if (index > 1) {
						index--;
					}
				}
				// Reached on both success and failure, so the pull indicators always stop.
				onLoad();
			}
		}, gson);
	}

	@Override
	public void destroyResouce() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Posting before finish lets bus subscribers react to leaving this screen.
			EventBus.getDefault().post(new AnyEventType("unread"));
			finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Posts for every key code, not only back, then leaves handling to the default so back
		// still closes the screen.
		EventBus.getDefault().post(new AnyEventType("unread"));
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Stops both refresh and load-more indicators and records the current time as the last refresh
	 * time.
	 */
	private void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		listView.setRefreshTime(str);
	}

}
