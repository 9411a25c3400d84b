/*
 * Content provider for security profiles that gives BaseContentProvider its base URI and table
 * name, and replaces query with a server call. A query on the base URI reads a module code from
 * the first selection argument, builds a filter for that module, posts it to the profile list
 * endpoint, and copies each returned profile into a MatrixCursor row.
 */
package com.jalvovex.core.poseidon.sync.securityprofile;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.DeniedByServerException;
import android.net.Uri;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.auxilary.SecurityProfileModel;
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

/**
 * Provider for security profile data. Queries fetch the profiles of a module
 * (passed as the first selection argument) from the server.
 */
public class SecurityProfileProvider extends BaseContentProvider {

    /**
     * The base URI supplied to BaseContentProvider.
     */
    @Override
    protected Uri getBaseContentUri() {
        return SecurityProfileProviderContract.BASE_CONTENT_URI;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        Cursor cur = null;
        if(uri.getPath().equals(SecurityProfileProviderContract.BASE_CONTENT_URI.getPath())){
            // Without a usable first argument the module falls back to the None code.
            int moduleId = Enums.ModuleNames.None.getCode();
            if (selectionArgs != null && selectionArgs.length > 0 && selectionArgs[0] != null) {
                // A non-numeric argument throws NumberFormatException out of query; "3" becomes
                // module code 3 and is turned back into the enum for the filter.
                moduleId = Integer.parseInt(selectionArgs[0]);
            }
            cur = new MatrixCursor(SecurityProfileProviderContract.COLS_LIST);
            SecurityProfileModel[] enumValues = null;
            CoreNetworkUtils mNetwork = new CoreNetworkUtils();
            // As in the role provider, each listed failure is only printed, leaving an empty
            // cursor.
            try {
                String requestCallUrl = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getContext(),false) + "/api//Security/ProfileList/";
                // The module filter is sent as the body of a POST request, and the response is
                // read as a SecurityProfileModel array.
                enumValues = (SecurityProfileModel[]) mNetwork.post(requestCallUrl,
                        AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getContext()),
                        CoreSyncFilterUtil.INSTANCE.buildFilterForSecurityProfiles(Enums.ModuleNames.fromCode(moduleId)),
                        SecurityProfileModel[].class,
                        "POST",false,false, null);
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
                for (SecurityProfileModel r : enumValues) {
                    ((MatrixCursor) cur).newRow().
                            add(SecurityProfileProviderContract.SecurityProfileProv._ID, 0).
                            add(SecurityProfileProviderContract.SecurityProfileProv.PROFILE_ID, r.getProfile_ID()).
                            add(SecurityProfileProviderContract.SecurityProfileProv.NAME,r.getName()).
                            add(SecurityProfileProviderContract.SecurityProfileProv.ISSYSTEMDEFINE, r.getIsSystemDefine());
                }
            }
        }
        // Null for any path other than the base URI's.
        return cur;
    }

    @Override
    protected String getTableName() {
        // The table name BaseContentProvider is given for this provider.
        return SecurityProfileProviderContract.SecurityProfileProv.TABLE_NAME;
    }

}
