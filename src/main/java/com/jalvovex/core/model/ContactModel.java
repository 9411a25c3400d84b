/*
 * Holds one contact record in three forms: as JSON read and written by Jackson, as a Parcel passed
 * between Android components, and as a row diffed by DiffUtil in a RecyclerView list. Jackson
 * fills the private fields through the annotated setters, mapping capitalised keys such as
 * "FirstName" onto them, while the local _id stays out of JSON. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, and CREATOR hooks that constructor
 * into Android's unparcelling. Identity in equals, hashCode and the diff callback rests on
 * contact_ID alone, while the content comparison covers every stored field.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Keys this class does not declare are skipped instead of failing deserialization, so extra server
 * fields don't stop parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContactModel implements Parcelable {

    /**
     * Lets a ListAdapter or AsyncListDiffer match old and new rows: two items are the same row
     * when contact_ID matches, and DiffUtil only asks about contents for pairs that passed that
     * check.
     */
    public static DiffUtil.ItemCallback<ContactModel> DIFF_CALLBACK = new DiffUtil.ItemCallback<ContactModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull ContactModel oldItem, @NonNull ContactModel newItem) {
            // Two contacts whose contact_ID are both null count as the same row, since
            // Objects.equals treats two nulls as equal.
            return Objects.equals(oldItem.contact_ID, newItem.contact_ID);
        }

        // Compares the stored fields, so a row whose data changed under the same contact_ID is rebound.
        @Override
        public boolean areContentsTheSame(@NonNull ContactModel oldItem, @NonNull ContactModel newItem) {
            // _id is a primitive long, so it is compared with ==; every other field goes through
            // Objects.equals, where null matches only null. The two lists compare with
            // List.equals, element by element in order, so the same addresses in a new order mark
            // the row as changed.
            return oldItem._id == newItem._id
                    && Objects.equals(oldItem.Entity_ID, newItem.Entity_ID)
                    && Objects.equals(oldItem.EntityType, newItem.EntityType)
                    && Objects.equals(oldItem.memo, newItem.memo)
                    && Objects.equals(oldItem.company, newItem.company)
                    && Objects.equals(oldItem.isEmergencyContact, newItem.isEmergencyContact)
                    && Objects.equals(oldItem.isMainContact, newItem.isMainContact)
                    && Objects.equals(oldItem.address, newItem.address)
                    && Objects.equals(oldItem.customFields, newItem.customFields)
                    && Objects.equals(oldItem.createdOn, newItem.createdOn)
                    && Objects.equals(oldItem.createdBy_ID, newItem.createdBy_ID)
                    && Objects.equals(oldItem.lastUpdated, newItem.lastUpdated)
                    && Objects.equals(oldItem.lastUpdatedBy_ID, newItem.lastUpdatedBy_ID)
                    && Objects.equals(oldItem.recordTimeStamp, newItem.recordTimeStamp)
                    && Objects.equals(oldItem.myState, newItem.myState)
                    && Objects.equals(oldItem.retrievalTimeStamp, newItem.retrievalTimeStamp)
                    && Objects.equals(oldItem.contact_ID, newItem.contact_ID)
                    && Objects.equals(oldItem.contactID, newItem.contactID)
                    && Objects.equals(oldItem.firstName, newItem.firstName)
                    && Objects.equals(oldItem.lastName, newItem.lastName)
                    && Objects.equals(oldItem.middleInitials, newItem.middleInitials)
                    && Objects.equals(oldItem.department, newItem.department)
                    && Objects.equals(oldItem.title, newItem.title)
                    && Objects.equals(oldItem.salutation, newItem.salutation)
                    && Objects.equals(oldItem.entryType, newItem.entryType)
                    && Objects.equals(oldItem.status, newItem.status);
        }
    };

    /**
     * Local row id: JsonIgnore keeps it out of JSON in both directions, yet the Parcel still
     * carries it, so it survives being passed between screens. It is 0 until set_id is called.
     */
    @JsonIgnore
    private long _id;

    /**
     * Public field mapped to key "Entity_ID"; getEntity_ID and setEntity_ID reach the same field
     * without an annotation of their own.
     */
    @JsonProperty("Entity_ID")
    public String Entity_ID;

    @JsonProperty("EntityType")
    public Integer EntityType;

    @JsonProperty("Memo")
    private String memo;

    @JsonProperty("Company")
    private String company;

    /**
     * Boxed so that a missing JSON key stays null and can be told apart from false; the Parcel
     * code keeps that null through writeValue and readValue.
     */
    @JsonProperty("IsEmergencyContact")
    private Boolean isEmergencyContact;

    @JsonProperty("IsMainContact")
    private Boolean isMainContact;

    /**
     * Stays null when the JSON has no "Address" key, so callers must check for null before
     * iterating.
     */
    @JsonProperty("Address")
    private List<AddressModel> address = null;

    /**
     * Elements are whatever Jackson builds for untyped JSON values: maps, lists, strings, numbers
     * or booleans. They also pass through Parcel.writeList, so each one must be a type
     * Parcel.writeValue can write.
     */
    @JsonProperty("CustomFields")
    private List<Object> customFields = null;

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
     * A key separate from "ContactID" below; equals, hashCode and DIFF_CALLBACK key on this field
     * only.
     */
    @JsonProperty("Contact_ID")
    private String contact_ID;

    @JsonProperty("ContactID")
    private String contactID;

    @JsonProperty("FirstName")
    private String firstName;

    @JsonProperty("LastName")
    private String lastName;

    @JsonProperty("MiddleInitials")
    private String middleInitials;

    @JsonProperty("Department")
    private String department;

    @JsonProperty("Title")
    private String title;

    @JsonProperty("Salutation")
    private String salutation;

    @JsonProperty("EntryType")
    private Integer entryType;

    @JsonProperty("Status")
    private Integer status;


    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public String getEntity_ID() {
        return Entity_ID;
    }

    public void setEntity_ID(String entity_ID) {
        Entity_ID = entity_ID;
    }

    public Integer getEntityType() {
        return EntityType;
    }

    public void setEntityType(Integer entityType) {
        EntityType = entityType;
    }

    /**
     * A second accessor pair for isEmergencyContact besides getIsEmergencyContact and
     * setIsEmergencyContact; both pairs read and write the same field, and the same holds for
     * getMainContact and setMainContact.
     */
    public Boolean getEmergencyContact() {
        return isEmergencyContact;
    }

    public void setEmergencyContact(Boolean emergencyContact) {
        isEmergencyContact = emergencyContact;
    }

    public Boolean getMainContact() {
        return isMainContact;
    }

    public void setMainContact(Boolean mainContact) {
        isMainContact = mainContact;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel holds no field names,
     * so adding, removing or moving a field on one side but not the other shifts every later read
     * onto the wrong value.
     */
    protected ContactModel(Parcel in) {
        this._id = in.readLong();
        this.Entity_ID = in.readString();
        // readValue returns the boxed value, or null when null was written, which is why the
        // nullable Integer and Boolean fields don't use readInt.
        this.EntityType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.memo = in.readString();
        this.company = in.readString();
        this.isEmergencyContact = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isMainContact = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Returns null when a null list was written, so address keeps the difference between null
        // and empty.
        this.address = in.createTypedArrayList(AddressModel.CREATOR);
        // readList needs an existing list to fill. Because readList adds nothing for the negative
        // count that a null list writes, a customFields that was null when written comes back as
        // an empty list, not null.
        this.customFields = new ArrayList<>();
        in.readList(this.customFields, Object.class.getClassLoader());
        this.createdOn = in.readString();
        this.createdBy_ID = in.readString();
        this.lastUpdated = in.readString();
        this.lastUpdatedBy_ID = in.readString();
        this.recordTimeStamp = in.readString();
        this.myState = (Integer) in.readValue(Integer.class.getClassLoader());
        this.retrievalTimeStamp = in.readString();
        this.contact_ID = in.readString();
        this.contactID = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.middleInitials = in.readString();
        this.department = in.readString();
        this.title = in.readString();
        this.salutation = in.readString();
        this.entryType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
    /**
     * No-argument constructor that Jackson calls before filling fields through the setters.
     */
    public ContactModel() {
    }

    @JsonProperty("Memo")
    public String getMemo() {
        return memo;
    }

    @JsonProperty("Memo")
    public void setMemo(String memo) {
        this.memo = memo;
    }

    @JsonProperty("Company")
    public String getCompany() {
        return company;
    }

    @JsonProperty("Company")
    public void setCompany(String company) {
        this.company = company;
    }

    @JsonProperty("IsEmergencyContact")
    public Boolean getIsEmergencyContact() {
        return isEmergencyContact;
    }

    @JsonProperty("IsEmergencyContact")
    public void setIsEmergencyContact(Boolean isEmergencyContact) {
        this.isEmergencyContact = isEmergencyContact;
    }

    @JsonProperty("IsMainContact")
    public Boolean getIsMainContact() {
        return isMainContact;
    }

    @JsonProperty("IsMainContact")
    public void setIsMainContact(Boolean isMainContact) {
        this.isMainContact = isMainContact;
    }

    @JsonProperty("Address")
    public List<AddressModel> getAddress() {
        return address;
    }

    @JsonProperty("Address")
    public void setAddress(List<AddressModel> address) {
        this.address = address;
    }

    @JsonProperty("CustomFields")
    public List<Object> getCustomFields() {
        return customFields;
    }

    @JsonProperty("CustomFields")
    public void setCustomFields(List<Object> customFields) {
        this.customFields = customFields;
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

    @JsonProperty("Contact_ID")
    public String getContact_ID() {
        return contact_ID;
    }

    @JsonProperty("Contact_ID")
    public void setContact_ID(String contact_ID) {
        this.contact_ID = contact_ID;
    }

    @JsonProperty("ContactID")
    public String getContactID() {
        return contactID;
    }

    @JsonProperty("ContactID")
    public void setContactID(String contactID) {
        this.contactID = contactID;
    }

    @JsonProperty("FirstName")
    public String getFirstName() {
        return firstName;
    }

    @JsonProperty("FirstName")
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @JsonProperty("LastName")
    public String getLastName() {
        return lastName;
    }

    @JsonProperty("LastName")
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @JsonProperty("MiddleInitials")
    public String getMiddleInitials() {
        return middleInitials;
    }

    @JsonProperty("MiddleInitials")
    public void setMiddleInitials(String middleInitials) {
        this.middleInitials = middleInitials;
    }

    @JsonProperty("Department")
    public String getDepartment() {
        return department;
    }

    @JsonProperty("Department")
    public void setDepartment(String department) {
        this.department = department;
    }

    @JsonProperty("Title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("Title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("Salutation")
    public String getSalutation() {
        return salutation;
    }

    @JsonProperty("Salutation")
    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    public Integer getEntryType() {
        return entryType;
    }

    public void setEntryType(Integer entryType) {
        this.entryType = entryType;
    }

    /**
     * Two contacts are equal whenever contact_ID matches, even if every other field differs; for
     * example, two instances with contact_ID "A" but different first names collapse into one entry
     * of a HashSet. Two contacts whose contact_ID are both null are also equal.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if(obj == this){
            return true;
        } else if(!(obj instanceof ContactModel)){
            return false;
        } else{
            ContactModel other = (ContactModel) obj;
            return Objects.equals(other.contact_ID, contact_ID);
        }
    }

    /**
     * Hashes contact_ID alone to stay consistent with equals; a null contact_ID hashes to 0.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(contact_ID);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fixed write order that the Parcel constructor reads back. Nullable boxed values go through
     * writeValue, which tags the type and null so that null comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this._id);
        dest.writeString(this.Entity_ID);
        dest.writeValue(this.EntityType);
        dest.writeString(this.memo);
        dest.writeString(this.company);
        dest.writeValue(this.isEmergencyContact);
        dest.writeValue(this.isMainContact);
        // writeTypedList writes -1 for a null list, and otherwise writes each element through
        // AddressModel's own writeToParcel.
        dest.writeTypedList(this.address);
        // writeList stores each element with writeValue, so every entry of customFields must be a
        // type Parcel supports.
        dest.writeList(this.customFields);
        dest.writeString(this.createdOn);
        dest.writeString(this.createdBy_ID);
        dest.writeString(this.lastUpdated);
        dest.writeString(this.lastUpdatedBy_ID);
        dest.writeString(this.recordTimeStamp);
        dest.writeValue(this.myState);
        dest.writeString(this.retrievalTimeStamp);
        dest.writeString(this.contact_ID);
        dest.writeString(this.contactID);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.middleInitials);
        dest.writeString(this.department);
        dest.writeString(this.title);
        dest.writeString(this.salutation);
        dest.writeValue(this.entryType);
        dest.writeValue(this.status);
    }

    /**
     * Android calls createFromParcel to rebuild a ContactModel from the stream that writeToParcel
     * produced, and newArray when it unparcels arrays of them.
     */
    public static final Parcelable.Creator<ContactModel> CREATOR = new Parcelable.Creator<ContactModel>() {
        @Override
        public ContactModel createFromParcel(Parcel source) {
            return new ContactModel(source);
        }

        @Override
        public ContactModel[] newArray(int size) {
            return new ContactModel[size];
        }
    };
}
