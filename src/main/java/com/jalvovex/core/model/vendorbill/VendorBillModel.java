/*
 * Holds one vendor bill as a mutable record that Jackson fills from and writes to JSON, and that
 * Android can pass between components as a Parcelable. JSON keys map onto the fields through
 * @JsonProperty, and keys the class does not declare are skipped. The Parcel constructor and
 * writeToParcel keep a strict field-by-field mirror of each other, so adding, removing or
 * reordering a field means changing both in the same position. Nullable boxed numbers and the
 * Boolean use a marker byte ahead of their value so that null survives the round trip. The local
 * _id is kept out of JSON but still travels in the parcel.
 */
package com.jalvovex.core.model.vendorbill;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.core.model.ExpenseLineItemModel;
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel;
import com.jalvovex.core.model.exceptions.ServerException;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * ignoreUnknown lets the payload carry extra keys without failing deserialization, so new server
 * fields are dropped silently rather than raising an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VendorBillModel implements Parcelable {
    /**
     * The three lists start empty, so a bill built with the default constructor has non-null
     * lists. JSON or a setter can still replace a list with null, and a null list stays null after
     * a parcel round trip.
     */
    @JsonProperty("LineItems")
    private List<VendorBillLineItemModel> lineItems = new ArrayList<>();
    @JsonProperty("ExpenseLineItems")
    private List<ExpenseLineItemModel> expenseLineItems = new ArrayList<>();
    @JsonProperty("WorkflowState")
    private List<WorkflowStateModel> workflowState = new ArrayList<>();
    /**
     * This field is public, unlike its siblings, but it also has annotated accessors under the
     * same key, so code may reach it either way.
     */
    @JsonProperty("UserPrompts")
    public List<ServerException> userPrompts = new ArrayList<>();
    @JsonProperty("Amount")
    private String amount;
    @JsonProperty("CreatedOn")
    private String createdOn;
    @JsonProperty("CreatedBy_ID")
    private String createdBy_ID;
    @JsonProperty("LastUpdated")
    private String lastUpdated;
    @JsonProperty("LastUpdatedBy_ID")
    private String lastUpdatedBy_ID;
    @JsonProperty("RecordTimeStamp")
    private String recordTimeStamp;
    /**
     * Boxed types here and below let "absent" be told apart from 0 or false. That is why the
     * parcel code writes an extra presence byte for each of them.
     */
    @JsonProperty("MyState")
    private Integer myState;
    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp;
    @JsonProperty("APAccount_ID")
    private String aPAccount_ID;
    @JsonProperty("DisplayAPAccount")
    private String displayAPAccount;
    @JsonProperty("PaymentTerm")
    private String paymentTerm;
    @JsonProperty("TermsTable_ID")
    private String termsTable_ID;
    @JsonProperty("BalanceDue")
    private Double balanceDue;
    @JsonProperty("VendorBill_ID")
    private String vendorBill_ID;
    @JsonProperty("Number")
    private String number;
    @JsonProperty("Date")
    private String date;
    @JsonProperty("Vendor_ID")
    private String vendor_ID;
    @JsonProperty("Memo")
    private String memo;
    @JsonProperty("DueDate")
    private String dueDate;
    @JsonProperty("ReferenceNumber")
    private String referenceNumber;
    @JsonProperty("VendorID")
    private String vendorID;
    @JsonProperty("PurchaseOrderNumber")
    private String purchaseOrderNumber;
    /**
     * Parceled as one byte with three states: 0 for null, 1 for true, 2 for false.
     */
    @JsonProperty("IsSystem")
    private Boolean isSystem;
    @JsonProperty("Attachments")
    private Integer attachments;
    @JsonProperty("Stats")
    private Stats stats;
    @JsonProperty("PaymentStatus")
    private Integer paymentStatus;
    @JsonProperty("GraceDays")
    private Integer graceDays;
    @JsonIgnore
    private Long _id;

    /**
     * Needed by Jackson to build an instance before it calls the setters.
     */
    public VendorBillModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel values carry no names,
     * so one step out of place shifts every later read onto the wrong bytes.
     */
    protected VendorBillModel(Parcel in) {
        lineItems = in.createTypedArrayList(VendorBillLineItemModel.CREATOR);
        expenseLineItems = in.createTypedArrayList(ExpenseLineItemModel.CREATOR);
        amount = in.readString();
        createdOn = in.readString();
        createdBy_ID = in.readString();
        lastUpdated = in.readString();
        lastUpdatedBy_ID = in.readString();
        recordTimeStamp = in.readString();
        // A leading byte of 0 means the value was null and nothing follows. Any other byte means
        // an int follows. For example, the bytes 1 then 5 give myState = 5.
        myState = in.readByte() == 0 ? null : in.readInt();
        retrievalTimeStamp = in.readString();
        aPAccount_ID = in.readString();
        displayAPAccount = in.readString();
        paymentTerm = in.readString();
        termsTable_ID = in.readString();
        // balanceDue follows the same marker rule, with a double after the byte.
        balanceDue = in.readByte() == 0 ? null : in.readDouble();
        vendorBill_ID = in.readString();
        number = in.readString();
        date = in.readString();
        vendor_ID = in.readString();
        memo = in.readString();
        dueDate = in.readString();
        referenceNumber = in.readString();
        vendorID = in.readString();
        // workflowState is not read in declaration order: it comes after vendorID because
        // writeToParcel writes it there.
        workflowState = in.createTypedArrayList(WorkflowStateModel.CREATOR);
        purchaseOrderNumber = in.readString();
        // The byte is held in a local so it is read only once. Two reads would consume two bytes
        // from the parcel.
        byte tmpIsSystem = in.readByte();
        // Maps 0 to null, 1 to true and any other value to false. For example, false was written
        // as 2, and 2 is neither 0 nor 1, so it reads back as false.
        isSystem = tmpIsSystem == 0 ? null : tmpIsSystem == 1;
        attachments = in.readByte() == 0 ? null : in.readInt();
        // Stats' own class loader is passed so the nested object can be rebuilt.
        stats = in.readParcelable(Stats.class.getClassLoader());
        this.paymentStatus = in.readByte() == 0 ? null : in.readInt();
        this.graceDays = in.readByte() == 0 ? null : in.readInt();
        // userPrompts and _id come last on both sides, so new fields are safest appended after _id
        // in both methods.
        userPrompts = in.createTypedArrayList(ServerException.CREATOR);
        _id = in.readByte() == 0 ? null : in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write below must line up one for one with a read in the Parcel constructor. Lists
        // go through writeTypedList, which writes a null list as a marker that
        // createTypedArrayList reads back as null.
        dest.writeTypedList(lineItems);
        dest.writeTypedList(expenseLineItems);
        dest.writeString(amount);
        dest.writeString(createdOn);
        dest.writeString(createdBy_ID);
        dest.writeString(lastUpdated);
        dest.writeString(lastUpdatedBy_ID);
        dest.writeString(recordTimeStamp);
        // Writes presence byte 0 alone when null, or 1 followed by the int. The constructor relies
        // on this layout.
        if (myState == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(myState);
        }
        dest.writeString(retrievalTimeStamp);
        dest.writeString(aPAccount_ID);
        dest.writeString(displayAPAccount);
        dest.writeString(paymentTerm);
        dest.writeString(termsTable_ID);
        if (balanceDue == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(balanceDue);
        }
        dest.writeString(vendorBill_ID);
        dest.writeString(number);
        dest.writeString(date);
        dest.writeString(vendor_ID);
        dest.writeString(memo);
        dest.writeString(dueDate);
        dest.writeString(referenceNumber);
        dest.writeString(vendorID);
        // Written here, after vendorID, to match the read position in the constructor.
        dest.writeTypedList(workflowState);
        dest.writeString(purchaseOrderNumber);
        // Encodes the three states as 0 for null, 1 for true and 2 for false.
        dest.writeByte((byte) (isSystem == null ? 0 : isSystem ? 1 : 2));
        if (attachments == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(attachments);
        }
        // The caller's flags are passed on to the nested write.
        dest.writeParcelable(stats, flags);
        if (paymentStatus == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(paymentStatus);
        }
        if (graceDays == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(graceDays);
        }
        // Written near the end, mirroring the constructor, even though the field is declared
        // fourth.
        dest.writeTypedList(userPrompts);
        // The last value in the parcel, guarded like the other nullable numbers.
        if (_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(_id);
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild bills from a parcel. newArray lets it
     * allocate typed arrays for lists and arrays of bills.
     */
    public static final Creator<VendorBillModel> CREATOR = new Creator<VendorBillModel>() {
        @Override
        public VendorBillModel createFromParcel(Parcel in) {
            return new VendorBillModel(in);
        }

        @Override
        public VendorBillModel[] newArray(int size) {
            return new VendorBillModel[size];
        }
    };

    /**
     * The accessors repeat the field's key so Jackson binds both directions to "Stats".
     */
    @JsonProperty("Stats")
    public Stats getStats() {
        return stats;
    }

    @JsonProperty("Stats")
    public void setStats(Stats stats) {
        this.stats = stats;
    }

    /**
     * These accessors carry no annotation, while the fields declare the keys "GraceDays" and
     * "PaymentStatus".
     */
    public Integer getGraceDays() {
        return graceDays;
    }

    public void setGraceDays(Integer graceDays) {
        this.graceDays = graceDays;
    }

    public Integer getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(Integer paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    /**
     * Returns the live list, not a copy, so changes made by callers show up in the bill.
     */
    @JsonProperty("UserPrompts")
    public List<ServerException> getUserPrompts() {
        return userPrompts;
    }

    @JsonProperty("UserPrompts")
    public void setUserPrompts(List<ServerException> userPrompts) {
        this.userPrompts = userPrompts;
    }



    /**
     * Annotated on both accessors so Jackson neither emits nor reads _id.
     */
    @JsonIgnore
    public Long get_id() {

        return _id;
    }

    @JsonIgnore
    public void set_id(Long _id) {
        this._id = _id;
    }

    @JsonProperty("LineItems")
    public List<VendorBillLineItemModel> getLineItems() {
        return lineItems;
    }

    /**
     * Takes an ArrayList even though the getter returns a List. Callers holding another List type
     * must wrap it before passing it in.
     */
    @JsonProperty("LineItems")
    public void setLineItems(ArrayList<VendorBillLineItemModel> lineItems) {
        this.lineItems = lineItems;
    }

    @JsonProperty("ExpenseLineItems")
    public List<ExpenseLineItemModel> getExpenseLineItems() {
        return expenseLineItems;
    }

    /**
     * Stores the list reference as given. Passing null leaves the getter returning null, and a
     * parcel round trip keeps it null.
     */
    @JsonProperty("ExpenseLineItems")
    public void setExpenseLineItems(List<ExpenseLineItemModel> expenseLineItems) {
        this.expenseLineItems = expenseLineItems;
    }

    @JsonProperty("Amount")
    public String getAmount() {
        return amount;
    }

    @JsonProperty("Amount")
    public void setAmount(String amount) {
        this.amount = amount;
    }

    @JsonProperty("CreatedOn")
    public String getCreatedOn() {
        return createdOn;
    }

    @JsonProperty("CreatedOn")
    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    @JsonProperty("CreatedBy_ID")
    public String getCreatedBy_ID() {
        return createdBy_ID;
    }

    @JsonProperty("CreatedBy_ID")
    public void setCreatedBy_ID(String createdBy_ID) {
        this.createdBy_ID = createdBy_ID;
    }

    @JsonProperty("LastUpdated")
    public String getLastUpdated() {
        return lastUpdated;
    }

    @JsonProperty("LastUpdated")
    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    @JsonProperty("LastUpdatedBy_ID")
    public String getLastUpdatedBy_ID() {
        return lastUpdatedBy_ID;
    }

    @JsonProperty("LastUpdatedBy_ID")
    public void setLastUpdatedBy_ID(String lastUpdatedBy_ID) {
        this.lastUpdatedBy_ID = lastUpdatedBy_ID;
    }

    @JsonProperty("RecordTimeStamp")
    public String getRecordTimeStamp() {
        return recordTimeStamp;
    }

    @JsonProperty("RecordTimeStamp")
    public void setRecordTimeStamp(String recordTimeStamp) {
        this.recordTimeStamp = recordTimeStamp;
    }

    @JsonProperty("MyState")
    public Integer getMyState() {
        return myState;
    }

    @JsonProperty("MyState")
    public void setMyState(Integer myState) {
        this.myState = myState;
    }

    @JsonProperty("RetrievalTimeStamp")
    public String getRetrievalTimeStamp() {
        return retrievalTimeStamp;
    }

    @JsonProperty("RetrievalTimeStamp")
    public void setRetrievalTimeStamp(String retrievalTimeStamp) {
        this.retrievalTimeStamp = retrievalTimeStamp;
    }

    @JsonProperty("APAccount_ID")
    public String getAPAccount_ID() {
        return aPAccount_ID;
    }

    @JsonProperty("APAccount_ID")
    public void setAPAccount_ID(String aPAccount_ID) {
        this.aPAccount_ID = aPAccount_ID;
    }

    @JsonProperty("DisplayAPAccount")
    public String getDisplayAPAccount() {
        return displayAPAccount;
    }

    @JsonProperty("DisplayAPAccount")
    public void setDisplayAPAccount(String displayAPAccount) {
        this.displayAPAccount = displayAPAccount;
    }

    @JsonProperty("PaymentTerm")
    public String getPaymentTerm() {
        return paymentTerm;
    }

    @JsonProperty("PaymentTerm")
    public void setPaymentTerm(String paymentTerm) {
        this.paymentTerm = paymentTerm;
    }

    @JsonProperty("TermsTable_ID")
    public String getTermsTable_ID() {
        return termsTable_ID;
    }

    @JsonProperty("TermsTable_ID")
    public void setTermsTable_ID(String termsTable_ID) {
        this.termsTable_ID = termsTable_ID;
    }

    @JsonProperty("BalanceDue")
    public Double getBalanceDue() {
        return balanceDue;
    }

    @JsonProperty("BalanceDue")
    public void setBalanceDue(Double balanceDue) {
        this.balanceDue = balanceDue;
    }

    @JsonProperty("VendorBill_ID")
    public String getVendorBill_ID() {
        return vendorBill_ID;
    }

    @JsonProperty("VendorBill_ID")
    public void setVendorBill_ID(String vendorBill_ID) {
        this.vendorBill_ID = vendorBill_ID;
    }

    @JsonProperty("Number")
    public String getNumber() {
        return number;
    }

    @JsonProperty("Number")
    public void setNumber(String number) {
        this.number = number;
    }

    @JsonProperty("Date")
    public String getDate() {
        return date;
    }

    @JsonProperty("Date")
    public void setDate(String date) {
        this.date = date;
    }

    @JsonProperty("Vendor_ID")
    public String getVendor_ID() {
        return vendor_ID;
    }

    @JsonProperty("Vendor_ID")
    public void setVendor_ID(String vendor_ID) {
        this.vendor_ID = vendor_ID;
    }

    @JsonProperty("Memo")
    public String getMemo() {
        return memo;
    }

    @JsonProperty("Memo")
    public void setMemo(String memo) {
        this.memo = memo;
    }

    @JsonProperty("DueDate")
    public String getDueDate() {
        return dueDate;
    }

    @JsonProperty("DueDate")
    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    @JsonProperty("ReferenceNumber")
    public String getReferenceNumber() {
        return referenceNumber;
    }

    @JsonProperty("ReferenceNumber")
    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    @JsonProperty("VendorID")
    public String getVendorID() {
        return vendorID;
    }

    @JsonProperty("VendorID")
    public void setVendorID(String vendorID) {
        this.vendorID = vendorID;
    }

    /**
     * The workflow states come back as the stored list itself, so edits made through it change the
     * bill.
     */
    @JsonProperty("WorkflowState")
    public List<WorkflowStateModel> getWorkflowState() {
        return workflowState;
    }

    @JsonProperty("WorkflowState")
    public void setWorkflowState(List<WorkflowStateModel> workflowState) {
        this.workflowState = workflowState;
    }

    @JsonProperty("PurchaseOrderNumber")
    public String getPurchaseOrderNumber() {
        return purchaseOrderNumber;
    }

    @JsonProperty("PurchaseOrderNumber")
    public void setPurchaseOrderNumber(String purchaseOrderNumber) {
        this.purchaseOrderNumber = purchaseOrderNumber;
    }

    @JsonProperty("IsSystem")
    public Boolean getIsSystem() {
        return isSystem;
    }

    @JsonProperty("IsSystem")
    public void setIsSystem(Boolean isSystem) {
        this.isSystem = isSystem;
    }

    @JsonProperty("Attachments")
    public Integer getAttachments() {
        return attachments;
    }

    /**
     * Stores the value as given, null included; null is parceled as a lone 0 byte.
     */
    @JsonProperty("Attachments")
    public void setAttachments(Integer Attachments) {
        this.attachments = Attachments;
    }

}
