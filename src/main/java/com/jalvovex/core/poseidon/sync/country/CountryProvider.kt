/*
 * Answers country lookups from locally stored data rather than the network. The country content
 * URI returns ID and Name rows read through SharedPrefs, optionally narrowed by a name filter, and
 * every other URI goes to BaseContentProvider.
 */
package com.jalvovex.core.poseidon.sync.country

import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.model.auxilary.auth.CountryInfoModel
import com.jalvovex.core.poseidon.sync.BaseContentProvider

class CountryProvider : BaseContentProvider() {
    override fun getBaseContentUri(): Uri {
        return CountryProviderContract.BASE_CONTENT_URI
    }

    override fun getTableName(): String {
        return "Countries"
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        when (uri.path) {
            CountryProviderContract.CountryProv.CONTENT_URI.path -> {
                // Index 0 is read as maxItems and defaults to 0 when args are null or empty; index
                // 1 is the name filter.
                val maxItems: Int = if (selectionArgs == null || !selectionArgs.isNotEmpty()) {
                    0
                } else {
                    (selectionArgs.elementAtOrNull(0) ?: "0").toInt()
                }
                val filter: String? = if (selectionArgs != null && selectionArgs.size > 1) selectionArgs.getOrNull(1) else null

                val listUiEntry = MatrixCursor(CountryProviderContract.COLS_LIST)
                var list: List<CountryInfoModel>? = null
                try {
                    // A null or blank filter returns every country; otherwise it is a
                    // case-insensitive substring match, so "un" matches both "United States" and
                    // "Tunisia".
                    list = if (filter.isNullOrBlank()) {
                        SharedPrefs.getCountries(context)
                    } else {
                        SharedPrefs.getCountries(context)
                                .filter { it.name.contains(filter, ignoreCase = true) }
                    }
                }
                catch (ex: Exception) {
                    // On any failure list stays null, and the cursor is returned with columns but
                    // no rows.
                    ex.printStackTrace()
                }

                if (list != null && list.isNotEmpty()) {
                    // _id counts rows from 0 in filtered order, so the same country can get a
                    // different _id under another filter.
                    var count = 0
                    list.forEach {
                        listUiEntry.newRow()
                                .add("_id", count++)
                                .add("ID", it.id)
                                .add("Name", it.name)
                    }
                }
                return listUiEntry
            }
            else -> {
                return super.query(uri, projection, selection, selectionArgs, sortOrder)
            }
        }
    }
}
