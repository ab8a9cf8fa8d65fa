/*
 * Parcelable value for one notification shortcut: display name, icon resource and the code its
 * click sends, written to and read from a Parcel in that order.
 */
package com.lorvaria.cleaner.view.notification

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class NotifyFuncItem(val name: String, val icon: Int, val jumpRootKey: Int) : Parcelable {

    /**
     * Read order must match writeToParcel; a null name in the parcel makes the !! throw.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(icon)
        parcel.writeInt(jumpRootKey)
    }

    /**
     * 0 means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Replaces the generated data class toString, built from decoded fragments and closed with a
     * parenthesis.
     */
    override fun toString(): String {
        return StringDecoder.decode("") + name + StringDecoder.decode("") + icon + StringDecoder.decode("") + jumpRootKey + ")"
    }

    companion object CREATOR : Parcelable.Creator<NotifyFuncItem> {
        override fun createFromParcel(parcel: Parcel): NotifyFuncItem {
            return NotifyFuncItem(parcel)
        }

        override fun newArray(size: Int): Array<NotifyFuncItem?> {
            return arrayOfNulls(size)
        }
    }
}
