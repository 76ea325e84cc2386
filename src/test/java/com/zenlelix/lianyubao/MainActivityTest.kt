package com.zenlelix.lianyubao

import android.widget.TextView
import com.zenlelix.lianyubao.function.HomeFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun opensOnHomeTab() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_frame) is HomeFragment)
        assertTrue(activity.findViewById<TextView>(R.id.main_home).isSelected)
    }
}
