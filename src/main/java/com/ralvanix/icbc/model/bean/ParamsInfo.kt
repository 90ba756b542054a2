/*
 * Describes one input field of a goods entry: its title, its template kind, its row and column,
 * and an array of ParamsTypeInfo values. The getters flatten those values for display.
 * Multi-column fields join all names with newlines, and single-column fields take only the first
 * name. getAttach copies the values into a list. isSingleLine is not parcelled, so after a round
 * trip it returns to true until GoodsInfo.initSingleLine runs again.
 */
package com.ralvanix.icbc.model.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @Name ParamsInfo 参数信息
 */
const val TEMP_SINGLE_WORDS = "1" //单栏
const val TEMP_MULTI_WORDS = "2" //多栏
const val TEMP_ATTACH = "3" //附件
class ParamsInfo(var title: String = "",
                 var info: Array<ParamsTypeInfo>? = null,
                 var tipsWord: String = "",
                 var tempType: String = TEMP_SINGLE_WORDS,
                 var lineNum: Int = 0, //所在行
                 var columnNum: Int = 0 //所在列
): Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them, with the two ints last.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.createTypedArray(ParamsTypeInfo),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    var isSingleLine: Boolean = true

    /**
     * Returns a new list on each call, empty when info is null or empty, so callers can change it
     * without touching info.
     */
    fun getAttach(): ArrayList<ParamsTypeInfo>{
        return ArrayList<ParamsTypeInfo>().also {
            if (info?.isNotEmpty() == true){
                it.addAll(info!!)
            }
        }
    }

    /**
     * 多栏信息
     */
    fun getMultiInfo(): String{
        var result = ""
        info?.takeIf { it.isNotEmpty() }?.let {
            // A null name prints as the text null, so names A, null, B give A, a line break, null,
            // a line break, B.
            it.forEachIndexed { index, paramsTypeInfo ->
                result = if (index == 0){
                    paramsTypeInfo.name.toString()
                }else{
                    result.plus("\n${paramsTypeInfo.name}")
                }
            }
        }
        return result
    }

    /**
     * 单栏信息
     */
    fun getSingleInfo(): String{
        var result = ""
        info?.takeIf { it.isNotEmpty() }?.let {
            // A null first name leaves the result empty, and later entries are ignored.
            if (null != it[0].name) result = it[0].name!!
        }
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeTypedArray(info, flags)
        parcel.writeString(tipsWord)
        parcel.writeString(tempType)
        parcel.writeInt(lineNum)
        parcel.writeInt(columnNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParamsInfo> {
        override fun createFromParcel(parcel: Parcel): ParamsInfo {
            return ParamsInfo(parcel)
        }

        override fun newArray(size: Int): Array<ParamsInfo?> {
            return arrayOfNulls(size)
        }
    }
}
