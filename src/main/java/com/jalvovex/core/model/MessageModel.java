/*
 * Holds one message record as it travels between a JSON service and the Android app. Jackson fills
 * the annotated fields from the server's capitalised keys. The `_id` and the three storage flags
 * are marked ignored, so they never come from or go to JSON and are set locally instead.
 * `setStorageByEnum` turns a list type into one of those flags. `writeToParcel` and the `Parcel`
 * constructor copy every field, local ones included, in one fixed order, so a message can pass
 * between Android components whole.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.auxilary.MessageRecipientModel;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON keys with no matching property are skipped rather than failing the whole parse, so extra
 * server fields do no harm.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageModel implements Parcelable {

    /**
     * Kept only locally and never in JSON. Being a primitive `long`, it reads as 0 until set, and
     * it is parcelled with `writeLong` rather than `writeValue`.
     */
    @JsonIgnore
    private long _id;
    /**
     * The three storage flags are boxed `Boolean`s, so null means "never set". Only their setters
     * or `setStorageByEnum` give them a value.
     */
    @JsonIgnore
    private Boolean storeinbox;
    @JsonIgnore
    private Boolean storesent;
    @JsonIgnore
    private Boolean storetrash;

    /**
     * The JSON key comes from this field annotation alone, because `getTrashType` and
     * `setTrashType` carry no annotation of their own.
     */
    @JsonProperty("TrashType")
    private Integer trashType;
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
    @JsonProperty("Status")
    private Integer status;
    @JsonProperty("Message_ID")
    private String message_ID;
    @JsonProperty("MessageDate")
    private String messageDate;
    @JsonProperty("MessageFrom_ID")
    private String messageFrom_ID;
    /**
     * "MessageFromID" and "MessageFrom_ID" above are two separate JSON keys, each with its own
     * field. Filling one does not fill the other.
     */
    @JsonProperty("MessageFromID")
    private String messageFromID;
    @JsonProperty("MessageBody")
    private String messageBody;
    /**
     * Starts as an empty list, so a fresh object returns a non-null list. Any call to the setter,
     * including Jackson's, replaces the whole list, and a null passed there is stored as null.
     */
    @JsonProperty("MessageToList")
    private List<MessageRecipientModel> MessageToList = new ArrayList<MessageRecipientModel>();
    @JsonProperty("Subject")
    private String subject;
    @JsonProperty("NoOfAttachments")
    private Integer noOfAttachments;
    /**
     * Autoboxes the primitive `_id`, so a never-set record returns 0L, not null.
     */
    @JsonIgnore
    public Long get_id() {
        return _id;
    }

    @JsonIgnore
    public void set_id(Long _id) {
        this._id = _id;
    }

    @JsonIgnore
    public Boolean getStoreinbox() {
        return storeinbox;
    }

    @JsonIgnore
    public void setStoreinbox(Boolean storeinbox) {
        this.storeinbox = storeinbox;
    }

    @JsonIgnore
    public Boolean getStoresent() {
        return storesent;
    }

    @JsonIgnore
    public void setStoresent(Boolean storesent) {
        this.storesent = storesent;
    }

    @JsonIgnore
    public Boolean getStoretrash() {
        return storetrash;
    }

    @JsonIgnore
    public void setStoretrash(Boolean storetrash) {
        this.storetrash = storetrash;
    }

    /**
     * Sets exactly one flag to true and never clears the others. For example, calling it with
     * `Inbox` and then `Trash` leaves both `storeinbox` and `storetrash` true. Any other constant
     * changes nothing, and a null type throws `NullPointerException` at the switch.
     */
    @JsonIgnore
    public void setStorageByEnum(final Enums.MessageListType type) {
        switch (type) {
            case Inbox:
                setStoreinbox(true);
                break;
            case Sent:
                setStoresent(true);
                break;
            case Trash:
                setStoretrash(true);
                break;
        }
    }

    @JsonProperty("CreatedOn")
    public String getCreatedOn() {
        return createdOn;
    }

    @JsonProperty("CreatedOn")
    public void setCreatedOn(String CreatedOn) {
        this.createdOn = CreatedOn;
    }

    @JsonProperty("CreatedBy_ID")
    public String getCreatedBy_ID() {
        return createdBy_ID;
    }

    @JsonProperty("CreatedBy_ID")
    public void setCreatedBy_ID(String CreatedBy_ID) {
        this.createdBy_ID = CreatedBy_ID;
    }

    @JsonProperty("LastUpdated")
    public String getLastUpdated() {
        return lastUpdated;
    }

    @JsonProperty("LastUpdated")
    public void setLastUpdated(String LastUpdated) {
        this.lastUpdated = LastUpdated;
    }

    @JsonProperty("LastUpdatedBy_ID")
    public String getLastUpdatedBy_ID() {
        return lastUpdatedBy_ID;
    }

    @JsonProperty("LastUpdatedBy_ID")
    public void setLastUpdatedBy_ID(String LastUpdatedBy_ID) {
        this.lastUpdatedBy_ID = LastUpdatedBy_ID;
    }

    @JsonProperty("RecordTimeStamp")
    public String getRecordTimeStamp() {
        return recordTimeStamp;
    }

    @JsonProperty("RecordTimeStamp")
    public void setRecordTimeStamp(String RecordTimeStamp) {
        this.recordTimeStamp = RecordTimeStamp;
    }

    @JsonProperty("MyState")
    public Integer getMyState() {
        return myState;
    }

    @JsonProperty("MyState")
    public void setMyState(Integer MyState) {
        this.myState = MyState;
    }

    @JsonProperty("RetrievalTimeStamp")
    public String getRetrievalTimeStamp() {
        return retrievalTimeStamp;
    }

    @JsonProperty("RetrievalTimeStamp")
    public void setRetrievalTimeStamp(String RetrievalTimeStamp) {
        this.retrievalTimeStamp = RetrievalTimeStamp;
    }

    @JsonProperty("Status")
    public Integer getStatus() {
        return status;
    }

    @JsonProperty("Status")
    public void setStatus(Integer Status) {
        this.status = Status;
    }

    @JsonProperty("Message_ID")
    public String getMessage_ID() {
        return message_ID;
    }

    @JsonProperty("Message_ID")
    public void setMessage_ID(String Message_ID) {
        this.message_ID = Message_ID;
    }

    @JsonProperty("MessageDate")
    public String getMessageDate() {
        return messageDate;
    }

    @JsonProperty("MessageDate")
    public void setMessageDate(String MessageDate) {
        this.messageDate = MessageDate;
    }

    @JsonProperty("MessageFrom_ID")
    public String getMessageFrom_ID() {
        return messageFrom_ID;
    }

    @JsonProperty("MessageFrom_ID")
    public void setMessageFrom_ID(String MessageFrom_ID) {
        this.messageFrom_ID = MessageFrom_ID;
    }

    @JsonProperty("MessageFromID")
    public String getMessageFromID() {
        return messageFromID;
    }

    @JsonProperty("MessageFromID")
    public void setMessageFromID(String MessageFromID) {
        this.messageFromID = MessageFromID;
    }
    
    @JsonProperty("MessageToList")
    public List<MessageRecipientModel> getMessageToList() {
        return MessageToList;
    }

    @JsonProperty("MessageToList")
    public void setMessageToList(List<MessageRecipientModel> MessageToList) {
        this.MessageToList = MessageToList;
    }

    @JsonProperty("Subject")
    public String getSubject() {
        return subject;
    }

    @JsonProperty("Subject")
    public void setSubject(String Subject) {
        this.subject = Subject;
    }

    @JsonProperty("NoOfAttachments")
    public Integer getNoOfAttachments() {
        return noOfAttachments;
    }

    @JsonProperty("NoOfAttachments")
    public void setNoOfAttachments(Integer NoOfAttachments) {
        this.noOfAttachments = NoOfAttachments;
    }

    /**
     * Jackson needs this no-argument constructor to build the object before calling the annotated
     * setters.
     */
    public MessageModel() {
    }
    public Integer getTrashType() {
        return trashType;
    }

    public void setTrashType(Integer trashType) {
        this.trashType = trashType;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is a contract with the `Parcel` constructor below: adding, removing or
     * reordering a field in one place without the other makes every later read take the wrong
     * value. Boxed numbers and flags go through `writeValue`, which writes a type tag, so a null
     * comes back as null. Strings use `writeString`, which also handles null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this._id);
        dest.writeValue(this.storeinbox);
        dest.writeValue(this.storesent);
        dest.writeValue(this.storetrash);
        dest.writeValue(this.trashType);
        dest.writeString(this.messageBody);
        dest.writeValue(this.status);
        dest.writeString(this.message_ID);
        dest.writeString(this.messageDate);
        dest.writeString(this.messageFrom_ID);
        dest.writeString(this.messageFromID);
        dest.writeString(this.subject);
        dest.writeValue(this.noOfAttachments);
        dest.writeString(this.createdOn);
        dest.writeString(this.createdBy_ID);
        dest.writeString(this.lastUpdated);
        dest.writeString(this.lastUpdatedBy_ID);
        dest.writeString(this.recordTimeStamp);
        dest.writeValue(this.myState);
        dest.writeString(this.retrievalTimeStamp);
        // `writeList` writes the size and then each element through `Parcel.writeValue`, so each
        // recipient must be of a type `Parcel` can write.
        dest.writeList(this.MessageToList);
    }

    /**
     * Reads the fields back in exactly the order `writeToParcel` wrote them. Each `readValue` cast
     * matches the boxed type that was written for that slot.
     */
    protected MessageModel(Parcel in) {
        this._id = in.readLong();
        this.storeinbox = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.storesent = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.storetrash = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.trashType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.messageBody = in.readString();
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.message_ID = in.readString();
        this.messageDate = in.readString();
        this.messageFrom_ID = in.readString();
        this.messageFromID = in.readString();
        this.subject = in.readString();
        this.noOfAttachments = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createdOn = in.readString();
        this.createdBy_ID = in.readString();
        this.lastUpdated = in.readString();
        this.lastUpdatedBy_ID = in.readString();
        this.recordTimeStamp = in.readString();
        this.myState = (Integer) in.readValue(Integer.class.getClassLoader());
        this.retrievalTimeStamp = in.readString();
        // A fresh list is made first because `readList` adds elements into the list it is given
        // instead of returning a new one.
        this.MessageToList = new ArrayList<MessageRecipientModel>();
        in.readList(this.MessageToList, MessageRecipientModel.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild a `MessageModel` from a `Parcel`.
     * `newArray` only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<MessageModel> CREATOR = new Parcelable.Creator<MessageModel>() {
        @Override
        public MessageModel createFromParcel(Parcel source) {
            return new MessageModel(source);
        }

        @Override
        public MessageModel[] newArray(int size) {
            return new MessageModel[size];
        }
    };
}
