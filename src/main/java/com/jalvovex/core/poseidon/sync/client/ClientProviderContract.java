/*
 * Defines two column groups for the client provider under one authority. ClientProv carries the
 * full client field names, the "Clients" URI, the table name "Client", the MIME types and an
 * id-URI builder. ClientListProv carries the few fields of the compact list and its own
 * "ClientCompact" URI. ClientProvider answers ClientListProv.CONTENT_URI from the network, builds
 * its cursor from COLS_LIST, and passes ClientProv.TABLE_NAME to the base provider.
 */
package com.jalvovex.core.poseidon.sync.client;

import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

public class ClientProviderContract {

    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.ClientProvider";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * Path segment for full client URIs; ClientProvider's network branch does not match it.
     */
    private static final String PATH_CLIENTS = "Clients";
    /**
     * Path segment for the compact list, which is the only path ClientProvider fetches from the
     * server.
     */
    private static final String PATH_CLIENT_COMPACT = "ClientCompact";
    /**
     * Built only from ClientListProv names, so the compact cursor's column strings come from that
     * group rather than from ClientProv.
     */
    public static final String[] COLS_LIST = {ClientListProv._ID,
            ClientListProv.CLIENT_ID,
            ClientListProv.CLIENTID,
            ClientListProv.COMPANY,
            ClientListProv.FIRST_NAME,
            ClientListProv.LAST_NAME,
            ClientListProv.MIDDLE_INTIAL};
    /**
     * Private so the contract is used only through its static members.
     */
    private ClientProviderContract() {

    }


    /* Inner Class containing Client Columns */
    public static abstract class ClientProv implements BaseColumns, BaseCoreColumns {
        /**
         * Field names here are plain strings; ClientProv's table and URI also take the BaseColumns
         * and BaseCoreColumns constants through inheritance.
         */
        public static final String CLIENT_ID = "Client_ID";
        public static final String ATTACHMENTS = "Attachments";
        public static final String HASLINKEDFILES = "HasLinkedFiles";
        public static final String CLIENTID = "ClientID";
        public static final String COMPANY = "Company";
        public static final String FIRSTNAME = "FirstName";
        /**
         * This value differs from ClientListProv.MIDDLE_INTIAL's string, so the two constants
         * cannot be swapped when reading a cursor.
         */
        public static final String MIDDLEINITIAL = "MiddleIntial";
        public static final String LASTNAME = "LastName";
        public static final String USEADDR = "UseAddr";
        public static final String EMPLOYEE_ID = "Employee_ID";
        public static final String ADDRESS = "Address";
        public static final String DEFAULTGROUP_ID = "DefaultGroup_ID";
        public static final String FEESCHEDULE_ID = "FeeSchedule_ID";
        public static final String LASTUPDATEDBYID = "LastUpdatedByID";
        public static final String MANAGERID = "ManagerID";
        public static final String CURRENCYMULTIPLIER_ID = "CurrencyMultiplier_ID";
        public static final String STATUS = "Status";
        public static final String MEMO = "Memo";
        public static final String FEDERALID = "FederalID";
        public static final String CLIENTTYPE = "ClientType";
        public static final String CLIENTSINCE = "ClientSince";
        public static final String USER_PROMPT = "UserPrompts";
        public static final String CUSTOMFIELDS = "CustomFields";
        public static final String MANAGERFULLNAME = "ManagerFullName";
        public static final String TERMSTABLE_ID = "TermsTable_ID";
        public static final String TERMSTABLEID = "TermsTableID";
        public static final String DEFAULTTOJOINTINVOICE = "DefaultToJointInvoice";
        public static final String MESSAGEONINVOICE = "MessageOnInvoice";
        /**
         * These two names are lowercase, unlike the rest of the group, and must be matched exactly
         * as written.
         */
        public static final String pENDING_STATUS = "pending_status";
        public static final String pENDING_MESSAGE = "pending_message";
        public static final String AMOUNTDUE = "AmountDue";
        public static final String INVOICEASEMAIL = "InvoiceAsEmail";
        public static final String METEXCLUDESEXPENSETAX = "MetExcludesExpenseTax";
        public static final String MSTEXCLUDESSERVICETAX = "MstExcludesServiceTax";
        public static final String MAINEXPENSETAX = "MainExpenseTax";
        public static final String MAINSERVICETAX = "MainServiceTax";
        public static final String EXEMPTITEMTAX = "ExemptItemTax";
        public static final String DEFAULTGROUPID = "DefaultGroupID";
        public static final String FEESCHEDULEID = "FeeScheduleID";
        public static final String CURRENCYMULTIPLIERID = "CurrencyMultiplierID";
        public static final String ISPAYMENTSERVICEAVAILBLE = "IsPaymentServiceAvailble";

        /**
         * These three names sit apart from the main group but belong to the same ClientProv set of
         * constants.
         */
        public static final String PAYMENTSERVICES = "PaymentServices";
        public static final String PAYMENTSERVICENAME = "PaymentServiceName";
        public static final String PAYMENTSERVICE_ID = "PaymentService_ID";


        /* Makes URI to access clients table */
        public static final Uri CONTENT_URI =
                BASE_CONTENT_URI.buildUpon().appendPath(PATH_CLIENTS).build();

        /* Table Name */
        public static final String TABLE_NAME = "Client";

        /* MIME types*/
        public static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/vnd.basicsyncadapter.client";
        /**
         * MIME types follow the Android pattern: dir for a set of rows and item for a single row.
         */
        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vnd.basicsyncadapter.clients";

        /* for building URIs on insertion */
        public static Uri makeURI(Long id) {
            // For id 12 this yields BASE_CONTENT_URI plus "/Clients/12"; a null id becomes the
            // text "null".
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_CLIENTS).appendPath(String.valueOf(id)).build();
        }
    }

    /**
     * Implements only BaseColumns, so the compact list gets _ID and _COUNT but none of the
     * BaseCoreColumns constants.
     */
    public static abstract class ClientListProv implements BaseColumns {
        /**
         * Same string as ClientProv.CLIENT_ID, so either constant reads this column from a compact
         * cursor.
         */
        public static final String CLIENT_ID = "Client_ID";
        public static final String CLIENTID = "ClientID";
        public static final String COMPANY = "Company";
        public static final String FIRST_NAME = "FirstName";
        public static final String MIDDLE_INTIAL = "MiddleInitial";
        /**
         * Same string as ClientProv.LASTNAME, even though the identifier differs.
         */
        public static final String LAST_NAME = "LastName";

        //Client List compact
        public static final Uri CONTENT_URI =
                BASE_CONTENT_URI.buildUpon().appendPath(PATH_CLIENT_COMPACT).build();

    }
}
