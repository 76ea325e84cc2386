package com.zenlelix.lianyubao.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Every screen sets its layout and looks up its views in initViews, then loads its content in
 * initData.
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        initData()
    }

    abstract fun initViews()

    abstract fun initData()
}
