package app.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * onSet may be null and is passed on unchanged.
 */
fun <T> Fragment.autoClearedFragment(onSet: (() -> Unit)?) = FragmentAutoClearedValue<T>(this, onSet)

fun <T> AppCompatActivity.autoClearedActivity() = ActivityAutoClearedValue<T>(this)
