package com.jalvovex.core.ui.creditcards

/**
 * Private top-level constants, so only this file can use these keys.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
