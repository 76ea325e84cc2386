/*
 * Shows a scrolling list of fruit cards, optionally tops it with one feed ad, and makes sure a
 * Room table holds at least one dated row of twelve zero counters. initView binds the views, opens
 * the database and seeds that row in a lifecycle coroutine. initData reads the ad settings from
 * the SharedPreferences object that initView assigned, so initView has to run first or the
 * lateinit access throws. When flowStatus is "0", openFlowAD requests an ad and bindAdListener
 * places the rendered view into ad_layout. The loaded ad is kept in expressAd until onDestroyView.
 */
package com.zenlelix.lianyubao.function

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.room.Room

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.zenlelix.lianyubao.R
import com.zenlelix.lianyubao.base.BaseFragment
import com.zenlelix.lianyubao.entity.FruitsData
import com.zenlelix.lianyubao.entity.ShuiguoEntity
import com.zenlelix.lianyubao.function.home.ImgTextActivity
import com.zenlelix.lianyubao.function.three.ThreeActivity
import com.zenlelix.lianyubao.viewmodel.AppDatabase
import com.zenlelix.lianyubao.viewmodel.MyViewModel
import com.zenlelix.lianyubao.viewmodel.MyViewModelFactory

import java.util.Calendar

import kotlinx.coroutines.launch

@Suppress("SameParameterValue", "DEPRECATION")
class ThreeFragment : BaseFragment() {
    /**
     * Returned by getLayoutResId as the layout this fragment inflates.
     */
    private val layoutResId: Int = R.layout.fragment_three
    /**
     * Container that receives one inflated card per fruit in initData; it is assigned in initView,
     * and any earlier access throws.
     */
    lateinit var three_layout: LinearLayout
    /**
     * Fallback ad code id; initData overwrites it from preferences before openFlowAD passes it to
     * setCodeId.
     */
    private var flowId: String = "964627870"
    /**
     * Assigned in initView and read in initData for flowId and flowStatus.
     */
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Host for the rendered ad view; it is emptied and refilled on render success and emptied when
     * the user picks a dislike reason.
     */
    private lateinit var ad_layout:ConstraintLayout
    /**
     * Last ad handed to onNativeExpressAdLoad; it stays null when no ad was requested or loaded,
     * and onDestroyView destroys it.
     */
    private var expressAd: TTNativeExpressAd? = null
    override fun getLayoutResId(): Int {
        return layoutResId
    }

    /**
     * Wires up the add button, builds the database and view model, and seeds the first record when
     * the table is empty.
     */
    override fun initView(view: View) {
        ad_layout = view.findViewById(R.id.ad_layout)
        sharedPreferences =
            requireActivity().getSharedPreferences("my_preferences", Context.MODE_PRIVATE)
        three_layout = view.findViewById(R.id.three_layout)
        val three_add: ImageView = view.findViewById(R.id.three_add)
        three_add.setOnClickListener {
            startActivity(Intent(requireActivity(), ThreeActivity::class.java))
        }
        // Each call builds a new database instance on the file named "my_database" and hands it to
        // the factory below.
        val db = Room.databaseBuilder(
            requireActivity(),
            AppDatabase::class.java,
            "my_database"
        ).build()
        val viewModelFactory = MyViewModelFactory(db)
        // Scoped to this fragment, so the same MyViewModel is returned while the fragment's store
        // lives; the factory supplies the database.
        val viewModel = ViewModelProvider(
            this, viewModelFactory
        ).get(MyViewModel::class.java)
        // Runs in the fragment's lifecycleScope, so the query and insert are cancelled if the
        // fragment is destroyed first.
        lifecycleScope.launch {
            val list = viewModel.getShuiguoList()
            // Seeding only on an empty table keeps repeated visits from adding duplicate starter
            // rows.
            if (list.isEmpty()) {
                val curTime = Calendar.getInstance()
                val year = curTime.get(Calendar.YEAR)
                // Calendar.MONTH counts from 0, hence the +1. No zero padding is added, so month
                // index 2 and day 5 give "year-3-5".
                val month = curTime.get(Calendar.MONTH) + 1
                val day = curTime.get(Calendar.DAY_OF_MONTH)
                // All twelve counters start at 0 and are stamped with today's date string built
                // above.
                viewModel.insertShuiguo(
                    ShuiguoEntity(
                        shuiguo1 = 0,
                        shuiguo2 = 0,
                        shuiguo3 = 0,
                        shuiguo4 = 0,
                        shuiguo5 = 0,
                        shuiguo6 = 0,
                        shuiguo7 = 0,
                        shuiguo8 = 0,
                        shuiguo9 = 0,
                        shuiguo10 = 0,
                        shuiguo11 = 0,
                        shuiguo12 = 0,
                        time = "$year-$month-$day",
                    )
                )
            }
        }
    }

