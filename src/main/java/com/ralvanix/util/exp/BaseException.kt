package com.ralvanix.util.exp

/**
 * 基本异常封装
 */
class BaseException(e: Throwable) : RuntimeException(e)
