/*
 * Two Robolectric tests of the product beans. The first writes a GoodsInfo holding one ParamsInfo
 * with two ParamsTypeInfo entries into a Parcel, reads it back and compares every field. The
 * second runs initSingleLine on rows built by the row helper and checks which rows get
 * isSingleLine.
 */
package com.ralvanix.icbc.model.bean

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Product detail rests on both: the goods reach it through a Parcel, and the rows are laid out by initSingleLine. */
@RunWith(RobolectricTestRunner::class)
class GoodsInfoTest {

    /**
     * Builds a single-words row whose title holds its line and column, so row(3, 1) is titled
     * "t3.1"; column defaults to 0.
     */
    private fun row(lineNum: Int, column: Int = 0) = ParamsInfo("t$lineNum.$column", null, "", TEMP_SINGLE_WORDS, lineNum, column)

    @Test
    fun goodsAndParamsSurviveParcelRoundTrip() {
        val attach = ParamsTypeInfo(PARAMS_ATTACH, "http://127.0.0.1/manual.pdf", null)
        val params = ParamsInfo("Materials", arrayOf(ParamsTypeInfo(PARAMS_IMAGE, "http://127.0.0.1/a.png", "a"), attach),
            "tip", TEMP_ATTACH, 3, 1)
        val goods = GoodsInfo(TYPE_INFO, "Tea", "http://127.0.0.1/logo.png", arrayOf(params), "http://127.0.0.1/req.png",
            "2026-01-01", "IN-1", "OUT-1", "green")
        val parcel = Parcel.obtain()
        parcel.writeParcelable(goods, 0)
        // Reading must start from the beginning, since writing leaves the position at the end of
        // the data.
        parcel.setDataPosition(0)
        val copy = parcel.readParcelable<GoodsInfo>(GoodsInfo::class.java.classLoader)!!
        parcel.recycle()

        assertEquals(listOf(TYPE_INFO, "Tea", "http://127.0.0.1/logo.png", "http://127.0.0.1/req.png", "2026-01-01", "IN-1", "OUT-1", "green"),
            listOf(copy.type, copy.title, copy.logoPhotoUrl, copy.reqPhotoUrl, copy.firstOpenTime, copy.code, copy.outCode, copy.className))
        val row = copy.temp!!.single()
        assertEquals(listOf("Materials", "tip", TEMP_ATTACH), listOf(row.title, row.tipsWord, row.tempType))
        assertEquals(3 to 1, row.lineNum to row.columnNum)
        assertEquals(listOf(PARAMS_IMAGE, PARAMS_ATTACH), row.info!!.map { it.type })
        assertEquals("http://127.0.0.1/manual.pdf", row.info!![1].url)
        // The attachment entry was built with a null name, and that null has to come back as null.
        assertNull(row.info!![1].name)
    }

    @Test
    fun initSingleLineMarksRowsAloneOnTheirLine() {
        val goods = GoodsInfo(reqPhotoUrl = "", temp = arrayOf(row(1, 0), row(1, 1), row(2), row(3, 0), row(3, 1)))
        goods.initSingleLine()
        // Rows with lineNum 1 and 3 come in pairs, so only the lineNum 2 row stands alone, giving
        // false, false, true, false, false.
        assertEquals(listOf(false, false, true, false, false), goods.temp!!.map { it.isSingleLine })

        val lone = GoodsInfo(reqPhotoUrl = "", temp = arrayOf(row(4)))
        // Cleared first, so the assertion shows that initSingleLine sets the flag itself rather
        // than keeping an earlier value.
        lone.temp!![0].isSingleLine = false
        lone.initSingleLine()
        assertEquals(true, lone.temp!![0].isSingleLine)
    }
}
