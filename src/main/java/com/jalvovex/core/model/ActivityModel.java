/*
 * Carries the full record of an activity, extending the compact activity model with taxes, rates,
 * accounts, groups, audit stamps and custom fields. Jackson fills and reads it through the JSON
 * names given in @JsonProperty. Android Parcelable support lets it be passed between components:
 * writeToParcel flattens every field, including five inherited ones, and the Parcel constructor,
 * reached through CREATOR, reads them back in the same order. A field added to one of those two
 * methods must go in at the same position in the other, or every later value is read from the
 * wrong slot.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.core.model.auxilary.AssignedGroupModel;
import com.jalvovex.core.model.compact.ActivityCompactModel;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Unknown JSON properties are skipped rather than failing deserialization, so extra fields in the
 * input do not stop parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActivityModel extends ActivityCompactModel implements Parcelable {

    /**
     * Taxes and minimum hours are boxed Doubles, so a value absent from the JSON leaves them null
     * rather than 0.
     */
    @JsonProperty("Tax1")
    private Double tax1;
    @JsonProperty("Tax2")
    private Double tax2;
    @JsonProperty("Tax3")
    private Double tax3;
    @JsonProperty("MinimumHours")
    private Double minimumHours;
    @JsonProperty("Memo")
    private String memo;
    @JsonProperty("IsActive")
    private Boolean isActive;
    /**
     * Rates are kept as text, unlike the numeric tax fields, so any arithmetic on them has to
     * parse them first.
     */
    @JsonProperty("OverTimeBillRate")
    private String overTimeBillRate;
    @JsonProperty("IncomeAccount_ID")
    private String incomeAccount_ID;
    @JsonProperty("ExpenseAccount_ID")
    private String expenseAccount_ID;
    @JsonProperty("DisplayIncomeAccount")
    private String displayIncomeAccount;
    @JsonProperty("DisplayExpenseAccount")
    private String displayExpenseAccount;
    /**
     * Starts as an empty list so a freshly built model has a usable group list. JSON or
     * unparceling can replace it, including with null.
     */
    @JsonProperty("AssignedGroups")
    private List<AssignedGroupModel> assignedGroups = new ArrayList<AssignedGroupModel>();
    /**
     * DefaultGroup_ID and DefaultGroupID are separate JSON properties stored independently, and
     * nothing in this class keeps them in step. The same holds for Class_ID and ClassID.
     */
    @JsonProperty("DefaultGroup_ID")
    private String defaultGroup_ID;
    @JsonProperty("DefaultGroupID")
    private String defaultGroupID;
    @JsonProperty("NoMST")
    private Boolean noMST;
    @JsonProperty("Xtra")
    private Boolean xtra;
    /**
     * Creation, update and timestamp values are kept as plain strings; this class does no date
     * parsing or comparison on them.
     */
    @JsonProperty("CreatedOn")
    private String createdOn;
    @JsonProperty("CreatedBy_ID")
    private String createdBy_ID;
    @JsonProperty("LastUpdatedBy_ID")
    private String lastUpdatedBy_ID;
    @JsonProperty("LastUpdated")
    private String lastUpdated;
    @JsonProperty("RecordTimeStamp")
    private String recordTimeStamp;
    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp;
    @JsonProperty("Class_ID")
    private String class_ID;
    /**
     * A boxed Integer so it can be absent; this class does not interpret its values.
     */
    @JsonProperty("MyState")
    private Integer myState;
    @JsonProperty("CostRate")
    private String costRate;
    @JsonProperty("BillRate")
    private String billRate;
    @JsonProperty("Code")
    private String code;
    @JsonProperty("Sub")
    private String sub;
    @JsonProperty("ClassID")
    private String classID;
    /**
     * A boxed Integer, so it stays null when the JSON carries no Attachments value.
     */
    @JsonProperty("Attachments")
    private Integer attachments;
    /**
     * Like assignedGroups, it begins empty but can be replaced by a deserialized or unparceled
     * list.
     */
    @JsonProperty("CustomFields")
    private List<CustomFieldModel> customFields = new ArrayList<CustomFieldModel>();

    /**
     * Reads fields strictly in the order writeToParcel wrote them. Boxed values go through
     * readValue, which restores a written null as null. Strings use readString, which also allows
     * null.
     */
    protected ActivityModel(Parcel in) {
        tax1 = (Double) in.readValue(Double.class.getClassLoader());
        tax2 = (Double) in.readValue(Double.class.getClassLoader());
        tax3 = (Double) in.readValue(Double.class.getClassLoader());
        minimumHours = (Double) in.readValue(Double.class.getClassLoader());
        memo = in.readString();
        isActive = (Boolean) in.readValue(Boolean.class.getClassLoader());
        overTimeBillRate = in.readString();
        incomeAccount_ID = in.readString();
        expenseAccount_ID = in.readString();
        displayIncomeAccount = in.readString();
        displayExpenseAccount = in.readString();
        // createTypedArrayList returns null when writeTypedList was given a null list, so the
        // field's empty-list initializer is overwritten in that case.
        assignedGroups = in.createTypedArrayList(AssignedGroupModel.CREATOR);
        defaultGroup_ID = in.readString();
        defaultGroupID = in.readString();
        noMST = (Boolean) in.readValue(Boolean.class.getClassLoader());
        xtra = (Boolean) in.readValue(Boolean.class.getClassLoader());
        createdOn = in.readString();
        createdBy_ID = in.readString();
        lastUpdatedBy_ID = in.readString();
        lastUpdated = in.readString();
        recordTimeStamp = in.readString();
        retrievalTimeStamp = in.readString();
        class_ID = in.readString();
        myState = (Integer) in.readValue(Integer.class.getClassLoader());
        costRate = in.readString();
        billRate = in.readString();
        code = in.readString();
        sub = in.readString();
        classID = in.readString();
        attachments = (Integer) in.readValue(Integer.class.getClassLoader());
        // These five fields are inherited from ActivityCompactModel. They come after this class's
        // own fields, matching their place in writeToParcel.
        activity_ID = in.readString();
        activityID = in.readString();
        description = in.readString();
        billable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Read with readLong, the counterpart of writeLong in writeToParcel, so the two calls must
        // stay paired.
        _id = in.readLong();
        // Must stay the final read, matching the final write in writeToParcel.
        customFields = in.createTypedArrayList(CustomFieldModel.CREATOR);
    }

    public List<CustomFieldModel> getCustomFields() {
        // Returns the model's own list rather than a copy, so callers that add or remove entries
        // change this model directly.
        return customFields;
    }

    public void setCustomFields(List<CustomFieldModel> customFields) {
        // Stores the given reference as it is. Null is accepted and is later parceled as a null
        // list.
        this.customFields = customFields;
    }

    public Integer getAttachments() {
        return attachments;
    }

    public void setAttachments(Integer attachments) {
        this.attachments = attachments;
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild ActivityModel instances
     * from a Parcel. It hands each Parcel to the protected Parcel constructor.
     */
    public static final Creator<ActivityModel> CREATOR = new Creator<ActivityModel>() {
        @Override
        public ActivityModel createFromParcel(Parcel in) {
            return new ActivityModel(in);
        }

        @Override
        public ActivityModel[] newArray(int size) {
            // Used when a Parcel holds an array of models. It only allocates the array, leaving
            // every slot null until filled.
            return new ActivityModel[size];
        }
    };

    /**
     * No-argument constructor that Jackson uses to create the model before it sets properties.
     */
    public ActivityModel() {
    }



    /**
     *
     * @return
     *     The tax1
     */
    @JsonProperty("Tax1")
    public Double getTax1() {
        // May be null, since the field is a boxed Double; unboxing it straight into a double would
        // throw.
        return tax1;
    }

    /**
     *
     * @param tax1
     *     The Tax1
     */
    @JsonProperty("Tax1")
    public void setTax1(Double tax1) {
        this.tax1 = tax1;
    }

    /**
     *
     * @return
     *     The tax2
     */
    @JsonProperty("Tax2")
    public Double getTax2() {
        return tax2;
    }

    /**
     *
     * @param tax2
     *     The Tax2
     */
    @JsonProperty("Tax2")
    public void setTax2(Double tax2) {
        this.tax2 = tax2;
    }

    /**
     *
     * @return
     *     The tax3
     */
    @JsonProperty("Tax3")
    public Double getTax3() {
        return tax3;
    }

    /**
     *
     * @param tax3
     *     The Tax3
     */
    @JsonProperty("Tax3")
    public void setTax3(Double tax3) {
        this.tax3 = tax3;
    }

    /**
     *
     * @return
     *     The minimumHours
     */
    @JsonProperty("MinimumHours")
    public Double getMinimumHours() {
        return minimumHours;
    }

    /**
     *
     * @param minimumHours
     *     The MinimumHours
     */
    @JsonProperty("MinimumHours")
    public void setMinimumHours(Double minimumHours) {
        this.minimumHours = minimumHours;
    }

    /**
     *
     * @return
     *     The memo
     */
    @JsonProperty("Memo")
    public String getMemo() {
        return memo;
    }

    /**
     *
     * @param memo
     *     The Memo
     */
    @JsonProperty("Memo")
    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     *
     * @return
     *     The isActive
     */
    @JsonProperty("IsActive")
    public Boolean getIsActive() {
        // May be null when IsActive was never set, and unboxing null into a boolean throws
        // NullPointerException.
        return isActive;
    }

    /**
     *
     * @param isActive
     *     The IsActive
     */
    @JsonProperty("IsActive")
    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    /**
     *
     * @return
     *     The overTimeBillRate
     */
    @JsonProperty("OverTimeBillRate")
    public String getOverTimeBillRate() {
        return overTimeBillRate;
    }

    /**
     *
     * @param overTimeBillRate
     *     The OverTimeBillRate
     */
    @JsonProperty("OverTimeBillRate")
    public void setOverTimeBillRate(String overTimeBillRate) {
        this.overTimeBillRate = overTimeBillRate;
    }

    /**
     *
     * @return
     *     The incomeAccount_ID
     */
    @JsonProperty("IncomeAccount_ID")
    public String getIncomeAccount_ID() {
        return incomeAccount_ID;
    }

    /**
     *
     * @param incomeAccount_ID
     *     The IncomeAccount_ID
     */
    @JsonProperty("IncomeAccount_ID")
    public void setIncomeAccount_ID(String incomeAccount_ID) {
        this.incomeAccount_ID = incomeAccount_ID;
    }

    /**
     *
     * @return
     *     The expenseAccount_ID
     */
    @JsonProperty("ExpenseAccount_ID")
    public String getExpenseAccount_ID() {
        return expenseAccount_ID;
    }

    /**
     *
     * @param expenseAccount_ID
     *     The ExpenseAccount_ID
     */
    @JsonProperty("ExpenseAccount_ID")
    public void setExpenseAccount_ID(String expenseAccount_ID) {
        this.expenseAccount_ID = expenseAccount_ID;
    }

    /**
     *
     * @return
     *     The displayIncomeAccount
     */
    @JsonProperty("DisplayIncomeAccount")
    public String getDisplayIncomeAccount() {
        return displayIncomeAccount;
    }

    /**
     *
     * @param displayIncomeAccount
     *     The DisplayIncomeAccount
     */
    @JsonProperty("DisplayIncomeAccount")
    public void setDisplayIncomeAccount(String displayIncomeAccount) {
        this.displayIncomeAccount = displayIncomeAccount;
    }

    /**
     *
     * @return
     *     The displayExpenseAccount
     */
    @JsonProperty("DisplayExpenseAccount")
    public String getDisplayExpenseAccount() {
        return displayExpenseAccount;
    }

    /**
     *
     * @param displayExpenseAccount
     *     The DisplayExpenseAccount
     */
    @JsonProperty("DisplayExpenseAccount")
    public void setDisplayExpenseAccount(String displayExpenseAccount) {
        this.displayExpenseAccount = displayExpenseAccount;
    }

    /**
     *
     * @return
     *     The assignedGroups
     */
    @JsonProperty("AssignedGroups")
    public List<AssignedGroupModel> getAssignedGroups() {
        // Returns the live list held by the model, so changes made through it are kept and later
        // parceled.
        return assignedGroups;
    }

    /**
     *
     * @param assignedGroups
     *     The AssignedGroups
     */
    @JsonProperty("AssignedGroups")
    public void setAssignedGroups(List<AssignedGroupModel> assignedGroups) {
        this.assignedGroups = assignedGroups;
    }

    /**
     *
     * @return
     *     The defaultGroup_ID
     */
    @JsonProperty("DefaultGroup_ID")
    public String getDefaultGroup_ID() {
        return defaultGroup_ID;
    }

    /**
     *
     * @param defaultGroup_ID
     *     The DefaultGroup_ID
     */
    @JsonProperty("DefaultGroup_ID")
    public void setDefaultGroup_ID(String defaultGroup_ID) {
        this.defaultGroup_ID = defaultGroup_ID;
    }

    /**
     *
     * @return
     *     The defaultGroupID
     */
    @JsonProperty("DefaultGroupID")
    public String getDefaultGroupID() {
        return defaultGroupID;
    }

    /**
     *
     * @param defaultGroupID
     *     The DefaultGroupID
     */
    @JsonProperty("DefaultGroupID")
    public void setDefaultGroupID(String defaultGroupID) {
        this.defaultGroupID = defaultGroupID;
    }

    /**
     *
     * @return
     *     The noMST
     */
    @JsonProperty("NoMST")
    public Boolean getNoMST() {
        return noMST;
    }

    /**
     *
     * @param noMST
     *     The NoMST
     */
    @JsonProperty("NoMST")
    public void setNoMST(Boolean noMST) {
        this.noMST = noMST;
    }

    /**
     *
     * @return
     *     The xtra
     */
    @JsonProperty("Xtra")
    public Boolean getXtra() {
        return xtra;
    }

    /**
     *
     * @param xtra
     *     The Xtra
     */
    @JsonProperty("Xtra")
    public void setXtra(Boolean xtra) {
        this.xtra = xtra;
    }

    /**
     *
     * @return
     *     The createdOn
     */
    @JsonProperty("CreatedOn")
    public String getCreatedOn() {
        return createdOn;
    }

    /**
     *
     * @param createdOn
     *     The CreatedOn
     */
    @JsonProperty("CreatedOn")
    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    /**
     *
     * @return
     *     The createdBy_ID
     */
    @JsonProperty("CreatedBy_ID")
    public String getCreatedBy_ID() {
        return createdBy_ID;
    }

    /**
     *
     * @param createdBy_ID
     *     The CreatedBy_ID
     */
    @JsonProperty("CreatedBy_ID")
    public void setCreatedBy_ID(String createdBy_ID) {
        this.createdBy_ID = createdBy_ID;
    }

    /**
     *
     * @return
     *     The lastUpdatedBy_ID
     */
    @JsonProperty("LastUpdatedBy_ID")
    public String getLastUpdatedBy_ID() {
        return lastUpdatedBy_ID;
    }

    /**
     *
     * @param lastUpdatedBy_ID
     *     The LastUpdatedBy_ID
     */
    @JsonProperty("LastUpdatedBy_ID")
    public void setLastUpdatedBy_ID(String lastUpdatedBy_ID) {
        this.lastUpdatedBy_ID = lastUpdatedBy_ID;
    }

    /**
     *
     * @return
     *     The lastUpdated
     */
    @JsonProperty("LastUpdated")
    public String getLastUpdated() {
        return lastUpdated;
    }

    /**
     *
     * @param lastUpdated
     *     The LastUpdated
     */
    @JsonProperty("LastUpdated")
    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    /**
     *
     * @return
     *     The recordTimeStamp
     */
    @JsonProperty("RecordTimeStamp")
    public String getRecordTimeStamp() {
        return recordTimeStamp;
    }

    /**
     *
     * @param recordTimeStamp
     *     The RecordTimeStamp
     */
    @JsonProperty("RecordTimeStamp")
    public void setRecordTimeStamp(String recordTimeStamp) {
        this.recordTimeStamp = recordTimeStamp;
    }

    /**
     *
     * @return
     *     The retrievalTimeStamp
     */
    @JsonProperty("RetrievalTimeStamp")
    public String getRetrievalTimeStamp() {
        return retrievalTimeStamp;
    }

    /**
     *
     * @param retrievalTimeStamp
     *     The RetrievalTimeStamp
     */
    @JsonProperty("RetrievalTimeStamp")
    public void setRetrievalTimeStamp(String retrievalTimeStamp) {
        this.retrievalTimeStamp = retrievalTimeStamp;
    }

    /**
     *
     * @return
     *     The class_ID
     */
    @JsonProperty("Class_ID")
    public String getClass_ID() {
        // Returns the Class_ID field, which is independent of the ClassID value returned by
        // getClassID.
        return class_ID;
    }

    /**
     *
     * @param class_ID
     *     The Class_ID
     */
    @JsonProperty("Class_ID")
    public void setClass_ID(String class_ID) {
        this.class_ID = class_ID;
    }

    /**
     *
     * @return
     *     The myState
     */
    @JsonProperty("MyState")
    public Integer getMyState() {
        return myState;
    }

    /**
     *
     * @param myState
     *     The MyState
     */
    @JsonProperty("MyState")
    public void setMyState(Integer myState) {
        this.myState = myState;
    }

    /**
     *
     * @return
     *     The costRate
     */
    @JsonProperty("CostRate")
    public String getCostRate() {
        return costRate;
    }

    /**
     *
     * @param costRate
     *     The CostRate
     */
    @JsonProperty("CostRate")
    public void setCostRate(String costRate) {
        this.costRate = costRate;
    }

    /**
     *
     * @return
     *     The billRate
     */
    @JsonProperty("BillRate")
    public String getBillRate() {
        return billRate;
    }

    /**
     *
     * @param billRate
     *     The BillRate
     */
    @JsonProperty("BillRate")
    public void setBillRate(String billRate) {
        this.billRate = billRate;
    }

    /**
     *
     * @return
     *     The code
     */
    @JsonProperty("Code")
    public String getCode() {
        return code;
    }

    /**
     *
     * @param code
     *     The Code
     */
    @JsonProperty("Code")
    public void setCode(String code) {
        this.code = code;
    }

    /**
     *
     * @return
     *     The sub
     */
    @JsonProperty("Sub")
    public String getSub() {
        return sub;
    }

    /**
     *
     * @param sub
     *     The Sub
     */
    @JsonProperty("Sub")
    public void setSub(String sub) {
        this.sub = sub;
    }

    /**
     *
     * @return
     *     The classID
     */
    @JsonProperty("ClassID")
    public String getClassID() {
        // Returns the ClassID field, which is separate from the Class_ID value returned by
        // getClass_ID.
        return classID;
    }

    /**
     *
     * @param classID
     *     The ClassID
     */
    @JsonProperty("ClassID")
    public void setClassID(String classID) {
        this.classID = classID;
    }



    /**
     * Writes each field in a fixed order that the Parcel constructor mirrors. writeValue tags
     * boxed values with their type so null survives the round trip, and writeString also accepts
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(tax1);
        dest.writeValue(tax2);
        dest.writeValue(tax3);
        dest.writeValue(minimumHours);
        dest.writeString(memo);
        dest.writeValue(isActive);
        dest.writeString(overTimeBillRate);
        dest.writeString(incomeAccount_ID);
        dest.writeString(expenseAccount_ID);
        dest.writeString(displayIncomeAccount);
        dest.writeString(displayExpenseAccount);
        // writeTypedList records a null list as a marker that createTypedArrayList turns back into
        // null. Each element is written through its own writeToParcel.
        dest.writeTypedList(assignedGroups);
        dest.writeString(defaultGroup_ID);
        dest.writeString(defaultGroupID);
        dest.writeValue(noMST);
        dest.writeValue(xtra);
        dest.writeString(createdOn);
        dest.writeString(createdBy_ID);
        dest.writeString(lastUpdatedBy_ID);
        dest.writeString(lastUpdated);
        dest.writeString(recordTimeStamp);
        dest.writeString(retrievalTimeStamp);
        dest.writeString(class_ID);
        dest.writeValue(myState);
        dest.writeString(costRate);
        dest.writeString(billRate);
        dest.writeString(code);
        dest.writeString(sub);
        dest.writeString(classID);
        dest.writeValue(attachments);
        // The inherited ActivityCompactModel fields follow this class's own fields. Their order
        // here must match the reads in the constructor.
        dest.writeString(activity_ID);
        dest.writeString(activityID);
        dest.writeString(description);
        dest.writeValue(billable);
        dest.writeLong(_id);
        // Custom fields are written last, after the inherited _id, mirroring the constructor's
        // final read.
        dest.writeTypedList(customFields);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel contents include no file descriptors.
        return 0;
    }
}
