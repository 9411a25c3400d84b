/*
 * Defines the addresses, MIME types and column names through which the employee benefit usage
 * table is reached via a content provider. The authority string is turned into a base URI, and the
 * private path segments are appended to it to build the directory and list URIs, or a per-row URI
 * in makeURI. The nested abstract class carries these constants in its companion object next to
 * the column names, so callers and the provider share one set of strings.
 */
package com.jalvovex.core.poseidon.sync.hr

import android.content.ContentResolver
import android.net.Uri
import android.provider.BaseColumns

import com.jalvovex.core.poseidon.storage.BaseCoreColumns

object BenefitUsabilityProviderContract
{
    val CONTENT_AUTHORITY = "com.jalvovex.core.provider.BenefitUsageProvider"
    val BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY)

    // These path segments stay private, so outside code gets them only through CONTENT_URI,
    // CONTENT_URI_LIST and makeURI.
    private val PATH_BENEFIT_USAGE: String = "BenefitUsage"
    private val PATH_BENEFIT_USAGE_LIST: String = "BenefitUsageList"

    abstract class BenefitUsageProv : BaseColumns, BaseCoreColumns
    {


        companion object {
            /**
             * The directory type describes a cursor of many rows, and the item type describes a
             * single row.
             */
            val CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.basicsyncadapter.benefitUsages's"
            val CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.basicsyncadapter.benefitUsage"
            val CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BENEFIT_USAGE).build()
            val CONTENT_URI_LIST = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BENEFIT_USAGE_LIST).build()

            // Table and field names
            @JvmStatic val TABLE_NAME = "EmployeeBenefitUsage"
            @JvmStatic val _ID = "_ID"
            @JvmStatic val EMPLOYEEBENEFITUSAGE_ID = "EmployeeBenefitUsage_ID"
            @JvmStatic val EMPLOYEE_ID = "Employee_ID"
            @JvmStatic val EMPLOYEEID = "EmployeeID"
            @JvmStatic val STARTDATE = "StartDate"
            @JvmStatic val ENDDATE = "EndDate"
            @JvmStatic val DESCRIPTION = "Description"
            @JvmStatic val TIMEOFF = "TimeOff"
            @JvmStatic val BENEFIT_ID = "Benefit_ID"
            @JvmStatic val BENEFITNAME = "BenefitName"
            @JvmStatic val BENEFITSUBTYPE = "BenefitSubType"
            @JvmStatic val NOTES = "Notes"
            @JvmStatic val APPROVEDBYID = "ApprovedByID"
            @JvmStatic val APPROVEDBY_ID = "ApprovedBy_ID"
            @JvmStatic val EMPLOYEEBENEFIT_ID = "EmployeeBenefit_ID"
            @JvmStatic val CREATEDON = "CreatedOn"
            @JvmStatic val CREATEDBY_ID = "CreatedBy_ID"
            @JvmStatic val LASTUPDATED = "LastUpdated"
            @JvmStatic val LASTUPDATEDBY_ID = "LastUpdatedBy_ID"
            @JvmStatic val RECORDTIMESTAMP = "RecordTimeStamp"
            @JvmStatic val MYSTATE = "MyState"
            @JvmStatic val RETRIEVALTIMESTAMP = "RetrievalTimeStamp"
            @JvmStatic val COLUMN_NAME_NULLABLE = "whyIsThisIsNull"

            fun makeURI(id: Long?): Uri
            {
                return BASE_CONTENT_URI.buildUpon()
                    .appendPath(PATH_BENEFIT_USAGE).appendPath(id.toString()).build()
            }
        }
    }
}
