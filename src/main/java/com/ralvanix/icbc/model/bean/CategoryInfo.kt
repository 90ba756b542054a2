/*
 * Carries one category record of four text fields between Android components as a Parcelable. The
 * fields are written and read back in one fixed order. KEY_FOR_CATEGORY names the intent extra
 * under which the record travels.
 */
package com.ralvanix.icbc.model.bean

import android.os.Parcel
import android.os.Parcelable

data class CategoryInfo(
    var batch_code: String,
    var category_big: String,
    var category_small: String,
    var image: String
):Parcelable{
    /**
     * Reads fields in the order writeToParcel wrote them; a null string becomes an empty one, so
     * no field is null after unparceling.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeString(batch_code)
            writeString(category_big)
            writeString(category_small)
            writeString(image)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryInfo> {
        override fun createFromParcel(parcel: Parcel): CategoryInfo {
            return CategoryInfo(parcel)
        }

        override fun newArray(size: Int): Array<CategoryInfo?> {
            return arrayOfNulls(size)
        }
    }


}

const val KEY_FOR_CATEGORY = "CategoryInfo"
