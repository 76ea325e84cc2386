/*
 * Opens the profile tab's two screens. The about page must show its title and close on the back
 * icon. The feedback page must refuse an empty submission, then accept text and clear the field.
 */
package com.zenlelix.lianyubao

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MineScreensTest {
    @Test
    fun aboutShowsItsTitleAndBackCloses() {
        val page = open(launch(R.id.main_mine).tap(R.id.mine_about))
        assertEquals("关于我们", page.findViewById<TextView>(R.id.layout_title).text.toString())
        page.findViewById<ImageView>(R.id.layout_return).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun feedbackAsksForTextThenSubmitsAndClears() {
        val page = open(launch(R.id.main_mine).tap(R.id.mine_wtfk))
        val field = page.findViewById<EditText>(R.id.wtfk_et)
        val submit = page.findViewById<TextView>(R.id.wtfk_tj)
        submit.performClick()
        // ShadowToast keeps only the latest toast, so each message is checked right after its own
        // click.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        field.setText("界面很好看")
        submit.performClick()
        assertEquals("反馈内容已提交！", ShadowToast.getTextOfLatestToast())
        assertEquals("", field.text.toString())
    }
}
