/*
 * Declares a single callback that hands its implementer a visibility flag.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard

interface ViewPagerFragmentVisibility {
    fun isVisibl(isVisibl: Boolean)
}
