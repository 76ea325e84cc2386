/*
 * Shows one picture from a drawable resource id passed in the intent, and closes the screen when
 * the picture is tapped. It can also load a feed ad and a full-screen video ad, and stored
 * preferences turn each one on. initViews assigns the container and the preferences, and initData
 * reads both, so initViews must run first. A loaded feed ad is kept in expressAd, given listeners
 * and rendered, and its view then replaces the contents of ad_layout. onDestroy releases that kept
 * ad.
 */
package com.zenlelix.lianyubao.function.home

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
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
import android.content.SharedPreferences

class ImgShowActivity : BaseActivity() {
    /**
     * Feed ad slot id; initData overwrites it with the stored "flowId" before openFlowAD reads it.
     */
    private var flowId: String = "YOUR_FLOW_CODE_ID"
    private lateinit var ad_layout: ConstraintLayout
    /**
     * Set only when a feed ad arrives, so it stays null when the ad is off, fails or returns
     * nothing.
     */
    private var expressAd: TTNativeExpressAd? = null
    private lateinit var sharedPreferences: SharedPreferences

    override fun initViews() {
        setContentView(R.layout.activity_img_show)
        ad_layout = findViewById(R.id.ad_layout)
        sharedPreferences = getSharedPreferences("my_preferences", Context.MODE_PRIVATE)
        val imageView: ImageView = findViewById(R.id.img_show_img)
        // The extra is read as a drawable resource id, not a URL; when it is absent the default
        // image resource is shown.
        imageView.setImageResource(intent.getIntExtra("imgUrl", R.mipmap.img_touxiang1))
        imageView.setOnClickListener { finish() }
    }

    override fun initData() {
        // getString is typed String?, and toString() turns a null into the text "null" instead of
        // throwing.
        flowId = sharedPreferences.getString("flowId", "YOUR_FLOW_CODE_ID").toString()
        // Each ad loads only when its status is exactly "0"; a missing key falls back to "1", so
        // with nothing stored neither ad loads.
        if (sharedPreferences.getString("flowStatus", "1").toString() == "0") openFlowAD()  // 信息流广告
        if (sharedPreferences.getString("fullscreenStatus", "1").toString() == "0") openChaPing() // 插屏广告
    }


    /**
     * 加载信息流广告
     */
    private fun openFlowAD() {
        // 通过 createAdNative() 方法创建 TTAdNative
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(this)

        // AdSlot 用于加载广告的参数
        val adSlot = AdSlot.Builder().setCodeId(flowId) // 广告位 ID
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(375f, 0f) // 期望模板渲染广告宽高，单位dp
            .build()

        // loadNativeExpressAd 加载广告
        mTTAdNative.loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                // A null or empty list returns before anything is kept, leaving expressAd null.
                if(ads == null || ads.size == 0){
                    return
                }
                // Only the first ad is used, matching setAdCount(1).
                val mTTAd = ads.get(0)
                expressAd = mTTAd
                // Listeners are attached before render() is called, so the render result reaches
                // the callbacks set in bindAdListener.
                bindAdListener(mTTAd)
                mTTAd.render() // 调用后会回调 onRenderSuccess 或 onRenderFail
            }

            override fun onError(errCode: Int, errMsg: String) {
                Log.d("MainActivity", "feed load fail, errCode: ${errCode}, errMsg: ${errMsg}")
            }

        })
    }

    /**
     * 绑定广告与广告监听器
     * @param mTTAd : 广告实例对象
     */
    fun bindAdListener(mTTAd: TTNativeExpressAd) {
        // 设置广告交互监听回调
        mTTAd.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View, type: Int) {
            }

            override fun onAdShow(view: View, type: Int) {
            }

            // A render failure is only logged; ad_layout keeps whatever it already holds.
            override fun onRenderFail(view: View, msg: String, code: Int) {
                Log.e("ExpressView", "render fail:" + msg)
            }

            // Clearing first keeps at most one ad view in the container even if success is
            // reported again; the reported width and height are not used.
            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                //返回view的宽高 单位 dp
                ad_layout.removeAllViews()
                ad_layout.addView(view)
            }
        })

        // 通过监听器 DislikeInteractionCallback 设置用户操作的回调
        mTTAd.setDislikeCallback(this, object : TTAdDislike.DislikeInteractionCallback {
            // Picking a dislike reason only removes the view; the ad object stays in expressAd
            // until onDestroy.
            override fun onSelected(position: Int, value: String, enforce: Boolean) {
                ad_layout.removeAllViews()
            }

            override fun onShow() {
            }

            override fun onCancel() {
                Toast.makeText(this@ImgShowActivity, "点击取消", Toast.LENGTH_SHORT).show()
            }

        })
    }


    /**
     * 加载插屏广告
     */
    fun openChaPing() {
        // 通过 createAdNative() 方法创建 TTAdNative
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(this)

        // AdSlot 用于加载广告的参数
        val adSlot = AdSlot.Builder().setCodeId(sharedPreferences.getString("fullscreenId", "YOUR_FULLSCREEN_CODE_ID").toString()) // 广告位 ID
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(375F, 0F) // 期望模板渲染广告宽高，单位dp
            .setAdLoadType(TTAdLoadType.PRELOAD)// 用于区分广告是否为预加载
            .build()

        // loadFullScreenVideoAd 加载广告
        mTTAdNative.loadFullScreenVideoAd(
            adSlot,
            object : TTAdNative.FullScreenVideoAdListener {
                // 广告加载失败回调
                override fun onError(code: Int, message: String) {
                    Log.d("MainActivity", "feed load fail, errCode: ${code}, errMsg: ${message}")
                }

                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                    // The ad is shown as soon as it loads, without waiting for the cached
                    // callbacks, which do nothing here.
                    ad!!.showFullScreenVideoAd(this@ImgShowActivity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null) // 展示广告
                }

                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) { }

                override fun onFullScreenVideoCached() { }

            })
    }


    /** The loaded feed ad holds its view and this screen, so it is released with the screen. */
    override fun onDestroy() {
        super.onDestroy()
        // The safe call skips release when no feed ad was ever loaded.
        expressAd?.destroy()
    }
}
