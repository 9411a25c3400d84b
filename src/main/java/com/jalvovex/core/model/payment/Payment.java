/*
 * Holds one payment record that Jackson reads from and writes to JSON, and lets Android pass it
 * between components as a Parcelable. Jackson builds it with the no-argument constructor and fills
 * the annotated fields and setters, skipping any JSON keys the class does not map. For parceling,
 * writeToParcel writes this class's own fields first and then the fields inherited from
 * PaymentBaseModel. The Parcel constructor reads them back in exactly that sequence, so the two
 * methods must always be changed together. The nested retainer, the line items and the user
 * prompts travel inside the same parcel as their own Parcelable types.
 */
package com.jalvovex.core.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.core.model.exceptions.ServerException;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Unknown keys are dropped instead of failing deserialization, so extra server properties do not
 * break reading a payment.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Payment extends PaymentBaseModel implements Parcelable {

    /**
     * Flags use Boolean rather than boolean, so a key missing from the JSON stays null. The parcel
     * code keeps that null by writing them with writeValue.
     */
    @JsonProperty("IsRetainerPayment")
    private Boolean isRetainerPayment;
    @JsonProperty("IsTrustFundPayment")
    private Boolean isTrustFundPayment;
    @JsonProperty("IsPaidOnInvoice")
    private Boolean isPaidOnInvoice;
    @JsonProperty("Memo")
    private String memo;
    @JsonProperty("MemoPlainText")
    private String memoPlainText;
    /**
     * retainerType is an Integer, so it may be null and is parcelled with writeValue like the
     * flags.
     */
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
    /**
     * Parcelled as a nested Parcelable, which requires Retainer to implement Parcelable.
     */
    @JsonProperty("Retainer")
    private Retainer retainer;
    @JsonProperty("IsLinked")
    private Boolean isLinked;
    @JsonProperty("LinkPayment_ID")
    private String linkPayment_ID;
    @JsonProperty("AssetAccount_ID")
    private String assetAccount_ID;
    @JsonProperty("DisplayAssetAccountID")
    private String displayAssetAccountID;
    @JsonProperty("LiabilityAccount_ID")
    private String liabilityAccount_ID;
    @JsonProperty("DisplayLiabilityAccountID")
    private String displayLiabilityAccountID;
    @JsonProperty("BadDebtExpenseAccount_ID")
    private String badDebtExpenseAccount_ID;
    @JsonProperty("DisplayBadDebtExpenseAccountID")
    private String displayBadDebtExpenseAccountID;

    /**
     * Starts empty, so a new payment or one built from JSON without LineItems has a usable list. A
     * parcel that carried a null list overwrites it with null, because createTypedArrayList
     * returns null for a list written as null.
     */
    @JsonProperty("LineItems")
    private ArrayList<PaymentLineDetailModel> lineItems = new ArrayList<>();

    /**
     * The remaining balance is kept as text and defaults to "0.0". It is the first value written
     * to and read from a parcel.
     */
    @JsonProperty("_RemainingBalance")
    private String _remainingBalance = "0.0";

    @JsonProperty("TrusFundAmountAvailable")
    private Double trusFundAmountAvailable = 0.0;

    @JsonProperty("BillPayment")
    private String billPayment;
    @JsonProperty("OnlinePaymentType")
    private Integer onlinePaymentType;
    @JsonProperty("OnlinePaymentID")
    private String onlinePaymentID;

    /**
     * This field is public and mutable, so callers can change it directly as well as through the
     * accessors. Each element is parcelled through ServerException.CREATOR.
     */
    @JsonProperty("UserPrompts")
    public List<ServerException> userPrompts = new ArrayList<>();

    /**
     * This flag is neither read from nor written to JSON, yet it is parcelled. It survives passing
     * between components, but a payment rebuilt from JSON has it false.
     */
    @JsonIgnore
    private Boolean showUnpaidInvoices = false;

    /**
     * Jackson uses this constructor. The field initializers supply the defaults for the two lists,
     * the balance, the trust amount and showUnpaidInvoices.
     */
    public Payment() {

    }

    /**
     * Rebuilds a payment from a parcel produced by writeToParcel. Field initializers run first and
     * every value read here replaces them, so a null written for lineItems or userPrompts leaves
     * that list null instead of empty. Reading out of order would shift later values into the
     * wrong fields, and a cast could throw ClassCastException.
     */
    protected Payment(Parcel in) {
        _remainingBalance = in.readString();
        // readValue returns the boxed type that was written, or null, and the cast passes null
        // through. A trust amount written as null therefore comes back as null, not 0.0.
        trusFundAmountAvailable = (Double) in.readValue(Double.class.getClassLoader());

        isRetainerPayment = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isTrustFundPayment = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isPaidOnInvoice = (Boolean) in.readValue(Boolean.class.getClassLoader());
        memo = in.readString();
        memoPlainText = in.readString();
        retainerType = (Integer) in.readValue(Integer.class.getClassLoader());
        payOld_ID = in.readString();
        isBBF = (Boolean) in.readValue(Boolean.class.getClassLoader());
        project_ID = in.readString();
        displayProject = in.readString();
        // readParcelable uses the class name stored by writeParcelable to find Retainer's creator.
        // It yields null when a null retainer was written.
        retainer = (Retainer) in.readParcelable(Retainer.class.getClassLoader());
        isLinked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        lineItems = in.createTypedArrayList(PaymentLineDetailModel.CREATOR);
        linkPayment_ID = in.readString();
        assetAccount_ID = in.readString();
        displayAssetAccountID = in.readString();
        liabilityAccount_ID = in.readString();
        displayLiabilityAccountID = in.readString();
        badDebtExpenseAccount_ID = in.readString();
        displayBadDebtExpenseAccountID = in.readString();
        billPayment = in.readString();
        onlinePaymentType = (Integer) in.readValue(Integer.class.getClassLoader());
        onlinePaymentID = in.readString();
        userPrompts = in.createTypedArrayList(ServerException.CREATOR);
        showUnpaidInvoices = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // From here on the fields are inherited from PaymentBaseModel. They are read in the same
        // sequence that writeToParcel writes them after showUnpaidInvoices.
        payment_ID = in.readString();
        paymentDate = in.readString();
        reference = in.readString();
        note = in.readString();
        client_ID = in.readString();
        method = (Integer) in.readValue(Integer.class.getClassLoader());
        clientID = in.readString();
        amount = in.readString();
        createdOn = in.readString();
        createdBy_ID = in.readString();
        lastUpdated = in.readString();
        lastUpdatedBy_ID = in.readString();
        recordTimeStamp = in.readString();
        myState = (Integer) in.readValue(Integer.class.getClassLoader());
        retrievalTimeStamp = in.readString();
    }

    @JsonProperty("IsRetainerPayment")
    public Boolean getIsRetainerPayment() {
        return isRetainerPayment;
    }

    @JsonProperty("IsRetainerPayment")
    public void setIsRetainerPayment(Boolean isRetainerPayment) {
        this.isRetainerPayment = isRetainerPayment;
    }

    @JsonProperty("IsTrustFundPayment")
    public Boolean getIsTrustFundPayment() {
        return isTrustFundPayment;
    }

    @JsonProperty("IsTrustFundPayment")
    public void setIsTrustFundPayment(Boolean isTrustFundPayment) {
        this.isTrustFundPayment = isTrustFundPayment;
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

    @JsonProperty("MemoPlainText")
    public String getMemoPlainText() {
        return memoPlainText;
    }

    @JsonProperty("MemoPlainText")
    public void setMemoPlainText(String memoPlainText) {
        this.memoPlainText = memoPlainText;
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
    public Retainer getRetainer() {
        return retainer;
    }

    @JsonProperty("Retainer")
    public void setRetainer(Retainer retainer) {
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

    @JsonProperty("LinkPayment_ID")
    public String getLinkPayment_ID() {
        return linkPayment_ID;
    }

    @JsonProperty("LinkPayment_ID")
    public void setLinkPayment_ID(String linkPayment_ID) {
        this.linkPayment_ID = linkPayment_ID;
    }

    @JsonProperty("AssetAccount_ID")
    public String getAssetAccount_ID() {
        return assetAccount_ID;
    }

    @JsonProperty("AssetAccount_ID")
    public void setAssetAccount_ID(String assetAccount_ID) {
        this.assetAccount_ID = assetAccount_ID;
    }

    @JsonProperty("DisplayAssetAccountID")
    public String getDisplayAssetAccountID() {
        return displayAssetAccountID;
    }

    @JsonProperty("DisplayAssetAccountID")
    public void setDisplayAssetAccountID(String displayAssetAccountID) {
        this.displayAssetAccountID = displayAssetAccountID;
    }

    @JsonProperty("LiabilityAccount_ID")
    public String getLiabilityAccount_ID() {
        return liabilityAccount_ID;
    }

    @JsonProperty("LiabilityAccount_ID")
    public void setLiabilityAccount_ID(String liabilityAccount_ID) {
        this.liabilityAccount_ID = liabilityAccount_ID;
    }

    @JsonProperty("DisplayLiabilityAccountID")
    public String getDisplayLiabilityAccountID() {
        return displayLiabilityAccountID;
    }

    @JsonProperty("DisplayLiabilityAccountID")
    public void setDisplayLiabilityAccountID(String displayLiabilityAccountID) {
        this.displayLiabilityAccountID = displayLiabilityAccountID;
    }

    @JsonProperty("BadDebtExpenseAccount_ID")
    public String getBadDebtExpenseAccount_ID() {
        return badDebtExpenseAccount_ID;
    }

    @JsonProperty("BadDebtExpenseAccount_ID")
    public void setBadDebtExpenseAccount_ID(String badDebtExpenseAccount_ID) {
        this.badDebtExpenseAccount_ID = badDebtExpenseAccount_ID;
    }

    @JsonProperty("DisplayBadDebtExpenseAccountID")
    public String getDisplayBadDebtExpenseAccountID() {
        return displayBadDebtExpenseAccountID;
    }

    @JsonProperty("DisplayBadDebtExpenseAccountID")
    public void setDisplayBadDebtExpenseAccountID(String displayBadDebtExpenseAccountID) {
        this.displayBadDebtExpenseAccountID = displayBadDebtExpenseAccountID;
    }

    /**
     * Returns the live list, so a caller's changes affect this payment. The return type is List,
     * although the field and the setter use ArrayList.
     */
    public List<PaymentLineDetailModel> getLineItems() {
        return lineItems;
    }

    public void setLineItems(ArrayList<PaymentLineDetailModel> lineItems) {
        this.lineItems = lineItems;
    }

    public String get_remainingBalance() {
        return _remainingBalance;
    }

    public void set_remainingBalance(String _remainingBalance) {
        this._remainingBalance = _remainingBalance;
    }

    public String getBillPayment() {
        return billPayment;
    }

    public void setBillPayment(String billPayment) {
        this.billPayment = billPayment;
    }

    public List<ServerException> getUserPrompts() {
        return userPrompts;
    }

    public void setUserPrompts(List<ServerException> userPrompts) {
        this.userPrompts = userPrompts;
    }

    public Boolean getShowUnpaidInvoices() {
        return showUnpaidInvoices;
    }

    public void setShowUnpaidInvoices(Boolean showUnpaidInvoices) {
        this.showUnpaidInvoices = showUnpaidInvoices;
    }

    public Integer getOnlinePaymentType() {
        return onlinePaymentType;
    }

    public void setOnlinePaymentType(Integer onlinePaymentType) {
        this.onlinePaymentType = onlinePaymentType;
    }

    public String getOnlinePaymentID() {
        return onlinePaymentID;
    }

    public void setOnlinePaymentID(String onlinePaymentID) {
        this.onlinePaymentID = onlinePaymentID;
    }

    /**
     * Parcel readers call createFromParcel to rebuild a payment. newArray only allocates an array
     * and leaves every slot null.
     */
    public static final Creator<Payment> CREATOR = new Creator<Payment>() {
        @Override
        public Payment createFromParcel(Parcel in) {
            return new Payment(in);
        }

        @Override
        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };

    /**
     * Returns zero because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes this class's own fields first, then the inherited ones, in the exact sequence the
     * Parcel constructor reads them. Any new field must be added at the same position in both
     * methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_remainingBalance);
        // trusFundAmountAvailable goes through writeValue, so a null amount is parcelled and read
        // back as null. It defaults to 0.0.
        dest.writeValue(trusFundAmountAvailable);

        // writeValue tags each boxed value with its type and records null as well, which
        // writeString already does for strings.
        dest.writeValue(isRetainerPayment);
        dest.writeValue(isTrustFundPayment);
        dest.writeValue(isPaidOnInvoice);
        dest.writeString(memo);
        dest.writeString(memoPlainText);
        dest.writeValue(retainerType);
        dest.writeString(payOld_ID);
        dest.writeValue(isBBF);
        dest.writeString(project_ID);
        dest.writeString(displayProject);
        // The flags are passed on, so the nested retainer is written with the same
        // parcelable-write options as this payment.
        dest.writeParcelable(retainer, flags);
        dest.writeValue(isLinked);
        // writeTypedList writes the size and then each element without a class name, which is why
        // the reader must supply PaymentLineDetailModel.CREATOR. A null list is written as size
        // -1.
        dest.writeTypedList(lineItems);
        dest.writeString(linkPayment_ID);
        dest.writeString(assetAccount_ID);
        dest.writeString(displayAssetAccountID);
        dest.writeString(liabilityAccount_ID);
        dest.writeString(displayLiabilityAccountID);
        dest.writeString(badDebtExpenseAccount_ID);
        dest.writeString(displayBadDebtExpenseAccountID);
        dest.writeString(billPayment);
        dest.writeValue(onlinePaymentType);
        dest.writeString(onlinePaymentID);
        dest.writeTypedList(userPrompts);
        dest.writeValue(showUnpaidInvoices);

        // The fields from here on come from PaymentBaseModel. method and myState are Integers and
        // go through writeValue like the flags above.
        dest.writeString(payment_ID);
        dest.writeString(paymentDate);
        dest.writeString(reference);
        dest.writeString(note);
        dest.writeString(client_ID);
        dest.writeValue(method);
        dest.writeString(clientID);
        dest.writeString(amount);
        dest.writeString(createdOn);
        dest.writeString(createdBy_ID);
        dest.writeString(lastUpdated);
        dest.writeString(lastUpdatedBy_ID);
        dest.writeString(recordTimeStamp);
        dest.writeValue(myState);
        dest.writeString(retrievalTimeStamp);
    }

    public Double getTrusFundAmountAvailable() {
        return trusFundAmountAvailable;
    }

    public void setTrusFundAmountAvailable(Double trusFundAmountAvailable) {
        this.trusFundAmountAvailable = trusFundAmountAvailable;
    }
}
