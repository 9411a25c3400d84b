/*
 * Shows a numeric filter value with plus and minus steppers and an operator dropdown, then hands
 * the edited filter model back to the host activity on save. A tap steps the value once. A long
 * press starts a shared Timer whose task sends a local broadcast every 100 ms. The registered
 * receiver turns each broadcast into the same single step, until the finger lifts or is cancelled
 * and the receiver and task are stopped. The edit field's text is the only source of truth for the
 * value: each step re-parses it.
 */
package com.jalvovex.core.ui.reports.customization.uicomponents;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garreno.gmspinner.CoreSpinnerView;
import com.jalvovex.core.R;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.model.reports.customization.ParameterDetail;
import com.jalvovex.core.model.reports.customization.ReportParameterModel;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.ui.filter.add.FilterAddEditActivity;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.add.filtertype.SelectedFilterIdsModel;

import org.apache.commons.lang3.math.NumberUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class OptionsNumericFragment extends Fragment {
    private static final String BROADCAST_UI_DOWN = "com.jalvovex.core.ui.reports.customization.uicomponents.BROADCAST_UI_DOWN";
    private static final String BROADCAST_UI_UP = "com.jalvovex.core.ui.reports.customization.uicomponents.BROADCAST_UI_UP";
    /**
     * Static, so the most recently saved selection is shared by every instance of this fragment.
     */
    public static ArrayList<SelectedFilterIdsModel> receivedModels;
    public static ArrayList<ParameterDetail> parameterDetails;
    OptionNumericUpDownBroadcastReceiver downloadBroadcastReceiver = new OptionNumericUpDownBroadcastReceiver();
    ReportParameterModel reportParameterModel;
    EditText numberPicker;
    FilterSaveModel filterSaveModel;
    TextView textView;
    /**
     * One Timer is shared by the up and down tasks and is kept across presses; it is created
     * lazily and only cancelled in onDestroyView.
     */
    Timer timer;
    /**
     * Scratch value rebuilt from the edit field's text on every step, so it never carries state
     * between steps.
     */
    Integer currentStepperValue = 0;
    private ImageView imageViewOptionNumberFragmentAdd, imageViewOptionNumberFragmentMinus;

    public UpTimerTask upTimerTask;
    public DownTimerTask downTimerTask;
    private FilterAddEditActivity.FilterMode filterMode;
    CoreSpinnerView operatorSpinner;
    private Integer filterOperator;
    private OnFilterNumericUpDownSelectionListener mListner;

    /**
     * The stored arguments are a new empty ReportParameterModel, the given filter model and the
     * key.
     */
    public static OptionsNumericFragment newInstance(FilterSaveModel filterModel, FilterAddEditActivity.Mode mode, int key, boolean isMoveto) {
        OptionsNumericFragment optionsNumericFragment = new OptionsNumericFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.jalvovex.core.ui.key_model", new ReportParameterModel());
        args.putParcelable("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL", filterModel);
        args.putInt("com.jalvovex.core.ui.KEY_GUID", key);
        optionsNumericFragment.setArguments(args);
        return optionsNumericFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            reportParameterModel = getArguments().getParcelable("com.jalvovex.core.ui.key_model");
            filterSaveModel = getArguments().getParcelable("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL");
        }
        // The arguments must carry a filter model; otherwise filterSaveModel is null here and this
        // line throws. The mode read now is written back onto the model on save.
        this.filterMode = filterSaveModel.getFilterMode();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.filter_fragment_filter_stepper_numeric, container, false);

        initViews(root);
        // The adapter starts at index 0, and the saved operator then replaces that selection a few
        // lines below.
        operatorSpinner.setAdapter(getResources().getStringArray(R.array.operator_array), 0);
        setDropDownListnerForOperator();
        textView.setText(filterSaveModel.getFilterOptionsModel().getFilterName());
        // Only the first selected id is shown; its guid string holds the numeric value as text.
        if (filterSaveModel.getSelectedModelIds().size() > 0) {
            numberPicker.setText(filterSaveModel.getSelectedModelIds().get(0).getGuid());
        } else {
            numberPicker.setText("");
        }

        operatorSpinner.setSelection(filterSaveModel.getFilterOptionsModel().getOperator());
        imageViewOptionNumberFragmentAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                increment();
            }
        });
        imageViewOptionNumberFragmentMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decrement();
            }
        });
        // A long press keeps stepping through timer broadcasts until the finger is lifted
        imageViewOptionNumberFragmentAdd.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                registerBroadcastReceiver();
                setUpTimer();
                return true;
            }
        });
        imageViewOptionNumberFragmentMinus.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                registerBroadcastReceiver();
                setDownTimer();
                return true;
            }
        });

        // Returning false lets the same touch still reach the click and long-click listeners. Only
        // lift or cancel events stop the repeat; the Timer itself stays alive for the next long
        // press.
        imageViewOptionNumberFragmentAdd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    unRegisterBroadcastReceiver();
                    if (upTimerTask != null) {
                        upTimerTask.cancel();
                    }
                }
                return false;
            }
        });
        imageViewOptionNumberFragmentMinus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    unRegisterBroadcastReceiver();
                    if (downTimerTask != null) {
                        downTimerTask.cancel();
                    }
                }
                return false;
            }
        });

        return root;
    }

    private void setDropDownListnerForOperator() {
        operatorSpinner.setOnDropDownItemSelectedListener(new CoreSpinnerView.OnItemSelectionChangeListener() {
            @Override
            public void OnItemSelectionChangeListener(Object code, String value) {
                // Keeps the chosen operator code so the save action can copy it onto the filter
                // model.
                filterOperator = ((Integer) code);
                switch (FilterItem.Operator.fromCode(((Integer) code))) {
                    case EqualTo:
                        break;
                    case NotEqualTo:
                        break;
                    case LessThan:
                        break;
                    case GreaterThan:
                        break;
                    case LessThanOrEqualTo:
                        break;
                    case GreaterThanOrEqualTo:
                        break;
                }
            }
        });
    }


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.filter_save_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // A value that is empty or just "." is rejected with a toast, so a half-typed decimal is
        // not saved. Otherwise the text becomes the guid of a single selection, and the operator
        // and mode are copied onto the model. The model is then sent to the host inside an intent.
        if (item.getItemId() == R.id.save_filter) {
            ArrayList<SelectedFilterIdsModel> spinnerArrayList = new ArrayList<>();
            SelectedFilterIdsModel selectedFilterIdsModel = new SelectedFilterIdsModel();
            selectedFilterIdsModel.setName(textView.getText().toString());

            selectedFilterIdsModel.setGuid(numberPicker.getText().toString());
            spinnerArrayList.add(selectedFilterIdsModel);
            if (selectedFilterIdsModel.getGuid().isEmpty() || selectedFilterIdsModel.getGuid().equalsIgnoreCase(".")) {
                Toast.makeText(getContext(), "please enter the value", Toast.LENGTH_SHORT).show();
            } else {
                receivedModels = spinnerArrayList;
                Intent intent = new Intent();
                filterSaveModel.setSelectedModelIds(receivedModels);
                filterSaveModel.setFilterMode(filterMode);
                filterSaveModel.getFilterOptionsModel().setOperator(filterOperator);
                intent.putExtra("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL", (Parcelable) filterSaveModel);
                mListner.OnFilterNumericUpDownSelectionListener(intent);
            }
        }

        // Returns false even after handling save, so the item is not reported as consumed.
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must implement OnFilterNumericUpDownSelectionListener, or this cast
        // throws ClassCastException when the fragment attaches.
        mListner = (OnFilterNumericUpDownSelectionListener) context;
    }


    @Override
    public void onDestroyView() {
        // Stops any repeating task and drops the receiver before the views go away, so no step
        // reaches a destroyed edit field. The receiver is unregistered whether or not a long press
        // was in progress.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        unRegisterBroadcastReceiver();
        super.onDestroyView();
    }

    private void unRegisterBroadcastReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(downloadBroadcastReceiver);
    }

    private void setDownTimer() {
        downTimerTask = new DownTimerTask();
        if (timer == null)
            timer = new Timer();
        // After a 10 ms delay the task fires every 100 ms, so a one-second hold gives about ten
        // steps.
        timer.schedule(downTimerTask, 10, 100);
    }

    private void setUpTimer() {
        upTimerTask = new UpTimerTask();
        if (timer == null)
            timer = new Timer();
        timer.schedule(upTimerTask, 10, 100);
    }


    /**
     * Runs on the Timer's background thread and only broadcasts. LocalBroadcastManager delivers to
     * the receiver on the main thread, where touching the edit field is allowed.
     */
    class UpTimerTask extends TimerTask {
        @Override
        public void run() {
            Intent i = new Intent(BROADCAST_UI_UP);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(i);
        }
    }

    class DownTimerTask extends TimerTask {
        @Override
        public void run() {
            Intent i = new Intent(BROADCAST_UI_DOWN);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(i);
        }
    }

    /**
     * Both actions go to one receiver, so the up and down long presses share a single
     * registration. It is registered on each long press and removed on each lift.
     */
    private void registerBroadcastReceiver() {
        ArrayList<String> actions = new ArrayList<>();
        actions.add(BROADCAST_UI_DOWN);
        actions.add(BROADCAST_UI_UP);
        IntentFilter intentFilter = BroadcastUtils.buildIntentFilter(actions);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(downloadBroadcastReceiver, intentFilter);

    }

    private void initViews(View root) {
        textView = root.findViewById(R.id.textViewOptionFragmentNumberPicker);
        imageViewOptionNumberFragmentAdd = root.findViewById(R.id.imageViewOptionNumberFragmentAdd);
        imageViewOptionNumberFragmentMinus = root.findViewById(R.id.imageViewOptionNumberFragmentMinus);
        numberPicker = root.findViewById(R.id.numberPickerOptionFragmentNumberPicker);
        operatorSpinner = root.findViewById(R.id.operator_type_spinner);
    }

    /**
     * Parses the text as a double and truncates toward zero, then subtracts one. For example "2.7"
     * becomes 2 and shows 1, and "-1.5" becomes -1 and shows -2. Text that does not parse becomes
     * 0 and shows -1. Any decimal part is lost after the first step.
     */
    private void decrement() {
        if (!TextUtils.isEmpty(numberPicker.getText())) {
            currentStepperValue = (int) NumberUtils.toDouble(numberPicker.getText().toString());
            numberPicker.setText(String.valueOf(currentStepperValue = currentStepperValue - 1));
        } else {
            // An empty field is treated as zero, so the first minus press shows -1.
            currentStepperValue = 0;
            numberPicker.setText(String.valueOf(currentStepperValue = currentStepperValue - 1));
        }
    }

    /**
     * Mirrors decrement: "2.7" truncates to 2 and shows 3. Unparseable text such as "." counts as
     * 0 and shows 1. An empty field also shows 1.
     */
    private void increment() {
        if (!TextUtils.isEmpty(numberPicker.getText())) {
            currentStepperValue = (int) NumberUtils.toDouble(numberPicker.getText().toString());
            numberPicker.setText(String.valueOf(currentStepperValue = currentStepperValue + 1));
        } else {
            currentStepperValue = 0;
            numberPicker.setText(String.valueOf(currentStepperValue = currentStepperValue + 1));
        }
    }

    /**
     * The host receives an intent whose extra under the saved-filter-model key holds the updated
     * model.
     */
    public interface OnFilterNumericUpDownSelectionListener {
        void OnFilterNumericUpDownSelectionListener(Intent intent);
    }

    public class OptionNumericUpDownBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            switch (intent.getAction()) {
                case OptionsNumericFragment.BROADCAST_UI_UP:
                    // increment() re-reads the field's text and overwrites currentStepperValue, so
                    // each tick still moves the shown value by exactly one.
                    currentStepperValue++;
                    OptionsNumericFragment.this.increment();
                    break;
                case OptionsNumericFragment.BROADCAST_UI_DOWN:
                    OptionsNumericFragment.this.decrement();
                    break;
            }
        }
    }

}
