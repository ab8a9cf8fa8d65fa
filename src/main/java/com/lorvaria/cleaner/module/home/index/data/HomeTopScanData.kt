package com.lorvaria.cleaner.module.home.index.data

import unnamed.StringDecoder

/**
 * 用来确定首页扫描盒子父控件数据
 */
data class HomeTopScanData(
    var fileSize: Long,//文件大小  单位字节
    var state: Int,//状态 0默认 1扫描中  2扫描完成
    var currentAppName: String,//正在扫描的APP
    var fileSizeText: String,//文件大小 带有单位
    var fileSizeUnit: Pair<String, String>? = null//规范化后的值
) {
    var unitStr: String = StringDecoder.decode("")
}
