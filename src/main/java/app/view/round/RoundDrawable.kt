/*
 * Builds a GradientDrawable with a state-dependent fill and border. It can also set its corner
 * radius to half the shorter side, which gives a pill or circle shape. On Lollipop and later, the
 * color lists go straight to GradientDrawable. On older releases they are stored here, and
 * onStateChange resolves the colors for each state. The Factory reads styled attributes, including
 * the optional per-corner radii, and decides whether radius adjustment to bounds stays on.
 */
package app.view.round

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import com.ralvanix.widget.R
import kotlin.math.min

/**
 * description ：圆形drawable
 */
class RoundDrawable( // 是否根据bounds调整圆角
    private var radiusAdjustBounds: Boolean = true,
    private var borderWidth: Int = 0,
    private var backgroundColor: ColorStateList? = null,
    private var borderColor: ColorStateList? = null
) : GradientDrawable() {
    fun isLollipopOrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    }

    /**
     * The drawable counts as stateful if either stored color list varies by state, so the view
     * forwards state changes to it.
     */
    override fun isStateful(): Boolean {
        return ((backgroundColor != null
            && backgroundColor!!.isStateful
            || (borderColor != null && borderColor!!.isStateful)) || super.isStateful())
    }

    override fun onBoundsChange(bounds: Rect?) {
        super.onBoundsChange(bounds)
        // For example, bounds of 100x40 give a corner radius of 20.
        if (radiusAdjustBounds) {
            cornerRadius = min(
                bounds!!.width(),
                bounds.height()
            ) / 2.0f
        }
    }

    override fun onStateChange(stateSet: IntArray?): Boolean {
        // Each stored list is resolved for the new state, falling back to transparent. The method
        // returns true whenever a list is stored, so the drawable is redrawn.
        var changed = super.onStateChange(stateSet)
        if (backgroundColor != null) {
            setColor(backgroundColor!!.getColorForState(stateSet, Color.TRANSPARENT))
            changed = true
        }
        if (borderColor != null) {
            setStroke(borderWidth, borderColor!!.getColorForState(stateSet, Color.TRANSPARENT))
            changed = true
        }
        return changed
    }

    fun setBackgroundColor(color: ColorStateList?) {
        // On Lollipop and later, the list is left unstored, so onStateChange does not override
        // GradientDrawable's own state handling.
        if (isLollipopOrLater()) {
            super.setColor(color)
        } else {
            backgroundColor = color
            setColor(color?.getColorForState(state, Color.TRANSPARENT) ?: Color.TRANSPARENT)
        }
    }

    fun setBorder(
        borderWidth: Int,
        borderColor: ColorStateList?
    ) {
        // The same split as setBackgroundColor: the platform handles a stroke color list on
        // Lollipop and later, and older releases store the width and list for onStateChange.
        if (isLollipopOrLater()) {
            super.setStroke(borderWidth, borderColor)
        } else {
            this.borderWidth = borderWidth
            this.borderColor = borderColor
            setStroke(
                borderWidth,
                borderColor?.getColorForState(state, Color.TRANSPARENT) ?: Color.TRANSPARENT
            )
        }
    }

    /**
     * This only changes the flag; the radius is recomputed at the next bounds change.
     */
    fun setRadiusAdjustBounds(adjust: Boolean) {
        radiusAdjustBounds = adjust
    }

    companion object Factory {
        fun create(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int = 0,
            defStyleRes: Int = 0
        ): RoundDrawable {
            // Radius adjustment stays off unless the attribute turns it on, and an explicit radius
            // can turn it off again below.
            var radiusAdjustBounds = false
            var borderWidth = 0
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.RoundDrawable,
                defStyleAttr,
                defStyleRes
            )
            val backgroundColor = typedArray.getColorStateList(R.styleable.RoundDrawable_backgroundColor)
            val borderColor = typedArray.getColorStateList(R.styleable.RoundDrawable_borderColor)
            borderWidth = typedArray.getDimensionPixelSize(R.styleable.RoundDrawable_roundBorderWidth, 0)
            radiusAdjustBounds =
                typedArray.getBoolean(R.styleable.RoundDrawable_isRadiusAdjustBounds, radiusAdjustBounds)
            val radius =
                typedArray.getDimensionPixelSize(R.styleable.RoundDrawable_radius, 0)
            val radiusTopLeft =
                typedArray.getDimensionPixelSize(R.styleable.RoundDrawable_radiusTopLeft, 0)
            val radiusTopRight =
                typedArray.getDimensionPixelSize(R.styleable.RoundDrawable_radiusTopRight, 0)
            val radiusBottomLeft =
                typedArray.getDimensionPixelSize(R.styleable.RoundDrawable_radiusBottomLeft, 0)
            val radiusBottomRight =
                typedArray.getDimensionPixelSize(R.styleable.RoundDrawable_radiusBottomRight, 0)
            typedArray.recycle()
            val roundDrawable = RoundDrawable()
            roundDrawable.setBackgroundColor(backgroundColor)
            roundDrawable.setBorder(borderWidth, borderColor)
            // Per-corner radii take precedence over the uniform radius and always turn off bounds
            // adjustment, so onBoundsChange cannot overwrite them.
            if (radiusTopLeft > 0 || radiusTopRight > 0 || radiusBottomLeft > 0 || radiusBottomRight > 0) {
                // The eight values are x and y pairs in the order top-left, top-right,
                // bottom-right, bottom-left; for example, radiusTopLeft 8 sets indices 0 and 1 to
                // 8.
                val radii = FloatArray(8)
                radii[1] = radiusTopLeft.toFloat()
                radii[0] = radii[1]
                radii[3] = radiusTopRight.toFloat()
                radii[2] = radii[3]
                radii[5] = radiusBottomRight.toFloat()
                radii[4] = radii[5]
                radii[7] = radiusBottomLeft.toFloat()
                radii[6] = radii[7]
                roundDrawable.cornerRadii = radii
                radiusAdjustBounds = false
            } else {
                roundDrawable.cornerRadius = radius.toFloat()
                // A positive uniform radius turns adjustment off; a zero radius leaves the
                // attribute's choice in place.
                if (radius > 0) {
                    radiusAdjustBounds = false
                }
            }
            roundDrawable.setRadiusAdjustBounds(radiusAdjustBounds)
            return roundDrawable
        }
    }
}
