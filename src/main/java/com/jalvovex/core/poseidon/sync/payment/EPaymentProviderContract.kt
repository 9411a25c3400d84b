package com.jalvovex.core.poseidon.sync.payment

import android.content.ContentResolver
import android.net.Uri

object EPaymentProviderContract {
    const val CONTENT_AUTHORITY = "com.jalvovex.core.provider.EPaymentProvider"
    /**
     * Declared var: CONTENT_URI below is built once from this value when EPaymentProv is first
     * loaded, while makeURI reads it on every call.
     */
    var BASE_CONTENT_URI = Uri.parse("content://$CONTENT_AUTHORITY")
    private const val PATH_EPAYMENTACCOUNTS = "EPaymentAccounts"

    object EPaymentProv {
        /**
         * The table name and the URI path segment are the same string.
         */
        const val TABLE_NAME = PATH_EPAYMENTACCOUNTS

        //Database columns names
        const val METHOD = "Method"
        const val CREATEDBY_ID = "CreatedBy_ID"
        const val ENTITY_ID = "Entity_ID"
        const val RECORDTIMESTAMP = "RecordTimeStamp"
        const val CREATEDON = "CreatedOn"
        const val RETRIEVALTIMESTAMP = "RetrievalTimeStamp"
        const val PAYMENTSERVICEID = "PaymentServiceID"
        const val PAYMENTSERVICE_ID = "PaymentService_ID"
        const val ENTITYTYPE = "EntityType"
        const val _ID = "_id"
        const val ENTITYPAYMENTSERVICE_ID = "EntityPaymentService_ID"

        const val LASTUPDATED = "LastUpdated"
        const val LASTUPDATEDBY_ID = "LastUpdatedBy_ID"
        const val MYSTATE = "MyState"

        /**
         * Matcher URI path for this table
         */

        const val CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.basicsyncadapter.epaymentaccounts"
        /**
         * The directory type describes a set of rows and the item type a single row.
         */
        const val CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.basicsyncadapter.EPaymentAccount"
        val CONTENT_URI =
                BASE_CONTENT_URI.buildUpon().appendPath(PATH_EPAYMENTACCOUNTS).build()

        /**
         * Matcher URI path
         *
         *
         * params id the record id
         *
         * @return Uri
         */
        fun makeURI(id: Long): Uri {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_EPAYMENTACCOUNTS)
                .appendPath(id.toString()).build()
        }

    }
}
