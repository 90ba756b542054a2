/*
 * Sets a target view's alpha from pressed and enabled state. applyAlpha chooses the pressed alpha
 * or the normal alpha for an enabled view, or the disabled alpha for a disabled one. applyEnabled
 * chooses the normal or disabled alpha and copies the enabled flag to the target when the call
 * comes from another view. The target is held weakly, so each call returns without effect once the
 * view has been collected. The pressed and disabled values default to theme attributes.
 */
package app.view.alpha

import android.view.View
import app.device.ThemeUtils
import com.ralvanix.widget.R
import java.lang.ref.WeakReference

/**
 * description ：透明度控制器
 */
class AlphaController(
    target: View,
    pressed: Float = ThemeUtils.getThemeFloat(
        context = target.context,
        attrRes = R.attr.alpha_pressed
    ),
    disabled: Float = ThemeUtils.getThemeFloat(
        context = target.context,
        attrRes = R.attr.alpha_disabled
    )
) {
    private var mTarget: WeakReference<View> = WeakReference(target)
    private var normalAlpha = 1.0f
    private var disabledAlpha = disabled
    private var pressedAlpha = pressed
    private var clickAlphaEnabled = true
    private var disabledAlphaEnabled = true

    fun setClickAlphaEnabled(enabled: Boolean) {
        clickAlphaEnabled = enabled
    }

    fun setDisabledAlphaEnabled(enabled: Boolean) {
        disabledAlphaEnabled = enabled
        // Reapplies the alpha at once, so the toggle shows without waiting for a state change.
        mTarget.get()?.let {
            applyEnabled(it, it.isEnabled)
        }
    }

    fun applyAlpha(current: View, pressed: Boolean) {
        val target = mTarget.get() ?: return
        if (current.isEnabled) {
            target.alpha =
                if (clickAlphaEnabled && pressed && current.isClickable) {
                    pressedAlpha
                } else {
                    normalAlpha
                }
        } else if (disabledAlphaEnabled) {
            target.alpha = disabledAlpha
        }
    }

    fun applyEnabled(current: View, enabled: Boolean) {
        val target = mTarget.get() ?: return
        val alpha: Float
        // When disabled alpha is off, even a disabled view is drawn at the normal alpha of 1.0.
        if (disabledAlphaEnabled) {
            alpha = if (enabled) {
                normalAlpha
            } else {
                disabledAlpha
            }
        } else {
            alpha = normalAlpha
        }
        // 同步目标View的可用状态
        if (current != target && target.isEnabled != enabled) {
            target.isEnabled = enabled
        }
        target.alpha = alpha
    }
}
