/*
 * Edits a date-valued report parameter: it reads a ReportParameterModel from its arguments,
 * preselects its date in a CustomDatePickerView, and pushes the updated model to the target
 * fragment whenever a date is confirmed. It also handles choices coming back from the options
 * chooser dialog by marking the matching detail selected and forwarding the model. Both paths call
 * the target's onActivityResult directly with KEY_ADD set to true. parameterDetails is static, so
 * all instances share it and each onCreateView overwrites it.
 */
package com.jalvovex.core.ui.reports.customization.uicomponents;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jalvovex.core.R;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.model.reports.customization.ParameterDetail;
import com.jalvovex.core.model.reports.customization.ReportParameterModel;
import com.jalvovex.core.ui.custom.CustomDatePickerView;
import com.jalvovex.core.ui.custom.SpinnerStyledSelectionView;
import com.jalvovex.core.ui.reports.customization.ReportCustomizationOptionsFragment;

import java.util.ArrayList;

/**
 * This fragment is responsible for showing and persisting the option selected for a particular {@link ReportParameterModel}
 */
public class OptionsDateFragment extends Fragment {


    // Request code used for results coming from the option chooser dialog
    public static final int REQUEST_OPTION_DIALOG_FRAGMENT = 7589;
    CustomDatePickerView selectionViewFilterTypeDate;
    OptionsChooserDialogFragment dialogFragment;

    /**
     * Static, so this holds the detail list of whichever instance most recently built its view.
     */
    public static ArrayList<ParameterDetail> parameterDetails;
    ReportParameterModel reportParameterModel;


    /**
     * New instance of this is used for selecting date from the calendar view.
     */
    public static OptionsDateFragment newInstance(ReportCustomizationOptionsFragment _target,
                                                  ReportParameterModel reportParameterModel,
                                                  int guidOfTheFragmentRequestingThis) {
        OptionsDateFragment fragment = new OptionsDateFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.jalvovex.core.ui.key_model", reportParameterModel);
        args.putInt("com.jalvovex.core.ui.KEY_GUID", guidOfTheFragmentRequestingThis);
        fragment.setArguments(args);
        // The target sees 7592 as the request code for every result sent from this fragment.
        fragment.setTargetFragment(_target, 7592);
        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            this.reportParameterModel = getArguments().getParcelable("com.jalvovex.core.ui.key_model");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_fragment_filter_date, container, false);
        // Must run before the preselect loop, which uses the picker view that initViews looks up.
        initViews(view);


        parameterDetails = reportParameterModel.getParameterDetails();

        /**
         * Pre select the date in the CalendarDate View.
         */

        for (ParameterDetail parameterDetail : parameterDetails) {
            if (parameterDetail.getIsSelected()) {
                selectionViewFilterTypeDate.setDate(DateUtils.tryToParseCoreFormattedDate(parameterDetail.getStringValue()));
                selectionViewFilterTypeDate.setLabelHint(this.reportParameterModel.getLabel());
            } else {
                if (parameterDetail.getIsDefault()) {
                    selectionViewFilterTypeDate.setDate(DateUtils.tryToParseCoreFormattedDate(parameterDetail.getStringValue()));
                    selectionViewFilterTypeDate.setLabelHint(this.reportParameterModel.getLabel());
                }
            }
        }


        selectionViewFilterTypeDate.setOnSelectionDoneListener(new SpinnerStyledSelectionView.OnSelectionDoneListener() {

            @Override
            public void onSelectionDone(String guid, String name, Integer type) {


                /**
                 * When the date is selected and saved into the {@link #selectionViewFilterTypeDate}
                 * rebuild the model's parameter details with the selected date
                 */
                ArrayList<ParameterDetail> parameterDetails = new ArrayList<>();
                // This fresh detail is used only when the model has no details or its first entry
                // is null; otherwise the first existing detail is changed in place and keeps its
                // other fields.
                ParameterDetail parameterDetail = new ParameterDetail();
                if(reportParameterModel.getParameterDetails() != null && !reportParameterModel.getParameterDetails().isEmpty()){
                    if(reportParameterModel.getParameterDetails().get(0) != null){
                        parameterDetail = reportParameterModel.getParameterDetails().get(0);
                    }
                }


                // An empty date string is stored as "1" instead.
                if (TextUtils.isEmpty(selectionViewFilterTypeDate.getDate().toString())) {
                    parameterDetail.setStringValue("1");
                } else {
                    parameterDetail.setStringValue(selectionViewFilterTypeDate.getDate().toString());
                }

                // The model's list is replaced by this one-element list, so three incoming details
                // become one, the first, carrying the new value.
                parameterDetails.add(parameterDetail);
                reportParameterModel.setParameterDetails(parameterDetails);


                Intent data = new Intent();
                data.putExtra("com.jalvovex.core.ui.key_model", reportParameterModel);
                data.putExtra("com.jalvovex.core.ui.KEY_ADD", true);
                // The result code is REQUEST_OPTION_DIALOG_FRAGMENT and the request code is the
                // 7592 set in newInstance.
                getTargetFragment().onActivityResult(getTargetRequestCode(), REQUEST_OPTION_DIALOG_FRAGMENT, data);
            }
        });


        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        dialogFragment.dismiss();

        if (requestCode == REQUEST_OPTION_DIALOG_FRAGMENT) {
            ParameterDetail parameterDetail = data.getParcelableExtra("com.jalvovex.core.ui.key_model");


            // Every detail is reassigned, so details whose value equals the picked value, ignoring
            // case, are selected and all others are cleared; duplicate values all become selected.
            for (ParameterDetail parameterDetail_ : reportParameterModel.getParameterDetails()) {
                if (parameterDetail_.getStringValue().equalsIgnoreCase(parameterDetail.getStringValue())) {
                    parameterDetail_.setIsSelected(true);
                } else {
                    parameterDetail_.setIsSelected(false);
                }
            }

            Intent dataToRoot = new Intent();
            dataToRoot.putExtra("com.jalvovex.core.ui.key_model", reportParameterModel);
            dataToRoot.putExtra("com.jalvovex.core.ui.KEY_ADD", true);
            // The result code here is 7592, not REQUEST_OPTION_DIALOG_FRAGMENT as in the date
            // path.
            getTargetFragment().onActivityResult(getTargetRequestCode(), 7592, dataToRoot);
        }
    }



    private void initViews(View view) {
        selectionViewFilterTypeDate = view.findViewById(R.id.selectionViewFilterTypeDate);
    }


}
