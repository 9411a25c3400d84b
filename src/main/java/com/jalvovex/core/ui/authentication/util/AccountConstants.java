/*
 * Groups string constants used as keys and identifiers for account and company data in the
 * authentication code. Some keys are short plain names and others carry the full package prefix,
 * and callers must use the same constant for both writing and reading.
 */
package com.jalvovex.core.ui.authentication.util;

public class AccountConstants {
    /**
     * The account type and token type strings are paired identifiers, so changing either one stops
     * stored entries from matching lookups that use the old value.
     */
    public final static String ACCOUNT_TYPE = "sync.core";
    public final static String AUTH_TYPE = "SYNC_TOKEN";
    public final static String ADDING_NEW_ACCOUNT = "adding_new_galaxy_account";
    public final static String KEY_TOKEN_ID = "token_id";
    public final static String KEY_USERSTATUS = "com.jalvovex.core.ui.authentication.util.KEY_USERSTATUS";
    public final static String KEY_COMPANYSTATUS = "com.jalvovex.core.ui.authentication.util.KEY_COMPANYSTATUS";

    /**
     * Keys for per-account settings such as the base URL, company identity, culture codes and
     * employee id.
     */
    public final static String KEY_API_URL = "base_url";
    public final static String KEY_COMPANY_GUID = "company_guid";
    public final static String KEY_COMPANY_NAME = "company_name";
    public final static String KEY_COMPANY_CULTURE_CODE = "company_culture_code";
    public final static String KEY_USER_CULTURE_CODE = "user_culture_code";
    public final static String KEY_USER_FULL_NAME = "user_full_name";
    public final static String KEY_EMPLOYEE_ID = "emp_id";
    public final static String KEY_COREDBVERSION = "com.jalvovex.core.ui.authentication.util.KEY_COREDBVERSION";
    public final static String KEY_COREDELIVEREDVERSION = "com.jalvovex.core.ui.authentication.util.KEY_COREDELIVEREDVERSION";

    /**
     * Package-prefixed keys for the API and report endpoints and the report path.
     */
    public final static String KEY_APIURI = "com.jalvovex.core.ui.authentication.util.APIURI";
    public final static String KEY_REPORTAPPURI = "com.jalvovex.core.ui.authentication.util.REPORTAPPURI";
    public final static String KEY_REPORTSERVICEURI = "com.jalvovex.core.ui.authentication.util.REPORTSERVICEURI";
    public final static String KEY_REPORTPATH = "com.jalvovex.core.ui.authentication.util.REPORTPATH";
}
