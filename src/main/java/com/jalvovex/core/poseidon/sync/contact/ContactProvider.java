/*
 * Serves contacts through two routes chosen by the query URI path. A ContactList path is answered
 * live: selection arguments carry the related entity ID, module code, search text and address
 * name, which are combined with the stored dropdown search setting into a filter, posted to the
 * server, and the returned contacts are copied into an in-memory cursor. Any other path reads the
 * local Contacts table joined to contact_to_entity, using the database helper and content resolver
 * inherited from BaseContentProvider.
 */
package com.jalvovex.core.poseidon.sync.contact;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.DeniedByServerException;
import android.net.Uri;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils;
import com.jalvovex.core.model.ContactModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.sync.BaseContentProvider;
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;

import java.util.ArrayList;

/**
 * The contact content provider.
 */
public class ContactProvider extends BaseContentProvider {

    @Override
    protected Uri getBaseContentUri() {
        return ContactProviderContract.BASE_CONTENT_URI;
    }

    @Override
    protected String getTableName() {
        return ContactProviderContract.ContactProv.TABLE_NAME;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selArgs, String sortOrder) {
        // Only an exact path match goes to the server; a path with an extra segment, such as
        // ContactList/3, falls through to the local join query.
        if (uri.getPath().equals(ContactProviderContract.ContactListProv.CONTENT_URI.getPath())) {
            ArrayList<String> colNames = new ArrayList<String>();
            // selArgs positions are fixed: 0 related entity ID, 1 module code, 2 search text, 3
            // address name. A missing or null entry keeps the default of 0 or null, while a
            // non-numeric string in slot 0 or 1 makes Integer.valueOf throw NumberFormatException.
            Integer relatedEntityID = selArgs != null && selArgs.length > 0 && selArgs[0] != null ? Integer.valueOf(selArgs[0]) : 0;
            Enums.ModuleNames entityName = null;
            String addressName = null;
            String searchText = null;
            if (selArgs != null && selArgs.length > 1 && selArgs[1] != null) {
                entityName = Enums.ModuleNames.fromCode(Integer.valueOf(selArgs[1]));
            }
            if (selArgs != null && selArgs.length > 2 && selArgs[2] != null) {
                searchText = String.valueOf(selArgs[2]);
            }
            if (selArgs != null && selArgs.length > 3 && selArgs[3] != null) {
                addressName = selArgs[3];
            }
            // Requested columns are passed on to the filter builder only; the returned cursor
            // always has the COLS_LIST columns whatever the projection asks for.
            if (projection != null) {
                for (String col : projection) {
                    colNames.add(col);
                }
            }
            MatrixCursor mc = new MatrixCursor(ContactProviderContract.COLS_LIST);
            ContactModel[] contacts = null;
            Integer filterOption = UserPreferencesSettingsUtils.getDropdownSearchSetting(getContext());
            CoreNetworkUtils networkUtilities = new CoreNetworkUtils();
            try {
                String sql = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getContext(), false) + "/api/Contact/EntityContactList/";
                // Purchase-order lookups use their own filter builder; every other module,
                // including a null entityName, uses the general contact filter.
                contacts = networkUtilities.post(sql, AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getContext()),
                        entityName == Enums.ModuleNames.PurchaseOrder
                                ? CoreSyncFilterUtil.INSTANCE.buildFilterForPickPurchaseOrderClientContacts(relatedEntityID, entityName, colNames, addressName, searchText, filterOption)
                                : CoreSyncFilterUtil.INSTANCE.buildFilterForPickContacts(relatedEntityID, entityName, colNames, addressName, searchText, filterOption),
                        ContactModel[].class, "POST", false, false, null);
            } catch (IOGeneralException e) {
                // Each listed failure is only logged, so contacts stays null and the caller
                // receives an empty cursor that still carries the column headers.
                e.printStackTrace();
            } catch (UnauthorizedException e) {
                e.printStackTrace();
            } catch (NotFound404Exception e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            } catch (ServerException e) {
                e.printStackTrace();
            } catch (DeniedByServerException e) {
                e.printStackTrace();
            } catch (ExpectationFailedException e) {
                e.printStackTrace();
            }

            if (contacts != null && contacts.length > 0) {
                // _id is the row position (0, 1, 2 and so on), not a database key. MIDDLE_INTIAL
                // is never added, so that column reads as null in every row.
                int id = 0;
                for (ContactModel contact : contacts) {
                    mc.newRow()
                            .add("_id", id)
                            .add(ContactProviderContract.ContactListProv.CONTACT_ID, contact.getContact_ID())
                            .add(ContactProviderContract.ContactListProv.CONTACTID, contact.getContactID())
                            .add(ContactProviderContract.ContactListProv.COMPANY, contact.getCompany())
                            .add(ContactProviderContract.ContactListProv.FIRST_NAME, contact.getFirstName())
                            .add(ContactProviderContract.ContactListProv.LAST_NAME, contact.getLastName());
                    id++;
                }
            }
            return mc;
        } else {
            db = mOpenHelper.getReadableDatabase();
            // The inner join keeps only contacts linked through contact_to_entity and projects
            // Contacts.*, so the caller's projection is ignored while the caller's selection,
            // arguments and sort order apply to the joined rows.
            Cursor c = db.query(ContactProviderContract.ContactProv.TABLE_NAME + " INNER JOIN contact_to_entity ON Contacts" +
                            ".[" + ContactProviderContract.ContactProv.CONTACT_ID + "] = contact_to_entity.contact__id",
                    new String[]{ContactProviderContract.ContactProv.TABLE_NAME + ".* "}, selection, selArgs, null, null, sortOrder);
            // Watching the base URI lets a change notified for it, or for any URI beneath it,
            // reach this cursor's observers.
            c.setNotificationUri(contentResolver, ContactProviderContract.BASE_CONTENT_URI);
            return c;
        }
    }
}