    /**
     * Reads the ad settings, starts the ad request if enabled, then builds and shows the fixed
     * fruit list.
     */
    @SuppressLint("SetTextI18n")
    override fun initData() {
        //获取穿山甲广告位ID
        flowId = sharedPreferences.getString("flowId", "964627870").toString()
        //flowStatus 为 "0" 时加载信息流广告
        val flowStatus = sharedPreferences.getString("flowStatus", "1").toString()
        // Only the exact string "0" loads an ad; with no stored value the default "1" skips it.
        if (flowStatus == "0") {
            openFlowAD()
        }
        // Thirteen entries, each holding a title, a description and an image URL, are built in
        // memory on every call.
        val fruitsList = mutableListOf<FruitsData>()
        fruitsList.add(
            FruitsData(
                "苹果",
                "苹果富含胡萝卜素、维生素C、矿物质（如钾、磷、镁、钙）以及膳食纤维等，对人体健康具有诸多益处，如保护视力、预防心血管疾病、促进肠道蠕动等。此外，苹果还含有多酚类物质，具有延缓衰老、防癌、提高免疫力等功效。",
                "https://ts1.tc.mm.bing.net/th/id/R-C.3dba3c0abd58097abd0b439fcaa4773e?rik=OryxvEZQlgtDXg&riu=http%3a%2f%2fpic1.arkoo.com%2fA25FB809BD3F4C9A9493E5437AB5B318%2fpicture%2fo_1dgj8pshc9qbkfn19mv1dformm8.jpg&ehk=wQMsERG%2bzyRzMT0OArln3OB2tySKgmQ5ECIjH8PTCCw%3d&risl=&pid=ImgRaw&r=0"
            )
        )
        fruitsList.add(
            FruitsData(
                "香蕉", "香蕉营养丰富，是公认的美容减肥食品，含有丰富的糖类、蛋白质、脂肪、淀粉、果胶、钙、磷、铁、钾、胡萝卜素、维生素B1、维生素B2、维生素C、粗纤维等营养成分，尤其钾元素含量较高，此外，还含有少量的5-羟色胺、去甲肾上腺素。",
                "https://img.meidouya.com/2021/02/bananas-1354785_1920-1200x800-1-1024x683.jpg"
            )
        )
        fruitsList.add(
            FruitsData(
                "橙子", "甜橙中含量丰富的维生素C、P，能增加机体抵抗力，增加毛细血管的弹性，降低血中胆固醇。高血脂症、高血压、动脉硬化者常食橙子有益。橙子所含纤维素和果胶物质，可促进肠道蠕动，有利于清肠通便，排除体内有害物质。",
                "https://www.shuomingshu.cn/wp-content/uploads/images/2022/10/31/26e300058e12a12e92bb_grm3hi31caw.png"
            )
        )
        fruitsList.add(
            FruitsData(
                "葡萄",
                "成熟的浆果中葡萄含糖量高达10 - 30%，以葡萄糖为主。葡萄中的多种果酸有助于消化，适当多吃些葡萄，能健脾和胃。葡萄中含有矿物质钙、钾、磷、铁以及多种维生素B1、维生素B2、维生素B6、维生素C和维生素P等，还含有多种人体所需的氨基酸，常食葡萄对神经衰弱、疲劳过度大有裨益。",
                "https://ts1.tc.mm.bing.net/th/id/R-C.399b0123a2870a0794ade04d5c8b61da?rik=hHuRys5LXStYxQ&riu=http%3a%2f%2fimg.zjknews.com%2f202208%2f28%2f1661662454776659.jpeg&ehk=V8VyUS7R%2bT9XTj6hVlEUu4YfZ70wEB7W%2fcHP4aEoNRc%3d&risl=&pid=ImgRaw&r=0"
            )
        )
        fruitsList.add(
            FruitsData(
                "草莓", "草莓还含丰富的营养成分，尤其是氨基酸、维生素、矿物质元素等营养物质，有利于儿童生长发育",
                "https://ts1.tc.mm.bing.net/th/id/R-C.365f2be0417674807af98880e8dc44c3?rik=yVn6B%2bEag6Z%2bOw&riu=http%3a%2f%2fimg.pconline.com.cn%2fimages%2fphotoblog%2f5%2f9%2f2%2f6%2f592640%2f20071%2f17%2f1169006881404.jpg&ehk=nVy37CP3Y89OLJWitsYKLJuRHsJ488cNxodgUzNfBoc%3d&risl=&pid=ImgRaw&r=0"
            )
        )
        fruitsList.add(
            FruitsData(
                "西瓜",
                "其含有丰富的蛋白质、碳水化合物、粗纤维、钾、磷、钙、铁、钠等及维生素A、B、C等；其未成熟的果实可腌制食用，成熟后直接食用，果肉味甜，可降温去暑，也可补充水分。",
                "https://n.sinaimg.cn/sinakd10114/239/w1080h759/20200730/40f3-iwxpesy3136191.jpg"
            )
        )
        fruitsList.add(
            FruitsData(
                "桃子",
                "桃树干上分泌的胶质，俗称桃胶，可用作粘接剂等，为一种聚糖类物质，水解能生成阿拉伯糖、半乳糖、木糖、鼠李糖、葡糖醛酸等，可食用，也供药用，有破血、和血、益气之效。",
                "https://ts1.tc.mm.bing.net/th/id/R-C.25f5ba6518146e9856c5183f47235725?rik=IXCw76S5%2bL6onQ&riu=http%3a%2f%2fpuui.qpic.cn%2fvpic_cover%2fl0762mpokme%2fl0762mpokme_hz.jpg%2f1280&ehk=EsK%2bhm4mfBso9vKW%2fcb9fMs%2bFM1DGaqOe4osr2GkTSc%3d&risl=&pid=ImgRaw&r=0"
            )
        )
        fruitsList.add(
            FruitsData(
                "梨子",
                "梨子含有多种维生素及钾、钙元素，有降压、清热、镇静和利尿作用，对高血压、心脏病伴有的头晕目眩、心悸、耳鸣症状有一定的治疗效果。梨子生吃，能解除因上呼吸道感染所产生的咽喉干燥痒痛、干咳及烦渴、潮热等阴虚之症。",
                "https://file.youlai.cn/cnkfile1/M02/F0/02/6B40F58B5934BE27375AA996A8F7F002.jpeg"
            )
        )
        fruitsList.add(
            FruitsData(
                "樱桃", "老根煎汤服用可调气活血，平肝去热。种子油中含亚油酸8% - 44%，是治疗冠心病、高血压的药用成分。樱桃果实有促进血红蛋白再生作用，贫血患者、眼角膜病者、皮肤干燥者多食甚为有益。",
                "https://bpic.588ku.com/back_list_pic/20/08/04/d9e9a3f84d0eb1263f65aac45795acae.jpg"
            )
        )
        fruitsList.add(
            FruitsData(
                "菠萝",
                "菠萝营养丰富，其维生素C的含量是苹果的5倍，又富含肮酶，能帮助人体对蛋白质的消化。据科学测定，凤梨的鲜果肉中含有丰富的果糖、葡萄糖、氨基酸、有机酸、脂肪、粗纤维、钙、磷、铁、胡萝卜素、烟酸等多种营养物质。",
                "https://ts1.tc.mm.bing.net/th/id/R-C.2de238e67fc76bcbba105e6f4765cc1d?rik=fbkKWla%2fEjywEg&riu=http%3a%2f%2fwww.guangyuanol.cn%2fuploads%2fallimg%2f210119%2f2105231502-1.jpg&ehk=LLnQ%2f3%2fXaLUijKdmkQs0lx9PG5uv1ty2j6ND8xR2wCk%3d&risl=&pid=ImgRaw&r=0"
            )
        )
        fruitsList.add(
            FruitsData(
                "芒果", "杧果有“热带果王”之称，味香甜，汁多可口，营养价值高，含有多种维生素，尤以维生素钾最丰富，含糖量为11 - 12%，可溶性固形物为15 - 20%",
                "https://ts1.tc.mm.bing.net/th/id/R-C.6b49f1db859f9fa37b07d633a1b6af31?rik=t%2b9YfZCNiC%2ffEA&riu=http%3a%2f%2fpuui.qpic.cn%2fvpic_cover%2fd08764yjvsq%2fd08764yjvsq_hz.jpg%2f1280&ehk=E58Efo4ODa5kgjHGMxyC214CumdfE7wjO8NnRGQ9Gdk%3d&risl=&pid=ImgRaw&r=0"
            )
        )
        fruitsList.add(
            FruitsData(
                "猕猴桃",
                "中华猕猴桃质地柔软、口感酸甜、风味独特，富含维生素C、胡萝卜素、氨基酸等人体所需物质，素有“维C之冠”、“水果之王”、“果中珍品”的美称 [5]，被誉为“聪明果”、“仙果”；其鲜果可生吃，还可加工成果酱、果干、果汁、罐头等食品",
                "https://x0.ifengimg.com/ucms/2022_34/1EFF2836C58B865963851FAAB591C835EB3688ED_size995_w1440_h1080.jpg"
            )
        )
        fruitsList.add(
            FruitsData(
                "火龙果",
                "量天尺的浆果肉质清淡，口感香甜，爽口多汁，含有多种营养素，为著名水果，商品名为“火龙果”。量天尺花朵也可作蔬菜，晒干食用或鲜用，可炖汤，炖猪肉、猪肺、猪肚。 [1] [4 - 6]其果皮也中含有丰富的营养素，如甜菜红素、果胶、纤维、维生素及有机酸等。",
                "https://so1.360tres.com/t01a4815d283594ade8.jpg"
            )
        )
        // Cards are appended in list order and the container is never cleared here, so a second
        // initData call would add another thirteen cards below the first.
        for (item in fruitsList) {
            // Inflated with a null parent; the card is attached only by addView at the end of the
            // loop.
            val view = View.inflate(requireActivity(), R.layout.layout_three, null)
            val three_img: ImageView = view.findViewById(R.id.three_img)
            // Glide is bound to the host activity; RoundedCorners(10) rounds the image with a
            // radius of 10 pixels.
            Glide.with(requireActivity()).load(item.imageUrl)
                .apply(
                    RequestOptions()
                        .transform(RoundedCorners(10))
                )
                .into(three_img)
            val three_title: TextView = view.findViewById(R.id.three_title)
            three_title.text = item.title
            val three_content: TextView = view.findViewById(R.id.three_content)
            three_content.text = item.content
            // Clicking a card sends its title, content and image URL to ImgTextActivity under the
            // keys "title", "content" and "imgUrl".
            view.setOnClickListener {
                val intent = Intent(requireActivity(), ImgTextActivity::class.java)
                intent.putExtra("title", item.title)
                intent.putExtra("content", item.content)
                intent.putExtra("imgUrl", item.imageUrl)
                startActivity(intent)
            }
            three_layout.addView(view)
        }
    }

