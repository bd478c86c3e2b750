/*
 * Builds the home screen from two sources. A grid of labels from R.array.main_entries maps each
 * position to the same index of entryClasses. A list of houses comes from one raw JSON array,
 * decoded twice: into BeanHouseInfo2 for rows and taps, and into BeanHouseInfo for long presses.
 * initData registers the activity on EventBus and destroyResouce unregisters it. Events in between
 * reach onEventMainThread.
 */
package com.elteren.barcarpro;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elteren.activity.CheLiangXiangQingActivity;
import com.elteren.activity.ChooseBrandActivity;
import com.elteren.activity.DistributorActivity;
import com.elteren.activity.ForgetActivity;
import com.elteren.activity.HouseXiangQingActivity;
import com.elteren.activity.HuanKuanActivity;
import com.elteren.activity.LoginActivity;
import com.elteren.activity.MoreCarActivity;
import com.elteren.activity.MyCollectionActivity;
import com.elteren.activity.NewMessActivity;
import com.elteren.activity.RegisterActivity;
import com.elteren.activity.SearchActivity;
import com.elteren.activity.SettingActivity;
import com.elteren.activity.SignListActivity;
import com.elteren.activity.TextActivity;
import com.elteren.adapter.ListBaseAdapter;
import com.elteren.bean.AnyEventType;
import com.elteren.bean.BeanHouseInfo;
import com.elteren.bean.BeanHouseInfo2;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.smartvet.happyrent.R;

import de.greenrobot.event.EventBus;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Home, opened by IndexActivity after its splash: the rental houses (from res/raw/houses.json)
 * and the entries to the screens that no other screen opens. It also takes the pickers' results
 * from EventBus. It asks for CALL_PHONE, which 联系客服 and 联系 need to call.
 */
public class MainActivity extends BaseActivity {

    // The screens of R.array.main_entries, in the same order
    private Class<?>[] entryClasses = {LoginActivity.class, RegisterActivity.class,
            ForgetActivity.class, NewMessActivity.class, MyCollectionActivity.class,
            SignListActivity.class, HuanKuanActivity.class, ChooseBrandActivity.class,
            SearchActivity.class, MoreCarActivity.class, DistributorActivity.class,
            TextActivity.class, SettingActivity.class};
    private ListView lv_houses;
    private GridView gv_entries;
    /**
     * Both lists come from the same array, so index i in each is the same house, and a row
     * position indexes either list.
     */
    private ArrayList<BeanHouseInfo2> houses;
    private ArrayList<BeanHouseInfo> houseInfos;

    @Override
    public int setViewid() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        TextView title = getView(R.id.tv_title);
        title.setText(R.string.app_name);
        getView(R.id.back).setVisibility(View.GONE);
        lv_houses = getView(R.id.lv_houses);
        gv_entries = getView(R.id.gv_entries);
    }

    @Override
    public void initData() {
        // Pairs with the unregister in destroyResouce. While registered, AnyEventType posts reach
        // onEventMainThread on the main thread.
        EventBus.getDefault().register(this);
        // Asks only when the permission is not yet granted. The request code 1 tags this request
        // for any result callback.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
        }

        // Grid positions index entryClasses directly, so the string array must keep the same
        // order. A label past the thirteenth would throw ArrayIndexOutOfBoundsException when
        // tapped.
        gv_entries.setAdapter(new ArrayAdapter<String>(this, R.layout.item_main_entry,
                getResources().getStringArray(R.array.main_entries)));
        gv_entries.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, entryClasses[position]);
                if (entryClasses[position] == MoreCarActivity.class) {
                    // 2 with no carBrand: every car
                    intent.putExtra("id", 2);
                }
                startActivity(intent);
            }
        });

        Gson gson = new Gson();
        // Parsed once into a tree and then bound twice, because the raw stream can be read only
        // once. getAsJsonArray throws IllegalStateException if the root is not an array.
        JsonArray array = JsonParser.parseReader(new InputStreamReader(
                getResources().openRawResource(R.raw.houses), StandardCharsets.UTF_8)).getAsJsonArray();
        // Gson fills fields from keys with matching names. A key with no matching field is
        // skipped, and a field with no key stays null; for example, only one bean type has money
        // and only the other has housePrice.
        houses = gson.fromJson(array, new TypeToken<ArrayList<BeanHouseInfo2>>() {
        }.getType());
        houseInfos = gson.fromJson(array, new TypeToken<ArrayList<BeanHouseInfo>>() {
        }.getType());

        // Anonymous ListBaseAdapter over houses: row() reuses convertView, so each bind just
        // resets three texts. For example, money "2500" shows "2500元/月".
        lv_houses.setAdapter(new ListBaseAdapter<BeanHouseInfo2>(houses, this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                convertView = row(R.layout.item_main_house, convertView, parent);
                BeanHouseInfo2 house = list.get(position);
                ((TextView) convertView.findViewById(R.id.tv_houseName)).setText(house.houseName);
                ((TextView) convertView.findViewById(R.id.tv_houseType)).setText(house.houseType);
                ((TextView) convertView.findViewById(R.id.tv_housePrice)).setText(house.money + "元/月");
                return convertView;
            }
        });
        lv_houses.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, CheLiangXiangQingActivity.class);
                // BeanHouseInfo2 is Serializable, so it travels as a Serializable extra under
                // "info".
                intent.putExtra("info", houses.get(position));
                startActivity(intent);
            }
        });
        lv_houses.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, HouseXiangQingActivity.class);
                intent.putExtra("info", houseInfos.get(position));
                startActivity(intent);
                // Returning true consumes the long press, so no item click fires after it.
                return true;
            }
        });
    }

    /**
     * "city,<brand>" (ChooseBrandActivity; "city,null" is 不限) and "search,<brand>" (SearchActivity)
     * open the cars of that brand; "carType..." (CarTypeThreeActivity) names the chosen model.
     */
    public void onEventMainThread(AnyEventType event) {
        String mess = event.getMess();
        // Example: for "search,ABC", indexOf(',') is 6, so substring(7) gives carBrand "ABC".
        // "city,null" adds no carBrand and is sent with id 2 alone.
        if (mess.startsWith("city,") || mess.startsWith("search,")) {
            Intent intent = new Intent(this, MoreCarActivity.class);
            intent.putExtra("id", 2);
            if (!mess.equals("city,null")) {
                intent.putExtra("carBrand", mess.substring(mess.indexOf(',') + 1));
            }
            startActivity(intent);
        } else if (mess.startsWith("carType")) {
            // Drops the 7-character prefix, so "carTypeXYZ" toasts "XYZ".
            toast(mess.substring("carType".length()));
        }
    }

    /**
     * Left empty, because the home data comes from the raw resource in initData.
     */
    @Override
    public void requestData() {

    }

    @Override
    public void destroyResouce() {
        // Without this, EventBus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
