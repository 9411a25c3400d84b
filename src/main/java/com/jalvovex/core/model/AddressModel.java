package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Address model.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddressModel implements Parcelable {

    /**
     * Android finds this public static field by its exact name to rebuild instances from a Parcel.
     * Renaming or removing it breaks unparceling. Unknown JSON keys are skipped because of the
     * class annotation, so they don't fail deserialization.
     */
    public static final Creator<AddressModel> CREATOR = new Creator<AddressModel>() {
        @Override
        public AddressModel createFromParcel(Parcel source) {
            // This delegates to the Parcel constructor, so the field read order is kept in one
            // place only.
            return new AddressModel(source);
        }

        @Override
        public AddressModel[] newArray(int size) {
            // The array slots start as null, and the framework fills them.
            return new AddressModel[size];
        }
    };

    /**
     * This local primary key is never read from or written to JSON, but it is parceled first.
     * Because it is a primitive, it is 0 until set.
     */
    @JsonIgnore
    public long _id;

    @JsonProperty("Address_ID")
    public String Address_ID;

    @JsonProperty("AddressName")
    public String AddressName;

    @JsonProperty("IsMailingAddress")
    public Boolean IsMailingAddress;

    @JsonProperty("IsBillingAddress")
    public Boolean IsBillingAddress;

    @JsonProperty("Street1")
    public String Street1;

    @JsonProperty("Street2")
    public String Street2;

    @JsonProperty("City")
    public String City;

    @JsonProperty("State")
    public String State;

    @JsonProperty("Country")
    public String Country;

    @JsonProperty("Zip")
    public String Zip;

    @JsonProperty("Entity_ID")
    public String Entity_ID;

    @JsonProperty("EntryType")
    public Integer EntryType;

    /**
     * This starts as an empty list, so a fresh instance, or JSON without this key, can be iterated
     * without a null check. A JSON null, a null passed to the setter, or a Parcel that carried a
     * null list can still leave it null.
     */
    @JsonProperty("Communications")
    public List<CommunicationModel> Communications = new ArrayList<>();

    @JsonProperty("Latitude")
    public Double Latitude;

    @JsonProperty("Longitude")
    public Double Longitude;

    @JsonProperty("SortOrder")
    public Integer SortOrder;

    @JsonProperty("CreatedOn")
    public String CreatedOn;

    @JsonProperty("CreatedBy_ID")
    public String CreatedBy_ID;

    @JsonProperty("LastUpdated")
    public String LastUpdated;

    @JsonProperty("LastUpdatedBy_ID")
    public String LastUpdatedBy_ID;

    @JsonProperty("RecordTimeStamp")
    public String RecordTimeStamp;
    @JsonProperty("MyState")
    public Integer MyState;

    @JsonProperty("RetrievalTimeStamp")
    public String RetrievalTimeStamp;

    @JsonProperty("IsDefault")
    public Boolean IsDefault;

    /**
     * No args constructor for use in serialization
     */
    public AddressModel() {
    }

    /**
     * To construct model from parcel object.
     *
     * @param in the in
     */
    protected AddressModel(Parcel in) {
        // Reads must follow exactly the order and types used in writeToParcel. One mismatch shifts
        // every later field. Boxed fields use readValue, so a null written by writeValue comes
        // back as null: a null EntryType stays null, not 0.
        _id = in.readLong();
        Address_ID = in.readString();
        AddressName = in.readString();
        IsMailingAddress = (Boolean) in.readValue(Boolean.class.getClassLoader());
        IsBillingAddress = (Boolean) in.readValue(Boolean.class.getClassLoader());
        Street1 = in.readString();
        Street2 = in.readString();
        City = in.readString();
        State = in.readString();
        Country = in.readString();
        Zip = in.readString();
        Entity_ID = in.readString();
        EntryType = (Integer) in.readValue(Integer.class.getClassLoader());
        // This needs CommunicationModel.CREATOR. It returns null when a null list was written,
        // which replaces the empty-list default.
        Communications = in.createTypedArrayList(CommunicationModel.CREATOR);
        Latitude = (Double) in.readValue(Double.class.getClassLoader());
        Longitude = (Double) in.readValue(Double.class.getClassLoader());
        SortOrder = (Integer) in.readValue(Integer.class.getClassLoader());
        CreatedOn = in.readString();
        CreatedBy_ID = in.readString();
        LastUpdated = in.readString();
        LastUpdatedBy_ID = in.readString();
        RecordTimeStamp = in.readString();
        MyState = (Integer) in.readValue(Integer.class.getClassLoader());
        RetrievalTimeStamp = in.readString();
        // IsDefault is last on both sides. A new field must go at the same position in this
        // constructor and in writeToParcel.
        IsDefault = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Gets id.
     *
     * @return the id
     */
    @JsonIgnore
    public Long get_id() {
        // Boxing the primitive means this never returns null.
        return _id;
    }

    /**
     * Sets id.
     *
     * @param _id the id
     */
    @JsonIgnore()
    public void set_id(Long _id) {
        // A null argument throws NullPointerException when it is unboxed into the primitive field.
        this._id = _id;
    }

    /**
     * Gets address id.
     *
     * @return the address id
     */
    @JsonProperty("Address_ID")
    public String getAddress_ID() {
        return Address_ID;
    }

    /**
     * Sets address id.
     *
     * @param address_ID the address id
     */
    @JsonProperty("Address_ID")
    public void setAddress_ID(String address_ID) {
        Address_ID = address_ID;
    }

    /**
     * Gets address name.
     *
     * @return the address name
     */
    @JsonProperty("AddressName")
    public String getAddressName() {
        return AddressName;
    }

    /**
     * Sets address name.
     *
     * @param addressName the address name
     */
    @JsonProperty("AddressName")
    public void setAddressName(String addressName) {
        AddressName = addressName;
    }

    /**
     * Is mailing address boolean.
     *
     * @return the boolean
     */
    @JsonProperty("IsMailingAddress")
    public Boolean isIsMailingAddress() {
        // This returns the wrapper, so it can be null, for example when the JSON omitted the key.
        // Check for null before using it in a condition. The explicit annotation binds this
        // is-prefixed getter to "IsMailingAddress".
        return IsMailingAddress;
    }

    /**
     * Sets mailing address.
     *
     * @param isMailingAddress the is mailing address
     */
    @JsonProperty("IsMailingAddress")
    public void setIsMailingAddress(Boolean isMailingAddress) {
        IsMailingAddress = isMailingAddress;
    }

    /**
     * Is billing address boolean.
     *
     * @return the boolean
     */
    @JsonProperty("IsBillingAddress")
    public Boolean isIsBillingAddress() {
        // This can be null, like the mailing flag. Boolean.TRUE.equals(...) is the null-safe test.
        return IsBillingAddress;
    }

    /**
     * Sets billing address.
     *
     * @param isBillingAddress the is billing address
     */
    @JsonProperty("IsBillingAddress")
    public void setIsBillingAddress(Boolean isBillingAddress) {
        IsBillingAddress = isBillingAddress;
    }

    /**
     * Gets street 1.
     *
     * @return the street 1
     */
    @JsonProperty("Street1")
    public String getStreet1() {
        return Street1;
    }

    /**
     * Sets street 1.
     *
     * @param street1 the street 1
     */
    @JsonProperty("Street1")
    public void setStreet1(String street1) {
        Street1 = street1;
    }

    /**
     * Gets street 2.
     *
     * @return the street 2
     */
    @JsonProperty("Street2")
    public String getStreet2() {
        return Street2;
    }

    /**
     * Sets street 2.
     *
     * @param street2 the street 2
     */
    @JsonProperty("Street2")
    public void setStreet2(String street2) {
        Street2 = street2;
    }

    /**
     * Gets city.
     *
     * @return the city
     */
    @JsonProperty("City")
    public String getCity() {
        return City;
    }

    /**
     * Sets city.
     *
     * @param city the city
     */
    @JsonProperty("City")
    public void setCity(String city) {
        City = city;
    }

    /**
     * Gets state.
     *
     * @return the state
     */
    @JsonProperty("State")
    public String getState() {
        return State;
    }

    /**
     * Sets state.
     *
     * @param state the state
     */
    @JsonProperty("State")
    public void setState(String state) {
        State = state;
    }

    /**
     * Gets country.
     *
     * @return the country
     */
    @JsonProperty("Country")
    public String getCountry() {
        return Country;
    }

    /**
     * Sets country.
     *
     * @param country the country
     */
    @JsonProperty("Country")
    public void setCountry(String country) {
        Country = country;
    }

    /**
     * Gets zip.
     *
     * @return the zip
     */
    @JsonProperty("Zip")
    public String getZip() {
        return Zip;
    }

    /**
     * Sets zip.
     *
     * @param zip the zip
     */
    @JsonProperty("Zip")
    public void setZip(String zip) {
        Zip = zip;
    }

    /**
     * Gets entity id.
     *
     * @return the entity id
     */
    @JsonProperty("Entity_ID")
    public String getEntity_ID() {
        return Entity_ID;
    }

    /**
     * Sets entity id.
     *
     * @param entity_ID the entity id
     */
    @JsonProperty("Entity_ID")
    public void setEntity_ID(String entity_ID) {
        Entity_ID = entity_ID;
    }

    /**
     * Gets entry type.
     *
     * @return the entry type
     */
    @JsonProperty("EntryType")
    public Integer getEntryType() {
        return EntryType;
    }

    /**
     * Sets entry type.
     *
     * @param entryType the entry type
     */
    @JsonProperty("EntryType")
    public void setEntryType(Integer entryType) {
        EntryType = entryType;
    }

    /**
     * Gets communications.
     *
     * @return the communications
     */
    @JsonProperty("Communications")
    public List<CommunicationModel> getCommunications() {
        // This returns the live list, not a copy. Changes made through it appear in the next
        // parcel or JSON write of this model.
        return Communications;
    }

    /**
     * Sets communications.
     *
     * @param communications the communications
     */
    @JsonProperty("Communications")
    public void setCommunications(List<CommunicationModel> communications) {
        // Null is accepted here. writeToParcel then writes a null list, which reads back as null.
        Communications = communications;
    }

    /**
     * Gets latitude.
     *
     * @return the latitude
     */
    @JsonProperty("Latitude")
    public Double getLatitude() {
        // This is null when no coordinate was supplied. Unboxing it to double throws
        // NullPointerException.
        return Latitude;
    }

    /**
     * Sets latitude.
     *
     * @param latitude the latitude
     */
    @JsonProperty("Latitude")
    public void setLatitude(Double latitude) {
        Latitude = latitude;
    }

    /**
     * Gets longitude.
     *
     * @return the longitude
     */
    @JsonProperty("Longitude")
    public Double getLongitude() {
        return Longitude;
    }

    /**
     * Sets longitude.
     *
     * @param longitude the longitude
     */
    @JsonProperty("Longitude")
    public void setLongitude(Double longitude) {
        Longitude = longitude;
    }

    /**
     * Gets sort order.
     *
     * @return the sort order
     */
    @JsonProperty("SortOrder")
    public Integer getSortOrder() {
        return SortOrder;
    }

    /**
     * Sets sort order.
     *
     * @param sortOrder the sort order
     */
    @JsonProperty("SortOrder")
    public void setSortOrder(Integer sortOrder) {
        SortOrder = sortOrder;
    }

    /**
     * Gets created on.
     *
     * @return the created on
     */
    @JsonProperty("CreatedOn")
    public String getCreatedOn() {
        return CreatedOn;
    }

    /**
     * Sets created on.
     *
     * @param createdOn the created on
     */
    @JsonProperty("CreatedOn")
    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    /**
     * Gets created by.
     *
     * @return the created by
     */
    @JsonProperty("CreatedBy_ID")
    public String getCreatedBy_ID() {
        return CreatedBy_ID;
    }

    /**
     * Sets created by.
     *
     * @param createdBy_ID the created by
     */
    @JsonProperty("CreatedBy_ID")
    public void setCreatedBy_ID(String createdBy_ID) {
        CreatedBy_ID = createdBy_ID;
    }

    /**
     * Gets last update date.
     *
     * @return the last update date
     */
    @JsonProperty("LastUpdated")
    public String getLastUpdated() {
        return LastUpdated;
    }

    /**
     * Sets last update.
     *
     * @param lastUpdated the last updated
     */
    @JsonProperty("LastUpdated")
    public void setLastUpdated(String lastUpdated) {
        LastUpdated = lastUpdated;
    }

    /**
     * Gets last updated by.
     *
     * @return the last updated by
     */
    @JsonProperty("LastUpdatedBy_ID")
    public String getLastUpdatedBy_ID() {
        return LastUpdatedBy_ID;
    }

    /**
     * Sets last updated by.
     *
     * @param lastUpdatedBy_ID the last updated by
     */
    @JsonProperty("LastUpdatedBy_ID")
    public void setLastUpdatedBy_ID(String lastUpdatedBy_ID) {
        LastUpdatedBy_ID = lastUpdatedBy_ID;
    }

    /**
     * Gets record time stamp.
     *
     * @return the record time stamp
     */
    @JsonProperty("RecordTimeStamp")
    public String getRecordTimeStamp() {
        return RecordTimeStamp;
    }

    /**
     * Sets record time stamp.
     *
     * @param recordTimeStamp the record time stamp
     */
    @JsonProperty("RecordTimeStamp")
    public void setRecordTimeStamp(String recordTimeStamp) {
        RecordTimeStamp = recordTimeStamp;
    }

    /**
     * Gets my state.
     *
     * @return the my state
     */
    @JsonProperty("MyState")
    public Integer getMyState() {
        return MyState;
    }

    /**
     * Sets my state.
     *
     * @param myState the my state
     */
    @JsonProperty("MyState")
    public void setMyState(Integer myState) {
        MyState = myState;
    }

    /**
     * Gets retrieval time stamp.
     *
     * @return the retrieval time stamp
     */
    @JsonProperty("RetrievalTimeStamp")
    public String getRetrievalTimeStamp() {
        return RetrievalTimeStamp;
    }

    /**
     * Sets retrieval time stamp.
     *
     * @param retrievalTimeStamp the retrieval time stamp
     */
    @JsonProperty("RetrievalTimeStamp")
    public void setRetrievalTimeStamp(String retrievalTimeStamp) {
        RetrievalTimeStamp = retrievalTimeStamp;
    }

    @Override
    public int describeContents() {
        // The value is 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field for field. Boolean, Integer and
        // Double go through writeValue so that null is preserved. writeString already handles null
        // strings.
        dest.writeLong(_id);
        dest.writeString(Address_ID);
        dest.writeString(AddressName);
        dest.writeValue(IsMailingAddress);
        dest.writeValue(IsBillingAddress);
        dest.writeString(Street1);
        dest.writeString(Street2);
        dest.writeString(City);
        dest.writeString(State);
        dest.writeString(Country);
        dest.writeString(Zip);
        dest.writeString(Entity_ID);
        dest.writeValue(EntryType);
        // Each element is written through its own writeToParcel. A null list is written as a
        // length of -1.
        dest.writeTypedList(Communications);
        dest.writeValue(Latitude);
        dest.writeValue(Longitude);
        dest.writeValue(SortOrder);
        dest.writeString(CreatedOn);
        dest.writeString(CreatedBy_ID);
        dest.writeString(LastUpdated);
        dest.writeString(LastUpdatedBy_ID);
        dest.writeString(RecordTimeStamp);
        dest.writeValue(MyState);
        dest.writeString(RetrievalTimeStamp);
        dest.writeValue(IsDefault);
    }

    /**
     * This is null unless the JSON or the setter supplied a value.
     */
    public Boolean getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(Boolean aDefault) {
        IsDefault = aDefault;
    }

}
