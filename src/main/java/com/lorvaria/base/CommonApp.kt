package com.lorvaria.base

import android.app.Application
import android.content.Context

/**
 * Process-wide holder of the Application, set by the app's Application class at start.
 */
class CommonApp private constructor(val application: Application) {

    /** City code of the weather the app last fetched; empty until one is known. */
    var cityCode: String = ""

    val context: Context
        get() = application

    fun application(): Application = application

    companion object {
        @Volatile
        private var instance: CommonApp? = null

        @JvmStatic
        fun init(application: Application) {
            // one Application per process; a test host makes a new one per test: hold the latest
            if (instance?.application !== application) {
                instance = CommonApp(application)
            }
        }

        @JvmStatic
        fun getInstance(): CommonApp = instance ?: throw IllegalStateException("CommonApp.init was not called")

        @JvmStatic
        fun get(): CommonApp = getInstance()

        @JvmStatic
        fun getIns(): CommonApp = getInstance()
    }
}
