/*
 * Drives the fruit tab and fruit log screen against the app's own database file. A first visit
 * stores one zero row for today, and a tap updates both label and stored count. A row from another
 * day is reused from zero with today's date.
 */
package com.zenlelix.lianyubao

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import com.zenlelix.lianyubao.entity.ShuiguoEntity
import com.zenlelix.lianyubao.function.home.ImgTextActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FruitsTest {
    /**
     * All twelve counts are equal; row(1, 0, today()) is a zero row for today with key 1.
     */
    private fun row(id: Int, count: Int, time: String?) =
        ShuiguoEntity(id, count, count, count, count, count, count, count, count, count, count, count, count, time)

    private fun TextView.shown() = text.toString()

    @Test
    fun firstVisitSeedsTodayOnceAndListsThirteenFruits() {
        val fruits = launch(R.id.main_three)
        waitFor { records().isNotEmpty() }
        val seeded = records().single()
        assertEquals(row(seeded.id, 0, today()), seeded)
        val list = fruits.findViewById<LinearLayout>(R.id.three_layout)
        assertEquals(13, list.childCount)
        assertEquals("火龙果", list.getChildAt(12).findViewById<TextView>(R.id.three_title).shown())
        list.getChildAt(0).performClick()
        val intent = shadowOf(fruits).nextStartedActivity
        assertEquals(ImgTextActivity::class.java.name, intent.component!!.className)
        assertEquals("苹果", intent.getStringExtra("title"))

        // A second visit finds the row and seeds nothing.
        launch(R.id.main_three)
        // With no condition to wait on, the database threads get about 300 ms, 30 sleeps of 10 ms
        // with the looper idled between, for any stray insert to land.
        repeat(30) { Thread.sleep(10); idle() }
        assertEquals(listOf(seeded), records())
    }

    @Test
    fun aTapCountsShowsAndIsThereOnTheNextVisit() {
        val fruits = launch(R.id.main_three)
        waitFor { records().isNotEmpty() }
        // While the counts are still loading, a tap is ignored and does not crash the screen.
        val held = ArrayList<Runnable>()
        // Holding every disk-IO task keeps Room's queries queued, so the tap below lands while the
        // log screen still waits for its counts.
        ArchTaskExecutor.getInstance().setDelegate(object : DefaultTaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) { held.add(runnable) }
        })
        val log = open(fruits.tap(R.id.three_add))
        log.findViewById<View>(R.id.three_layout1).performClick()
        // The default delegate is restored before the held tasks are replayed, so they and later
        // queries run on real threads.
        ArchTaskExecutor.getInstance().setDelegate(null)
        held.forEach { ArchTaskExecutor.getInstance().executeOnDiskIO(it) }
        val apples = log.findViewById<TextView>(R.id.three_text1)
        waitFor { apples.shown() == "苹果 *0" }
        log.findViewById<View>(R.id.three_layout1).performClick()
        assertEquals("苹果 *1", apples.shown())
        // The label changes at once but the write reaches the database later, hence the wait.
        waitFor { records()[0].shuiguo1 == 1 }
        log.finish()

        val again = open(fruits.tap(R.id.three_add))
        waitFor { again.findViewById<TextView>(R.id.three_text1).shown() == "苹果 *1" }
        assertEquals("西瓜 *0", again.findViewById<TextView>(R.id.three_text12).shown())
    }

    @Test
    fun aRowOfAnotherDayStartsFromZero() {
        // Id 0 gets a generated key, here 1.
        store { it.insertShuiguo(row(0, 5, "2000-1-1")) }
        val log = open(launch(R.id.main_three).tap(R.id.three_add))
        val melons = log.findViewById<TextView>(R.id.three_text12)
        waitFor { melons.shown() == "西瓜 *0" }
        assertEquals("苹果 *0", log.findViewById<TextView>(R.id.three_text1).shown())
        log.findViewById<View>(R.id.three_layout12).performClick()
        assertEquals("西瓜 *1", melons.shown())
        waitFor { records().single().time == today() }
        // Still a single row with key 1. The old row now holds today's date, with every count back
        // at 0 and only the twelfth at 1.
        assertEquals(row(1, 0, today()).copy(shuiguo12 = 1), records().single())
    }
}
