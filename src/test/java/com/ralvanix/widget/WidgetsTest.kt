/*
 * Robolectric tests of custom views and helpers, each built directly in a themed context, usually
 * from an attribute set made by attrs(). laidOut gives a view exact bounds when a test depends on
 * its size, as tapRightIcon and the grid and corner checks do. Tests call the views' own focus,
 * touch and click methods, or the helper under test, and then read state, drawables, offsets or
 * spans directly instead of drawing.
 */
package com.ralvanix.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.content.res.ColorStateList
import app.ui.util.SpanUtils
import app.view.adapter.BaseRecyclerAdapter
import com.ralvanix.widget.common.BgTextView
import com.ralvanix.widget.common.ClearEditText
import com.ralvanix.widget.common.EyeEditText
import com.ralvanix.widget.common.NoDoubleClickEditText
import com.ralvanix.widget.common.SimpleEmptyView
import com.ralvanix.widget.common.SimpleEmptyView.EmptyMarker.EMPTY_RETRY_TXT_SHOW
import com.ralvanix.widget.common.SimpleEmptyView.EmptyMarker.EMPTY_TXT_SHOW
import com.ralvanix.widget.common.SimpleEmptyView.EmptyMarker.ERROR_TXT_SHOW
import com.ralvanix.widget.common.SimpleEmptyView.EmptyMarker.LOADING_IMG_SHOW
import com.ralvanix.widget.common.SimpleEmptyView.EmptyMarker.LOADING_TXT_SHOW
import com.ralvanix.widget.common.round.RoundButton
import d.d.d.e.grid.GridSpacingDecoration
import d.d.d.f.shape.WaveShape
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Views are built without an activity, using only the themed context and an attribute set.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetsTest {

    /**
     * Wraps the application in AppTheme so views that resolve theme attributes find values.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.ralvanix.icbc.R.style.AppTheme)

    private fun attrs(vararg pairs: Pair<Int, String>) =
        Robolectric.buildAttributeSet().apply { pairs.forEach { addAttribute(it.first, it.second) } }.build()

    /**
     * Measures with EXACTLY specs and lays out at the origin, so width and height hold the given
     * sizes before any touch or draw.
     */
    private fun <V : View> V.laidOut(width: Int, height: Int) = apply {
        layoutParams = ViewGroup.LayoutParams(width, height)
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(0, 0, width, height)
    }

    /** An ACTION_UP on the right compound drawable. */
    private fun TextView.tapRightIcon() =
        onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, width - paddingRight - 1f, height / 2f, 0))

    @Test
    fun clearEditTextShowsItsIconWhileFocusedWithTextAndClearsOnTap() {
        val edit = ClearEditText(context, attrs(R.attr.clearDrawable to "@android:drawable/ic_menu_close_clear_cancel")).laidOut(400, 100)
        edit.setText("6901234567890")
        // The clear icon stays hidden while the field has text but no focus.
        assertNull(edit.compoundDrawables[2])

        // The view is its own focus listener, so focus is simulated by calling the listener
        // directly.
        edit.onFocusChange(edit, true)
        assertNotNull(edit.compoundDrawables[2])
        edit.tapRightIcon()

        assertEquals("", edit.text.toString())
        assertNull(edit.compoundDrawables[2])
    }

    @Test
    fun eyeEditTextRevealsOnTapAndMasksAgainWhenFocusIsLost() {
        val edit = EyeEditText(context, attrs(R.attr.eye_close to "@android:drawable/ic_secure", R.attr.eye_on to "@android:drawable/ic_menu_view")).laidOut(400, 100)
        edit.onFocusChange(edit, true)
        edit.setText("secret")
        // Kept so the test can check by identity that the tap swaps the drawable.
        val closedEye = edit.compoundDrawables[2]
        assertTrue(edit.transformationMethod is PasswordTransformationMethod)

        edit.tapRightIcon()
        assertTrue(edit.transformationMethod is HideReturnsTransformationMethod)
        assertTrue(edit.compoundDrawables[2] !== closedEye)

        edit.onFocusChange(edit, false)
        assertTrue(edit.transformationMethod is PasswordTransformationMethod)
    }

    @Test
    fun noDoubleClickEditTextKeepsTheCaretAtTheEndAndSwallowsAQuickSecondTap() {
        val edit = NoDoubleClickEditText(context)
        edit.setText("IC0001")
        edit.setSelection(2)
        // Selecting index 2 in the 6-character text still leaves the caret at 6, the end.
        assertEquals(6, edit.selectionStart)

        edit.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        assertTrue(edit.isPressed)
        edit.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 5f, 5f, 0))
        // A second ACTION_DOWN with the same timestamp as the first counts as a quick second tap
        // and must not press the view.
        edit.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        assertFalse(edit.isPressed)
    }

    @Test
    fun bgTextViewShowsItsHintTextOrTheDefaultLine() {
        // With no attributes the view shows the line string.
        assertEquals(context.getString(R.string.line), BgTextView(context).text.toString())
        assertEquals("Loading", BgTextView(context, attrs(R.attr.customHintText to "Loading")).text.toString())
    }

    @Test
    fun simpleEmptyViewShowsEachStateAndRetries() {
        // The flags are OR'd together and passed to show_type as a decimal string.
        val flags = LOADING_IMG_SHOW or LOADING_TXT_SHOW or EMPTY_TXT_SHOW or EMPTY_RETRY_TXT_SHOW or ERROR_TXT_SHOW
        val view = SimpleEmptyView(context, attrs(R.attr.show_type to "$flags", R.attr.empty_title to "No goods",
            R.attr.empty_retry_txt to "Retry", R.attr.error_title to "Failed", R.attr.error_net_title to "Offline"))
        val title = view.findViewById<TextView>(R.id.tvTitle)
        val retry = view.findViewById<TextView>(R.id.btnRetry)
        var retried = 0
        view.retryAction = { retried++ }

        view.showLoading("Loading")
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(view.findViewById<View>(R.id.loadingView).visibility, retry.visibility))
        assertEquals("Loading", title.text.toString())

        view.showState(SimpleEmptyView.STATE_EMPTY)
        assertEquals(listOf("No goods", "Retry"), listOf(title.text.toString(), retry.text.toString()))
        // First retry, through the button shown in the empty state.
        retry.performClick()

        view.showState(SimpleEmptyView.STATE_ERROR)
        assertEquals(listOf("Failed", View.GONE), listOf(title.text.toString(), retry.visibility))
        // Second retry: in the error state the button is hidden and a tap on the whole view counts
        // as retry, bringing the count to 2.
        view.performClick()
        assertEquals(2, retried)
    }

    @Test
    fun roundButtonIsRoundedToItsBoundsAndFadesWhenPressedOrDisabled() {
        val button = RoundButton(context, attrs(R.attr.backgroundColor to "#FF1E88E5", R.attr.isRadiusAdjustBounds to "true")).laidOut(200, 80)
        // The corner radius is only checked after a draw, with the view already laid out at 200 x
        // 80.
        button.draw(Canvas(Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888)))
        // With isRadiusAdjustBounds, the expected radius is half the height: 80 / 2 = 40.
        assertEquals(40f, (button.background as GradientDrawable).cornerRadius)

        button.isPressed = true
        assertEquals(0.5f, button.alpha)
        button.isPressed = false
        assertEquals(1f, button.alpha)
        button.isEnabled = false
        assertEquals(0.5f, button.alpha)
    }

    @Test
    fun gridSpacingDoublesTheOuterEdgesAndSharesTheInnerGaps() {
        val adapter = object : BaseRecyclerAdapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 7
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(-1, 50) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        // Laid out at 300 x 1000, so all seven 50 px rows fit and getChildAt finds each item;
        // three columns give rows 0-2, 3-5 and 6.
        val list = RecyclerView(context).apply { layoutManager = GridLayoutManager(context, 3); this.adapter = adapter }.laidOut(300, 1000)
        val decoration = GridSpacingDecoration(5, 5, false)
        val px = decoration.dpToPx(context, 5)
        val offsets = (0 until 7).map { Rect().also { r -> decoration.getItemOffsets(r, list.getChildAt(it), list, RecyclerView.State()) } }

        // Item 0, top left: 2px on the left, 0 on top and px on the right and bottom.
        assertEquals(Rect(2 * px, 0, px, px), offsets[0])
        // Item 5, right end of the middle row: 2px on the right and px on the other sides.
        assertEquals(Rect(px, px, 2 * px, px), offsets[5])
        // Item 6, alone in the last row at the left: 2px on the left and bottom and px on the top
        // and right.
        assertEquals(Rect(2 * px, px, px, 2 * px), offsets[6])
    }

    @Test
    fun waveShapeKeepsItsAmplitudeWithinTheUnfilledHeight() {
        val wave = WaveShape(0, 0, 0, 0.5f, 1f, 20)
        // At 0.9 of a 100 px height only 10 px are left, so the amplitude is expected to be 10
        // rather than the 20 passed.
        wave.updateWave(300, 100, 20, true, 0.9f)
        assertEquals(300, wave.wavelength)
        assertEquals(10, wave.currentAmplitude)
    }

    @Test
    fun spanUtilsColoursTheLinkTextAndMakesItClickable() {
        val text = TextView(context)
        var clicked = false
        // In Read the notice, the link text notice spans indices 9 to 15.
        SpanUtils.setClickableForegroundText(text, "Read the notice", "notice", ColorStateList.valueOf(Color.BLUE), View.OnClickListener { clicked = true })

        val spanned = text.text as android.text.Spanned
        val colour = spanned.getSpans(0, spanned.length, ForegroundColorSpan::class.java).single()
        assertEquals(listOf(9, 15, Color.BLUE), listOf(spanned.getSpanStart(colour), spanned.getSpanEnd(colour), colour.foregroundColor))
        // Exactly one clickable span must cover the link range, and calling it must reach the
        // listener.
        spanned.getSpans(9, 15, ClickableSpan::class.java).single().onClick(text)
        assertTrue(clicked)
    }
}
