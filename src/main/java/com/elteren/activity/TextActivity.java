/*
 * Shows a text page with a share button and a collect icon. Share opens a panel of five social
 * platforms, and the results come back to umShareListener. For that callback to fire,
 * onActivityResult must pass the result on to UMShareAPI. Collect posts the user id and the
 * current id counter as carid to the add-collection endpoint, then shows a toast with the server
 * result.
 */
package com.elteren.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elteren.barcarpro.BaseActivity;
import com.elteren.bean.BeanAddCollection;
import com.elteren.bean.Defaultcontent;
import com.elteren.utils.ConstantUtils;
import com.elteren.utils.EncryptUtils;
import com.elteren.utils.HttpGetOrPost;
import com.elteren.utils.SpUtils;
import com.elteren.view.ShapeLoadingDialog;
import com.google.gson.Gson;
import com.smartvet.happyrent.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class TextActivity extends BaseActivity {
    private TextView tv_share;
    private ImageView iv_collection;
    private Gson gson;
    private ShapeLoadingDialog dialog;
    private BeanAddCollection addCollection;
      /**
       * Sent as carid by collect; it starts at 3 and grows by one after every tap on the collect
       * icon.
       */
      private int id=3;

    /**
     * A result from the WEIXIN_FAVORITE platform is reported as a collection, and any other
     * platform as a share.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            Log.d("plat","platform"+platform);

            if(platform.name().equals("WEIXIN_FAVORITE")){
                Toast.makeText(TextActivity.this,platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(TextActivity.this,platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(TextActivity.this,platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if(t!=null){
                Log.d("throw","throw:"+t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(TextActivity.this,platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public int setViewid() {
        return R.layout.activity_text;
    }

    @Override
    public void initView() {
        tv_share = getView(R.id.tv_share);
        iv_collection = getView(R.id.iv_collection);
        iv_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // collect copies id into the request before the increment below, so the first tap
                // sends "3" and the second sends "4".
                collect(true);
                id ++;
            }
        });
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every share uses the same title, text and image from Defaultcontent, and the
                // target link is ConstantUtils.SHARE with "1" appended.
                new ShareAction(TextActivity.this).setDisplayList( SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE ,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withTitle(Defaultcontent.title)
                        .withText(Defaultcontent.text+"——来自友盟分享面板")
                        .withMedia(new UMImage(TextActivity.this, Defaultcontent.imageurl))
                        .withTargetUrl(ConstantUtils.SHARE+"1")//点击“友盟+”，跳转到的是目标网址
                        .setCallback(umShareListener)//回调监听器
                        .open();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is passed to UMShareAPI; without this the share SDK could not deliver its
        // callbacks to umShareListener.
        super.onActivityResult(requestCode, resultCode, data);
        /** attention to this below ,must add this**/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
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

    /**
     * 收藏
     */
    private void collect(final boolean i) {
        if (gson == null) {
            gson = new Gson();
        }
        if (dialog == null) {
            dialog = new ShapeLoadingDialog(this);
        }
        if (addCollection == null) {
            addCollection = new BeanAddCollection();
        }
        // The request bean is reused and its fields are rewritten on each call.
        addCollection.uid = SpUtils.getUserId(this);
        addCollection.carid=id+"";
        // The JSON body is passed through EncryptUtils.getBase64Encode before posting; a failure
        // shows the response text.
        HttpGetOrPost.sendPost(this, ConstantUtils.ADDCOLLECTION, EncryptUtils.getBase64Encode(gson.toJson(addCollection)), dialog, new HttpGetOrPost.CallBck() {
            @Override
            public void getResponse(String result, boolean isSuccess) {
                if(isSuccess){
                    toast("收藏成功");
                }else {
                    toast(""+result);
                }
            }
        }, gson);

    }
}
