/*
 * Renders one numeric report parameter as an editable number with plus and minus buttons, and
 * reports every edit back to its target fragment. onCreateView derives the allowed range from the
 * model's TypeLimit and the start value from its default ParameterDetail, then wires the
 * listeners. A text watcher clamps the entered value and writes it into the model before calling
 * the target's onActivityResult. Taps step by one, while a long press starts a shared Timer whose
 * tasks send local broadcasts that the inner receiver turns into repeated steps until the finger
 * lifts or the view is destroyed.
 */
package com.jalvovex.core.ui.reports.customization.uicomponents;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.R;
import com.jalvovex.core.model.reports.customization.ParameterDetail;
import com.jalvovex.core.model.reports.customization.ReportParameterModel;
import com.jalvovex.core.model.reports.customization.TypeLimit;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.ui.reports.customization.ReportCustomizationOptionsFragment;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.math.NumberUtils;

public class ReportsOptionsNumericUpDownFragment extends Fragment {

    /**
     * Actions passed only between this fragment's timer tasks and its receiver; the receiver is
     * registered for both at once.
     */
    private static final String BROADCAST_UI_DOWN = "com.jalvovex.core.ui.reports.customization.uicomponents.BROADCAST_UI_DOWN";
    private static final String BROADCAST_UI_UP = "com.jalvovex.core.ui.reports.customization.uicomponents.BROADCAST_UI_UP";
    public static ArrayList<ParameterDetail> parameterDetails;
    Timer timer;
    /**
     * Bounds and start value, replaced in onCreateView from TypeLimit and the default parameter
     * detail; 999999 is used when no maximum is given.
     */
    private Integer COUNTER_MIN = 0;
    private String COUNTER_DEFAULT_VALUE = "0";
    private Integer COUNTER_MAX = 999999;
    private ImageView imageViewOptionNumberFragmentAdd;
    private ImageView imageViewOptionNumberFragmentMinus;
    /**
     * Last value stepped to or loaded as default; increment and decrement use it for their bound
     * checks, then reload it from the text.
     */
    Integer currentStepperValue = 0;
    EditText numberPicker;
    TextView textView;
    ReportParameterModel reportParameterModel;
    public DownTimerTask downTimerTask;
    public UpTimerTask upTimerTask;
    private TypeLimit typeLimit;
    /**
     * Created once per fragment and reused by every register and unregister pair of the long-press
     * cycle.
     */
    OptionNumericUpDownBroadcastReceiver downloadBroadcastReceiver = new OptionNumericUpDownBroadcastReceiver();

