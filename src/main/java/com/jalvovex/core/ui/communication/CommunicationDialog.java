/*
 * Shows a dialog that creates or edits one communication entry, made of a type chosen in a spinner
 * and a typed value, and hands the result to the host activity. newInstance packs the model, mode
 * and address id into the arguments, and onCreateView reads them back and fills the fields in edit
 * mode. Save runs collectAndValidate, which strips formatting, resolves the selected type through
 * CommunicationTypeCRUD and checks the value. A valid model goes to the host's OnNewCommunication
 * or OnUpdateCommunication callback and the dialog closes; an invalid one leaves an error on the
 * field and the dialog stays open. The spinner position serves throughout as the type code.
 */
package com.jalvovex.core.ui.communication;

import android.content.Context;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.DialogFragment;

import com.jalvovex.core.R;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.PhoneNumberUtils;
import com.jalvovex.core.model.CommunicationModel;
import com.jalvovex.core.model.CommunicationTypeModel;
import com.jalvovex.core.poseidon.storage.crud.CommunicationTypeCRUD;

import java.util.UUID;

import org.apache.commons.lang3.math.NumberUtils;
import org.joda.time.DateTime;

public class CommunicationDialog extends DialogFragment implements AdapterView.OnItemSelectedListener {
    public static final String MODE_EDIT = "edit_mode";
    public static final String MODE_NEW = "new_mode";
    /**
     * onCreateView reads MODE_VALUE and ENTRY_GUID back using literal strings with the same
     * values, so changing a constant here alone would break the lookup.
     */
    public static final String MODE_VALUE = "address_code_opening_mode_value";
    public static final String ENTRY_GUID = "address_guid_key";

    /**
     * Read from the arguments in onCreateView. Save does nothing unless the mode equals MODE_NEW
     * or MODE_EDIT, ignoring case.
     */
    String mode;
    /**
     * Present only when newInstance received a non-null model. In edit mode this is the object
     * that validation changes and passes to the host.
     */
    CommunicationModel model;
    /**
     * Stays empty when no address id is passed, so new entries then get an empty Address_ID.
     */
    String addressGuid = "";
    public AppCompatSpinner communicationType;
    public EditText communicationValue;
    public Button buttonCancelCommDial, buttonSaveCommDial;

    OnNewCommunication mNewListener;
    OnUpdateCommunication mUpdateListener;

    public interface OnNewCommunication {
        void onNewCommunication(CommunicationModel newCommunication);
    }

    public interface OnUpdateCommunication{
        void onUpdateCommunication(CommunicationModel updateCommunication);
    }

