/*
 * Hosts the four bottom tabs and swaps a new fragment into main_frame on each tap. BaseActivity
 * calls initViews before initData, so tabs is filled before initData fakes a tap on the first tab.
 * That tap shows the home fragment through the same onClick path a user tap takes.
 */
package com.zenlelix.lianyubao

import android.view.View
import android.widget.TextView
import com.zenlelix.lianyubao.base.BaseActivity
import com.zenlelix.lianyubao.function.HomeFragment
import com.zenlelix.lianyubao.function.MineFragment
import com.zenlelix.lianyubao.function.ThreeFragment
import com.zenlelix.lianyubao.function.TwoFragment

/**
 * Launcher: a bottom bar of four tabs, each replacing the fragment shown above it.
 */
class MainActivity : BaseActivity(), View.OnClickListener {
    private lateinit var tabs: List<TextView>

    override fun initViews() {
        setContentView(R.layout.activity_main)
        tabs = listOf(R.id.main_home, R.id.main_two, R.id.main_three, R.id.main_mine)
            .map { findViewById<TextView>(it) }
        tabs.forEach { it.setOnClickListener(this) }
    }

    override fun initData() {
        onClick(tabs[0])
    }

    override fun onClick(v: View?) {
        // Any id not listed, main_home included, falls back to HomeFragment.
        val fragment = when (v!!.id) {
            R.id.main_two -> TwoFragment()
            R.id.main_three -> ThreeFragment()
            R.id.main_mine -> MineFragment()
            else -> HomeFragment()
        }
        tabs.forEach { it.isSelected = it == v }
        supportFragmentManager.beginTransaction().replace(R.id.main_frame, fragment).commit()
    }
}