    public static ReportsOptionsNumericUpDownFragment newInstance(ReportCustomizationOptionsFragment reportCustomizationOptionsFragment, ReportParameterModel reportParameterModel, int position) {

        ReportsOptionsNumericUpDownFragment fragment = new ReportsOptionsNumericUpDownFragment();

        Bundle args = new Bundle();
        args.putParcelable("com.jalvovex.core.ui.key_model", reportParameterModel);
        args.putInt("com.jalvovex.core.ui.KEY_GUID", position);
        // Request code 7591 comes back through getTargetRequestCode() in each onActivityResult
        // call; position is stored under the KEY_GUID key, but onCreate reads only the model.
        fragment.setTargetFragment(reportCustomizationOptionsFragment, 7591);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            reportParameterModel = getArguments().getParcelable("com.jalvovex.core.ui.key_model");
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout
        View view = inflater.inflate(R.layout.filter_fragment_filter_stepper, container, false);
        initViews(view);

        // A TypeLimit with a null or zero maximum leaves the max at 999999, e.g. min 5 and max 0
        // give the range 5..999999; without a TypeLimit the fields keep 0..999999 and the steppers
        // skip their bound checks.
        typeLimit = reportParameterModel.getTypeLimit();
        if (typeLimit != null) {
            COUNTER_MIN = typeLimit.getMinValue();
            if (typeLimit.getMaxValue() == null) {
                COUNTER_MAX = 999999;
            } else if (typeLimit.getMaxValue() == 0) {
                COUNTER_MAX = 999999;
            } else {
                COUNTER_MAX = typeLimit.getMaxValue();
            }

        }

        // Every detail flagged default overwrites the start value, so the last one wins; a default
        // with a null or empty string keeps the previous text, "0" unless set earlier, and that
        // text must parse as an int for Integer.valueOf.
        for (ParameterDetail parameterDetails : reportParameterModel.getParameterDetails()) {
            if (parameterDetails.getIsDefault()) {
                if (parameterDetails.getStringValue() != null && !parameterDetails.getStringValue().equalsIgnoreCase("")) {
                    COUNTER_DEFAULT_VALUE = parameterDetails.getStringValue();
                }
                currentStepperValue = Integer.valueOf(COUNTER_DEFAULT_VALUE);

            }
        }


        textView.setText(reportParameterModel.getLabel());
        // Set before the watcher is attached, so the initial value is not reported to the target.
        numberPicker.setText(COUNTER_DEFAULT_VALUE);


        numberPicker.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field is undone at once: writing the default back re-enters this
                // watcher, which reports the default, and this call then returns early.
                if (TextUtils.isEmpty(numberPicker.getText())) {
                    Toast.makeText(getContext(), "Please choose value between " + String.valueOf(COUNTER_MIN) + " and " + String.valueOf(COUNTER_MAX), Toast.LENGTH_SHORT).show();
                    numberPicker.setText(COUNTER_DEFAULT_VALUE + "");
                    return;
                } else {
                    if (NumberUtils.isNumber(numberPicker.getText().toString())) {
                        // Each clamping setText re-enters the watcher, so the clamped value is
                        // reported by the nested call and again when this outer call continues;
                        // e.g. with max 100, typing 250 turns into 100.
                        if (Integer.valueOf(numberPicker.getText().toString()) > COUNTER_MAX) {
                            numberPicker.setText(String.valueOf(COUNTER_MAX) + "");
                        }
                        if (Integer.valueOf(numberPicker.getText().toString()) < COUNTER_MIN) {
                            numberPicker.setText(String.valueOf(COUNTER_MIN) + "");
                        }

                    }
                }
                final ArrayList<ParameterDetail> parameterDetails = new ArrayList<>();
                ParameterDetail currentParameterDetail = new ParameterDetail();
                // Reuses the model's first detail and updates it in place, or a fresh one if there
                // is none; the model's list is then replaced by a single-element list holding just
                // that detail.
                if (reportParameterModel.getParameterDetails() != null && !reportParameterModel.getParameterDetails().isEmpty() && reportParameterModel.getParameterDetails().get(0) != null) {
                    currentParameterDetail = reportParameterModel.getParameterDetails().get(0);
                }

                if (TextUtils.isEmpty(numberPicker.getText())) {
                    currentParameterDetail.setStringValue("1");
                } else {
                    currentParameterDetail.setStringValue(numberPicker.getText().toString());
                }
                parameterDetails.add(currentParameterDetail);
                reportParameterModel.setParameterDetails(parameterDetails);

                Intent intent = new Intent();
                intent.putExtra("com.jalvovex.core.ui.key_model", reportParameterModel);
                intent.putExtra("com.jalvovex.core.ui.KEY_ADD", true);

                // Calls the target's onActivityResult directly with result code 7589, carrying the
                // updated model and KEY_ADD true; getTargetFragment() must be non-null, which
                // newInstance arranges.
                getTargetFragment().onActivityResult(getTargetRequestCode(), 7589, intent);

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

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

        imageViewOptionNumberFragmentAdd.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Registers the receiver before starting the timer so the first broadcast, sent 10
                // ms later and then every 100 ms, has a listener.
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

        imageViewOptionNumberFragmentAdd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Lifting or cancelling the press stops the repeat by unregistering the receiver
                // and cancelling only this button's task, while the shared Timer keeps running;
                // returning false lets the view still detect clicks and long clicks.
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
        return view;
    }

