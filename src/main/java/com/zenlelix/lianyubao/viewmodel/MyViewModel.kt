package com.zenlelix.lianyubao.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenlelix.lianyubao.entity.ShuiguoEntity
import kotlinx.coroutines.launch

class MyViewModel(private val appDatabase: AppDatabase) : ViewModel() {
    private val shuiguoDao = appDatabase.shuiguoDao()

    suspend fun getShuiguoList(): List<ShuiguoEntity> = shuiguoDao.getShuiguosList()

    suspend fun insertShuiguo(shuiguoEntity: ShuiguoEntity): Long =
        shuiguoDao.insertShuiguo(shuiguoEntity)

    /**
     * Called from a tap, so the write runs in viewModelScope rather than in the caller.
     */
    fun updateShuiguo(shuiguoEntity: ShuiguoEntity) {
        viewModelScope.launch {
            shuiguoDao.updateShuiguo(shuiguoEntity)
        }
    }

    /**
     * Each screen builds a database for its own ViewModel, so it is closed with it.
     */
    override fun onCleared() {
        appDatabase.close()
    }
}
