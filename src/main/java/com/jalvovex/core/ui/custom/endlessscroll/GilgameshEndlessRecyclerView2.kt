/*
 * A RecyclerView that asks its listener for a page whenever it is scrolled to the bottom, with the
 * page number taken as item count divided by page size. It matches the first endless view, except
 * that it requests again even when the page number has not changed. Its companion
 * previousPageNumber is separate from the other class's field and only records the last page.
 * Nothing is requested while Utils reports no internet.
 */
package com.jalvovex.core.ui.custom.endlessscroll

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.global.Utils

import kotlin.math.abs

class GilgameshEndlessRecyclerView2 : RecyclerView {
    companion object {
        /**
         * Written on each request but never blocks one; resetPaging sets it back to -1.
         */
        var previousPageNumber = -1

        @JvmStatic
        fun resetPaging() {
            previousPageNumber = -1
        }
    }

    private var mListener: OnPageScrolled? = null
    /**
     * Must be positive, because updateList divides by it.
     */
    private var defaultPageSize = 25

    constructor(context: Context) : super(context) {
        if (!isInEditMode) {
            init(context)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (!isInEditMode) {
            init(context)
        }
    }

    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyle: Int
    ) : super(context, attrs, defStyle) {
        if (!isInEditMode) {
            init(context)
        }
    }

    fun addPagingListener(onPageScrolled: OnPageScrolled?) {
        mListener = onPageScrolled
    }

    fun getDefaultPageSize(): Int = defaultPageSize

    fun setDefaultPageSize(defaultPageSize: Int) {
        this.defaultPageSize = defaultPageSize
    }

    private fun init(context: Context) {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // the user has reached the bottom of the list
                if (!this@GilgameshEndlessRecyclerView2.canScrollVertically(1)) {
                    // Throws if no adapter is set when a scroll event arrives.
                    updateList(this@GilgameshEndlessRecyclerView2.adapter!!.itemCount)
                }
            }
        })
    }

    private fun updateList(currentTotalItemCount: Int) {
        if (Utils.isInternetAvailablity(context)) {
            if (currentTotalItemCount >= defaultPageSize) {
                // For example, 75 items with size 25 give page 3.
                val pageNumber = abs(currentTotalItemCount / defaultPageSize)

                if (previousPageNumber != pageNumber) {
                    previousPageNumber = pageNumber
                    mListener?.onPageNext(defaultPageSize, pageNumber, -1)
                } else {
                    // The same page is requested again, so repeated scroll callbacks at the bottom
                    // can each send a request.
                    mListener?.onPageNext(defaultPageSize, pageNumber, -1)
                }
            } else {
                // Fewer items than one page: page 0 is requested on each bottom hit.
                refreshList()
            }
        }
    }

    private fun refreshList() {
        if (Utils.isInternetAvailablity(context)) {
            mListener?.onPageNext(defaultPageSize, 0, -1)
        }
    }
}
