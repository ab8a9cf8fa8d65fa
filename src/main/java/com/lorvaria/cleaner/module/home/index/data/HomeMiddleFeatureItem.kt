package com.lorvaria.cleaner.module.home.index.data

import android.text.Spanned

/**
 * Description: 首页功能列表
 */
data class HomeMiddleFeatureItem constructor(
    var title: String,
    var msg: Spanned,
    var icon:Int,
    var routerPath: String,
    var cleanable: Boolean
)
