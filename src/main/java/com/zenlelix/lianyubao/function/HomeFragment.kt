/*
 * Provides a home screen fragment whose six tappable views each open another activity. initView
 * registers the fragment itself as the one click listener on three images and three constraint
 * layouts, and onClick picks an Intent by the clicked view's id. Image taps open a script library
 * screen or an image list screen, while layout taps open an image-and-text screen filled with a
 * fixed title, body text and image address passed as extras. Nothing is loaded in initData, so all
 * behaviour lives in view setup and click handling.
 */
package com.zenlelix.lianyubao.function

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenlelix.lianyubao.R
import com.zenlelix.lianyubao.base.BaseFragment
import com.zenlelix.lianyubao.function.home.ImgTextActivity
import com.zenlelix.lianyubao.function.home.ImgsActivity
import com.zenlelix.lianyubao.function.home.ScriptLibraryActivity

/**
 * Implements View.OnClickListener so a single onClick method serves every registered view instead
 * of six separate listeners.
 */
class HomeFragment : BaseFragment(), View.OnClickListener {

    /**
     * Each of the six ids used in initView must exist in this layout, because a missing view makes
     * findViewById return null and the chained setOnClickListener call then throws.
     */
    override fun getLayoutResId(): Int {
        return R.layout.fragment_home
    }

    /**
     * Left empty because every value this screen hands on is a literal written in onClick.
     */
    override fun initData() {

    }

