/*
 * Shows a static "about us" screen with a fixed title and a back button that finishes the
 * activity.
 */
package com.zenlelix.lianyubao.function.mine

import android.widget.ImageView
import android.widget.TextView

import com.zenlelix.lianyubao.R
import com.zenlelix.lianyubao.base.BaseActivity

class AboutActivity : BaseActivity() {
    override fun initViews() {
        setContentView(R.layout.activity_about)
        val layout_return = findViewById<ImageView>(R.id.layout_return)
        val layout_title = findViewById<TextView>(R.id.layout_title)
        layout_title.text = "关于我们"
        layout_return.setOnClickListener { finish() }
    }

    /**
     * Nothing to load; the layout alone supplies the content.
     */
    override fun initData() {

    }
}