    /**
     * mode must be non-null, because onCreateView switches on it and calls equalsIgnoreCase on it.
     * A null model or address id is simply left out of the arguments.
     */
    public static CommunicationDialog newInstance(CommunicationModel model, String mode, String addressGuid){
        CommunicationDialog frag = new CommunicationDialog();
        Bundle args = new Bundle();
        if (model != null)
            args.putParcelable("MODEL", model);
        if (addressGuid != null)
            args.putString(ENTRY_GUID, addressGuid);
        args.putString(MODE_VALUE, mode);
        frag.setArguments(args);
        return frag;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement both callback interfaces, and any other context throws here.
        // This guarantees both listeners are set while the dialog is attached, which the Save
        // handler relies on when it calls them without a null check.
        if ( context instanceof OnNewCommunication) {
            mNewListener = (OnNewCommunication) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnNewCommunication");
        }

        if ( context instanceof OnUpdateCommunication) {
            mUpdateListener = (OnUpdateCommunication) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnNewCommunication");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Both listeners are cleared so the dialog holds no reference to the host once detached.
        mUpdateListener = null;
        mNewListener = null;
    }

    public CommunicationDialog() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.comm_edit_dialog, container, false);
        initView(view);
        // Both handlers read mode and model only when clicked, so they can be wired before the
        // arguments are read further down.
        buttonCancelCommDial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        buttonSaveCommDial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mode.equalsIgnoreCase(MODE_NEW)){
                    CommunicationModel newCommModel = collectAndValidate();
                    if(newCommModel != null) {
                        // A new entry gets the New state, the dialog's address id and a fresh
                        // random UUID as its id before it is handed to the host.
                        newCommModel.setMyState(Enums.MyState.getCode(Enums.MyState.New));
                        newCommModel.setAddress_ID(addressGuid);
                        newCommModel.setCommunication_ID(UUID.randomUUID().toString());
                        mNewListener.onNewCommunication(newCommModel);
                        CommunicationDialog.this.dismiss();
                    }
               } else if (mode.equalsIgnoreCase(MODE_EDIT)) {
                    CommunicationModel updateCommunicationModel = collectAndValidate();
                    if(updateCommunicationModel != null) {
                        // An edited entry keeps its existing ids and is only marked Dirty; the
                        // host receives the model held in the model field, now carrying the new
                        // value and type.
                        updateCommunicationModel.setMyState(Enums.MyState.getCode(Enums.MyState.Dirty));
                        mUpdateListener.onUpdateCommunication(updateCommunicationModel);
                        CommunicationDialog.this.dismiss();
                    }
               }
             }
        });

        if (getArguments().get("MODEL") != null)
            model = getArguments().getParcelable("MODEL");

        mode = getArguments().getString("address_code_opening_mode_value");

        if (getArguments().get("address_guid_key") != null)
            addressGuid = getArguments().getString("address_guid_key");

            switch (mode){
                case MODE_EDIT:
                    // Edit mode without a model dismisses the dialog, but the rest of this method
                    // still runs and the view is still returned.
                    if(model == null)
                        CommunicationDialog.this.dismiss();
                    else
                        bindValueToView(model);
                    break;
                case MODE_NEW:
                    // A new entry always starts with an empty value field.
                    communicationValue.setText("");
                    break;
            }

        communicationType.setOnItemSelectedListener(this);
        return  view;
    }

    /**
     * Builds the communication model from the selected type and entered value and validates it.
     * @return the communication model, or null if validation fails
     */
    public CommunicationModel collectAndValidate(){
        // Edit mode passes the stored model itself, so a failed check can still leave that model's
        // value and type already changed.
        if(mode.equalsIgnoreCase(MODE_NEW)){
            return setCommunicationModel(new CommunicationModel());
        } else
            return setCommunicationModel(model);
    }

    private CommunicationModel setCommunicationModel(CommunicationModel communicationNewModel) {
        int selectedPosition = communicationType.getSelectedItemPosition();
        // Removes only parentheses, dashes and spaces, so "(12) 345-678" becomes "12345678". Other
        // characters, such as dots or a plus sign, stay in the value.
        String communicationString = communicationValue.getText().toString().replace("(", "").replace(")", "").replace("-", "").replace(" ", "");
        communicationNewModel.setValue(communicationString);
        // Creation fields are filled only for new entries; edited entries keep whatever they
        // already carry.
        if (mode.equalsIgnoreCase(MODE_NEW)) {
            communicationNewModel.setCreatedBy_ID("00000000-0000-0000-0000-000000000000");
            DateTime nowDateTime = new DateTime();
            DateUtils.getLongDateFormatter(getContext()).print(nowDateTime);
            // CreatedOn holds the current time as Joda's default ISO-8601 string for the DateTime.
            communicationNewModel.setCreatedOn(nowDateTime.toString());
        }

        if (TextUtils.isEmpty(communicationValue.getText())) {

        }


        // The spinner position is read as the type code. Each case looks up the matching stored
        // type, links it to the model and then checks the raw or stripped value, returning the
        // model only when the check passes. An enum value with no case of its own falls to default
        // and is returned without any check.
        Enums.CommunicationType type = Enums.CommunicationType.fromCode(selectedPosition);
        CommunicationTypeModel communicationTypeModel;
        switch (type) {
            case Web:
                // The lookup result is dereferenced at once, so each listed type needs a stored
                // row that getFromSystemTypeId can return.
                communicationTypeModel = CommunicationTypeCRUD.getFromSystemTypeId(getActivity(), Enums.CommunicationType.Web.getCode());
                communicationNewModel.setCommunication_type_ID(communicationTypeModel.getCommunicationType_ID());
                communicationNewModel.setCommunicationType(communicationTypeModel);
                // Web only needs a dot somewhere in the raw text: "a.b" passes, while "ab" sets
                // the error and falls through to return null.
                if (TextUtils.isEmpty(communicationValue.getText()) || !communicationValue.getText().toString().contains("."))
                    communicationValue.setError("Web address Required");
                else
                    return communicationNewModel;
                break;
            case Mobile:
                communicationTypeModel = CommunicationTypeCRUD.getFromSystemTypeId(getActivity(), Enums.CommunicationType.Mobile.getCode());
                communicationNewModel.setCommunication_type_ID(communicationTypeModel.getCommunicationType_ID());
                communicationNewModel.setCommunicationType(communicationTypeModel);
                communicationNewModel.setValue(communicationString);
                // Numeric types test the stripped string with NumberUtils.isNumber, so "(12)
                // 345-678" passes and "12a" fails. isNumber also accepts forms such as "1.5". The
                // emptiness test uses the raw text, not the stripped one.
                if (TextUtils.isEmpty(communicationValue.getText()) || !NumberUtils.isNumber(communicationString))
                    communicationValue.setError("Mobile Required");
                else
                    return communicationNewModel;
                break;
            case Skype:
                communicationTypeModel = CommunicationTypeCRUD.getFromSystemTypeId(getActivity(), Enums.CommunicationType.Skype.getCode());
                communicationNewModel.setCommunication_type_ID(communicationTypeModel.getCommunicationType_ID());
                communicationNewModel.setCommunicationType(communicationTypeModel);
                // Skype accepts any non-empty text, with no check for an email-like shape.
                if (TextUtils.isEmpty(communicationValue.getText()))
                    communicationValue.setError("Skype ID or Email Required");
                else
                    return communicationNewModel;
                break;
            case Other:
                communicationTypeModel = CommunicationTypeCRUD.getFromSystemTypeId(getActivity(), Enums.CommunicationType.Other.getCode());
                communicationNewModel.setCommunication_type_ID(communicationTypeModel.getCommunicationType_ID());
                communicationNewModel.setCommunicationType(communicationTypeModel);
                // Other likewise accepts any non-empty text.
                if (TextUtils.isEmpty(communicationValue.getText()))
                    communicationValue.setError("Other Required");
                else
                    return communicationNewModel;
                break;
            case Phone:
                communicationTypeModel = CommunicationTypeCRUD.getFromSystemTypeId(getActivity(), Enums.CommunicationType.Phone.getCode());
                communicationNewModel.setCommunication_type_ID(communicationTypeModel.getCommunicationType_ID());
                communicationNewModel.setCommunicationType(communicationTypeModel);
                communicationNewModel.setValue(communicationString);
                if (TextUtils.isEmpty(communicationValue.getText()) || !NumberUtils.isNumber(communicationString))
                    communicationValue.setError("Phone Required");
                else
                    return communicationNewModel;
                break;
            case Fax:
                communicationTypeModel = CommunicationTypeCRUD.getFromSystemTypeId(getActivity(), Enums.CommunicationType.Fax.getCode());
                communicationNewModel.setCommunication_type_ID(communicationTypeModel.getCommunicationType_ID());
                communicationNewModel.setCommunicationType(communicationTypeModel);
                communicationNewModel.setValue(communicationString);
                if (TextUtils.isEmpty(communicationValue.getText()) || !NumberUtils.isNumber(communicationString))
                    communicationValue.setError("Fax Required");
                else
                    return communicationNewModel;
                break;
            case Email:
                communicationTypeModel = CommunicationTypeCRUD.getFromSystemTypeId(getActivity(), Enums.CommunicationType.Email.getCode());
                communicationNewModel.setCommunication_type_ID(communicationTypeModel.getCommunicationType_ID());
                communicationNewModel.setCommunicationType(communicationTypeModel);
                // Email only requires an "@" somewhere in the raw text, so "a@" passes.
                if (TextUtils.isEmpty(communicationValue.getText()) || !communicationValue.getText().toString().contains("@"))
                    communicationValue.setError("Email Required");
                else
                    return communicationNewModel;
                break;
            case Home:
                communicationTypeModel = CommunicationTypeCRUD.getFromSystemTypeId(getActivity(), Enums.CommunicationType.Home.getCode());
                communicationNewModel.setCommunication_type_ID(communicationTypeModel.getCommunicationType_ID());
                communicationNewModel.setCommunicationType(communicationTypeModel);
                communicationNewModel.setValue(communicationString);
                if (TextUtils.isEmpty(communicationValue.getText()) || !NumberUtils.isNumber(communicationString))
                    communicationValue.setError("Home Number is Required");
                else
                    return communicationNewModel;
                break;
            case Work:
                communicationTypeModel = CommunicationTypeCRUD.getFromSystemTypeId(getActivity(), Enums.CommunicationType.Work.getCode());
                communicationNewModel.setCommunication_type_ID(communicationTypeModel.getCommunicationType_ID());
                communicationNewModel.setCommunicationType(communicationTypeModel);
                communicationNewModel.setCommunicationType(communicationTypeModel);
                communicationNewModel.setValue(communicationString);
                // Work uses the same numeric check as Phone and shows the same error text.
                if (TextUtils.isEmpty(communicationValue.getText()) || !NumberUtils.isNumber(communicationString))
                    communicationValue.setError("Phone Required");
                else
                    return communicationNewModel;
                break;
            default:
                return communicationNewModel;
        }
        // Reached only after a failed check, with the error already shown on the field; callers
        // keep the dialog open when they get null.
        return null;
    }

    private void bindValueToView(CommunicationModel model) {
        if(model != null){
            // Entries without a value leave the spinner and field at their defaults.
            if(model.getValue() != null) {
                // The stored system type id also serves as the spinner position to select,
                // matching how setCommunicationModel reads the position back as a type code.
                int stypeID = model.getCommunicationType().getSystemTypeID();
                Enums.CommunicationType commType = Enums.CommunicationType.fromCode(model.getCommunicationType().getSystemTypeID());
                switch (commType) {
                    case Web:
                        communicationValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT);
                        communicationValue.setText(model.getValue());
                        communicationType.setSelection(stypeID);
                        break;
                    case Mobile:
                        // Phone-like types get phone input and a formatting watcher, and the
                        // stored digits are shown through PhoneNumberUtils.formatNumber.
                        communicationValue.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
                        communicationValue.setInputType(InputType.TYPE_CLASS_PHONE);
                        communicationValue.setText(PhoneNumberUtils.formatNumber(model.getValue()));
                        communicationType.setSelection(stypeID);
                        break;
                    case Skype:
                        communicationValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                        communicationValue.setText(model.getValue());
                        communicationType.setSelection(stypeID);
                        break;
                    case Other:
                        communicationValue.setInputType(InputType.TYPE_CLASS_TEXT);
                        communicationValue.setText(model.getValue());
                        communicationType.setSelection(stypeID);
                        break;
                    case Phone:
                        communicationValue.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
                        communicationValue.setInputType(InputType.TYPE_CLASS_PHONE);
                        communicationValue.setText(PhoneNumberUtils.formatNumber(model.getValue()));
                        communicationType.setSelection(stypeID);
                        break;
                    case Fax:
                        communicationValue.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
                        communicationValue.setInputType(InputType.TYPE_CLASS_PHONE);
                        communicationValue.setText(PhoneNumberUtils.formatNumber(model.getValue()));
                        communicationType.setSelection(stypeID);
                        break;
                    case Email:
                        communicationValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                        communicationValue.setText(model.getValue());
                        communicationType.setSelection(stypeID);
                        break;
                    case Home:
                        communicationValue.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
                        communicationValue.setInputType(InputType.TYPE_CLASS_PHONE);
                        communicationValue.setText(PhoneNumberUtils.formatNumber(model.getValue()));
                        communicationType.setSelection(stypeID);
                        break;
                    case Work:
                        // Work sets only the text and the selection here, with no input type or
                        // watcher.
                        communicationValue.setText(model.getValue());
                        communicationType.setSelection(stypeID);
                        break;
                }
            }
        }
    }

    /**
     * Must run before any of these fields are used; onCreateView calls it right after inflating
     * the layout.
     */
    private void initView(View view) {
        communicationType = (AppCompatSpinner) view.findViewById(R.id.spinnerCommunicationType);
        communicationValue = (EditText) view.findViewById(R.id.editTextCommunicationValue);
        buttonCancelCommDial = (Button) view.findViewById(R.id.buttonCancelCommDial);
        buttonSaveCommDial = (Button) view.findViewById(R.id.buttonSaveCommDial);
    }

    @Override
    public void onItemSelected(AdapterView<?> spinner, View view, int position, long l) {
        // One array holds the single length filter; setFilters replaces any filters set by an
        // earlier selection rather than adding to them.
        InputFilter[] filterArray = new InputFilter[1];
        // Positions 1, 2, 3, 5 and 8 get phone input limited to 20 characters. Position 0 gets
        // email-style text limited to 100, and every other position gets plain text limited to
        // 100.
        if (position == 1 || position == 2 || position == 3 || position == 8 || position  == 5) {
            filterArray[0] = new InputFilter.LengthFilter(20);
            communicationValue.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
            ((EditText)((LinearLayout) spinner.getParent()).findViewById(R.id.editTextCommunicationValue)).setInputType(InputType.TYPE_CLASS_PHONE);
            ((EditText)((LinearLayout) spinner.getParent()).findViewById(R.id.editTextCommunicationValue)).setFilters(filterArray);
        } else if (position == 0) {
            filterArray[0] = new InputFilter.LengthFilter(100);
            ((EditText)((LinearLayout) spinner.getParent()).findViewById(R.id.editTextCommunicationValue)).setFilters(filterArray);
            ((EditText)((LinearLayout) spinner.getParent()).findViewById(R.id.editTextCommunicationValue)).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else {
            filterArray[0] = new InputFilter.LengthFilter(100);
            ((EditText)((LinearLayout) spinner.getParent()).findViewById(R.id.editTextCommunicationValue)).setFilters(filterArray);
            ((EditText)((LinearLayout) spinner.getParent()).findViewById(R.id.editTextCommunicationValue)).setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
