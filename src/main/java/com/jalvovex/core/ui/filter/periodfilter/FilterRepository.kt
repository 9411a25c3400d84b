/*
 * Fetches note categories from the server to use as filter choices and puts a fixed "All Notes"
 * entry ahead of them. getNoteCategories gets the URL and auth token from AuthenticationUtils and
 * the request filter from CoreSyncFilterUtil, passes them to CoreNetworkUtils.post, and returns
 * the reply joined to the default entry.
 */
package com.jalvovex.core.ui.filter.periodfilter

import android.content.Context
import android.media.DeniedByServerException
import com.jalvovex.core.model.auxilary.NoteCategoryModel
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils

class FilterRepository(val context: Context) {
    /**
     * Declares these exceptions so Java callers must catch them; Kotlin callers are not forced to.
     */
    @Throws(
        DeniedByServerException::class,
        ExpectationFailedException::class,
        IOGeneralException::class,
        NotFound404Exception::class,
        ServerException::class,
        TimeoutException::class,
        UnauthorizedException::class
    )
    /**
     * Returns null, not the default entry alone, when the post returns null or anything other than
     * an Array<NoteCategoryModel>, because the safe cast turns a type mismatch into null.
     */
    fun getNoteCategories(): ArrayList<NoteCategoryModel>? {
        val defaultFilters = arrayListOf(
            NoteCategoryModel().apply {
                name = "All Notes"
                noteCategory_ID = ""
            }
        )
        val noteCategory: Array<NoteCategoryModel>? =
            CoreNetworkUtils().post(
                AuthenticationUtils.getCoreBaseUrl(context, false)
                        + "/api//ReadOnlySettings/NoteCategoryCompactWithoutSecurity/",
                AuthenticationUtils.getAuthTokenIfAny(context),
                CoreSyncFilterUtil.buildFilterForPickNoteCategories(),
                Array<NoteCategoryModel>::class.java,
                "POST",
                false,
                false,
                null
            ) as? Array<NoteCategoryModel>
        // If the server sends three categories, the result holds four items, with "All Notes" at
        // index 0.
        return noteCategory?.let {
            defaultFilters.addAll(
                noteCategory.asList()
            )
            defaultFilters
        }
    }
}
