/*
 * Collects the fixed strings that address EmployeeBenefit data: a content authority, URIs for
 * single-record and list paths, MIME types and column names. Every URI is derived from
 * BASE_CONTENT_URI, so changing the authority moves them all together. The provider class reads
 * its table name and base URI from here.
 */
package com.jalvovex.core.poseidon.sync.hr

import android.content.ContentResolver
import android.net.Uri
import android.provider.BaseColumns
import com.jalvovex.core.poseidon.storage.BaseCoreColumns

object BenefitEligibilityProviderContract {
    /**
     * Authority part of every URI below; it must equal the authority the provider is registered
     * under for a ContentResolver to reach it.
     */
    val CONTENT_AUTHORITY = "com.jalvovex.core.provider.BenefitEligibilityProvider"

    val BASE_CONTENT_URI: Uri = Uri.parse("content://" + CONTENT_AUTHORITY)

    private val PATH_BENEFIT_ELIGIBILITY = "BenefitEligibility"

    private val PATH_BENEFIT_ELIGIBILITY_LIST = "BenefitEligibilityList"

    abstract class BenefitEligibilityProv : BaseColumns, BaseCoreColumns {
        companion object {
            /**
             * Multi-row MIME type, formed by appending a suffix to ContentResolver's cursor
             * directory base type.
             */
            val CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.basicsyncadapter.benefitEligibility's"
            val CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.basicsyncadapter.benefitEligibility"

            /**
             * Evaluated once when the companion loads; resolves to the base URI plus
             * /BenefitEligibility.
             */
            val CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(PATH_BENEFIT_ELIGIBILITY).build()

            /**
             * Differs from CONTENT_URI only in its final segment, BenefitEligibilityList.
             */
            val CONTENT_URI_LIST = BASE_CONTENT_URI.buildUpon()
                .appendPath(PATH_BENEFIT_ELIGIBILITY_LIST).build()
            /**
             * Returned by the provider's getTableName, so operations through that provider target
             * this table.
             */
            @JvmStatic
            val TABLE_NAME = "EmployeeBenefit"
            // Columns
            @JvmStatic
            val _ID = "_ID"
            @JvmStatic
            val EMPLOYEEBENEFIT_ID = "EmployeeBenefit_ID"
            @JvmStatic
            val EMPLOYEE_ID = "Employee_ID"
            @JvmStatic
            val BENEFIT_ID = "Benefit_ID"
            @JvmStatic
            val BENEFITNAME = "BenefitName"
            @JvmStatic
            val BENEFITSUBTYPE = "BenefitSubType"
            @JvmStatic
            val BENEFITTYPE = "BenefitType"
            @JvmStatic
            val VALUE = "Value"
            @JvmStatic
            val DESCRIPTION = "Description"
            @JvmStatic
            val STARTDATE = "StartDate"
            @JvmStatic
            val ENDDATE = "EndDate"
            @JvmStatic
            val EMPLOYEEID = "EmployeeID"
            @JvmStatic
            val OPENINGBALANCE = "OpeningBalance"
            @JvmStatic
            val USERPROMPTS = "UserPrompts"
            // BaseCoreColumn list
            @JvmStatic
            val CREATEDON = "CreatedOn"
            @JvmStatic
            val CREATEDBY_ID = "CreatedBy_ID"
            @JvmStatic
            val LASTUPDATED = "LastUpdated"
            @JvmStatic
            val LASTUPDATEDBY_ID = "LastUpdatedBy_ID"
            @JvmStatic
            val RECORDTIMESTAMP = "RecordTimeStamp"
            @JvmStatic
            val MYSTATE = "MyState"
            @JvmStatic
            val RETRIEVALTIMESTAMP = "RetrievalTimeStamp"

            @JvmStatic
            val COLUMN_NAME_NULLABLE = "whyIsThisIsNull"

            // Content URI of a single record; a null id yields the path segment "null"
            fun makeURI(id: Long?): Uri {
                return BASE_CONTENT_URI.buildUpon().appendPath(PATH_BENEFIT_ELIGIBILITY)
                    .appendPath(id.toString()).build()
            }
        }
    }
}
