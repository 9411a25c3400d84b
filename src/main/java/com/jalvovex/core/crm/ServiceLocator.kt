/*
 * Provides one process-wide ServiceLocator, created as a DefaultServiceLocator on first request,
 * through which callers obtain a Repository for a module, parent ID, entry type and filter.
 */
package com.jalvovex.core.crm

import android.app.Application
import android.content.Context

import com.jalvovex.core.crm.repositories.Repository
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.apifilter.ApiFilter

interface ServiceLocator {

    fun getRepository(
        module: Enums.ModuleNames,
        parentID: String?,
        entryType: Enums.ModuleNames?,
        filter: ApiFilter? = ApiFilter()
    ): Repository

    companion object {
        private var instance: ServiceLocator? = null
        private val LOCK = Any()

        /**
         * Synchronizing on LOCK means concurrent first calls create only one instance. The
         * application context is passed instead of the caller's Context.
         */
        fun instance(context: Context): ServiceLocator {
            synchronized(LOCK) {
                if (instance == null) {
                    instance =
                        DefaultServiceLocator(context.applicationContext as Application)
                }
                return instance!!
            }
        }
    }
}
