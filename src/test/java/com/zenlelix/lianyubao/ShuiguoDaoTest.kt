/*
 * Tests ShuiguoDao on an in-memory database built anew for each test instance and closed after
 * each test. It covers key generation, ordering, full column round trips and the counts update and
 * delete report.
 */
package com.zenlelix.lianyubao

import android.database.sqlite.SQLiteConstraintException
import androidx.room.Room
import com.zenlelix.lianyubao.entity.ShuiguoEntity
import com.zenlelix.lianyubao.viewmodel.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShuiguoDaoTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
    private val dao = db.shuiguoDao()

    private fun row(id: Int = 0, apples: Int = 0) = ShuiguoEntity(id, apples, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, "2026-12-17")

    @After
    fun close() = db.close()

    @Test
    fun insertGivesIdZeroANewKeyAndRejectsATakenOne(): Unit = runBlocking {
        // Id 0 counts as unset for autoGenerate, so the first two inserts get keys 1 and 2.
        assertEquals(1L, dao.insertShuiguo(row()))
        assertEquals(2L, dao.insertShuiguo(row()))
        assertEquals(7L, dao.insertShuiguo(row(id = 7)))
        // A second key 7 breaks the primary key and plain @Insert aborts, so the apples = 9 row
        // never lands, as the three zero counts below show.
        assertThrows(SQLiteConstraintException::class.java) { runBlocking { dao.insertShuiguo(row(id = 7, apples = 9)) } }
        assertEquals(listOf(0, 0, 0), dao.getShuiguosList().map { it.shuiguo1 })
    }

    @Test
    fun listIsNewestFirstAndGetByIdReadsEveryColumn(): Unit = runBlocking {
        dao.insertShuiguo(row())
        // time null checks that the one nullable column round-trips.
        val full = ShuiguoEntity(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, null)
        dao.insertShuiguo(full)
        assertEquals(listOf(2, 1), dao.getShuiguosList().map { it.id })
        assertEquals(full.copy(id = 2), dao.getShuiguoById(2))
        // A missing key reads as null rather than throwing.
        assertNull(dao.getShuiguoById(9))
    }

    @Test
    fun updateAndDeleteCountTheRowsTheyChange(): Unit = runBlocking {
        dao.insertShuiguo(row())
        assertEquals(1, dao.updateShuiguo(row(id = 1, apples = 4)))
        assertEquals(4, dao.getShuiguoById(1)!!.shuiguo1)
        // Key 5 does not exist, so nothing changes and 0 is reported; deleting key 1 twice
        // likewise reports 1, then 0.
        assertEquals(0, dao.updateShuiguo(row(id = 5, apples = 4)))
        assertEquals(1, dao.deleteShuiguo(row(id = 1)))
        assertEquals(0, dao.deleteShuiguo(row(id = 1)))
        assertTrue(dao.getShuiguosList().isEmpty())
    }
}
