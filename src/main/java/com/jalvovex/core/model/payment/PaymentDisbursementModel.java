/*
 * Holds one disbursement record of a payment, filled by Jackson from JSON and passed between
 * Android components as a Parcelable. Jackson maps each capitalised JSON key to one field through
 * the annotated setters and skips keys the class does not declare. writeToParcel and the protected
 * Parcel constructor form a pair: they handle the same fields in the same order, including the
 * fields inherited from BaseObjectModel. CREATOR is how Android, and PaymentLineDetailModel's
 * typed list, rebuild instances from a parcel.
 */
package com.jalvovex.core.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * With ignoreUnknown, extra keys in the JSON are dropped instead of making deserialisation fail,
 * so the server can add fields without breaking this model.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentDisbursementModel extends BaseObjectModel implements Parcelable {

    @JsonProperty("PaymentDisbursement_ID")
    private String paymentDisbursement_ID;
    @JsonProperty("Payment_ID")
    private String payment_ID;
    @JsonProperty("Entity_ID")
    private String entity_ID;
    /**
     * The numeric fields are boxed types, so a key missing from the JSON leaves the field null
     * rather than zero; callers must check for null before unboxing or arithmetic.
     */
    @JsonProperty("EntityType")
    private Integer entityType;
    @JsonProperty("Amount")
    private Double amount;
    @JsonProperty("Paid")
    private Double paid;
    /**
     * "_Paid" is a separate JSON key from "Paid" and fills its own field; this class never derives
     * one value from the other.
     */
    @JsonProperty("_Paid")
    private Double _paid;
    @JsonProperty("ItemID")
    private String itemID;
    @JsonProperty("Date")
    private String date;
    @JsonProperty("Desc")
    private String desc;
    @JsonProperty("EmployeeID")
    private String employeeID;
    @JsonProperty("Balance")
    private Double balance;

    /**
     * Jackson needs this no-argument constructor; it leaves every field null until the setters
     * run.
     */
    public PaymentDisbursementModel() {
    }

    @JsonProperty("PaymentDisbursement_ID")
    public String getPaymentDisbursement_ID() {
        return paymentDisbursement_ID;
    }

    @JsonProperty("PaymentDisbursement_ID")
    public void setPaymentDisbursement_ID(String paymentDisbursement_ID) {
        this.paymentDisbursement_ID = paymentDisbursement_ID;
    }

    @JsonProperty("Payment_ID")
    public String getPayment_ID() {
        return payment_ID;
    }

    @JsonProperty("Payment_ID")
    public void setPayment_ID(String payment_ID) {
        this.payment_ID = payment_ID;
    }

    @JsonProperty("Entity_ID")
    public String getEntity_ID() {
        return entity_ID;
    }

    @JsonProperty("Entity_ID")
    public void setEntity_ID(String entity_ID) {
        this.entity_ID = entity_ID;
    }

    @JsonProperty("EntityType")
    public Integer getEntityType() {
        return entityType;
    }

    @JsonProperty("EntityType")
    public void setEntityType(Integer entityType) {
        this.entityType = entityType;
    }

    @JsonProperty("Amount")
    public Double getAmount() {
        return amount;
    }

    @JsonProperty("Amount")
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    @JsonProperty("Paid")
    public Double getPaid() {
        return paid;
    }

    @JsonProperty("Paid")
    public void setPaid(Double paid) {
        this.paid = paid;
    }

    @JsonProperty("ItemID")
    public String getItemID() {
        return itemID;
    }

    @JsonProperty("ItemID")
    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    @JsonProperty("Date")
    public String getDate() {
        return date;
    }

    @JsonProperty("Date")
    public void setDate(String date) {
        this.date = date;
    }

    @JsonProperty("Desc")
    public String getDesc() {
        return desc;
    }

    @JsonProperty("Desc")
    public void setDesc(String desc) {
        this.desc = desc;
    }

    @JsonProperty("EmployeeID")
    public String getEmployeeID() {
        return employeeID;
    }

    @JsonProperty("EmployeeID")
    public void setEmployeeID(String employeeID) {
        this.employeeID = employeeID;
    }

    @JsonProperty("Balance")
    public Double getBalance() {
        return balance;
    }

    @JsonProperty("Balance")
    public void setBalance(Double balance) {
        this.balance = balance;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.paymentDisbursement_ID);
        dest.writeString(this.payment_ID);
        dest.writeString(this.entity_ID);
        dest.writeValue(this.entityType);
        dest.writeValue(this.amount);
        dest.writeValue(this.paid);
        dest.writeValue(this._paid);
        dest.writeString(this.itemID);
        dest.writeString(this.date);
        dest.writeString(this.desc);
        dest.writeString(this.employeeID);
        dest.writeValue(this.balance);
        // The fields from here on are declared in BaseObjectModel; they follow this class's own
        // fields, and the constructor reads them in that same position.
        dest.writeString(this.createdOn);
        dest.writeString(this.createdBy_ID);
        dest.writeString(this.lastUpdated);
        dest.writeString(this.lastUpdatedBy_ID);
        dest.writeString(this.recordTimeStamp);
        dest.writeValue(this.myState);
        dest.writeString(this.retrievalTimeStamp);
    }

    /**
     * A parcel stores no field names, so position alone decides which value lands in which field;
     * this sequence mirrors writeToParcel exactly.
     */
    protected PaymentDisbursementModel(Parcel in) {
        this.paymentDisbursement_ID = in.readString();
        this.payment_ID = in.readString();
        this.entity_ID = in.readString();
        // readValue returns Object, so each result is cast back to the boxed type that writeValue
        // stored; the class loader is what Android uses to resolve that type.
        this.entityType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.amount = (Double) in.readValue(Double.class.getClassLoader());
        this.paid = (Double) in.readValue(Double.class.getClassLoader());
        this._paid = (Double) in.readValue(Double.class.getClassLoader());
        this.itemID = in.readString();
        this.date = in.readString();
        this.desc = in.readString();
        this.employeeID = in.readString();
        this.balance = (Double) in.readValue(Double.class.getClassLoader());
        this.createdOn = in.readString();
        this.createdBy_ID = in.readString();
        this.lastUpdated = in.readString();
        this.lastUpdatedBy_ID = in.readString();
        this.recordTimeStamp = in.readString();
        this.myState = (Integer) in.readValue(Integer.class.getClassLoader());
        this.retrievalTimeStamp = in.readString();
    }

    /**
     * Android looks up this static field by name when unparcelling; createFromParcel hands the
     * parcel to the protected constructor.
     */
    public static final Parcelable.Creator<PaymentDisbursementModel> CREATOR = new Parcelable.Creator<PaymentDisbursementModel>() {
        @Override
        public PaymentDisbursementModel createFromParcel(Parcel source) {
            return new PaymentDisbursementModel(source);
        }

        @Override
        public PaymentDisbursementModel[] newArray(int size) {
            // The new array holds only nulls; Android fills it when it reads a parcelled array of
            // this type.
            return new PaymentDisbursementModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Accessors for the value filled from the "_Paid" key; it is parcelled between paid and
     * itemID.
     */
    public Double get_paid() {
        return _paid;
    }

    public void set_paid(Double _paid) {
        this._paid = _paid;
    }
}
