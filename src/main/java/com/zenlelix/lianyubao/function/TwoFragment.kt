/*
 * The three entries share one click handler. Their intents differ only in the "type" extra, 0, 1
 * or 2, in the order initView wires them, and initData has nothing to load.
 */
package com.zenlelix.lianyubao.function

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.zenlelix.lianyubao.R
import com.zenlelix.lianyubao.base.BaseFragment
import com.zenlelix.lianyubao.function.two.TwoActivity

/**
 * Games tab: each entry opens TwoActivity with the "type" of its game.
 */
class TwoFragment : BaseFragment(), View.OnClickListener {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_two
    }

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.two_game1).setOnClickListener(this)
        view.findViewById<TextView>(R.id.two_game2).setOnClickListener(this)
        view.findViewById<TextView>(R.id.two_game3).setOnClickListener(this)
    }

    override fun initData() {

    }

    override fun onClick(v: View?) {
        val intent = Intent(requireActivity(), TwoActivity::class.java)
        // With no else branch, a click from any other view would still start TwoActivity, just
        // without a type extra.
        when (v!!.id) {
            R.id.two_game1 -> intent.putExtra("type", 0)
            R.id.two_game2 -> intent.putExtra("type", 1)
            R.id.two_game3 -> intent.putExtra("type", 2)
        }
        startActivity(intent)
    }
}
