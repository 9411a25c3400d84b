/*
 * Holds one invoice record that Jackson binds to and from JSON using PascalCase keys, and that
 * Android can pass between components as a Parcel. Each JSON key is declared on a public or
 * private field and usually repeated on a getter and setter pair, so Jackson treats field and
 * accessors as one property. The parcel constructor reads the same fields, in the same order and
 * with the matching Parcel call, that writeToParcel writes. Collection fields start out empty, but
 * setters, JSON nulls and the parcel constructor can replace them with other instances or with
 * null.
 */
package com.jalvovex.core.model.invoice;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.core.model.BaseModel;
import com.jalvovex.core.model.CustomFieldModel;
import com.jalvovex.core.model.EntityPaymentService;
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel;
import com.jalvovex.core.model.compact.ProjectCompactModel;
import com.jalvovex.core.model.exceptions.ServerException;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Unknown JSON keys are skipped instead of making deserialization throw, so the server can add
 * keys without breaking this model.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseInvoiceModel extends BaseModel implements Parcelable {

    @JsonProperty("AmountPaid")
    public Double amountPaid;

    @JsonProperty("Balance")
    public Double balance;

    /**
     * The initializer leaves the list empty when the JSON has no WorkflowState key. An explicit
     * JSON null still reaches the setter and stores null.
     */
    @JsonProperty("WorkflowState")
    public List<WorkflowStateModel> workflowState = new ArrayList<WorkflowStateModel>();

    /**
     * Being a HashSet, it collapses duplicate projects according to ProjectCompactModel's equals
     * and hashCode. It is parceled with writeSerializable, so every element must be Serializable
     * or writing the parcel fails.
     */
    @JsonProperty("InvoiceProjects")
    public HashSet<ProjectCompactModel> invoiceProjects = new HashSet<ProjectCompactModel>();

    @JsonProperty("PaymentServices")
    public List<EntityPaymentService> paymentServices = new ArrayList<EntityPaymentService>();
    /**
     * This field is private and capitalized, so Jackson reaches it only through the CustomFields
     * annotation here and on the accessors further down.
     */
    @JsonProperty("CustomFields")
    private List<CustomFieldModel> CustomFields = new ArrayList<CustomFieldModel>();
    /**
     * The list is parceled with ServerException.CREATOR and writeTypedList, so ServerException
     * must be Parcelable for this field to round-trip.
     */
    @JsonProperty("UserPrompts")
    public List<ServerException> userPrompts = new ArrayList<ServerException>();


    /**
     * Jackson pairs this unannotated getter with the paymentServices field by its implicit name,
     * so it uses the PaymentServices key from the field annotation.
     */
    public List<EntityPaymentService> getPaymentServices() {
        return paymentServices;
    }

    public void setPaymentServices(List<EntityPaymentService> paymentServices) {
        this.paymentServices = paymentServices;
    }

    /**
     * This returns the boxed field, which is null when the JSON never carried the key. Unboxing
     * the result into a boolean would then throw a NullPointerException.
     */
    public Boolean getPaymentServiceAvailble() {
        return IsPaymentServiceAvailble;
    }

    public void setPaymentServiceAvailble(Boolean paymentServiceAvailble) {
        IsPaymentServiceAvailble = paymentServiceAvailble;
    }

    public String getPaymentServiceName() {
        return PaymentServiceName;
    }

    public void setPaymentServiceName(String paymentServiceName) {
        PaymentServiceName = paymentServiceName;
    }

    public String getPaymentService_ID() {
        return paymentService_ID;
    }

    public void setPaymentService_ID(String paymentService_ID) {
        this.paymentService_ID = paymentService_ID;
    }

    /**
     * Putting the same JSON name on the getter, the setter and the field makes Jackson merge them
     * into one UserPrompts property instead of three.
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
     * Jackson needs this no-argument constructor to create an instance before it calls the
     * setters. The field initializers run here, so a new model starts with empty collections and
     * null scalars.
     */
    public BaseInvoiceModel() {
    }

    @JsonProperty("Invoice_ID")
    public String getInvoice_ID() {
        return invoice_ID;
    }
    @JsonProperty("Invoice_ID")
    public void setInvoice_ID(String invoice_ID) {
        this.invoice_ID = invoice_ID;
    }

    /**
     * The field is declared after its accessors. Declaration order affects neither Java nor
     * Jackson binding.
     */
    @JsonProperty("Invoice_ID")
    public String invoice_ID;

    /**
     * This setter and the getter further down carry the same name, so JSON InvoiceAmount reads
     * into and writes from the same field.
     */
    @JsonProperty("InvoiceAmount")
    public void setInvoiceAmount(Double param) {
        invoiceAmount = param;
    }

    @JsonProperty("InvoiceNumber")
    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    @JsonProperty("InvoiceNumber")
    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    @JsonProperty("IsManualInvoice")
    public void setIsManualInvoice(Boolean param) {
        isManualInvoice = param;
    }

    @JsonProperty("InvoiceDate")
    public String getInvoiceDate() {
        return invoiceDate;
    }

    @JsonProperty("InvoiceDate")
    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    @JsonProperty("MSTAmount")
    public void setMSTAmount(Double param) {
        mSTAmount = param;
    }

    @JsonProperty("Discount")
    public Double getDiscount() {
        return discount;
    }

    @JsonProperty("Discount")
    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    /**
     * MyState arrives as a raw Integer and is stored as is. Nothing here checks its range.
     */
    @JsonProperty("MyState")
    public void setMyState(Integer param) {
        myState = param;
    }

    @JsonProperty("DueDate")
    public String getDueDate() {
        return dueDate;
    }

    @JsonProperty("DueDate")
    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    @JsonProperty("Project_ID")
    public String getProject_ID() {
        return project_ID;
    }

    @JsonProperty("Project_ID")
    public void setProject_ID(String project_ID) {
        this.project_ID = project_ID;
    }

    @JsonProperty("DisplayProject")
    public String getDisplayProject() {
        return displayProject;
    }

    @JsonProperty("DisplayProject")
    public void setDisplayProject(String displayProject) {
        this.displayProject = displayProject;
    }

    /**
     * This returns the boxed Double, so a missing amount shows up as null, not 0.0.
     */
    @JsonProperty("InvoiceAmount")
    public Double getInvoiceAmount() {
        return invoiceAmount;
    }

    @JsonProperty("AmountPaid")
    public void setAmountPaid(Double param) {
        amountPaid = param;
    }

    @JsonProperty("IsJointInvoice")
    public void setIsJointInvoice(Boolean param) {
        isJointInvoice = param;
    }

    @JsonProperty("IsManualInvoice")
    public Boolean getIsManualInvoice() {
        return isManualInvoice;
    }

    @JsonProperty("IsDraft")
    public Boolean getIsDraft() {
        return isDraft;
    }

    @JsonProperty("IsDraft")
    public void setIsDraft(Boolean param) {
        isDraft = param;
    }

    @JsonProperty("AmountPaid")
    public Double getAmountPaid() {
        return amountPaid;
    }

    @JsonProperty("IsVoidInvoice")
    public Boolean getIsVoidInvoice() {
        return isVoidInvoice;
    }

    @JsonProperty("IsVoidInvoice")
    public void setIsVoidInvoice(Boolean param) {
        isVoidInvoice = param;
    }

    @JsonProperty("ExpAmt")
    public void setExpAmt(Double param) {
        expAmt = param;
    }

    @JsonProperty("Balance")
    public Double getBalance() {
        return balance;
    }

    @JsonProperty("Balance")
    public void setBalance(Double balance) {
        this.balance = balance;
    }

    @JsonProperty("ContractType")
    public Integer getContractType() {
        return contractType;
    }

    @JsonProperty("ContractType")
    public void setContractType(Integer contractType) {
        this.contractType = contractType;
    }

    /**
     * Both accessors hand the list over by reference. Changes the caller makes later are visible
     * in this model, and in the parcel written afterwards.
     */
    @JsonProperty("WorkflowState")
    public List<WorkflowStateModel> getWorkflowState() {
        return workflowState;
    }

    @JsonProperty("WorkflowState")
    public void setWorkflowState(List<WorkflowStateModel> workflowState) {
        this.workflowState = workflowState;
    }

    @JsonProperty("FixedFee")
    public void setFixedFee(Double param) {
        fixedFee = param;
    }

    @JsonProperty("ServiceAmt")
    public Double getServiceAmt() {
        return serviceAmt;
    }

    @JsonProperty("ServiceAmt")
    public void setServiceAmt(Double serviceAmt) {
        this.serviceAmt = serviceAmt;
    }

    @JsonProperty("ExpAmt")
    public Double getExpAmt() {
        return expAmt;
    }

    @JsonProperty("METAmount")
    public void setMETAmount(Double param) {
        mETAmount = param;
    }


    @JsonProperty("MSTAmount")
    public Double getMSTAmount() {
        return mSTAmount;
    }

    @JsonProperty("METAmount")
    public Double getMETAmount() {
        return mETAmount;
    }

    @JsonProperty("LastUpdated")
    public void setLastUpdated(String param) {
        lastUpdated = param;
    }

    @JsonProperty("FixedFee")
    public Double getFixedFee() {
        return fixedFee;
    }

    @JsonProperty("IsJointInvoice")
    public Boolean getIsJointInvoice() {
        return isJointInvoice;
    }

    @JsonProperty("PastDueDays")
    public Integer getPastDueDays() {
        return pastDueDays;
    }

    @JsonProperty("PastDueDays")
    public void setPastDueDays(Integer pastDueDays) {
        this.pastDueDays = pastDueDays;
    }

    @JsonProperty("Attachments")
    public Integer getAttachments() {
        return attachments;
    }

    @JsonProperty("Attachments")
    public void setAttachments(Integer attachments) {
        this.attachments = attachments;
    }

    @JsonProperty("DisplayAccount")
    public String getDisplayAccount() {
        return displayAccount;
    }

    @JsonProperty("DisplayAccount")
    public void setDisplayAccount(String displayAccount) {
        this.displayAccount = displayAccount;
    }

    @JsonProperty("InvoiceCount")
    public Integer getInvoiceCount() {
        return invoiceCount;
    }

    @JsonProperty("InvoiceCount")
    public void setInvoiceCount(Integer invoiceCount) {
        this.invoiceCount = invoiceCount;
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

    @JsonProperty("RecordTimeStamp")
    public void setRecordTimeStamp(String param) {
        recordTimeStamp = param;
    }

    @JsonProperty("LastUpdated")
    public String getLastUpdated() {
        return lastUpdated;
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

    @JsonProperty("RetrievalTimeStamp")
    public void setRetrievalTimeStamp(String param) {
        retrievalTimeStamp = param;
    }

    @JsonProperty("MyState")
    public Integer getMyState() {
        return myState;
    }

    @JsonProperty("RetrievalTimeStamp")
    public String getRetrievalTimeStamp() {
        return retrievalTimeStamp;
    }

    @JsonProperty("RetainageAmount")
    public Double getRetainageAmount() {
        return retainageAmount;
    }

    @JsonProperty("RetainageAmount")
    public void setRetainageAmount(Double retainageAmount) {
        this.retainageAmount = retainageAmount;
    }

    /**
     * RetainerUsedOnInvoice is a separate field from RetainageAmount. Each has its own key,
     * getter, setter and parcel slot.
     */
    @JsonProperty("RetainerUsedOnInvoice")
    public Double getRetainerUsedOnInvoice() {
        return retainerUsedOnInvoice;
    }
    @JsonProperty("RetainerUsedOnInvoice")
    public void setRetainerUsedOnInvoice(Double retainerUsedOnInvoice) {
        this.retainerUsedOnInvoice = retainerUsedOnInvoice;
    }
    @JsonProperty("Memo")
    public String getMemo() {
        return this.memo;
    }

    @JsonProperty("Memo")
    public void setMemo(String memo) {
        this.memo = memo;
    }

    @JsonProperty("Memo2")
    public String getMemo2() {
        return this.memo2;
    }

    @JsonProperty("Memo2")
    public void setMemo2(String memo2) {
        this.memo2 = memo2;
    }




    // Custom Fields

    @JsonProperty("CustomFields")
    public List<CustomFieldModel> getCustomFields() {
        return CustomFields;
    }

    @JsonProperty("CustomFields")
    public void setCustomFields(List<CustomFieldModel> customFields) {
        CustomFields = customFields;
    }

    @JsonProperty("IsSplitInvoice")
    public Boolean getIsSplitInvoice() {
        return isSplitInvoice;
    }
    @JsonProperty("IsSplitInvoice")
    public void setIsSplitInvoice(Boolean isSplitInvoice) {
        this.isSplitInvoice = isSplitInvoice;
    }


    /**
     * Neither accessor carries an annotation. Jackson still binds InvoiceProjects through the
     * field annotation, because the implicit names match.
     */
    public HashSet<ProjectCompactModel> getInvoiceProjects() {
        return invoiceProjects;
    }

    public void setInvoiceProjects(HashSet<ProjectCompactModel> invoiceProjects) {
        this.invoiceProjects = invoiceProjects;
    }

    /**
     * The getter name strips to ePaymentStatus, the same as the field's implicit name, so Jackson
     * applies the field's EPaymentStatus key to these accessors.
     */
    public Integer getePaymentStatus() {
        return ePaymentStatus;
    }

    public void setePaymentStatus(Integer ePaymentStatus) {
        this.ePaymentStatus = ePaymentStatus;
    }


    /**
     * Numeric and flag fields use boxed types, so an absent JSON value stays null and can be told
     * apart from zero or false. writeValue and readValue carry that null through a parcel.
     */
    @JsonProperty("ServiceAmt")
    public Double serviceAmt;
    @JsonProperty("Discount")
    public Double discount;
    @JsonProperty("RecordTimeStamp")
    public String recordTimeStamp;
    @JsonProperty("IsJointInvoice")
    public Boolean isJointInvoice;
    @JsonProperty("InvoiceNumber")
    public String invoiceNumber;
    @JsonProperty("Memo2")
    public String memo2;
    @JsonProperty("DueDate")
    public String dueDate;
    @JsonProperty("ContractType")
    public Integer contractType;
    @JsonProperty("Memo")
    public String memo;
    @JsonProperty("RetrievalTimeStamp")
    public String retrievalTimeStamp;
    @JsonProperty("CreatedBy_ID")
    public String createdBy_ID;
    @JsonProperty("ExpAmt")
    public Double expAmt;
    @JsonProperty("DisplayProject")
    public String displayProject;
    @JsonProperty("Attachments")
    public Integer attachments;
    @JsonProperty("InvoiceAmount")
    public Double invoiceAmount;
    @JsonProperty("LastUpdatedBy_ID")
    public String lastUpdatedBy_ID;
    @JsonProperty("FixedFee")
    public Double fixedFee;
    @JsonProperty("IsDraft")
    public Boolean isDraft;
    @JsonProperty("IsVoidInvoice")
    public Boolean isVoidInvoice;
    @JsonProperty("InvoiceCount")
    public Integer invoiceCount;
    /**
     * This field is paired with METAmount. Each has its own slot in the parcel, next to each other
     * (MET, then MST), and a swap would silently exchange their values.
     */
    @JsonProperty("MSTAmount")
    public Double mSTAmount;
    @JsonProperty("Project_ID")
    public String project_ID;
    @JsonProperty("InvoiceDate")
    public String invoiceDate;
    @JsonProperty("MyState")
    public Integer myState;
    @JsonProperty("PastDueDays")
    public Integer pastDueDays;
    @JsonProperty("DisplayAccount")
    public String displayAccount;
    @JsonProperty("METAmount")
    public Double mETAmount;
    @JsonProperty("IsManualInvoice")
    public Boolean isManualInvoice;
    @JsonProperty("CreatedOn")
    public String createdOn;
    @JsonProperty("LastUpdated")
    public String lastUpdated;
    @JsonProperty("RetainageAmount")
    public Double retainageAmount;
    @JsonProperty("RetainerUsedOnInvoice")
    public Double retainerUsedOnInvoice;

    @JsonProperty("PaymentServiceName")
    public String PaymentServiceName;
    /**
     * This private boxed flag is parceled with writeValue at slot 42. It must stay between
     * isSplitInvoice and CustomFields in both methods.
     */
    @JsonProperty("IsPaymentServiceAvailble")
    private Boolean IsPaymentServiceAvailble;
    @JsonProperty("PaymentService_ID")
    public String paymentService_ID;

    @JsonProperty("IsSplitInvoice")
    public Boolean isSplitInvoice;

    /**
     * EPaymentStatus is read and written right after myState, not near the other payment-service
     * fields. Moving it in only one method would shift every later slot.
     */
    @JsonProperty("EPaymentStatus")
    public Integer ePaymentStatus;
    /**
     * Android finds a Parcelable's creator through this public static field named CREATOR.
     * createFromParcel hands the parcel to the protected constructor, and newArray only allocates
     * an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<BaseInvoiceModel> CREATOR = new Parcelable.Creator<BaseInvoiceModel>() {
        @Override
        public BaseInvoiceModel createFromParcel(Parcel source) {
            return new BaseInvoiceModel(source);
        }

        @Override
        public BaseInvoiceModel[] newArray(int size) {
            return new BaseInvoiceModel[size];
        }
    };

    // Read order must match writeToParcel
    protected BaseInvoiceModel(Parcel in) {
        // readValue reads the type tag that writeValue stored, then returns either the boxed value
        // or null. For example, writing 12.5 at this slot yields Double 12.5 here, and writing
        // null yields null.
        amountPaid = (Double) in.readValue(Double.class.getClassLoader());
        balance = (Double) in.readValue(Double.class.getClassLoader());
        // createTypedArrayList pairs with writeTypedList and builds each element through
        // WorkflowStateModel.CREATOR. A null list that was written comes back as null, not as an
        // empty list.
        workflowState = in.createTypedArrayList(WorkflowStateModel.CREATOR);
        // readSerializable gives back a Serializable, which is cast unchecked to a raw HashSet.
        // The element types are restored through Java serialization, not through Parcelable.
        invoiceProjects = (HashSet) in.readSerializable();
        // readString pairs with writeString, and a null String is preserved across the parcel.
        invoice_ID = in.readString();
        invoiceAmount = (Double) in.readValue(Double.class.getClassLoader());
        invoiceNumber = in.readString();
        isJointInvoice = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isManualInvoice = (Boolean) in.readValue(Boolean.class.getClassLoader());
        invoiceDate = in.readString();
        isDraft = (Boolean) in.readValue(Boolean.class.getClassLoader());
        createdOn = in.readString();
        recordTimeStamp = in.readString();
        lastUpdated = in.readString();
        // The six Double amounts from fixedFee to expAmt are read in exactly the write order.
        // Because they share one type, a swap would not fail; it would quietly put one amount into
        // another field.
        fixedFee = (Double) in.readValue(Double.class.getClassLoader());
        serviceAmt = (Double) in.readValue(Double.class.getClassLoader());
        mETAmount = (Double) in.readValue(Double.class.getClassLoader());
        mSTAmount = (Double) in.readValue(Double.class.getClassLoader());
        discount = (Double) in.readValue(Double.class.getClassLoader());
        expAmt = (Double) in.readValue(Double.class.getClassLoader());
        retrievalTimeStamp = in.readString();
        // myState and ePaymentStatus are adjacent Integers. Reordering them in one method only
        // would exchange their values without any error.
        myState = (Integer) in.readValue(Integer.class.getClassLoader());
        ePaymentStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        dueDate = in.readString();
        project_ID = in.readString();
        displayProject = in.readString();
        // From here the types alternate between Boolean, Integer and String. A misplaced read
        // would pick up the wrong type tag or string length, and readValue would hand back an
        // object that fails the cast.
        isVoidInvoice = (Boolean) in.readValue(Boolean.class.getClassLoader());
        contractType = (Integer) in.readValue(Integer.class.getClassLoader());
        pastDueDays = (Integer) in.readValue(Integer.class.getClassLoader());
        attachments = (Integer) in.readValue(Integer.class.getClassLoader());
        displayAccount = in.readString();
        invoiceCount = (Integer) in.readValue(Integer.class.getClassLoader());
        createdBy_ID = in.readString();
        lastUpdatedBy_ID = in.readString();
        retainageAmount = (Double) in.readValue(Double.class.getClassLoader());
        retainerUsedOnInvoice = (Double) in.readValue(Double.class.getClassLoader());
        // Each element is rebuilt by EntityPaymentService.CREATOR, so whatever was written comes
        // back as that creator's type.
        paymentServices = in.createTypedArrayList(EntityPaymentService.CREATOR);
        memo = in.readString();
        memo2 = in.readString();
        PaymentServiceName = in.readString();
        isSplitInvoice = (Boolean) in.readValue(Boolean.class.getClassLoader());
        IsPaymentServiceAvailble = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // The private CustomFields list is rebuilt through CustomFieldModel.CREATOR at slot 44. It
        // pairs with the writeTypedList call two slots before the end of writeToParcel.
        CustomFields = in.createTypedArrayList(CustomFieldModel.CREATOR);
        paymentService_ID = in.readString();
        // This is the last slot. A new field must be written after userPrompts in writeToParcel
        // and read after this line.
        userPrompts = in.createTypedArrayList(ServerException.CREATOR);
    }

    /**
     * Each write here pairs with a read at the same position in the parcel constructor, and only
     * fields declared in this class are written. The flags argument is ignored, so every call
     * writes the same layout.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before the number, so null and non-null Doubles both
        // round-trip.
        dest.writeValue(amountPaid);
        dest.writeValue(balance);
        // writeTypedList writes the size first and then each element through its own
        // writeToParcel. For a null list it writes only a marker, which the matching read turns
        // back into null.
        dest.writeTypedList(workflowState);
        // The whole HashSet goes through Java serialization. A non-serializable element makes this
        // call throw, and nothing after it is written.
        dest.writeSerializable(invoiceProjects);
        dest.writeString(invoice_ID);
        dest.writeValue(invoiceAmount);
        dest.writeString(invoiceNumber);
        dest.writeValue(isJointInvoice);
        dest.writeValue(isManualInvoice);
        dest.writeString(invoiceDate);
        dest.writeValue(isDraft);
        dest.writeString(createdOn);
        dest.writeString(recordTimeStamp);
        dest.writeString(lastUpdated);
        dest.writeValue(fixedFee);
        dest.writeValue(serviceAmt);
        dest.writeValue(mETAmount);
        dest.writeValue(mSTAmount);
        dest.writeValue(discount);
        dest.writeValue(expAmt);
        dest.writeString(retrievalTimeStamp);
        dest.writeValue(myState);
        // This write must stay directly after myState, matching the read order, or every later
        // field would be read from the wrong slot.
        dest.writeValue(ePaymentStatus);
        dest.writeString(dueDate);
        dest.writeString(project_ID);
        dest.writeString(displayProject);
        dest.writeValue(isVoidInvoice);
        dest.writeValue(contractType);
        dest.writeValue(pastDueDays);
        dest.writeValue(attachments);
        dest.writeString(displayAccount);
        dest.writeValue(invoiceCount);
        dest.writeString(createdBy_ID);
        dest.writeString(lastUpdatedBy_ID);
        // retainageAmount and retainerUsedOnInvoice are consecutive Doubles. Keeping their order
        // is the only thing that stops their values from swapping.
        dest.writeValue(retainageAmount);
        dest.writeValue(retainerUsedOnInvoice);
        dest.writeTypedList(paymentServices);
        dest.writeString(memo);
        dest.writeString(memo2);
        dest.writeString(PaymentServiceName);
        dest.writeValue(isSplitInvoice);
        // The private flag is written from its field, not through getPaymentServiceAvailble, so
        // the two paths always see the same value.
        dest.writeValue(IsPaymentServiceAvailble);
        dest.writeTypedList(CustomFields);
        dest.writeString(paymentService_ID);
        // The last write must stay in step with the last read, userPrompts through
        // ServerException.CREATOR.
        dest.writeTypedList(userPrompts);
    }

    /**
     * Returning 0 tells Android that the parcel holds no special objects, such as file
     * descriptors, that need extra handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
