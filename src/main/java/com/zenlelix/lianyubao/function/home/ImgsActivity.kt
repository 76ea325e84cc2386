/*
 * Shows a screen of ten fixed avatar images and, when settings allow, a feed ad and a full-screen
 * video ad. The "type" extra picks which set of ten drawable ids fills dataList, and tapping an
 * image opens ImgShowActivity with the matching id. initViews binds the views and assigns
 * sharedPreferences, and initData then reads ad settings from it, so initViews has to run first or
 * the lateinit access throws. A loaded feed ad is kept in expressAd so onDestroy can release it.
 */
package com.zenlelix.lianyubao.function.home

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.zenlelix.lianyubao.R
import com.zenlelix.lianyubao.base.BaseActivity

class ImgsActivity : BaseActivity(), View.OnClickListener {
    lateinit var imgs_img1:ImageView
    lateinit var imgs_img2:ImageView
    lateinit var imgs_img3:ImageView
    lateinit var imgs_img4:ImageView
    lateinit var imgs_img5:ImageView
    lateinit var imgs_img6:ImageView
    lateinit var imgs_img7:ImageView
    lateinit var imgs_img8:ImageView
    lateinit var imgs_img9:ImageView
    lateinit var imgs_img10:ImageView
    private lateinit var ad_layout: ConstraintLayout
    private var expressAd: TTNativeExpressAd? = null



    /**
     * Ten drawable ids in tap order: index i belongs to imgs_img(i+1), and onClick reads indexes 0
     * to 9, so the list must hold exactly ten entries.
     */
    var dataList= ArrayList<Int>()
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Ad slot id used for the feed ad until initData replaces it with the stored "flowId" value.
     */
    private var flowId="964627870"
    override fun initViews() {
        setContentView(R.layout.activity_imgs)
        val layout_return = findViewById<ImageView>(R.id.layout_return)
        val layout_title = findViewById<TextView>(R.id.layout_title)
        layout_title.setText("图片")
        layout_return.setOnClickListener {
            finish()
        }

        imgs_img1=findViewById<ImageView>(R.id.imgs_img1)
        imgs_img2=findViewById<ImageView>(R.id.imgs_img2)
        imgs_img3=findViewById<ImageView>(R.id.imgs_img3)
        imgs_img4=findViewById<ImageView>(R.id.imgs_img4)
        imgs_img5=findViewById<ImageView>(R.id.imgs_img5)
        imgs_img6=findViewById<ImageView>(R.id.imgs_img6)
        imgs_img7=findViewById<ImageView>(R.id.imgs_img7)
        imgs_img8=findViewById<ImageView>(R.id.imgs_img8)
        imgs_img9=findViewById<ImageView>(R.id.imgs_img9)
        imgs_img10=findViewById<ImageView>(R.id.imgs_img10)
        imgs_img1.setOnClickListener(this)
        imgs_img2.setOnClickListener(this)
        imgs_img3.setOnClickListener(this)
        imgs_img4.setOnClickListener(this)
        imgs_img5.setOnClickListener(this)
        imgs_img6.setOnClickListener(this)
        imgs_img7.setOnClickListener(this)
        imgs_img8.setOnClickListener(this)
        imgs_img9.setOnClickListener(this)
        imgs_img10.setOnClickListener(this)
        // A missing extra counts as 0. Only the other branch sets the images, so for type 0 the
        // views keep whatever the layout assigns them, and dataList has to list those same images
        // in the same order.
        if (intent.getIntExtra("type",0)==0){
            dataList.add(R.mipmap.img_touxiang1)
            dataList.add(R.mipmap.img_touxiang2)
            dataList.add(R.mipmap.img_touxiang3)
            dataList.add(R.mipmap.img_touxiang4)
            dataList.add(R.mipmap.img_touxiang5)
            dataList.add(R.mipmap.img_touxiang6)
            dataList.add(R.mipmap.img_touxiang7)
            dataList.add(R.mipmap.img_touxiang8)
            dataList.add(R.mipmap.img_touxiang9)
            dataList.add(R.mipmap.img_touxiang10)

        }else{
            // Any non-zero type, for example 1 or 5, selects this second set.
            dataList.add(R.mipmap.img_touxiang11)
            dataList.add(R.mipmap.img_touxiang12)
            dataList.add(R.mipmap.img_touxiang13)
            dataList.add(R.mipmap.img_touxiang14)
            dataList.add(R.mipmap.img_touxiang15)
            dataList.add(R.mipmap.img_touxiang16)
            dataList.add(R.mipmap.img_touxiang17)
            dataList.add(R.mipmap.img_touxiang18)
            dataList.add(R.mipmap.img_touxiang19)
            dataList.add(R.mipmap.img_touxiang20)
            imgs_img1.setImageResource(R.mipmap.img_touxiang11)
            imgs_img2.setImageResource(R.mipmap.img_touxiang12)
            imgs_img3.setImageResource(R.mipmap.img_touxiang13)
            imgs_img4.setImageResource(R.mipmap.img_touxiang14)
            imgs_img5.setImageResource(R.mipmap.img_touxiang15)
            imgs_img6.setImageResource(R.mipmap.img_touxiang16)
            imgs_img7.setImageResource(R.mipmap.img_touxiang17)
            imgs_img8.setImageResource(R.mipmap.img_touxiang18)
            imgs_img9.setImageResource(R.mipmap.img_touxiang19)
            imgs_img10.setImageResource(R.mipmap.img_touxiang20)
        }
        // ad_layout is the container where a rendered feed ad is placed.
        ad_layout=findViewById(R.id.ad_layout)
        // 获取 SharedPreferences 对象
        sharedPreferences = getSharedPreferences("my_preferences", Context.MODE_PRIVATE)
    }



