package com.lorvaria.base.utils

import android.content.Context
import android.content.SharedPreferences
import com.lorvaria.base.CommonApp

/** The cleaner's SharedPreferences file, opened by [init]. */
object CleanerSpUtil {
    private const val PREFS = "cleaner_sp"

    var prefs: SharedPreferences? = null
        private set

    fun init() {
        if (prefs == null) {
            prefs = CommonApp.getInstance().context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        }
    }
}
