/*
 * Answers queries on the category list URI by fetching note categories from the server over HTTP,
 * replacing the local NoteCategory table with the result, and returning the same rows in an
 * in-memory cursor. Any other URI goes to the base provider's query. If one of the caught network
 * or server exceptions occurs, it is only printed, the caller gets an empty cursor, and the stored
 * table is left as it was. Like the other providers, it supplies its base URI and table name to
 * the base class.
 */
package com.jalvovex.core.poseidon.sync.notecategory;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.DeniedByServerException;
import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.model.auxilary.NoteCategoryModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.storage.crud.NoteCategoryCRUD;
import com.jalvovex.core.poseidon.sync.BaseContentProvider;
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil;
import com.jalvovex.core.poseidon.sync.notecategory.NoteCategoryProviderContract.NoteCategoryProv;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NoteCategoryProvider extends BaseContentProvider{

    private static final int DEFAULT_PAGE_SIZE = 25;

    @Override
    protected Uri getBaseContentUri() {
        return NoteCategoryProviderContract.BASE_CONTENT_URI;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cur;
        // Matches on the path alone, so only the NoteCategoriesList URI is answered from the
        // server. The table URI and row URIs fall through to the base query.
        if (uri.getPath().equals(NoteCategoryProviderContract.NoteCategoryProvList.CONTENT_URI.getPath())){

            List<String> args = new ArrayList<String>();
            Integer pageNo = 0, pageSize = 0;
            String searchCriteria = null;
            pageNo  = 0;
            // The defaults are page 0 and page size -1, and each is replaced only when
            // selectionArgs has that index set. For example, selectionArgs {"2", "10"} gives page
            // 2 and size 10, while a non-numeric entry makes Integer.valueOf throw
            // NumberFormatException.
            pageSize = -1;
            if(selectionArgs != null && selectionArgs.length > 0 && selectionArgs[0] != null){
                pageNo = Integer.valueOf(selectionArgs[0]);
            }
            if(selectionArgs != null && selectionArgs.length > 1 && selectionArgs[1] != null){
                pageSize = Integer.valueOf(selectionArgs[1]);
            }

            if(selectionArgs != null && selectionArgs.length > 2 && selectionArgs[2] != null){
                searchCriteria = selectionArgs[2];
            }

            if(projection != null){
                for (String projection1 : projection) {
                    args.add(projection1);
                }
            }

            // paging arguments are parsed but not sent to the server
            CoreNetworkUtils networkUtils = new CoreNetworkUtils();
            NoteCategoryModel[] notemodellist = null;
            // The cursor is created before the request, so it can be returned empty if the fetch
            // fails. Its columns follow COLS_LIST.
            MatrixCursor matrixCursor = new MatrixCursor(NoteCategoryProviderContract.COLS_LIST);
            cur = matrixCursor;
            String url = null;
            try {
                url = new StringBuilder(AuthenticationUtils.getCoreBaseUrl(getContext(), false))
                        .append("/api/")
                        .append("/ReadOnlySettings/NoteCategoryCompactWithoutSecurity/")
                        .toString();
                // The request body is the filter that CoreSyncFilterUtil builds from sortOrder, so
                // sortOrder shapes the server request rather than ordering rows locally.
                notemodellist = networkUtils.post(url, AuthenticationUtils.getAuthTokenIfAny(getContext()),
                        CoreSyncFilterUtil.INSTANCE.buildFilterForPickNoteCategory(sortOrder),
                        NoteCategoryModel[].class, "POST", false, false, null);
            } catch (IOGeneralException e) {
                // Each caught exception is only printed. notemodellist then stays null, which the
                // check below treats the same as an empty reply.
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

            if(notemodellist !=null && notemodellist.length>0){
                // The local NoteCategory table is cleared only when the server returned at least
                // one category; a failed or empty fetch leaves it as it was. The fetched rows are
                // stored in it again, and go into the cursor below.
                NoteCategoryCRUD.removeAll(getContext());
                NoteCategoryCRUD.insertBulk(getContext(), Arrays.asList(notemodellist));
                // _ID is the row's position in the server array, starting at 0, not the category's
                // own id, which goes in NoteCategory_ID. Values are matched to columns by name, so
                // the order of the add calls need not follow COLS_LIST.
                int i=0;
                for ( NoteCategoryModel model : notemodellist) {
                    matrixCursor.newRow()
                            .add(BaseColumns._ID, i)
                            .add(NoteCategoryProv.ISACTIVE, model.getIsActive())
                            .add(NoteCategoryProv.NOTECATEGORY_ID, model.getNoteCategory_ID())
                            .add(NoteCategoryProv.NAME, model.getName())
                            .add(NoteCategoryProv.ISSYSTEMTYPE, model.getIsSystemType());
                    i++;
                }
            }

        }else{
            // URIs other than the list URI read through the base provider instead of the network.
            cur = super.query(uri, projection, selection, selectionArgs, sortOrder);
        }

        return cur;
    }

    @Override
    protected String getTableName() {
        return NoteCategoryProviderContract.NoteCategoryProv.TABLE_NAME;
    }

}