    @Override
    public void onDestroyView() {
        // cancel() discards every task of the shared timer; it is then nulled so a later long
        // press creates a new Timer, because a cancelled Timer cannot schedule again.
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
        // Both directions share one lazily created Timer, and each long press adds a new task to
        // it.
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(downTimerTask, 10, 100);
    }

    private void setUpTimer() {
        upTimerTask = new UpTimerTask();
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(upTimerTask, 10, 100);
    }

    private void registerBroadcastReceiver() {
        ArrayList<String> actionList = new ArrayList<>();
        actionList.add(BROADCAST_UI_DOWN);
        actionList.add(BROADCAST_UI_UP);
        // One filter covers both actions, so the receiver steps in whichever direction the running
        // task broadcasts.
        IntentFilter intentFilter = BroadcastUtils.buildIntentFilter(actionList);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(downloadBroadcastReceiver, intentFilter);
    }

    private void initViews(View view) {
        textView = view.findViewById(R.id.textViewOptionFragmentNumberPicker);
        imageViewOptionNumberFragmentAdd = view.findViewById(R.id.imageViewOptionNumberFragmentAdd);
        imageViewOptionNumberFragmentMinus = view.findViewById(R.id.imageViewOptionNumberFragmentMinus);
        numberPicker = view.findViewById(R.id.numberPickerOptionFragmentNumberPicker);

    }

    private void decrement() {
        if (typeLimit != null) {
            // The bound check uses the stored currentStepperValue, not the text; with min 0 and
            // stored 1, text "1" steps to 0 and the next press shows the range toast. Without a
            // TypeLimit nothing is checked here and only the text watcher clamps.
            if (!TextUtils.isEmpty(numberPicker.getText()) && (currentStepperValue > COUNTER_MIN)) {
                // NumberUtils.toInt returns 0 for text that does not parse as an int.
                currentStepperValue = NumberUtils.toInt(numberPicker.getText().toString());
                numberPicker.setText(String.valueOf(--currentStepperValue) + "");
            } else {
                Toast.makeText(getContext(), "Please choose value between " + COUNTER_MIN + " and " + COUNTER_MAX, Toast.LENGTH_SHORT).show();
            }
        } else {
            if (!TextUtils.isEmpty(numberPicker.getText())) {
                currentStepperValue = NumberUtils.toInt(numberPicker.getText().toString());
                numberPicker.setText(String.valueOf(--currentStepperValue) + "");
            }
        }
    }

    private void increment() {
        if (typeLimit != null) {
            // Mirror of decrement: steps up only while the stored value is below the max.
            if (!TextUtils.isEmpty(numberPicker.getText()) && (currentStepperValue < COUNTER_MAX)) {
                currentStepperValue = NumberUtils.toInt(numberPicker.getText().toString());
                numberPicker.setText(String.valueOf(++currentStepperValue) + "");
            } else {
                Toast.makeText(getContext(), "Please choose value between " + COUNTER_MIN + " and " + COUNTER_MAX, Toast.LENGTH_SHORT).show();
            }
        } else {
            if (!TextUtils.isEmpty(numberPicker.getText())) {
                currentStepperValue = NumberUtils.toInt(numberPicker.getText().toString());
                numberPicker.setText(String.valueOf(++currentStepperValue) + "");
            }
        }
    }

    public class OptionNumericUpDownBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive( Context context,  final Intent intent) {
            // LocalBroadcastManager delivers on the main thread, so steps triggered from the Timer
            // thread can change the views here.
            String action = intent.getAction();
            switch (action) {
                case BROADCAST_UI_UP:
                    // increment() reloads currentStepperValue from the text before stepping, so
                    // this extra increment only feeds its bound check against the max.
                    currentStepperValue++;
                    increment();
                    break;
                case BROADCAST_UI_DOWN:
                    decrement();
                    break;
            }
        }
    }

    class DownTimerTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer thread and only posts a broadcast; the view change happens in the
            // receiver.
            Intent intent = new Intent(BROADCAST_UI_DOWN);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }

    class UpTimerTask extends TimerTask {

        @Override
        public void run() {
            Intent intent = new Intent(BROADCAST_UI_UP);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }
}
