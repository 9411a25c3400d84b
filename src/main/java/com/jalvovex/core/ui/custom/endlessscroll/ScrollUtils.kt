/*
 * Turns a known total entry count into page requests to a listener. Totals up to 1000 become one
 * page-0 request, sized to the next multiple of 25 above the total. Larger totals become
 * consecutive 1000-entry pages, plus one for any remainder, all sent without progress.
 */
package com.jalvovex.core.ui.custom.endlessscroll

class ScrollUtils {
    companion object {
        @JvmStatic
        fun updateLocalDataSet(
                totalNumberOfEntriesToFetch: Int,
                mListener: OnPageScrolled?
        ) {
            if (totalNumberOfEntriesToFetch <= 1000) {
                mListener?.onPageNext(
                        findNearestHighMultipleOfNumber(totalNumberOfEntriesToFetch),
                        0,
                        -1
                )
            } else {
                val pageSize: Int = 1000
                // 2500 entries: pages 0 and 1 of 1000, then the remaining 500 as page 2 of 1000.
                val totalPages = totalNumberOfEntriesToFetch / pageSize
                val exactPage = totalPages * pageSize
                val sum = totalNumberOfEntriesToFetch - exactPage
                if (totalPages > 0) {
                    for (i in 0 until totalPages) {
                        // Full pages pass totalPages as the third argument, but the remainder page
                        // passes -1.
                        mListener?.onPageNext(pageSize, i, totalPages, false)
                    }
                }

                if (sum > 0) {
                    mListener?.onPageNext(pageSize, totalPages, -1, false)
                }
            }
        }

        private fun findNearestHighMultipleOfNumber(number: Int): Int {
            val defaultPageSize = 25
            // For example, 60 gives 75, 50 also gives 75 because an exact multiple still adds 25,
            // and 0 gives 25.
            return number / defaultPageSize * defaultPageSize + defaultPageSize
        }
    }
}
