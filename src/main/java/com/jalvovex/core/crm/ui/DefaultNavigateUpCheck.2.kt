/*
 * Default navigate-up check: a lambda that returns false on every call.
 */
package com.jalvovex.core.crm.ui

internal val defaultNavigateUpCheck: () -> Boolean = { false }
