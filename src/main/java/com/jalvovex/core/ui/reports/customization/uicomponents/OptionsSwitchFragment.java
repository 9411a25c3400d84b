/*
 * Shows a report parameter as a switch labelled with the parameter's label and keeps the
 * parameter's detail selection matched to it. The initial state comes from the default detail.
 * Each toggle selects the details whose text reads as true or as false to match, then forwards the
 * whole model to the target fragment set in newInstance.
 */
package com.jalvovex.core.ui.reports.customization.uicomponents;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalvovex.core.R;
import com.jalvovex.core.model.reports.customization.ParameterDetail;
import com.jalvovex.core.model.reports.customization.ReportParameterModel;
import com.jalvovex.core.ui.reports.customization.ReportCustomizationOptionsFragment;

import java.util.ArrayList;

public class OptionsSwitchFragment extends Fragment {
    ReportParameterModel reportParameterModel;
    public ArrayList<ParameterDetail> parameterDetails;

    private Switch switchOption;

    public static OptionsSwitchFragment newInstance(ReportCustomizationOptionsFragment reportCustomizationOptionsFragment, ReportParameterModel reportParameterModels, int guid) {
        OptionsSwitchFragment fragment = new OptionsSwitchFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.jalvovex.core.ui.key_model", reportParameterModels);
        args.putInt("com.jalvovex.core.ui.KEY_GUID", guid);
        // The target receives 7591 back as its request code, while 7589 is sent as the result
        // code.
        fragment.setTargetFragment(reportCustomizationOptionsFragment, 7591);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            reportParameterModel = getArguments().getParcelable("com.jalvovex.core.ui.key_model");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_fragment_filter_switch, container, false);
        initViews(view);
        switchOption.setText(reportParameterModel.getLabel());
        parameterDetails = reportParameterModel.getParameterDetails();
        // Each default detail sets the switch to its own selected flag, so the last default in the
        // list wins; with no default, setChecked is not called here.
        for (ParameterDetail detail : parameterDetails) {
            if (detail.getIsDefault()) {
                switchOption.setChecked(detail.getIsSelected());
            }
        }
        switchOption.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Select the detail whose text matches the new switch state
                for (ParameterDetail detail : parameterDetails) {
                    // Every detail is cleared first, then selected if its text's truth matches the
                    // switch. Example: checked selects "Yes" and not "No"; unchecked selects "No"
                    // and any other text not read as true.
                    detail.setIsSelected(false);
                    if (isChecked && getBooleanForText(detail.getStringValue())) {
                        detail.setIsSelected(true);
                    }else if (!isChecked && !getBooleanForText(detail.getStringValue())) {
                        detail.setIsSelected(true);
                    }
                }

                // The switch already has this state, and CompoundButton calls the listener only on
                // a change, so this does not recurse.
                switchOption.setChecked(isChecked);
                Intent intent = new Intent();
                intent.putExtra("com.jalvovex.core.ui.key_model", reportParameterModel);
                intent.putExtra("com.jalvovex.core.ui.KEY_ADD", true);
                // Needs the target set in newInstance; getTargetFragment returns null without one.
                getTargetFragment().onActivityResult(
                        getTargetRequestCode(),
                        7589,
                        intent
                );
            }
        });
        return view;
    }

    /**
     * True when the lowercased text contains "yes" or "true" anywhere, so "Yes please" and "Not
     * true" both count; null, empty and other text such as "1" give false.
     */
    private boolean getBooleanForText(String stringValue) {
        if(stringValue != null && !stringValue.equalsIgnoreCase("")) {
            String val = stringValue.toLowerCase();
            if(val.contains("yes")) {
                return true;
            }else if(val.contains("true")) {
                return true;
            }
        }
        return false;
    }

    private void initViews(View view) {
        switchOption = view.findViewById(R.id.switchOption);
    }
}
