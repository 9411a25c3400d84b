/*
 * Holds one client record that Jackson maps to and from JSON and that Android can pass between
 * components as a Parcelable. Each JSON key is bound by @JsonProperty on both the field and its
 * accessors, so the key is fixed even when the Java name differs. The Parcel constructor and
 * writeToParcel are a matched pair: values are read back in exactly the order they are written,
 * and the types match (string, boxed value, parcelable, typed list). Adding or moving a field
 * therefore means editing both methods at the same position, or every later value is read into the
 * wrong slot.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.core.model.auxilary.AssignedGroupModel;
import com.jalvovex.core.model.exceptions.ServerException;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * During deserialization, JSON keys with no matching property are skipped instead of failing, so
 * extra server keys are tolerated.
 */
@JsonIgnoreProperties(ignoreUnknown = true)

public class ClientModel implements Parcelable {

	/**
	 * Jackson never reads or writes this field, because it is ignored here and on both accessors,
	 * but it is the first value in the parcel. It is a primitive, so a new instance holds 0.
	 */
	@JsonIgnore
	private long _id;

	/**
	 * Client_ID and ClientID are two separate JSON keys stored in two fields. No shown code copies
	 * one into the other, so each keeps only what its own key or setter supplied. The same holds
	 * for the other underscore and no-underscore pairs below.
	 */
	@JsonProperty("Client_ID")
	private String Client_ID;
	@JsonProperty("ClientID")
	private String ClientID;
	/**
	 * Include.ALWAYS makes this key appear in serialized JSON even when the value is null. This
	 * overrides any mapper-wide rule that drops nulls. Memo below does the same.
	 */
	@JsonInclude(JsonInclude.Include.ALWAYS)
	@JsonProperty("FederalID")
	private String FederalID;
	@JsonProperty("Company")
	private String Company;
	@JsonInclude(JsonInclude.Include.ALWAYS)
	@JsonProperty("Memo")
	private String Memo;
	@JsonProperty("ClientSince")
	private String ClientSince;
	/**
	 * Boxed types keep null apart from 0 or false. They are parceled with writeValue, which
	 * records a type tag, so a null survives a parcel round trip.
	 */
	@JsonProperty("MainServiceTax")
	private Double MainServiceTax;
	@JsonProperty("MainExpenseTax")
	private Double MainExpenseTax;
	@JsonProperty("DefaultToJointInvoice")
	private Boolean DefaultToJointInvoice;
	@JsonProperty("InvoiceAsEmail")
	private Boolean InvoiceAsEmail;
	@JsonProperty("Status")
	private Integer Status;
	@JsonProperty("Employee_ID")
	private String Employee_ID;
	@JsonProperty("UseAddr")
	private Integer UseAddr;
	@JsonProperty("TermsTable_ID")
	private String TermsTable_ID;
	@JsonProperty("CurrencyMultiplier_ID")
	private String CurrencyMultiplier_ID;
	@JsonProperty("ExemptItemTax")
	private Boolean ExemptItemTax;
	@JsonProperty("MessageOnInvoice")
	private String MessageOnInvoice;
	@JsonProperty("MstExcludesServiceTax")
	private Boolean MstExcludesServiceTax;
	@JsonProperty("MetExcludesExpenseTax")
	private Boolean MetExcludesExpenseTax;
	@JsonProperty("HasLinkedFiles")
	private Integer HasLinkedFiles;
	@JsonProperty("FeeSchedule_ID")
	private String FeeSchedule_ID;
	@JsonProperty("DefaultGroup_ID")
	private String DefaultGroup_ID;
	@JsonProperty("CreatedOn")
	private String CreatedOn;
	@JsonProperty("RecordTimeStamp")
	private String RecordTimeStamp;
	@JsonProperty("LastUpdated")
	private String LastUpdated;
	@JsonProperty("DefaultGroupID")
	private String DefaultGroupID;
	@JsonProperty("ManagerFullName")
	private String ManagerFullName;
	@JsonProperty("TermsTableID")
	private String TermsTableID;
	@JsonProperty("CurrencyMultiplierID")
	private String CurrencyMultiplierID;
	@JsonProperty("FeeScheduleID")
	private String FeeScheduleID;
	@JsonProperty("AmountDue")
	private Double AmountDue;
	@JsonProperty("RetrievalTimeStamp")
	private String RetrievalTimeStamp;
	@JsonProperty("MyState")
	private Integer MyState;
	@JsonProperty("Address")
	private AddressModel Address;
	/**
	 * Starts as an empty list, so a new instance or JSON without this key yields an empty list
	 * rather than null. The setter or the Parcel constructor can still replace it with null.
	 */
	@JsonProperty("CustomFields")
	private List<CustomFieldModel> CustomFields = new ArrayList<CustomFieldModel>();
	@JsonProperty("CreatedBy_ID")
	private String CreatedBy_ID;
	@JsonProperty("LastUpdatedBy_ID")
	private String LastUpdatedBy_ID;
	@JsonProperty("LastUpdatedByID")
	private String LastUpdatedByID;
	@JsonProperty("FirstName")
	private String FirstName;
	@JsonProperty("LastName")
	private String LastName;
	@JsonProperty("MiddleIntial")
	private String MiddleIntial;
	/**
	 * This list is public and is also exposed through an annotated getter and setter under the
	 * same key. The Parcel constructor rebuilds it with ServerException.CREATOR.
	 */
	@JsonProperty("UserPrompts")
	public List<ServerException> userPrompts = new ArrayList<ServerException>();
    /**
     * The field annotation supplies the JSON key. The plain getter and setter below share the
     * field's name, so Jackson treats all three as one property.
     */
    @JsonProperty("PaymentServices")
    public List<EntityPaymentService> paymentServices = new ArrayList<>();

