/*
 * Zero-argument function object that always answers false, usable as a fallback navigate-up
 * result.
 */
package com.jalvovex.core.crm.ui

object NavigateUpDefault : () -> Boolean {
    override fun invoke(): Boolean = false
}
