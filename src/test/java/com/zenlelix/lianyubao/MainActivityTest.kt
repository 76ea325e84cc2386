/*
 * Checks MainActivity's tab switching and the intents each tab's entries build. tap returns the
 * intent a click started, so only its target class and extras are compared and no target screen is
 * opened.
 */
package com.zenlelix.lianyubao

import android.widget.TextView
import com.zenlelix.lianyubao.function.HomeFragment
import com.zenlelix.lianyubao.function.MineFragment
import com.zenlelix.lianyubao.function.ThreeFragment
import com.zenlelix.lianyubao.function.TwoFragment
import com.zenlelix.lianyubao.function.home.ImgTextActivity
import com.zenlelix.lianyubao.function.home.ImgsActivity
import com.zenlelix.lianyubao.function.home.ScriptLibraryActivity
import com.zenlelix.lianyubao.function.mine.AboutActivity
import com.zenlelix.lianyubao.function.mine.WtfkActivity
import com.zenlelix.lianyubao.function.three.ThreeActivity
import com.zenlelix.lianyubao.function.two.TwoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun opensOnHomeAndEachTabShowsItsFragment() {
        val main = launch()
        // launch() taps home even by default, so this covers both the first tab and a repeated
        // home tap.
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.main_frame) is HomeFragment)
        // Home comes last so switching back to it is checked too; mapOf keeps insertion order.
        val tabs = mapOf(
            R.id.main_two to TwoFragment::class.java,
            R.id.main_three to ThreeFragment::class.java,
            R.id.main_mine to MineFragment::class.java,
            R.id.main_home to HomeFragment::class.java,
        )
        for ((tab, fragment) in tabs) {
            main.findViewById<TextView>(tab).performClick()
            // The fragment transaction is committed asynchronously, so the looper must run before
            // the new fragment is in main_frame.
            idle()
            assertEquals(fragment, main.supportFragmentManager.findFragmentById(R.id.main_frame)!!.javaClass)
            assertTrue(main.findViewById<TextView>(tab).isSelected)
            // After each tap, exactly one of the four tabs is selected.
            assertEquals(1, tabs.keys.count { main.findViewById<TextView>(it).isSelected })
        }
    }

    @Test
    fun homeEntriesStartTheirScreens() {
        val main = launch()
        assertEquals(ScriptLibraryActivity::class.java.name, main.tap(R.id.home_img1).component!!.className)
        // The two gallery tiles must pass types 0 and 1 in tile order.
        for ((tile, type) in listOf(R.id.home_img2 to 0, R.id.home_img3 to 1)) {
            val intent = main.tap(tile)
            assertEquals(ImgsActivity::class.java.name, intent.component!!.className)
            // -1 as the default makes a missing extra fail instead of reading as type 0.
            assertEquals(type, intent.getIntExtra("type", -1))
        }
        // Each article tile must pass the string resource at its own index as its title. Content
        // and image are only checked for presence and an https URL.
        val titles = listOf(R.string.home_article1, R.string.home_article2, R.string.home_article3)
        for ((i, layout) in listOf(R.id.home_layout1, R.id.home_layout2, R.id.home_layout3).withIndex()) {
            val intent = main.tap(layout)
            assertEquals(ImgTextActivity::class.java.name, intent.component!!.className)
            assertEquals(main.getString(titles[i]), intent.getStringExtra("title"))
            assertTrue(intent.getStringExtra("content")!!.isNotEmpty())
            assertTrue(intent.getStringExtra("imgUrl")!!.startsWith("https://"))
        }
    }

    @Test
    fun gamesMineAndFruitsTabsStartTheirScreens() {
        val games = launch(R.id.main_two)
        // Game entries pass types 0, 1 and 2 in order.
        for ((entry, type) in listOf(R.id.two_game1 to 0, R.id.two_game2 to 1, R.id.two_game3 to 2)) {
            val intent = games.tap(entry)
            assertEquals(TwoActivity::class.java.name, intent.component!!.className)
            assertEquals(type, intent.getIntExtra("type", -1))
        }
        val mine = launch(R.id.main_mine)
        assertEquals(AboutActivity::class.java.name, mine.tap(R.id.mine_about).component!!.className)
        assertEquals(WtfkActivity::class.java.name, mine.tap(R.id.mine_wtfk).component!!.className)
        val fruits = launch(R.id.main_three)
        assertEquals(ThreeActivity::class.java.name, fruits.tap(R.id.three_add).component!!.className)
    }
}
