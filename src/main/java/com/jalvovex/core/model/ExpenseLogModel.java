/*
 * Holds one expense log entry as a flat set of mostly nullable fields that Jackson reads from and
 * writes to JSON objects with capitalized keys, and that Android can pass between components
 * inside a Parcel. The @JsonProperty names on fields and accessors set the JSON mapping, and two
 * local-only fields marked @JsonIgnore stay out of JSON. The Parcel path works as a pair:
 * writeToParcel emits the fields in one fixed order, and the protected Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so any change to one must be mirrored in
 * the other. Nested lists of workflow states, custom fields, projects, expenses and notification
 * models travel as typed lists, each rebuilt through its element class's own CREATOR.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Jackson skips JSON keys that match no property instead of throwing, so input that carries extra
 * keys still deserializes into the known fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExpenseLogModel implements Serializable, Parcelable {

    /**
     * Has no JSON annotation and no slot in the parcel layout, so an instance rebuilt from a
     * Parcel starts with this null whatever the sender held. Jackson can still reach it through
     * the public getChecked and setChecked pair.
     */
    private Boolean checked;

    /**
     * Mapped to the JSON key ConfidenceLevel and exposed through getConfidenceLevel and
     * setConfidenceLevel. It is a separate field from the lowercase confidenceLevel declared
     * further down, which is excluded from JSON and takes its own parcel slot.
     */
    @JsonProperty("ConfidenceLevel")
    private Double ConfidenceLevel;

    @JsonProperty("OcrResponse")
    private String OcrResponse;

    /**
     * Android finds this public static field by its name when it rebuilds instances from a Parcel,
     * including when another class calls createTypedArrayList with it. createFromParcel hands the
     * whole parcel to the protected constructor, which consumes the bytes in writer order.
     */
    public static final Creator<ExpenseLogModel> CREATOR = new Creator<ExpenseLogModel>() {
        @Override
        public ExpenseLogModel createFromParcel(Parcel in) {
            return new ExpenseLogModel(in);
        }

        @Override
        public ExpenseLogModel[] newArray(int size) {
            // Only allocates the array. Every slot stays null until the platform fills it with
            // instances from createFromParcel.
            return new ExpenseLogModel[size];
        }
    };

    /**
     * Primitive, so it is false when the JSON omits the key. In the parcel it is stored as a plain
     * 1 or 0 byte, not in the three-state form used for the Boolean fields.
     */
    @JsonProperty("MarkupIsAmount")
    public boolean markupIsAmount;

    /**
     * Primitive like markupIsAmount, with no null state. A missing JSON key leaves it false, and
     * it is parcelled as a single 1 or 0 byte.
     */
    @JsonProperty("PurchaseTaxIsAmount")
    public boolean purchaseTaxIsAmount;

    /**
     * Jackson uses this no-argument constructor before it fills properties. At that point every
     * boxed field is null, every primitive flag is false, workflowState and CustomFields are empty
     * lists, and projects, expenses and xNotificationModels are null.
     */
    public ExpenseLogModel() {
    }

    /**
     * A Parcel carries no field names, only values in sequence. This body must therefore read in
     * exactly the order writeToParcel wrote, and adding, dropping or reordering one read without
     * the matching write shifts every later value onto the wrong field. Field initializers run
     * before this body, so the lists assigned below replace the default empty lists.
     */
    protected ExpenseLogModel(Parcel in) {
        // Nullable numbers are stored with a presence byte: 0 means null and nothing follows, 1
        // means the value follows. For example, _id = 42 was written as byte 1 then long 42 and
        // comes back as 42, while a null _id was written as a single 0 byte.
        if (in.readByte() == 0) {
            _id = null;
        } else {
            _id = in.readLong();
        }
        bulkWorkFlowState_ID = in.readString();
        // Nullable booleans take one byte with three states: 0 for null, 1 for true, 2 for false.
        // The test treats only 1 as true, so 2, or any other nonzero byte, reads back as false
        // rather than null.
        byte tmpUpdateMemo = in.readByte();
        updateMemo = tmpUpdateMemo == 0 ? null : tmpUpdateMemo == 1;
        country = in.readString();
        if (in.readByte() == 0) {
            lineNumber = null;
        } else {
            // lineNumber and the other Integer fields follow the same presence-byte rule, but with
            // readInt, matching the writeInt on the writer side.
            lineNumber = in.readInt();
        }
        culture = in.readString();
        byte tmpIsVendorBillAssociated = in.readByte();
        isVendorBillAssociated = tmpIsVendorBillAssociated == 0 ? null : tmpIsVendorBillAssociated == 1;
        displayIncomeAccount = in.readString();
        displayExpenseAccount = in.readString();
        clientID = in.readString();
        byte tmpShowMemoOnNote = in.readByte();
        showMemoOnNote = tmpShowMemoOnNote == 0 ? null : tmpShowMemoOnNote == 1;
        if (in.readByte() == 0) {
            attachments = null;
        } else {
            attachments = in.readInt();
        }
        creditCardNumber = in.readString();
        creditCardAccount_ID = in.readString();
        displayCreditCardAccountID = in.readString();
        checkNumber = in.readString();
        // Pairs with writeTypedList. A null list was written as a count of -1 and comes back null.
        // An empty list comes back as a new empty ArrayList. Each element is rebuilt by
        // WorkflowStateModel.CREATOR, which must consume exactly the bytes that element wrote.
        workflowState = in.createTypedArrayList(WorkflowStateModel.CREATOR);
        ExpenseLog_ID = in.readString();
        Expense_ID = in.readString();
        ExpenseID = in.readString();
        // The money and quantity values (CostAmount, Markup, ChargeAmount, Units) are nullable
        // doubles, each preceded by its own presence byte, so a null amount stays null instead of
        // turning into 0.0.
        if (in.readByte() == 0) {
            CostAmount = null;
        } else {
            CostAmount = in.readDouble();
        }
        if (in.readByte() == 0) {
            Markup = null;
        } else {
            Markup = in.readDouble();
        }
        if (in.readByte() == 0) {
            ChargeAmount = null;
        } else {
            ChargeAmount = in.readDouble();
        }
        if (in.readByte() == 0) {
            Units = null;
        } else {
            Units = in.readDouble();
        }
        // Reimbursable, IsProduct and Paid are three consecutive three-state bytes with no gap
        // between them. A missing or extra byte here would flip the meaning of the flags that
        // follow.
        byte tmpReimbursable = in.readByte();
        Reimbursable = tmpReimbursable == 0 ? null : tmpReimbursable == 1;
        byte tmpIsProduct = in.readByte();
        IsProduct = tmpIsProduct == 0 ? null : tmpIsProduct == 1;
        byte tmpPaid = in.readByte();
        Paid = tmpPaid == 0 ? null : tmpPaid == 1;
        PaidDate = in.readString();
        if (in.readByte() == 0) {
            ExpenseType = null;
        } else {
            ExpenseType = in.readInt();
        }
        if (in.readByte() == 0) {
            PurchaseTaxRate = null;
        } else {
            PurchaseTaxRate = in.readDouble();
        }
        // CurrencyMultiplier_ID is a string and CurrencyMultiplierID a nullable double. They are
        // different fields in adjacent slots, read in that order: string first, then presence byte
        // and double.
        CurrencyMultiplier_ID = in.readString();
        if (in.readByte() == 0) {
            CurrencyMultiplierID = null;
        } else {
            CurrencyMultiplierID = in.readDouble();
        }
        // currencyName sits between CurrencyMultiplierID and ForeignCost on both sides of the
        // parcel. Moving its write without moving this read would misalign the foreign-currency
        // doubles that follow.
        currencyName = in.readString();
        if (in.readByte() == 0) {
            ForeignCost = null;
        } else {
            ForeignCost = in.readDouble();
        }
        if (in.readByte() == 0) {
            ForeignCostAmount = null;
        } else {
            ForeignCostAmount = in.readDouble();
        }
        if (in.readByte() == 0) {
            ForeignAmount = null;
        } else {
            ForeignAmount = in.readDouble();
        }
        // A run of plain strings. readString returns null when a null string was written, so no
        // presence byte is needed for these.
        Class_ID = in.readString();
        Accounting_ID = in.readString();
        TimeStamp = in.readString();
        Date = in.readString();
        if (in.readByte() == 0) {
            EntryType = null;
        } else {
            EntryType = in.readInt();
        }
        if (in.readByte() == 0) {
            CostRate = null;
        } else {
            CostRate = in.readDouble();
        }
        Invoice_ID = in.readString();
        Transaction_ID = in.readString();
        ApprovedBy_ID = in.readString();
        BillingReview_ID = in.readString();
        Classification = in.readString();
        byte tmpStopAtControl = in.readByte();
        StopAtControl = tmpStopAtControl == 0 ? null : tmpStopAtControl == 1;
        Entity_ID = in.readString();
        if (in.readByte() == 0) {
            EntityType = null;
        } else {
            EntityType = in.readInt();
        }
        // Flag1, Flag2 and Flag3 use the three-state byte just like the named Boolean fields, so a
        // null flag survives the round trip as null.
        byte tmpFlag1 = in.readByte();
        Flag1 = tmpFlag1 == 0 ? null : tmpFlag1 == 1;
        byte tmpFlag2 = in.readByte();
        Flag2 = tmpFlag2 == 0 ? null : tmpFlag2 == 1;
        byte tmpFlag3 = in.readByte();
        Flag3 = tmpFlag3 == 0 ? null : tmpFlag3 == 1;
        // Tax1, Tax2 and Tax3 are independent nullable doubles, each with its own presence byte. A
        // null Tax2 between two set taxes costs one byte and does not shift Tax3.
        if (in.readByte() == 0) {
            Tax1 = null;
        } else {
            Tax1 = in.readDouble();
        }
        if (in.readByte() == 0) {
            Tax2 = null;
        } else {
            Tax2 = in.readDouble();
        }
        if (in.readByte() == 0) {
            Tax3 = null;
        } else {
            Tax3 = in.readDouble();
        }
        byte tmpTaxFlag = in.readByte();
        TaxFlag = tmpTaxFlag == 0 ? null : tmpTaxFlag == 1;
        Memo = in.readString();
        byte tmpExtraFlag = in.readByte();
        ExtraFlag = tmpExtraFlag == 0 ? null : tmpExtraFlag == 1;
        if (in.readByte() == 0) {
            WriteUpDownFactor = null;
        } else {
            WriteUpDownFactor = in.readDouble();
        }
        // Rebuilt through CustomFieldModel.CREATOR. A list set to null with setCustomFields comes
        // back null, not as the empty default.
        CustomFields = in.createTypedArrayList(CustomFieldModel.CREATOR);
        byte tmpHasLinkedFiles = in.readByte();
        HasLinkedFiles = tmpHasLinkedFiles == 0 ? null : tmpHasLinkedFiles == 1;
        IncomeAccount_ID = in.readString();
        ExpenseAccount_ID = in.readString();
        byte tmpMemoExists = in.readByte();
        MemoExists = tmpMemoExists == 0 ? null : tmpMemoExists == 1;
        VendorBill_ID = in.readString();
        VBNumber = in.readString();
        IncomeAccount = in.readString();
        ExpenseAccount = in.readString();
        ClassName = in.readString();
        InvoiceNumber = in.readString();
        byte tmpBillable = in.readByte();
        Billable = tmpBillable == 0 ? null : tmpBillable == 1;
        // BillStatus is a nullable Integer read with the presence byte and then readInt, in the
        // slot right after the Billable flag.
        if (in.readByte() == 0) {
            BillStatus = null;
        } else {
            BillStatus = in.readInt();
        }
        Employee_ID = in.readString();
        Project_ID = in.readString();
        EmployeeID = in.readString();
        Description = in.readString();
        byte tmpIsApproved = in.readByte();
        IsApproved = tmpIsApproved == 0 ? null : tmpIsApproved == 1;
        CreatedOn = in.readString();
        CreatedBy_ID = in.readString();
        LastUpdated = in.readString();
        LastUpdatedBy_ID = in.readString();
        RecordTimeStamp = in.readString();
        // MyState follows the same nullable Integer pattern. It comes after RecordTimeStamp and
        // before RetrievalTimeStamp, matching the writer.
        if (in.readByte() == 0) {
            MyState = null;
        } else {
            MyState = in.readInt();
        }
        RetrievalTimeStamp = in.readString();
        ProjectName = in.readString();
        DisplayProject = in.readString();
        if (in.readByte() == 0) {
            updatedField = null;
        } else {
            updatedField = in.readInt();
        }
        // projects and expenses default to null. A model that never had them set therefore comes
        // back with both still null, not empty, and callers must null-check them.
        projects = in.createTypedArrayList(Project.CREATOR);
        expenses = in.createTypedArrayList(Expense.CREATOR);

        // The lowercase confidenceLevel and ocrResponse are read here, ahead of the JSON-mapped
        // ConfidenceLevel and OcrResponse below. Each pair takes its own slots, so each value
        // returns to the field it came from.
        if (in.readByte() == 0) {
            confidenceLevel = null;
        } else {
            confidenceLevel = in.readDouble();
        }

        ocrResponse = in.readString();

        // Primitive flags carry no null state: any nonzero byte becomes true. This byte lies
        // between ocrResponse and ConfidenceLevel in the layout.
        purchaseTaxIsAmount = in.readByte() != 0;

        if (in.readByte() == 0) {
            ConfidenceLevel = null;
        } else {
            ConfidenceLevel = in.readDouble();
        }

        OcrResponse = in.readString();

        // markupIsAmount is read after OcrResponse, which is later than its declaration order. The
        // writer uses the same late position, and the order that matters is the writer's, not the
        // order of the field declarations.
        markupIsAmount = in.readByte() != 0;

        isSelected = in.readByte() != 0;
        // The notification list is the last slot. createTypedArrayList returns an ArrayList, or
        // null for a list written as null, which matches the field's declared ArrayList type.
        xNotificationModels = in.createTypedArrayList(XNotificationModel.CREATOR);
    }

    /**
     * An alias pair over isVendorBillAssociated. It reads and writes the same field as
     * getIsVendorBillAssociated and setIsVendorBillAssociated, so a change through either pair
     * shows in the other.
     */
    public Boolean getVendorBillAssociated() {
        return isVendorBillAssociated;
    }

    public void setVendorBillAssociated(Boolean vendorBillAssociated) {
        isVendorBillAssociated = vendorBillAssociated;
    }

    /**
     * An alias pair over IsProduct that shares the field with getIsProduct and setIsProduct. The
     * value can be null, so unboxing it directly in a condition throws NullPointerException.
     */
    public Boolean getProduct() {
        return IsProduct;
    }

    public void setProduct(Boolean isProduct) {
        IsProduct = isProduct;
    }

    /**
     * An alias pair over IsApproved, the same field that getIsApproved and setIsApproved use.
     */
    public Boolean getApproved() {
        return IsApproved;
    }

    public void setApproved(Boolean approved) {
        IsApproved = approved;
    }

    /**
     * Reads and writes the uppercase ConfidenceLevel, the JSON-mapped field. It does not touch the
     * lowercase confidenceLevel, which keeps its own value.
     */
    public Double getConfidenceLevel() {
        return ConfidenceLevel;
    }

    public void setConfidenceLevel(Double confidenceLevel) {
        ConfidenceLevel = confidenceLevel;
    }

    /**
     * Works on the uppercase OcrResponse, which maps to JSON, and never on the lowercase
     * ocrResponse.
     */
    public String getOcrResponse() {
        return OcrResponse;
    }

    public void setOcrResponse(String ocrResponse) {
        OcrResponse = ocrResponse;
    }

    /**
     * Returns the primitive directly, so the result is never null. It is false unless the JSON or
     * a setter set it to true.
     */
    public boolean isPurchaseTaxIsAmount() {
        return purchaseTaxIsAmount;
    }

    public void setPurchaseTaxIsAmount(boolean purchaseTaxIsAmount) {
        this.purchaseTaxIsAmount = purchaseTaxIsAmount;
    }

    public boolean isMarkupIsAmount() {
        return markupIsAmount;
    }

    public void setMarkupIsAmount(boolean markupIsAmount) {
        this.markupIsAmount = markupIsAmount;
    }

    /**
     * Has no JSON annotation, but Jackson's default detection treats a public boolean is-getter as
     * a property. The value is also carried in the parcel.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * The JSON key CurrencyName comes from the annotation on the field. These accessors carry no
     * annotation, and Jackson links them to the field through the shared name currencyName.
     */
    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    /**
     * Excluded from JSON in both directions, so JSON input never sets it and JSON output never
     * includes it. A null value is parcelled as a single 0 byte.
     */
    @JsonIgnore
    private Long _id;

    /**
     * Local-only like _id, with no JSON key. It travels in the parcel as a string slot right after
     * _id.
     */
    @JsonIgnore
    private String bulkWorkFlowState_ID;

    /**
     * A three-state Boolean whose JSON key is UpdateMemo. Its public accessors at the end of the
     * class carry no annotation.
     */
    @JsonProperty("UpdateMemo")
    private Boolean updateMemo;

    @JsonProperty("Country")
    private String country;
    @JsonProperty("LineNumber")
    private Integer lineNumber;
    @JsonProperty("Culture")
    private String culture;
    @JsonProperty("IsVendorBillAssociated")
    private Boolean isVendorBillAssociated;
    @JsonProperty("DisplayIncomeAccount")
    private String displayIncomeAccount;
    @JsonProperty("DisplayExpenseAccount")
    private String displayExpenseAccount;
    @JsonProperty("ClientID")
    private String clientID;
    @JsonProperty("ShowMemoOnNote")
    private Boolean showMemoOnNote;
    @JsonProperty("Attachments")
    private Integer attachments;
    @JsonProperty("CreditCardNumber")
    private String creditCardNumber;
    @JsonProperty("CreditCardAccount_ID")
    private String creditCardAccount_ID;
    @JsonProperty("DisplayCreditCardAccountID")
    private String displayCreditCardAccountID;
    @JsonProperty("CheckNumber")
    private String checkNumber;

    /**
     * Starts as an empty list, so callers can add to it without a null check, unless
     * setWorkflowState or a JSON null has replaced it with null.
     */
    @JsonProperty("WorkflowState")
    private List<WorkflowStateModel> workflowState = new ArrayList<>();


    @JsonProperty("ExpenseLog_ID")
    private String ExpenseLog_ID;

    @JsonProperty("Expense_ID")
    private String Expense_ID;

    @JsonProperty("ExpenseID")
    private String ExpenseID;

    @JsonProperty("CostAmount")
    private Double CostAmount;

    @JsonProperty("Markup")
    private Double Markup;

    @JsonProperty("ChargeAmount")
    private Double ChargeAmount;

    @JsonProperty("Units")
    private Double Units;

    @JsonProperty("Reimbursable")
    private Boolean Reimbursable;

    @JsonProperty("IsProduct")
    private Boolean IsProduct;

    @JsonProperty("Paid")
    private Boolean Paid;

    @JsonProperty("PaidDate")
    private String PaidDate;

    @JsonProperty("ExpenseType")
    private Integer ExpenseType;

    @JsonProperty("PurchaseTaxRate")
    private Double PurchaseTaxRate;

    /**
     * The string CurrencyMultiplier_ID and the double CurrencyMultiplierID below map to two
     * distinct JSON keys and hold different types. They are not aliases of each other.
     */
    @JsonProperty("CurrencyMultiplier_ID")
    private String CurrencyMultiplier_ID;

    @JsonProperty("CurrencyMultiplierID")
    private Double CurrencyMultiplierID;

    @JsonProperty("CurrencyName")
    private String currencyName;

    @JsonProperty("ForeignCost")
    private Double ForeignCost;

    @JsonProperty("ForeignCostAmount")
    private Double ForeignCostAmount;

    @JsonProperty("ForeignAmount")
    private Double ForeignAmount;

    @JsonProperty("Class_ID")
    private String Class_ID;

    @JsonProperty("Accounting_ID")
    private String Accounting_ID;

    @JsonProperty("TimeStamp")
    private String TimeStamp;

    /**
     * Dates and timestamps are kept as raw strings. No parsing or format check happens in this
     * class, so a value comes back exactly as it was given.
     */
    @JsonProperty("Date")
    private String Date;

    @JsonProperty("EntryType")
    private Integer EntryType;

    @JsonProperty("CostRate")
    private Double CostRate;

    @JsonProperty("Invoice_ID")
    private String Invoice_ID;

    @JsonProperty("Transaction_ID")
    private String Transaction_ID;

    @JsonProperty("ApprovedBy_ID")
    private String ApprovedBy_ID;

    @JsonProperty("BillingReview_ID")
    private String BillingReview_ID;

    @JsonProperty("Classification")
    private String Classification;

    @JsonProperty("StopAtControl")
    private Boolean StopAtControl;

    @JsonProperty("Entity_ID")
    private String Entity_ID;
    @JsonProperty("EntityType")
    private Integer EntityType;

    @JsonProperty("Flag1")
    private Boolean Flag1;

    @JsonProperty("Flag2")
    private Boolean Flag2;

    @JsonProperty("Flag3")
    private Boolean Flag3;

    @JsonProperty("Tax1")
    private Double Tax1;

    @JsonProperty("Tax2")
    private Double Tax2;

    @JsonProperty("Tax3")
    private Double Tax3;

    @JsonProperty("TaxFlag")
    private Boolean TaxFlag;

    @JsonProperty("Memo")
    private String Memo;

    @JsonProperty("ExtraFlag")
    private Boolean ExtraFlag;

    @JsonProperty("WriteUpDownFactor")
    private Double WriteUpDownFactor;

    /**
     * Starts empty like workflowState. Its elements must be parcelable through
     * CustomFieldModel.CREATOR for writeTypedList to work.
     */
    @JsonProperty("CustomFields")
    private List<CustomFieldModel> CustomFields = new ArrayList<>();

    @JsonProperty("HasLinkedFiles")
    private Boolean HasLinkedFiles;

    @JsonProperty("IncomeAccount_ID")
    private String IncomeAccount_ID;

    @JsonProperty("ExpenseAccount_ID")
    private String ExpenseAccount_ID;

    @JsonProperty("MemoExists")
    private Boolean MemoExists;

    @JsonProperty("VendorBill_ID")
    private String VendorBill_ID;

    @JsonProperty("VBNumber")
    private String VBNumber;

    @JsonProperty("IncomeAccount")
    private String IncomeAccount;

    @JsonProperty("ExpenseAccount")
    private String ExpenseAccount;

    @JsonProperty("ClassName")
    private String ClassName;

    @JsonProperty("InvoiceNumber")
    private String InvoiceNumber;

    @JsonProperty("Billable")
    private Boolean Billable;

    @JsonProperty("BillStatus")
    private Integer BillStatus;

    @JsonProperty("Employee_ID")
    private String Employee_ID;

    @JsonProperty("Project_ID")
    private String Project_ID;

    @JsonProperty("EmployeeID")
    private String EmployeeID;

    @JsonProperty("Description")
    private String Description;

    @JsonProperty("IsApproved")
    private Boolean IsApproved;

    @JsonProperty("CreatedOn")
    private String CreatedOn;

    @JsonProperty("CreatedBy_ID")
    private String CreatedBy_ID;

    @JsonProperty("LastUpdated")
    private String LastUpdated;

    @JsonProperty("LastUpdatedBy_ID")
    private String LastUpdatedBy_ID;

    @JsonProperty("RecordTimeStamp")
    private String RecordTimeStamp;

    /**
     * Held as a nullable Integer with no range check. Any int from JSON or a setter is stored and
     * parcelled as it is.
     */
    @JsonProperty("MyState")
    private Integer MyState;

    @JsonProperty("RetrievalTimeStamp")
    private String RetrievalTimeStamp;

    @JsonProperty("ProjectName")
    private String ProjectName;

    @JsonProperty("DisplayProject")
    private String DisplayProject;

    @JsonProperty("UpdatedField")
    private Integer updatedField;

    /**
     * Defaults to null, unlike the two lists above that start empty. Code that iterates this list
     * must handle null.
     */
    @JsonProperty("Projects")
    private List<Project> projects = null;

    @JsonProperty("Expenses")
    private List<Expense> expenses = null;

    /**
     * Excluded from JSON. It is a separate field from the JSON-mapped ConfidenceLevel and is
     * parcelled in its own slot ahead of it.
     */
    @JsonIgnore
    private Double confidenceLevel;

    /**
     * Package-private, typed as ArrayList rather than List, and mapped to the JSON key
     * XNotificationModel. It defaults to null.
     */
    @JsonProperty("XNotificationModel")
    ArrayList<XNotificationModel> xNotificationModels;

    /**
     * Excluded from JSON. It is distinct from OcrResponse and occupies its own string slot in the
     * parcel.
     */
    @JsonIgnore
    private String ocrResponse;

    /**
     * A primitive, so it is false on a new instance and never null. It is written to the parcel as
     * 1 or 0.
     */
    private boolean isSelected;

    @JsonIgnore
    public Long get_id() {
        return _id;
    }

    @JsonIgnore
    public void set_id(Long _id) {
        this._id = _id;
    }

    @JsonIgnore
    public String getBulkWorkFlowState_ID() {
        return bulkWorkFlowState_ID;
    }

    @JsonIgnore
    public void setBulkWorkFlowState_ID(String bulkWorkFlowState_ID) {
        this.bulkWorkFlowState_ID = bulkWorkFlowState_ID;
    }

    /**
     * From here on, the accessors repeat the JSON key already on their field. Jackson therefore
     * merges field, getter and setter into one property instead of creating duplicates.
     */
    @JsonProperty("ExpenseLog_ID")
    public String getExpenseLog_ID() {
        return ExpenseLog_ID;
    }

    @JsonProperty("ExpenseLog_ID")
    public void setExpenseLog_ID(String ExpenseLog_ID) {
        this.ExpenseLog_ID = ExpenseLog_ID;
    }

    @JsonProperty("Expense_ID")
    public String getExpense_ID() {
        return Expense_ID;
    }

    @JsonProperty("Expense_ID")
    public void setExpense_ID(String Expense_ID) {
        this.Expense_ID = Expense_ID;
    }

    @JsonProperty("ExpenseID")
    public String getExpenseID() {
        return ExpenseID;
    }

    @JsonProperty("ExpenseID")
    public void setExpenseID(String ExpenseID) {
        this.ExpenseID = ExpenseID;
    }

    /**
     * Returns the boxed value, which may be null. Assigning it to a primitive double, or doing
     * arithmetic on it, throws NullPointerException when the amount is absent.
     */
    @JsonProperty("CostAmount")
    public Double getCostAmount() {
        return CostAmount;
    }

    @JsonProperty("CostAmount")
    public void setCostAmount(Double CostAmount) {
        this.CostAmount = CostAmount;
    }

    @JsonProperty("Markup")
    public Double getMarkup() {
        return Markup;
    }

    @JsonProperty("Markup")
    public void setMarkup(Double Markup) {
        this.Markup = Markup;
    }

    /**
     * ChargeAmount is stored on its own and is not computed from CostAmount, Markup or Units
     * anywhere in this class. Setting one leaves the others unchanged.
     */
    @JsonProperty("ChargeAmount")
    public Double getChargeAmount() {
        return ChargeAmount;
    }

    @JsonProperty("ChargeAmount")
    public void setChargeAmount(Double ChargeAmount) {
        this.ChargeAmount = ChargeAmount;
    }

    @JsonProperty("Units")
    public Double getUnits() {
        return Units;
    }

    @JsonProperty("Units")
    public void setUnits(Double Units) {
        this.Units = Units;
    }

    /**
     * Boolean getters like this one can return null, which means unknown or unset.
     * Boolean.TRUE.equals(getReimbursable()) is a null-tolerant test, while a bare if on the
     * result unboxes and throws on null.
     */
    @JsonProperty("Reimbursable")
    public Boolean getReimbursable() {
        return Reimbursable;
    }

    @JsonProperty("Reimbursable")
    public void setReimbursable(Boolean Reimbursable) {
        this.Reimbursable = Reimbursable;
    }

    @JsonProperty("IsProduct")
    public Boolean getIsProduct() {
        return IsProduct;
    }

    @JsonProperty("IsProduct")
    public void setIsProduct(Boolean IsProduct) {
        this.IsProduct = IsProduct;
    }

    @JsonProperty("Paid")
    public Boolean getPaid() {
        return Paid;
    }

    @JsonProperty("Paid")
    public void setPaid(Boolean Paid) {
        this.Paid = Paid;
    }

    @JsonProperty("PaidDate")
    public String getPaidDate() {
        return PaidDate;
    }

    @JsonProperty("PaidDate")
    public void setPaidDate(String PaidDate) {
        this.PaidDate = PaidDate;
    }

    @JsonProperty("ExpenseType")
    public Integer getExpenseType() {
        return ExpenseType;
    }

    @JsonProperty("ExpenseType")
    public void setExpenseType(Integer ExpenseType) {
        this.ExpenseType = ExpenseType;
    }

    @JsonProperty("PurchaseTaxRate")
    public Double getPurchaseTaxRate() {
        return PurchaseTaxRate;
    }

    /**
     * Stores the rate exactly as given. Whether it means a percentage or an amount depends on
     * purchaseTaxIsAmount, which is kept in a separate field and not checked here.
     */
    @JsonProperty("PurchaseTaxRate")
    public void setPurchaseTaxRate(Double PurchaseTaxRate) {
        this.PurchaseTaxRate = PurchaseTaxRate;
    }

    @JsonProperty("CurrencyMultiplier_ID")
    public String getCurrencyMultiplier_ID() {
        return CurrencyMultiplier_ID;
    }

    @JsonProperty("CurrencyMultiplier_ID")
    public void setCurrencyMultiplier_ID(String CurrencyMultiplier_ID) {
        this.CurrencyMultiplier_ID = CurrencyMultiplier_ID;
    }

    @JsonProperty("CurrencyMultiplierID")
    public Double getCurrencyMultiplierID() {
        return CurrencyMultiplierID;
    }

    @JsonProperty("CurrencyMultiplierID")
    public void setCurrencyMultiplierID(Double CurrencyMultiplierID) {
        this.CurrencyMultiplierID = CurrencyMultiplierID;
    }

    @JsonProperty("ForeignCost")
    public Double getForeignCost() {
        return ForeignCost;
    }

    @JsonProperty("ForeignCost")
    public void setForeignCost(Double ForeignCost) {
        this.ForeignCost = ForeignCost;
    }

    @JsonProperty("ForeignCostAmount")
    public Double getForeignCostAmount() {
        return ForeignCostAmount;
    }

    @JsonProperty("ForeignCostAmount")
    public void setForeignCostAmount(Double ForeignCostAmount) {
        this.ForeignCostAmount = ForeignCostAmount;
    }

    @JsonProperty("ForeignAmount")
    public Double getForeignAmount() {
        return ForeignAmount;
    }

    @JsonProperty("ForeignAmount")
    public void setForeignAmount(Double ForeignAmount) {
        this.ForeignAmount = ForeignAmount;
    }

    @JsonProperty("Class_ID")
    public String getClass_ID() {
        return Class_ID;
    }

    @JsonProperty("Class_ID")
    public void setClass_ID(String Class_ID) {
        this.Class_ID = Class_ID;
    }

    @JsonProperty("Accounting_ID")
    public String getAccounting_ID() {
        return Accounting_ID;
    }

    @JsonProperty("Accounting_ID")
    public void setAccounting_ID(String Accounting_ID) {
        this.Accounting_ID = Accounting_ID;
    }

    @JsonProperty("TimeStamp")
    public String getTimeStamp() {
        return TimeStamp;
    }

    @JsonProperty("TimeStamp")
    public void setTimeStamp(String TimeStamp) {
        this.TimeStamp = TimeStamp;
    }

    /**
     * Date is a field named like java.util.Date, but it is a String. No Date class is imported, so
     * the name causes no clash in this file.
     */
    @JsonProperty("Date")
    public String getDate() {
        return Date;
    }

    @JsonProperty("Date")
    public void setDate(String Date) {
        this.Date = Date;
    }

    @JsonProperty("EntryType")
    public Integer getEntryType() {
        return EntryType;
    }

    @JsonProperty("EntryType")
    public void setEntryType(Integer EntryType) {
        this.EntryType = EntryType;
    }

    @JsonProperty("CostRate")
    public Double getCostRate() {
        return CostRate;
    }

    @JsonProperty("CostRate")
    public void setCostRate(Double CostRate) {
        this.CostRate = CostRate;
    }

    @JsonProperty("Invoice_ID")
    public String getInvoice_ID() {
        return Invoice_ID;
    }

    @JsonProperty("Invoice_ID")
    public void setInvoice_ID(String Invoice_ID) {
        this.Invoice_ID = Invoice_ID;
    }

    @JsonProperty("Transaction_ID")
    public String getTransaction_ID() {
        return Transaction_ID;
    }

    @JsonProperty("Transaction_ID")
    public void setTransaction_ID(String Transaction_ID) {
        this.Transaction_ID = Transaction_ID;
    }

    @JsonProperty("ApprovedBy_ID")
    public String getApprovedBy_ID() {
        return ApprovedBy_ID;
    }

    @JsonProperty("ApprovedBy_ID")
    public void setApprovedBy_ID(String ApprovedBy_ID) {
        this.ApprovedBy_ID = ApprovedBy_ID;
    }

    @JsonProperty("BillingReview_ID")
    public String getBillingReview_ID() {
        return BillingReview_ID;
    }

    @JsonProperty("BillingReview_ID")
    public void setBillingReview_ID(String BillingReview_ID) {
        this.BillingReview_ID = BillingReview_ID;
    }

    @JsonProperty("Classification")
    public String getClassification() {
        return Classification;
    }

    @JsonProperty("Classification")
    public void setClassification(String Classification) {
        this.Classification = Classification;
    }

    @JsonProperty("StopAtControl")
    public Boolean getStopAtControl() {
        return StopAtControl;
    }

    @JsonProperty("StopAtControl")
    public void setStopAtControl(Boolean StopAtControl) {
        this.StopAtControl = StopAtControl;
    }

    @JsonProperty("Entity_ID")
    public String getEntity_ID() {
        return Entity_ID;
    }

    @JsonProperty("Entity_ID")
    public void setEntity_ID(String Entity_ID) {
        this.Entity_ID = Entity_ID;
    }

    @JsonProperty("Flag1")
    public Boolean getFlag1() {
        return Flag1;
    }

    @JsonProperty("Flag1")
    public void setFlag1(Boolean Flag1) {
        this.Flag1 = Flag1;
    }

    @JsonProperty("Flag2")
    public Boolean getFlag2() {
        return Flag2;
    }

    @JsonProperty("Flag2")
    public void setFlag2(Boolean Flag2) {
        this.Flag2 = Flag2;
    }

    @JsonProperty("Flag3")
    public Boolean getFlag3() {
        return Flag3;
    }

    @JsonProperty("Flag3")
    public void setFlag3(Boolean Flag3) {
        this.Flag3 = Flag3;
    }

    @JsonProperty("Tax1")
    public Double getTax1() {
        return Tax1;
    }

    @JsonProperty("Tax1")
    public void setTax1(Double Tax1) {
        this.Tax1 = Tax1;
    }

    @JsonProperty("Tax2")
    public Double getTax2() {
        return Tax2;
    }

    @JsonProperty("Tax2")
    public void setTax2(Double Tax2) {
        this.Tax2 = Tax2;
    }

    @JsonProperty("Tax3")
    public Double getTax3() {
        return Tax3;
    }

    @JsonProperty("Tax3")
    public void setTax3(Double Tax3) {
        this.Tax3 = Tax3;
    }

    @JsonProperty("TaxFlag")
    public Boolean getTaxFlag() {
        return TaxFlag;
    }

    @JsonProperty("TaxFlag")
    public void setTaxFlag(Boolean TaxFlag) {
        this.TaxFlag = TaxFlag;
    }

    @JsonProperty("Memo")
    public String getMemo() {
        return Memo;
    }

    @JsonProperty("Memo")
    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    @JsonProperty("ExtraFlag")
    public Boolean getExtraFlag() {
        return ExtraFlag;
    }

    @JsonProperty("ExtraFlag")
    public void setExtraFlag(Boolean ExtraFlag) {
        this.ExtraFlag = ExtraFlag;
    }

    @JsonProperty("WriteUpDownFactor")
    public Double getWriteUpDownFactor() {
        return WriteUpDownFactor;
    }

    @JsonProperty("WriteUpDownFactor")
    public void setWriteUpDownFactor(Double WriteUpDownFactor) {
        this.WriteUpDownFactor = WriteUpDownFactor;
    }

    /**
     * Returns the model's own list, not a copy. Changes made through it appear in the next JSON
     * write or writeToParcel.
     */
    @JsonProperty("CustomFields")
    public List<CustomFieldModel> getCustomFields() {
        return CustomFields;
    }

    /**
     * Keeps the given reference as it is. Passing null makes the parcel write a null typed list,
     * which comes back as null rather than empty.
     */
    @JsonProperty("CustomFields")
    public void setCustomFields(List<CustomFieldModel> CustomFields) {
        this.CustomFields = CustomFields;
    }

    @JsonProperty("HasLinkedFiles")
    public Boolean getHasLinkedFiles() {
        return HasLinkedFiles;
    }

    @JsonProperty("HasLinkedFiles")
    public void setHasLinkedFiles(Boolean HasLinkedFiles) {
        this.HasLinkedFiles = HasLinkedFiles;
    }

    @JsonProperty("IncomeAccount_ID")
    public String getIncomeAccount_ID() {
        return IncomeAccount_ID;
    }

    @JsonProperty("IncomeAccount_ID")
    public void setIncomeAccount_ID(String IncomeAccount_ID) {
        this.IncomeAccount_ID = IncomeAccount_ID;
    }

    @JsonProperty("ExpenseAccount_ID")
    public String getExpenseAccount_ID() {
        return ExpenseAccount_ID;
    }

    @JsonProperty("ExpenseAccount_ID")
    public void setExpenseAccount_ID(String ExpenseAccount_ID) {
        this.ExpenseAccount_ID = ExpenseAccount_ID;
    }

    @JsonProperty("MemoExists")
    public Boolean getMemoExists() {
        return MemoExists;
    }

    @JsonProperty("MemoExists")
    public void setMemoExists(Boolean MemoExists) {
        this.MemoExists = MemoExists;
    }

    /**
     * VendorBill_ID is stored on its own. isVendorBillAssociated is not derived from it, so the
     * two can disagree unless callers set both.
     */
    @JsonProperty("VendorBill_ID")
    public String getVendorBill_ID() {
        return VendorBill_ID;
    }

    @JsonProperty("VendorBill_ID")
    public void setVendorBill_ID(String VendorBill_ID) {
        this.VendorBill_ID = VendorBill_ID;
    }

    @JsonProperty("VBNumber")
    public String getVBNumber() {
        return VBNumber;
    }

    @JsonProperty("VBNumber")
    public void setVBNumber(String VBNumber) {
        this.VBNumber = VBNumber;
    }

    @JsonProperty("IncomeAccount")
    public String getIncomeAccount() {
        return IncomeAccount;
    }

    @JsonProperty("IncomeAccount")
    public void setIncomeAccount(String IncomeAccount) {
        this.IncomeAccount = IncomeAccount;
    }

    @JsonProperty("ExpenseAccount")
    public String getExpenseAccount() {
        return ExpenseAccount;
    }

    @JsonProperty("ExpenseAccount")
    public void setExpenseAccount(String ExpenseAccount) {
        this.ExpenseAccount = ExpenseAccount;
    }

    @JsonProperty("ClassName")
    public String getClassName() {
        return ClassName;
    }

    @JsonProperty("ClassName")
    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    @JsonProperty("InvoiceNumber")
    public String getInvoiceNumber() {
        return InvoiceNumber;
    }

    @JsonProperty("InvoiceNumber")
    public void setInvoiceNumber(String InvoiceNumber) {
        this.InvoiceNumber = InvoiceNumber;
    }

    @JsonProperty("Billable")
    public Boolean getBillable() {
        return Billable;
    }

    @JsonProperty("Billable")
    public void setBillable(Boolean Billable) {
        this.Billable = Billable;
    }

    /**
     * A nullable Integer. Unboxing it, for example in a switch, throws NullPointerException when
     * the JSON left it out.
     */
    @JsonProperty("BillStatus")
    public Integer getBillStatus() {
        return BillStatus;
    }

    @JsonProperty("BillStatus")
    public void setBillStatus(Integer BillStatus) {
        this.BillStatus = BillStatus;
    }

    @JsonProperty("Employee_ID")
    public String getEmployee_ID() {
        return Employee_ID;
    }

    @JsonProperty("Employee_ID")
    public void setEmployee_ID(String Employee_ID) {
        this.Employee_ID = Employee_ID;
    }

    @JsonProperty("Project_ID")
    public String getProject_ID() {
        return Project_ID;
    }

    @JsonProperty("Project_ID")
    public void setProject_ID(String Project_ID) {
        this.Project_ID = Project_ID;
    }

    @JsonProperty("ProjectName")
    public String getProjectName() {
        return ProjectName;
    }

    @JsonProperty("ProjectName")
    public void setProjectName(String ProjectName) {
        this.ProjectName = ProjectName;
    }

    @JsonProperty("DisplayProject")
    public String getDisplayProject() {
        return DisplayProject;
    }

    @JsonProperty("DisplayProject")
    public void setDisplayProject(String DisplayProject) {
        this.DisplayProject = DisplayProject;
    }

    @JsonProperty("EmployeeID")
    public String getEmployeeID() {
        return EmployeeID;
    }

    @JsonProperty("EmployeeID")
    public void setEmployeeID(String EmployeeID) {
        this.EmployeeID = EmployeeID;
    }

    @JsonProperty("Description")
    public String getDescription() {
        return Description;
    }

    @JsonProperty("Description")
    public void setDescription(String Description) {
        this.Description = Description;
    }

    @JsonProperty("IsApproved")
    public Boolean getIsApproved() {
        return IsApproved;
    }

    @JsonProperty("IsApproved")
    public void setIsApproved(Boolean IsApproved) {
        this.IsApproved = IsApproved;
    }

    @JsonProperty("CreatedOn")
    public String getCreatedOn() {
        return CreatedOn;
    }

    @JsonProperty("CreatedOn")
    public void setCreatedOn(String CreatedOn) {
        this.CreatedOn = CreatedOn;
    }

    @JsonProperty("CreatedBy_ID")
    public String getCreatedBy_ID() {
        return CreatedBy_ID;
    }

    @JsonProperty("CreatedBy_ID")
    public void setCreatedBy_ID(String CreatedBy_ID) {
        this.CreatedBy_ID = CreatedBy_ID;
    }

    @JsonProperty("LastUpdated")
    public String getLastUpdated() {
        return LastUpdated;
    }

    @JsonProperty("LastUpdated")
    public void setLastUpdated(String LastUpdated) {
        this.LastUpdated = LastUpdated;
    }

    @JsonProperty("LastUpdatedBy_ID")
    public String getLastUpdatedBy_ID() {
        return LastUpdatedBy_ID;
    }

    @JsonProperty("LastUpdatedBy_ID")
    public void setLastUpdatedBy_ID(String LastUpdatedBy_ID) {
        this.LastUpdatedBy_ID = LastUpdatedBy_ID;
    }

    @JsonProperty("RecordTimeStamp")
    public String getRecordTimeStamp() {
        return RecordTimeStamp;
    }

    @JsonProperty("RecordTimeStamp")
    public void setRecordTimeStamp(String RecordTimeStamp) {
        this.RecordTimeStamp = RecordTimeStamp;
    }

    /**
     * Accepts any Integer, including null, with no check. The value goes to JSON and to the parcel
     * unchanged.
     */
    @JsonProperty("MyState")
    public Integer getMyState() {
        return MyState;
    }

    @JsonProperty("MyState")
    public void setMyState(Integer MyState) {
        this.MyState = MyState;
    }

    @JsonProperty("RetrievalTimeStamp")
    public String getRetrievalTimeStamp() {
        return RetrievalTimeStamp;
    }

    @JsonProperty("RetrievalTimeStamp")
    public void setRetrievalTimeStamp(String RetrievalTimeStamp) {
        this.RetrievalTimeStamp = RetrievalTimeStamp;
    }

    @JsonProperty("EntityType")
    public Integer getEntityType() {
        return EntityType;
    }

    @JsonProperty("EntityType")
    public void setEntityType(Integer EntityType) {
        this.EntityType = EntityType;
    }

    @JsonProperty("Country")
    public String getCountry() {
        return country;
    }

    @JsonProperty("Country")
    public void setCountry(String country) {
        this.country = country;
    }

    @JsonProperty("LineNumber")
    public Integer getLineNumber() {
        return lineNumber;
    }

    @JsonProperty("LineNumber")
    public void setLineNumber(Integer lineNumber) {
        this.lineNumber = lineNumber;
    }

    @JsonProperty("Culture")
    public String getCulture() {
        return culture;
    }

    @JsonProperty("Culture")
    public void setCulture(String culture) {
        this.culture = culture;
    }

    @JsonProperty("IsVendorBillAssociated")
    public Boolean getIsVendorBillAssociated() {
        return isVendorBillAssociated;
    }

    @JsonProperty("IsVendorBillAssociated")
    public void setIsVendorBillAssociated(Boolean isVendorBillAssociated) {
        this.isVendorBillAssociated = isVendorBillAssociated;
    }

    @JsonProperty("DisplayIncomeAccount")
    public String getDisplayIncomeAccount() {
        return displayIncomeAccount;
    }

    @JsonProperty("DisplayIncomeAccount")
    public void setDisplayIncomeAccount(String displayIncomeAccount) {
        this.displayIncomeAccount = displayIncomeAccount;
    }

    @JsonProperty("DisplayExpenseAccount")
    public String getDisplayExpenseAccount() {
        return displayExpenseAccount;
    }

    @JsonProperty("DisplayExpenseAccount")
    public void setDisplayExpenseAccount(String displayExpenseAccount) {
        this.displayExpenseAccount = displayExpenseAccount;
    }

    @JsonProperty("ClientID")
    public String getClientID() {
        return clientID;
    }

    @JsonProperty("ClientID")
    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    @JsonProperty("ShowMemoOnNote")
    public Boolean getShowMemoOnNote() {
        return showMemoOnNote;
    }

    @JsonProperty("ShowMemoOnNote")
    public void setShowMemoOnNote(Boolean showMemoOnNote) {
        this.showMemoOnNote = showMemoOnNote;
    }

    @JsonProperty("Attachments")
    public Integer getAttachments() {
        return attachments;
    }

    @JsonProperty("Attachments")
    public void setAttachments(Integer attachments) {
        this.attachments = attachments;
    }

    @JsonProperty("CreditCardNumber")
    public String getCreditCardNumber() {
        return creditCardNumber;
    }

    @JsonProperty("CreditCardNumber")
    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }

    @JsonProperty("CheckNumber")
    public String getCheckNumber() {
        return checkNumber;
    }

    @JsonProperty("CheckNumber")
    public void setCheckNumber(String checkNumber) {
        this.checkNumber = checkNumber;
    }

    /**
     * Returns the live list, which is empty by default. Callers that add states are changing this
     * instance directly.
     */
    @JsonProperty("WorkflowState")
    public List<WorkflowStateModel> getWorkflowState() {
        return workflowState;
    }

    @JsonProperty("WorkflowState")
    public void setWorkflowState(List<WorkflowStateModel> workflowState) {
        this.workflowState = workflowState;
    }

    /**
     * Unlike the accessors above, this pair carries no annotation. The JSON key
     * CreditCardAccount_ID comes from the field, matched through the shared name.
     */
    public String getCreditCardAccount_ID() {
        return creditCardAccount_ID;
    }

    public void setCreditCardAccount_ID(String creditCardAccount_ID) {
        this.creditCardAccount_ID = creditCardAccount_ID;
    }

    public String getDisplayCreditCardAccountID() {
        return displayCreditCardAccountID;
    }

    public void setDisplayCreditCardAccountID(String displayCreditCardAccountID) {
        this.displayCreditCardAccountID = displayCreditCardAccountID;
    }

    /**
     * updatedField maps to the JSON key UpdatedField through its field annotation. It is a
     * nullable Integer with a presence byte in the parcel.
     */
    public Integer getUpdatedField() {
        return updatedField;
    }

    public void setUpdatedField(Integer updatedField) {
        this.updatedField = updatedField;
    }

    /**
     * May return null, since projects has no default list. It is rebuilt through Project.CREATOR
     * after a parcel round trip.
     */
    public List<Project> getProjects() {
        return projects;
    }

    public void setProjects(List<Project> projects) {
        this.projects = projects;
    }

    /**
     * May return null for the same reason as getProjects. Elements are rebuilt through
     * Expense.CREATOR.
     */
    public List<Expense> getExpenses() {
        return expenses;
    }

    public void setExpenses(List<Expense> expenses) {
        this.expenses = expenses;
    }

    /**
     * Returns the three-state value: null when the JSON key UpdateMemo was absent or set to null.
     */
    public Boolean getUpdateMemo() {
        return updateMemo;
    }

    public void setUpdateMemo(Boolean updateMemo) {
        this.updateMemo = updateMemo;
    }

    /**
     * Returns the live ArrayList, or null when none was set or read.
     */
    public ArrayList<XNotificationModel> getxNotificationModels() {
        return xNotificationModels;
    }

    public void setxNotificationModels(ArrayList<XNotificationModel> xNotificationModels) {
        this.xNotificationModels = xNotificationModels;
    }

    /**
     * Returning 0 declares that the parcelled content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Presence byte first, then the value only when there is one. For example, _id = 7 writes
        // byte 1 then long 7, and a null _id writes just byte 0.
        if (_id == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(_id);
        }
        dest.writeString(bulkWorkFlowState_ID);
        // Three-state encoding for a nullable Boolean: null writes 0, true writes 1, false writes
        // 2. For example, updateMemo = false writes byte 2, which the reader turns back into false
        // because 2 is not 1.
        dest.writeByte((byte) (updateMemo == null ? 0 : updateMemo ? 1 : 2));
        dest.writeString(country);
        if (lineNumber == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(lineNumber);
        }
        dest.writeString(culture);
        dest.writeByte((byte) (isVendorBillAssociated == null ? 0 : isVendorBillAssociated ? 1 : 2));
        dest.writeString(displayIncomeAccount);
        dest.writeString(displayExpenseAccount);
        dest.writeString(clientID);
        dest.writeByte((byte) (showMemoOnNote == null ? 0 : showMemoOnNote ? 1 : 2));
        if (attachments == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(attachments);
        }
        dest.writeString(creditCardNumber);
        dest.writeString(creditCardAccount_ID);
        dest.writeString(displayCreditCardAccountID);
        dest.writeString(checkNumber);
        // writeTypedList writes the element count, or -1 for a null list, and then each element
        // through its own writeToParcel. Every element class must therefore keep its own reader
        // and writer in step.
        dest.writeTypedList(workflowState);
        dest.writeString(ExpenseLog_ID);
        dest.writeString(Expense_ID);
        dest.writeString(ExpenseID);
        // CostAmount, Markup, ChargeAmount and Units are written in this order. For example,
        // CostAmount = 12.5 with Markup null writes byte 1, double 12.5, then byte 0, with no
        // double for Markup.
        if (CostAmount == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(CostAmount);
        }
        if (Markup == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(Markup);
        }
        if (ChargeAmount == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(ChargeAmount);
        }
        if (Units == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(Units);
        }
        dest.writeByte((byte) (Reimbursable == null ? 0 : Reimbursable ? 1 : 2));
        dest.writeByte((byte) (IsProduct == null ? 0 : IsProduct ? 1 : 2));
        dest.writeByte((byte) (Paid == null ? 0 : Paid ? 1 : 2));
        dest.writeString(PaidDate);
        if (ExpenseType == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(ExpenseType);
        }
        if (PurchaseTaxRate == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(PurchaseTaxRate);
        }
        dest.writeString(CurrencyMultiplier_ID);
        if (CurrencyMultiplierID == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(CurrencyMultiplierID);
        }
        // currencyName is written here, between the multiplier double and ForeignCost, to match
        // the read position in the constructor.
        dest.writeString(currencyName);
        if (ForeignCost == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(ForeignCost);
        }
        if (ForeignCostAmount == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(ForeignCostAmount);
        }
        if (ForeignAmount == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(ForeignAmount);
        }
        dest.writeString(Class_ID);
        dest.writeString(Accounting_ID);
        dest.writeString(TimeStamp);
        dest.writeString(Date);
        if (EntryType == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(EntryType);
        }
        if (CostRate == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(CostRate);
        }
        dest.writeString(Invoice_ID);
        dest.writeString(Transaction_ID);
        dest.writeString(ApprovedBy_ID);
        dest.writeString(BillingReview_ID);
        dest.writeString(Classification);
        // A null StopAtControl writes byte 0 and comes back null. It does not default to false.
        dest.writeByte((byte) (StopAtControl == null ? 0 : StopAtControl ? 1 : 2));
        dest.writeString(Entity_ID);
        if (EntityType == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(EntityType);
        }
        // The three generic flags each take one three-state byte, in the order Flag1, Flag2,
        // Flag3.
        dest.writeByte((byte) (Flag1 == null ? 0 : Flag1 ? 1 : 2));
        dest.writeByte((byte) (Flag2 == null ? 0 : Flag2 ? 1 : 2));
        dest.writeByte((byte) (Flag3 == null ? 0 : Flag3 ? 1 : 2));
        if (Tax1 == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(Tax1);
        }
        if (Tax2 == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(Tax2);
        }
        if (Tax3 == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(Tax3);
        }
        dest.writeByte((byte) (TaxFlag == null ? 0 : TaxFlag ? 1 : 2));
        dest.writeString(Memo);
        dest.writeByte((byte) (ExtraFlag == null ? 0 : ExtraFlag ? 1 : 2));
        if (WriteUpDownFactor == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(WriteUpDownFactor);
        }
        // A null CustomFields list writes -1 and is read back as null. The default empty list
        // writes a count of 0.
        dest.writeTypedList(CustomFields);
        dest.writeByte((byte) (HasLinkedFiles == null ? 0 : HasLinkedFiles ? 1 : 2));
        dest.writeString(IncomeAccount_ID);
        dest.writeString(ExpenseAccount_ID);
        dest.writeByte((byte) (MemoExists == null ? 0 : MemoExists ? 1 : 2));
        dest.writeString(VendorBill_ID);
        dest.writeString(VBNumber);
        dest.writeString(IncomeAccount);
        dest.writeString(ExpenseAccount);
        dest.writeString(ClassName);
        dest.writeString(InvoiceNumber);
        dest.writeByte((byte) (Billable == null ? 0 : Billable ? 1 : 2));
        if (BillStatus == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(BillStatus);
        }
        dest.writeString(Employee_ID);
        dest.writeString(Project_ID);
        dest.writeString(EmployeeID);
        dest.writeString(Description);
        dest.writeByte((byte) (IsApproved == null ? 0 : IsApproved ? 1 : 2));
        dest.writeString(CreatedOn);
        dest.writeString(CreatedBy_ID);
        dest.writeString(LastUpdated);
        dest.writeString(LastUpdatedBy_ID);
        dest.writeString(RecordTimeStamp);
        if (MyState == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(MyState);
        }
        dest.writeString(RetrievalTimeStamp);
        dest.writeString(ProjectName);
        dest.writeString(DisplayProject);
        if (updatedField == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(updatedField);
        }
        // projects and expenses are written back to back. Both are null by default, which writes
        // -1 for each.
        dest.writeTypedList(projects);
        dest.writeTypedList(expenses);

        // The lowercase confidenceLevel goes before ocrResponse and the primitive
        // purchaseTaxIsAmount. The uppercase ConfidenceLevel follows, each in its own slot.
        if (confidenceLevel == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(confidenceLevel);
        }

        dest.writeString(ocrResponse);

        // Primitive flags are written as 1 or 0, with no null case to encode.
        dest.writeByte((byte) (purchaseTaxIsAmount ? 1 : 0));

        if (ConfidenceLevel == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(ConfidenceLevel);
        }
        dest.writeString(OcrResponse);

        // markupIsAmount comes after OcrResponse and before isSelected, the same late position the
        // reader uses.
        dest.writeByte((byte) (markupIsAmount ? 1 : 0));

        dest.writeByte((byte) (isSelected ? 1 : 0));

        // The final slot is the notification list. Anything appended after it must also be read
        // after the notification list in the constructor.
        dest.writeTypedList(xNotificationModels);
    }

    /**
     * Returns the Boolean as stored, possibly null. This value does not survive a parcel round
     * trip, because writeToParcel never writes it.
     */
    public Boolean getChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }
}
