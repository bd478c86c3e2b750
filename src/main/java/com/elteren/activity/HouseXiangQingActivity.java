/*
 * Shows one rental listing passed in through the intent. initView reads a serialized BeanHouseInfo
 * from the "info" extra, keeps it in houseInfo and fills the text views. initBanner then picks a
 * fixed set of banner image addresses by houseInfo.houseId and hands them to the looping pager,
 * which loads them through a Picasso-based loader. Because initBanner reads houseInfo, it needs
 * initView to have stored it first. Clicks on iv_back, tv2, tv_xy1 and tv_xy2 all go through one
 * onClick switch, and the tv2 branch checks login and a stored state flag before opening the next
 * screen or a confirm dialog.
 */
package com.elteren.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elteren.barcarpro.BaseActivity;
import com.elteren.bean.BeanHouseInfo;
import com.elteren.utils.OnPicassoImageViewLoader;
import com.elteren.utils.SpUtils;
import com.elteren.view.DialogView3;
import com.github.why168.LoopViewPagerLayout;
import com.github.why168.listener.OnBannerItemClickListener;
import com.github.why168.modle.BannerInfo;
import com.github.why168.modle.IndicatorLocation;
import com.github.why168.modle.LoopStyle;
import com.smartvet.happyrent.R;

import java.util.ArrayList;

public class HouseXiangQingActivity extends BaseActivity implements View.OnClickListener,OnBannerItemClickListener{

    /**
     * Built lazily by initBanner and kept for the life of the activity; it stays null when houseId
     * matches no case.
     */
    private ArrayList<BannerInfo> bannerInfos;
    private LoopViewPagerLayout mLoopViewPagerLayout;
    TextView tv2;
    private TextView tv_add;
    TextView tv_houseName;
    TextView tv_num1;
    TextView tv_num2;
    TextView tv_tag;
    TextView tv_houseType;
    TextView tv_housePrice;
    TextView tv_houseMj;
    TextView tv_houseContent;
    private TextView tv_xy1;
    private TextView tv_xy2;
    ImageView iv_back;
    /**
     * Set from the intent in initView; the text setup there and the switch in initBanner are its
     * only readers.
     */
    private BeanHouseInfo houseInfo;

    @Override
    public int setViewid() {
        return R.layout.activity_house_xiang_qing;
    }

    @Override
    public void initView() {
        iv_back = getView(R.id.iv_back);
        iv_back.setOnClickListener(this);
        mLoopViewPagerLayout = getView(R.id.mLoopViewPagerLayout);
        tv2 = getView(R.id.tv2);
        tv2.setOnClickListener(this);
        tv_add = getView(R.id.tv_add);
        tv_houseName = getView(R.id.tv_houseName);
        tv_num1 = getView(R.id.tv_num1);
        tv_num2 = getView(R.id.tv_num2);
        tv_tag = getView(R.id.tv_tag);
        tv_houseType = getView(R.id.tv_houseType);
        tv_housePrice = getView(R.id.tv_housePrice);
        tv_houseMj = getView(R.id.tv_houseMj);
        tv_houseContent = getView(R.id.tv_houseContent);
        tv_xy1 = getView(R.id.tv_xy1);
        tv_xy2 = getView(R.id.tv_xy2);
        tv_xy1.setOnClickListener(this);
        tv_xy2.setOnClickListener(this);
        // The cast needs the "info" extra to hold a BeanHouseInfo; when the extra is missing, the
        // result is null and the next line throws NullPointerException.
        houseInfo = (BeanHouseInfo) getIntent().getSerializableExtra("info");
        tv_houseName.setText(houseInfo.houseName);
        tv_num1.setText(houseInfo.num1);
        // Shown as a suffix after tv_num1's value, so a num2 of 12 reads "/12层".
        tv_num2.setText("/" + houseInfo.num2 +"层");
        tv_tag.setText(houseInfo.tag);
        tv_houseType.setText(houseInfo.houseType);
        // Appends the per-month unit, so a housePrice of 1500 reads "1500元/月".
        tv_housePrice.setText(houseInfo.housePrice + "元/月");
        tv_houseMj.setText(houseInfo.houseMj);
        tv_houseContent.setText(houseInfo.houseContent);
        tv_add.setText(houseInfo.houseAdd);

    }

    @Override
    public void initData() {
        initBanner();
    }