    @JsonProperty("AssignedGroups")
	private List<AssignedGroupModel> AssignedGroups = new ArrayList<AssignedGroupModel>();

	@JsonProperty("Attachments")
	private Integer attachments;

	/**
	 * Returns the field itself, not a copy, so changes the caller makes to the list change this
	 * object. The other list getters behave the same way.
	 */
	public List<EntityPaymentService> getPaymentServices() {
		return paymentServices;
	}

	public void setPaymentServices(List<EntityPaymentService> paymentServices) {
		this.paymentServices = paymentServices;
	}

	/**
	 * Field position among the methods does not affect JSON. Parcel order is set only by
	 * writeToParcel and the Parcel constructor.
	 */
	@JsonProperty("ManagerID")
	private String managerID;

	@JsonProperty("PaymentService_ID")
	private String paymentService_ID;

    public String getPaymentService_ID() {
        return paymentService_ID;
    }

    public void setPaymentService_ID(String paymentService_ID) {
        this.paymentService_ID = paymentService_ID;
    }

	public String getPaymentServiceName() {
		return paymentServiceName;
	}

	public void setPaymentServiceName(String paymentServiceName) {
		this.paymentServiceName = paymentServiceName;
	}

	@JsonProperty("PaymentServiceName")
	private String paymentServiceName;

	/**
	 * The getter and setter names drop the "Is" prefix used by the field. The JSON key comes from
	 * the field annotation.
	 */
	public Boolean getPaymentServiceAvailble() {
		return IsPaymentServiceAvailble;
	}

	public void setPaymentServiceAvailble(Boolean paymentServiceAvailble) {
		IsPaymentServiceAvailble = paymentServiceAvailble;
	}

	@JsonProperty("IsPaymentServiceAvailble")
	private Boolean IsPaymentServiceAvailble;

	public Integer getClientType() {
		return clientType;
	}

	public void setClientType(Integer clientType) {
		this.clientType = clientType;
	}

	@JsonProperty("ClientType")
	private Integer clientType;

	/**
	 * Ignored on both accessors as well as the field, so Jackson cannot find _id through the
	 * getter or setter either.
	 */
	@JsonIgnore
	public Long get_id() {
		return _id;
	}

	@JsonIgnore
	public void set_id(Long _id) {
		this._id = _id;
	}

	/**
	 * The annotation on the field and both accessors names the same key, so Jackson merges them
	 * into one property and does not add a second one named after the method.
	 */
	@JsonProperty("Client_ID")
	public String getClient_ID() {
		return Client_ID;
	}

	@JsonProperty("Client_ID")
	public void setClient_ID(String Client_ID) {
		this.Client_ID = Client_ID;
	}

