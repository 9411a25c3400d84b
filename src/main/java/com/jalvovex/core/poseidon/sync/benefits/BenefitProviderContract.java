/*
 * Defines the names for the benefit provider: its authority, two collection URIs (full and
 * compact), the MIME types, a single-item URI builder, a short column projection and the Benefits
 * table's column names. Consumers combine CONTENT_URI or CONTENT_URI1 with COLS_LIST to query
 * benefit lists. makeURI addresses single rows under the full path.
 */
package com.jalvovex.core.poseidon.sync.benefits;

import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

/**
 * Data contract for {@link BenefitProvider}
 */
public class BenefitProviderContract  {
    /**
     * The private constructor keeps this a constants-only holder.
     */
    private BenefitProviderContract() {
    }

    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.BenefitProvider";

    /**
     * The full-list path segment. makeURI also uses it for item URIs.
     */
    private static final String PATH_BENEFITS = "Benefits";
    /**
     * The path segment for the compact list. It is exposed only through CONTENT_URI1.
     */
    private static final String PATH_BENEFITS_COMPACT = "BenefitsCompact";

    /**
     * An eight-column projection: _ID, the two benefit identifiers, name, subtype, type, and the
     * start and end dates. All other BenefitProv columns, such as Status or Value, are left out,
     * so a cursor built from this list will not contain them.
     */
    public static final String[] COLS_LIST = new String[]{
            BenefitProv._ID,
            BenefitProv.EMPLOYEEBENEFIT_ID,
            BenefitProv.BENEFIT_ID,
            BenefitProv.BENEFITNAME,
            BenefitProv.BENEFITSUBTYPE,
            BenefitProv.BENEFITTYPE,
            BenefitProv.STARTDATE,
            BenefitProv.ENDDATE
    };

    // base content URI for databases
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    public static abstract class BenefitProv implements BaseColumns, BaseCoreColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BENEFITS).build();
        /**
         * Gives .../BenefitsCompact. It shares the authority with CONTENT_URI but is a different
         * path, so a path comparison can tell the two apart.
         */
        public static final Uri CONTENT_URI1 = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BENEFITS_COMPACT).build();

        /**
         * The directory MIME type for a list of benefits. CONTENT_ITEM_TYPE below is the
         * single-row form.
         */
        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vnd.basicsyncadapter.benefits";
        public static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/vnd.basicsyncadapter.benefit";

        /**
         * @param id the id of the item to which URI needs to be built.
         * @return The newly built URI.
         */
        public static Uri makeURI(Long id) {
            // Always builds under Benefits, never BenefitsCompact. For example, makeURI(12L) gives
            // .../Benefits/12, and a null id gives .../Benefits/null.
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_BENEFITS).appendPath(String.valueOf(id)).build();
        }

        /**
         * The table name, defined apart from the path constants even though it matches
         * PATH_BENEFITS.
         */
        public static final String TABLE_NAME = "Benefits";

        /**
         * This name starts in lowercase, unlike the other column names, so it must be copied
         * exactly wherever it is used.
         */
        public static final String EMPLOYEEBENEFIT_ID = "employeeBenefit_ID";
        public static final String BENEFITTYPE = "BenefitType";
        public static final String BENEFITSUBTYPE = "BenefitSubType";
        public static final String BENEFIT_ID = "Benefit_ID";
        public static final String BENEFITNAME = "BenefitName";
        public static final String STATUS = "Status";
        public static final String ISCOMPENSATION = "IsCompensation";
        public static final String RETRIEVALTIMESTAMP = "RetrievalTimeStamp";
        public static final String VALUE = "Value";
        public static final String MAXVALUE = "MaxValue";
        public static final String PERIOD = "Period";
        public static final String STARTDATE = "StartDate";
        public static final String ENDDATE = "EndDate";
        public static final String FRONTLOAD = "FrontLoad";
        public static final String USAGEUNIT = "UsageUnit";
        public static final String ACCRUALMETHOD = "AccrualMethod";
        public static final String ACCRUALUNIT = "AccrualUnit";
        public static final String MEMO = "Memo";
        public static final String MEMOPLAINTEXT = "MemoPlainText";
        public static final String RECORDTIMESTAMP = "RecordTimeStamp";
        public static final String MYSTATE = "MyState";
        public static final String LASTUPDATED = "LastUpdated";
        public static final String LASTUPDATEDBY_ID = "LastUpdatedBy_ID";
        public static final String CREATEDBY_ID = "CreatedBy_ID";
        public static final String CREATEDON = "CreatedOn";
        public static final String ISACTIVE = "IsActive";

    }
}
