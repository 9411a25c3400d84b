/*
 * Holds the period filter screen's observable values as lazily created events and loads note
 * categories in the background, posting either the list or an error message for observers to react
 * to.
 */
package com.jalvovex.core.ui.filter.periodfilter

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalvovex.core.model.auxilary.NoteCategoryModel
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.SingleLiveEvent

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PeriodFilterViewModel : ViewModel() {

    val selectedItem by lazy { SingleLiveEvent<Int>() }
    val timePeriod by lazy {SingleLiveEvent<Int>()}
    val startDate: SingleLiveEvent<String> by lazy { SingleLiveEvent() }
    val endDate by lazy { SingleLiveEvent<String>() }
    val fetchResult by lazy { SingleLiveEvent<Boolean>() }
    val noteCategories by lazy { SingleLiveEvent<ArrayList<NoteCategoryModel>>() }
    val exception by lazy { SingleLiveEvent<String>() }
    val noteCategory by lazy { SingleLiveEvent<Any>() }

    /**
     * Each call builds a new FilterRepository from the given context, so callers should observe
     * both noteCategories and exception.
     */
    fun getNoteCategories(context: Context) {
        viewModelScope.launch {
            // The repository call runs on the IO dispatcher inside viewModelScope, so the work is
            // cancelled when the ViewModel is cleared.
            withContext(Dispatchers.IO) {
                try {
                    val categories = FilterRepository(context).getNoteCategories()
                    noteCategories.postValue(categories)
                } catch (e: Exception) {
                    // The message can be null if the exception carries none.
                    exception.postValue(e.localizedMessage)
                }

            }

        }
    }
}
