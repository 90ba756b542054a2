/*
 * Supplies one animator that fades a view's alpha from fromAlpha, which defaults to zero, up to
 * fully opaque.
 */
package app.ui.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

class AlphaAnimator constructor(val fromAlpha: Float = 0F) : AnimatorProvider {
    override fun createAnimators(view: View): Array<Animator> {
        return arrayOf(ObjectAnimator.ofFloat(view, "alpha", fromAlpha, 1F))
    }
}