    override fun initView(view: View) {
        view.findViewById<ImageView>(R.id.home_img1).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.home_img2).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.home_img3).setOnClickListener(this)
        // The three layouts share the same listener as the images, so onClick must tell all six
        // apart by id alone.
        view.findViewById<ConstraintLayout>(R.id.home_layout1).setOnClickListener(this)
        view.findViewById<ConstraintLayout>(R.id.home_layout2).setOnClickListener(this)
        view.findViewById<ConstraintLayout>(R.id.home_layout3).setOnClickListener(this)
    }

    /**
     * The v!! assertion throws on a null view; an id not matched by any branch falls through and
     * nothing happens.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.home_img1 -> {
                // requireActivity throws if the fragment is not attached, which holds while its
                // views can still receive clicks.
                val intent = Intent(requireActivity(), ScriptLibraryActivity::class.java)
                startActivity(intent)
            }
            // The second and third images open the same activity and differ only in the integer
            // "type" extra, 0 here and 1 below.
            R.id.home_img2 -> {
                val intent = Intent(requireActivity(), ImgsActivity::class.java)
                intent.putExtra("type", 0)
                startActivity(intent)
            }
            R.id.home_img3 -> {
                val intent = Intent(requireActivity(), ImgsActivity::class.java)
                intent.putExtra("type", 1)
                startActivity(intent)
            }
            R.id.home_layout1 -> {
                // The "title", "content" and "imgUrl" keys are plain strings, so the receiving
                // activity has to read exactly these names to show the article.
                val intent = Intent(requireActivity(), ImgTextActivity::class.java)
                intent.putExtra("title", "脱单必看！30 天让你从 “恋爱小白” 变身 “魅力达人”")
                intent.putExtra(
                    "content",
                    "在追求爱情的道路上，我们往往会因为一些不经意的小习惯而错失良机。这些习惯可能看似微不足道，但却在无形中影响着我们的魅力和吸引力。下面，就让我们一起看看哪些习惯是脱单路上的“拦路虎”吧！过度依赖手机： 在这个数字化时代， 手机成了我们生活中不可或缺的一部分。 但过度依赖手机， 时刻盯着屏幕， 不仅会让你错过与身边人交流的机会， 还会给人一种不专注、 不认真的印象。 试问， 有哪个异性会喜欢一个总是低头玩手机的人呢？不修边幅： 虽然内在美很重要， 但外在形象同样不容忽视。 如果你总是穿着随意、 不修边幅， 那么即使你内心再丰富、 再有趣， 也很难在第一时间吸引异性的注意。 毕竟， 人都是视觉动物， 第一印象往往决定了一切。缺乏自信： 自信是吸引人的重要品质之一。 如果你总是畏畏缩缩、 缺乏自信， 那么即使你条件再好， 也很难让异性对你产生兴趣。 因为自信的人散发出的光芒， 是任何人都无法抗拒的。过于宅： 虽然宅在家里很舒服， 但如果你总是宅着不出门， 那么你的社交圈子就会变得越来越小， 遇到异性的机会也会大大减少。 而且， 长期宅在家里还会让你的生活变得单调乏味， 缺乏吸引力。不懂得倾听： 在与异性交流时， 如果你总是滔滔不绝地说个不停， 而不懂得倾听对方的想法和感受， 那么你就会给人一种自私、 不尊重人的印象。 这样的你， 又怎么能吸引异性的青睐呢？其实想追到一个女生， 只要你会聊天， 就有八成机会追到她。 因为谈恋爱， 核心就是一个“ 谈” 字， 跟女生谈生活， 谈心、 谈未来， 只要你跟她谈得来， 才会有发展的机会。 如果你就是嘴巴笨， 聊天直男， 不妨来公众号--'聊天进阶课'分享你一份， 顶级的聊天思维导图， 让你掌握聊天的核心秘诀， 什么时候要幽默点， 什么时候要高情商的聊天， 同时给你一套顶级话术， 让你应对不同场景的聊天， 都能游刃有余， 简简单单就能把女生聊到手。 ")
                intent.putExtra(
                    "imgUrl",
                    "https://www.keaitupian.cn/cjpic/frombd/0/253/2203177909/2227615742.jpg"
                )
                startActivity(intent)
            }
            R.id.home_layout2 -> {
                val intent = Intent(requireActivity(), ImgTextActivity::class.java)
                intent.putExtra("title", "恋爱初期，如何巧妙 “试探” 对方心意")
                intent.putExtra(
                    "content",
                    "在恋爱初期，可以通过以下几种方法巧妙地试探对方的心意\u200c：\u200c观察细节\u200c：爱情往往藏在那些不经意的小动作里。注意对方的眼神交流和身体语言。如果对方在与你交谈时，目光温柔且频繁地与你对视，甚至在你未察觉时偷偷看你，可能意味着他对你有特别的情感。此外，身体语言也能反映内心的感受，比如不自觉地向你靠近、身体前倾或触碰你的手臂等，这些都是对方对你有好感的信号\u200c\u200c分享心事\u200c：选择一个合适的时机，向对方分享一些你个人的想法、感受或小故事。如果对方表现出浓厚的兴趣，认真倾听并适时给予回应，甚至主动分享自己的相似经历，说明对方愿意与你建立更深层次的情感联系。此外，观察对方在你分享困扰时是否主动提供帮助或建议，也能反映出对你的关心程度\u200c\u200c适度距离\u200c：有时候，适当的距离反而能让感情更加清晰。尝试在一段时间内减少与对方的联系频率，或者在某些场合保持一定的距离。如果你发现对方开始主动找你聊天或约你见面，很可能是因为对方意识到了你的重要性，开始想念你\u200c\u200c聊天中的暗示\u200c：通过聊天了解对方的言辞与态度。如果对方总是提起你感兴趣的话题，或者在你提及某些话题时表现出浓厚的兴趣，说明对方在意你的感受和喜好。此外，观察对方在聊天中是否总是耐心倾听，并在你需要时提供帮助和建议\u200c\u200c分享日常和谈论未来\u200c：与对方分享你的日常生活和未来的规划，观察对方的反应。一个心里有你的人会乐于倾听并给出建议或安慰。如果对方将你纳入其未来规划中，那无疑是一个积极的信号\u200c")
                intent.putExtra(
                    "imgUrl",
                    "https://www.keaitupian.cn/cjpic/frombd/2/253/4164351543/1178415019.jpg"
                )
                startActivity(intent)
            }
            // Same three extras as the other layout branches, with a shorter body text.
            R.id.home_layout3 -> {
                val intent = Intent(requireActivity(), ImgTextActivity::class.java)
                intent.putExtra("title", "异地恋保鲜术：让距离成为爱情的 “催化剂”")
                intent.putExtra(
                    "content",
                    "在这个快节奏的时代，异地恋仿佛成了一种常态。无论是因为学业、工作还是梦想，越来越多的情侣被迫分隔两地，忍受着相思之苦。然而，异地恋并不可怕，只要掌握了正确的方法，你依然可以让爱情保鲜，让彼此的心更加紧密相连。今天，就让我们一起跟随情感专家的脚步，探讨异地恋中如何缓解思念，让爱情穿越时空的阻隔，依旧甜蜜如初。"
                )
                intent.putExtra(
                    "imgUrl",
                    "https://www.keaitupian.cn/cjpic/frombd/2/253/3766125381/2036072530.jpg"
                )
                startActivity(intent)
            }
        }
    }

}
