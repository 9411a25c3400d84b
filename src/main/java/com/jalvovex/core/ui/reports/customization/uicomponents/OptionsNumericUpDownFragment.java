/*
 * Lets the user step an integer in a text field up or down for a filter, then hands the updated
 * FilterSaveModel to the host activity when the save menu item is chosen. A tap on the plus or
 * minus image calls increment or decrement once. A long press registers a local broadcast receiver
 * and schedules a repeating TimerTask that broadcasts an up or down action; the receiver turns
 * each broadcast back into an increment or decrement call until the finger is lifted.
 * currentStepperValue and the text field are the state these calls read and write. The host must
 * implement OnFilterNumericUpDownSelectionListener, and the arguments must hold the saved filter
 * model before onCreate runs.
 */
package com.jalvovex.core.ui.reports.customization.uicomponents;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.R;
import com.jalvovex.core.model.reports.customization.ParameterDetail;
import com.jalvovex.core.model.reports.customization.ReportParameterModel;
import com.jalvovex.core.model.reports.customization.TypeLimit;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.ui.filter.add.FilterAddEditActivity;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.add.filtertype.SelectedFilterIdsModel;

import org.apache.commons.lang3.math.NumberUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class OptionsNumericUpDownFragment extends Fragment {


    /**
     * Set from the arguments in onCreate; newInstance always stores a newly built, empty
     * ReportParameterModel under this key.
     */
    ReportParameterModel reportParameterModel;
    /**
     * Lower bound shown in the range message; decrement compares against it only when typeLimit is
     * set.
     */
    private static Integer COUNTER_MIN = 0;
    /**
     * Supplies the label and starting value for the views and receives the selected value on save.
     * It must be in the arguments, since onCreate reads its mode unconditionally.
     */
    FilterSaveModel filterSaveModel;
    /**
     * Text the watcher writes back whenever the user clears the field by hand.
     */
    private static String COUNTER_DEFAULT_VALUE = "1";
    /**
     * Upper bound shown in the range message; increment compares against it only when typeLimit is
     * set.
     */
    private static Integer COUNTER_MAX = 100;
    /**
     * Last value written by increment or decrement; null until one of them has run.
     */
    Integer currentStepperValue;
    /**
     * Chooses the bounded branch of increment and decrement; the limit checks run only when it is
     * non-null.
     */
    private TypeLimit typeLimit;
    /**
     * Host activity cast in onAttach; receives the result intent from the save menu item.
     */
    private OnFilterNumericUpDownSelectionListener mListner;

    /**
     * Static, so one list is shared by every instance of this fragment.
     */
    public static ArrayList<ParameterDetail> parameterDetails;
    /**
     * Static, so it holds the last saved selection across all instances; replaced on each save
     * with a non-empty value.
     */
    public static ArrayList<SelectedFilterIdsModel> receivedModels;
    /**
     * Copied from filterSaveModel in onCreate and written back to it on save.
     */
    private FilterAddEditActivity.FilterMode filterMode;
    /**
     * Shared by the up and down tasks and created lazily by the first long press.
     */
    Timer timer;
    /**
     * Latest up task, kept so the touch listener can cancel it when the finger lifts.
     */
    public UpTimerTask upTimerTask;
    /**
     * Latest down task, kept so the touch listener can cancel it when the finger lifts.
     */
    public DownTimerTask downTimerTask;
    /**
     * One receiver serves both actions; it is registered on each long press and unregistered on
     * touch up, touch cancel and in onDestroyView.
     */
    OptionNumericUpDownBroadcastReceiver downloadBroadcastReceiver = new OptionNumericUpDownBroadcastReceiver();
    /**
     * Action sent by DownTimerTask and mapped to decrement by the receiver.
     */
    private static final String BROADCAST_UI_DOWN = "com.jalvovex.core.ui.reports.customization.uicomponents.BROADCAST_UI_DOWN";
    /**
     * Action sent by UpTimerTask and mapped to increment by the receiver.
     */
    private static final String BROADCAST_UI_UP = "com.jalvovex.core.ui.reports.customization.uicomponents.BROADCAST_UI_UP";
    TextView textView;
    EditText numberPicker;
    private ImageView imageViewOptionNumberFragmentAdd;
    private ImageView imageViewOptionNumberFragmentMinus;

    /**
     * Stores a new empty ReportParameterModel, the given filter model and the guid under fixed
     * keys that onCreate reads back.
     */
    public static OptionsNumericUpDownFragment newInstance(FilterSaveModel filterSaveModels, FilterAddEditActivity.Mode mode, int guid, boolean isClickFromEdit) {
        ReportParameterModel reportParameterModel = new ReportParameterModel();
        OptionsNumericUpDownFragment fragment = new OptionsNumericUpDownFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.jalvovex.core.ui.key_model", reportParameterModel);
        args.putParcelable("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL", filterSaveModels);
        args.putInt("com.jalvovex.core.ui.KEY_GUID", guid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            reportParameterModel = getArguments().getParcelable("com.jalvovex.core.ui.key_model");
            filterSaveModel = getArguments().getParcelable("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL");
        }
        // Read outside the null check, so a fragment created without arguments fails here.
        filterMode = filterSaveModel.getFilterMode();
        // Needed for onCreateOptionsMenu to be called, which adds the save item.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_fragment_filter_stepper, container, false);
        // Must run first: every view field used below is assigned here.
        initViews(view);
        textView.setText(filterSaveModel.getFilterOptionsModel().getFilterName());
        // Set before the watcher is added, so an empty starting value is not replaced with the
        // default.
        numberPicker.setText(filterSaveModel.getFilterOptionsModel().getFilterValueFrom());
        numberPicker.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field shows the range message and puts back "1". Writing "1" calls
                // this method again, but the text is then not empty, so it stops there. Example:
                // deleting the only digit of "7" leaves the field at "1".
                if (TextUtils.isEmpty(numberPicker.getText())) {
                    Toast.makeText(getContext(), "Please choose value between " + String.valueOf(COUNTER_MIN) + " and " + String.valueOf(COUNTER_MAX), Toast.LENGTH_SHORT).show();
                    numberPicker.setText(COUNTER_DEFAULT_VALUE + "");
                }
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
        // Long press keeps stepping until the finger is lifted
        imageViewOptionNumberFragmentAdd.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Registers before scheduling so the first broadcast, sent after 10 ms, has a
                // receiver. Returning true consumes the long press, so no single-click step
                // follows when the finger lifts.
                registerBroadcastReceiver();
                setUpTimer();
                return true;
            }
        });

        imageViewOptionNumberFragmentMinus.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Same as the plus image, but the repeating task ends in decrement.
                registerBroadcastReceiver();
                setDownTimer();
                return true;
            }
        });

        // Returns false so the click and long-click listeners still get the touch stream.
        // ACTION_UP or ACTION_CANCEL ends a repeat by dropping the receiver and cancelling the task.
        imageViewOptionNumberFragmentAdd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        unRegisterBroadcastReceiver();
                        if (upTimerTask != null)
                            upTimerTask.cancel();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        imageViewOptionNumberFragmentMinus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        unRegisterBroadcastReceiver();
                        if (downTimerTask != null)
                            downTimerTask.cancel();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the save item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.filter_save_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Builds one SelectedFilterIdsModel with the label as name and the field text as guid;
        // example: label "Days" with field "5" gives name "Days" and guid "5".
        if (item.getItemId() == R.id.save_filter) {
            ArrayList<SelectedFilterIdsModel> mReceivedModels = new ArrayList<>();

            SelectedFilterIdsModel selectedFilterIdsModel = new SelectedFilterIdsModel();
            selectedFilterIdsModel.setName(textView.getText().toString());
            selectedFilterIdsModel.setGuid(numberPicker.getText().toString());
            mReceivedModels.add(selectedFilterIdsModel);

            // Only a non-empty field is saved. The static receivedModels and the filter model get
            // the new one-entry list plus the mode read in onCreate, and the model then goes to
            // the host inside an intent.
            if (!selectedFilterIdsModel.getGuid().isEmpty()) {
                receivedModels = mReceivedModels;

                Intent intent = new Intent();
                filterSaveModel.setSelectedModelIds(receivedModels);
                filterSaveModel.setFilterMode(filterMode);

                // The cast picks the Parcelable overload of putExtra.
                intent.putExtra("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL", (Parcelable) filterSaveModel);
                mListner.OnFilterNumericUpDownSelectionListener(intent);
            } else {
                Toast.makeText(getContext(), "please enter the value", Toast.LENGTH_SHORT).show();
            }
        }
        // Returns false for every item, the save item included, so the selection is not reported
        // as consumed.
        return false;
    }

    /**
     * Implemented by the host activity to receive the intent carrying the saved FilterSaveModel
     * under the saved-filter key.
     */
    public interface OnFilterNumericUpDownSelectionListener {

        void OnFilterNumericUpDownSelectionListener(Intent data);
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other context throws ClassCastException here.
        mListner = (OnFilterNumericUpDownSelectionListener) context;
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops every scheduled task. A cancelled Timer cannot schedule again, so the
        // field is cleared and the next long press builds a new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Drops the receiver so no pending step broadcast reaches views that are being torn down.
        unRegisterBroadcastReceiver();
        super.onDestroyView();
    }

    private void unRegisterBroadcastReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).
                unregisterReceiver(downloadBroadcastReceiver);
    }

    private void setDownTimer() {
        // Each long press needs a new task because a TimerTask can be scheduled only once; the
        // field keeps it for the touch listener to cancel.
        downTimerTask = new DownTimerTask();

        if (timer == null) {
            timer = new Timer();
        }

        // Starts after 10 ms and repeats every 100 ms, so holding the button steps about ten times
        // per second.
        timer.schedule(downTimerTask, 10, 100);
    }

    private void setUpTimer() {
        upTimerTask = new UpTimerTask();

        if (timer == null) {
            timer = new Timer();
        }

        timer.schedule(upTimerTask, 10, 100);
    }


    /**
     * Runs on the Timer's thread, so it does not touch views. It broadcasts instead, and
     * LocalBroadcastManager delivers to the receiver on the main thread, where decrement can
     * update the field.
     */
    class DownTimerTask extends TimerTask {

        @Override
        public void run() {
            Intent uiIntent = new Intent(OptionsNumericUpDownFragment.BROADCAST_UI_DOWN);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(uiIntent);
        }
    }

    /**
     * Up counterpart of DownTimerTask; its broadcast ends in increment.
     */
    class UpTimerTask extends TimerTask {

        @Override
        public void run() {
            Intent uiIntent = new Intent(OptionsNumericUpDownFragment.BROADCAST_UI_UP);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(uiIntent);
        }
    }


    /**
     * Both actions go into one filter so the same receiver serves either button.
     */
    private void registerBroadcastReceiver() {
        ArrayList<String> intentFilterActions = new ArrayList<>();
        intentFilterActions.add(OptionsNumericUpDownFragment.BROADCAST_UI_DOWN);
        intentFilterActions.add(OptionsNumericUpDownFragment.BROADCAST_UI_UP);
        IntentFilter intentFilter = BroadcastUtils.buildIntentFilter(intentFilterActions);
        LocalBroadcastManager.getInstance(getActivity()).
                registerReceiver(downloadBroadcastReceiver, intentFilter);
    }

    /**
     * Turns the repeating broadcasts back into single steps; any other action is ignored.
     */
    public class OptionNumericUpDownBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            String action = intent.getAction();

            switch (action) {
                case OptionsNumericUpDownFragment.BROADCAST_UI_DOWN: {
                    decrement();
                }
                break;

                case OptionsNumericUpDownFragment.BROADCAST_UI_UP: {
                    increment();
                }
                break;
            }
        }
    }

    /**
     * Binds the label, both step images and the value field from the stepper layout.
     */
    private void initViews(View view) {
        textView = view.findViewById(R.id.textViewOptionFragmentNumberPicker);
        imageViewOptionNumberFragmentAdd = view.findViewById(R.id.imageViewOptionNumberFragmentAdd);
        imageViewOptionNumberFragmentMinus = view.findViewById(R.id.imageViewOptionNumberFragmentMinus);
        numberPicker = view.findViewById(R.id.numberPickerOptionFragmentNumberPicker);
    }

    /**
     * With a typeLimit, the lower bound is checked against the last stepped value, and the field
     * is parsed only after that check. Example: last value 0 shows the range message, last value 5
     * gives 4. Without a limit there is no lower bound, and an empty field becomes "0".
     * Text that is not an int counts as 0.
     */
    private void decrement() {
        if (typeLimit != null) {
            if (!TextUtils.isEmpty(numberPicker.getText()) && (currentStepperValue > COUNTER_MIN)) {
                currentStepperValue = NumberUtils.toInt(numberPicker.getText().toString());
                numberPicker.setText(String.valueOf(--currentStepperValue));
            } else {
                Toast.makeText(getContext(), "Please choose value between " + COUNTER_MIN + " and " + COUNTER_MAX, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Without a limit the field is parsed and lowered by one with no floor; example: "7"
            // gives 6, "0" gives -1, and "abc" parses as 0 and gives -1.
            if (!TextUtils.isEmpty(numberPicker.getText())) {
                currentStepperValue = NumberUtils.toInt(numberPicker.getText().toString());
                numberPicker.setText(String.valueOf(--currentStepperValue));

            } else {
                numberPicker.setText("0");
                // Re-read from the text just written, so the value is 0 and matches the field.
                currentStepperValue = Integer.valueOf(numberPicker.getText().toString());

            }
        }
    }

    /**
     * Mirror of decrement. With typeLimit set, the upper bound is checked against the last stepped
     * value before the field is parsed, so a last value of 100 shows the range message and 99
     * gives 100. Without it there is no ceiling ("100" gives 101), non-numeric text counts as 0
     * and gives 1, and an empty field becomes "1".
     */
    private void increment() {
        if (typeLimit != null) {
            if (!TextUtils.isEmpty(numberPicker.getText()) && (currentStepperValue < COUNTER_MAX)) {
                currentStepperValue = NumberUtils.toInt(numberPicker.getText().toString());
                numberPicker.setText(String.valueOf(++currentStepperValue));
            } else {
                Toast.makeText(getContext(), "Please choose value between " + COUNTER_MIN + " and " + COUNTER_MAX, Toast.LENGTH_SHORT).show();
            }
        } else {
            if (!TextUtils.isEmpty(numberPicker.getText())) {
                currentStepperValue = NumberUtils.toInt(numberPicker.getText().toString());
                numberPicker.setText(String.valueOf(++currentStepperValue));

            } else {
                numberPicker.setText("1");
                currentStepperValue = Integer.valueOf(numberPicker.getText().toString());

            }
        }
    }
}
