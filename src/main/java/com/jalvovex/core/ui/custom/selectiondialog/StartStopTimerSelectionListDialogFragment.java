/*
 * Shows a pick list of start/stop times fetched from the server rather than from a content
 * provider. onViewCreated hides the sort items, search view and floating button, then starts the
 * GetStartStopTime AsyncTask, which sends a GET to the time-entry start-stop list endpoint in the
 * background. On a non-null result, onPostExecute copies each returned model into a MatrixCursor
 * and sets a new SimpleCursorAdapter on the list. A click reports the row's Value and Text to the
 * listener and closes the dialog.
 */
package com.jalvovex.core.ui.custom.selectiondialog;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.DeniedByServerException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.loader.content.Loader;

import com.jalvovex.core.R;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.model.auxilary.auth.StartStopTimerModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.sync.startstoptimerconstants.StartStopTimerProvConstants;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.custom.adapter.CoreSelectionListAdapter;

import java.util.Arrays;
import java.util.List;
import java.util.Observable;

public class StartStopTimerSelectionListDialogFragment extends BaseSelectionListDialogFragment {
    /**
     * Text and Value columns, shown in the name and value views of each row.
     */
    public static final String[] fromColumns = {"Text", "Value"};
    public static final int[] toViews = {R.id.textViewStart_stop_timeListitemName, R.id.textViewStart_stop_timeListitemValue};
    private LabelStore labelStore;

    public static StartStopTimerSelectionListDialogFragment newInstance(String listTitle) {
        StartStopTimerSelectionListDialogFragment frag = new StartStopTimerSelectionListDialogFragment();
        Bundle args = new Bundle();
        args.putString("com.jalvovex.core.ui.custom.selectiondialog.title", listTitle);
        frag.setArguments(args);
        return frag;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        labelStore = new LabelStore(getContext());
        // Rows never reach this adapter: bindValueToView builds its own adapter and sets it on
        // listView directly.
        simpleCursorAdapter = new CoreSelectionListAdapter(getContext(),
                R.layout.start_stop_timer_selection_list_item,
                null,
                fromColumns,
                toViews,
                0, "Text");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // GONE removes the floating button from the layout entirely.
        fab.setVisibility(View.GONE);
        if (titleItem == null)
            toolbar.setTitle("Pick Time");

        toolbar.getMenu().findItem(R.id.sort_az).setVisible(false);
        toolbar.getMenu().findItem(R.id.sort_za).setVisible(false);

        SearchView sv = (SearchView) toolbar.getMenu().findItem(R.id.menu_item_selection_list_search).getActionView();
        sv.setVisibility(View.GONE);


        // A new fetch starts each time the view is created, for example after a configuration
        // change re-creates it.
        GetStartStopTime task = new GetStartStopTime();
        task.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        Cursor cur = (Cursor) ((AdapterView) parent).getItemAtPosition(position);

        if (onItemSelectedListener != null) {
            // Unlike the provider-backed lists, the id sent is the row's Value column, not the row
            // view's tag.
            onItemSelectedListener.onItemSelected(String.valueOf(cur.getString(cur.getColumnIndex("Value"))),
                    cur.getString(cur.getColumnIndex("Text")), null);
        }

        dismiss();
    }

    // The list is filled by GetStartStopTime, not by a loader
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        return null;
    }

    @Override
    public void update(Observable observable, Object arg) {

    }

    private void bindValueToView(List<StartStopTimerModel> startStopTimerModels) {
        // Builds the cursor with the COLS_COMPACT columns. _id is the model's list index, so the
        // first time gets 0, giving the cursor adapter the _id column it needs.
        MatrixCursor startStopTimeModelMatrixCursor = new MatrixCursor(StartStopTimerProvConstants.COLS_COMPACT);
        // A null or empty list yields an empty cursor, so the list shows no rows.
        if (startStopTimerModels != null && startStopTimerModels.size() > 0) {
            for (int i = 0; i < startStopTimerModels.size(); i++) {
                StartStopTimerModel timerModel = startStopTimerModels.get(i);
                startStopTimeModelMatrixCursor.newRow().add("_id", i).add("Value", timerModel.getValue()).add("Text", timerModel.getText());
            }
        }

        // The adapter is rebuilt on each call around the new cursor, with the same row layout and
        // bindings as the one from onCreate.
        SimpleCursorAdapter timerAdapter = new SimpleCursorAdapter(getContext(),
                R.layout.start_stop_timer_selection_list_item,
                startStopTimeModelMatrixCursor,
                fromColumns,
                toViews, 0);

        listView.setAdapter(timerAdapter);

    }

    class GetStartStopTime extends AsyncTask<Void, Void, List<StartStopTimerModel>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread before doInBackground, so the refresh indicator
            // shows for the whole request.
            swipeListView.setRefreshing(true);
        }

        @Override
        protected List<StartStopTimerModel> doInBackground(Void... voids) {


            CoreNetworkUtils networkUtils = new CoreNetworkUtils();
            // Starts as an empty array, so the return below gives an empty list when no response
            // is assigned.
            StartStopTimerModel[] startStopTimerModels = new StartStopTimerModel[0];
            try {
                // Blocking call on the background thread. It passes the base URL plus the endpoint
                // path, the stored auth token, no body, a StartStopTimerModel[] result type and
                // method GET.
                startStopTimerModels = networkUtils.post(AuthenticationUtils.getCoreBaseUrl(getContext(), false) + "/api//TimeEntry/GetStartStopTimeList/", AuthenticationUtils.getAuthTokenIfAny(getContext()), null, StartStopTimerModel[].class, "GET", false, false, null);
            } catch (IOGeneralException e) {
                e.printStackTrace();
                // Each of these failures returns null, which onPostExecute treats as nothing to
                // bind, so the list is left as it was.
                return null;
            } catch (UnauthorizedException e) {
                e.printStackTrace();
                return null;
            } catch (NotFound404Exception e) {
                e.printStackTrace();
                return null;
            } catch (ServerException e) {
                e.printStackTrace();
                return null;
            } catch (TimeoutException e) {
                e.printStackTrace();
                return null;
            } catch (DeniedByServerException e) {
                e.printStackTrace();
                return null;

            } catch (ExpectationFailedException e) {
                // This branch does not return. It falls through with the empty array, and the list
                // is rebound with no rows.
                e.printStackTrace();
            }


            // Arrays.asList wraps the array as a fixed-size list.
            return Arrays.asList(startStopTimerModels);
        }

        @Override
        protected void onPostExecute(List<StartStopTimerModel> startStopTimerModels) {
            // Runs on the UI thread and clears the indicator whether or not the request succeeded.
            swipeListView.setRefreshing(false);
            if (startStopTimerModels != null) {
                bindValueToView(startStopTimerModels);
            }
        }
    }
}
