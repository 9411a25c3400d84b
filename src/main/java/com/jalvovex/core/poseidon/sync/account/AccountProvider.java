/*
 * Serves account pick lists: a query on the compact-accounts URI is answered by a live server
 * call, and every other URI goes to the base provider. For that URI it reads positional selection
 * arguments and picks one of three account endpoints from the module and account type. It then
 * posts a filter built from those arguments and the user's dropdown search preference. Each
 * returned account is copied into an in-memory MatrixCursor laid out by
 * AccountProviderContract.COLS_COMPACT, and caught network errors leave that cursor empty instead
 * of failing the query.
 */
package com.jalvovex.core.poseidon.sync.account;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.DeniedByServerException;
import android.net.Uri;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils;
import com.jalvovex.core.model.auxilary.AccountModel;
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
import java.util.List;

/**
 * ContentProvider impl for serving account data
 */
public class AccountProvider extends BaseContentProvider {

    @Override
    protected Uri getBaseContentUri() {
        return AccountProviderContract.BASE_CONTENT_URI;
    }

    @Override
    protected String getTableName() {
        return AccountProviderContract.AccountProv.TABLE_NAME;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        Cursor ret = null;
        String path = uri.getPath();
        // Only the exact path /AccountsCompact is served here; /Accounts, /Accounts/{id} and any
        // other path fall through to super.query.
        if (path.equals(AccountProviderContract.AccountListProv.CONTENT_URI.getPath())) {
            ArrayList<String> projectedFields = new ArrayList<String>();
            String filter = null;
            String searchText = null;
            Integer page = 0;
            Enums.ModuleNames moduleName = null;
            Enums.AccountTypes accountTypes = null;
            Boolean showUndepositedAccount = false;
            Boolean projectFilter = false;
            // selectionArgs is positional: 0 filter, 1 page, 2 module code, 3 project flag, 4
            // undeposited flag, 5 AccountTypes constant name, 6 search text. A slot is read only
            // when the array reaches it and it is non-null, so shorter arrays keep the defaults
            // declared above.
            if (selectionArgs != null && selectionArgs.length > 0) {
                if (selectionArgs[0] != null) {
                    filter = selectionArgs[0];
                }
            }
            if (selectionArgs != null && selectionArgs.length > 1) {
                if (selectionArgs[1] != null) {
                    // A non-numeric page string makes Integer.valueOf throw NumberFormatException,
                    // which is not caught in query.
                    page = Integer.valueOf(selectionArgs[1]);
                }
            }
            if (selectionArgs != null && selectionArgs.length > 2) {
                if (selectionArgs[2] != null) {
                    // The slot holds the module's numeric code as text, which is parsed and then
                    // mapped through ModuleNames.fromCode.
                    moduleName = Enums.ModuleNames.fromCode(Integer.valueOf(selectionArgs[2]));
                }
            }

            if (selectionArgs != null && selectionArgs.length > 3) {
                if (selectionArgs[3] != null) {
                    projectFilter = Boolean.valueOf(selectionArgs[3]);
                }
            }
            if (selectionArgs != null && selectionArgs.length > 4) {
                if (selectionArgs[4] != null) {
                    showUndepositedAccount = Boolean.valueOf(selectionArgs[4]);
                }
            }

            if (selectionArgs != null && selectionArgs.length > 5) {
                if (selectionArgs[5] != null) {
                    // Enum valueOf needs the exact constant name, such as "BankIolta"; any other
                    // string throws IllegalArgumentException out of query.
                    accountTypes = Enums.AccountTypes.valueOf(selectionArgs[5]);
                }
            }
            if (selectionArgs != null && selectionArgs.length > 6) {
                if (selectionArgs[6] != null) {
                    searchText = selectionArgs[6];
                }
            }

            // Requested columns only shape the server filter; the returned cursor always has the
            // COLS_COMPACT columns.
            if (projection != null) {
                for (String projectedField : projection) {
                    projectedFields.add(projectedField);
                }
            }
            // The cursor is created before the network call, so the caller gets an empty cursor
            // rather than null when the call fails or returns nothing.
            ret = new MatrixCursor(AccountProviderContract.COLS_COMPACT);

            CoreNetworkUtils networkUtils = new CoreNetworkUtils();
            String url = null;
            // Branches are tried in order: BankIolta in Project uses GetAccountCompact, and
            // BankIolta anywhere else gets the list with undeposited accounts. Income or Expense
            // in Project, and any type in Payment or Check, get the list without them; everything
            // else, including null values, uses GetAccountCompact. For example, Expense in Payment
            // reaches the fourth branch, but BankIolta in Payment stops at the second.
            if (accountTypes == Enums.AccountTypes.BankIolta && moduleName == Enums.ModuleNames.Project) {
                url = "/api//Account/GetAccountCompact/";
            } else if (accountTypes == Enums.AccountTypes.BankIolta) {
                url = "/api//Account/AccountCompactWithUndepositedAccount/";
            } else if (moduleName == Enums.ModuleNames.Project && (accountTypes == Enums.AccountTypes.Income || accountTypes == Enums.AccountTypes.Expense)) {
                url = "/api//Account/AccountCompactWithoutUndepositedAccounts/";
            } else if (moduleName == Enums.ModuleNames.Payment || moduleName == Enums.ModuleNames.Check) {
                //Payment and Check modules use the list without undeposited accounts
                url = "/api//Account/AccountCompactWithoutUndepositedAccounts/";
            } else {
                url = "/api//Account/GetAccountCompact/";
            }
            Integer dropdownSearchSetting = UserPreferencesSettingsUtils.getDropdownSearchSetting(getContext());
            AccountModel[] models = null;
            try {
                // Posts the filter to the server base URL plus the chosen path, with the current
                // auth token, and reads the reply as an AccountModel array.
                models = (AccountModel[]) networkUtils.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getContext(), false) + url,
                        AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getContext()),
                        CoreSyncFilterUtil.INSTANCE.buildFilterForPickAccounts(moduleName, projectedFields, searchText, page, accountTypes, dropdownSearchSetting, filter),
                        AccountModel[].class, "POST", false, false, null);
            } catch (IOGeneralException e) {
                // Each caught exception only prints its trace, leaving models null so no rows are
                // added.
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
            // _id is a 0-based row counter for this result alone, so three accounts get 0, 1 and 2
            // whatever their server IDs.
            int id = 0;
            if (models != null && models.length > 0) {
                // RowBuilder.add(column, value) places each value by column name, so the add order
                // need not follow COLS_COMPACT.
                for (AccountModel model : models) {
                    ((MatrixCursor) ret).newRow()
                            .add("_id", id++)
                            .add(AccountProviderContract.AccountProv.NAME, model.getName())
                            .add(AccountProviderContract.AccountProv.DISPLAYACCOUNT, model.getDisplayAccount())
                            .add(AccountProviderContract.AccountProv.ACCOUNTID, model.getAccountID())
                            .add(AccountProviderContract.AccountProv.ACCOUNT_ID, model.getAccount_ID())
                            .add(AccountProviderContract.AccountProv.ACCOUNTTYPENAME, model.getAccountTypeName())
                            .add(AccountProviderContract.AccountProv.ACCOUNTTYPE, model.getAccountType())
                            .add(AccountProviderContract.AccountProv.ACCOUNTLEVEL, model.getAccountLevel())
                            .add(AccountProviderContract.AccountProv.BALANCE, model.getBalance());
                }
            }
        } else {
            //Normal query
            ret = super.query(uri, projection, selection, selectionArgs, sortOrder);
        }
        return ret;
    }
}
