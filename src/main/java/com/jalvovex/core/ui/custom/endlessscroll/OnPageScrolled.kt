/*
 * Callback the scroll views and ScrollUtils use to request one page.
 */
package com.jalvovex.core.ui.custom.endlessscroll

interface OnPageScrolled {
    fun onPageNext(
            pageSize: Int,
            pageNumber: Int,
            numberOfPagesThousandWise: Int,
            showProgress: Boolean = true
    )
}
