/*
 * Lets the user pick a car brand by typing it, tapping one of the fixed hot brands, or tapping a
 * saved history entry, and reports the choice as an EventBus AnyEventType whose text is "search,"
 * followed by the brand, then finishes. Typed and hot choices are also saved through setData,
 * which on a background task inserts or overwrites rows in the ConstantUtils.SEARCH_HISTORY table,
 * keeping ids in the range 0 to 9. The history list mDatas is loaded once in initView and drives
 * both the duplicate check and the id choice.
 */
package com.elteren.activity;

import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.elteren.adapter.StringAndBooleanAdapter;
import com.elteren.barcarpro.BaseActivity;
import com.elteren.bean.AnyEventType;
import com.elteren.utils.ConstantUtils;
import com.elteren.utils.DBUtils;
import com.elteren.utils.SingleThreadUtils;
import com.elteren.utils.SqliteHelper;
import com.elteren.view.StringAndBooleanBean;
import com.smartvet.happyrent.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    private GridView mGv_Hot;
    private GridView mGv_Search;
    private EditText mEd_Search;

    /**
     * Hot brands shown in mGv_Hot; their array order is the grid position used in onItemClick.
     */
    private String[] data = {"大众", "宝马", "奥迪", "丰田", "路虎", "牧马人", "捷达", "飞度", "高尔夫"};
    private ArrayList<StringAndBooleanBean> mHotDatas;//热门搜索的数据

    private StringAndBooleanAdapter mAdapter;
    private SQLiteDatabase mDb;
    private SqliteHelper mHelper;


    /**
     * History rows read in initView; null or empty when the table has none, in which case
     * mGv_Search gets no adapter.
     */
    private ArrayList<StringAndBooleanBean> mDatas;
    /**
     * Brand chosen by the last action; setData reads this field instead of taking a parameter, so
     * callers must set it first.
     */
    private String brand;
    private TextView mTv_QueRen;


    @Override
    public int setViewid() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        mGv_Search = findViewById(R.id.gv_search);
        mGv_Hot = findViewById(R.id.gv_hot);
        mEd_Search = findViewById(R.id.ed_search);
        mTv_QueRen = findViewById(R.id.tv_change);
        //设置确认监听
        mTv_QueRen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw text is stored; only the emptiness check trims it, so surrounding spaces
                // are saved and posted as typed.
                brand = mEd_Search.getText().toString();
                //判断是否为空
                if (brand == null || brand.trim().length() == 0) {
                    Toast.makeText(SearchActivity.this, "请输入您要搜索的品牌", Toast.LENGTH_SHORT).show();
                } else {
                    setData();
                    // Receivers get text such as "search,奥迪".
                    EventBus.getDefault().post(new AnyEventType("search," + brand));
                    finish();
                }
            }
        });


        // Same path as the confirm button, triggered by the keyboard's search action; returning
        // true consumes only that action.
        mEd_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    String brandName = mEd_Search.getText().toString();
                    brand = brandName;
                    //判断是否为空
                    if (brandName == null || brandName.trim().length() == 0) {
                        Toast.makeText(SearchActivity.this, "请输入您要搜索的品牌", Toast.LENGTH_SHORT).show();
                    } else {
                        setData();
                        EventBus.getDefault().post(new AnyEventType("search," + brandName));
                        finish();
                    }
                    return true;
                }
                return false;
            }
        });

        mGv_Hot.setOnItemClickListener(this);
        mGv_Search.setOnItemClickListener(this);


        mHotDatas = new ArrayList<StringAndBooleanBean>();
        for (int i = 0; i < data.length; i++) {
            StringAndBooleanBean string = new StringAndBooleanBean();
            string.mText = data[i];
            mHotDatas.add(string);
        }

        //热门搜索设置适配器
        StringAndBooleanAdapter adapter = new StringAndBooleanAdapter(this, mHotDatas);
        mGv_Hot.setAdapter(adapter);

        //搜索历史
        String select = "select * from " + ConstantUtils.SEARCH_HISTORY;
        mHelper = DBUtils.getIntance(this);
        mDb = mHelper.getWritableDatabase();
        mDatas = DBUtils.getStringAndBooleanBeanList(mDb, select);
        // On an empty history the method returns here, leaving mAdapter null; the listeners are
        // already set, so only the history adapter is skipped.
        if (mDatas == null || mDatas.size() == 0) {
            return;
        } else {
            mAdapter = new StringAndBooleanAdapter(this, mDatas);
            mGv_Search.setAdapter(mAdapter);
        }
    }

    /**
     * 添加数据，还要判断是否超过10条
     */
    private void setData() {
        // The work is handed to SingleThreadUtils instead of the UI thread; exceptions are only
        // printed, and callers finish the activity right after this call, so the write can outlive
        // the screen.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //判断集合里面有没有相同数据
                    boolean content = isContent(brand);
                    if (!content) {
                        //转义单引号，避免拼接 SQL 出错
                        String safeBrand = brand == null ? null : brand.replace("'", "''");
                        String sql = "";
                        //集合为空，添加数据
                        if (mDatas == null) {
                            sql = "insert into " + ConstantUtils.SEARCH_HISTORY + " values(" +
                                    0 + ",'" + safeBrand + "')";
                        } else if (mDatas.size() < 10) {
                            //集合没有添加到10，主键ID 设置为集合大小
                            sql = "insert into " + ConstantUtils.SEARCH_HISTORY + " values(" +
                                    mDatas.size() + ",'" + safeBrand + "')";
                        } else {
                            //集合达到10，主键ID 随机产生 0~9 之间的数字
                            //获取一个随机数
                            int data = (int) (Math.random() * 10);
                            sql = "update " + ConstantUtils.SEARCH_HISTORY + " set brand = '" + safeBrand + "' " +
                                    "where id =" + data;
                        }
                        //打开数据库
                        if (mDb == null || !mDb.isOpen()) {
                            mDb = mHelper.getWritableDatabase();
                        }
                        //添加数据
                        DBUtils.execSql(sql, mDb);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        SingleThreadUtils.execute(thread);

    }

    /**
     * 判断集合里面是否已包含该数据
     *
     * @param content 需要对比数据
     * @return 已包含返回 true
     */
    private boolean isContent(String content) {
        // A null mDatas means no history was loaded, so nothing counts as a duplicate.
        if (mDatas != null) {
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).mText.equals(content)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void initData() {

    }

    @Override
    public void requestData() {

    }

    @Override
    public void destroyResouce() {

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.gv_hot:
                //热门搜索
                brand = mHotDatas.get(position).mText;
                EventBus.getDefault().post(new AnyEventType("search," + mHotDatas.get(position).mText));
                setData();
                finish();
                break;
            case R.id.gv_search:
                //搜索历史
                EventBus.getDefault().post(new AnyEventType("search," + mDatas.get(position).mText));
                finish();
                break;
        }
    }


}
