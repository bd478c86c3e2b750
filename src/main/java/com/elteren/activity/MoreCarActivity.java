/*
 * Shows a paged, pull-to-refresh list of cars, filtered either by a price or by a brand as chosen
 * by the launching intent's "id" extra. requestData serialises a CarListRequestBean for the
 * current page, Base64-encodes it and posts it to ConstantUtils.CARLIST. The callback appends each
 * successful page to mToatalDatas, which backs a single CheQuanLeiBiaoAdapter. Refresh goes back
 * to page 1 and clears the list, load-more advances the page, and tapping a row opens
 * ConfigureMessActivity for that car.
 */
package com.elteren.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elteren.adapter.CheQuanLeiBiaoAdapter;
import com.elteren.barcarpro.BaseActivity;
import com.elteren.bean.CarListRequestBean;
import com.elteren.bean.CarResponseListBean;
import com.elteren.utils.ConstantUtils;
import com.elteren.utils.EncryptUtils;
import com.elteren.utils.HttpGetOrPost;
import com.elteren.view.ShapeLoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smartvet.happyrent.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import widget.XListView;

public class MoreCarActivity extends BaseActivity {


    private TextView title;
    private ImageView back;
    private XListView listView;

    @Override
    public int setViewid() {
        return R.layout.activity_mycollection;
    }

    @Override
    public void initView() {
        title = getView(R.id.tv_title);
        back = getView(R.id.back);


        listView = getView(R.id.lv_collection);


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private ArrayList<CarResponseListBean> mDatas;
    /**
     * 1-based number of the page most recently requested.
     */
    private int index = 1;
    private Gson gson;
    private ShapeLoadingDialog dialog;
    private CarListRequestBean mRequest;
    private int id;

    private float carPrice;
    private String carBrand;
    /**
     * Every page loaded since the last refresh; the adapter holds this same list, so clear or
     * addAll followed by a notify keeps the view in step.
     */
    private ArrayList<CarResponseListBean> mToatalDatas;
    private CheQuanLeiBiaoAdapter mLeiBiaoAdapter;

    @Override
    public void initData() {
        title.setText("更多车源");
        id = getIntent().getIntExtra("id", 0);

        // With no "id" extra, no listeners are set and no request is sent, leaving the list empty.
        if (id == 0) {
            return;
        }

        if (id == 1) {

            // Falls back to 10000 when the intent carries no carPrice.
            carPrice = getIntent().getFloatExtra("carPrice",10000);
        } else if (id == 2) {
            carBrand = getIntent().getStringExtra("carBrand");
        }

        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                index = 1;
                // The null check covers a refresh before the first response has created the list;
                // clearing first makes page 1 replace the old rows instead of being appended to
                // them.
                if (mToatalDatas != null) {
                    mToatalDatas.clear();
                    mLeiBiaoAdapter.notifyDataSetChanged();
                }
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
                // position 0 is the list header
                Intent intent = new Intent(MoreCarActivity.this, ConfigureMessActivity.class);
                intent.putExtra("carDetial", mToatalDatas.get(position - 1));
                intent.putExtra("flag", true);
                // Passes the car object together with its id, favourite flag, price and brand as
                // separate extras.
                intent.putExtra("carId", mToatalDatas.get(position - 1).carid);
                intent.putExtra("isCollection",mToatalDatas.get(position - 1).isFavorite);
                intent.putExtra("carPrice",mToatalDatas.get(position - 1).carSellPrice);
                intent.putExtra("carBrand",mToatalDatas.get(position - 1).carBrand);
                startActivity(intent);
            }
        });


        requestData();


    }



    @Override
    public void requestData() {
        if (gson == null) {
            gson = new Gson();
        }
        if (dialog == null) {
            dialog = new ShapeLoadingDialog(this);
        }
        if (mRequest == null) {
            mRequest = new CarListRequestBean();
        }

        // Fixed page size of 10; pageNo follows index, so load-more fetches the next ten rows.
        mRequest.pageSize = 10;
        mRequest.pageNo = index;


        if (id == 1) {

            // Example: a carPrice of 15000 sends beginPrice 15000.0 and endPrice "15000.0",
            // because the float is turned into text.
            mRequest.beginPrice = carPrice;
            mRequest.endPrice = carPrice + "";
        } else {
            // Any id other than 1 filters by brand, which stays null if the intent had no
            // carBrand.
            mRequest.carBrand = carBrand;
        }

        String json = gson.toJson(mRequest);
        String jJson = EncryptUtils.getBase64Encode(json);

        HttpGetOrPost.sendPost(this, ConstantUtils.CARLIST, jJson, dialog, new HttpGetOrPost.CallBck() {
            @Override
            public void getResponse(String result, boolean isSuccess) {

                // Stops the refresh and load-more indicators on both success and failure.
                onLoad();

                if (isSuccess) {
                    mDatas = gson.fromJson(result, new TypeToken<ArrayList<CarResponseListBean>>() {
                    }.getType());


                } else if (index > 1) {
                    // Rolls back the page counter after a failure so the next load-more retries
                    // the same page: a failed fetch of page 4 leaves index at 3, and the next pull
                    // asks for 4 again.
                    index--;
                }

                if (mToatalDatas == null) {
                    mToatalDatas = new ArrayList<CarResponseListBean>();
                }

                // Appends only on success with a parsed list, so a failed call leaves the rows
                // unchanged.
                if (isSuccess && mDatas != null) {
                    mToatalDatas.addAll(mDatas);
                }


                // The adapter is created once on the first response; later pages only need a
                // notify because they share the list.
                if (mLeiBiaoAdapter == null) {
                    mLeiBiaoAdapter = new CheQuanLeiBiaoAdapter(MoreCarActivity.this, mToatalDatas);
                    listView.setAdapter(mLeiBiaoAdapter);
                } else {
                    mLeiBiaoAdapter.notifyDataSetChanged();
                }


            }
        }, gson);

    }

    @Override
    public void destroyResouce() {

    }

    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
        // The pattern puts the day and the hour side by side with no separator; the result is
        // shown as the list's last refresh time.
        SimpleDateFormat formatter = new SimpleDateFormat("MM-ddHH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        listView.setRefreshTime(str);
    }


}