    /**
     * Requests a single express feed ad for flowId; the result arrives asynchronously in the
     * listener below.
     */
    private fun openFlowAD() {
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(requireActivity())
        val adSlot = AdSlot.Builder()
            //广告位id
            .setCodeId(flowId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(375f, 0f)
            //期望模板广告view的大小，单位dp
            .build()
        //请求广告，调用feed广告异步请求接口，加载广告
        mTTAdNative.loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String) {
                // A load failure is only logged, and ad_layout keeps whatever it already showed.
                Log.d("MainActivity", "feed load fail, errCode: $code, errMsg: $message")
            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                // A null or empty result ends quietly with no ad shown.
                if (ads == null || ads.size == 0) {
                    return
                }
                val mTTAd = ads[0]
                // Stored before render so that onDestroyView can destroy the ad even when
                // rendering has not finished.
                expressAd = mTTAd
                //绑定广告监听回调
                bindAdListener(mTTAd)
                mTTAd.render()
            }
        })
    }

    /**
     * 绑定广告监听回调
     *
     * @param mTTAd 广告对象。绑定监听后，后续操作将通过监听的方式回传
     */
    fun bindAdListener(mTTAd: TTNativeExpressAd) {
        // Only render results change the UI; clicks and shows are ignored.
        mTTAd.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View, type: Int) {}
            override fun onAdShow(view: View, type: Int) {}
            override fun onRenderFail(view: View, msg: String, code: Int) {
                // On render failure the failure is only logged and ad_layout is left as it was.
                Log.e("ExpressView", "render fail:$msg")
            }

            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                // Existing children are removed first so a new ad view replaces the old one
                // instead of stacking under it.
                ad_layout.removeAllViews()
                ad_layout.addView(view)
            }
        })
        // Picking a dislike reason hides the ad by emptying ad_layout. expressAd keeps its
        // reference and is still destroyed in onDestroyView.
        mTTAd.setDislikeCallback(requireActivity(), object : TTAdDislike.DislikeInteractionCallback {
            override fun onShow() {}
            override fun onSelected(position: Int, value: String, enforce: Boolean) {
                ad_layout.removeAllViews()
            }

            override fun onCancel() {
                // Cancelling the dislike dialog only shows a short toast.
                Toast.makeText(context, "点击取消", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /** The loaded feed ad holds its view and this fragment, so it is released with the view. */
    override fun onDestroyView() {
        super.onDestroyView()
        // The null check skips this when no ad was loaded, for example when flowStatus was not "0"
        // or the load failed.
        expressAd?.destroy()
    }
}
