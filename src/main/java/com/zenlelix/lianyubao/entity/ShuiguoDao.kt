/*
 * Room access to the shuiguos table; every call suspends, so it must run in a coroutine. Insert
 * returns the new row's key, while update and delete return how many rows matched the entity's id.
 */
package com.zenlelix.lianyubao.entity

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface ShuiguoDao {
    @Insert
    suspend fun insertShuiguo(shuiguoEntity: ShuiguoEntity): Long

    @Delete
    suspend fun deleteShuiguo(shuiguoEntity: ShuiguoEntity): Int

    @Update
    suspend fun updateShuiguo(shuiguoEntity: ShuiguoEntity): Int

    @Query("SELECT * FROM shuiguos ORDER BY id DESC")
    suspend fun getShuiguosList(): List<ShuiguoEntity>

    @Query("SELECT * FROM shuiguos WHERE id = :id")
    suspend fun getShuiguoById(id: Int): ShuiguoEntity?
}
