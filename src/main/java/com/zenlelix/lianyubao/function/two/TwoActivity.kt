/*
 * Runs a small party-game screen. It picks one of three built-in prompt lists from the launching
 * intent's "type" extra, shows the first entry, and changes the entry on each tap of two_tv2:
 * randomly for type 0 and in a wrapping sequence otherwise. Views and the preferences handle are
 * bound in initViews. initData then reads stored ad settings and may request a feed ad, rendered
 * into ad_layout, and a full-screen video ad shown as soon as it loads. The loaded feed ad is kept
 * in expressAd so onDestroy can release it.
 */
package com.zenlelix.lianyubao.function.two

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
import kotlin.random.Random

class TwoActivity : BaseActivity() {
    /**
     * Ad slot id for the feed request; initData overwrites it from preferences before openFlowAD
     * reads it.
     */
    private var flowId = "FLOW_CODE_ID_PLACEHOLDER"
    /**
     * Position of the shown entry in textList; only the sequential branch depends on its previous
     * value.
     */
    var textIndex = 0
    lateinit var two_tv1:TextView
    lateinit var two_tv2:TextView
    private lateinit var ad_layout: ConstraintLayout
    private var expressAd: TTNativeExpressAd? = null
    private lateinit var sharedPreferences: SharedPreferences

    override fun initViews() {
        setContentView(R.layout.activity_two)
        val returnView = findViewById<ImageView>(R.id.layout_return)
        val titleView = findViewById<TextView>(R.id.layout_title)
        titleView.text = "互动小游戏"
        returnView.setOnClickListener {
            finish()
        }
        two_tv1 = findViewById(R.id.two_tv1)
        two_tv2 = findViewById(R.id.two_tv2)
        ad_layout = findViewById(R.id.ad_layout)
        // Must run before initData, which reads every ad setting and the feed slot id from this
        // store.
        sharedPreferences = getSharedPreferences("my_preferences", Context.MODE_PRIVATE)
    }

    override fun initData() {
        // Read before openFlowAD is called below, so the request uses the stored id rather than
        // the initial value.
        flowId = sharedPreferences.getString("flowId","FLOW_CODE_ID_PLACEHOLDER").toString()
        val flowStatus = sharedPreferences.getString("flowStatus", "1").toString()
        val fullscreenStatus = sharedPreferences.getString("fullscreenStatus", "1").toString()
        // A stored "0" turns each ad on; with no key saved, the default "1" leaves both ads off.
        if (flowStatus == "0"){
            openFlowAD()
        }
        if (fullscreenStatus == "0"){
            openChaPing()
        }
        // A missing extra gives 0, and any value other than 0 or 1 falls to the else list.
        val type = intent.getIntExtra("type",0)
        val textList = mutableListOf<String>()
        when(type){
            0 ->{
                textList.add("你最想删掉的一条聊天记录是什么？")
                textList.add("你做过最疯狂的事是什么？")
                textList.add("上一次说谎是什么时候？为什么？")
                textList.add("你心里藏着的一个秘密是什么？")
                textList.add("你和前任分手的真实原因是什么？")
                textList.add("你最想拥有的超能力是什么？")
                textList.add("你做过最尴尬的梦是什么？")
                textList.add("用方言唱一首流行歌曲")
                textList.add("对着窗外大喊三声 “我是天才”")
                textList.add("模仿表情包连续做 5 个表情")
                textList.add("用屁股写出自己的名字")
                textList.add("给在场最瘦的人公主抱 10 秒")
                textList.add("用 10 秒编一首打油诗")
                textList.add("现场表演一段 “僵尸走路”")
                textList.add("用身体摆出 “LOVE” 的形状")
            }
            1 ->{
                textList.add("喜欢在公共场合有亲密行为还是保持低调？（3秒后同时喊出）")
                textList.add("你觉得对方最常说的口头禅是什么？（3秒后同时喊出）")
                textList.add("描述对方生气时的标志性动作（3秒后同时喊出）")
                textList.add("退休后最想一起完成的事情是？（3秒后同时喊出）")
                textList.add("如果突然暴富，你会先做什么？（3秒后同时喊出）")
                textList.add("你认为对方最浪漫的瞬间是？（3秒后同时喊出）")
            }
            else ->{
                // Entries come in pairs, a memory item followed by its question, so sequential
                // tapping shows each item and then asks about it; there are 18 entries in all.
                textList.add("1.记忆以下数字序列：7 3 9 5 2 8 4 1")
                textList.add("提问：第 3 位和第 6 位数字之和是多少？")
                textList.add("2.快速记忆：4 6 2 9 7 1 5 3")
                textList.add("提问：按从小到大顺序排列后第 4 位数字是？")

                textList.add("3.记忆手机号：138-6547-9210")
                textList.add("提问：中间四位数字组成的数是多少？")

                textList.add("4.记忆购物清单：牛奶、鸡蛋、面包、香蕉、牙膏、纸巾")
                textList.add("提问：清单中共有多少种食品？")

                textList.add("5.记忆英文单词：apple（苹果）、banana（香蕉）、cherry（樱桃）")
                textList.add("提问：“cherry” 对应的中文是什么？")

                textList.add("6.记忆诗句：“床前明月光，疑是地上霜”")
                textList.add("提问：诗中提到的自然现象是什么？")

                textList.add("7.模仿动作序列：拍手→跺脚→转一圈→摸头")
                textList.add("提问：第二个动作是什么？")

                textList.add("8.记忆手势密码：上划→左划→下划→右划")
                textList.add("提问：正确顺序是怎样的？")

                textList.add("9.同时记忆：数字：123,颜色：红色,动物：大象")
                textList.add("提问：按顺序说出数字、颜色、动物")
            }
        }

        // Safe to index 0 because every branch of the when above adds at least one entry. The
        // initial textIndex of 0 matches this item, so sequential mode advances from here.
        two_tv1.text = textList[0]
        two_tv2.setOnClickListener {
            if (type == 0){
                // The upper bound is exclusive, so this yields indexes 0 to 14 for the 15-entry
                // list, and the same entry can come up twice in a row.
                textIndex = Random.nextInt(0, textList.size)
                two_tv1.text = textList[textIndex]
            }else{
                textIndex++
                if (textIndex == textList.size){
                    textIndex = 0
                }
                two_tv1.text = textList[textIndex]
            }
        }


    }

