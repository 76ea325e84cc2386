/*
 * Drives the two-player game screens under Robolectric: each test opens one game entry, reads the
 * line in two_tv1 and clicks two_tv2 to see how lines advance. Truth-or-dare draws at random, so
 * only its range and sources are checked; the other two games step in order and wrap to their
 * first line.
 */
package com.zenlelix.lianyubao

import android.app.Activity
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TwoActivityTest {
    /**
     * Each call starts again from main_two, so no test depends on another's page state.
     */
    private fun game(entry: Int): Activity = open(launch(R.id.main_two).tap(entry))

    /** Taps "next" and returns the line shown then. */
    private fun Activity.next(): String {
        findViewById<TextView>(R.id.two_tv2).performClick()
        return shown()
    }

    private fun Activity.shown() = findViewById<TextView>(R.id.two_tv1).text.toString()

    @Test
    fun truthOrDareShowsARandomLineOfItsListPerTap() {
        val page = game(R.id.two_game1)
        assertEquals("互动小游戏", page.findViewById<TextView>(R.id.layout_title).text.toString())
        assertEquals("你最想删掉的一条聊天记录是什么？", page.shown())
        val seen = (1..60).map { page.next() }.toSet()
        // Sixty draws over fifteen lines, none of them from the other games.
        assertTrue(seen.size in 6..15)
        // These markers belong to the other games: the couple game's shout suffix, memory
        // questions' prefix and memory prompts' leading digit.
        assertTrue(seen.none { "3秒后同时喊出" in it || it.startsWith("提问") || it[0].isDigit() })
    }

    @Test
    fun coupleQuestionsStepThroughAndWrap() {
        val page = game(R.id.two_game2)
        val first = page.shown()
        assertEquals("喜欢在公共场合有亲密行为还是保持低调？（3秒后同时喊出）", first)
        val steps = (1..6).map { page.next() }
        assertEquals("你觉得对方最常说的口头禅是什么？（3秒后同时喊出）", steps[0])
        // Five new lines, then the first again at tap six, means the list holds exactly six lines.
        assertEquals(6, steps.toSet().size)
        assertEquals(first, steps[5])
    }

    @Test
    fun memoryChallengeShowsEachPromptThenItsQuestionAndWraps() {
        val page = game(R.id.two_game3)
        val first = page.shown()
        assertEquals("1.记忆以下数字序列：7 3 9 5 2 8 4 1", first)
        // First prompt at start, so even taps (index 0, 2, … 16) give questions: index 16 is the
        // ninth question and index 17 wraps to prompt one.
        val steps = (1..18).map { page.next() }
        assertEquals("提问：第 3 位和第 6 位数字之和是多少？", steps[0])
        assertEquals("2.快速记忆：4 6 2 9 7 1 5 3", steps[1])
        assertEquals("提问：按顺序说出数字、颜色、动物", steps[16])
        assertEquals(first, steps[17])
    }
}
