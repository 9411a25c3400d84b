/*
 * Builds only EmployeeViewModel, giving it the stored context, the Employee module and the
 * optional query. Asking for any class that fails the assignability check makes create throw
 * IllegalArgumentException.
 */
package com.jalvovex.core.ui.custom.selectiondialog.enetityselection

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.jalvovex.core.global.Enums

class SelectionViewModelFactory(
        val context: Context,
        val query: String? = null) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(EmployeeViewModel::class.java)) {
            return (EmployeeViewModel(context, Enums.ModuleNames.Employee, query) as T)

        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
