/*
 * Shows the details of one listing, passed in as a serialized BeanHouseInfo2 under the "info"
 * extra, with a looping image banner whose pictures are picked by the listing's houseId. initView
 * reads the extra and writes its fields into the text views. initBanner then configures the banner
 * and feeds it a fixed image list, so it needs houseInfos to be set already. Both buttons lead to
 * OrderActivity with the same listing object: tv2 goes directly, and tv1 goes only after the user
 * confirms a dialog.
 */
package com.elteren.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elteren.barcarpro.BaseActivity;
import com.elteren.bean.BeanHouseInfo2;
import com.elteren.utils.OnPicassoImageViewLoader;
import com.elteren.view.DialogView2;
import com.github.why168.LoopViewPagerLayout;
import com.github.why168.listener.OnBannerItemClickListener;
import com.github.why168.modle.BannerInfo;
import com.github.why168.modle.IndicatorLocation;
import com.github.why168.modle.LoopStyle;
import com.smartvet.happyrent.R;

import java.util.ArrayList;

public class CheLiangXiangQingActivity extends BaseActivity implements View.OnClickListener, OnBannerItemClickListener {


    /**
     * Banner items for the current listing. This stays null until initBanner matches a known
     * houseId, and each case fills it only while it is null, so it is built at most once per
     * activity instance.
     */
    private ArrayList<BannerInfo> bannerInfos;
    ImageView iv_back;
    private LoopViewPagerLayout mLoopViewPagerLayout;
    TextView tv1, tv2, tv_add;
    /**
     * Listing received from the launching screen; it is shown here and forwarded unchanged under
     * the same "info" key to OrderActivity.
     */
    private BeanHouseInfo2 houseInfos;
    TextView tv_houseContent;
    TextView tv_houseMj;
    TextView tv_housePrice;
    TextView tv_houseType;
    TextView tv_tag;
    TextView tv_num1;
    TextView tv_num2;
    TextView tv_houseName;

    @Override
    public int setViewid() {
        return R.layout.activity_che_liang_xiang_qing;
    }

    @Override
    public void initView() {
        iv_back = getView(R.id.iv_back);
        iv_back.setOnClickListener(this);
        mLoopViewPagerLayout = getView(R.id.mLoopViewPagerLayout);
        tv1 = getView(R.id.tv1);
        tv2 = getView(R.id.tv2);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv_add = getView(R.id.tv_add);

        // The screen requires this extra: every setText below and the houseId switch in initBanner
        // read fields of this object.
        houseInfos = (BeanHouseInfo2) getIntent().getSerializableExtra("info");

        tv_houseName = getView(R.id.tv_houseName);
        tv_num1 = getView(R.id.tv_num1);
        tv_num2 = getView(R.id.tv_num2);
        tv_tag = getView(R.id.tv_tag);
        tv_houseType = getView(R.id.tv_houseType);
        tv_housePrice = getView(R.id.tv_housePrice);
        tv_houseMj = getView(R.id.tv_houseMj);
        tv_houseContent = getView(R.id.tv_houseContent);

        tv_houseName.setText(houseInfos.houseName);
        tv_num1.setText(houseInfos.num1);
        // num2 is wrapped as "/" + num2 + "层", so num1 "5" and num2 "12" read together as 5/12层.
        tv_num2.setText("/" + houseInfos.num2 + "层");
        tv_tag.setText(houseInfos.tag);
        tv_houseType.setText(houseInfos.houseType);
        // The monthly suffix is appended to money, so money 3000 shows as "3000元/月".
        tv_housePrice.setText(houseInfos.money + "元/月");
        tv_houseMj.setText(houseInfos.houseMj);
        tv_houseContent.setText(houseInfos.houseContent);
        tv_add.setText(houseInfos.houseAdd);

    }

    @Override
    public void initData() {

        // The banner is the only thing set up here; the text was already filled from the intent in
        // initView.
        initBanner();

    }