	@JsonProperty("ClientID")
	public String getClientID() {
		return ClientID;
	}

	@JsonProperty("ClientID")
	public void setClientID(String ClientID) {
		this.ClientID = ClientID;
	}

	/**
	 * The ALWAYS inclusion is repeated on the accessors, matching the field, so a null FederalID
	 * is still written as a key.
	 */
	@JsonInclude(JsonInclude.Include.ALWAYS)
	@JsonProperty("FederalID")
	public String getFederalID() {
		return FederalID;
	}

	@JsonInclude(JsonInclude.Include.ALWAYS)
	@JsonProperty("FederalID")
	public void setFederalID(String FederalID) {
		this.FederalID = FederalID;
	}

	@JsonProperty("Company")
	public String getCompany() {
		return Company;
	}

	@JsonProperty("Company")
	public void setCompany(String Company) {
		this.Company = Company;
	}

	@JsonInclude(JsonInclude.Include.ALWAYS)
	@JsonProperty("Memo")
	public String getMemo() {
		return Memo;
	}

	@JsonInclude(JsonInclude.Include.ALWAYS)
	@JsonProperty("Memo")
	public void setMemo(String Memo) {
		this.Memo = Memo;
	}

	@JsonProperty("ClientSince")
	public String getClientSince() {
		return ClientSince;
	}

	@JsonProperty("ClientSince")
	public void setClientSince(String ClientSince) {
		this.ClientSince = ClientSince;
	}

	@JsonProperty("MainServiceTax")
	public Double getMainServiceTax() {
		return MainServiceTax;
	}

	@JsonProperty("MainServiceTax")
	public void setMainServiceTax(Double MainServiceTax) {
		this.MainServiceTax = MainServiceTax;
	}

	@JsonProperty("MainExpenseTax")
	public Double getMainExpenseTax() {
		return MainExpenseTax;
	}

	@JsonProperty("MainExpenseTax")
	public void setMainExpenseTax(Double MainExpenseTax) {
		this.MainExpenseTax = MainExpenseTax;
	}

	@JsonProperty("DefaultToJointInvoice")
	public Boolean getDefaultToJointInvoice() {
		return DefaultToJointInvoice;
	}

	@JsonProperty("DefaultToJointInvoice")
	public void setDefaultToJointInvoice(Boolean DefaultToJointInvoice) {
		this.DefaultToJointInvoice = DefaultToJointInvoice;
	}

	@JsonProperty("InvoiceAsEmail")
	public Boolean getInvoiceAsEmail() {
		return InvoiceAsEmail;
	}

	@JsonProperty("InvoiceAsEmail")
	public void setInvoiceAsEmail(Boolean InvoiceAsEmail) {
		this.InvoiceAsEmail = InvoiceAsEmail;
	}

	@JsonProperty("Status")
	public Integer getStatus() {
		return Status;
	}

	@JsonProperty("Status")
	public void setStatus(Integer Status) {
		this.Status = Status;
	}

	@JsonProperty("Employee_ID")
	public String getEmployee_ID() {
		return Employee_ID;
	}

	@JsonProperty("Employee_ID")
	public void setEmployee_ID(String Employee_ID) {
		this.Employee_ID = Employee_ID;
	}

	@JsonProperty("UseAddr")
	public Integer getUseAddr() {
		return UseAddr;
	}

	@JsonProperty("UseAddr")
	public void setUseAddr(Integer UseAddr) {
		this.UseAddr = UseAddr;
	}

	@JsonProperty("TermsTable_ID")
	public String getTermsTable_ID() {
		return TermsTable_ID;
	}

	@JsonProperty("TermsTable_ID")
	public void setTermsTable_ID(String TermsTable_ID) {
		this.TermsTable_ID = TermsTable_ID;
	}

	@JsonProperty("CurrencyMultiplier_ID")
	public String getCurrencyMultiplier_ID() {
		return CurrencyMultiplier_ID;
	}

	@JsonProperty("CurrencyMultiplier_ID")
	public void setCurrencyMultiplier_ID(String CurrencyMultiplier_ID) {
		this.CurrencyMultiplier_ID = CurrencyMultiplier_ID;
	}

