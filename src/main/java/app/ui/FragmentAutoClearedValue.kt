package app.ui

import androidx.fragment.app.Fragment
import com.ralvanix.core.helper.AutoClearedValue

/**
 * Uses the fragment's own lifecycle, not its view lifecycle; onSet may be null.
 */
class FragmentAutoClearedValue<T>(fragment: Fragment, onSet: (() -> Unit)?) : AutoClearedValue<T, Fragment>(fragment.lifecycle, onSet)