    private void initBanner() {

        // Timing, transition style and indicator position are set first, and initializeData(this)
        // is called with the activity before any image data is supplied.
        mLoopViewPagerLayout.setLoop_ms(3000);
        mLoopViewPagerLayout.setLoop_duration(2000);
        mLoopViewPagerLayout.setLoop_style(LoopStyle.Depth);
        mLoopViewPagerLayout.setIndicatorLocation(IndicatorLocation.Center);
        mLoopViewPagerLayout.initializeData(this);

        // Each houseId from "0" to "6" selects its own fixed set of remote images. Ids "0" through
        // "5" get four images and "6" gets three, each titled "1", "2" and so on in display order.
        // Any other id hits default and leaves bannerInfos as it was.
        switch (houseInfos.houseId) {
            case "0":
                if (bannerInfos == null) {
                    bannerInfos = new ArrayList<>();
                    bannerInfos.add(new BannerInfo("http://www.photo-host.example/images1/M00/00/01/rBiLHVuAyuyALfgXAAA36SyHytc302_big.jpg", "1"));
                    bannerInfos.add(new BannerInfo("http://www.photo-host.example/images1/M00/00/01/rBiLHVuAy0-AGCT3AAAjSfF_UEM145_big.jpg", "2"));
                    bannerInfos.add(new BannerInfo("http://www.photo-host.example/images1/M00/00/01/rBiLHVuAy4qAUJlUAAA4eKJJCyg012_big.jpg", "3"));
                    bannerInfos.add(new BannerInfo("http://www.photo-host.example/images1/M00/00/01/rBiLHVuAy_GAJpG5AABWkpAJI5E933_big.jpg", "4"));
                }

                break;
            case "1":

                if (bannerInfos == null) {
                    bannerInfos = new ArrayList<>();

                    bannerInfos.add(new BannerInfo("http://www.photo-host.example/images1/M00/00/01/rBiLHVuAzYGAB5E2AAA_Ndf2cg8058_big.jpg", "1"));
                    bannerInfos.add(new BannerInfo("http://www.photo-host.example/images1/M00/00/01/rBiLHVuAzZ-AapxdAAA5GF7yFl8082_big.jpg", "2"));
                    bannerInfos.add(new BannerInfo("http://www.photo-host.example/images1/M00/00/01/rBiLHVuAzdSAHrwsAABE0nghd8A629_big.jpg", "3"));
                    bannerInfos.add(new BannerInfo("http://www.photo-host.example/images1/M00/00/01/rBiLHVuAzeKAV_WMAABLz4MQY1o410_big.jpg", "4"));
                }

                break;
            case "2":
                if (bannerInfos == null) {
                    bannerInfos = new ArrayList<>();
                    bannerInfos.add(new BannerInfo("http://www.photo-host.example/images1/M00/00/01/rBiLHVuAzn-AanH7AABRIgs5K_o893_big.jpg", "1"));
                    bannerInfos.add(new BannerInfo("http://www.photo-host.example/images1/M00/00/01/rBiLHVuAzo6AIBSwAABKMy6HcPg593_big.jpg", "2"));
                    bannerInfos.add(new BannerInfo("http://www.photo-host.example/images1/M00/00/01/rBiLHVuAzpuAQpplAABAwcW4hkA955_big.jpg", "3"));
                    bannerInfos.add(new BannerInfo("http://www.photo-host.example/images1/M00/00/01/rBiLHVuAzqqAaG6bAAAziWPIKoI674_big.jpg", "4"));
                }

                break;
            case "3":
                if (bannerInfos == null) {
                    bannerInfos = new ArrayList<>();
                    bannerInfos.add(new BannerInfo("http://www.photo-host.example/images1/M00/00/01/rBiLHVuAzwKAePVFAAA0YTqW-cY864_big.jpg", "1"));
                    bannerInfos.add(new BannerInfo("http://www.photo-host.example/images1/M00/00/01/rBiLHVuAzymAZ1ekAAA4Ul3Z05I193_big.jpg", "2"));
                    bannerInfos.add(new BannerInfo("http://www.photo-host.example/images1/M00/00/01/rBiLHVuAzzmAL01HAAA3uKO0gTs675_big.jpg", "3"));
                    bannerInfos.add(new BannerInfo("http://www.photo-host.example/images1/M00/00/01/rBiLHVuAz0mAM0FHAABsjHSu8Vc605_big.jpg", "4"));
                }

                break;
            case "4":
                if (bannerInfos == null) {
                    bannerInfos = new ArrayList<>();
                    bannerInfos.add(new BannerInfo("http://www.photo-host.example/images1/M00/00/01/rBiLHVuAz4OAS7-NAAA2MTXyEOA062_big.jpg", "1"));
                    bannerInfos.add(new BannerInfo("http://www.photo-host.example/images1/M00/00/01/rBiLHVuAz5KANrMPAAA_jHUASgo491_big.jpg", "2"));
                    bannerInfos.add(new BannerInfo("http://www.photo-host.example/images1/M00/00/01/rBiLHVuAz56AKEpkAAA3L58ThYA671_big.jpg", "3"));
                    bannerInfos.add(new BannerInfo("http://www.photo-host.example/images1/M00/00/01/rBiLHVuAz6uASEl4AAA5iUPo--4004_big.jpg", "4"));
                }

                break;
            case "5":
                if (bannerInfos == null) {
                    bannerInfos = new ArrayList<>();

                    bannerInfos.add(new BannerInfo("http://www.photo-host.example/images1/M00/00/01/rBiLHVuAz-eAT5CjAABGmpr-_MI464_big.jpg", "1"));
                    bannerInfos.add(new BannerInfo("http://www.photo-host.example/images1/M00/00/01/rBiLHVuAz_qADHgEAABAU2FoCTI740_big.jpg", "2"));
                    bannerInfos.add(new BannerInfo("http://www.photo-host.example/images1/M00/00/01/rBiLHVuA0A6AIGn-AABDqaKB8jk159_big.jpg", "3"));
                    bannerInfos.add(new BannerInfo("http://www.photo-host.example/images1/M00/00/01/rBiLHVuA0B6AVtNGAAA1WdrZO_Y105_big.jpg", "4"));

                }

                break;
            case "6":
                if (bannerInfos == null) {
                    bannerInfos = new ArrayList<>();

                    bannerInfos.add(new BannerInfo("http://www.photo-host.example/images1/M00/00/01/rBiLHVuA0E-ATllNAABGLtuXyfY416_big.jpg", "1"));
                    bannerInfos.add(new BannerInfo("http://www.photo-host.example/images1/M00/00/01/rBiLHVuA0GaADw8eAABNkSdEUGQ821_big.jpg", "2"));
                    bannerInfos.add(new BannerInfo("http://www.photo-host.example/images1/M00/00/01/rBiLHVuA0HeAJePXAABbl5mu_3I650_big.jpg", "3"));

                }

                break;

            default:
                break;


        }


        // The image loader and this activity as click listener are registered before setLoopData,
        // so the layout has both when it receives the list.
        mLoopViewPagerLayout.setOnLoadImageViewListener(new OnPicassoImageViewLoader());
        mLoopViewPagerLayout.setOnBannerItemClickListener(CheLiangXiangQingActivity.this);
        mLoopViewPagerLayout.setLoopData(bannerInfos);
    }