    /**
     * The view id is mapped to a list index, so tapping imgs_img3 sends dataList[2] under "imgUrl"
     * as an Int resource id, not as text. A null view throws on the `!!`. Only the ten image views
     * use this listener.
     */
    override fun onClick(v: View?) {
        val intent = Intent(this, ImgShowActivity::class.java)
        when(v!!.id){
            R.id.imgs_img1->intent.putExtra("imgUrl",dataList.get(0))
            R.id.imgs_img2->intent.putExtra("imgUrl",dataList.get(1))
            R.id.imgs_img3->intent.putExtra("imgUrl",dataList.get(2))
            R.id.imgs_img4->intent.putExtra("imgUrl",dataList.get(3))
            R.id.imgs_img5->intent.putExtra("imgUrl",dataList.get(4))
            R.id.imgs_img6->intent.putExtra("imgUrl",dataList.get(5))
            R.id.imgs_img7->intent.putExtra("imgUrl",dataList.get(6))
            R.id.imgs_img8->intent.putExtra("imgUrl",dataList.get(7))
            R.id.imgs_img9->intent.putExtra("imgUrl",dataList.get(8))
            R.id.imgs_img10->intent.putExtra("imgUrl",dataList.get(9))
        }
        startActivity(intent)
    }

    override fun initData() {
        // A stored id replaces the default, and a missing key keeps "964627870".
        flowId = sharedPreferences.getString("flowId","964627870").toString()
        // Each ad runs only when its status is "0". The default is "1", so missing keys leave both
        // ads off.
        if (sharedPreferences.getString("flowStatus","1").toString()=="0"){
            openFlowAD()
        }
        if (sharedPreferences.getString("fullscreenStatus","1").toString()=="0"){
            openChaPing()
        }
    }
    /**
     * The request is asynchronous. The listener keeps the first returned ad, attaches its
     * listeners and then renders it, and the view appears later in onRenderSuccess.
     */
    private fun openFlowAD() {
        //创建TTAdNative对象,用于调用广告请求接口
        val ttAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(this)
        //创建信息流广告请求参数AdSlot
        val adSlot = AdSlot.Builder()
            .setCodeId(flowId) //广告位id
            .setSupportDeepLink(true)
            .setAdCount(1) //请求广告数量为1条
            .setExpressViewAcceptedSize(375f, 0f) //期望模板广告view的size,单位dp  高度设置为0,则高度会自适应
            .build()
        //请求广告，调用feed广告异步请求接口
        ttAdNative.loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener{
            override fun onError(code: Int, message: String) {
                Log.d("MainActivity", "feed load fail, errCode: $code, errMsg: $message")

            }

            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                // A null or empty result shows nothing, and expressAd keeps its earlier value.
                if (ads == null || ads.size == 0) {
                    return
                }
                val ad: TTNativeExpressAd = ads.get(0) //拿到广告对象
                // Kept so onDestroy can destroy the ad. A later load would replace the reference
                // without destroying the earlier ad.
                expressAd = ad
                //设置模板广告的交互监听
                bindAdListener(ad)
                //调用render方法开始渲染广告
                ad.render()
            }
        }
        )
    }
    /**
     * 设置广告监听，渲染成功后将广告view展示到ad_layout中
     */
    fun bindAdListener(mTTAd: TTNativeExpressAd) {
        //设置广告交互监听回调
        mTTAd.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View, type: Int) {
            }

            override fun onAdShow(view: View, type: Int) {
            }

            override fun onRenderFail(view: View, msg: String, code: Int) {
                Log.e("ExpressView", "render fail:$msg")
            }

            // Clearing first means a second successful render replaces the shown ad instead of
            // stacking it below the first.
            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                //在渲染成功的回调时展示广告
                ad_layout.removeAllViews()
                ad_layout.addView(view)
            }
        })
        //使用默认个性化模板中默认dislike弹出样式
        mTTAd.setDislikeCallback(this, object : TTAdDislike.DislikeInteractionCallback {
            override fun onShow() {}
            // Picking a dislike reason only removes the view. The ad object stays in expressAd
            // until onDestroy.
            override fun onSelected(position: Int, value: String, enforce: Boolean) {
                ad_layout.removeAllViews()
            }

            override fun onCancel() {
                Toast.makeText(this@ImgsActivity, "点击取消", Toast.LENGTH_SHORT).show()
            }
        })
    }
    /**
     * The slot id comes from "fullscreenId", with "964627909" used when that key is absent. The
     * request is marked as a preload, yet the ad is shown as soon as it loads.
     */
    fun openChaPing() {
        //创建TTAdNative对象,用于调用广告请求接口
        val ttAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(this)
        //创建广告请求参数AdSlot
        val adSlot = AdSlot.Builder()
            .setCodeId(sharedPreferences.getString("fullscreenId","964627909").toString()) //广告位id
            .setSupportDeepLink(true)
            .setAdCount(1) //请求广告数量为1条
            .setExpressViewAcceptedSize(375f, 0f) //期望模板广告view的size,单位dp  高度设置为0,则高度会自适应
            .setAdLoadType(TTAdLoadType.PRELOAD)//标注此次的广告请求用途为预加载
            .build()
        ttAdNative.loadFullScreenVideoAd(adSlot , object : TTAdNative.FullScreenVideoAdListener{
            override fun onError(code: Int, message: String) {
                Log.d("MainActivity", "feed load fail, errCode: $code, errMsg: $message")
            }

            // The ad is shown from the load callback, without waiting for either cached callback
            // below.
            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                // A null ad throws on the `!!`. The null third argument passes no extra scene text
                // with the ad.
                ad!!.showFullScreenVideoAd(this@ImgsActivity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null)
            }

            override fun onFullScreenVideoCached() {
            }

            // Both cached overloads do nothing, so caching does not affect what is shown.
            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {

            }
        }
        )
    }

    /** The loaded feed ad holds its view and this screen, so it is released with the screen. */
    override fun onDestroy() {
        // The superclass runs first, then the feed ad is released. A screen that never loaded one
        // leaves expressAd null, so nothing is destroyed.
        super.onDestroy()
        expressAd?.destroy()
    }
}
