/*
 * Carries one expense item. It adds tax, account, group, custom-field, attachment and audit
 * values, read from JSON, to the fields inherited from ExpenseListItemModel. Jackson creates it
 * with the public no-argument constructor and fills it through the annotated setters, ignoring
 * unknown keys. For Android, writeToParcel writes this class's own fields first and then the
 * inherited ones, with _id last, and the protected Parcel constructor reads them back in that same
 * order. CREATOR is the entry point for that rebuild, and the nested custom fields and assigned
 * groups travel as typed lists through their own CREATORs.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.core.model.auxilary.AssignedGroupModel;
import com.jalvovex.core.model.compact.ExpenseListItemModel;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * ignoreUnknown lets payloads carry keys this class and its superclass do not map; Jackson drops
 * them instead of throwing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExpenseModel extends ExpenseListItemModel implements Parcelable {

    /**
     * Starts as an empty list, so a payload without CustomFields still leaves a usable list. An
     * explicit JSON null reaches the setter and replaces the list with null.
     */
    @JsonProperty("CustomFields")
    private List<CustomFieldModel> customFields = new ArrayList<CustomFieldModel>();

    @JsonProperty("AssignedGroups")
    private List<AssignedGroupModel> assignedGroups = new ArrayList<AssignedGroupModel>();

    /**
     * Tax2 and Tax3 sit beside tax1 from the superclass. They are Double so that a missing value
     * stays null, which is why the Parcel code moves them with writeValue/readValue.
     */
    @JsonProperty("Tax2")
    private Double tax2;

    @JsonProperty("Tax3")
    private Double tax3;

    @JsonProperty("Reimbursable")
    private Boolean reimbursable;

    @JsonProperty("Memo")
    private String memo;

    @JsonProperty("IsActive")
    private Boolean isActive;

    @JsonProperty("IsProduct")
    private Boolean isProduct;

    @JsonProperty("Type")
    private Integer type;

    @JsonProperty("IncomeAccount_ID")
    private String incomeAccount_ID;

    @JsonProperty("ExpenseAccount_ID")
    private String expenseAccount_ID;

    /**
     * Class_ID is declared here, while classID comes from the superclass. They are separate
     * fields, both are parcelled, and no code here keeps them in step.
     */
    @JsonProperty("Class_ID")
    private String class_ID;

    @JsonProperty("PurchaseTaxRate")
    private Double purchaseTaxRate;

    @JsonProperty("DefaultGroup_ID")
    private String defaultGroup_ID;

    @JsonProperty("DefaultGroupID")
    private String defaultGroupID;

    /**
     * Bound to the key NOMET exactly. The field name is used as it stands, and the
     * getNOMET/setNOMET accessors are pinned to the same key by their annotations.
     */
    @JsonProperty("NOMET")
    private Boolean nOMET;

    @JsonProperty("CreatedOn")
    private String createdOn;

    @JsonProperty("CreatedBy_ID")
    private String createdBy_ID;

    @JsonProperty("LastUpdatedBy_ID")
    private String lastUpdatedBy_ID;

    @JsonProperty("RecordTimeStamp")
    private String recordTimeStamp;

    @JsonProperty("LastUpdated")
    private String lastUpdated;

    @JsonProperty("MyState")
    private Integer myState;

    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp;

    @JsonProperty("DisplayExpenseAccount")
    private String displayExpenseAccount;

    @JsonProperty("DisplayIncomeAccount")
    private String displayIncomeAccount;

    @JsonProperty("Attachments")
    private Integer attachments;

    public Integer getAttachments() {
        return attachments;
    }

    public void setAttachments(Integer attachments) {
        this.attachments = attachments;
    }

    /**
     * Factory that Parcelable requires. createFromParcel delegates to the protected Parcel
     * constructor, and newArray returns an array of the requested size filled with nulls.
     */
    public static final Creator<ExpenseModel> CREATOR = new Creator<ExpenseModel>() {
        @Override
        public ExpenseModel createFromParcel(Parcel source) {
            return new ExpenseModel(source);
        }

        @Override
        public ExpenseModel[] newArray(int size) {
            return new ExpenseModel[size];
        }
    };

    @JsonProperty("Tax2")
    public Double getTax2() {
        return tax2;
    }

    @JsonProperty("Tax2")
    public void setTax2(Double tax2) {
        this.tax2 = tax2;
    }

    @JsonProperty("Tax3")
    public Double getTax3() {
        return tax3;
    }

    @JsonProperty("Tax3")
    public void setTax3(Double tax3) {
        this.tax3 = tax3;
    }

    @JsonProperty("Reimbursable")
    public Boolean getReimbursable() {
        return reimbursable;
    }

    @JsonProperty("Reimbursable")
    public void setReimbursable(Boolean reimbursable) {
        this.reimbursable = reimbursable;
    }

    @JsonProperty("Memo")
    public String getMemo() {
        return memo;
    }

    @JsonProperty("Memo")
    public void setMemo(String memo) {
        this.memo = memo;
    }

    @JsonProperty("IsActive")
    public Boolean getIsActive() {
        return isActive;
    }

    @JsonProperty("IsActive")
    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    @JsonProperty("IsProduct")
    public Boolean getIsProduct() {
        return isProduct;
    }

    @JsonProperty("IsProduct")
    public void setIsProduct(Boolean isProduct) {
        this.isProduct = isProduct;
    }

    @JsonProperty("Type")
    public Integer getType() {
        return type;
    }

    @JsonProperty("Type")
    public void setType(Integer type) {
        this.type = type;
    }

    @JsonProperty("IncomeAccount_ID")
    public String getIncomeAccount_ID() {
        return incomeAccount_ID;
    }

    @JsonProperty("IncomeAccount_ID")
    public void setIncomeAccount_ID(String incomeAccount_ID) {
        this.incomeAccount_ID = incomeAccount_ID;
    }

    @JsonProperty("ExpenseAccount_ID")
    public String getExpenseAccount_ID() {
        return expenseAccount_ID;
    }

    @JsonProperty("ExpenseAccount_ID")
    public void setExpenseAccount_ID(String expenseAccount_ID) {
        this.expenseAccount_ID = expenseAccount_ID;
    }

    @JsonProperty("Class_ID")
    public String getClass_ID() {
        return class_ID;
    }

    @JsonProperty("Class_ID")
    public void setClass_ID(String class_ID) {
        this.class_ID = class_ID;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds to it or removes from it
     * changes this object.
     */
    @JsonProperty("CustomFields")
    public List<CustomFieldModel> getCustomFields() {
        return customFields;
    }

    @JsonProperty("CustomFields")
    public void setCustomFields(List<CustomFieldModel> customFields) {
        this.customFields = customFields;
    }

    @JsonProperty("AssignedGroups")
    public List<AssignedGroupModel> getAssignedGroups() {
        return assignedGroups;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    @JsonProperty("AssignedGroups")
    public void setAssignedGroups(List<AssignedGroupModel> assignedGroups) {
        this.assignedGroups = assignedGroups;
    }

    @JsonProperty("PurchaseTaxRate")
    public Double getPurchaseTaxRate() {
        return purchaseTaxRate;
    }

    @JsonProperty("PurchaseTaxRate")
    public void setPurchaseTaxRate(Double purchaseTaxRate) {
        this.purchaseTaxRate = purchaseTaxRate;
    }

    @JsonProperty("DefaultGroup_ID")
    public String getDefaultGroup_ID() {
        return defaultGroup_ID;
    }

    @JsonProperty("DefaultGroup_ID")
    public void setDefaultGroup_ID(String defaultGroup_ID) {
        this.defaultGroup_ID = defaultGroup_ID;
    }

    @JsonProperty("DefaultGroupID")
    public String getDefaultGroupID() {
        return defaultGroupID;
    }

    @JsonProperty("DefaultGroupID")
    public void setDefaultGroupID(String defaultGroupID) {
        this.defaultGroupID = defaultGroupID;
    }

    @JsonProperty("NOMET")
    public Boolean getNOMET() {
        return nOMET;
    }

    @JsonProperty("NOMET")
    public void setNOMET(Boolean nOMET) {
        this.nOMET = nOMET;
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

    @JsonProperty("LastUpdated")
    public String getLastUpdated() {
        return lastUpdated;
    }

    @JsonProperty("LastUpdated")
    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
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

    @JsonProperty("DisplayExpenseAccount")
    public String getDisplayExpenseAccount() {
        return displayExpenseAccount;
    }

    @JsonProperty("DisplayExpenseAccount")
    public void setDisplayExpenseAccount(String displayExpenseAccount) {
        this.displayExpenseAccount = displayExpenseAccount;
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
     * The order is a contract with the Parcel constructor: 26 of this class's fields come first,
     * then 11 inherited fields written directly from the superclass, ending with _id. A field
     * added to either class must go in at the same position in both methods, or every later read
     * lands on the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed values go through writeValue, which records a type tag so that null comes back as
        // null; writeString accepts null in the same way.
        dest.writeValue(this.tax2);
        dest.writeValue(this.tax3);
        dest.writeValue(this.reimbursable);
        dest.writeString(this.memo);
        dest.writeValue(this.isActive);
        dest.writeValue(this.isProduct);
        dest.writeValue(this.type);
        dest.writeString(this.incomeAccount_ID);
        dest.writeString(this.expenseAccount_ID);
        dest.writeString(this.class_ID);
        // writeTypedList writes the size and then each element through that element's own
        // writeToParcel, so CustomFieldModel and AssignedGroupModel must be Parcelable. A null
        // list is written as size -1 and read back as null, not as an empty list.
        dest.writeTypedList(this.customFields);
        dest.writeTypedList(this.assignedGroups);
        dest.writeValue(this.purchaseTaxRate);
        dest.writeString(this.defaultGroup_ID);
        dest.writeString(this.defaultGroupID);
        dest.writeValue(this.nOMET);
        dest.writeString(this.createdOn);
        dest.writeString(this.createdBy_ID);
        dest.writeString(this.lastUpdatedBy_ID);
        dest.writeString(this.recordTimeStamp);
        dest.writeString(this.lastUpdated);
        dest.writeValue(this.myState);
        dest.writeString(this.retrievalTimeStamp);
        dest.writeString(this.displayExpenseAccount);
        dest.writeString(this.displayIncomeAccount);
        dest.writeValue(this.attachments);
        // This method writes the inherited fields itself. A field added to ExpenseListItemModel is
        // carried in this Parcel only once it is added here and at the same place in the
        // constructor.
        dest.writeString(this.code);
        dest.writeString(this.sub);
        dest.writeString(this.costRate);
        dest.writeValue(this.markup);
        dest.writeValue(this.tax1);
        dest.writeString(this.classID);
        dest.writeString(this.expense_ID);
        dest.writeString(this.expenseID);
        dest.writeString(this.description);
        dest.writeValue(this.billable);
        // _id goes last as a primitive long, matching the final readLong in the constructor.
        dest.writeLong(this._id);
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Jackson instantiates through this constructor and then calls the setters; the two lists
     * start empty and the other fields declared here start null.
     */
    public ExpenseModel() {
    }

    /**
     * The superclass no-argument constructor runs implicitly first, and so do the field
     * initialisers for the two lists. Every value then comes from the Parcel in write order, so
     * the initial empty lists are replaced by whatever was read.
     */
    protected ExpenseModel(Parcel in) {
        this.tax2 = (Double) in.readValue(Double.class.getClassLoader());
        this.tax3 = (Double) in.readValue(Double.class.getClassLoader());
        this.reimbursable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.memo = in.readString();
        this.isActive = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isProduct = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.incomeAccount_ID = in.readString();
        this.expenseAccount_ID = in.readString();
        this.class_ID = in.readString();
        // createTypedArrayList rebuilds each element with its type's CREATOR and returns null when
        // a null list was written. After unparcelling, these lists can therefore be null even
        // though the fields start as empty lists.
        this.customFields = in.createTypedArrayList(CustomFieldModel.CREATOR);
        this.assignedGroups = in.createTypedArrayList(AssignedGroupModel.CREATOR);
        this.purchaseTaxRate = (Double) in.readValue(Double.class.getClassLoader());
        this.defaultGroup_ID = in.readString();
        this.defaultGroupID = in.readString();
        this.nOMET = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.createdOn = in.readString();
        this.createdBy_ID = in.readString();
        this.lastUpdatedBy_ID = in.readString();
        this.recordTimeStamp = in.readString();
        this.lastUpdated = in.readString();
        this.myState = (Integer) in.readValue(Integer.class.getClassLoader());
        this.retrievalTimeStamp = in.readString();
        this.displayExpenseAccount = in.readString();
        this.displayIncomeAccount = in.readString();
        this.attachments = (Integer) in.readValue(Integer.class.getClassLoader());
        // From here the inherited fields are restored, which requires them to be visible to this
        // subclass; readValue results are cast back to Double or Boolean.
        this.code = in.readString();
        this.sub = in.readString();
        this.costRate = in.readString();
        this.markup = (Double) in.readValue(Double.class.getClassLoader());
        this.tax1 = (Double) in.readValue(Double.class.getClassLoader());
        this.classID = in.readString();
        this.expense_ID = in.readString();
        this.expenseID = in.readString();
        this.description = in.readString();
        this.billable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Read last with readLong to match the final writeLong in writeToParcel.
        this._id = in.readLong();
    }
}
