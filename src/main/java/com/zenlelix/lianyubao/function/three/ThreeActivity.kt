/*
 * Keeps a daily tally of twelve fruits, one tappable tile each, stored in a single Room row that
 * is read and written through MyViewModel, and can also show a feed ad and a full-screen video ad.
 * initViews wires the tiles and creates the database and view model. It then loads the row in a
 * coroutine and zeroes all counts when the row's stored day differs from today. getData copies the
 * counts into the twelve labels, and onClick raises one count, redraws the labels and saves the
 * whole row. initData reads the ad switches and slot ids from the preferences that initViews
 * opens, so it relies on initViews having run first.
 */
package com.zenlelix.lianyubao.function.three

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import android.view.View.OnClickListener
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
import com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
import com.zenlelix.lianyubao.R
import com.zenlelix.lianyubao.base.BaseActivity
import com.zenlelix.lianyubao.entity.ShuiguoEntity
import com.zenlelix.lianyubao.viewmodel.AppDatabase
import com.zenlelix.lianyubao.viewmodel.MyViewModel
import com.zenlelix.lianyubao.viewmodel.MyViewModelFactory
import java.util.Calendar
import kotlinx.coroutines.launch

class ThreeActivity : BaseActivity(),OnClickListener{
    /**
     * Holds the rendered feed-ad view; it is cleared before each new view is added and when the
     * user dislikes the ad.
     */
    private lateinit var ad_layout:ConstraintLayout
    /**
     * Set only when a feed ad loads, so it stays null when feed ads are off or loading returns
     * nothing; onDestroy therefore uses a safe call.
     */
    private var expressAd: TTNativeExpressAd? = null
    /**
     * Labels for the twelve tiles, in the same order as three_layout1 to three_layout12 and
     * shuiguo1 to shuiguo12; getData is the only place that fills them.
     */
    lateinit var three_text1:TextView
    lateinit var three_text2:TextView
    lateinit var three_text3:TextView
    lateinit var three_text4:TextView
    lateinit var three_text5:TextView
    lateinit var three_text6:TextView
    lateinit var three_text7:TextView
    lateinit var three_text8:TextView
    lateinit var three_text9:TextView
    lateinit var three_text10:TextView
    lateinit var three_text11:TextView
    lateinit var three_text12:TextView

    private lateinit var myViewModel: MyViewModel
    /**
     * The one row shared by the load coroutine, getData and onClick; it is assigned only inside
     * the coroutine, so it stays unset until the query returns.
     */
    lateinit var shuiguoEntity: ShuiguoEntity
    /**
     * Feed ad slot id; initData replaces it with the stored flowId before openFlowAD reads it.
     */
    private var flowId = "FLOW_AD_CODE_ID"
    private lateinit var sharedPreferences: SharedPreferences

