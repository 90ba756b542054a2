package com.ralvanix.core.view

import androidx.appcompat.app.AppCompatActivity

/**
 * The activities' root: an AppCompatActivity, so BaseActivity can set a support action bar.
 */
open class DefaultActivity : AppCompatActivity()
