package com.lorvaria.cleaner.module.home.boost.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo

/** State of the phone boost screen: the running apps it found. */
class QuickenModel : ViewModel() {
    val appList = MutableLiveData<List<BoostAppInfo>>()
}
