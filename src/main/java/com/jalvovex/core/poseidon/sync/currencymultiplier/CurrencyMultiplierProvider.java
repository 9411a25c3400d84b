/*
 * Serves currency multipliers through a content provider. A query on the collection URI posts a
 * filter built from the selection arguments to the core server's CurrencyMultipliers endpoint and
 * turns the returned array into an in-memory MatrixCursor. Other URIs go to the base provider's
 * SQLite query on the CurrencyMultiplier table. Selection argument 0 is a numeric keyword and
 * argument 1 a module-name code, and each falls back to a default when absent.
 */
package com.jalvovex.core.poseidon.sync.currencymultiplier;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.DeniedByServerException;
import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.auxilary.CurrencyMultiplierModel;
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

public class CurrencyMultiplierProvider extends BaseContentProvider {

    @Override
    protected Uri getBaseContentUri() {
        return CurrencyMultiplierProviderContract.BASE_CONTENT_URI;
    }

    @Override
    protected String getTableName() {
        return CurrencyMultiplierProviderContract.CurrencyMultiplierProv.TABLE_NAME;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        // Only the exact collection path takes the network branch; paths with a trailing row id
        // are handled by the base class.
        if(uri.getPath().equals(CurrencyMultiplierProviderContract.CurrencyMultiplierProv.CONTENT_URI.getPath())){
            //special select
            Integer keyword = 0;
            if(selectionArgs != null && selectionArgs.length > 0 && selectionArgs[0] != null) {
                keyword = Integer.valueOf(selectionArgs[0]);
            }

            // Defaults to the None module's code; the integer is turned back into an enum value by
            // Enums.ModuleNames.fromCode when the filter is built.
            int moduleName = Enums.ModuleNames.None.getCode();
            if(selectionArgs != null && selectionArgs.length > 1 && selectionArgs[1] != null) {
                moduleName = Integer.parseInt(selectionArgs[1]);
            }

            MatrixCursor matrixCursor = new MatrixCursor(CurrencyMultiplierProviderContract.COLS_LIST);
            cursor = matrixCursor;
            // A new network helper is created on every collection query; no client is kept between
            // calls.
            CoreNetworkUtils NETWORK_UTIL = new CoreNetworkUtils();

            CurrencyMultiplierModel[] models = null;
            try {
                // The URL is the core base URL plus the endpoint path, and the request carries the
                // current auth token and the filter. The response is parsed into
                // CurrencyMultiplierModel[], which is why the result is cast to that array type.
                models = (CurrencyMultiplierModel[]) NETWORK_UTIL.post(AuthenticationUtils.getCoreBaseUrl(getContext(), false) + "/api//CurrencyMultiplier/CurrencyMultipliers/"
                        , AuthenticationUtils.getAuthTokenIfAny(getContext()), CoreSyncFilterUtil.INSTANCE.buildFilterForPickCurrencyMultiplier(keyword, Enums.ModuleNames.fromCode(moduleName)), CurrencyMultiplierModel[].class, "POST", false, false, null);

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


            // When the post threw one of the caught exceptions, models is still null and the
            // caller receives an empty cursor instead of an error.
            if(models != null && models.length > 0){
                // The row id counts only rows actually added, so skipped models leave no gaps. For
                // example, with three models where the second has an empty country, the rows get
                // _ID 0 and 1.
                int id = 0;
                for(CurrencyMultiplierModel model : models){
                    if(model.getCountry() != null && !model.getCountry().equalsIgnoreCase("")){ // rows without a country are skipped
                        matrixCursor.newRow().add(BaseColumns._ID, id++)
                                .add(CurrencyMultiplierProviderContract.CurrencyMultiplierProv.CURRENCYMULTIPLIER_ID, model.getCurrencyMultiplier_ID())
                                .add(CurrencyMultiplierProviderContract.CurrencyMultiplierProv.CURRENTMULTIPLIER, model.getCurrentMultiplier())
                                .add(CurrencyMultiplierProviderContract.CurrencyMultiplierProv.COUNTRY, model.getCountry())
                                .add(CurrencyMultiplierProviderContract.CurrencyMultiplierProv.CURRENCYCODE, model.getCurrencyCode())
                                .add(CurrencyMultiplierProviderContract.CurrencyMultiplierProv.CURRENCYNAME, model.getCurrencyName());
                    }
                }
            }


        } else {
            // Most cases are handled with simple SQLite selection.
            cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
        }
        // This is either the filled MatrixCursor or the cursor from the base SQLite query,
        // depending on which branch ran.
        return cursor;
    }
}