	@JsonProperty("ExemptItemTax")
	public Boolean getExemptItemTax() {
		return ExemptItemTax;
	}

	@JsonProperty("ExemptItemTax")
	public void setExemptItemTax(Boolean ExemptItemTax) {
		this.ExemptItemTax = ExemptItemTax;
	}

	@JsonProperty("MessageOnInvoice")
	public String getMessageOnInvoice() {
		return MessageOnInvoice;
	}

	@JsonProperty("MessageOnInvoice")
	public void setMessageOnInvoice(String MessageOnInvoice) {
		this.MessageOnInvoice = MessageOnInvoice;
	}

	@JsonProperty("MstExcludesServiceTax")
	public Boolean getMstExcludesServiceTax() {
		return MstExcludesServiceTax;
	}

	@JsonProperty("MstExcludesServiceTax")
	public void setMstExcludesServiceTax(Boolean MstExcludesServiceTax) {
		this.MstExcludesServiceTax = MstExcludesServiceTax;
	}

	@JsonProperty("MetExcludesExpenseTax")
	public Boolean getMetExcludesExpenseTax() {
		return MetExcludesExpenseTax;
	}

	@JsonProperty("MetExcludesExpenseTax")
	public void setMetExcludesExpenseTax(Boolean MetExcludesExpenseTax) {
		this.MetExcludesExpenseTax = MetExcludesExpenseTax;
	}

	@JsonProperty("HasLinkedFiles")
	public Integer getHasLinkedFiles() {
		return HasLinkedFiles;
	}

	@JsonProperty("HasLinkedFiles")
	public void setHasLinkedFiles(Integer HasLinkedFiles) {
		this.HasLinkedFiles = HasLinkedFiles;
	}

	@JsonProperty("FeeSchedule_ID")
	public String getFeeSchedule_ID() {
		return FeeSchedule_ID;
	}

	@JsonProperty("FeeSchedule_ID")
	public void setFeeSchedule_ID(String FeeSchedule_ID) {
		this.FeeSchedule_ID = FeeSchedule_ID;
	}

	@JsonProperty("DefaultGroup_ID")
	public String getDefaultGroup_ID() {
		return DefaultGroup_ID;
	}

	@JsonProperty("DefaultGroup_ID")
	public void setDefaultGroup_ID(String DefaultGroup_ID) {
		this.DefaultGroup_ID = DefaultGroup_ID;
	}

	@JsonProperty("CreatedOn")
	public String getCreatedOn() {
		return CreatedOn;
	}

	@JsonProperty("CreatedOn")
	public void setCreatedOn(String CreatedOn) {
		this.CreatedOn = CreatedOn;
	}

	@JsonProperty("RecordTimeStamp")
	public String getRecordTimeStamp() {
		return RecordTimeStamp;
	}

	@JsonProperty("RecordTimeStamp")
	public void setRecordTimeStamp(String RecordTimeStamp) {
		this.RecordTimeStamp = RecordTimeStamp;
	}

	@JsonProperty("LastUpdated")
	public String getLastUpdated() {
		return LastUpdated;
	}

	@JsonProperty("LastUpdated")
	public void setLastUpdated(String LastUpdated) {
		this.LastUpdated = LastUpdated;
	}

	@JsonProperty("DefaultGroupID")
	public String getDefaultGroupID() {
		return DefaultGroupID;
	}

	@JsonProperty("DefaultGroupID")
	public void setDefaultGroupID(String DefaultGroupID) {
		this.DefaultGroupID = DefaultGroupID;
	}

	@JsonProperty("ManagerFullName")
	public String getManagerFullName() {
		return ManagerFullName;
	}

	@JsonProperty("ManagerFullName")
	public void setManagerFullName(String ManagerFullName) {
		this.ManagerFullName = ManagerFullName;
	}

	@JsonProperty("TermsTableID")
	public String getTermsTableID() {
		return TermsTableID;
	}

	@JsonProperty("TermsTableID")
	public void setTermsTableID(String TermsTableID) {
		this.TermsTableID = TermsTableID;
	}

	@JsonProperty("CurrencyMultiplierID")
	public String getCurrencyMultiplierID() {
		return CurrencyMultiplierID;
	}

