package app.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * onCleared may be null and is passed on unchanged.
 */
fun <T> Fragment.autoClearedFragment(onCleared: (() -> Unit)?) = FragmentAutoClearedValue<T>(this, onCleared)

fun <T> AppCompatActivity.autoClearedActivity() = ActivityAutoClearedValue<T>(this)
