package com.zenlelix.lianyubao

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.room.Room
import com.zenlelix.lianyubao.entity.ShuiguoDao
import com.zenlelix.lianyubao.entity.ShuiguoEntity
import com.zenlelix.lianyubao.viewmodel.AppDatabase
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the app as its launcher does and shows the given tab. */
fun launch(tab: Int = R.id.main_home): MainActivity {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    main.findViewById<View>(tab).performClick()
    idle()
    return main
}

/** Taps the view and returns the intent of the screen that the tap started. */
fun Activity.tap(id: Int): Intent {
    findViewById<View>(id).performClick()
    return shadowOf(this).nextStartedActivity
}

/** Opens the screen that an intent names, as Android would. */
fun open(intent: Intent): Activity {
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(type, intent).setup().get()
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until the condition holds; the database answers from its own threads. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
        idle()
    }
}

/** Runs a call on the fruit record store, through the database the app itself opens. */
fun <T> store(call: suspend (ShuiguoDao) -> T): T {
    val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "my_database").build()
    try {
        return runBlocking { call(db.shuiguoDao()) }
    } finally {
        db.close()
    }
}

fun records(): List<ShuiguoEntity> = store { it.getShuiguosList() }

/** Today as the fruit log stores it: "<year>-<month>-<day>", nothing zero-padded. */
fun today(): String {
    val now = Calendar.getInstance()
    return "${now.get(Calendar.YEAR)}-${now.get(Calendar.MONTH) + 1}-${now.get(Calendar.DAY_OF_MONTH)}"
}
