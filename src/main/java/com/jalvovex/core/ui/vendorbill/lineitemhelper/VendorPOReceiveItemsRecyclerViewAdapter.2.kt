package com.jalvovex.core.ui.vendorbill.lineitemhelper

import java.util.HashSet

/**
 * Top-level, so one set is shared process-wide by all callers.
 */
var selectedPOs: HashSet<String> = HashSet()
