package com.jalvovex.core.ui.hr

/**
 * Process-wide mutable top-level value that any code in the package can reassign.
 */
var guid: String = ""
