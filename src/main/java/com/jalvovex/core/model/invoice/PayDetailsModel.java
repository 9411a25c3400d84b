/*
 * Holds one payment record that the server sends as JSON, and carries that record between Android
 * components as a Parcel. Jackson fills the fields through the annotated setters, matching the
 * capitalised keys, and skips any key the class does not declare. Every value is a boxed type or a
 * String, so a key missing from the JSON stays null rather than becoming false or zero. A record
 * can nest another record under PaymentDetail, and both the JSON mapping and the Parcel code
 * follow that nesting. The Parcel constructor and writeToParcel must handle the fields in the same
 * order, because a Parcel stores values by position, not by name.
 */
package com.jalvovex.core.model.invoice;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.core.model.BaseModel;
import com.jalvovex.core.model.exceptions.ServerException;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Keys that are not declared are dropped instead of failing the whole parse, so a response with
 * extra keys still maps.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PayDetailsModel extends BaseModel implements Parcelable {



    /**
     * A boxed Boolean keeps three states apart: true, false, and missing from the JSON (null).
     */
    @JsonProperty("IsRetainerPayment")
    private Boolean isRetainerPayment;
    @JsonProperty("IsPaidOnInvoice")
    private Boolean isPaidOnInvoice;
    @JsonProperty("Memo")
    private String memo;
    @JsonProperty("RetainerType")
    private Integer retainerType;
    @JsonProperty("PayOld_ID")
    private String payOld_ID;
    @JsonProperty("IsBBF")
    private Boolean isBBF;
    @JsonProperty("Project_ID")
    private String project_ID;
    @JsonProperty("DisplayProject")
    private String displayProject;
    @JsonProperty("Retainer")
    private Double retainer;
    @JsonProperty("IsLinked")
    private Boolean isLinked;
    @JsonProperty("Payment_ID")
    private String payment_ID;
    @JsonProperty("PaymentDate")
    private String paymentDate;
    @JsonProperty("Reference")
    private String reference;
    @JsonProperty("Note")
    private String note;
    @JsonProperty("Client_ID")
    private String client_ID;
    @JsonProperty("Method")
    private Integer method;
    /**
     * This is a Double, so a missing amount stays null; code that unboxes it for arithmetic needs
     * a null check first.
     */
    @JsonProperty("Amount")
    private Double amount;
    @JsonProperty("ClientID")
    private String clientID;
    /**
     * This field refers to the same type, so a payment may hold another payment under this key;
     * Jackson and the Parcel code both recurse into it, and null ends the chain.
     */
    @JsonProperty("PaymentDetail")
    private PayDetailsModel paymentDetail;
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
    @JsonProperty("MyState")
    private Integer myState;
    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp;
    /**
     * Starts as an empty list, so a plainly constructed object or a parse without UserPrompts can
     * be iterated without a null check; a JSON null, setUserPrompts(null) or a Parcel written from
     * a null list can still leave it null.
     */
    @JsonProperty("UserPrompts")
    public List<ServerException> userPrompts = new ArrayList<>();

    /**
     * The field, getter and setter all carry the same JSON name, so Jackson treats them as one
     * property.
     */
    @JsonProperty("UserPrompts")
    public List<ServerException> getUserPrompts() {
        return userPrompts;
    }

    @JsonProperty("UserPrompts")
    public void setUserPrompts(List<ServerException> userPrompts) {
        this.userPrompts = userPrompts;
    }

    @JsonProperty("IsRetainerPayment")
    public Boolean getIsRetainerPayment() {
        return isRetainerPayment;
    }

    @JsonProperty("IsRetainerPayment")
    public void setIsRetainerPayment(Boolean isRetainerPayment) {
        this.isRetainerPayment = isRetainerPayment;
    }

    @JsonProperty("IsPaidOnInvoice")
    public Boolean getIsPaidOnInvoice() {
        return isPaidOnInvoice;
    }

    @JsonProperty("IsPaidOnInvoice")
    public void setIsPaidOnInvoice(Boolean isPaidOnInvoice) {
        this.isPaidOnInvoice = isPaidOnInvoice;
    }

    @JsonProperty("Memo")
    public String getMemo() {
        return memo;
    }

    @JsonProperty("Memo")
    public void setMemo(String memo) {
        this.memo = memo;
    }

    @JsonProperty("RetainerType")
    public Integer getRetainerType() {
        return retainerType;
    }

    @JsonProperty("RetainerType")
    public void setRetainerType(Integer retainerType) {
        this.retainerType = retainerType;
    }

    @JsonProperty("PayOld_ID")
    public String getPayOld_ID() {
        return payOld_ID;
    }

    @JsonProperty("PayOld_ID")
    public void setPayOld_ID(String payOld_ID) {
        this.payOld_ID = payOld_ID;
    }

    @JsonProperty("IsBBF")
    public Boolean getIsBBF() {
        return isBBF;
    }

    @JsonProperty("IsBBF")
    public void setIsBBF(Boolean isBBF) {
        this.isBBF = isBBF;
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

    @JsonProperty("Retainer")
    public Double getRetainer() {
        return retainer;
    }

    @JsonProperty("Retainer")
    public void setRetainer(Double retainer) {
        this.retainer = retainer;
    }

    @JsonProperty("IsLinked")
    public Boolean getIsLinked() {
        return isLinked;
    }

    @JsonProperty("IsLinked")
    public void setIsLinked(Boolean isLinked) {
        this.isLinked = isLinked;
    }

    @JsonProperty("Payment_ID")
    public String getPayment_ID() {
        return payment_ID;
    }

    @JsonProperty("Payment_ID")
    public void setPayment_ID(String payment_ID) {
        this.payment_ID = payment_ID;
    }

    @JsonProperty("PaymentDate")
    public String getPaymentDate() {
        return paymentDate;
    }

    @JsonProperty("PaymentDate")
    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    @JsonProperty("Reference")
    public String getReference() {
        return reference;
    }

    @JsonProperty("Reference")
    public void setReference(String reference) {
        this.reference = reference;
    }

    @JsonProperty("Note")
    public String getNote() {
        return note;
    }

    @JsonProperty("Note")
    public void setNote(String note) {
        this.note = note;
    }

    @JsonProperty("Client_ID")
    public String getClient_ID() {
        return client_ID;
    }

    @JsonProperty("Client_ID")
    public void setClient_ID(String client_ID) {
        this.client_ID = client_ID;
    }

    @JsonProperty("Method")
    public Integer getMethod() {
        return method;
    }

    @JsonProperty("Method")
    public void setMethod(Integer method) {
        this.method = method;
    }

    @JsonProperty("Amount")
    public Double getAmount() {
        return amount;
    }

    @JsonProperty("Amount")
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    @JsonProperty("ClientID")
    public String getClientID() {
        return clientID;
    }

    @JsonProperty("ClientID")
    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    @JsonProperty("PaymentDetail")
    public PayDetailsModel getPaymentDetail() {
        return paymentDetail;
    }

    @JsonProperty("PaymentDetail")
    public void setPaymentDetail(PayDetailsModel paymentDetail) {
        this.paymentDetail = paymentDetail;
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

    /**
     * Jackson uses this no-argument constructor before calling the setters; it leaves every field
     * null except userPrompts.
     */
    public PayDetailsModel() {
    }

    /**
     * Rebuilds a record by reading the Parcel in exactly the order writeToParcel wrote it. Adding,
     * removing or reordering a field on one side only shifts every later read and gives wrong
     * values or cast failures. Boxed fields go through readValue, so a null written by writeValue
     * comes back as null; each cast assumes its slot holds the type written there.
     */
    protected PayDetailsModel(Parcel in) {
        isRetainerPayment = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isPaidOnInvoice = (Boolean) in.readValue(Boolean.class.getClassLoader());
        memo = in.readString();
        retainerType = (Integer) in.readValue(Integer.class.getClassLoader());
        payOld_ID = in.readString();
        isBBF = (Boolean) in.readValue(Boolean.class.getClassLoader());
        project_ID = in.readString();
        displayProject = in.readString();
        retainer = (Double) in.readValue(Double.class.getClassLoader());
        isLinked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        payment_ID = in.readString();
        paymentDate = in.readString();
        reference = in.readString();
        note = in.readString();
        client_ID = in.readString();
        method = (Integer) in.readValue(Integer.class.getClassLoader());
        amount = (Double) in.readValue(Double.class.getClassLoader());
        clientID = in.readString();
        // readParcelable needs a class loader that can find PayDetailsModel; the nested record is
        // built through CREATOR, which calls this constructor again, so reading goes as deep as
        // the nesting that was written.
        paymentDetail = (PayDetailsModel) in.readParcelable(PayDetailsModel.class.getClassLoader());
        createdOn = in.readString();
        createdBy_ID = in.readString();
        lastUpdated = in.readString();
        lastUpdatedBy_ID = in.readString();
        recordTimeStamp = in.readString();
        myState = (Integer) in.readValue(Integer.class.getClassLoader());
        retrievalTimeStamp = in.readString();
        // Reads the list written by writeTypedList using the ServerException CREATOR; a list
        // written as null comes back as null here, not as an empty list.
        userPrompts = in.createTypedArrayList(ServerException.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(isRetainerPayment);
        dest.writeValue(isPaidOnInvoice);
        dest.writeString(memo);
        dest.writeValue(retainerType);
        dest.writeString(payOld_ID);
        dest.writeValue(isBBF);
        dest.writeString(project_ID);
        dest.writeString(displayProject);
        dest.writeValue(retainer);
        dest.writeValue(isLinked);
        dest.writeString(payment_ID);
        dest.writeString(paymentDate);
        dest.writeString(reference);
        dest.writeString(note);
        dest.writeString(client_ID);
        dest.writeValue(method);
        dest.writeValue(amount);
        dest.writeString(clientID);
        // flags is passed through, so the nested record is written under the same conditions as
        // its parent; a null record writes a marker that readParcelable turns back into null.
        dest.writeParcelable(paymentDetail, flags);
        dest.writeString(createdOn);
        dest.writeString(createdBy_ID);
        dest.writeString(lastUpdated);
        dest.writeString(lastUpdatedBy_ID);
        dest.writeString(recordTimeStamp);
        dest.writeValue(myState);
        dest.writeString(retrievalTimeStamp);
        // Each ServerException writes itself through its own writeToParcel, and the list order is
        // kept.
        dest.writeTypedList(userPrompts);
    }

    /**
     * Android looks up this field by name when unmarshalling, so it must keep the name CREATOR and
     * stay public static final.
     */
    public static final Parcelable.Creator<PayDetailsModel> CREATOR = new Creator<PayDetailsModel>() {
        @Override
        public PayDetailsModel createFromParcel(Parcel source) {
            return new PayDetailsModel(source);
        }

        @Override
        public PayDetailsModel[] newArray(int size) {
            // Only allocates the array; its elements stay null until the caller fills them.
            return new PayDetailsModel[size];
        }
    };
}
