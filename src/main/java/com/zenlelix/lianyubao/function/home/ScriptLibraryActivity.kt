/*
 * Shows the relationship-script library screen, with a fixed title and a back button that closes
 * it, and can also show two ads from the ad SDK. initViews assigns the layout, the ad container
 * and the SharedPreferences that initData reads, so initViews must run first. initData reads
 * stored flags and starts the feed ad, the full-screen video ad, both or neither. The feed ad
 * flows from openFlowAD to bindAdListener, whose render callback puts its view into ad_layout.
 * onDestroy releases the loaded feed ad through expressAd.
 */
package com.zenlelix.lianyubao.function.home

import android.content.Context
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

class ScriptLibraryActivity : BaseActivity() {

    /**
     * Ad slot code for the feed ad, replaced in initData by the stored "flowId" value before
     * openFlowAD reads it.
     */
    private var flowId = "YOUR_FLOW_CODE_ID"
    /**
     * Container that holds at most one rendered feed ad view, since each render and dislike clears
     * it first.
     */
    private lateinit var ad_layout: ConstraintLayout
    /**
     * Last feed ad passed to onNativeExpressAdLoad, kept so onDestroy can release it; null until a
     * load returns at least one ad.
     */
    private var expressAd: TTNativeExpressAd? = null
    private lateinit var sharedPreferences:SharedPreferences

    override fun initViews() {
        setContentView(R.layout.activity_script_library)
        val layout_return = findViewById<ImageView>(R.id.layout_return)
        val layout_title = findViewById<TextView>(R.id.layout_title)
        layout_title.text = "恋爱话术库"
        layout_return.setOnClickListener { finish() }
        ad_layout = findViewById(R.id.ad_layout)

        // Private preference file holding the ad ids and the on/off flags that initData reads.
        sharedPreferences = getSharedPreferences("my_preferences", Context.MODE_PRIVATE)
    }

    override fun initData() {
        flowId = sharedPreferences.getString("flowId","YOUR_FLOW_CODE_ID").toString()
        // Only the stored value "0" turns the feed ad on; a missing key falls back to "1", so the
        // ad stays off.
        if (sharedPreferences.getString("flowStatus","1").toString() == "0") {
            openFlowAD()
        }
        // Checked on its own, so with both flags at "0" the feed ad and the full-screen ad are
        // both requested.
        if (sharedPreferences.getString("fullscreenStatus","1").toString() == "0") {
            openChaPing()
        }
    }
    private fun openFlowAD() {
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(this)
        val flowAdSlot = AdSlot.Builder()
            .setCodeId(flowId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(375F, 0F) //期望模板广告view的size,单位dp
            .build()
        //调用feed广告异步请求接口
        mTTAdNative.loadNativeExpressAd(
            flowAdSlot,
            object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, message: String) {
                    Log.d(
                        "MainActivity",
                        "feed load fail, errCode: $code, errMsg: $message"
                    )
                }

                override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                    // A null or empty result leaves the screen without a feed ad and expressAd
                    // unchanged.
                    if (ads == null || ads.size == 0) {
                        return
                    }
                    // The slot asks for one ad, so only the first entry is used.
                    val mTTAd = ads[0]
                    // Stored before rendering, so onDestroy releases the ad even if rendering
                    // later fails.
                    expressAd = mTTAd
                    // Listeners are attached before render so that the render result reaches
                    // onRenderSuccess or onRenderFail.
                    bindAdListener(mTTAd)
                    mTTAd.render()
                }
            })
    }
    /**
     * Connects the ad's render and dislike callbacks to ad_layout. The ad view appears only after
     * a successful render, and it is removed when the user dismisses it.
     */
    fun bindAdListener(mTTAd: TTNativeExpressAd) {
        mTTAd.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View, type: Int) {
            }

            override fun onAdShow(view: View, type: Int) {
            }

            override fun onRenderFail(view: View, msg: String, code: Int) {
                Log.e("ExpressView", "render fail:" + msg)
            }

            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                // Clearing first keeps a single ad view in the container if render succeeds more
                // than once.
                ad_layout.removeAllViews()
                ad_layout.addView(view)
            }
        })
        //使用默认个性化模板中默认dislike弹出样式
        mTTAd.setDislikeCallback(this, object : TTAdDislike.DislikeInteractionCallback {

            override fun onShow() {

            }

            override fun onSelected(position: Int, value: String, enforce: Boolean) {
                // Only the view is removed here; the ad object itself is destroyed in onDestroy.
                ad_layout.removeAllViews()
            }

            override fun onCancel() {
                Toast.makeText(this@ScriptLibraryActivity, "点击取消", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Reads the "fullscreenId" code from preferences on each call and requests one full-screen
     * video ad with the preload load type. The ad is shown as soon as it loads.
     */
    fun openChaPing(){
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(this)
        val flowAdSlot = AdSlot.Builder()
            .setCodeId(
                sharedPreferences.getString("fullscreenId", "YOUR_FULLSCREEN_CODE_ID").toString()
            )
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(375F, 0F) //期望模板广告view的size,单位dp
            .setAdLoadType(TTAdLoadType.PRELOAD)
            .build()
        //调用全屏视频广告异步请求接口
        mTTAdNative.loadFullScreenVideoAd(
            flowAdSlot,
            object : TTAdNative.FullScreenVideoAdListener {
                override fun onError(code: Int, message: String) {
                    Log.d(
                        "MainActivity",
                        "feed load fail, errCode: $code, errMsg: $message"
                    )
                }

                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                    // Plays the ad over this screen right away, passing the GAME_GIFT_BONUS scene
                    // constant.
                    ad!!.showFullScreenVideoAd(this@ScriptLibraryActivity, TTAdConstant.RitScenes.GAME_GIFT_BONUS,null)
                }

                // Caching needs no handling because the ad is already shown in
                // onFullScreenVideoAdLoad.
                override fun onFullScreenVideoCached() {

                }

                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {

                }
            })
    }

    /** The loaded feed ad holds its view and this screen, so it is released with the screen. */
    override fun onDestroy() {
        super.onDestroy()
        expressAd?.destroy()
    }
}
