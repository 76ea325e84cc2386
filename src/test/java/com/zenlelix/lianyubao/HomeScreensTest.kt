/*
 * Opens the home tab's screens as the app would and checks what each shows. That covers the script
 * library's title and back button, both ten-image galleries with their full-size viewer, and an
 * article's title, body and image request.
 */
package com.zenlelix.lianyubao

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.R as GlideR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {
    private val images = listOf(
        R.id.imgs_img1, R.id.imgs_img2, R.id.imgs_img3, R.id.imgs_img4, R.id.imgs_img5,
        R.id.imgs_img6, R.id.imgs_img7, R.id.imgs_img8, R.id.imgs_img9, R.id.imgs_img10,
    )

    /**
     * Robolectric records the resource id a drawable came from, so images are compared by
     * resource, not by pixels.
     */
    private fun resourceOf(image: ImageView) = shadowOf(image.drawable).createdFromResId

    /**
     * Finds the resource by field name through reflection, so n = 13 reads img_touxiang13.
     */
    private fun avatar(n: Int) = R.mipmap::class.java.getField("img_touxiang$n").getInt(null)

    @Test
    fun scriptLibraryShowsItsTitleAndBackCloses() {
        val page = open(launch().tap(R.id.home_img1))
        assertEquals("恋爱话术库", page.findViewById<TextView>(R.id.layout_title).text.toString())
        page.findViewById<ImageView>(R.id.layout_return).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun eachGalleryShowsItsTenImagesAndOpensTheTappedOne() {
        for ((tile, offset) in listOf(R.id.home_img2 to 0, R.id.home_img3 to 10)) {
            val gallery = open(launch().tap(tile))
            for ((n, id) in images.withIndex()) {
                // n is zero-based, so the second gallery's first view expects avatar 0 + 1 + 10 =
                // 11.
                assertEquals(avatar(n + 1 + offset), resourceOf(gallery.findViewById(id)))
            }
            val show = open(gallery.tap(R.id.imgs_img3))
            val big = show.findViewById<ImageView>(R.id.img_show_img)
            assertEquals(avatar(3 + offset), resourceOf(big))
            big.performClick()
            assertTrue(show.isFinishing)
        }
    }

    @Test
    fun articleShowsTheTitleBodyAndImageItWasGiven() {
        val intent = launch().tap(R.id.home_layout2)
        val page = open(intent)
        assertEquals(intent.getStringExtra("title"), page.findViewById<TextView>(R.id.it_title).text.toString())
        assertEquals(intent.getStringExtra("content"), page.findViewById<TextView>(R.id.it_content).text.toString())
        // Glide keeps its request as a tag on the target view, and the request's text names its
        // model, so the URL extra must appear there.
        val request = page.findViewById<ImageView>(R.id.it_img).getTag(GlideR.id.glide_custom_view_target_tag)
        assertTrue(request.toString().contains("[model=${intent.getStringExtra("imgUrl")}"))
    }
}
