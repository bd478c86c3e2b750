/*
 * Shows the user's saved cars as a paged pull-to-refresh list, fetched ten at a time by posting
 * the page number and user id to the collection endpoint. First start, pull-to-refresh and the
 * "calcleCollection" bus event all clear datas, reset index to 1 and call requestData, while
 * load-more raises index and appends the next page. The adapter wraps the shared datas list, so
 * rows are added or removed in place and then redrawn with notifyDataSetChanged. Tapping a row
 * opens the car's detail screen. The adapter's callbacks either confirm a call to the row's phone
 * or cancel the saved entry, which drops the row locally only after the server reports success.
 * Bus registration starts in initData and ends in onDestroy.
 */
package com.elteren.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elteren.adapter.CollectionAdapter;
import com.elteren.barcarpro.BaseActivity;
import com.elteren.bean.AnyEventType;
import com.elteren.bean.BeanCancleCollection;
import com.elteren.bean.BeanCollection;
import com.elteren.bean.BeanCollectionList;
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

public class MyCollectionActivity extends BaseActivity implements View.OnClickListener {
	private XListView listView;
	/**
	 * Page number sent as pageNo, starting at 1. It is reset to 1 on refresh and stepped back
	 * after a failed page, so the same page is asked for again.
	 */
	private int index = 1;
	private TextView title;
	private CollectionAdapter adapter;
	/**
	 * Holds every row loaded so far across pages. The adapter holds this same list, so it is
	 * changed in place and never replaced.
	 */
	private ArrayList<BeanCollectionList> datas = new ArrayList<BeanCollectionList>();
	private ArrayList<BeanCollectionList> list;
	private Gson gson;
	private ShapeLoadingDialog dialog;
	private BeanCollection collection;
	private BeanCancleCollection cancleCollection;
	private ImageView iv_noData;
	private ImageView back;

	@Override
	public int setViewid() {
		return R.layout.activity_mycollection;
	}

	@Override
	public void initView() {
		iv_noData = getView(R.id.iv_nodata);
		listView = getView(R.id.lv_collection);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		title = getView(R.id.tv_title);
		back = getView(R.id.back);
		back.setOnClickListener(this);

	}

	@Override
	public void initData() {
		// Until onDestroy unregisters it, each matching event reaches onEventMainThread and
		// reloads the list.
		EventBus.getDefault().register(this);
		title.setText("我的收藏");
		listView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// Clearing and notifying at once removes stale rows while page 1 loads. index must
				// be reset before requestData reads it.
				datas.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				index = 1;
				requestData();
			}

