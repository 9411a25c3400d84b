/*
 * Supplies the shared BaseContentProvider with the journal base URI and the Journal table name, so
 * that provider serves journal rows under this authority.
 */
package com.jalvovex.core.ui.hr.journals.crud

import android.net.Uri
import com.jalvovex.core.poseidon.sync.BaseContentProvider

class JournalProvider : BaseContentProvider() {

	override fun getBaseContentUri(): Uri {
		return JournalProviderContract.BASE_CONTENT_URI
	}

	override fun getTableName(): String {
		return JournalProviderContract.JournalProv.TABLE_NAME
	}
}