    @Override
    public void requestData() {

    }
    /**
     * Configures the pager, builds the image list for this house, and hands the list over last,
     * after the loader and click listener are attached. houseInfo must be non-null, and a null
     * houseId makes the String switch throw NullPointerException.
     */
    private void initBanner() {
        mLoopViewPagerLayout.setLoop_ms(3000);
        mLoopViewPagerLayout.setLoop_duration(2000);
        mLoopViewPagerLayout.setLoop_style(LoopStyle.Depth);
        mLoopViewPagerLayout.setIndicatorLocation(IndicatorLocation.Center);
        // initializeData runs after the timing, style and indicator settings and before any loop
        // data is supplied.
        mLoopViewPagerLayout.initializeData(this);

        // Each id from "0" to "5" gets four images and "6" gets three; any other id leaves
        // bannerInfos null, so setLoopData receives null.
        switch (houseInfo.houseId){
            case "0":
                // The null check fills the list only once, so a second call of initBanner reuses
                // the first list instead of appending duplicates.
                if (bannerInfos == null) {
                    bannerInfos = new ArrayList<>();
                    bannerInfos.add(new BannerInfo("http://www.rental.example/images1/M00/00/01/rBiLHVuAyuyALfgXAAA36SyHytc302_big.jpg", "1"));
                    bannerInfos.add(new BannerInfo("http://www.rental.example/images1/M00/00/01/rBiLHVuAy0-AGCT3AAAjSfF_UEM145_big.jpg", "2"));
                    bannerInfos.add(new BannerInfo("http://www.rental.example/images1/M00/00/01/rBiLHVuAy4qAUJlUAAA4eKJJCyg012_big.jpg", "3"));
                    bannerInfos.add(new BannerInfo("http://www.rental.example/images1/M00/00/01/rBiLHVuAy_GAJpG5AABWkpAJI5E933_big.jpg", "4"));
                }
                break;
            case "1":
                if (bannerInfos == null) {
                    bannerInfos = new ArrayList<>();
                    bannerInfos.add(new BannerInfo("http://www.rental.example/images1/M00/00/01/rBiLHVuAzYGAB5E2AAA_Ndf2cg8058_big.jpg", "1"));
                    bannerInfos.add(new BannerInfo("http://www.rental.example/images1/M00/00/01/rBiLHVuAzZ-AapxdAAA5GF7yFl8082_big.jpg", "2"));
                    bannerInfos.add(new BannerInfo("http://www.rental.example/images1/M00/00/01/rBiLHVuAzdSAHrwsAABE0nghd8A629_big.jpg", "3"));
                    bannerInfos.add(new BannerInfo("http://www.rental.example/images1/M00/00/01/rBiLHVuAzeKAV_WMAABLz4MQY1o410_big.jpg", "4"));
                }
                break;
            case "2":
                if (bannerInfos == null) {
                    bannerInfos = new ArrayList<>();
                    bannerInfos.add(new BannerInfo("http://www.rental.example/images1/M00/00/01/rBiLHVuAzn-AanH7AABRIgs5K_o893_big.jpg", "1"));
                    bannerInfos.add(new BannerInfo("http://www.rental.example/images1/M00/00/01/rBiLHVuAzo6AIBSwAABKMy6HcPg593_big.jpg", "2"));
                    bannerInfos.add(new BannerInfo("http://www.rental.example/images1/M00/00/01/rBiLHVuAzpuAQpplAABAwcW4hkA955_big.jpg", "3"));
                    bannerInfos.add(new BannerInfo("http://www.rental.example/images1/M00/00/01/rBiLHVuAzqqAaG6bAAAziWPIKoI674_big.jpg", "4"));
                }
                break;
            case "3":
                if (bannerInfos == null) {
                    bannerInfos = new ArrayList<>();
                    bannerInfos.add(new BannerInfo("http://www.rental.example/images1/M00/00/01/rBiLHVuAzwKAePVFAAA0YTqW-cY864_big.jpg", "1"));
                    bannerInfos.add(new BannerInfo("http://www.rental.example/images1/M00/00/01/rBiLHVuAzymAZ1ekAAA4Ul3Z05I193_big.jpg", "2"));
                    bannerInfos.add(new BannerInfo("http://www.rental.example/images1/M00/00/01/rBiLHVuAzzmAL01HAAA3uKO0gTs675_big.jpg", "3"));
                    bannerInfos.add(new BannerInfo("http://www.rental.example/images1/M00/00/01/rBiLHVuAz0mAM0FHAABsjHSu8Vc605_big.jpg", "4"));
                }
                break;
            case "4":
                if (bannerInfos == null) {
                    bannerInfos = new ArrayList<>();
                    bannerInfos.add(new BannerInfo("http://www.rental.example/images1/M00/00/01/rBiLHVuAz4OAS7-NAAA2MTXyEOA062_big.jpg", "1"));
                    bannerInfos.add(new BannerInfo("http://www.rental.example/images1/M00/00/01/rBiLHVuAz5KANrMPAAA_jHUASgo491_big.jpg", "2"));
                    bannerInfos.add(new BannerInfo("http://www.rental.example/images1/M00/00/01/rBiLHVuAz56AKEpkAAA3L58ThYA671_big.jpg", "3"));
                    bannerInfos.add(new BannerInfo("http://www.rental.example/images1/M00/00/01/rBiLHVuAz6uASEl4AAA5iUPo--4004_big.jpg", "4"));
                }
                break;
            case "5":
                if (bannerInfos == null) {
                    bannerInfos = new ArrayList<>();
                    bannerInfos.add(new BannerInfo("http://www.rental.example/images1/M00/00/01/rBiLHVuAz-eAT5CjAABGmpr-_MI464_big.jpg", "1"));
                    bannerInfos.add(new BannerInfo("http://www.rental.example/images1/M00/00/01/rBiLHVuAz_qADHgEAABAU2FoCTI740_big.jpg", "2"));
                    bannerInfos.add(new BannerInfo("http://www.rental.example/images1/M00/00/01/rBiLHVuA0A6AIGn-AABDqaKB8jk159_big.jpg", "3"));
                    bannerInfos.add(new BannerInfo("http://www.rental.example/images1/M00/00/01/rBiLHVuA0B6AVtNGAAA1WdrZO_Y105_big.jpg", "4"));
                }
                break;
            case "6":
                if (bannerInfos == null) {
                    bannerInfos = new ArrayList<>();
                    bannerInfos.add(new BannerInfo("http://www.rental.example/images1/M00/00/01/rBiLHVuA0E-ATllNAABGLtuXyfY416_big.jpg", "1"));
                    bannerInfos.add(new BannerInfo("http://www.rental.example/images1/M00/00/01/rBiLHVuA0GaADw8eAABNkSdEUGQ821_big.jpg", "2"));
                    bannerInfos.add(new BannerInfo("http://www.rental.example/images1/M00/00/01/rBiLHVuA0HeAJePXAABbl5mu_3I650_big.jpg", "3"));
                }
                break;
        }
        mLoopViewPagerLayout.setOnLoadImageViewListener(new OnPicassoImageViewLoader());
        mLoopViewPagerLayout.setOnBannerItemClickListener(this);
        mLoopViewPagerLayout.setLoopData(bannerInfos);
    }
    @Override
    public void destroyResouce() {

    }


