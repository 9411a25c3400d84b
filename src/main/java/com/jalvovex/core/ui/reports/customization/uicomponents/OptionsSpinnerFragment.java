/*
 * Shows a report parameter's label and its chosen option as text, and lets the user pick another
 * option from OptionsChooserDialogFragment. The dialog's result comes back through
 * onActivityResult, which marks the chosen detail as selected, updates the text, broadcasts one of
 * two actions depending on the value, and forwards the updated model to the target fragment set in
 * newInstance. Two seconds after the view is built, the option shown at that moment is also
 * broadcast once.
 */
package com.jalvovex.core.ui.reports.customization.uicomponents;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.R;
import com.jalvovex.core.model.reports.customization.ParameterDetail;
import com.jalvovex.core.model.reports.customization.ReportParameterModel;
import com.jalvovex.core.ui.reports.customization.ReportCustomizationOptionsFragment;

import java.util.ArrayList;

import org.apache.commons.lang3.text.WordUtils;

public class OptionsSpinnerFragment extends Fragment {
    /**
     * Request code the dialog is targeted with; onActivityResult handles a result only for this
     * code.
     */
    public static final int REQUEST_OPTION_DIALOG_FRAGMENT = 7589;
    /**
     * Sent by handleChildUi when the value is "1096"; any other value sends
     * BROADCAST_FORM_TO_PRINT_1099.
     */
    public static final String BROADCAST_FORM_TO_PRINT_1096 = "com.jalvovex.core.ui.reports.customization.uicomponents.BROADCAST_FORM_TO_PRINT_1096";
    public static final String BROADCAST_FORM_TO_PRINT_1099 = "com.jalvovex.core.ui.reports.customization.uicomponents.BROADCAST_FORM_TO_PRINT_1099";

    ReportParameterModel reportParameterModel;
    private TextView hint;
    private TextView value;
    LinearLayout linearLayoutFilterField;
    /**
     * Read from the guid argument in onCreate.
     */
    private int fragmentId;
    public ArrayList<ParameterDetail> parameterDetails;

    /**
     * Set on each tap on the field; onActivityResult dismisses it.
     */
    OptionsChooserDialogFragment dialogFragment;