    /**
     * Nothing to request: all shown data comes from the intent extra and the fixed image lists
     * above.
     */
    @Override
    public void requestData() {

    }

    private void initDatas() {

    }

    /**
     * No resources are held beyond the views, so there is nothing to release.
     */
    @Override
    public void destroyResouce() {

    }

    @Override
    public void onClick(View v) {

        // Only the three views registered in initView send clicks here, and they are told apart by
        // id.
        switch (v.getId()) {
            case R.id.iv_back:

                finish();
                break;

            case R.id.tv1:

                // tv1 asks for confirmation first; the dialog's confirm callback performs the same
                // navigation as tv2.
                showDialog("提示");
                break;

            case R.id.tv2:

                Intent intent2 = new Intent(CheLiangXiangQingActivity.this, OrderActivity.class);
                // The same listing object is passed on under "info", so OrderActivity gets the one
                // this screen was opened with.
                intent2.putExtra("info", houseInfos);
                startActivity(intent2);
                break;
            default:
                break;
        }


    }

    private void showDialog(String mess) {
        // The cancel callback does nothing; only the confirm callback starts OrderActivity.
        DialogView2 dialogView = new DialogView2(CheLiangXiangQingActivity.this, mess, new DialogView2.setOnClickListener() {
            @Override
            public void setQuXiaoListener() {


            }

            @Override
            public void setQueRenListener() {

                Intent intent2 = new Intent(CheLiangXiangQingActivity.this, OrderActivity.class);
                intent2.putExtra("info", houseInfos);
                startActivity(intent2);
            }


        });
        // The dialog is built by create() and shown right away; no reference to it is kept after
        // this method returns.
        dialogView.create().show();
    }

    /**
     * Banner taps arrive here with the tapped index and the list, but they are ignored.
     */
    @Override
    public void onBannerClick(int index, ArrayList<BannerInfo> data) {


    }


}
