/*
 * Checks the ad_layout of seven screens under two preference states. Storing both ad statuses as
 * "0" puts one child in each, and storing nothing leaves each empty.
 */
package com.zenlelix.lianyubao

import android.content.Context
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /** The ad_layout of every screen with ads, each opened the way the app opens it. */
    private fun adLayouts(): List<ViewGroup> {
        val home = launch()
        // One gallery serves both as a listed screen and as the source of the image screen.
        val gallery = open(home.tap(R.id.home_img2))
        val fruits = launch(R.id.main_three)
        // Lets the fruits tab's first visit store its row before the list is built.
        waitFor { records().isNotEmpty() }
        val screens = listOf(
            open(home.tap(R.id.home_img1)),
            gallery,
            open(gallery.tap(R.id.imgs_img1)),
            open(home.tap(R.id.home_layout1)),
            open(launch(R.id.main_two).tap(R.id.two_game1)),
            fruits,
            open(fruits.tap(R.id.three_add)),
        )
        return screens.map { it.findViewById(R.id.ad_layout) }
    }

    @Test
    fun settingsOfZeroPlaceTheFeedAdOnEveryScreen() {
        // commit writes synchronously, so both values are stored before any screen starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("my_preferences", Context.MODE_PRIVATE)
            .edit().putString("flowStatus", "0").putString("fullscreenStatus", "0").commit()
        assertEquals(List(7) { 1 }, adLayouts().map { it.childCount })
    }

    @Test
    fun adsStayOffByDefault() {
        assertEquals(List(7) { 0 }, adLayouts().map { it.childCount })
    }
}