    @Override
    public void onBannerClick(int position, ArrayList<BannerInfo> bannerList) {
    }
    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; ids that are not listed do nothing.
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv2:
                // Login is checked first. A logged-out user goes to LoginActivity, a logged-in
                // user with getRzState true goes to ShouXinActivity, and any other logged-in user
                // gets the confirm dialog.
                if (!SpUtils.isLogin(this)) {
                    startActivity(LoginActivity.class);
                } else {
                    if (SpUtils.getRzState(this)) {
                        startActivity(ShouXinActivity.class);
                    } else {
                        showDialog("提示");

                    }
                }
                break;
            case R.id.tv_xy1:
                // tv_xy1 and tv_xy2 open the same BaseH5Activity and differ only in the "id"
                // extra, 2 versus 3.
                Intent intent=new Intent(this,BaseH5Activity.class);
                intent.putExtra("id",2);
                startActivity(intent);
                break;
            case R.id.tv_xy2:
                Intent intent2=new Intent(this,BaseH5Activity.class);
                intent2.putExtra("id",3);
                startActivity(intent2);
                break;

        }
    }

    /**
     * Builds and shows a two-button DialogView3 with mess. Confirming opens BillDetailActivity,
     * while the cancel callback is empty.
     */
    private void showDialog(String mess) {
        DialogView3 dialogView = new DialogView3(this, mess, new DialogView3.setOnClickListener() {
            @Override
            public void setQueRenListener() {
                startActivity(BillDetailActivity.class);
            }

            @Override
            public void setQuXiaoListener() {
            }
        });

        dialogView.create().show();

    }

    private boolean isFirst = true;


    private void initDatas() {
    }

}
