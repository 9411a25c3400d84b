/*
 * Holds one notification record as Jackson reads it from JSON and carries it between Android
 * components as a Parcelable. Jackson fills the fields through their JSON key annotations.
 * writeToParcel and the Parcel constructor copy the same fields in one fixed order. The local _id
 * is kept out of JSON but is still parceled. Any field added to the class has to be added to both
 * parcel methods at the same position.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * Keys in the incoming JSON that have no matching property are skipped, so extra keys from the
 * server do not make deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class NotificationModel implements Parcelable
{
	
	/**
	 * Filled from a JSON array of strings and parceled with writeStringList, so a null list is
	 * still null after a parcel round trip.
	 */
	@JsonProperty("Entities")
	private ArrayList<String> entities;
	
	@JsonProperty("EntityAmount")
	private String entityAmount;
	
	/**
	 * Mapped to the key "Entry_ID" and kept apart from entryID, which reads "EntryID"; a payload
	 * can fill either one, both or neither.
	 */
	@JsonProperty("Entry_ID")
	private String entry_ID;
	
	@JsonProperty("StringValue")
	private String stringValue;
	
	/**
	 * Boxed, so an absent key leaves it null; writeValue writes a type tag, which lets that null
	 * survive parceling.
	 */
	@JsonProperty("HasDetails")
	private Boolean hasDetails;
	
	public ArrayList<String> getEntities() {
		return entities;
	}

	public void setEntities(ArrayList<String> entities) {
		this.entities = entities;
	}
	
	public String getEntityAmount() {
		return entityAmount;
	}

	public void setEntityAmount(String entityAmount) {
		this.entityAmount = entityAmount;
	}

	public String getEntry_ID() {
		return entry_ID;
	}

	public void setEntry_ID(String entry_ID) {
		this.entry_ID = entry_ID;
	}
	
	public Boolean getHasDetails() {
		return hasDetails;
	}

	public void setHasDetails(Boolean hasDetails) {
		this.hasDetails = hasDetails;
	}

	public String getStringValue() {
		return stringValue;
	}

	public void setStringValue(String stringValue) {
		this.stringValue = stringValue;
	}
	
	
    /**
     * A primitive long, so it is 0 until set_id is called, and JsonIgnore keeps it out of both
     * reading and writing JSON.
     */
    @JsonIgnore
	private long _id;
	
	/**
	 * Boxes the primitive, so this never returns null.
	 */
	@JsonIgnore
	public Long get_id() {
		return _id;
	}

	/**
	 * The Long is unboxed on assignment, so passing null throws NullPointerException.
	 */
	@JsonIgnore
	public void set_id(Long _id) {
		this._id = _id;
	}
	
    @JsonProperty("Notification_ID")
    private String notification_ID;
    
    /**
	 * 
	 * @return
	 *     The notification_ID
	 */
    @JsonProperty("Notification_ID")
	public String getNotification_ID() {
		return notification_ID;
	}

	/**
	 * 
	 * @param notification_ID
	 *     The Notification_ID
	 */
    @JsonProperty("Notification_ID")
	public void setNotification_ID(String notification_ID) {
		this.notification_ID = notification_ID;
	}
	
	@JsonProperty("NotifyUpon")
	private Integer notifyUpon;

	/**
	 * 
	 * @return
	 *     The notifyUpon
	 */
	@JsonProperty("NotifyUpon")
	public Integer getNotifyUpon() {
		return notifyUpon;
	}

	/**
	 * 
	 * @param notifyUpon
	 *     The NotifyUpon
	 */
	@JsonProperty("NotifyUpon")
	public void setNotifyUpon(Integer notifyUpon) {
		this.notifyUpon = notifyUpon;
	}
	
	@JsonProperty("NotificationMessage")
	private String notificationMessage;

	/**
	 * 
	 * @return
	 *     The notificationMessage
	 */
	@JsonProperty("NotificationMessage")
	public String getNotificationMessage() {
		return notificationMessage;
	}

	/**
	 * 
	 * @param notificationMessage
	 *     The NotificationMessage
	 */
	@JsonProperty("NotificationMessage")
	public void setNotificationMessage(String notificationMessage) {
		this.notificationMessage = notificationMessage;
	}
	
	@JsonProperty("Entity_ID")
	private String entity_ID;

	/**
	 * 
	 * @return
	 *     The entity_ID
	 */
	@JsonProperty("Entity_ID")
	public String getEntity_ID() {
		return entity_ID;
	}

	/**
	 * 
	 * @param entity_ID
	 *     The Entity_ID
	 */
	@JsonProperty("Entity_ID")
	public void setEntity_ID(String entity_ID) {
		this.entity_ID = entity_ID;
	}
	
	@JsonProperty("EntryType")
	private Integer entryType;

	/**
	 * 
	 * @return
	 *     The entryType
	 */
	@JsonProperty("EntryType")
	public Integer getEntryType() {
		return entryType;
	}

	/**
	 * 
	 * @param entryType
	 *     The EntryType
	 */
	@JsonProperty("EntryType")
	public void setEntryType(Integer entryType) {
		this.entryType = entryType;
	}
	
	@JsonProperty("Status")
	private Integer status;

	/**
	 * 
	 * @return
	 *     The Status
	 */
	@JsonProperty("Status")
	public Integer getStatus() {
		return status;
	}

	/**
	 * 
	 * @param status
	 *     The Status
	 */
	@JsonProperty("Status")
	public void setStatus(Integer status) {
		this.status = status;
	}
	
	@JsonProperty("MyState")
	private Integer myState;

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
	 *     The myState
	 */
	@JsonProperty("MyState")
	public void setMyState(Integer myState) {
		this.myState = myState;
	}
	
	/**
	 * A separate key from "ActionByID" below; the two values are stored and parceled independently
	 * and are never merged.
	 */
	@JsonProperty("ActionBy_ID")
	private String actionBy_ID;

	/**
	 * 
	 * @return
	 *     The actionBy_ID
	 */
	@JsonProperty("ActionBy_ID")
	public String getActionBy_ID() {
		return actionBy_ID;
	}

	/**
	 * 
	 * @param actionBy_ID
	 *     The ActionBy_ID
	 */
	@JsonProperty("ActionBy_ID")
	public void setActionBy_ID(String actionBy_ID) {
		this.actionBy_ID = actionBy_ID;
	}
	
	@JsonProperty("ActionByID")
	private String actionByID;

	/**
	 * 
	 * @return
	 *     The actionByID
	 */
	@JsonProperty("ActionByID")
	public String getActionByID() {
		return actionByID;
	}

	/**
	 * 
	 * @param actionByID
	 *     The ActionByID
	 */
	@JsonProperty("ActionByID")
	public void setActionByID(String actionByID) {
		this.actionByID = actionByID;
	}
	
	@JsonProperty("ActionDate")
	private String actionDate;

	/**
	 * 
	 * @return
	 *     The actionDate
	 */
	@JsonProperty("ActionDate")
	public String getActionDate() {
		return actionDate;
	}

	/**
	 * 
	 * @param actionDate
	 *     The ActionDate
	 */
	@JsonProperty("ActionDate")
	public void setActionDate(String actionDate) {
		this.actionDate = actionDate;
	}
	
	
	@JsonProperty("EntryID")
	private String entryID;

	/**
	 * 
	 * @return
	 *     The entryID
	 */
	@JsonProperty("EntryID")
	public String getEntryID() {
		return entryID;
	}

	/**
	 * 
	 * @param entryID
	 *     The EntryID
	 */
	@JsonProperty("EntryID")
	public void setEntryID(String entryID) {
		this.entryID = entryID;
	}

    /**
     * A no-argument constructor has to be declared here because the Parcel constructor below stops
     * Java from generating one, and Jackson and plain callers need one.
     */
    public NotificationModel () {

    }
    
    /**
     * The annotation on the field is enough for Jackson to bind this key, although the accessors
     * below carry no annotation.
     */
    @JsonProperty("ActionDateFriendly")
    private String actionDateFriendly;

	public String getActionDateFriendly() {
		return actionDateFriendly;
	}

	public void setActionDateFriendly(String actionDateFriendly) {
		this.actionDateFriendly = actionDateFriendly;
	}
	
	@Override
	public int describeContents() {
		// 0 means the parceled data holds no file descriptors.
		return 0;
	}

	/**
	 * The write order is the parcel format: the Parcel constructor reads the values back by
	 * position, so any change in order on one side only would put every later value into the wrong
	 * field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this._id);
		dest.writeString(this.notification_ID);
		// Boxed Integers go through writeValue and not writeInt, so a null stays null instead of
		// failing on unboxing.
		dest.writeValue(this.notifyUpon);
		dest.writeString(this.notificationMessage);
		dest.writeString(this.entity_ID);
		dest.writeValue(this.entryType);
		dest.writeValue(this.status);
		dest.writeValue(this.myState);
		dest.writeString(this.actionBy_ID);
		dest.writeString(this.actionByID);
		dest.writeString(this.actionDate);
		dest.writeString(this.entryID);
		// writeStringList writes a -1 length for a null list, and createStringArrayList turns that
		// back into null.
		dest.writeStringList(this.entities);
		dest.writeString(this.entityAmount);
		dest.writeString(this.entry_ID);
		dest.writeString(this.stringValue);
		dest.writeValue(this.hasDetails);
		dest.writeString(this.actionDateFriendly);
	}

	/**
	 * Android finds this field by its name CREATOR when it rebuilds single objects or arrays from
	 * a Parcel.
	 */
	public static final Parcelable.Creator<NotificationModel> CREATOR = new Parcelable.Creator<NotificationModel>() {
		public NotificationModel createFromParcel(Parcel source) {
			return new NotificationModel(source);
		}

		public NotificationModel[] newArray(int size) {
			return new NotificationModel[size];
		}
	};

	/**
	 * Reads in exactly the order writeToParcel writes; for example, the string list is read right
	 * after entryID because it was written right after it.
	 */
	protected NotificationModel(Parcel in) {
		this._id = in.readLong();
		this.notification_ID = in.readString();
		// readValue reads the type tag that writeValue stored and gives back null when a null was
		// written, so the cast is safe for null values.
		this.notifyUpon = (Integer) in.readValue(Integer.class.getClassLoader());
		this.notificationMessage = in.readString();
		this.entity_ID = in.readString();
		this.entryType = (Integer) in.readValue(Integer.class.getClassLoader());
		this.status = (Integer) in.readValue(Integer.class.getClassLoader());
		this.myState = (Integer) in.readValue(Integer.class.getClassLoader());
		this.actionBy_ID = in.readString();
		this.actionByID = in.readString();
		this.actionDate = in.readString();
		this.entryID = in.readString();

		this.entities = in.createStringArrayList();
		this.entityAmount = in.readString();
		this.entry_ID = in.readString();
		this.stringValue = in.readString();
		this.hasDetails = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.actionDateFriendly = in.readString();
	}
}
