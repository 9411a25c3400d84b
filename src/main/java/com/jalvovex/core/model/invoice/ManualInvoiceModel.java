/*
 * Holds one manual invoice record as it passes between a JSON API and Android components. Jackson
 * fills and reads each property through the @JsonProperty key that ties a field, and usually a
 * getter and setter, to one JSON name. For handing the object between components, writeToParcel
 * first lets BaseInvoiceModel write its part. It then writes this class's fields and then a run of
 * inherited fields, and the protected Parcel constructor reads everything back in exactly that
 * order. CREATOR is the hook Android uses to rebuild instances. Nearly every value is boxed, so
 * null can mean "absent" rather than zero or false, and only getNetBill changes what it returns.
 */
package com.jalvovex.core.model.invoice;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.core.model.auxilary.InvoiceLineItemModel;
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel;
import com.jalvovex.core.model.exceptions.ServerException;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * With ignoreUnknown set, any JSON key that matches no property here or in BaseInvoiceModel is
 * skipped instead of failing the whole read, so the payload may carry more keys than this model
 * declares. The class extends BaseInvoiceModel, and many fields that the Parcel code handles by
 * name are inherited from there.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ManualInvoiceModel extends BaseInvoiceModel {
    /**
     * Android finds this field by its exact name, CREATOR, when it rebuilds the object from a
     * Parcel, for example through readParcelable, a typed list or a Bundle. The field must stay
     * public, static and named CREATOR, and it must produce this concrete type so that subclass
     * fields are not lost.
     */
    public static final Parcelable.Creator<ManualInvoiceModel> CREATOR = new Parcelable.Creator<ManualInvoiceModel>() {
        @Override
        public ManualInvoiceModel createFromParcel(Parcel source) {
            // Delegates all reading to the protected constructor, which consumes the Parcel in the
            // same order writeToParcel filled it; the Parcel must already be positioned at the
            // start of this object's data.
            return new ManualInvoiceModel(source);
        }

        @Override
        public ManualInvoiceModel[] newArray(int size) {
            // Returns an array of the requested length with every slot null; Parcel code fills the
            // slots afterwards when it reads arrays of this type.
            return new ManualInvoiceModel[size];
        }
    };
    /**
     * Starts as an empty list, so an object built with the no-arg constructor, or from JSON
     * without this key, reports no line items rather than null. The setter, JSON with an explicit
     * null, or the Parcel constructor can still leave it null, so callers cannot rely on it being
     * non-null.
     */
    @JsonProperty("InvoiceLineItems")
    private ArrayList<InvoiceLineItemModel> invoiceLineItems = new ArrayList<InvoiceLineItemModel>();
    /**
     * Identifier values are kept as opaque strings here; nothing in this class parses or checks
     * their format.
     */
    @JsonProperty("BillingScheduleDetail_ID")
    private String billingScheduleDetail_ID;
    /**
     * The Preserve flags are boxed Booleans, so three states survive both JSON and the Parcel
     * round trip: true, false, and null when the key was never sent.
     */
    @JsonProperty("PreserveMST")
    private Boolean preserveMST;
    @JsonProperty("PreserveMET")
    private Boolean preserveMET;
    @JsonProperty("PreserveRetainer")
    private Boolean preserveRetainer;
    /**
     * No getter or setter exists for this field, so Jackson reaches it only through this field
     * annotation, which makes the private field visible for binding. It is still written and read
     * in the Parcel like the others.
     */
    @JsonProperty("PreserveRetainage")
    private Boolean preserveRetainage;
    /**
     * A boxed Double, so null means the server sent nothing, which differs from 0.0; callers that
     * do arithmetic must handle null before unboxing or they get a NullPointerException.
     */
    @JsonProperty("TransactionMiscAmount")
    private Double transactionMiscAmount;
    @JsonProperty("ShowDates")
    private Boolean showDates;
    @JsonProperty("ShowNonBillable")
    private Boolean showNonBillable;
    /**
     * Group, GetTime and GetExpense are plain boxed flags. Their bean-style getters come out as
     * getGroup, getGetTime and getGetExpense, and the explicit annotation keeps the JSON key
     * correct whatever the method names look like.
     */
    @JsonProperty("Group")
    private Boolean group;
    @JsonProperty("GetTime")
    private Boolean getTime;
    @JsonProperty("GetExpense")
    private Boolean getExpense;
    /**
     * This field is public and also reachable through getPayDetails and setPayDetails, so it can
     * change without going through the setter. It travels in the Parcel through writeParcelable,
     * which requires PayDetailsModel to be Parcelable.
     */
    @JsonProperty("PayDetails")
    public PayDetailsModel payDetails;
    @JsonProperty("PurchaseOrderNumber")
    private String purchaseOrderNumber;
    /**
     * ClientID here and Client_ID further down are separate JSON keys backed by separate fields;
     * nothing in this class copies one into the other.
     */
    @JsonProperty("ClientID")
    private String clientID;
    @JsonProperty("ParentProject_ID")
    private String parentProject_ID;
    /**
     * Kept as a raw integer code; this class maps no status values to names, so any meaning is
     * decided by the code that reads it.
     */
    @JsonProperty("ProjectStatus")
    private Integer projectStatus;
    @JsonProperty("PhaseDescription")
    private String phaseDescription;
    @JsonProperty("ManagerID")
    private String managerID;
    @JsonProperty("PercentComplete")
    private Double percentComplete;
    /**
     * UpdatedField and RecurringFrequency are stored as raw integer codes, passed through JSON and
     * the Parcel unchanged and never interpreted here.
     */
    @JsonProperty("UpdatedField")
    private Integer updatedField;
    @JsonProperty("RecurringFrequency")
    private Integer recurringFrequency;
    /**
     * Unlike the other money-like fields, this one is an Integer, and the Parcel constructor casts
     * it back to Integer. Changing its type means changing that cast together with the field and
     * the accessors.
     */
    @JsonProperty("ContractAmount")
    private Integer contractAmount;
    /**
     * The monetary fields from here on are boxed Doubles, so sums carry binary floating-point
     * rounding. For example, 0.1 + 0.2 evaluates to 0.30000000000000004, and exact cents need
     * rounding at the point of display or comparison.
     */
    @JsonProperty("Paid")
    private Double paid;
    @JsonProperty("AmountOwed")
    private Double amountOwed;
    /**
     * Billable is an Integer while Expense next to it is a Double; each field keeps whatever
     * numeric type it declares through both JSON and the Parcel.
     */
    @JsonProperty("Billable")
    private Integer billable;
    @JsonProperty("Expense")
    private Double expense;
    @JsonProperty("ExpenseAmount")
    private Double expenseAmount;
    @JsonProperty("ExpenseTax")
    private Double expenseTax;
    /**
     * The Extra expense fields come in pairs, an amount and its tax, each with a Billed
     * counterpart. This class stores all four independently and never derives one from another.
     */
    @JsonProperty("ExtraExpenseAmount")
    private Double extraExpenseAmount;
    @JsonProperty("ExtraExpenseTaxAmount")
    private Double extraExpenseTaxAmount;
    @JsonProperty("ExtraExpenseAmountBilled")
    private Double extraExpenseAmountBilled;
    @JsonProperty("ExtraExpenseTaxAmountBilled")
    private Double extraExpenseTaxAmountBilled;
    /**
     * The retainer block keeps client, project and parent-project figures side by side, each as
     * its own nullable Double. Nothing here checks that an applied amount stays within an
     * available amount; any such rule lives in other code.
     */
    @JsonProperty("RetainerPaid")
    private Double retainerPaid;
    @JsonProperty("ClientRetainerApplied")
    private Double clientRetainerApplied;
    @JsonProperty("ProjectRetainerApplied")
    private Double projectRetainerApplied;
    @JsonProperty("ProjectRetainer")
    private Double projectRetainer;
    @JsonProperty("ClientRetainer")
    private Double clientRetainer;
    @JsonProperty("ParentProjectRetainer")
    private Double parentProjectRetainer;
    @JsonProperty("ParentProjectRetainerApplied")
    private Double parentProjectRetainerApplied;
    @JsonProperty("ClientRetainerAvailable")
    private Double clientRetainerAvailable;
    @JsonProperty("ProjectRetainerAvailable")
    private Double projectRetainerAvailable;
    @JsonProperty("ParentProjectRetainerAvailable")
    private Double parentProjectRetainerAvailable;
    @JsonProperty("Retainer")
    private Double retainer;
    /**
     * The retainage fields hold a cap, a pay amount, a percent and a running figure, all nullable
     * Doubles with no range checks. A percent field is stored exactly as the server sent it, with
     * no scaling.
     */
    @JsonProperty("MaxRetainageAmount")
    private Double maxRetainageAmount;
    @JsonProperty("RetainagePayAmount")
    private Double retainagePayAmount;
    @JsonProperty("RetainagePercent")
    private Double retainagePercent;
    /**
     * The JSON key and field name are spelled as they stand; renaming either one without the other
     * would stop this value from binding.
     */
    @JsonProperty("RetainerainageTillDate")
    private Double retainerainageTillDate;
    /**
     * The fixed-fee fields store an amount, a maximum, a percentage and the amount already billed,
     * with no constraint tying them together in this class.
     */
    @JsonProperty("FixedFeeAmount")
    private Double fixedFeeAmount;
    @JsonProperty("MaxFixedFeeAmount")
    private Double maxFixedFeeAmount;
    @JsonProperty("FixedFeePercentage")
    private Double fixedFeePercentage;
    @JsonProperty("FixedFeeBilled")
    private Double fixedFeeBilled;
    /**
     * This is the one field whose getter changes a null; getNetBill reports 0.0 when it is null,
     * while the field itself and the Parcel still keep null.
     */
    @JsonProperty("NetBill")
    private Double netBill;
    /**
     * The service and main tax fields, each with a Billed twin, are stored as separate nullable
     * Doubles. Totals are never recomputed here, so callers see exactly what the server sent or
     * what was last set.
     */
    @JsonProperty("ServiceAmount")
    private Double serviceAmount;
    @JsonProperty("ServiceTaxAmount")
    private Double serviceTaxAmount;
    @JsonProperty("MainServiceTaxAmount")
    private Double mainServiceTaxAmount;
    @JsonProperty("MainExpenseTaxAmount")
    private Double mainExpenseTaxAmount;
    @JsonProperty("ServiceAmountBilled")
    private Double serviceAmountBilled;
    @JsonProperty("ServiceTaxAmountBilled")
    private Double serviceTaxAmountBilled;
    @JsonProperty("MainServiceTaxBilled")
    private Double mainServiceTaxBilled;
    @JsonProperty("MainExpenseTaxBilled")
    private Double mainExpenseTaxBilled;
    /**
     * TaxAmount and the Extra amount and tax fields below it are independent nullable Doubles; no
     * getter combines them.
     */
    @JsonProperty("TaxAmount")
    private Double taxAmount;
    @JsonProperty("ExtraAmount")
    private Double extraAmount;
    @JsonProperty("ExtraAmountBilled")
    private Double extraAmountBilled;
    @JsonProperty("ExtraTaxAmount")
    private Double extraTaxAmount;
    @JsonProperty("ExtraTaxAmountBilled")
    private Double extraTaxAmountBilled;
    /**
     * Stored as a nullable Double and paired with the Boolean WUDApplied; nothing here keeps the
     * two consistent.
     */
    @JsonProperty("WUD")
    private Double wUD;
    @JsonProperty("RecurringAmount")
    private Double recurringAmount;
    @JsonProperty("Billed")
    private Double billed;
    /**
     * ServiceTaxRatio is an Integer, unlike the Double amounts around it, so any fractional value
     * has no place in this field.
     */
    @JsonProperty("ServiceTaxRatio")
    private Integer serviceTaxRatio;
    /**
     * Hours is a nullable Double; null means not supplied, as opposed to zero hours.
     */
    @JsonProperty("Hours")
    private Double hours;
    /**
     * Both dates are kept as raw strings in whatever format the server uses; nothing here parses
     * or compares them, so range checks need a parse elsewhere.
     */
    @JsonProperty("FromDate")
    private String fromDate;
    @JsonProperty("ToDate")
    private String toDate;
    @JsonProperty("ProjJointFlag")
    private Boolean projJointFlag;
    @JsonProperty("Client_ID")
    private String client_ID;
    /**
     * PRA, CRA and PPRA are nullable Doubles that pass through unchanged; this class does no
     * arithmetic on them.
     */
    @JsonProperty("PRA")
    private Double pRA;
    @JsonProperty("ReferenceNum")
    private String referenceNum;
    @JsonProperty("Term_ID")
    private String term_ID;
    /**
     * Public, and independent of the inherited isJointInvoice flag that the Parcel code also
     * handles; each round-trips on its own, and neither updates the other.
     */
    @JsonProperty("JointInvoice")
    public Boolean jointInvoice;
    @JsonProperty("BillingReview_ID")
    private String billingReview_ID;
    /**
     * The account ID fields pair with DisplayARAccount and DisplayIncomeAccount at the end of the
     * list; the ID and display text are stored separately and never synchronised here.
     */
    @JsonProperty("ARAccount_ID")
    private String aRAccount_ID;
    @JsonProperty("PreTaxDiscount")
    private Boolean preTaxDiscount;
    @JsonProperty("CRA")
    private Double cRA;
    @JsonProperty("IncomeAccount_ID")
    private String incomeAccount_ID;
    @JsonProperty("ExpenseAmountBilled")
    private Double expenseAmountBilled;
    @JsonProperty("ExpenseTaxAmountBilled")
    private Double expenseTaxAmountBilled;
    @JsonProperty("Class_ID")
    private String class_ID;
    @JsonProperty("PPRA")
    private Double pPRA;
    @JsonProperty("RootProject_ID")
    private String rootProject_ID;
    /**
     * A boxed flag, so null is possible and must be checked before it is unboxed into a boolean
     * condition.
     */
    @JsonProperty("WUDApplied")
    private Boolean wUDApplied;
    @JsonProperty("DisplayARAccount")
    private String displayARAccount;
    @JsonProperty("DisplayIncomeAccount")
    private String displayIncomeAccount;

    /**
     * Jackson needs this no-arg constructor to create the object before it applies each property.
     * Every field starts null except invoiceLineItems, which its initializer sets to an empty
     * list.
     */
    public ManualInvoiceModel() {
    }

    /**
     * The first read is delegated to the base class, and it must consume exactly what
     * super.writeToParcel wrote. After that, every read here mirrors one write in writeToParcel at
     * the same position. Adding, removing or reordering a line on only one side shifts every later
     * read and corrupts or crashes the rebuild.
     */
    protected ManualInvoiceModel(Parcel in) {
        super(in);
        // readString yields null when a null string was written, so string fields keep their null
        // state across the Parcel.
        this.billingScheduleDetail_ID = in.readString();
        // The field initializer has already run by this point, since initializers execute right
        // after super returns. This line replaces that empty list and gives null when
        // writeTypedList was handed null, because a negative length is read back as null.
        this.invoiceLineItems = in.createTypedArrayList(InvoiceLineItemModel.CREATOR);
        // writeValue stores a type tag before each value, including a tag for null, so readValue
        // restores null as well as real values. For boxed Boolean, Double and Integer the tag
        // alone decides the type, and the class loader argument only matters for loadable classes.
        this.preserveMST = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.preserveMET = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.preserveRetainer = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.preserveRetainage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Each cast must match the boxed type that writeValue stored for the same slot; a mismatch
        // throws ClassCastException during unparceling.
        this.transactionMiscAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.showDates = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.showNonBillable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.group = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.getTime = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.getExpense = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // readParcelable reads the stored class name, loads that class through PayDetailsModel's
        // class loader and uses its CREATOR. It returns null when null was written.
        this.payDetails = in.readParcelable(PayDetailsModel.class.getClassLoader());
        this.purchaseOrderNumber = in.readString();
        this.clientID = in.readString();
        this.parentProject_ID = in.readString();
        // Integer codes come back as Integer boxes, or as null, exactly as they were written.
        this.projectStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.phaseDescription = in.readString();
        this.managerID = in.readString();
        this.percentComplete = (Double) in.readValue(Double.class.getClassLoader());
        this.updatedField = (Integer) in.readValue(Integer.class.getClassLoader());
        this.recurringFrequency = (Integer) in.readValue(Integer.class.getClassLoader());
        // This slot holds an Integer because contractAmount is written from an Integer field; a
        // Double cast here would fail.
        this.contractAmount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.paid = (Double) in.readValue(Double.class.getClassLoader());
        this.amountOwed = (Double) in.readValue(Double.class.getClassLoader());
        this.billable = (Integer) in.readValue(Integer.class.getClassLoader());
        this.expense = (Double) in.readValue(Double.class.getClassLoader());
        this.expenseAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.expenseTax = (Double) in.readValue(Double.class.getClassLoader());
        this.extraExpenseAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.extraExpenseTaxAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.extraExpenseAmountBilled = (Double) in.readValue(Double.class.getClassLoader());
        this.extraExpenseTaxAmountBilled = (Double) in.readValue(Double.class.getClassLoader());
        this.retainerPaid = (Double) in.readValue(Double.class.getClassLoader());
        this.clientRetainerApplied = (Double) in.readValue(Double.class.getClassLoader());
        this.projectRetainerApplied = (Double) in.readValue(Double.class.getClassLoader());
        this.projectRetainer = (Double) in.readValue(Double.class.getClassLoader());
        this.clientRetainer = (Double) in.readValue(Double.class.getClassLoader());
        this.parentProjectRetainer = (Double) in.readValue(Double.class.getClassLoader());
        this.parentProjectRetainerApplied = (Double) in.readValue(Double.class.getClassLoader());
        this.clientRetainerAvailable = (Double) in.readValue(Double.class.getClassLoader());
        this.projectRetainerAvailable = (Double) in.readValue(Double.class.getClassLoader());
        this.parentProjectRetainerAvailable = (Double) in.readValue(Double.class.getClassLoader());
        this.retainer = (Double) in.readValue(Double.class.getClassLoader());
        this.maxRetainageAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.retainagePayAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.retainagePercent = (Double) in.readValue(Double.class.getClassLoader());
        // The retainage and fixed-fee slots follow the same order as the field declarations in
        // writeToParcel; keep that order when touching either method.
        this.retainerainageTillDate = (Double) in.readValue(Double.class.getClassLoader());
        this.fixedFeeAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.maxFixedFeeAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.fixedFeePercentage = (Double) in.readValue(Double.class.getClassLoader());
        this.fixedFeeBilled = (Double) in.readValue(Double.class.getClassLoader());
        // netBill is read as stored, null included; the null-to-zero substitution happens only in
        // getNetBill.
        this.netBill = (Double) in.readValue(Double.class.getClassLoader());
        this.serviceAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.serviceTaxAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.mainServiceTaxAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.mainExpenseTaxAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.serviceAmountBilled = (Double) in.readValue(Double.class.getClassLoader());
        this.serviceTaxAmountBilled = (Double) in.readValue(Double.class.getClassLoader());
        this.mainServiceTaxBilled = (Double) in.readValue(Double.class.getClassLoader());
        this.mainExpenseTaxBilled = (Double) in.readValue(Double.class.getClassLoader());
        this.taxAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.extraAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.extraAmountBilled = (Double) in.readValue(Double.class.getClassLoader());
        this.extraTaxAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.extraTaxAmountBilled = (Double) in.readValue(Double.class.getClassLoader());
        this.wUD = (Double) in.readValue(Double.class.getClassLoader());
        this.recurringAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.billed = (Double) in.readValue(Double.class.getClassLoader());
        // serviceTaxRatio is one of the Integer slots in the middle of a run of Doubles, so its
        // cast differs from the lines around it.
        this.serviceTaxRatio = (Integer) in.readValue(Integer.class.getClassLoader());
        this.hours = (Double) in.readValue(Double.class.getClassLoader());
        // The two date strings are read in the same from-then-to order they are written; swapping
        // one side silently swaps the dates.
        this.fromDate = in.readString();
        this.toDate = in.readString();
        this.projJointFlag = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.client_ID = in.readString();
        this.pRA = (Double) in.readValue(Double.class.getClassLoader());
        this.referenceNum = in.readString();
        this.term_ID = in.readString();
        // The public jointInvoice field is restored here, well before the inherited isJointInvoice
        // further down, matching its position in writeToParcel.
        this.jointInvoice = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.billingReview_ID = in.readString();
        this.aRAccount_ID = in.readString();
        this.preTaxDiscount = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.cRA = (Double) in.readValue(Double.class.getClassLoader());
        this.incomeAccount_ID = in.readString();
        this.expenseAmountBilled = (Double) in.readValue(Double.class.getClassLoader());
        this.expenseTaxAmountBilled = (Double) in.readValue(Double.class.getClassLoader());
        this.class_ID = in.readString();
        this.pPRA = (Double) in.readValue(Double.class.getClassLoader());
        this.rootProject_ID = in.readString();
        this.wUDApplied = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // This is the last field declared in this class; every read after it fills an inherited
        // field.
        this.displayARAccount = in.readString();
        this.displayIncomeAccount = in.readString();
        // The fields assigned from here on are not declared in this class but inherited, and this
        // constructor sets them directly, so they must remain visible to this subclass. Their
        // order matches the tail of writeToParcel, which writes them after this class's own
        // fields.
        this.amountPaid = (Double) in.readValue(Double.class.getClassLoader());
        this.balance = (Double) in.readValue(Double.class.getClassLoader());
        // The workflow state list is rebuilt with WorkflowStateModel's CREATOR and is null when a
        // null list was written.
        this.workflowState = in.createTypedArrayList(WorkflowStateModel.CREATOR);
        this.invoice_ID = in.readString();
        this.invoiceAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.invoiceNumber = in.readString();
        this.isJointInvoice = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // isManualInvoice is restored from the Parcel like any other flag; this constructor does
        // not force it to any value for this manual model.
        this.isManualInvoice = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.invoiceDate = in.readString();
        this.isDraft = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.createdOn = in.readString();
        this.recordTimeStamp = in.readString();
        this.lastUpdated = in.readString();
        this.fixedFee = (Double) in.readValue(Double.class.getClassLoader());
        this.serviceAmt = (Double) in.readValue(Double.class.getClassLoader());
        this.mETAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.mSTAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.discount = (Double) in.readValue(Double.class.getClassLoader());
        this.expAmt = (Double) in.readValue(Double.class.getClassLoader());
        this.retrievalTimeStamp = in.readString();
        // myState and ePaymentStatus are Integer codes restored as written, null included.
        this.myState = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ePaymentStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.dueDate = in.readString();
        this.project_ID = in.readString();
        this.displayProject = in.readString();
        this.isVoidInvoice = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isSplitInvoice = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.contractType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pastDueDays = (Integer) in.readValue(Integer.class.getClassLoader());
        // attachments is read as an Integer, so it carries a count or code, not the attachment
        // data itself.
        this.attachments = (Integer) in.readValue(Integer.class.getClassLoader());
        this.displayAccount = in.readString();
        this.invoiceCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createdBy_ID = in.readString();
        this.lastUpdatedBy_ID = in.readString();
        this.retainageAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.retainerUsedOnInvoice = (Double) in.readValue(Double.class.getClassLoader());
        // memo and memo2 are two separate string slots read in a fixed order, and each may be
        // null.
        this.memo = in.readString();
        this.memo2 = in.readString();
        this.PaymentServiceName = in.readString();
        this.paymentService_ID = in.readString();
        // userPrompts is rebuilt as a typed list through ServerException's CREATOR, so that class
        // has to remain Parcelable; a null list written earlier comes back null.
        this.userPrompts = in.createTypedArrayList(ServerException.CREATOR);
        // Read as a primitive long, with no null tag, to match the writeLong that closes
        // writeToParcel. It is the final slot, so anything added must come before it on both sides
        // or after it on both sides.
        this._id = in.readLong();
    }

    /**
     * Each getter and setter repeats its field's JSON key, so Jackson binds field, getter and
     * setter as a single property. The setters store whatever they receive, null included, with no
     * validation.
     */
    @JsonProperty("BillingScheduleDetail_ID")
    public String getBillingScheduleDetail_ID() {
        return billingScheduleDetail_ID;
    }

    @JsonProperty("BillingScheduleDetail_ID")
    public void setBillingScheduleDetail_ID(String billingScheduleDetail_ID) {
        this.billingScheduleDetail_ID = billingScheduleDetail_ID;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this model directly.
     */
    @JsonProperty("InvoiceLineItems")
    public ArrayList<InvoiceLineItemModel> getInvoiceLineItems() {
        return invoiceLineItems;
    }

    /**
     * Keeps the caller's list object, so later changes the caller makes to that list appear here.
     * Passing null leaves the field null.
     */
    @JsonProperty("InvoiceLineItems")
    public void setInvoiceLineItems(ArrayList<InvoiceLineItemModel> invoiceLineItems) {
        this.invoiceLineItems = invoiceLineItems;
    }

    /**
     * The Preserve accessors return the boxed value, null included; a caller writing if
     * (getPreserveMST()) gets a NullPointerException when the key was absent.
     */
    @JsonProperty("PreserveMST")
    public Boolean getPreserveMST() {
        return preserveMST;
    }

    @JsonProperty("PreserveMST")
    public void setPreserveMST(Boolean preserveMST) {
        this.preserveMST = preserveMST;
    }

    @JsonProperty("PreserveMET")
    public Boolean getPreserveMET() {
        return preserveMET;
    }

    @JsonProperty("PreserveMET")
    public void setPreserveMET(Boolean preserveMET) {
        this.preserveMET = preserveMET;
    }

    @JsonProperty("PreserveRetainer")
    public Boolean getPreserveRetainer() {
        return preserveRetainer;
    }

    @JsonProperty("PreserveRetainer")
    public void setPreserveRetainer(Boolean preserveRetainer) {
        this.preserveRetainer = preserveRetainer;
    }

    @JsonProperty("TransactionMiscAmount")
    public Double getTransactionMiscAmount() {
        return transactionMiscAmount;
    }

    @JsonProperty("TransactionMiscAmount")
    public void setTransactionMiscAmount(Double transactionMiscAmount) {
        this.transactionMiscAmount = transactionMiscAmount;
    }

    /**
     * The display flags ShowDates and ShowNonBillable are boxed, so code that branches on them
     * must decide how null behaves.
     */
    @JsonProperty("ShowDates")
    public Boolean getShowDates() {
        return showDates;
    }

    @JsonProperty("ShowDates")
    public void setShowDates(Boolean showDates) {
        this.showDates = showDates;
    }

    @JsonProperty("ShowNonBillable")
    public Boolean getShowNonBillable() {
        return showNonBillable;
    }

    @JsonProperty("ShowNonBillable")
    public void setShowNonBillable(Boolean showNonBillable) {
        this.showNonBillable = showNonBillable;
    }

    @JsonProperty("Group")
    public Boolean getGroup() {
        return group;
    }

    @JsonProperty("Group")
    public void setGroup(Boolean group) {
        this.group = group;
    }

    /**
     * Named getGetTime because the property itself begins with "get"; the annotation, not the
     * method name, fixes the JSON key.
     */
    @JsonProperty("GetTime")
    public Boolean getGetTime() {
        return getTime;
    }

    @JsonProperty("GetTime")
    public void setGetTime(Boolean getTime) {
        this.getTime = getTime;
    }

    /**
     * Same doubled prefix as getGetTime; renaming the method does not change the JSON key as long
     * as the annotation stays.
     */
    @JsonProperty("GetExpense")
    public Boolean getGetExpense() {
        return getExpense;
    }

    @JsonProperty("GetExpense")
    public void setGetExpense(Boolean getExpense) {
        this.getExpense = getExpense;
    }

    /**
     * Returns the same object held in the public payDetails field, so changes made through either
     * path are the same change.
     */
    @JsonProperty("PayDetails")
    public PayDetailsModel getPayDetails() {
        return payDetails;
    }

    @JsonProperty("PayDetails")
    public void setPayDetails(PayDetailsModel payDetails) {
        this.payDetails = payDetails;
    }

    @JsonProperty("PurchaseOderNumber")
    public String getPurchaseOderNumber() {
        return purchaseOrderNumber;
    }

    @JsonProperty("PurchaseOderNumber")
    public void setPurchaseOderNumber(String purchaseOrderNumber) {
        this.purchaseOrderNumber = purchaseOrderNumber;
    }

    /**
     * ClientID, unlike the Client_ID accessors further down, maps its own separate field; the two
     * keys are not aliases.
     */
    @JsonProperty("ClientID")
    public String getClientID() {
        return clientID;
    }

    @JsonProperty("ClientID")
    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    @JsonProperty("ParentProject_ID")
    public String getParentProject_ID() {
        return parentProject_ID;
    }

    @JsonProperty("ParentProject_ID")
    public void setParentProject_ID(String parentProject_ID) {
        this.parentProject_ID = parentProject_ID;
    }

    /**
     * Returns the raw status code or null; no mapping to named states happens here.
     */
    @JsonProperty("ProjectStatus")
    public Integer getProjectStatus() {
        return projectStatus;
    }

    @JsonProperty("ProjectStatus")
    public void setProjectStatus(Integer projectStatus) {
        this.projectStatus = projectStatus;
    }

    @JsonProperty("PhaseDescription")
    public String getPhaseDescription() {
        return phaseDescription;
    }

    @JsonProperty("PhaseDescription")
    public void setPhaseDescription(String phaseDescription) {
        this.phaseDescription = phaseDescription;
    }

    @JsonProperty("ManagerID")
    public String getManagerID() {
        return managerID;
    }

    @JsonProperty("ManagerID")
    public void setManagerID(String managerID) {
        this.managerID = managerID;
    }

    @JsonProperty("PercentComplete")
    public Double getPercentComplete() {
        return percentComplete;
    }

    @JsonProperty("PercentComplete")
    public void setPercentComplete(Double percentComplete) {
        this.percentComplete = percentComplete;
    }

    @JsonProperty("UpdatedField")
    public Integer getUpdatedField() {
        return updatedField;
    }

    @JsonProperty("UpdatedField")
    public void setUpdatedField(Integer updatedField) {
        this.updatedField = updatedField;
    }

    @JsonProperty("RecurringFrequency")
    public Integer getRecurringFrequency() {
        return recurringFrequency;
    }

    @JsonProperty("RecurringFrequency")
    public void setRecurringFrequency(Integer recurringFrequency) {
        this.recurringFrequency = recurringFrequency;
    }

    /**
     * Returns an Integer, so a caller mixing it with the Double amounts has to convert explicitly.
     */
    @JsonProperty("ContractAmount")
    public Integer getContractAmount() {
        return contractAmount;
    }

    @JsonProperty("ContractAmount")
    public void setContractAmount(Integer contractAmount) {
        this.contractAmount = contractAmount;
    }

    /**
     * Paid and AmountOwed are stored independently; nothing here computes one from the other or
     * checks that they agree.
     */
    @JsonProperty("Paid")
    public Double getPaid() {
        return paid;
    }

    @JsonProperty("Paid")
    public void setPaid(Double paid) {
        this.paid = paid;
    }

    @JsonProperty("AmountOwed")
    public Double getAmountOwed() {
        return amountOwed;
    }

    @JsonProperty("AmountOwed")
    public void setAmountOwed(Double amountOwed) {
        this.amountOwed = amountOwed;
    }

    @JsonProperty("Billable")
    public Integer getBillable() {
        return billable;
    }

    @JsonProperty("Billable")
    public void setBillable(Integer billable) {
        this.billable = billable;
    }

    @JsonProperty("Expense")
    public Double getExpense() {
        return expense;
    }

    @JsonProperty("Expense")
    public void setExpense(Double expense) {
        this.expense = expense;
    }

    @JsonProperty("ExpenseAmount")
    public Double getExpenseAmount() {
        return expenseAmount;
    }

    @JsonProperty("ExpenseAmount")
    public void setExpenseAmount(Double expenseAmount) {
        this.expenseAmount = expenseAmount;
    }

    @JsonProperty("ExpenseTax")
    public Double getExpenseTax() {
        return expenseTax;
    }

    @JsonProperty("ExpenseTax")
    public void setExpenseTax(Double expenseTax) {
        this.expenseTax = expenseTax;
    }

    @JsonProperty("ExtraExpenseAmount")
    public Double getExtraExpenseAmount() {
        return extraExpenseAmount;
    }

    @JsonProperty("ExtraExpenseAmount")
    public void setExtraExpenseAmount(Double extraExpenseAmount) {
        this.extraExpenseAmount = extraExpenseAmount;
    }

    @JsonProperty("ExtraExpenseTaxAmount")
    public Double getExtraExpenseTaxAmount() {
        return extraExpenseTaxAmount;
    }

    @JsonProperty("ExtraExpenseTaxAmount")
    public void setExtraExpenseTaxAmount(Double extraExpenseTaxAmount) {
        this.extraExpenseTaxAmount = extraExpenseTaxAmount;
    }

    @JsonProperty("ExtraExpenseAmountBilled")
    public Double getExtraExpenseAmountBilled() {
        return extraExpenseAmountBilled;
    }

    @JsonProperty("ExtraExpenseAmountBilled")
    public void setExtraExpenseAmountBilled(Double extraExpenseAmountBilled) {
        this.extraExpenseAmountBilled = extraExpenseAmountBilled;
    }

    @JsonProperty("ExtraExpenseTaxAmountBilled")
    public Double getExtraExpenseTaxAmountBilled() {
        return extraExpenseTaxAmountBilled;
    }

    @JsonProperty("ExtraExpenseTaxAmountBilled")
    public void setExtraExpenseTaxAmountBilled(Double extraExpenseTaxAmountBilled) {
        this.extraExpenseTaxAmountBilled = extraExpenseTaxAmountBilled;
    }

    /**
     * The retainer getters each return their own stored Double; none of them derives an available
     * or applied figure from the others.
     */
    @JsonProperty("RetainerPaid")
    public Double getRetainerPaid() {
        return retainerPaid;
    }

    @JsonProperty("RetainerPaid")
    public void setRetainerPaid(Double retainerPaid) {
        this.retainerPaid = retainerPaid;
    }

    @JsonProperty("ClientRetainerApplied")
    public Double getClientRetainerApplied() {
        return clientRetainerApplied;
    }

    @JsonProperty("ClientRetainerApplied")
    public void setClientRetainerApplied(Double clientRetainerApplied) {
        this.clientRetainerApplied = clientRetainerApplied;
    }

    @JsonProperty("ProjectRetainerApplied")
    public Double getProjectRetainerApplied() {
        return projectRetainerApplied;
    }

    @JsonProperty("ProjectRetainerApplied")
    public void setProjectRetainerApplied(Double projectRetainerApplied) {
        this.projectRetainerApplied = projectRetainerApplied;
    }

    @JsonProperty("ProjectRetainer")
    public Double getProjectRetainer() {
        return projectRetainer;
    }

    @JsonProperty("ProjectRetainer")
    public void setProjectRetainer(Double projectRetainer) {
        this.projectRetainer = projectRetainer;
    }

    @JsonProperty("ClientRetainer")
    public Double getClientRetainer() {
        return clientRetainer;
    }

    @JsonProperty("ClientRetainer")
    public void setClientRetainer(Double clientRetainer) {
        this.clientRetainer = clientRetainer;
    }

    @JsonProperty("ParentProjectRetainer")
    public Double getParentProjectRetainer() {
        return parentProjectRetainer;
    }

    @JsonProperty("ParentProjectRetainer")
    public void setParentProjectRetainer(Double parentProjectRetainer) {
        this.parentProjectRetainer = parentProjectRetainer;
    }

    @JsonProperty("ParentProjectRetainerApplied")
    public Double getParentProjectRetainerApplied() {
        return parentProjectRetainerApplied;
    }

    @JsonProperty("ParentProjectRetainerApplied")
    public void setParentProjectRetainerApplied(Double parentProjectRetainerApplied) {
        this.parentProjectRetainerApplied = parentProjectRetainerApplied;
    }

    @JsonProperty("ClientRetainerAvailable")
    public Double getClientRetainerAvailable() {
        return clientRetainerAvailable;
    }

    @JsonProperty("ClientRetainerAvailable")
    public void setClientRetainerAvailable(Double clientRetainerAvailable) {
        this.clientRetainerAvailable = clientRetainerAvailable;
    }

    @JsonProperty("ProjectRetainerAvailable")
    public Double getProjectRetainerAvailable() {
        return projectRetainerAvailable;
    }

    @JsonProperty("ProjectRetainerAvailable")
    public void setProjectRetainerAvailable(Double projectRetainerAvailable) {
        this.projectRetainerAvailable = projectRetainerAvailable;
    }

    @JsonProperty("ParentProjectRetainerAvailable")
    public Double getParentProjectRetainerAvailable() {
        return parentProjectRetainerAvailable;
    }

    @JsonProperty("ParentProjectRetainerAvailable")
    public void setParentProjectRetainerAvailable(Double parentProjectRetainerAvailable) {
        this.parentProjectRetainerAvailable = parentProjectRetainerAvailable;
    }

    @JsonProperty("Retainer")
    public Double getRetainer() {
        return retainer;
    }

    @JsonProperty("Retainer")
    public void setRetainer(Double retainer) {
        this.retainer = retainer;
    }

    /**
     * The retainage getters return stored values only, so a pay amount above MaxRetainageAmount is
     * not caught here.
     */
    @JsonProperty("MaxRetainageAmount")
    public Double getMaxRetainageAmount() {
        return maxRetainageAmount;
    }

    @JsonProperty("MaxRetainageAmount")
    public void setMaxRetainageAmount(Double maxRetainageAmount) {
        this.maxRetainageAmount = maxRetainageAmount;
    }

    @JsonProperty("RetainagePayAmount")
    public Double getRetainagePayAmount() {
        return retainagePayAmount;
    }

    @JsonProperty("RetainagePayAmount")
    public void setRetainagePayAmount(Double retainagePayAmount) {
        this.retainagePayAmount = retainagePayAmount;
    }

    @JsonProperty("RetainagePercent")
    public Double getRetainagePercent() {
        return retainagePercent;
    }

    @JsonProperty("RetainagePercent")
    public void setRetainagePercent(Double retainagePercent) {
        this.retainagePercent = retainagePercent;
    }

    /**
     * The accessor keeps the spelling of the JSON key as it stands; Jackson binds it through the
     * annotation, whatever the method is called.
     */
    @JsonProperty("RetainerainageTillDate")
    public Double getRetainerainageTillDate() {
        return retainerainageTillDate;
    }

    @JsonProperty("RetainerainageTillDate")
    public void setRetainerainageTillDate(Double retainerainageTillDate) {
        this.retainerainageTillDate = retainerainageTillDate;
    }

    /**
     * The fixed-fee getters are plain reads; the percentage is whatever the server or a caller
     * last stored, with no scaling.
     */
    @JsonProperty("FixedFeeAmount")
    public Double getFixedFeeAmount() {
        return fixedFeeAmount;
    }

    @JsonProperty("FixedFeeAmount")
    public void setFixedFeeAmount(Double fixedFeeAmount) {
        this.fixedFeeAmount = fixedFeeAmount;
    }

    @JsonProperty("MaxFixedFeeAmount")
    public Double getMaxFixedFeeAmount() {
        return maxFixedFeeAmount;
    }

    @JsonProperty("MaxFixedFeeAmount")
    public void setMaxFixedFeeAmount(Double maxFixedFeeAmount) {
        this.maxFixedFeeAmount = maxFixedFeeAmount;
    }

    @JsonProperty("FixedFeePercentage")
    public Double getFixedFeePercentage() {
        return fixedFeePercentage;
    }

    @JsonProperty("FixedFeePercentage")
    public void setFixedFeePercentage(Double fixedFeePercentage) {
        this.fixedFeePercentage = fixedFeePercentage;
    }

    @JsonProperty("FixedFeeBilled")
    public Double getFixedFeeBilled() {
        return fixedFeeBilled;
    }

    @JsonProperty("FixedFeeBilled")
    public void setFixedFeeBilled(Double fixedFeeBilled) {
        this.fixedFeeBilled = fixedFeeBilled;
    }

    /**
     * Never returns null. The conditional mixes the int 0 with a Double, so Java unboxes to double
     * and reboxes the result. A null field gives 0.0, and 125.5 comes back as 125.5; unboxing
     * happens only on the non-null branch, so it cannot throw.
     */
    @JsonProperty("NetBill")
    public Double getNetBill() {
        return netBill == null ? 0 : netBill;
    }

    /**
     * Accepts null, after which getNetBill reports 0.0 while the field and the Parcel keep null.
     */
    @JsonProperty("NetBill")
    public void setNetBill(Double netBill) {
        this.netBill = netBill;
    }

    /**
     * ServiceAmount and its tax getters return stored values; unlike getNetBill, they pass null
     * through to the caller.
     */
    @JsonProperty("ServiceAmount")
    public Double getServiceAmount() {
        return serviceAmount;
    }

    @JsonProperty("ServiceAmount")
    public void setServiceAmount(Double serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    @JsonProperty("ServiceTaxAmount")
    public Double getServiceTaxAmount() {
        return serviceTaxAmount;
    }

    @JsonProperty("ServiceTaxAmount")
    public void setServiceTaxAmount(Double serviceTaxAmount) {
        this.serviceTaxAmount = serviceTaxAmount;
    }

    @JsonProperty("MainServiceTaxAmount")
    public Double getMainServiceTaxAmount() {
        return mainServiceTaxAmount;
    }

    @JsonProperty("MainServiceTaxAmount")
    public void setMainServiceTaxAmount(Double mainServiceTaxAmount) {
        this.mainServiceTaxAmount = mainServiceTaxAmount;
    }

    @JsonProperty("MainExpenseTaxAmount")
    public Double getMainExpenseTaxAmount() {
        return mainExpenseTaxAmount;
    }

    @JsonProperty("MainExpenseTaxAmount")
    public void setMainExpenseTaxAmount(Double mainExpenseTaxAmount) {
        this.mainExpenseTaxAmount = mainExpenseTaxAmount;
    }

    @JsonProperty("ServiceAmountBilled")
    public Double getServiceAmountBilled() {
        return serviceAmountBilled;
    }

    @JsonProperty("ServiceAmountBilled")
    public void setServiceAmountBilled(Double serviceAmountBilled) {
        this.serviceAmountBilled = serviceAmountBilled;
    }

    @JsonProperty("ServiceTaxAmountBilled")
    public Double getServiceTaxAmountBilled() {
        return serviceTaxAmountBilled;
    }

    @JsonProperty("ServiceTaxAmountBilled")
    public void setServiceTaxAmountBilled(Double serviceTaxAmountBilled) {
        this.serviceTaxAmountBilled = serviceTaxAmountBilled;
    }

    @JsonProperty("MainServiceTaxBilled")
    public Double getMainServiceTaxBilled() {
        return mainServiceTaxBilled;
    }

    @JsonProperty("MainServiceTaxBilled")
    public void setMainServiceTaxBilled(Double mainServiceTaxBilled) {
        this.mainServiceTaxBilled = mainServiceTaxBilled;
    }

    @JsonProperty("MainExpenseTaxBilled")
    public Double getMainExpenseTaxBilled() {
        return mainExpenseTaxBilled;
    }

    @JsonProperty("MainExpenseTaxBilled")
    public void setMainExpenseTaxBilled(Double mainExpenseTaxBilled) {
        this.mainExpenseTaxBilled = mainExpenseTaxBilled;
    }

    @JsonProperty("TaxAmount")
    public Double getTaxAmount() {
        return taxAmount;
    }

    @JsonProperty("TaxAmount")
    public void setTaxAmount(Double taxAmount) {
        this.taxAmount = taxAmount;
    }

    @JsonProperty("ExtraAmount")
    public Double getExtraAmount() {
        return extraAmount;
    }

    @JsonProperty("ExtraAmount")
    public void setExtraAmount(Double extraAmount) {
        this.extraAmount = extraAmount;
    }

    @JsonProperty("ExtraAmountBilled")
    public Double getExtraAmountBilled() {
        return extraAmountBilled;
    }

    @JsonProperty("ExtraAmountBilled")
    public void setExtraAmountBilled(Double extraAmountBilled) {
        this.extraAmountBilled = extraAmountBilled;
    }

    @JsonProperty("ExtraTaxAmount")
    public Double getExtraTaxAmount() {
        return extraTaxAmount;
    }

    @JsonProperty("ExtraTaxAmount")
    public void setExtraTaxAmount(Double extraTaxAmount) {
        this.extraTaxAmount = extraTaxAmount;
    }

    @JsonProperty("ExtraTaxAmountBilled")
    public Double getExtraTaxAmountBilled() {
        return extraTaxAmountBilled;
    }

    @JsonProperty("ExtraTaxAmountBilled")
    public void setExtraTaxAmountBilled(Double extraTaxAmountBilled) {
        this.extraTaxAmountBilled = extraTaxAmountBilled;
    }

    /**
     * The bean name getWUD comes straight from the key as it stands; the annotation keeps the JSON
     * key exact.
     */
    @JsonProperty("WUD")
    public Double getWUD() {
        return wUD;
    }

    @JsonProperty("WUD")
    public void setWUD(Double wUD) {
        this.wUD = wUD;
    }

    @JsonProperty("RecurringAmount")
    public Double getRecurringAmount() {
        return recurringAmount;
    }

    @JsonProperty("RecurringAmount")
    public void setRecurringAmount(Double recurringAmount) {
        this.recurringAmount = recurringAmount;
    }

    @JsonProperty("Billed")
    public Double getBilled() {
        return billed;
    }

    @JsonProperty("Billed")
    public void setBilled(Double billed) {
        this.billed = billed;
    }

    /**
     * Returns an Integer ratio; a caller that divides by it must handle both null and zero.
     */
    @JsonProperty("ServiceTaxRatio")
    public Integer getServiceTaxRatio() {
        return serviceTaxRatio;
    }

    @JsonProperty("ServiceTaxRatio")
    public void setServiceTaxRatio(Integer serviceTaxRatio) {
        this.serviceTaxRatio = serviceTaxRatio;
    }

    @JsonProperty("Hours")
    public Double getHours() {
        return hours;
    }

    @JsonProperty("Hours")
    public void setHours(Double hours) {
        this.hours = hours;
    }

    /**
     * Returns the raw date string from the server or a setter; callers parse it themselves.
     */
    @JsonProperty("FromDate")
    public String getFromDate() {
        return fromDate;
    }

    @JsonProperty("FromDate")
    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    @JsonProperty("ToDate")
    public String getToDate() {
        return toDate;
    }

    @JsonProperty("ToDate")
    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    @JsonProperty("ProjJointFlag")
    public Boolean getProjJointFlag() {
        return projJointFlag;
    }

    @JsonProperty("ProjJointFlag")
    public void setProjJointFlag(Boolean projJointFlag) {
        this.projJointFlag = projJointFlag;
    }

    /**
     * Client_ID is a different key from ClientID above, and each accessor pair touches only its
     * own field.
     */
    @JsonProperty("Client_ID")
    public String getClient_ID() {
        return client_ID;
    }

    @JsonProperty("Client_ID")
    public void setClient_ID(String client_ID) {
        this.client_ID = client_ID;
    }

    @JsonProperty("PRA")
    public Double getPRA() {
        return pRA;
    }

    @JsonProperty("PRA")
    public void setPRA(Double pRA) {
        this.pRA = pRA;
    }

    @JsonProperty("ReferenceNum")
    public String getReferenceNum() {
        return referenceNum;
    }

    @JsonProperty("ReferenceNum")
    public void setReferenceNum(String referenceNum) {
        this.referenceNum = referenceNum;
    }

    @JsonProperty("Term_ID")
    public String getTerm_ID() {
        return term_ID;
    }

    @JsonProperty("Term_ID")
    public void setTerm_ID(String term_ID) {
        this.term_ID = term_ID;
    }

    /**
     * Reads the public jointInvoice field of this class, not the inherited isJointInvoice, which
     * the Parcel code handles separately.
     */
    @JsonProperty("JointInvoice")
    public Boolean getJointInvoice() {
        return jointInvoice;
    }

    @JsonProperty("JointInvoice")
    public void setJointInvoice(Boolean jointInvoice) {
        this.jointInvoice = jointInvoice;
    }

    @JsonProperty("BillingReview_ID")
    public String getBillingReview_ID() {
        return billingReview_ID;
    }

    @JsonProperty("BillingReview_ID")
    public void setBillingReview_ID(String billingReview_ID) {
        this.billingReview_ID = billingReview_ID;
    }

    @JsonProperty("ARAccount_ID")
    public String getARAccount_ID() {
        return aRAccount_ID;
    }

    @JsonProperty("ARAccount_ID")
    public void setARAccount_ID(String aRAccount_ID) {
        this.aRAccount_ID = aRAccount_ID;
    }

    @JsonProperty("PreTaxDiscount")
    public Boolean getPreTaxDiscount() {
        return preTaxDiscount;
    }

    @JsonProperty("PreTaxDiscount")
    public void setPreTaxDiscount(Boolean preTaxDiscount) {
        this.preTaxDiscount = preTaxDiscount;
    }

    @JsonProperty("CRA")
    public Double getCRA() {
        return cRA;
    }

    @JsonProperty("CRA")
    public void setCRA(Double cRA) {
        this.cRA = cRA;
    }

    @JsonProperty("IncomeAccount_ID")
    public String getIncomeAccount_ID() {
        return incomeAccount_ID;
    }

    @JsonProperty("IncomeAccount_ID")
    public void setIncomeAccount_ID(String incomeAccount_ID) {
        this.incomeAccount_ID = incomeAccount_ID;
    }

    @JsonProperty("ExpenseAmountBilled")
    public Double getExpenseAmountBilled() {
        return expenseAmountBilled;
    }

    @JsonProperty("ExpenseAmountBilled")
    public void setExpenseAmountBilled(Double expenseAmountBilled) {
        this.expenseAmountBilled = expenseAmountBilled;
    }

    @JsonProperty("ExpenseTaxAmountBilled")
    public Double getExpenseTaxAmountBilled() {
        return expenseTaxAmountBilled;
    }

    @JsonProperty("ExpenseTaxAmountBilled")
    public void setExpenseTaxAmountBilled(Double expenseTaxAmountBilled) {
        this.expenseTaxAmountBilled = expenseTaxAmountBilled;
    }

    @JsonProperty("Class_ID")
    public String getClass_ID() {
        return class_ID;
    }

    @JsonProperty("Class_ID")
    public void setClass_ID(String class_ID) {
        this.class_ID = class_ID;
    }

    @JsonProperty("PPRA")
    public Double getPPRA() {
        return pPRA;
    }

    @JsonProperty("PPRA")
    public void setPPRA(Double pPRA) {
        this.pPRA = pPRA;
    }

    @JsonProperty("RootProject_ID")
    public String getRootProject_ID() {
        return rootProject_ID;
    }

    @JsonProperty("RootProject_ID")
    public void setRootProject_ID(String rootProject_ID) {
        this.rootProject_ID = rootProject_ID;
    }

    /**
     * Returns a boxed flag that may be null; it does not reflect whether getWUD is non-null.
     */
    @JsonProperty("WUDApplied")
    public Boolean getWUDApplied() {
        return wUDApplied;
    }

    @JsonProperty("WUDApplied")
    public void setWUDApplied(Boolean wUDApplied) {
        this.wUDApplied = wUDApplied;
    }

    @JsonProperty("DisplayARAccount")
    public String getDisplayARAccount() {
        return displayARAccount;
    }

    @JsonProperty("DisplayARAccount")
    public void setDisplayARAccount(String displayARAccount) {
        this.displayARAccount = displayARAccount;
    }

    @JsonProperty("DisplayIncomeAccount")
    public String getDisplayIncomeAccount() {
        return displayIncomeAccount;
    }

    @JsonProperty("DisplayIncomeAccount")
    public void setDisplayIncomeAccount(String displayIncomeAccount) {
        this.displayIncomeAccount = displayIncomeAccount;
    }

    /**
     * Writes the base-class part first, then every field of this class, then the inherited fields
     * by name. The Parcel constructor reads back in exactly this order, so any change here must be
     * mirrored there at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeString handles null by writing a marker that readString later returns as null.
        dest.writeString(this.billingScheduleDetail_ID);
        // writeTypedList writes a length and then each item through its own writeToParcel, and a
        // null list is written as length -1, which createTypedArrayList reads back as null.
        dest.writeTypedList(this.invoiceLineItems);
        // writeValue writes a type tag ahead of each boxed value, and a distinct tag for null, so
        // Boolean, Double and Integer fields keep null through the round trip.
        dest.writeValue(this.preserveMST);
        dest.writeValue(this.preserveMET);
        dest.writeValue(this.preserveRetainer);
        dest.writeValue(this.preserveRetainage);
        dest.writeValue(this.transactionMiscAmount);
        dest.writeValue(this.showDates);
        dest.writeValue(this.showNonBillable);
        dest.writeValue(this.group);
        dest.writeValue(this.getTime);
        dest.writeValue(this.getExpense);
        // writeParcelable writes the class name and then the object's own data, passing the
        // caller's flags on, and a null payDetails is written as a null name that reads back as
        // null.
        dest.writeParcelable(this.payDetails, flags);
        dest.writeString(this.purchaseOrderNumber);
        dest.writeString(this.clientID);
        dest.writeString(this.parentProject_ID);
        dest.writeValue(this.projectStatus);
        dest.writeString(this.phaseDescription);
        dest.writeString(this.managerID);
        dest.writeValue(this.percentComplete);
        dest.writeValue(this.updatedField);
        dest.writeValue(this.recurringFrequency);
        // contractAmount goes out as an Integer value; the matching read casts it back to Integer.
        dest.writeValue(this.contractAmount);
        dest.writeValue(this.paid);
        dest.writeValue(this.amountOwed);
        dest.writeValue(this.billable);
        dest.writeValue(this.expense);
        dest.writeValue(this.expenseAmount);
        dest.writeValue(this.expenseTax);
        dest.writeValue(this.extraExpenseAmount);
        dest.writeValue(this.extraExpenseTaxAmount);
        dest.writeValue(this.extraExpenseAmountBilled);
        dest.writeValue(this.extraExpenseTaxAmountBilled);
        dest.writeValue(this.retainerPaid);
        dest.writeValue(this.clientRetainerApplied);
        dest.writeValue(this.projectRetainerApplied);
        dest.writeValue(this.projectRetainer);
        dest.writeValue(this.clientRetainer);
        dest.writeValue(this.parentProjectRetainer);
        dest.writeValue(this.parentProjectRetainerApplied);
        dest.writeValue(this.clientRetainerAvailable);
        dest.writeValue(this.projectRetainerAvailable);
        dest.writeValue(this.parentProjectRetainerAvailable);
        dest.writeValue(this.retainer);
        dest.writeValue(this.maxRetainageAmount);
        dest.writeValue(this.retainagePayAmount);
        dest.writeValue(this.retainagePercent);
        dest.writeValue(this.retainerainageTillDate);
        dest.writeValue(this.fixedFeeAmount);
        dest.writeValue(this.maxFixedFeeAmount);
        dest.writeValue(this.fixedFeePercentage);
        dest.writeValue(this.fixedFeeBilled);
        // netBill is written from the field, not from getNetBill, so a null stays null after the
        // round trip instead of becoming 0.0.
        dest.writeValue(this.netBill);
        dest.writeValue(this.serviceAmount);
        dest.writeValue(this.serviceTaxAmount);
        dest.writeValue(this.mainServiceTaxAmount);
        dest.writeValue(this.mainExpenseTaxAmount);
        dest.writeValue(this.serviceAmountBilled);
        dest.writeValue(this.serviceTaxAmountBilled);
        dest.writeValue(this.mainServiceTaxBilled);
        dest.writeValue(this.mainExpenseTaxBilled);
        dest.writeValue(this.taxAmount);
        dest.writeValue(this.extraAmount);
        dest.writeValue(this.extraAmountBilled);
        dest.writeValue(this.extraTaxAmount);
        dest.writeValue(this.extraTaxAmountBilled);
        dest.writeValue(this.wUD);
        dest.writeValue(this.recurringAmount);
        dest.writeValue(this.billed);
        dest.writeValue(this.serviceTaxRatio);
        dest.writeValue(this.hours);
        // The dates are written as plain strings in from-then-to order, mirrored by two readString
        // calls in the constructor.
        dest.writeString(this.fromDate);
        dest.writeString(this.toDate);
        dest.writeValue(this.projJointFlag);
        dest.writeString(this.client_ID);
        dest.writeValue(this.pRA);
        dest.writeString(this.referenceNum);
        dest.writeString(this.term_ID);
        // The public jointInvoice field is written here in the middle of this class's fields,
        // separately from the inherited isJointInvoice written later.
        dest.writeValue(this.jointInvoice);
        dest.writeString(this.billingReview_ID);
        dest.writeString(this.aRAccount_ID);
        dest.writeValue(this.preTaxDiscount);
        dest.writeValue(this.cRA);
        dest.writeString(this.incomeAccount_ID);
        dest.writeValue(this.expenseAmountBilled);
        dest.writeValue(this.expenseTaxAmountBilled);
        dest.writeString(this.class_ID);
        dest.writeValue(this.pPRA);
        dest.writeString(this.rootProject_ID);
        dest.writeValue(this.wUDApplied);
        dest.writeString(this.displayARAccount);
        // This is the last field declared in this class; everything after it writes inherited
        // fields in the order the constructor expects.
        dest.writeString(this.displayIncomeAccount);
        // Inherited fields are written here in the same order the Parcel constructor assigns them
        // after its own fields, and they must stay visible to this class.
        dest.writeValue(this.amountPaid);
        dest.writeValue(this.balance);
        // The workflow state list is written as a typed list, so each element's own writeToParcel
        // runs and a null list is recorded as -1.
        dest.writeTypedList(this.workflowState);
        dest.writeString(this.invoice_ID);
        dest.writeValue(this.invoiceAmount);
        dest.writeString(this.invoiceNumber);
        dest.writeValue(this.isJointInvoice);
        dest.writeValue(this.isManualInvoice);
        dest.writeString(this.invoiceDate);
        dest.writeValue(this.isDraft);
        dest.writeString(this.createdOn);
        dest.writeString(this.recordTimeStamp);
        dest.writeString(this.lastUpdated);
        dest.writeValue(this.fixedFee);
        dest.writeValue(this.serviceAmt);
        dest.writeValue(this.mETAmount);
        dest.writeValue(this.mSTAmount);
        dest.writeValue(this.discount);
        dest.writeValue(this.expAmt);
        dest.writeString(this.retrievalTimeStamp);
        dest.writeValue(this.myState);
        dest.writeValue(this.ePaymentStatus);
        dest.writeString(this.dueDate);
        dest.writeString(this.project_ID);
        dest.writeString(this.displayProject);
        dest.writeValue(this.isVoidInvoice);
        dest.writeValue(this.isSplitInvoice);
        dest.writeValue(this.contractType);
        dest.writeValue(this.pastDueDays);
        dest.writeValue(this.attachments);
        dest.writeString(this.displayAccount);
        dest.writeValue(this.invoiceCount);
        dest.writeString(this.createdBy_ID);
        dest.writeString(this.lastUpdatedBy_ID);
        dest.writeValue(this.retainageAmount);
        dest.writeValue(this.retainerUsedOnInvoice);
        dest.writeString(this.memo);
        dest.writeString(this.memo2);
        // Field names are used as they stand, including the capitalised PaymentServiceName; the
        // read side assigns the same field in the same slot.
        dest.writeString(this.PaymentServiceName);
        dest.writeString(this.paymentService_ID);
        // userPrompts is written as a typed list of ServerException, which must therefore be
        // Parcelable with a matching CREATOR for the read side.
        dest.writeTypedList(this.userPrompts);
        // Written as a primitive long with no type tag, so it must stay paired with the readLong
        // that ends the Parcel constructor.
        dest.writeLong(this._id);
    }

    /**
     * Returns 0 because nothing written carries a file descriptor; Android uses this bitmask only
     * to detect such special contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
