/*
 * Content provider whose writes (insert, update, delete) go to the Roles table of a local SQLite
 * database, while query ignores that table and builds an in-memory cursor from worker roles
 * fetched from the server. onCreate must run before any write, because it creates the open helper
 * and the resolver that every write uses. After each write, observers of the passed URI are
 * notified.
 */
package com.jalvovex.core.poseidon.sync.role;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.DeniedByServerException;
import android.net.Uri;

import com.jalvovex.core.model.auxilary.RolesModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.storage.ListsDBOpenHelper;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;

/**
 * Provider for Role data. Writes go to a {@link ListsDBOpenHelper} database; queries fetch the roles from the server.
 */
public class RoleProvider extends ContentProvider {
    /**
     * Reassigned on each write from mOpenHelper, so it holds whichever writable database the most
     * recent write obtained.
     */
    private SQLiteDatabase db;
    private ListsDBOpenHelper mOpenHelper;
    private ContentResolver contentResolver;


    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int retVal = 0;
        // The row count from SQLite is returned unchanged, so a null selection deletes every row
        // in the Roles table.
        db = mOpenHelper.getWritableDatabase();
        retVal = db.delete(RoleProviderContract.RoleProv.TABLE_NAME, selection, selectionArgs);
        contentResolver.notifyChange(uri, null, false);
        return retVal;
    }
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri retVal = null;
        db = mOpenHelper.getWritableDatabase();
        // The nullable column lets SQLite insert a row when values is empty, and insert returns -1
        // on failure.
        long row = db.insert(RoleProviderContract.RoleProv.TABLE_NAME,RoleProviderContract.RoleProv.COLUMN_NAME_NULLABLE, values);
        // The new row id is appended to the caller's URI, so a failed insert yields a URI ending
        // in -1.
        retVal = ContentUris.withAppendedId(uri, row);
        contentResolver.notifyChange(uri, null, false);
        return retVal;
    }
    @Override
    public boolean onCreate() {
        // Opens the "StaticLists.db" file at schema version 1 through the helper; no database is
        // opened until a write asks for one.
        mOpenHelper = new ListsDBOpenHelper(getContext(), "StaticLists.db",
                null, 1);
        contentResolver = getContext().getContentResolver();
        // Returning true tells the platform the provider loaded.
        return true;
    }
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,String[] selectionArgs, String sortOrder) {
        Cursor cur = null;
        // Only a URI whose path equals the base URI's path gets a cursor; any other URI, including
        // RoleProv.CONTENT_URI with its "/Roles" path, returns null.
        if (uri.getPath().equals(RoleProviderContract.BASE_CONTENT_URI.getPath())) {
            cur = new MatrixCursor(RoleProviderContract.COLS_LIST);
            RolesModel[] enumValues = null;
            CoreNetworkUtils mNetwork = new CoreNetworkUtils();

            // Each listed failure is only printed, so enumValues stays null and the caller gets an
            // empty cursor instead of an exception.
            try {
                String requestCallUrl = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getContext(),false) + "/api//GeneralApi/GetEnumValues/?EnumName=WorkerRole";
                // This sends a GET request with the auth token if one exists and no body, and the
                // response is read as a RolesModel array.
                enumValues = (RolesModel[]) mNetwork.post(requestCallUrl, AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getContext()), null, RolesModel[].class, "GET",false,false,null);

            } catch (IOGeneralException e) {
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
            if (enumValues != null && enumValues.length > 0) {
                for (RolesModel r : enumValues) {
                    ((MatrixCursor) cur).newRow().add(RoleProviderContract.RoleProv._ID, 0)
                            .add(RoleProviderContract.RoleProv.SELECTED, r.getSelected())
                            .add(RoleProviderContract.RoleProv.TEXT, r.getText())
                            .add(RoleProviderContract.RoleProv.VALUE, r.getValue());
                }
            }
        }
        return cur;
    }
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int retVal = 0;
        db = mOpenHelper.getWritableDatabase();
        retVal = db.update(RoleProviderContract.RoleProv.TABLE_NAME, values, selection, selectionArgs);
        contentResolver.notifyChange(uri, null, false);
        return retVal;
    }
    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }
}
