/*
 * Profile tab with two entries that each start their own screen, AboutActivity or WtfkActivity,
 * passing no extras. There is nothing to load, so initData is empty.
 */
package com.zenlelix.lianyubao.function

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.zenlelix.lianyubao.R
import com.zenlelix.lianyubao.base.BaseFragment
import com.zenlelix.lianyubao.function.mine.AboutActivity
import com.zenlelix.lianyubao.function.mine.WtfkActivity

class MineFragment : BaseFragment(), View.OnClickListener {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_mine
    }

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.mine_about).setOnClickListener(this)
        view.findViewById<TextView>(R.id.mine_wtfk).setOnClickListener(this)
    }

    override fun initData() {

    }

    override fun onClick(v: View?) {
        // The when has no else branch, so a click from any other view starts nothing.
        when (v!!.id) {
            R.id.mine_about -> startActivity(Intent(requireActivity(), AboutActivity::class.java))
            R.id.mine_wtfk -> startActivity(Intent(requireActivity(), WtfkActivity::class.java))
        }
    }
}
