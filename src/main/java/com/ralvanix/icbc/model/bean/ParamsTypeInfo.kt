/*
 * One value of a field, tagged by the PARAMS_IMAGE or PARAMS_ATTACH code, with an optional url and
 * name. It is parcelled in the order type, url, name.
 */
package com.ralvanix.icbc.model.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @Name ParamsTypeInfo
 */

const val PARAMS_IMAGE = "1"
const val PARAMS_ATTACH = "2"
class ParamsTypeInfo(var type: String = PARAMS_IMAGE, var url: String? = null, var name: String? = ""): Parcelable {
    /**
     * Unlike type, url and name stay null when read from the parcel, so a null name does not
     * become the empty default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: PARAMS_IMAGE,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(url)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParamsTypeInfo> {
        override fun createFromParcel(parcel: Parcel): ParamsTypeInfo {
            return ParamsTypeInfo(parcel)
        }

        override fun newArray(size: Int): Array<ParamsTypeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