    override fun initViews() {
        setContentView(R.layout.activity_three)

        val layout_return = findViewById<ImageView>(R.id.layout_return)
        val layout_title = findViewById<TextView>(R.id.layout_title)
        layout_title.text = "水果记录本"
        layout_return.setOnClickListener {
            finish()
        }
        ad_layout=findViewById(R.id.ad_layout)
        // initData reads its ad switches and ids from these preferences, so they must be assigned
        // here before initData runs.
        sharedPreferences = getSharedPreferences("my_preferences", Context.MODE_PRIVATE)

        findViewById<LinearLayout>(R.id.three_layout1).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.three_layout2).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.three_layout3).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.three_layout4).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.three_layout5).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.three_layout6).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.three_layout7).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.three_layout8).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.three_layout9).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.three_layout10).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.three_layout11).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.three_layout12).setOnClickListener(this)

        three_text1=findViewById(R.id.three_text1)
        three_text2=findViewById(R.id.three_text2)
        three_text3=findViewById(R.id.three_text3)
        three_text4=findViewById(R.id.three_text4)
        three_text5=findViewById(R.id.three_text5)
        three_text6=findViewById(R.id.three_text6)
        three_text7=findViewById(R.id.three_text7)
        three_text8=findViewById(R.id.three_text8)
        three_text9=findViewById(R.id.three_text9)
        three_text10=findViewById(R.id.three_text10)
        three_text11=findViewById(R.id.three_text11)
        three_text12=findViewById(R.id.three_text12)

        //创建数据库
        val appDatabase = Room.databaseBuilder(
            this,
            AppDatabase::class.java, "my_database"
        ).build()
        //创建viewModel实例
        myViewModel = ViewModelProvider(
            this,
            MyViewModelFactory(appDatabase)
        ).get(MyViewModel::class.java)

        // 获取 Calendar 实例
        val calendar: Calendar = Calendar.getInstance()
        // 获取年份
        val year = calendar.get(Calendar.YEAR)
        // 获取月份（注意月份是从0开始的，因此需要加1）
        val month = calendar.get(Calendar.MONTH) + 1
        // 获取日期
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // Only the first row of the list is used, so at least one row must already exist. Its time
        // text is compared with today's date, built as year-month-day with no zero padding; the
        // month is Calendar's zero-based value plus one. On a new day all twelve counts drop to
        // zero in memory only, and the reset reaches the database when a later tap calls
        // updateShuiguo.
        lifecycleScope.launch {
            val list = myViewModel.getShuiguoList()
            shuiguoEntity = list[0]
            if (shuiguoEntity.time != "$year-$month-$day"){
                shuiguoEntity.time = "$year-$month-$day"
                shuiguoEntity.shuiguo1 = 0
                shuiguoEntity.shuiguo2 = 0
                shuiguoEntity.shuiguo3 = 0
                shuiguoEntity.shuiguo4 = 0
                shuiguoEntity.shuiguo5 = 0
                shuiguoEntity.shuiguo6 = 0
                shuiguoEntity.shuiguo7 = 0
                shuiguoEntity.shuiguo8 = 0
                shuiguoEntity.shuiguo9 = 0
                shuiguoEntity.shuiguo10 = 0
                shuiguoEntity.shuiguo11 = 0
                shuiguoEntity.shuiguo12 = 0
            }
            // Runs after any reset, so the labels never show the previous day's counts.
            getData()
        }
    }

    /**
     * Rebuilds every label as name, asterisk and count, so shuiguo1 equal to 3 shows as 苹果 *3; it
     * reads shuiguoEntity and so must run only after the row has loaded.
     */
    fun getData() {
        three_text1.text = "苹果 *${shuiguoEntity.shuiguo1}"
        three_text2.text = "香蕉 *${shuiguoEntity.shuiguo2}"
        three_text3.text = "香梨 *${shuiguoEntity.shuiguo3}"
        three_text4.text = "菠萝 *${shuiguoEntity.shuiguo4}"
        three_text5.text = "草莓 *${shuiguoEntity.shuiguo5}"
        three_text6.text = "蓝莓 *${shuiguoEntity.shuiguo6}"
        three_text7.text = "芒果 *${shuiguoEntity.shuiguo7}"
        three_text8.text = "西红柿 *${shuiguoEntity.shuiguo8}"
        three_text9.text = "橘子 *${shuiguoEntity.shuiguo9}"
        three_text10.text = "葡萄 *${shuiguoEntity.shuiguo10}"
        three_text11.text = "桃子 *${shuiguoEntity.shuiguo11}"
        three_text12.text = "西瓜 *${shuiguoEntity.shuiguo12}"
    }

    /**
     * A tap on tile N adds one to shuiguoN, redraws every label, and then writes the whole entity
     * back. An id outside the twelve tiles changes nothing but still redraws and writes. A tap
     * before the row has loaded does nothing.
     */
    override fun onClick(v: View?) {
        if (!::shuiguoEntity.isInitialized) return
        when(v!!.id){
            R.id.three_layout1->{
                shuiguoEntity.shuiguo1  = shuiguoEntity.shuiguo1 + 1
            }
            R.id.three_layout2->{
                shuiguoEntity.shuiguo2  = shuiguoEntity.shuiguo2 + 1
            }
            R.id.three_layout3->{
                shuiguoEntity.shuiguo3  = shuiguoEntity.shuiguo3 + 1
            }
            R.id.three_layout4->{
                shuiguoEntity.shuiguo4  = shuiguoEntity.shuiguo4 + 1
            }
            R.id.three_layout5->{
                shuiguoEntity.shuiguo5  = shuiguoEntity.shuiguo5 + 1
            }
            R.id.three_layout6->{
                shuiguoEntity.shuiguo6  = shuiguoEntity.shuiguo6 + 1
            }
            R.id.three_layout7->{
                shuiguoEntity.shuiguo7  = shuiguoEntity.shuiguo7 + 1
            }
            R.id.three_layout8->{
                shuiguoEntity.shuiguo8  = shuiguoEntity.shuiguo8 + 1
            }
            R.id.three_layout9->{
                shuiguoEntity.shuiguo9  = shuiguoEntity.shuiguo9 + 1
            }
            R.id.three_layout10->{
                shuiguoEntity.shuiguo10  = shuiguoEntity.shuiguo10 + 1
            }
            R.id.three_layout11->{
                shuiguoEntity.shuiguo11  = shuiguoEntity.shuiguo11 + 1
            }
            R.id.three_layout12->{
                shuiguoEntity.shuiguo12  = shuiguoEntity.shuiguo12 + 1
            }

        }
        getData()
        // The whole entity is written, so a day reset made in the load coroutine is saved together
        // with the new count.
        myViewModel.updateShuiguo(shuiguoEntity)
    }

    override fun initData() {
        // Each ad loads only when its status key holds exactly "0"; a missing key falls back to
        // "1", which leaves that ad off.
        flowId = sharedPreferences.getString("flowId", "FLOW_AD_CODE_ID").toString()//信息流广告id
        val flowS: String? = sharedPreferences.getString("flowStatus", "1")
        if ("0" == flowS){
            openFlowAD()
        }
        val chaping: String? = sharedPreferences.getString("fullscreenStatus", "1")
        if ("0" == chaping){
            openChaPing()
        }
    }
    //信息流广告
    private fun openFlowAD() {
        //创建Ad的实例，或TTAdSdk.getAdManager().createAdNative(context)
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(this)
        // Requests one template ad for the slot in flowId, passing 375 and 0 as the accepted width
        // and height in dp.
        val adSlot = AdSlot.Builder() //广告id 必填
            .setCodeId(flowId) //是否支持DeepLink
            .setSupportDeepLink(true)
            .setAdCount(1) //信息流模版广告需要设置期望的广告view的宽、高(单位：dp)
            .setExpressViewAcceptedSize(375f, 0f)
            .build()
        mTTAdNative.loadNativeExpressAd(adSlot, object: NativeExpressAdListener {
            override fun onError(i: Int, s: String) {
                Log.d("MainActivity", "feed load fail, errCode: $i, errMsg: $s")
            }

            // Only the first ad in the list is used; a null or empty list leaves the ad area and
            // expressAd untouched.
            override fun onNativeExpressAdLoad(list: List<TTNativeExpressAd>?) {
                if (list==null || list.isEmpty()) {
                    return
                }
                val ttExpressAd = list[0]
                expressAd = ttExpressAd
                // The listener is bound before render is called, so it can receive the render
                // result that decides whether the view is shown.
                bindAdListener(ttExpressAd)
                ttExpressAd.render()
            }
        })
    }
    fun bindAdListener(mTTAd: TTNativeExpressAd) {
        mTTAd.setExpressInteractionListener(object : ExpressAdInteractionListener {
            override fun onAdClicked(view: View, type: Int) {
            }

            override fun onAdShow(view: View, type: Int) {
            }

            override fun onRenderFail(view: View, msg: String, code: Int) {
                Log.e("ExpressView", "render fail:$msg")
            }

            // Clearing the container first means repeated successful renders still leave a single
            // ad view in it.
            override fun onRenderSuccess(view: View, width: Float, height: Float) { //返回view的宽高 单位 dp
                ad_layout.removeAllViews()
                ad_layout.addView(view)
            }
        })
        // Choosing a dislike reason removes the ad view but keeps expressAd until onDestroy
        // releases it; cancelling the dislike dialog only shows a toast.
        mTTAd.setDislikeCallback(this, object :
            DislikeInteractionCallback {
            override fun onShow() {}
            override fun onSelected(position: Int, value: String, enforce: Boolean) {
                ad_layout.removeAllViews()
            }

            override fun onCancel() {
                Toast.makeText(
                    this@ThreeActivity,
                    "点击取消",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }
    //插屏
    fun openChaPing() { //获取Ad实例，或通过TTAdSdk.getAdManager().createAdNative(context)获取mTTAdNative；
        //创建Ad的实例
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(this)
        // The slot id is read from fullscreenId in the preferences each time this method runs
        // rather than kept in a field, and the request is marked as a preload.
        val adSlot = AdSlot.Builder()
            .setCodeId(sharedPreferences.getString("fullscreenId", "FULLSCREEN_AD_CODE_ID").toString())
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(375f, 0f)
            .setAdLoadType(TTAdLoadType.PRELOAD)//标注此次的广告请求用途为预加载（当做缓存）还是实时加载
            .build()
        mTTAdNative.loadFullScreenVideoAd(
            adSlot, object :
                FullScreenVideoAdListener {
                override fun onError(code: Int, message: String) {
                    Log.d("MainActivity", "feed load fail, errCode: $code, errMsg: $message")
                }

                // The ad is shown as soon as it loads, without waiting for either cache callback;
                // both cache callbacks are left empty.
                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) { //展示广告
                    ad!!.showFullScreenVideoAd(this@ThreeActivity,
                        TTAdConstant.RitScenes.GAME_GIFT_BONUS, null)
                }

                //视频资源缓存成功
                override fun onFullScreenVideoCached() {}

                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd) {}
            }
        )
    }

    /** The loaded feed ad holds its view and this screen, so it is released with the screen. */
    override fun onDestroy() {
        super.onDestroy()
        expressAd?.destroy()
    }
}
