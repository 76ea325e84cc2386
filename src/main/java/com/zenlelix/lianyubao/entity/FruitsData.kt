package com.zenlelix.lianyubao.entity

/**
 * One card of the fruit list: its name, its text and the URL of its picture.
 */
data class FruitsData(val title: String, val content: String, val imageUrl: String)
