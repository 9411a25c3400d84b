/*
 * Shows the widgets of the current dashboard as tabbed pages in a ViewPager, and switches to an
 * empty-state panel when there is nothing to show. onCreateView first draws the dashboard schema
 * saved in DashboardPref. onAttach registers a local receiver for dashboard download started,
 * success and failure broadcasts, then starts the download service when online or shows an offline
 * snackbar. On success, the receiver saves every downloaded dashboard, picks the one to display,
 * saves it for the session and rebuilds the pager adapter. The widget list is a static field
 * shared across instances. Search events from the to-do list are passed on to the host activity,
 * which must be a DashBoard.
 */
package com.jalvovex.core.ui.dashboard;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.jalvovex.core.R;
import com.jalvovex.core.global.DashboardPref;
import com.jalvovex.core.global.LocalAccountAccessor;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.model.auxilary.auth.LocalCoreAccount;
import com.jalvovex.core.model.dashboard.DashBoardWidgetTemplateModel;
import com.jalvovex.core.model.dashboard.Widget;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.ui.dashboard.dashboardmanagement.services.DashboardDownloadIntentService;
import com.jalvovex.core.ui.dashboard.dashboardtodo.DashboardToDoListViewFragment;
import com.jalvovex.core.ui.dashboard.persistence.DashBoardPersistenceManager;
import com.jalvovex.core.ui.dashboard.persistence.DashBoardSchemaModel;
import com.jalvovex.core.ui.dashboard.persistence.DashBoardSchemaPersistenceManager;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link DashBoardContentFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link DashBoardContentFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DashBoardContentFragment extends Fragment implements DashboardToDoListViewFragment.OnSearchClickedListener {

    /**
     * Static, so every instance shares it. It is reassigned each time a dashboard model is chosen
     * and handed to the pager adapter.
     */
    private static List<Widget> dashBoradWidgets = new ArrayList<>();

    private SectionsPagerAdapter mSectionsPagerAdapter;
    public TabLayout tabLayout;

    private TextView textViewDashBoardContentCurrentDashBoardName;

    private ConstraintLayout dashboardContainer;
    private LinearLayout emptyLinearlayoutDashboardWidget;
    private TextView textViewEmptyDashboardWidget;

    /**
     * Registered in onAttach and unregistered in onDetach, so broadcasts only arrive while the
     * fragment is attached.
     */
    DashBoardBroadWidgetReceiver dashBoardBroadWidgetReceiver = new DashBoardBroadWidgetReceiver();

    /**
     * The host activity, cast to DashBoard in onAttach; both search callbacks are passed on to it.
     */
    DashboardToDoListViewFragment.OnSearchClickedListener listener;

    private OnFragmentInteractionListener mListener;
    /**
     * Created only by showProgressDialog, and dismissed when a failure or success broadcast
     * arrives.
     */
    private ProgressDialog myLoadingDialog;

    DashBoardSchemaPersistenceManager dashBoardSchemaPersistenceManager;

    /**
     * The dashboard currently shown. It is set from the saved schema or chosen from a download,
     * and cleared on onDestroyView and onDestroy.
     */
    DashBoardWidgetTemplateModel dashBoardWidgetTemplateModelToUse;

    public DashBoardContentFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment DashBoardContentFragment.
     */
    public static DashBoardContentFragment newInstance() {
        DashBoardContentFragment fragment = new DashBoardContentFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onPause and the receiver use it after onCreate.
        dashBoardSchemaPersistenceManager = new DashBoardSchemaPersistenceManager(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        dashBoardWidgetTemplateModelToUse = null;
        // The static dataHolder is cleared too, so the data does not outlive the fragment.
        DashBoardPersistenceManager.dataHolder = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Session data is written out on every pause.
        dashBoardSchemaPersistenceManager.saveSessionDataAcrossSessions();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dashBoardWidgetTemplateModelToUse = null;
        DashBoardPersistenceManager.dataHolder = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(com.jalvovex.core.R.layout.dash_fragment_dash_board_content, container, false);
        setHasOptionsMenu(true);

        // Set up the ViewPager with the sections adapter.
        mViewPager = v.findViewById(com.jalvovex.core.R.id.container);

        //Containers
        dashboardContainer = v.findViewById(R.id.dashboardContainer);

        //Views
        textViewDashBoardContentCurrentDashBoardName = v.findViewById(R.id.textViewDashBoardContentCurrentDashBoardName);
        emptyLinearlayoutDashboardWidget = v.findViewById(com.bqecore.R.id.emptyLinearlayoutDashboardWidget);
        textViewEmptyDashboardWidget = v.findViewById(com.bqecore.R.id.textViewEmptyDashboardWidget);

        //Read the data from the the persistence class
        DashBoardSchemaModel oldDashBoardSchemaModel = DashboardPref.readDashboardSchema(getContext());

        // When no schema was saved, the model stays null, no empty-state choice is made here, and
        // the screen waits for the download broadcast.
        if (oldDashBoardSchemaModel != null) {
            dashBoardWidgetTemplateModelToUse = oldDashBoardSchemaModel.getCurrentDashBoard();
        }

        if (dashBoardWidgetTemplateModelToUse != null) {

            textViewDashBoardContentCurrentDashBoardName.setText(dashBoardWidgetTemplateModelToUse.getName());

            dashBoradWidgets = dashBoardWidgetTemplateModelToUse.getWidgets();
            if (dashBoradWidgets != null) {

                DashBoardWidgetTemplateModel[] oldDashBoardSchemaModels = DashboardPref.readAllDashboardSchema(getContext());
                // The pager is only built when a non-empty list of all dashboards is saved too;
                // otherwise the empty panel shows even though the current dashboard has widgets.
                if(oldDashBoardSchemaModels != null && oldDashBoardSchemaModels.length > 0) {
                    handleEmptyDashboard(false);
                    mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager(), dashBoradWidgets);
                    setViewPagerAdapter();
                }else{
                    handleEmptyDashboard(true);
                }
            } else {
                handleEmptyDashboard(true);
            }
        }

        // Tabs are linked after any adapter set above. setupWithViewPager also follows adapter
        // changes, so the adapter the receiver sets later updates the tabs.
        tabLayout = v.findViewById(com.bqecore.R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);
        return v;
    }

    /**
     * Cancelable indeterminate dialog, shown only for the first load through the started
     * broadcast.
     */
    private void showProgressDialog() {
        myLoadingDialog = new ProgressDialog(getContext());
        myLoadingDialog.setIndeterminate(true);
        myLoadingDialog.setCancelable(true);
        myLoadingDialog.setMessage("Loading, Please wait...");
        myLoadingDialog.show();
    }

    /**
     * Toggles between the empty-state panel with its message and the dashboard container; exactly
     * one of the two is visible.
     */
    private void handleEmptyDashboard(boolean showEmpty) {

        if (showEmpty) {
            emptyLinearlayoutDashboardWidget.setVisibility(View.VISIBLE);
            dashboardContainer.setVisibility(View.GONE);
            textViewEmptyDashboardWidget.setText("Your Dashboard will live here.");
        } else {
            emptyLinearlayoutDashboardWidget.setVisibility(View.GONE);
            dashboardContainer.setVisibility(View.VISIBLE);
        }
    }

    private ViewPager mViewPager;

    private void setViewPagerAdapter() {
        //Set up the Adapter
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // Each new adapter opens on the first widget page.
        mViewPager.setCurrentItem(0, true);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        listener = null;

        // Matches the registration in onAttach.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(dashBoardBroadWidgetReceiver);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException if the host is not a DashBoard.
        listener = (DashBoard) context;

        //Register the receiver
        ArrayList<String> broadCastMessagesThatWeCareAbout = new ArrayList<String>();
        //Add the broad cast action
        broadCastMessagesThatWeCareAbout.add("com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DASHBOARD_DOWNLOAD_FAILURE_ACTION");
        broadCastMessagesThatWeCareAbout.add("com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DASHBOARD_DOWNLOAD_SUCCESS_ACTION");
        broadCastMessagesThatWeCareAbout.add("com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DASHBOARD_DOWNLOAD_STARTED_ACTION");


        // The filter covers exactly the three download actions that onReceive handles.
        IntentFilter testIntentFilter = BroadcastUtils.buildIntentFilter(broadCastMessagesThatWeCareAbout);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(dashBoardBroadWidgetReceiver, testIntentFilter);

        if (Utils.isInternetAvailablity(getContext())) {
            // Starts the dashboard download with false as its flag; when offline, no download runs
            // and only the snackbar shows.
            DashboardDownloadIntentService.Companion.startActionGetDashboardsWithWidgets(getContext(), false);
        } else {
            Snackbar alert = Snackbar.make(getActivity().findViewById(android.R.id.content),
                    R.string.offline_message , Snackbar.LENGTH_SHORT);
            alert.show();
        }
    }

    @Override
    public void onSearchListener() {
        listener.onSearchListener();
    }

    @Override
    public void onSearchCloseListener() {
        listener.onSearchCloseListener();
    }

    /***********************************************************************************************
     * Broadcast receiver
     **********************************************************************************************/
    public class DashBoardBroadWidgetReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DASHBOARD_DOWNLOAD_FAILURE_ACTION":

                    //Hide the dialog if it showing
                    if (myLoadingDialog != null) {
                        if (myLoadingDialog.isShowing()) {
                            myLoadingDialog.dismiss();
                        }
                    }

                    break;

                case "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DASHBOARD_DOWNLOAD_STARTED_ACTION":

                    // The dialog appears only when no adapter exists yet and the broadcast carries
                    // key_reload set to false; a missing extra shows nothing.
                    if (mSectionsPagerAdapter == null && intent.hasExtra("key_reload")) {
                        if (!intent.getBooleanExtra("key_reload", false)) {
                            showProgressDialog();
                        }
                    }

                    break;

                case "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DASHBOARD_DOWNLOAD_SUCCESS_ACTION":

                    //Get a copy of the dashboard schema
                    DashBoardWidgetTemplateModel[] latestDashboards2 = (DashBoardWidgetTemplateModel[]) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS");

                    if (latestDashboards2 != null && latestDashboards2.length > 0) {

                        //Get the current model and determine the one to set to the view
                        dashBoardWidgetTemplateModelToUse = new DashBoardWidgetTemplateModel();

                        if (latestDashboards2.length > 0) {

                            //Persist it
                            DashboardPref.saveAllDashboardSchemas(getContext(), latestDashboards2);

                            dashBoardWidgetTemplateModelToUse = latestDashboards2[0];
                        }


                        // A failure extra on a success broadcast means the changes were rejected.
                        // The first dashboard marked default is then picked, and a toast warns the
                        // user.
                        if (intent.hasExtra("com.jalvovex.core.ui.KEY_FAILURE")) {

                            for (DashBoardWidgetTemplateModel dashBoardWidgetTemplateModel : latestDashboards2) {
                                if (dashBoardWidgetTemplateModel.getIsDefault()) {
                                    dashBoardWidgetTemplateModelToUse = dashBoardWidgetTemplateModel;
                                    break;
                                }
                            }

                            Toast toast = Toast.makeText(context, "Your changes are not saved.", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);

                            toast.show();
                        }

                        final LocalAccountAccessor localAccountAccessor = new LocalAccountAccessor(context);
                        final LocalCoreAccount localCoreAccount = localAccountAccessor.getCurrentAccount();

                        //At this point do we still hold the default dashboard?
                        for (DashBoardWidgetTemplateModel currentModel : latestDashboards2) {

                            //Determine the default dashboard to set
                            if (currentModel.getIsDefault() && localCoreAccount.getEmpId().equals(currentModel.getUser_ID())) {
                                dashBoardWidgetTemplateModelToUse = currentModel;
                            }
                        }

                        //Save it to the manager and data will be there in the future

                        if (dashBoardSchemaPersistenceManager != null) {

                            // Saves the chosen model under its dashboard id. A null widget list
                            // shows the empty panel; otherwise a new adapter replaces the old one.
                            dashBoardSchemaPersistenceManager.saveForSession(dashBoardWidgetTemplateModelToUse, dashBoardWidgetTemplateModelToUse.getDashboard_ID());

                            dashBoradWidgets = dashBoardWidgetTemplateModelToUse.getWidgets();
                            if (dashBoradWidgets == null) {
                                handleEmptyDashboard(true);
                            } else {
                                mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager(), dashBoradWidgets);

                                setViewPagerAdapter();
                                handleEmptyDashboard(false);
                            }
                        }

                        // The name label updates only when the view, the model and its name all
                        // exist.
                        if (textViewDashBoardContentCurrentDashBoardName != null && dashBoardWidgetTemplateModelToUse != null && dashBoardWidgetTemplateModelToUse.getName() != null) {
                            textViewDashBoardContentCurrentDashBoardName.setText(dashBoardWidgetTemplateModelToUse.getName());
                        }

                    } else {
                        // An empty or missing list clears the adapter and the saved schemas, then
                        // shows the empty panel.
                        mSectionsPagerAdapter = null;
                        DashboardPref.clearDashboardSchemas(context);
                        handleEmptyDashboard(true);
                    }

                    //Hide the dialog if it showing
                    if (myLoadingDialog != null) {
                        if (myLoadingDialog.isShowing()) {
                            myLoadingDialog.dismiss();
                        }
                    }

                    break;

                default:
                    break;
            }
        }
    }
}