			@Override
			public void onLoadMore() {
				// Example: after pages 1 and 2, index becomes 3 and the reply is appended to
				// datas. If that request fails, the callback steps index back to 2.
				index++;
				requestData();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MyCollectionActivity.this, ConfigureMessActivity.class);
				intent.putExtra("flag", false);
				// position - 1 maps the list position to a datas index, treating position 0 as a
				// non-data row above the first item.
				intent.putExtra("carDetial", datas.get(position - 1));
				intent.putExtra("carId", datas.get(position - 1).carid);
				intent.putExtra("isCollection", true);
				startActivity(intent);
			}
		});
		requestData();
	}

	@Override
	public void requestData() {
		// The dialog, Gson and request bean are built once and reused, so each call only rewrites
		// the paging and user fields.
		if (dialog == null) {
			dialog = new ShapeLoadingDialog(this);
		}
		if (gson == null) {
			gson = new Gson();
		}
		if (collection == null) {
			collection = new BeanCollection();
		}
		// pageNo and pageSize are sent as strings. The bean is serialized to JSON and passed
		// through getBase64Encode before posting.
		collection.pageNo = index + "";
		collection.pageSize = "10";
		collection.uid = SpUtils.getUserId(this);
		HttpGetOrPost.sendPost(this, ConstantUtils.COLLECTION, EncryptUtils.getBase64Encode(gson.toJson(collection)), dialog, new HttpGetOrPost.CallBck() {

			@Override
			public void getResponse(String result, boolean Success) {
				if (Success) {
					Log.i("tag", result);
					try {
						// A parse failure is reported, and datas keeps its earlier rows.
						list = JsonUtil.getJsonNoSourceList(result, BeanCollectionList.class);
						datas.addAll(list);
						// The empty image appears only when no rows have been loaded across all
						// pages. The adapter is built on the first rows around datas itself.
						if (datas.size() == 0) {
							iv_noData.setVisibility(View.VISIBLE);
						} else {
							iv_noData.setVisibility(View.GONE);
							if (adapter == null) {
								adapter = new CollectionAdapter(datas, MyCollectionActivity.this, new CollectionAdapter.callBack() {
									@Override
									public void cancle(BeanCollectionList row) {
										cancleCollection(row);
									}

									@Override
									public void call(BeanCollectionList row) {
										showDialog("确定联系车主？", row.phone);
									}
								});
								listView.setAdapter(adapter);
							} else {
								adapter.notifyDataSetChanged();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						toast("服务器返回异常");
						// Undoing the increment made by onLoadMore means the next pull asks for
						// the same page again. index never drops below 1.
						if (index > 1) {
							index--;
						}
					}
				} else {
					toast(result);
					if (index > 1) {
						index--;
					}
				}
				// Runs after success and failure alike, so the refresh and load-more indicators
				// stop either way.
				onLoad();
			}
		}, gson);

	}

	/**
	 * Dials num with ACTION_CALL only after the user confirms. The cancel choice does nothing.
	 */
	private void showDialog(String mess, final String num) {
		DialogView dialogView = new DialogView(this, mess, new DialogView.setOnClickListener() {
			@Override
			public void setQuXiaoListener() {

			}

			@Override
			public void setQueRenListener() {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:" + num));
				startActivity(intent);
			}
		});
		dialogView.create().show();

	}

	/**
	 * Posts the user id and car id. Only on success is the same row object removed from datas and
	 * the list redrawn, and the empty image appears once no rows are left. adapter is non-null
	 * here, because only its callback calls this method.
	 */
	private void cancleCollection(final BeanCollectionList collectionList) {
		if (cancleCollection == null) {
			cancleCollection = new BeanCancleCollection();
		}
		if (dialog == null) {
			dialog = new ShapeLoadingDialog(this);
		}
		if (gson == null) {
			gson = new Gson();
		}
		cancleCollection.uid = SpUtils.getUserId(this);
		cancleCollection.carid = collectionList.carid;
		HttpGetOrPost.sendPost(this, ConstantUtils.CANCLECOLLECTION, EncryptUtils.getBase64Encode(gson.toJson(cancleCollection)), dialog, new HttpGetOrPost.CallBck() {

			@Override
			public void getResponse(String result, boolean Success) {
				if (Success) {
					toast("取消收藏成功");
					datas.remove(collectionList);
					adapter.notifyDataSetChanged();
					if (datas.size() == 0) {
						iv_noData.setVisibility(View.VISIBLE);
					}
				} else {
					toast(result);
				}

			}
		}, gson);
	}

	@Override
	public void destroyResouce() {

	}

	/**
	 * Any other message is ignored. A match reloads from page 1 in the same steps as a
	 * pull-to-refresh.
	 */
	public void onEventMainThread(AnyEventType event) {
		if (event.getMess().equals("calcleCollection")) {
			datas.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			index = 1;
			requestData();
		}
	}

	protected void onDestroy() {
		super.onDestroy();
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
	 * Stops both indicators, whichever one was running, and stamps the current time as the last
	 * refresh time.
	 */
	private void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		SimpleDateFormat formatter = new SimpleDateFormat("MM-ddHH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		listView.setRefreshTime(str);
	}
}
