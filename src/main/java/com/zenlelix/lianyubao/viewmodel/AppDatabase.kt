/*
 * Room database holding only the shuiguos table at schema version 1; shuiguoDao is the single way
 * in.
 */
package com.zenlelix.lianyubao.viewmodel

import androidx.room.Database
import androidx.room.RoomDatabase
import com.zenlelix.lianyubao.entity.ShuiguoDao
import com.zenlelix.lianyubao.entity.ShuiguoEntity

@Database(entities = [ShuiguoEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun shuiguoDao(): ShuiguoDao
}
