/*
 * Shows one input editor per report parameter, gathers the user's choices and hands the updated
 * parameters to the host activity. Parameters come from the arguments at creation, and a local
 * broadcast whose action ends in the tag can later replace them; each replacement clears and
 * rebuilds the editors. Two copies are kept: an array that incoming results overwrite by parameter
 * name, and a list rebuilt from that array after every result and passed to the host callback. The
 * receiver is registered in onResume and unregistered in onPause, and editors are built on resume
 * only while the container is empty.
 */
package com.jalvovex.core.ui.reports.customization;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.reports.ReportGroupDetailModel;
import com.jalvovex.core.model.reports.customization.ParameterDetail;
import com.jalvovex.core.model.reports.customization.ReportParameterModel;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.ui.BaseDetailViewFragment;
import com.jalvovex.core.ui.reports.customization.uicomponents.BooleanYesNoSpinnerFragment;
import com.jalvovex.core.ui.reports.customization.uicomponents.OptionsDateFragment;
import com.jalvovex.core.ui.reports.customization.uicomponents.OptionsEditTextFragment;
import com.jalvovex.core.ui.reports.customization.uicomponents.OptionsSpinnerFragment;
import com.jalvovex.core.ui.reports.customization.uicomponents.ReportsOptionsNumericUpDownFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class ReportCustomizationOptionsFragment extends Fragment {

    /**
     * Static, so every instance reads the value most recently set in onCreate; it is appended to
     * the success action name to tell one screen's broadcasts from another's.
     */
    private static String TAG = "";
    Enums.CustomFieldType viewType;
    /**
     * First container id given to an editor frame; it grows by one per parameter and is never
     * reset, so a first build of three parameters uses 1, 2, 3 and a rebuild continues with 4, 5,
     * 6.
     */
    Integer frameLayoutId = 1;
    public static final int REQUEST_OPTION_SWITCH_FRAGMENT = 7591;
    public static final int REQUEST_OPTION_SPINNER_FRAGMENT = 7592;
    public static final int REQUEST_OPTION_DATE_FRAGMENT = 7593;
    public static final int REQUEST_OPTION_NUMBER_FRAGMENT = 7594;
    /**
     * Array that results write into by parameter name; the list below is refilled from it after
     * each result, so both end in the same order.
     */
    ReportParameterModel[] reportParameterModelsUpdatedByUser;
    LinearLayout linearLayoutMainContainer, linearLayoutemptyOptionsView;
    /**
     * Drives which editors are built and is the list sent to the host; after onActivityResult it
     * holds the user's edits, not only what the server sent.
     */
    ArrayList<ReportParameterModel> reportParameterModelsReceivedFromServer = new ArrayList<>();
    private String reportId;
    private ProgressDialog myLoadingDialog;
    private OnReportCustomization mListener;
    private DownloadReportCustomizationDetailsBroadcastReceiver downloadReportCustomizationDetailsBroadcastReceiver = new DownloadReportCustomizationDetailsBroadcastReceiver();
    private ReportGroupDetailModel reportGroupDetailModel =  null;

    public ReportCustomizationOptionsFragment() {
        // Required empty public constructor
    }

    /**
     * param1 is stored as the report id, param2 as the parameter list and tag as the suffix for
     * the broadcast action.
     */
    public static ReportCustomizationOptionsFragment newInstance(String param1, ArrayList<ReportParameterModel> param2, String tag) {
        ReportCustomizationOptionsFragment fragment = new ReportCustomizationOptionsFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("com.jalvovex.core.ui.KEY_MODELS", param2);
        args.putString("com.jalvovex.core.ui.KEY_GUID", param1);
        args.putString("com.jalvovex.core.ui.KEY_TAG", tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (getArguments() != null) {

            ArrayList list = getArguments().getParcelableArrayList("com.jalvovex.core.ui.KEY_MODELS");
            // Only a non-empty list is turned into the array; a missing or empty list leaves the
            // array null and sends control to the else branch below.
            if (list != null && getArguments().getParcelableArrayList("com.jalvovex.core.ui.KEY_MODELS").toArray().length > 0) {
                reportParameterModelsUpdatedByUser = getArguments().getParcelableArrayList("com.jalvovex.core.ui.KEY_MODELS").toArray(new ReportParameterModel[0]);
            }
            reportId = getArguments().getString("com.jalvovex.core.ui.KEY_GUID");
            TAG = getArguments().getString("com.jalvovex.core.ui.KEY_TAG");
            reportGroupDetailModel = (ReportGroupDetailModel) getArguments().getParcelable("com.jalvovex.core.ui.key_model");
            int count = 0;
            // With models present, the list is filled from the array. Otherwise the list is still
            // empty at this point, so the array is created with length zero.
            if (reportParameterModelsUpdatedByUser != null) {
                for (ReportParameterModel model : reportParameterModelsUpdatedByUser) {
                    reportParameterModelsReceivedFromServer.add(model);
                }
            } else {
                reportParameterModelsUpdatedByUser = new ReportParameterModel[reportParameterModelsReceivedFromServer.size()];
                for (ReportParameterModel model : reportParameterModelsReceivedFromServer) {
                    reportParameterModelsUpdatedByUser[count] = model;
                    count++;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.report_fragment_report_customization_options, container, false);
        // The container holds one frame per parameter; the empty view is shown instead when there
        // are none.
        linearLayoutMainContainer = view.findViewById(R.id.linearLayoutMainContainer);
        linearLayoutemptyOptionsView = view.findViewById(R.id.emptyOptionsView);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // One action is registered: the success action plus the tag, so a tag of "A" listens for
        // the success action name ending in "A".
        ArrayList<String> downloadForServiceCodesReportCustomizationDownloadAndErrorActionStrings = new ArrayList<>();
        downloadForServiceCodesReportCustomizationDownloadAndErrorActionStrings.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_CUSTOMIZATION_OPTION_DOWNLOAD_SUCCESS_ACTION" + TAG);
        IntentFilter downloadReportCustomizationDownloadForServiceCodesReportCustomizationDownloadIntentFilter =
                BroadcastUtils.buildIntentFilter(downloadForServiceCodesReportCustomizationDownloadAndErrorActionStrings);
        // LocalBroadcastManager delivers only within this process; this registration is undone in
        // onPause, so broadcasts are handled only while the fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(downloadReportCustomizationDetailsBroadcastReceiver,
                downloadReportCustomizationDownloadForServiceCodesReportCustomizationDownloadIntentFilter);


        // Returning from a pause keeps the existing editors; building again would add a second
        // frame per parameter.
        if (linearLayoutMainContainer.getChildCount() == 0) {
            setUpCustomizationUi();
        }
    }

    /**
     * Removes each editor fragment, found through the id of the frame that hosts it, before
     * dropping the frames themselves.
     */
    private void clearCustomizationUi() {
        for (int i = 0; i < linearLayoutMainContainer.getChildCount(); i++) {
            Fragment fragment = getFragmentManager().findFragmentById(linearLayoutMainContainer.getChildAt(i).getId());
            if (fragment != null) {
                getFragmentManager().beginTransaction().remove(fragment).commit();
            }
        }
        linearLayoutMainContainer.removeAllViews();
    }

    /**
     * Adds one frame per parameter in list order and places an editor fragment in it chosen by the
     * parameter's type code.
     */
    private void setUpCustomizationUi() {

        ArrayList<FrameLayout> frameLayouts = new ArrayList();

        // The empty view is toggled here, so it follows the list on every rebuild.
        if (reportParameterModelsReceivedFromServer.size() == 0) {
            linearLayoutemptyOptionsView.setVisibility(View.VISIBLE);
        } else {
            linearLayoutemptyOptionsView.setVisibility(View.GONE);
        }

        for (ReportParameterModel model : reportParameterModelsReceivedFromServer) {

            // The frame is added to the container before the transaction, since the replace
            // targets its id.
            FrameLayout frameLayout = new FrameLayout(getContext());
            frameLayout.setId(frameLayoutId);
            frameLayouts.add(frameLayout);
            linearLayoutMainContainer.addView(frameLayout);
            // Type codes that match none of the cases below fall to default and leave their frame
            // empty, though the frame id is still used up.
            viewType = Enums.CustomFieldType.fromCode(model.getType());

            switch (viewType) {
                case Text:
                    getFragmentManager().beginTransaction().replace(frameLayout.getId(),
                            OptionsSpinnerFragment.newInstance(this, model, frameLayout.getId()), "OptionsSpinnerFragment")
                            .addToBackStack("OptionsSpinnerFragment").commit();
                    break;
                case Date:
                    getFragmentManager().beginTransaction().replace(frameLayout.getId(),
                            OptionsDateFragment.newInstance(this, model, frameLayout.getId()), "OptionsDateFragment")
                            .addToBackStack("OptionsDateFragment").commit();
                    break;
                case Boolean:
                    // The tag includes the parameter name, so a parameter named "pShowPrincipal"
                    // gets the tag "BooleanYesNoSpinnerFragmentpShowPrincipal" that
                    // handleParticularAgingReports looks up. This editor also receives the whole
                    // list and the report id.
                    getFragmentManager().beginTransaction().replace(frameLayout.getId(),
                            BooleanYesNoSpinnerFragment.newInstance(this, model, frameLayout.getId(),reportParameterModelsReceivedFromServer,reportId), "BooleanYesNoSpinnerFragment" + model.getReportParameterName())
                            .addToBackStack("BooleanYesNoSpinnerFragment").commit();
                    break;
                case NumericUpDown:
                    getFragmentManager().beginTransaction().replace(frameLayout.getId(),
                            ReportsOptionsNumericUpDownFragment.newInstance(this, model, frameLayout.getId()), "ReportsOptionsNumericUpDownFragment")
                            .addToBackStack("ReportsOptionsNumericUpDownFragment").commit();
                    break;
                case TextboxWihoutAutoComplete:
                    getFragmentManager().beginTransaction().replace(frameLayout.getId(),
                            OptionsEditTextFragment.Companion.newInstance(this, model, frameLayout.getId()), "OptionsEditTextFragment")
                            .addToBackStack("OptionsEditTextFragment").commit();
                    break;
                default:
                    break;
            }

            frameLayoutId++;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnReportCustomization; any other host makes this cast
        // throw ClassCastException.
        mListener =(OnReportCustomization) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the callback does not keep the detached activity.
        mListener = null;
    }

    /**
     * Merges one edited parameter into the array, refreshes the list from it, applies the
     * aging-report rule when a parameter name is given, then reports the full list to the host.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null && data.hasExtra("com.jalvovex.core.ui.key_model")) {
            ReportParameterModel model = data.getParcelableExtra("com.jalvovex.core.ui.key_model");
            if (model != null) {
                if (data.hasExtra("com.jalvovex.core.ui.KEY_ADD")) {
                    // Only done when KEY_ADD is present; every entry whose name matches
                    // case-insensitively is replaced, so duplicate names all take the new model.
                    for (int i = 0; i < reportParameterModelsUpdatedByUser.length; i++) {
                        if (reportParameterModelsUpdatedByUser[i].getReportParameterName().equalsIgnoreCase(model.getReportParameterName())) {
                            reportParameterModelsUpdatedByUser[i] = model;
                        }
                    }
                }
            }
        }
        // The list is cleared and refilled on every call, even with no data, so it always mirrors
        // the array.
        reportParameterModelsReceivedFromServer.clear();

        for (ReportParameterModel model : reportParameterModelsUpdatedByUser) {
            reportParameterModelsReceivedFromServer.add(model);
        }

        // KEY_VALUE carries a parameter name that the aging-report rule checks.
        if(data != null && data.hasExtra("com.jalvovex.core.ui.KEY_VALUE")) {
            String paramName = data.getStringExtra("com.jalvovex.core.ui.KEY_VALUE");
            handleParticularAgingReports(paramName);
        }
        // Called after the aging rule, so the host receives any selection it forced.
        mListener.onReportCustomizationApplied(reportParameterModelsReceivedFromServer);
    }

    /**
     * For the report ids in AGING_REPORT_IDS only: choosing "Principal" locks the pShowPrincipal
     * yes/no editor at "No", and any other name unlocks it.
     */
    private void handleParticularAgingReports(String paramName) {
        try {
            if (Arrays.asList(BaseDetailViewFragment.AGING_REPORT_IDS).contains(reportId) && paramName != null) {
                if (paramName.equalsIgnoreCase("Principal")) {
                    // The editor is found by the tag built in setUpCustomizationUi; if it or its
                    // view is absent the chain throws and the catch below ends the method.
                    ViewGroup vs = getFragmentManager().findFragmentByTag(
                            "BooleanYesNoSpinnerFragmentpShowPrincipal").getView().findViewById(R.id.linearLayoutFilterField);
                    vs.setEnabled(false);


                    TextView textView = getFragmentManager().findFragmentByTag(
                            "BooleanYesNoSpinnerFragmentpShowPrincipal").getView().findViewById(R.id.value);
                    textView.setText("No");


                    // Keeps the model in step with the displayed "No": the detail whose string
                    // value is "false" is selected and every other detail of pShowPrincipal is
                    // cleared.
                    for (ReportParameterModel model : reportParameterModelsReceivedFromServer) {
                        if (model.getReportParameterName().equalsIgnoreCase("pShowPrincipal")) {
                            for (ParameterDetail detail : model.getParameterDetails()) {
                                if (detail.getStringValue().equalsIgnoreCase("false")) {
                                    detail.setIsSelected(true);
                                } else {
                                    detail.setIsSelected(false);
                                }
                            }
                        }
                    }
                } else {
                    // Any other parameter name only re-enables the row; the stored selection is
                    // left as it is.
                    ViewGroup vs = getFragmentManager().findFragmentByTag(
                            "BooleanYesNoSpinnerFragmentpShowPrincipal").getView().findViewById(R.id.linearLayoutFilterField);
                    vs.setEnabled(true);
                }
            }

        } catch (Exception e) {

            // Errors are printed and dropped, so the caller still reports the list to the host.
            e.printStackTrace();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the registration in onResume.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(downloadReportCustomizationDetailsBroadcastReceiver);

    }

    /**
     * Host callback that receives the full parameter list after each applied result.
     */
    public interface OnReportCustomization {
        void onReportCustomizationApplied(ArrayList<ReportParameterModel> updatedModelsToSendToServerForReports);
    }

    /**
     * Inner class, so it reads and replaces the outer fragment's fields and TAG directly.
     */
    public class DownloadReportCustomizationDetailsBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, final Intent intent) {

            String action = intent.getAction();
            // The compare is case-insensitive and includes the tag, so only broadcasts meant for
            // this screen rebuild it.
            if (action.equalsIgnoreCase("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_CUSTOMIZATION_OPTION_DOWNLOAD_SUCCESS_ACTION" + TAG)) {
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) {
                    // Replaces the list object itself. The array and the editors are then rebuilt
                    // from it.
                    reportParameterModelsReceivedFromServer = intent.getParcelableArrayListExtra("com.jalvovex.core.ui.KEY_MODELS");
                    // The array is rebuilt from the new list so later results merge into the same
                    // set of parameters.
                    reportParameterModelsUpdatedByUser = reportParameterModelsReceivedFromServer.toArray(new ReportParameterModel[0]);
                    // Old editors are removed before building, otherwise the new frames would sit
                    // after the old ones.
                    clearCustomizationUi();
                    setUpCustomizationUi();

                }
            } else if (action.equalsIgnoreCase("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE")) {
                Toast.makeText(context, "Can't connect to server", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
