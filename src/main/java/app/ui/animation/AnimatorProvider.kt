/*
 * Contract for building the animators to run on a given view.
 */
package app.ui.animation

import android.animation.Animator
import android.view.View

interface AnimatorProvider {

    fun createAnimators(view: View): Array<Animator>
}
