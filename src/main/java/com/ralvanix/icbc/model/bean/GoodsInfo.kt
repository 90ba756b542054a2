/*
 * Holds one goods entry with its array of ParamsInfo fields and passes it between Android
 * components as a Parcelable. The parcel constructor reads values in exactly the order
 * writeToParcel writes them, so the two must change together. initSingleLine marks which fields
 * sit alone on their row by comparing each field's lineNum with its neighbours. It compares only
 * adjacent entries, so fields that share a row must be contiguous in temp.
 */
package com.ralvanix.icbc.model.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.orhanobut.logger.Logger

/**
 * @Name GoodsInfo 货物信息
 */
const val TYPE_OUTCODE = "0" //外部信息
const val TYPE_INCODE = "1" //对码信息
const val TYPE_INFO = "2" //信息录入
class GoodsInfo(var type: String = TYPE_OUTCODE,
                var title: String = "",
                var logoPhotoUrl: String = "",
                var temp: Array<ParamsInfo>? = null,
                var reqPhotoUrl: String,
                var firstOpenTime: String = "",
                var code: String = "",
                var outCode: String = "",
                var className: String = ""
): Parcelable {
    /**
     * A null string falls back to the matching default; reqPhotoUrl has no default, so it falls
     * back to an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: TYPE_OUTCODE,
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createTypedArray(ParamsInfo),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    /**
     * An entry counts as opened once firstOpenTime is non-empty.
     */
    fun isOpen() :Boolean{
        return !TextUtils.isEmpty(firstOpenTime)
    }


    /**
     * 初始化可变参数的单行设置
     */
    fun initSingleLine(){
        temp?.also {
            if(it.isNotEmpty()){
                if(it.size == 1){
                    it[0].isSingleLine = true
                }else{
                    val last = it.lastIndex
                    // Each pass sets the current entry from both neighbours and the next entry
                    // from the current one only, so the last entry is set by the final pass.
                    // Example: lineNum 1,2,2 gives true, false, false.
                    for (index in 0 until last){
                        val cur = it[index]
                        val next = it[index + 1]
                        // The index == 0 check short-circuits the ||, so it[index-1] is never read
                        // at index 0.
                        it[index].isSingleLine = (index ==0 || it[index-1].lineNum != cur.lineNum) and (cur.lineNum != next.lineNum)
                        next.isSingleLine = next.lineNum != cur.lineNum
                    }
                    it.forEach { info ->
                        Logger.d("[${info.lineNum},${info.columnNum}],isSingleLine = ${info.isSingleLine}")
                    }
                }
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(logoPhotoUrl)
        // A null temp is written as a null array, and createTypedArray reads it back as null.
        parcel.writeTypedArray(temp, flags)
        parcel.writeString(reqPhotoUrl)
        parcel.writeString(firstOpenTime)
        parcel.writeString(code)
        parcel.writeString(outCode)
        parcel.writeString(className)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoodsInfo> {
        override fun createFromParcel(parcel: Parcel): GoodsInfo {
            return GoodsInfo(parcel)
        }

        override fun newArray(size: Int): Array<GoodsInfo?> {
            return arrayOfNulls(size)
        }
    }


}
