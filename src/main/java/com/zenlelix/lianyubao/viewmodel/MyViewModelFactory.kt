package com.zenlelix.lianyubao.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Hands the database that the screen built to its MyViewModel.
 */
class MyViewModelFactory(private val appDatabase: AppDatabase) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MyViewModel(appDatabase) as T
    }
}