	@JsonProperty("CurrencyMultiplierID")
	public void setCurrencyMultiplierID(String CurrencyMultiplierID) {
		this.CurrencyMultiplierID = CurrencyMultiplierID;
	}

	@JsonProperty("FeeScheduleID")
	public String getFeeScheduleID() {
		return FeeScheduleID;
	}

	@JsonProperty("FeeScheduleID")
	public void setFeeScheduleID(String FeeScheduleID) {
		this.FeeScheduleID = FeeScheduleID;
	}

	@JsonProperty("AmountDue")
	public Double getAmountDue() {
		return AmountDue;
	}

	@JsonProperty("AmountDue")
	public void setAmountDue(Double AmountDue) {
		this.AmountDue = AmountDue;
	}

	@JsonProperty("RetrievalTimeStamp")
	public String getRetrievalTimeStamp() {
		return RetrievalTimeStamp;
	}

	@JsonProperty("RetrievalTimeStamp")
	public void setRetrievalTimeStamp(String RetrievalTimeStamp) {
		this.RetrievalTimeStamp = RetrievalTimeStamp;
	}

	@JsonProperty("MyState")
	public Integer getMyState() {
		return MyState;
	}

	@JsonProperty("MyState")
	public void setMyState(Integer MyState) {
		this.MyState = MyState;
	}

	@JsonProperty("Address")
	public AddressModel getAddress() {
		return Address;
	}

	@JsonProperty("Address")
	public void setAddress(AddressModel Address) {
		this.Address = Address;
	}

	@JsonProperty("CustomFields")
	public List<CustomFieldModel> getCustomFields() {
		return CustomFields;
	}

	@JsonProperty("CustomFields")
	public void setCustomFields(List<CustomFieldModel> CustomFields) {
		this.CustomFields = CustomFields;
	}

	@JsonProperty("CreatedBy_ID")
	public String getCreatedBy_ID() {
		return CreatedBy_ID;
	}

	@JsonProperty("CreatedBy_ID")
	public void setCreatedBy_ID(String CreatedBy_ID) {
		this.CreatedBy_ID = CreatedBy_ID;
	}

	@JsonProperty("LastUpdatedBy_ID")
	public String getLastUpdatedBy_ID() {
		return LastUpdatedBy_ID;
	}

	@JsonProperty("LastUpdatedBy_ID")
	public void setLastUpdatedBy_ID(String LastUpdatedBy_ID) {
		this.LastUpdatedBy_ID = LastUpdatedBy_ID;
	}

	@JsonProperty("LastUpdatedByID")
	public String getLastUpdatedByID() {
		return LastUpdatedByID;
	}

	@JsonProperty("LastUpdatedByID")
	public void setLastUpdatedByID(String LastUpdatedByID) {
		this.LastUpdatedByID = LastUpdatedByID;
	}

	@JsonProperty("FirstName")
	public String getFirstName() {
		return FirstName;
	}

	@JsonProperty("FirstName")
	public void setFirstName(String FirstName) {
		this.FirstName = FirstName;
	}

	@JsonProperty("LastName")
	public String getLastName() {
		return LastName;
	}

	@JsonProperty("LastName")
	public void setLastName(String LastName) {
		this.LastName = LastName;
	}

	@JsonProperty("MiddleIntial")
	public String getMiddleIntial() {
		return MiddleIntial;
	}

	@JsonProperty("MiddleIntial")
	public void setMiddleIntial(String MiddleIntial) {
		this.MiddleIntial = MiddleIntial;
	}

	@JsonProperty("UserPrompts")
	public List<ServerException> getUserPrompts() {
		return userPrompts;
	}

	@JsonProperty("UserPrompts")
	public void setUserPrompts(List<ServerException> userPrompts) {
		this.userPrompts = userPrompts;
	}


	@JsonProperty("AssignedGroups")
	public List<AssignedGroupModel> getAssignedGroups() {
		return AssignedGroups;
	}

	@JsonProperty("AssignedGroups")
	public void setAssignedGroups(List<AssignedGroupModel> AssignedGroups) {
		this.AssignedGroups = AssignedGroups;
	}



	@JsonProperty("Attachments")
	public Integer getAttachments() {
		return attachments;
	}

	@JsonProperty("Attachments")
	public void setAttachments(Integer attachments) {
		this.attachments = attachments;
	}

