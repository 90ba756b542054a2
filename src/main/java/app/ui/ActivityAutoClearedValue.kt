/*
 * Ties an AutoClearedValue to the given activity's lifecycle, passing no onSet argument.
 */
package app.ui

import androidx.appcompat.app.AppCompatActivity
import com.ralvanix.core.helper.AutoClearedValue

class ActivityAutoClearedValue<T>(activity: AppCompatActivity) : AutoClearedValue<T, AppCompatActivity>(activity.lifecycle)