    //加载信息流广告
    private fun openFlowAD() {
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(this)
        //创建信息流广告请求参数AdSlot
        val adSlot = AdSlot.Builder()
            .setCodeId(flowId) //广告位id
            .setSupportDeepLink(true)
            .setAdCount(1) //请求广告数量为1
            .setExpressViewAcceptedSize(375f, 0f)
            .build()
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String) {
                Log.d("MainActivity", "feed load fail, errCode: $code, errMsg: $message")
            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                // On a null or empty result there is nothing to show, so ad_layout stays as it was
                // and expressAd stays null.
                if (ads == null || ads.size == 0) {
                    return
                }
                val mTTAd = ads[0]
                expressAd = mTTAd
                // The listener is attached before render so the render success or failure callback
                // finds it and can place the view into ad_layout.
                bindAdListener(mTTAd)
                mTTAd.render()
            }
        })
    }

    /**
     * Wires the ad's render and dislike callbacks to ad_layout; it is called once per loaded ad
     * from onNativeExpressAdLoad, before render.
     */
    fun bindAdListener(mTTAd: TTNativeExpressAd) {
        mTTAd.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View, type: Int) {

            }

            override fun onAdShow(view: View, type: Int) {

            }

            override fun onRenderFail(view: View, msg: String, code: Int) {
                Log.e("ExpressView", "render fail:$msg")
            }

            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                // Clearing first keeps at most one ad view in the container, even if a render
                // succeeds more than once.
                ad_layout.removeAllViews()
                ad_layout.addView(view)
            }
        })

        //dislike设置
        mTTAd.setDislikeCallback(this, object : TTAdDislike.DislikeInteractionCallback {
            override fun onSelected(position: Int, value: String, enforce: Boolean) {
                //用户选择不喜欢原因后，移除广告展示
                ad_layout.removeAllViews()
            }
            override fun onCancel() {
                Toast.makeText(this@TwoActivity, "点击取消", Toast.LENGTH_SHORT)
                    .show()
            }

            override fun onShow() {

            }
        })
    }

    /**
     * Reads its slot id straight from preferences under "fullscreenId" at request time, unlike the
     * feed ad, which uses the flowId field set in initData.
     */
    fun openChaPing(){
        //创建TTAdNative对象
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(this)
        //创建全屏广告请求参数AdSlot
        val adSlot = AdSlot.Builder()
            .setCodeId(sharedPreferences.getString("fullscreenId","FULLSCREEN_CODE_ID_PLACEHOLDER").toString()) //广告位id
            .setSupportDeepLink(true)
            .setAdCount(1) //请求广告数量为1
            .setExpressViewAcceptedSize(375F, 0F) //期望模板广告view的大小

            .setAdLoadType(TTAdLoadType.PRELOAD) //标注此次广告请求为预加载
            .build()
        //请求广告，设置回调监听
        mTTAdNative.loadFullScreenVideoAd(
            adSlot,
            object : TTAdNative.FullScreenVideoAdListener {
                override fun onError(code: Int, message: String) {
                    Log.d("MainActivity", "feed load fail, errCode: $code, errMsg: $message")
                }

                // No caching step is awaited: the ad is shown over this screen as soon as the load
                // callback fires, and both cached callbacks below do nothing.
                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
                    //请求成功后直接展示
                    ad.showFullScreenVideoAd(this@TwoActivity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null)
                }
                override fun onFullScreenVideoCached() {}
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
