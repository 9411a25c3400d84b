package com.jalvovex.core.model.apifilter;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

/**
 * Includes details of biFilterItem.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class FilterItem implements Parcelable {

    /**
     * Jackson maps this field by the key in the annotation, so the key must match the server's
     * name exactly. Because the class is NON_NULL, a null field is left out of the JSON instead of
     * being sent as null. ignoreUnknown lets a response carry keys this class does not declare.
     */
    @JsonProperty("APIFilterDetail_ID")
    private String aPIFilterDetail_ID;

    @JsonProperty("APIFilter_ID")
    private String aPIFilter_ID;
    @JsonProperty("Caption")
    private String caption;
    @JsonProperty("SortOrder")
    private Integer sortOrder;

    @JsonProperty("ValueType")
    private String valueType;

    @JsonProperty("TimePeriod")
    private String timePeriod;
    @JsonProperty("IsSibling")
    private Boolean isSibling;
    @JsonProperty("FilterID")
    private String filterID;

    @JsonProperty("Field")
    private String field;
    @JsonProperty("Operator")
    private String operator;
    @JsonProperty("StartValue")
    private String startValue;
    @JsonProperty("EndValue")
    private String endValue;
    @JsonProperty("Conjunction")
    private String conjunction;
    @JsonProperty("DiscreteValues")
    private ArrayList<String> discreteValues;

    @JsonProperty("EntityType")
    private Integer entityType;

    public Boolean getHasDetails() {
        return hasDetails;
    }

    public void setHasDetails(Boolean hasDetails) {
        this.hasDetails = hasDetails;
    }

    public FilterItem withHasDetails(Boolean hasDetails) {
        this.hasDetails = hasDetails;
        return this;
    }

    @JsonProperty("HasDetails")
    private Boolean hasDetails;

    public Integer getFilterLevel() {
        return filterLevel;
    }

    /**
     * Sets the level of this filter.
     *
     * @param filterLevel filter level
     */
    public void setFilterLevel(Integer filterLevel) {
        this.filterLevel = filterLevel;
    }


    public Boolean getIsCustomField() {
        return isCustomField;
    }

    public void setIsCustomField(Boolean isCustomField) {
        this.isCustomField = isCustomField;
    }

    @JsonProperty("IsCustomField")
    private Boolean isCustomField;

    @JsonProperty("FilterLevel")
    private Integer filterLevel;

    public String getaPIFilterDetail_ID() {
        return aPIFilterDetail_ID;
    }

    public void setaPIFilterDetail_ID(String aPIFilterDetail_ID) {
        this.aPIFilterDetail_ID = aPIFilterDetail_ID;
    }

    public String getaPIFilter_ID() {
        return aPIFilter_ID;
    }

    public void setaPIFilter_ID(String aPIFilter_ID) {
        this.aPIFilter_ID = aPIFilter_ID;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public FilterItem withCaption(String caption) {
        this.caption = caption;
        return this;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getValueType() {
        return valueType;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    /**
     * Sets value of {@link FilterItem#valueType}.
     *
     * @return {@link FilterItem}
     */
    @JsonIgnore
    public FilterItem withValueType(String valueType) {
        this.valueType = valueType;
        return this;
    }

    public String getTimePeriod() {
        return timePeriod;
    }

    /**
     * Sets value of {@link FilterItem#timePeriod}.
     *
     * @return {@link FilterItem}
     */
    public FilterItem withTimePeriod(String timePeriod) {
        this.timePeriod = timePeriod;
        return this;
    }

    public ArrayList<String> getDiscreteValues() {
        return discreteValues;
    }

    public void setDiscreteValues(ArrayList<String> discreteValues) {
        this.discreteValues = discreteValues;
    }

    /**
     * Denotes whether filter is child or not.
     *
     * @return bool
     */
    @JsonProperty("IsSibling")
    public Boolean getIsSibling() {
        return isSibling;
    }

    /**
     * Denotes whether filter is child or not.
     *
     * @param isSibling bool
     */
    @JsonProperty("IsSibling")
    public void setIsSibling(Boolean isSibling) {
        this.isSibling = isSibling;
    }

    /**
     * Sets value of {@link FilterItem#isSibling}.
     *
     * @return {@link FilterItem}
     */
    public FilterItem withIsSibling(Boolean isSibling) {
        this.isSibling = isSibling;
        return this;
    }

    /**
     * Denotes the value of internal biFilterItemId.
     *
     * @return string
     */
    @JsonProperty("FilterID")
    public String getFilterID() {
        return filterID;
    }

    /**
     * Denotes the value of internal biFilterItemId.
     *
     * @param filterID string
     */
    @JsonProperty("FilterID")
    public void setFilterID(String filterID) {
        this.filterID = filterID;
    }

    /**
     * Sets value of {@link FilterItem#filterID}.
     *
     * @return {@link FilterItem}
     */
    public FilterItem withFilterID(String filterID) {
        this.filterID = filterID;
        return this;
    }

    /**
     * Denotes the value on which to set the category type for this BIFilterItem.
     *
     * @return string
     */
    @JsonProperty("Field")
    public String getField() {
        return field;
    }

    /**
     * Denotes the operator to apply if the field is applicable.
     *
     * @return string
     */
    @JsonProperty("Operator")
    public String getOperator() {
        return operator;
    }

    /**
     * Denotes the start value of a range, if the operator is set to Range.
     *
     * @return string
     */
    @JsonProperty("StartValue")
    public String getStartValue() {
        return startValue;
    }

    /**
     * Denotes the end value of a range, if the operator is set to Range.
     *
     * @return string
     */
    @JsonProperty("EndValue")
    public String getEndValue() {
        return endValue;
    }

    /**
     * Denotes the conjunction (and/or) that links the condition.
     *
     * @return string
     */
    @JsonProperty("Conjunction")
    public String getConjunction() {
        return conjunction;
    }

    /**
     * Sets value of {@link FilterItem#conjunction}.
     */
    @JsonProperty("Conjunction")
    @JsonIgnore
    public void setConjunction(Conjunction conjunction){
        // Stores the enum's name, not its code: AND becomes "AND" and OR becomes "OR", although
        // getCode gives 1 and 0. A null argument throws NullPointerException here.
        this.conjunction = conjunction.name();
    }

    /**
     * Same mapping as setConjunction, and returns this so calls can be chained.
     */
    public FilterItem withConjunction(Conjunction conjunction){
        this.conjunction = conjunction.name();
        return this;
    }

    public Integer getEntityType() {
        return entityType;
    }

    public void setEntityType(Integer entityType) {
        this.entityType = entityType;
    }

    /**
     * Sets value of {@link FilterItem#entityType}.
     *
     * @return {@link FilterItem}
     */
    public FilterItem withEntityType(Integer entityType) {
        this.entityType = entityType;
        return this;
    }

    public void setField(String field) {
        this.field = field;
    }

    /**
     * Sets value of {@link FilterItem#operator} , {@link FilterItem#startValue}, {@link FilterItem#endValue}, {@link FilterItem#field}.
     *
     */
    @JsonIgnore
    public void setOperatorFieldStartEndValue(String startValue, Operator operator, String endValue, String field) {
        // Parameters come in the order start, operator, end, field. withOperatorFieldStartEndValue
        // takes field first, so switching between the two without reordering the arguments puts
        // the field name into startValue.
        this.startValue = startValue;
        this.endValue = endValue;

        // The operator is kept as its enum name, e.g. GreaterThanOrEqualTo becomes
        // "GreaterThanOrEqualTo" rather than 4. A null operator throws here, after startValue and
        // endValue have already been assigned.
        this.operator = operator.name();
        this.field = field;

    }

    /**
     * Sets value of {@link FilterItem#operator} , {@link FilterItem#startValue}, {@link FilterItem#endValue}, {@link FilterItem#field}.
     *
     * @return {@link FilterItem}
     */
    @JsonIgnore
    public FilterItem withOperatorFieldStartEndValue(String field, Operator operator, String startValue, String endValue) {
        // Takes field first. A null operator throws at the name() call below after both range
        // values are set, leaving the item partly updated.
        this.startValue = startValue;
        this.endValue = endValue;

        this.operator = operator.name();
        this.field = field;
        return this;
    }

    @JsonIgnore
    public FilterItem withOperator(Operator operator) {
        this.operator = operator.name();
        return this;
    }

    @JsonIgnore
    public FilterItem withFieldName(String field) {
        this.field = field;
        return this;
    }

    @JsonIgnore
    public FilterItem withFieldValue(String startValue) {
        this.startValue = startValue;
        return this;
    }

    public void setTimePeriod(String timePeriod) {

    }

    /**
     * Sets value of {@link FilterItem#operator} , {@link FilterItem#discreteValues} , {@link FilterItem#field}.
     *
     * @return {@link FilterItem}
     */
    @JsonIgnore
    public FilterItem withOperatorFieldStartEndValueAndDiscreetValues(String field, Operator operator,
                                                                      ArrayList<String> discreteValues) {
        // Only operator, field and discreteValues change. startValue and endValue keep what they
        // held, so a range set earlier is still serialized unless it is cleared. The list is
        // stored by reference, so later changes by the caller show up in this item.
        this.operator = operator.name();
        this.field = field;
        this.discreteValues = discreteValues;
        return this;
    }

    public FilterItem() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding, removing or reordering a field on only one side shifts every later value
     * into the wrong field.
     */
    protected FilterItem(Parcel parcel) {
        this();
        // readValue pairs with writeValue and keeps a null Boolean or Integer as null, which
        // readInt or readByte could not do.
        isSibling = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        hasDetails = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        filterID = parcel.readString();
        aPIFilterDetail_ID = parcel.readString();
        aPIFilter_ID = parcel.readString();
        caption = parcel.readString();
        sortOrder = (Integer) parcel.readValue(Integer.class.getClassLoader());
        filterLevel = (Integer) parcel.readValue(Integer.class.getClassLoader());
        valueType = parcel.readString();
        timePeriod = parcel.readString();
        field = parcel.readString();
        operator = parcel.readString();
        startValue = parcel.readString();
        endValue = parcel.readString();
        conjunction = parcel.readString();
        // Returns null when a null list was written, so discreteValues can come back null.
        discreteValues = parcel.createStringArrayList();
        entityType = (Integer) parcel.readValue(Integer.class.getClassLoader());
    }

    /**
     * 0 means no file descriptors are among the contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the contract that FilterItem(Parcel) must follow.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boxed fields use writeValue so that null survives the round trip. It writes a type
        // tag before each value.
        dest.writeValue(this.isSibling);
        dest.writeValue(this.hasDetails);
        dest.writeString(this.filterID);
        dest.writeString(this.aPIFilterDetail_ID);
        dest.writeString(this.aPIFilter_ID);
        dest.writeString(this.caption);
        dest.writeValue(this.sortOrder);
        dest.writeValue(this.filterLevel);
        dest.writeString(this.valueType);
        dest.writeString(this.timePeriod);
        dest.writeString(this.field);
        dest.writeString(this.operator);
        dest.writeString(this.startValue);
        dest.writeString(this.endValue);
        dest.writeString(this.conjunction);
        dest.writeStringList(this.discreteValues);
        dest.writeValue(this.entityType);
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<FilterItem> CREATOR = new Parcelable.Creator<FilterItem>() {
        @Override
        public FilterItem createFromParcel(Parcel source) {
            return new FilterItem(source);
        }

        @Override
        public FilterItem[] newArray(int size) {
            return new FilterItem[size];
        }
    };

    /**
     * SOURCE retention drops the annotation at compile time, so it cannot be read by reflection at
     * run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FieldName {
    }



    /**
     * Names of the fields a filter can be applied to.
     */
    public class FieldNames {

        /**
         * Specifies Employee_ID.
         */
        public static final String EMPLOYEE_ID = "Employee_ID";

        /**
         * Specifies Benefit_ID.
         */
        public static final String BENEFIT_ID = "Benefit_ID";

        /**
         * Specifies BenefitDate.
         */
        public static final String BENEFITDATE = "BenefitDate";

        /**
         * Specifies it is memorized report Name.
         */
        public static final String MEMORIZEDREPORTNAME = "MemorizedReportName";

        /**
         * Specifies it is entity list.
         */
        public static final String CONTACT_ENTITY_LIST = "Entity_ID";

        /**
         * Specifies whether it is Memorized Entry type.
         */
        public static final String ENTITYTYPE = "EntityType";

        /**
         * Specifies whether it is Memorized Entry id.
         */
        public static final String ENTRYID = "EntryID";

        /**
         * Specifies an Invoice_ID.
         */
        public static final String INVOICE_ID = "Invoice_ID";

        /**
         * Specifies whether it is Memorized Entry type.
         */
        public static final String ENTRYTYPE = "EntryType";

        /**
         * Specifies whether it is Memorized MASTER Entry type.
         */
        public static final String MASTERENTRYTYPE = "MasterEntryType";

        /**
         * Specifies whether it is Memorized Entry id.
         */
        public static final String ENTRY_ID = "Entry_ID";

        /**
         * Specifies whether it is AccountType.
         */
        public static final String ACCOUNTTYPE = "AccountType";

        /**
         * Specifies whether it is AccountTypeName.
         */
        public static final String ACCOUNTTYPENAME = "AccountTypeName";

        /**
         * Specifies whether it is Account_ID.
         */
        public static final String ACCOUNT_ID = "Account_ID";

        /**
         * Specifies whether it is Check_ID.
         */
        public static final String CHECK_ID = "Check_ID";

        /**
         * Specifies whether it is Project_ID.
         */
        public static final String PROJECT_ID = "Project_ID";


        /**
         * Specifies whether it is ExpenseLog_ID.
         */
        public static final String ExpenseLog_ID = "ExpenseLog_ID";

        /**
         * Specifies whether it is AssignedTo_ID.
         */
        public static final String ASSIGNEDTO_ID = "AssignedTo_ID";

        /**
         * Specifies whether it is Client_ID.
         */
        public static final String CLIENT_ID = "Client_ID";


        /**
         * Specifies whether it is InvoiceType
         */
        public static final String INVOICETYPE = "InvoiceType";



        /**
         * Specifies a general due date on the report.
         */
        public static final String DUEDATE = "DueDate";

        /**
         * Specifies a general start date on the report.
         */
        public static final String STARTDATE = "StartDate";

        /**
         * Specifies a general End date on the report.
         */
        public static final String ENDDATE = "EndDate";


        /**
         * Specifies an Entity_ID.
         */
        public static final String ENTITY_ID = "Entity_ID";

        /**
         * Specifies a HostAccount_ID.
         */
        public static final String HOSTACCOUNT_ID = "HostAccount_ID";


        /**
         * Specifies a IsSystem.
         */
        public static final String ISSYSTEM = "IsSystem";

        /**
         * Specifies a IsActive.
         */
        public static final String ISACTIVE = "IsActive";


        /**
         * Specifies a general Manager_ID on the report.
         */
        public static final String MANAGER_ID = "Manager_ID";

        /**
         * Specifies a InvoiceDate.
         */

        public static final String INVOICE_DATE = "InvoiceDate";

        /**
         * Specifies a LastUpdated.
         */
        public static final String LASTUPDATED = "LastUpdated";

        /**
         * Specifies a LinkedRecord_ID.
         */
        public static final String LINKEDRECORD_ID = "LinkedRecord_ID";

        /**
         * Specifies a MemorizedGroup.
         */
        public static final String MEMORIZEDGROUP = "MemorizedGroup";

        /**
         * Specifies a Owner_ID.
         */
        public static final String OWNER_ID = "Owner_ID";

        public static final String OWNER_TYPE = "OwnerType";

        /**
         * Specifies a Payment_ID.
         */
        public static final String PAYMENT_ID = "Payment_ID";

        /**
         * Specifies a register account Payee_ID.
         */
        public static final String PAYEE_ID = "Payee_ID";

        /**
         * Specifies a general PaymentDate on the report.
         */
        public static final String PAYMENTDATE = "PAYMENTDATE";

        /**
         * Specifies a general ProjectManager_ID on the report.
         */
        public static final String PROJECTMANAGER_ID = "ProjectManager_ID";

        /**
         * Specifies a general ProjectControl_ID on the report.
         */
        public static final String PROJECTCONTROL_ID = "ProjectControl_ID";

        /**
         * Specifies a general PurchaseOrder_ID on the report.
         */
        public static final String PURCHASEORDER_ID = "PurchaseOrder_ID";

        /**
         * Specifies a general PTORequests_ID on the report.
         */
        public static final String PTOREQUESTS_ID = "PTORequests_ID";

        /**
         * Specifies a general PCEmployee_ID on the report.
         */
        public static final String PCEMPLOYEE_ID = "PCEmployee_ID";

        /**
         * Specifies a CreatedOn on the report.
         */
        public static final String CREATEDON = "CreatedOn";

        /**
         * Specifies a RemindOn on the report.
         */
        public static final String REMINDON = "RemindOn";

        /**
         * Specifies a ReportGroup on the report.
         */
        public static final String REPORTGROUP = "ReportGroup";

        /**
         * Specifies a ReportName on the report.
         */
        public static final String REPORTNAME = "ReportName";

        public static final String PARENT_ID = "Parent_ID";
        /**
         * Specifies a Reviewer_ID on the report.
         */
        public static final String REVIEWER_ID = "Reviewer_ID";



        /**
         * Specifies a Status.
         */
        public static final String STATUS = "Status";

        /**
         * Specifies a SentTo.
         */
        public static final String SENTTO_ID = "SentTo_ID";

        /**
         * This is a value rather than a field name: the string "1", not the int 1.
         */
        public static final String NUMERIC_ONE = "1";

        /**
         * Specifies a VendorBill_ID on the report.
         */
        public static final String VENDORBILL_ID = "VendorBill_ID";

        /**
         * Specifies a InvoiceStatus on the report.
         */

        public static final String INVOICE_STATUS = "InvoiceStatus";

        /**
         * Specifies a Billing Status on the report.
         */

        public static final String BILLSTATUS = "BillStatus";

        /**
         * Specifies a Paid status on the report.
         */

        public static final String PAID = "Paid";




        /**
         * Specifies a IncludeVendors.
         */
        public static final String INCLUDEVENDORS = "includeVendors ";

        /**
         * The value ends in two spaces, and any exact comparison or key built from it must keep
         * them.
         */
        public static final String SHOWINACTIVEITEMS = "showInActiveItems  ";

        /**
         * Specifies a CustomList_ID.
         */
        public static final String CUSTOMLIST_ID = "CustomList_ID";

        /**
         * Specifies a isFaver.
         */
        public static final String ISFAV = "IsFavourite";

        public static final String WORKFLOWACTION = "WorkflowAction";

        public  static final String ROOTPROJECT_ID = "RootProject_ID";

        public static final String DATE = "Date";


    }


    /**
     * Specifies a conjunction (and/or) that ties condition headers together.
     * <br/>
     * A list of available conjunctions:<br/>
     * <li>AND
     * <li>OR
     */
    public enum Conjunction {
        /**
         * Codes are fixed per constant and do not follow declaration order: AND is 1 and OR is 0.
         * fromCode must stay in step with them.
         */
        AND(1),
        OR(0);

        private int code;

        Conjunction(int code) {
            this.code = code;
        }

        /**
         * Any code other than 0 or 1, e.g. 5 or -1, falls back to AND instead of failing, so a bad
         * code goes unnoticed here.
         */
        public static Conjunction fromCode(int code) {
            switch (code) {
                case 0:
                    return OR;
                case 1:
                    return AND;
                // if type iuncertain
                default:
                    return AND;
            }
        }

        public int getCode() {
            return this.code;
        }
    }

    /**
     * Specifies an operator that is applied to a category field.
     * <br/>
     * A list of available operators:<br/>
     * <li>In
     * <li>NotIn
     * <li>EqualTo
     * <li>GreaterThan
     * <li>GreaterThanOrEqualTo
     * <li>LessThan
     * <li>LessThanOrEqualTo
     * <li>NotEqualTo
     * <li>StartsWith
     * <li>EndsWith
     * <li>Contains
     * <li>Range
     * <li>NotInRange
     */
    public enum Operator {
        /**
         * Each code equals the constant's position, 0 through 12. fromCode still maps them one by
         * one, so a new constant needs its own case there.
         */
        EqualTo(0),
        NotEqualTo(1),
        GreaterThan(2),
        LessThan(3),
        GreaterThanOrEqualTo(4),
        LessThanOrEqualTo(5),
        StartsWith(6),
        EndsWith(7),
        Contains(8),
        Range(9),
        In(10),
        NotIn(11),
        NotInRange(12);

        private int code;

        Operator(int code) {
            this.code = code;
        }

        /**
         * Codes outside 0..12 fall back to EqualTo, e.g. fromCode(13) returns EqualTo.
         */
        public static Operator fromCode(int code) {
            switch (code) {
                case 0:
                    return EqualTo;
                case 1:
                    return NotEqualTo;
                case 2:
                    return GreaterThan;
                case 3:
                    return LessThan;
                case 4:
                    return GreaterThanOrEqualTo;
                case 5:
                    return LessThanOrEqualTo;
                case 6:
                    return StartsWith;
                case 7:
                    return EndsWith;
                case 8:
                    return Contains;
                case 9:
                    return Range;
                case 10:
                    return In;
                case 11:
                    return NotIn;
                case 12:
                    return NotInRange;

                // if type iuncertain
                default:
                    return EqualTo;
            }
        }

        public int getCode() {
            return this.code;
        }
    }

}
