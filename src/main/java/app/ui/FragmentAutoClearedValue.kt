package app.ui

import androidx.fragment.app.Fragment
import com.ralvanix.core.helper.AutoClearedValue

/**
 * Uses the fragment's own lifecycle, not its view lifecycle; onCleared may be null.
 */
class FragmentAutoClearedValue<T>(fragment: Fragment, onCleared: (() -> Unit)?) : AutoClearedValue<T, Fragment>(fragment.lifecycle, onCleared)