    public static OptionsSpinnerFragment newInstance(ReportCustomizationOptionsFragment reportCustomizationOptionsFragment, ReportParameterModel reportParameterModels, int guid) {
        OptionsSpinnerFragment fragment = new OptionsSpinnerFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.jalvovex.core.ui.key_model", reportParameterModels);
        args.putInt("com.jalvovex.core.ui.KEY_GUID", guid);

        fragment.setArguments(args);
        // The target's request code, 7592, is also sent as the result code when a choice is
        // forwarded.
        fragment.setTargetFragment(reportCustomizationOptionsFragment, 7592);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            reportParameterModel = getArguments().getParcelable("com.jalvovex.core.ui.key_model");
            fragmentId = getArguments().getInt("com.jalvovex.core.ui.KEY_GUID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_fragment_filter_spinner, container, false);
        initViews(view);
        hint.setText(reportParameterModel.getLabel());
        parameterDetails = reportParameterModel.getParameterDetails();
        // Each selected or default detail overwrites the text, so the last such entry in the list
        // wins. A default sets the text only when no detail is selected.
        boolean anySelected = false;
        for (ParameterDetail detail : parameterDetails) {
            anySelected |= detail.getIsSelected();
        }
        for (ParameterDetail detail : parameterDetails) {
            if (detail.getIsSelected()) {
                value.setText(WordUtils.capitalizeFully(detail.getStringValue()));
            } else if (detail.getIsDefault() && !anySelected) {
                value.setText(WordUtils.capitalizeFully(detail.getStringValue()));
            }
        }

        // Announce the initial selection once the dependent views are in place
        final Handler handler = new Handler();
        // The Handler is bound to the main looper, since onCreateView runs on the main thread. The
        // activity check skips the broadcast if the fragment was detached within the two seconds,
        // as handleChildUi needs the activity. With no option shown the text is empty, which sends
        // BROADCAST_FORM_TO_PRINT_1099.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && value.getText() != null) {
                    handleChildUi(value.getText().toString());
                }
            }
        }, 2000);
        linearLayoutFilterField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog with the label as title and the detail list. It is
                // targeted back at this fragment, so its result arrives in onActivityResult, and
                // its tag is the one onActivityResult looks up.
                dialogFragment = new OptionsChooserDialogFragment();
                Bundle args = new Bundle();
                args.putString("com.jalvovex.core.ui.KEY_TITLE", reportParameterModel.getLabel());
                args.putSerializable("com.jalvovex.core.ui.KEY_PARAM", parameterDetails);

                dialogFragment.setArguments(args);
                dialogFragment.setTargetFragment(OptionsSpinnerFragment.this, REQUEST_OPTION_DIALOG_FRAGMENT);
                dialogFragment.show(getFragmentManager(), "OptionsChooserDialogFragment");
            }
        });

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // dialogFragment is set by a tap on the field; after recreation it is looked up by its tag.
        if (dialogFragment == null && getFragmentManager() != null) {
            dialogFragment = (OptionsChooserDialogFragment) getFragmentManager().findFragmentByTag("OptionsChooserDialogFragment");
        }
        if (dialogFragment != null) {
            // Dismissed for any request code, before the result is read.
            dialogFragment.dismiss();
        }

        if (requestCode == REQUEST_OPTION_DIALOG_FRAGMENT) {
            // data is read without a null check, so a result for this request code must carry the
            // chosen ParameterDetail.
            ParameterDetail detailsModels = data.getParcelableExtra("com.jalvovex.core.ui.key_model");
            // The comparison ignores case: every detail whose value matches is selected and all
            // others are cleared. Example: choosing "yes" selects a detail "Yes".
            for (ParameterDetail detail : reportParameterModel.getParameterDetails()) {
                if (detail.getStringValue().equalsIgnoreCase(detailsModels.getStringValue())) {
                    detail.setIsSelected(true);
                }else
                    detail.setIsSelected(false);
            }
            // capitalizeFully lowercases each word and then capitalizes its first letter, so "FORM
            // TYPE" shows as "Form Type"; the raw value is what gets broadcast and forwarded.
            value.setText(WordUtils.capitalizeFully(detailsModels.getStringValue()));
            handleChildUi(detailsModels.getStringValue());


            Intent intent = new Intent();
            intent.putExtra("com.jalvovex.core.ui.key_model", reportParameterModel);
            intent.putExtra("com.jalvovex.core.ui.KEY_ADD", true);
            intent.putExtra("com.jalvovex.core.ui.KEY_VALUE", detailsModels.getStringValue());
            // Sends the whole model, KEY_ADD true and the raw value to the fragment set in
            // newInstance, with its request code and 7592 as the result code.
            getTargetFragment().onActivityResult(
                    getTargetRequestCode(),
                    7592,
                    intent);
        }
    }

    /**
     * Only the text "1096" sends the first action; any other text, the empty string included,
     * sends the second. Needs an attached activity, since getActivity supplies the context for
     * LocalBroadcastManager.
     */
    private void handleChildUi(String selectedValue) {
        Intent uiIntent = null;
        if (selectedValue.equalsIgnoreCase("1096")) {
            uiIntent = new Intent(BROADCAST_FORM_TO_PRINT_1096);
        } else {
            uiIntent = new Intent(BROADCAST_FORM_TO_PRINT_1099);
        }
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(uiIntent);
    }

    private void initViews(View view) {
        hint = view.findViewById(R.id.hint);
        value = view.findViewById(R.id.value);
        linearLayoutFilterField = view.findViewById(R.id.linearLayoutFilterField);

    }
}