	@JsonProperty("ManagerID")
	public String getManagerID() {
		return managerID;
	}

	@JsonProperty("ManagerID")
	public void setManagerID(String managerID) {
		this.managerID = managerID;
	}

	// Parcelling part
	protected ClientModel(Parcel in) {
		// Reads start with _id to mirror the first write in writeToParcel. Each line here must
		// match the type and position of its write: for example, reading a string where a value
		// was written would shift every later field.
		this._id = in.readLong();
		this.Client_ID = in.readString();
		this.ClientID = in.readString();
		this.FederalID = in.readString();
		this.Company = in.readString();
		this.Memo = in.readString();
		this.ClientSince = in.readString();
		// readValue restores whatever writeValue stored, including null. A written 12.5 reads back
		// as 12.5, and a written null reads back as null rather than 0.0.
		this.MainServiceTax = (Double) in.readValue(Double.class
				.getClassLoader());
		this.MainExpenseTax = (Double) in.readValue(Double.class
				.getClassLoader());
		this.DefaultToJointInvoice = (Boolean) in.readValue(Boolean.class
				.getClassLoader());
		this.InvoiceAsEmail = (Boolean) in.readValue(Boolean.class
				.getClassLoader());
		// Status and the other Integer fields use readValue, so a null Status comes back as null.
		this.Status = (Integer) in.readValue(Integer.class.getClassLoader());
		this.Employee_ID = in.readString();
		this.UseAddr = (Integer) in.readValue(Integer.class.getClassLoader());
		this.TermsTable_ID = in.readString();
		this.CurrencyMultiplier_ID = in.readString();
		this.ExemptItemTax = (Boolean) in.readValue(Boolean.class
				.getClassLoader());
		this.MessageOnInvoice = in.readString();
		this.MstExcludesServiceTax = (Boolean) in.readValue(Boolean.class
				.getClassLoader());
		this.MetExcludesExpenseTax = (Boolean) in.readValue(Boolean.class
				.getClassLoader());
		this.HasLinkedFiles = (Integer) in.readValue(Integer.class
				.getClassLoader());
		this.FeeSchedule_ID = in.readString();
		this.DefaultGroup_ID = in.readString();
		this.CreatedOn = in.readString();
		this.RecordTimeStamp = in.readString();
		this.LastUpdated = in.readString();
		this.DefaultGroupID = in.readString();
		this.ManagerFullName = in.readString();
		this.TermsTableID = in.readString();
		this.CurrencyMultiplierID = in.readString();
		this.FeeScheduleID = in.readString();
		this.AmountDue = (Double) in.readValue(Double.class.getClassLoader());
		this.RetrievalTimeStamp = in.readString();
		this.MyState = (Integer) in.readValue(Integer.class.getClassLoader());
		// readParcelable gets AddressModel's class loader so the stored class can be found. It
		// returns null when a null address was written.
		this.Address = in.readParcelable(AddressModel.class.getClassLoader());
		// createTypedArrayList returns null when writeTypedList wrote a null list. Because this
		// assignment runs after the field initializer, it can replace the initial empty list with
		// null.
		this.CustomFields = in.createTypedArrayList(CustomFieldModel.CREATOR);
		this.CreatedBy_ID = in.readString();
		this.LastUpdatedBy_ID = in.readString();
		this.LastUpdatedByID = in.readString();
		// Reads the prompts in the same slot where writeTypedList stored them, using
		// ServerException's CREATOR to rebuild each element.
		this.userPrompts = in.createTypedArrayList(ServerException.CREATOR);
		this.FirstName = in.readString();
		this.LastName = in.readString();
		this.MiddleIntial = in.readString();
		// Payment services sit between MiddleIntial and attachments in the parcel, matching the
		// write order.
		this.paymentServices = in.createTypedArrayList(EntityPaymentService.CREATOR);
		this.attachments = (Integer) in.readValue(Integer.class
				.getClassLoader());
		this.managerID = in.readString();
        // The three payment-service values are read in the order id, name, availability flag, as
        // in writeToParcel.
        this.paymentService_ID = in.readString();
		this.paymentServiceName = in.readString();
        this.IsPaymentServiceAvailble = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.clientType = (Integer) in.readValue(Integer.class.getClassLoader());
		// AssignedGroups is read last because it is the last value written.
		this.AssignedGroups = in.createTypedArrayList(AssignedGroupModel.CREATOR);
	}

