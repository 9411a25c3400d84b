/*
 * Shows the direct child phases of one root project in a list under a header for the project
 * itself, and lets the user batch-delete the phases they select. A CursorLoader on project rows
 * for the parent only signals when to reload, and onLoadFinished rebuilds the adapter from
 * ProjectCRUD. The selection lives in the static PhasesRecyclerViewAdapter.toBeDeletedGUIDS list,
 * which drives the options menu and the action bar title. Sync services report progress through
 * local broadcasts, which the inner receiver handles only between onResume and onPause. A network
 * observer feeds isOnline, and deleting needs both that online state and the module's delete
 * permission.
 */
package com.jalvovex.core.ui.project.projectphase;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.UserInteractionUtils;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel;
import com.jalvovex.core.model.DeleteBatchEntityListModel;
import com.jalvovex.core.model.ProjectModel;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.security.Module;
import com.jalvovex.core.poseidon.storage.crud.ProjectCRUD;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.pagedsync.ProjectStructurePerProjectSyncIntentService;
import com.jalvovex.core.poseidon.sync.project.ProjectProviderContract;
import com.jalvovex.core.poseidon.sync.uploadsync.ProjectSyncUploadIntentService;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.observers.NetworkChangeReceiver;
import com.jalvovex.core.ui.project.ProjectActivity;
import com.jalvovex.core.ui.uiutils.ListUtils;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The host activity must implement PhasesRecyclerViewAdapter.OnPhaseClickListener, because
 * onAttach throws otherwise. Each adapter built in onLoadFinished receives that listener.
 */
public class PhasesViewFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>, Observer {
    RecyclerView recyclerView;
    public static final String BROADCAST_PROJECT_PHASE_SELECTION_ACTION = "com.jalvovex.core.ui.project.projectphase.BROADCAST_PROJECT_PHASE_SELECTION_ACTION";
    private PhasesRecyclerViewAdapter.OnPhaseClickListener onPhaseClickListener;
    private SwipeRefreshLayout swipeRefreshParentPhaseListHasChildren;
    private FrameLayout frameLayoutParentProject;
    private TextView textViewParentPhaseListItemDisplay, textViewParentPhaseListItemClient, textViewParentPhaseListItemManager;
    private ProgressDialog myLoadingDialog;
    private MaterialAlertDialogBuilder dialogBuilder, confirmationDialogBuilder, userInteraction;
    ArrayList<ProjectModel> projectModels = new ArrayList<>();
    /**
     * Holds the last result of getImmediatePhasesForProject, and the adapter wraps it with
     * Arrays.asList, so the adapter's list is backed by this array.
     */
    ProjectModel projectModelsArray[];
    /**
     * Answers gathered for the current batch delete. It is cleared only when the user confirms a
     * new delete, so every answer given during one batch is sent again with each retry.
     */
    List<ServerException> userPrompt = new ArrayList<>();

    String parent_id;
    private Boolean fromProjectDetail;

    DownloadPhasesListBroadcastReceiver downloadPhasesListBroadcastReceiver = new DownloadPhasesListBroadcastReceiver();
    private NetworkChangeReceiver networkReceiver;
    /**
     * Starts false and changes only in update(), so the delete item reports offline until the
     * network observable delivers a value after onResume.
     */
    private boolean isOnline = false;

    /**
     * The single loader id this fragment uses. Init and restart both pass it, so a restart
     * replaces the existing query instead of adding a second loader.
     */
    public static int LOADER_ID_PROJECT_PHASE = 51467;
    /**
     * Defaults to true and changes only in setProjectSecurity, and only when a project security
     * module exists.
     */
    private Boolean allowDelete = true;


