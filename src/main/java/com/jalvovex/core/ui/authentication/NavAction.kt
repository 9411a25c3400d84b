/*
 * Enumerates two navigation actions: switching the active company and logging out.
 */
package com.jalvovex.core.ui.authentication

enum class NavAction {
    SWITCH_COMPANY,
    LOG_OUT
}