	/**
	 * The no-argument constructor lets Jackson create an instance before calling the setters. It
	 * leaves lists empty, _id at 0, and every other field null.
	 */
	public ClientModel() {
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes start with _id. This order is the contract the Parcel constructor reads back,
		// field for field.
		dest.writeLong(this._id);
		dest.writeString(this.Client_ID);
		dest.writeString(this.ClientID);
		dest.writeString(this.FederalID);
		dest.writeString(this.Company);
		dest.writeString(this.Memo);
		dest.writeString(this.ClientSince);
		// Boxed numbers and booleans go through writeValue rather than writeDouble or writeInt,
		// which cannot carry null.
		dest.writeValue(this.MainServiceTax);
		dest.writeValue(this.MainExpenseTax);
		dest.writeValue(this.DefaultToJointInvoice);
		dest.writeValue(this.InvoiceAsEmail);
		dest.writeValue(this.Status);
		dest.writeString(this.Employee_ID);
		dest.writeValue(this.UseAddr);
		dest.writeString(this.TermsTable_ID);
		dest.writeString(this.CurrencyMultiplier_ID);
		dest.writeValue(this.ExemptItemTax);
		dest.writeString(this.MessageOnInvoice);
		dest.writeValue(this.MstExcludesServiceTax);
		dest.writeValue(this.MetExcludesExpenseTax);
		dest.writeValue(this.HasLinkedFiles);
		dest.writeString(this.FeeSchedule_ID);
		dest.writeString(this.DefaultGroup_ID);
		dest.writeString(this.CreatedOn);
		dest.writeString(this.RecordTimeStamp);
		dest.writeString(this.LastUpdated);
		dest.writeString(this.DefaultGroupID);
		dest.writeString(this.ManagerFullName);
		dest.writeString(this.TermsTableID);
		dest.writeString(this.CurrencyMultiplierID);
		dest.writeString(this.FeeScheduleID);
		dest.writeValue(this.AmountDue);
		dest.writeString(this.RetrievalTimeStamp);
		dest.writeValue(this.MyState);
		// writeParcelable stores the address's class name before its content, and writes a null
		// marker when Address is null.
		dest.writeParcelable(this.Address, flags);
		// writeTypedList writes the element count and then each element. A null list is written as
		// a marker that createTypedArrayList turns back into null.
		dest.writeTypedList(this.CustomFields);
		dest.writeString(this.CreatedBy_ID);
		dest.writeString(this.LastUpdatedBy_ID);
		dest.writeString(this.LastUpdatedByID);
		// The prompts are written in the slot after LastUpdatedByID, where the Parcel constructor
		// expects them.
		dest.writeTypedList(this.userPrompts);
		dest.writeString(this.FirstName);
		dest.writeString(this.LastName);
		dest.writeString(this.MiddleIntial);
		// Payment services are written after MiddleIntial and before attachments, matching the
		// read order.
		dest.writeTypedList(this.paymentServices);
		dest.writeValue(this.attachments);
		dest.writeString(this.managerID);
		// The payment-service id, name and availability flag are written in the same order the
		// Parcel constructor reads them.
		dest.writeString(this.paymentService_ID);
		dest.writeString(this.paymentServiceName);
		dest.writeValue(this.IsPaymentServiceAvailble);
		dest.writeValue(this.clientType);
		// AssignedGroups is written last, so any new parcel field must go before it here and
		// before its read, or after both.
		dest.writeTypedList(this.AssignedGroups);
	}

	/**
	 * Android reads a Parcelable through this static CREATOR. createFromParcel delegates to the
	 * protected constructor, and newArray only allocates an array of the requested size, with
	 * every slot null.
	 */
	public static final Parcelable.Creator<ClientModel> CREATOR = new Parcelable.Creator<ClientModel>() {

		@Override
		public ClientModel createFromParcel(Parcel source) {
			return new ClientModel(source);
		}

		@Override
		public ClientModel[] newArray(int size) {
			return new ClientModel[size];
		}
	};
}