    /**
     * The argument keys written here must match the ones read in onCreate, or parent_id and
     * fromProjectDetail stay null.
     */
    public static PhasesViewFragment newInstance(String parent_id, boolean fromProjectDetail) {
        PhasesViewFragment fragment = new PhasesViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("com.jalvovex.core.ui.key_parent_guid", parent_id);
        bundle.putBoolean("com.jalvovex.core.ui.KEY_MODE", fromProjectDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The selection list is static, so it is cleared here to stop a previous screen's
        // selection from showing up in this screen's menu and title.
        PhasesRecyclerViewAdapter.toBeDeletedGUIDS.clear();
        // Creates or restarts the phase query. The initLoader call in onCreateView then reuses
        // this loader because it has the same id.
        getLoaderManager().restartLoader(LOADER_ID_PROJECT_PHASE, null, this);
        super.onCreate(savedInstanceState);
        dialogBuilder = new MaterialAlertDialogBuilder(getContext());
        confirmationDialogBuilder = new MaterialAlertDialogBuilder(getContext());
        if (getArguments() != null) {
            parent_id = getArguments().getString("com.jalvovex.core.ui.key_parent_guid");
            projectModels = getArguments().getParcelableArrayList("com.jalvovex.core.ui.KEY_MODELS");
            fromProjectDetail = getArguments().getBoolean("com.jalvovex.core.ui.KEY_MODE");
        }
        // Without this call onCreateOptionsMenu would not run, and the delete item could never
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.proj_fragment_phases_list, container, false);
        recyclerView = view.findViewById(R.id.recyclerViewProjectPhases);
        // Runs on each view creation, so allowDelete follows the security module current at that
        // time.
        setProjectSecurity();
        // Views Connect
        textViewParentPhaseListItemDisplay = view.findViewById(R.id.textViewParentPhaseListItemDisplay);
        frameLayoutParentProject = view.findViewById(R.id.frameLayoutParentProject);
        textViewParentPhaseListItemClient = view.findViewById(R.id.textViewParentPhaseListItemClient);
        textViewParentPhaseListItemManager = view.findViewById(R.id.textViewParentPhaseListItemManager);
        swipeRefreshParentPhaseListHasChildren = view.findViewById(R.id.swipeRefreshParentPhaseListHasChildren);
        // The parent is read from local storage and used without a null check. The parent project
        // must therefore be stored before this fragment shows its view.
        ProjectModel projectModel = ProjectCRUD.get(getContext(), parent_id);
        // Views Set
        textViewParentPhaseListItemDisplay.setText(projectModel.getDisplayProject());
        textViewParentPhaseListItemClient.setText(projectModel.getClientID());
        textViewParentPhaseListItemManager.setText(projectModel.getManagerFullName());
        // The spinner keeps turning until onLoadFinished finds at least one phase or a download
        // success broadcast stops it.
        swipeRefreshParentPhaseListHasChildren.setRefreshing(true);

        // Any status other than the Active code marks the header as inactive.
        if ((projectModel.getStatus()) != Enums.ProjectStatus.Active.getCode()) {
            ListUtils.markItemAsActiveInactive(frameLayoutParentProject, getContext(), false);
        } else {
            ListUtils.markItemAsActiveInactive(frameLayoutParentProject, getContext(), true);
        }
        frameLayoutParentProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the header opens the parent project itself, using the same parent key as
                // the fragment arguments.
                Intent intent = new Intent(getActivity(), ProjectActivity.class);
                intent.putExtra("com.jalvovex.core.ui.key_parent_guid", parent_id);
                startActivity(intent);
            }
        });

        //Swipe to refresh
        swipeRefreshParentPhaseListHasChildren.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (Utils.isInternetAvailablity(getContext())) {
                    // The adapter is detached so stale rows vanish during the download. The
                    // selection is cleared before invalidateOptionsMenu and bindCustomLabels
                    // because both read its size. Then a fresh structure download starts, and the
                    // loader restart rebuilds the list from local storage.
                    recyclerView.setAdapter(null);
                    PhasesRecyclerViewAdapter.toBeDeletedGUIDS.clear();
                    getActivity().invalidateOptionsMenu();
                    bindCustomLabels();
                    ProjectStructurePerProjectSyncIntentService.startActionGetPage(getContext(), parent_id);
                    getLoaderManager().restartLoader(LOADER_ID_PROJECT_PHASE, null, PhasesViewFragment.this);

                } else {
                    UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offline);
                }
            }
        });
        // Reconnects to the loader started in onCreate instead of creating a new one, so its
        // results are delivered to this view.
        getLoaderManager().initLoader(LOADER_ID_PROJECT_PHASE, null, this);

        bindCustomLabels();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The delete menu appears only while at least one phase is selected. Each
        // invalidateOptionsMenu call after the selection changes re-runs this check.
        if (PhasesRecyclerViewAdapter.toBeDeletedGUIDS.size() > 0)
            inflater.inflate(R.menu.menu_phase_detail, menu);
    }


    @Override
    public void onResume() {
        super.onResume();
        // All seven actions are routed to one receiver. It is registered on each resume and
        // unregistered in onPause, and the two calls must stay paired.
        ArrayList<String> actions = new ArrayList<>();
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_BATCH_DELETE_STARTED_ACTION");
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_BATCH_DELETE_SUCCESS_ACTION");
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_BATCH_DELETE_UI");
        actions.add("com.jalvovex.core.ui.project.projectphase.BROADCAST_SHOW_OPTION_MENU");
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_STRUCTURE_DOWNLOAD_STARTED_ACTION");
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_STRUCTURE_DOWNLOAD_SUCCESS_ACTION");
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_STRUCTURE_DOWNLOAD_FAILURE_ACTION");

        IntentFilter filter = BroadcastUtils.buildIntentFilter(actions);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(downloadPhasesListBroadcastReceiver, filter);
        getActivity().invalidateOptionsMenu();
        /**REGISTER NETWORK OBSERVER AND RECEIVERS*/
        networkReceiver = new NetworkChangeReceiver();
        // The connectivity receiver is registered on the activity. Adding this fragment as an
        // observer makes update() receive every change it reports, until onPause removes it.
        getActivity().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        NetworkChangeReceiver.getObservable().addObserver(PhasesViewFragment.this);
    }


    /**
     * With nothing selected the title reads the Project main label plus " Phases". With three
     * phases selected it reads "3 items selected". The host must be an AppCompatActivity that has
     * a support action bar.
     */
    private void bindCustomLabels() {
        LabelStore labelStore = new LabelStore(getContext());

        //Update main label
        if (PhasesRecyclerViewAdapter.toBeDeletedGUIDS.size() == 0) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(labelStore.getMainLabelFor(Enums.ModuleNames.Project) + " Phases");
        } else {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(PhasesRecyclerViewAdapter.toBeDeletedGUIDS.size() + " items selected");

        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The check fails fast when the fragment is attached, instead of failing later when an
        // adapter tries to use a missing listener.
        if (context instanceof PhasesRecyclerViewAdapter.OnPhaseClickListener) {
            onPhaseClickListener = (PhasesRecyclerViewAdapter.OnPhaseClickListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener means the fragment keeps no reference to the activity it has left.
        onPhaseClickListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onPause() {
        super.onPause();
        // Broadcasts sent while the fragment is paused are not received. That is why the dialog
        // handlers check whether myLoadingDialog exists before dismissing it.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(downloadPhasesListBroadcastReceiver);
        //unregister network receiver and observer
        getActivity().unregisterReceiver(networkReceiver);
        NetworkChangeReceiver.getObservable().deleteObserver(PhasesViewFragment.this);


    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        if (item.getItemId() == R.id.menu_item_phase_delete) {
            // When both checks fail, the offline message wins over the security message.
            if (allowDelete && isOnline) {
                confirmationDialogBuilder.setTitle(R.string.delete_confirmation)
                        .setMessage(String.format(getContext().getString(R.string.dialog_msg_delete), "selected", " item(s)"))
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                DeleteBatchEntityListModel listModel = new DeleteBatchEntityListModel();
                                // The selection is copied before the static list is cleared, so
                                // the model handed to the service keeps the GUIDs. userPrompt is
                                // emptied so answers from an earlier batch are not sent with this
                                // new one.
                                ArrayList<String> copyTobeDeletedGUIDS = new ArrayList<>(PhasesRecyclerViewAdapter.toBeDeletedGUIDS);
                                PhasesRecyclerViewAdapter.toBeDeletedGUIDS.clear();
                                listModel.setEntityList(copyTobeDeletedGUIDS);
                                userPrompt.clear();
                                ProjectSyncUploadIntentService.startActionBatchDelete(getContext(), listModel);
                            }

                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();

                            }
                        })
                        .show();

            } else {
                if (!isOnline) {
                    UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offlineDeleteMessage);
                } else {
                    UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.security);
                }

            }
        }
        // Returning false lets normal menu handling go on, so the activity can also react to the
        // item.
        return false;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // The selection argument wraps the id in double quotes, so a row matches only when
        // RootProject_ID is stored with those quotes. The returned cursor is never read; its only
        // role is to trigger onLoadFinished whenever the provider data changes.
        return new CursorLoader(getActivity(),
                ProjectProviderContract.ProjectProv.CONTENT_URI,
                null,
                "RootProject_ID = ? ",
                new String[]{"\"" + parent_id + "\""},
                null);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // The list comes from ProjectCRUD rather than from the cursor. A null or empty result
        // leaves the previous adapter in place and keeps the spinner running.
        projectModelsArray = ProjectCRUD.getImmediatePhasesForProject(getContext(), parent_id);

        if (projectModelsArray != null && projectModelsArray.length != 0) {
            // A new adapter is built on each load, passing the fragment manager, the mode flag and
            // the host's click listener.
            recyclerView.setAdapter(new PhasesRecyclerViewAdapter(getActivity().getSupportFragmentManager(), getContext(), Arrays.asList(projectModelsArray), fromProjectDetail, onPhaseClickListener));
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            swipeRefreshParentPhaseListHasChildren.setRefreshing(false);
        }


    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {

    }


    /**
     * An inner class, so it can reach the fragment's fields directly. LocalBroadcastManager
     * delivers on the main thread, which lets every branch touch views.
     */
    public class DownloadPhasesListBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            switch (intent.getAction()) {
                // Download success only closes the progress dialog and stops the spinner. The
                // loader picks up the new rows on its own when the provider data changes.
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_STRUCTURE_DOWNLOAD_SUCCESS_ACTION":

                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();
                    }
                    swipeRefreshParentPhaseListHasChildren.setRefreshing(false);
                    break;
                // The STARTED broadcast may not have reached this instance, so myLoadingDialog is
                // only dismissed when it exists.
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_BATCH_DELETE_SUCCESS_ACTION":
                    //clear the selection list used by the adapter
                    PhasesRecyclerViewAdapter.toBeDeletedGUIDS.clear();
                    //reload the list
                    getLoaderManager().restartLoader(LOADER_ID_PROJECT_PHASE, null, PhasesViewFragment.this);
                    //clear the menu items
                    getActivity().invalidateOptionsMenu();
                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();
                    }
                    //get back the list of deletion results
                    List<DeleteBatchEntitiesResponseModel> modelsRequestedToBeDeleted = (List<DeleteBatchEntitiesResponseModel>) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS");
                    // Maps each failed phase's ProjectID to its error message. If two failures
                    // share a ProjectID, the later message replaces the earlier one.
                    HashMap<String, String> failedScenariosByName = new HashMap<>();
                    for (DeleteBatchEntitiesResponseModel deleteBatchEntitiesResponseModel : modelsRequestedToBeDeleted) {
                        // CASE : If there were no errors for that entry, remove the phase for which there was no error ;
                        if (deleteBatchEntitiesResponseModel.getError() == null) {
                            // Entries with no error are removed locally right away, so the list
                            // reflects the delete without waiting for a download.
                            ProjectCRUD.remove(getContext(), deleteBatchEntitiesResponseModel.getEntity().getEntity_ID());
                            continue;
                        }

                        // CASE : If there are phases that weren't deleted because of intentional and logical errors,display them in the prompt
                        failedScenariosByName.put(ProjectCRUD.get(getContext(), deleteBatchEntitiesResponseModel.getEntity().getEntity_ID()).getProjectID(), deleteBatchEntitiesResponseModel.getError().getMessage());
                    }

                    // When any entry failed, the HTML pieces are joined in HashMap order, which is
                    // not fixed. For example, failures for P1 and P2 give two blocks, each a bold
                    // id followed by a line break and the error text.
                    if (failedScenariosByName.size() != 0) {
                        String message = "";
                        for (String errorCausingPhaseProjectId : failedScenariosByName.keySet()) {
                            message += formatAsHtmlForSingleResult(errorCausingPhaseProjectId, failedScenariosByName.get(errorCausingPhaseProjectId));
                        }

                        if (message == "") {
                            Toast.makeText(getContext(), R.string.delete_success_message, Toast.LENGTH_SHORT).show();
                        } else {
                            showSavedDialog(message);
                        }
                    } else {
                        // When every entry succeeded, the list is emptied, a fresh structure
                        // download starts, and the loader is restarted to rebuild the phases.
                        recyclerView.setAdapter(null);
                        ProjectStructurePerProjectSyncIntentService.startActionGetPage(getContext(), parent_id);
                        getLoaderManager().restartLoader(LOADER_ID_PROJECT_PHASE, null, PhasesViewFragment.this);
                    }
                    break;
                // The server needs a user decision before the batch can go on. Each button stores
                // the choice in the exception and appends it to userPrompt. Then it resends the
                // same batch with every answer gathered so far, because userPrompt is cleared only
                // when a new batch delete starts.
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_BATCH_DELETE_UI":
                    // The service sends back the batch it was working on and the exception holding
                    // the question. Each button resends that same batch model.
                    final DeleteBatchEntityListModel deleteBatchEntityListModel = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
                    final ServerException serverException = (ServerException) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL");
                    userInteraction = UserInteractionUtils.createUserInteractionDialog(getActivity());
                    // These calls set static flags in UserInteractionUtils that decide which
                    // buttons get added. Each button calls destroy() after resending the batch.
                    UserInteractionUtils.udpateFlagsForButtons(serverException);
                    UserInteractionUtils.udpatePromptAndTitle(serverException);
                    if (UserInteractionUtils.isYesAndNo) {
                        if (UserInteractionUtils.isYes) {
                            // Yes takes the negative button slot and No the positive one. Each
                            // stores its own selection code in the exception before resending.
                            userInteraction.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    serverException.setUserSelection(Enums.UserButtonOptionSelection.Yes.getCode());
                                    userPrompt.add(serverException);
                                    deleteBatchEntityListModel.setUserPrompts(userPrompt);
                                    ProjectSyncUploadIntentService.startActionBatchDelete(getContext(), deleteBatchEntityListModel);
                                    UserInteractionUtils.destroy();
                                }
                            });
                        }
                        if (UserInteractionUtils.isNo) {
                            userInteraction.setPositiveButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    serverException.setUserSelection(Enums.UserButtonOptionSelection.No.getCode());
                                    userPrompt.add(serverException);
                                    deleteBatchEntityListModel.setUserPrompts(userPrompt);
                                    ProjectSyncUploadIntentService.startActionBatchDelete(getContext(), deleteBatchEntityListModel);
                                    UserInteractionUtils.destroy();
                                }
                            });
                        }
                    }

                    // Ok and Cancel are set when the server offers them.
                    if (UserInteractionUtils.isOkAndCancel) {
                        if (UserInteractionUtils.isOk) {
                            userInteraction.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    serverException.setUserSelection(Enums.UserButtonOptionSelection.OK.getCode());
                                    userPrompt.add(serverException);
                                    deleteBatchEntityListModel.setUserPrompts(userPrompt);
                                    ProjectSyncUploadIntentService.startActionBatchDelete(getContext(), deleteBatchEntityListModel);
                                    UserInteractionUtils.destroy();
                                }
                            });
                        }
                        if (UserInteractionUtils.isCancel) {
                            userInteraction.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    serverException.setUserSelection(Enums.UserButtonOptionSelection.Cancel.getCode());
                                    userPrompt.add(serverException);
                                    deleteBatchEntityListModel.setUserPrompts(userPrompt);
                                    ProjectSyncUploadIntentService.startActionBatchDelete(getContext(), deleteBatchEntityListModel);
                                    UserInteractionUtils.destroy();
                                }
                            });
                        }
                    }
                    // The dialog is not cancelable, so the user has to pick one of the buttons,
                    // and every button resends the batch.
                    userInteraction
                            .setCancelable(false)
                            .show();
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_BATCH_DELETE_STARTED_ACTION":
                    // The service announces the start of a batch delete. showProgressDialog keeps
                    // any dialog that is already open, so repeated start broadcasts show only one.
                    showProgressDialog();
                    break;
                // The adapter sends this action when the selection changes, so the menu and the
                // title are rebuilt from the new selection size.
                case "com.jalvovex.core.ui.project.projectphase.BROADCAST_SHOW_OPTION_MENU":
                    getActivity().invalidateOptionsMenu();
                    bindCustomLabels();
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_STRUCTURE_DOWNLOAD_STARTED_ACTION":
                    // Shows the spinner for downloads started elsewhere, not only for those
                    // started by a swipe.
                    swipeRefreshParentPhaseListHasChildren.setRefreshing(true);
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_STRUCTURE_DOWNLOAD_FAILURE_ACTION":
                    // A download failure only closes the progress dialog. The swipe spinner is
                    // left as it is.
                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();
                        break;
                    }
            }
        }
    }

    /**
     * A dialog that is already showing is kept, so only one exists and it can always be
     * dismissed.
     */
    private void showProgressDialog() {
        if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
            return;
        }
        // The dialog is indeterminate and not cancelable, so only the success and failure
        // broadcast branches close it.
        myLoadingDialog = new ProgressDialog(getContext());
        myLoadingDialog.setIndeterminate(true);
        myLoadingDialog.setCancelable(false);
        myLoadingDialog.setMessage("Please wait...");
        myLoadingDialog.show();
    }

    /**
     * The message is shown as HTML through the single-argument Html.fromHtml. The dismiss button
     * has an empty handler, so clicking it just closes the dialog. Because the builder field is
     * reused, each call overwrites the settings from the previous one.
     */
    private void showSavedDialog(String message) {
        dialogBuilder
                .setCancelable(true)
                .setTitle(R.string.batch_delete_alert_title)
                .setNegativeButton(R.string.dismiss, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .setMessage(Html.fromHtml(message)).show();
    }

    @Override
    public void update(Observable o, Object arg) {
        // The argument is cast straight to Boolean, so the observable must always pass a Boolean
        // value.
        isOnline = (Boolean) arg;
    }

    private void setProjectSecurity() {
        // Read from the static model held by DashBoard. When the module is null, allowDelete keeps
        // its current value, which is true unless set earlier.
        Module module = DashBoard.securityModuleModel.getProjectSecurityModule();
        if (module != null) {
            allowDelete = module.getAllow_Delete().getIsAccessible();
        }
    }

    /**
     * Text goes in unescaped. For example, ids "P1" and "Locked" give
     * <html><b>P1</b><br>Locked</html>, and the delete handler concatenates one such block per
     * failure.
     */
    public static String formatAsHtmlForSingleResult(String errorCausingPhaseProjectId, String errorString) {

        String textFormat =
                "<html>" +
                        "<b>" + errorCausingPhaseProjectId + "</b>" +
                        "<br>" +
                        errorString
                        +

                        "</html>";

        return textFormat;
    }


}
