package com.ralvanix.core

/** BaseApplication as the tests' Application, for the code that reaches BaseApplication.app. */
class TestBaseApplication : BaseApplication()
