/*
 * Holds one home-screen tool entry with its title, description, icon, button label and target Uri,
 * and picks the button text colour from buttonState.
 */
package com.lorvaria.cleaner.module.home.index.data

import android.graphics.Color
import android.net.Uri
import android.text.Spanned

import unnamed.StringDecoder

data class HomeToolsItem(
    var title: String,//标题
    var msgSpannable: Spanned,//描述描述
    var icon: Int,//icon图标
    var buttonText: String,//按钮文本
    var buttonState: Int,//0正常  1即将提醒  2已经提醒 3上次提醒
    var routerUri: Uri
) {
    /**
     * Color.parseColor throws IllegalArgumentException when the decoded text is not a colour it
     * can parse.
     */
    fun getButtonTextColor(): Int {

        // States 1 and 3 each get their own branch; 0, 2 and any other value share the else
        // branch.
        when (buttonState) {
            1 -> {
                return Color.parseColor(StringDecoder.decode(""))
            }
            3 -> {
                return Color.parseColor(StringDecoder.decode(""))

            }
            else -> {
                return Color.parseColor(StringDecoder.decode(""))
            }
        }
    }
}
