package com.zenlelix.lianyubao.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One day of the fruit log: shuiguo1..shuiguo12 count the twelve fruits of ThreeActivity, and time
 * is the day they belong to ("<year>-<month>-<day>").
 */
@Entity(tableName = "shuiguos")
data class ShuiguoEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    var shuiguo1: Int,
    var shuiguo2: Int,
    var shuiguo3: Int,
    var shuiguo4: Int,
    var shuiguo5: Int,
    var shuiguo6: Int,
    var shuiguo7: Int,
    var shuiguo8: Int,
    var shuiguo9: Int,
    var shuiguo10: Int,
    var shuiguo11: Int,
    var shuiguo12: Int,
    var time: String?,
)
