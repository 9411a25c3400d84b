package com.jalvovex.core.model.auxilary;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * JSON model of a note that can also be passed through a Parcel. Unknown keys in the payload are
 * skipped instead of failing the parse. Several values arrive under two keys, one with an
 * underscore and one without (for example "NoteStatus_ID" and "NoteStatusID"). Each key fills its
 * own field and nothing here copies one into the other, so callers must read the field matching
 * the key the payload used.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NoteModel implements Parcelable{
    /**
     * Local identifier; not part of the JSON payload.
     */
    @JsonIgnore
    private Long _id;

    /**
     * The note's globally unique ID.
     */
    @JsonProperty("Note_ID")
    private String note_ID;

    /**
     * The entry type of the note.
     */
    @JsonProperty("EntryType")
    private Integer entryType;

    /**
     * The date on when the note was entered/inserted into the system.
     */
    @JsonProperty("NoteDate")
    private String noteDate;

    /**
     * The ID of the resource who recorded the note in the system.
     */
    @JsonProperty("RecordedBy_ID")
    private String recordedBy_ID;

    /**
     * The ID of the resource that reported/mentioned the fact detailed in the note.
     */
    @JsonProperty("ReportedBy_ID")
    private String reportedBy_ID;

    /**
     * The text of the note
     */
    @JsonProperty("Notes1")
    private String notes1;

    /**
     * The 2nd part of the text of the note
     */
    @JsonProperty("Notes2")
    private String notes2;

    /**
     * Reference to the status of the note.
     */
    @JsonProperty("NoteStatus_ID")
    private String noteStatus_ID;

    /**
     * Reference to the status of the note.
     */
    @JsonProperty("NoteStatusID")
    private String noteStatusID;

    /**
     * The ID of a record linked to this note.
     */
    @JsonProperty("LinkedRecord_ID")
    private String linkedRecord_ID;

    /**
     * If true then the record is linked to files/documents.
     */
    @JsonProperty("HasLinkedFiles")
    private Boolean hasLinkedFiles;

    /**
     * A reference to the category the note belongs to.
     */
    @JsonProperty("NoteCategory_ID")
    private String noteCategory_ID;

    /**
     * The ID of the resource who recorded the note in the system.
     */
    @JsonProperty("RecordedByID")
    private String recordedByID;

    /**
     * The ID of the resource that reported/mentioned the fact detailed in the note.
     */
    @JsonProperty("ReportedByID")
    private String reportedByID;

    /**
     * A reference to the category the note belongs to.
     */
    @JsonProperty("NoteCategoryID")
    private String noteCategoryID;

    /**
     * Date/Time: The date when the item was inserted into the table.
     */
    @JsonProperty("CreatedOn")
    private String createdOn;

    /**
     * The ID of the user who created this item.
     */
    @JsonProperty("CreatedBy_ID")
    private String createdBy_ID;

    /**
     * The date when the note was last updated.
     */
    @JsonProperty("LastUpdated")
    private String lastUpdated;

    /**
     * The ID of the user who has modified the note last time.
     */
    @JsonProperty("LastUpdatedBy_ID")
    private String lastUpdatedBy_ID;

    /**
     * The timestamp of the record.
     */
    @JsonProperty("RecordTimeStamp")
    private String recordTimeStamp;

    /**
     * The state of the record.
     */
    @JsonProperty("MyState")
    private Integer myState;

    /**
     * The timestamp of when the note was retrieved.
     */
    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp;

    /**
     * The ID of the owner of this note.
     */
    @JsonProperty("Owner_ID")
    private String owner_ID;


    /**
     * The ID of the owner of this note.
     */
    @JsonProperty("OwnerID")
    private String ownerID;


    @JsonProperty("OwnerTypeLabel")
    private String ownerTypeLabel;

    /**
     * This is a primitive, so a payload without "OwnerType" leaves it at 0 and it can never be
     * null. That is why it is parceled with a plain writeInt and no presence byte.
     */
    @JsonProperty("OwnerType")
    private int ownerType;


    /**
     * The list of place holders associated with this note
     */
    @JsonProperty("NotePlaceHolders")
    public List<NotePlaceHolder> notePlaceHolders;

    /**
     * Rebuilds a note from a Parcel. Reads must match writeToParcel field for field and in the
     * same order. Adding, removing or moving a field on one side only shifts every later read and
     * corrupts the object. Each nullable number is preceded by a marker byte: 0 means null, and 1
     * means the value follows.
     */
    protected NoteModel(Parcel in) {
        if (in.readByte() == 0) {
            _id = null;
        } else {
            _id = in.readLong();
        }
        note_ID = in.readString();
        if (in.readByte() == 0) {
            entryType = null;
        } else {
            entryType = in.readInt();
        }
        noteDate = in.readString();
        recordedBy_ID = in.readString();
        reportedBy_ID = in.readString();
        notes1 = in.readString();
        notes2 = in.readString();
        noteStatus_ID = in.readString();
        noteStatusID = in.readString();
        linkedRecord_ID = in.readString();
        // hasLinkedFiles is stored as a three-state byte: 0 is null, 1 is true, and 2 (or any
        // other non-zero value) reads back as false.
        byte tmpHasLinkedFiles = in.readByte();
        hasLinkedFiles = tmpHasLinkedFiles == 0 ? null : tmpHasLinkedFiles == 1;
        noteCategory_ID = in.readString();
        recordedByID = in.readString();
        reportedByID = in.readString();
        noteCategoryID = in.readString();
        createdOn = in.readString();
        createdBy_ID = in.readString();
        lastUpdated = in.readString();
        lastUpdatedBy_ID = in.readString();
        recordTimeStamp = in.readString();
        if (in.readByte() == 0) {
            myState = null;
        } else {
            myState = in.readInt();
        }
        retrievalTimeStamp = in.readString();
        owner_ID = in.readString();
        ownerID = in.readString();
        ownerTypeLabel = in.readString();
        ownerType = in.readInt();
        // A list written as null comes back as null, not empty. An empty list comes back as an
        // empty ArrayList.
        notePlaceHolders = in.createTypedArrayList(NotePlaceHolder.CREATOR);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field, including _id even though it is not part of the JSON, so a local
     * identifier survives the trip between components. The order here is the contract with the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(_id);
        }
        dest.writeString(note_ID);
        if (entryType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(entryType);
        }
        dest.writeString(noteDate);
        dest.writeString(recordedBy_ID);
        dest.writeString(reportedBy_ID);
        dest.writeString(notes1);
        dest.writeString(notes2);
        dest.writeString(noteStatus_ID);
        dest.writeString(noteStatusID);
        dest.writeString(linkedRecord_ID);
        // Encodes null as 0, true as 1 and false as 2, so false stays distinct from null.
        dest.writeByte((byte) (hasLinkedFiles == null ? 0 : hasLinkedFiles ? 1 : 2));
        dest.writeString(noteCategory_ID);
        dest.writeString(recordedByID);
        dest.writeString(reportedByID);
        dest.writeString(noteCategoryID);
        dest.writeString(createdOn);
        dest.writeString(createdBy_ID);
        dest.writeString(lastUpdated);
        dest.writeString(lastUpdatedBy_ID);
        dest.writeString(recordTimeStamp);
        if (myState == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(myState);
        }
        dest.writeString(retrievalTimeStamp);
        dest.writeString(owner_ID);
        dest.writeString(ownerID);
        dest.writeString(ownerTypeLabel);
        dest.writeInt(ownerType);
        // Elements are written through NotePlaceHolder's own parceling and read back with
        // NotePlaceHolder.CREATOR, so that type must stay Parcelable.
        dest.writeTypedList(notePlaceHolders);
    }

    /**
     * Required by the Parcelable contract; the platform looks it up by this exact name.
     */
    public static final Creator<NoteModel> CREATOR = new Creator<NoteModel>() {
        @Override
        public NoteModel createFromParcel(Parcel in) {
            return new NoteModel(in);
        }

        @Override
        public NoteModel[] newArray(int size) {
            return new NoteModel[size];
        }
    };

    /**
     * The list is also a public field. The setter stores the given reference, so later changes to
     * the caller's list show up here.
     */
    public List<NotePlaceHolder> getNotePlaceHolders() {
        return notePlaceHolders;
    }

    public void setNotePlaceHolders(List<NotePlaceHolder> notePlaceHolders) {
        this.notePlaceHolders = notePlaceHolders;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getNote_ID() {
        return note_ID;
    }

    public void setNote_ID(String note_ID) {
        this.note_ID = note_ID;
    }

    public Integer getEntryType() {
        return entryType;
    }

    public void setEntryType(Integer entryType) {
        this.entryType = entryType;
    }

    public String getNoteDate() {
        return noteDate;
    }

    public void setNoteDate(String noteDate) {
        this.noteDate = noteDate;
    }

    public String getRecordedBy_ID() {
        return recordedBy_ID;
    }

    public void setRecordedBy_ID(String recordedBy_ID) {
        this.recordedBy_ID = recordedBy_ID;
    }

    public String getReportedBy_ID() {
        return reportedBy_ID;
    }

    public void setReportedBy_ID(String reportedBy_ID) {
        this.reportedBy_ID = reportedBy_ID;
    }

    public String getNotes1() {
        return notes1;
    }

    public void setNotes1(String notes1) {
        this.notes1 = notes1;
    }

    public String getNotes2() {
        return notes2;
    }

    public void setNotes2(String notes2) {
        this.notes2 = notes2;
    }

    public String getNoteStatus_ID() {
        return noteStatus_ID;
    }

    public void setNoteStatus_ID(String noteStatus_ID) {
        this.noteStatus_ID = noteStatus_ID;
    }

    public String getNoteStatusID() {
        return noteStatusID;
    }

    public void setNoteStatusID(String noteStatusID) {
        this.noteStatusID = noteStatusID;
    }

    public String getLinkedRecord_ID() {
        return linkedRecord_ID;
    }

    public void setLinkedRecord_ID(String linkedRecord_ID) {
        this.linkedRecord_ID = linkedRecord_ID;
    }

    public Boolean getHasLinkedFiles() {
        return hasLinkedFiles;
    }

    public void setHasLinkedFiles(Boolean hasLinkedFiles) {
        this.hasLinkedFiles = hasLinkedFiles;
    }

    public String getNoteCategory_ID() {
        return noteCategory_ID;
    }

    public void setNoteCategory_ID(String noteCategory_ID) {
        this.noteCategory_ID = noteCategory_ID;
    }

    public String getRecordedByID() {
        return recordedByID;
    }

    public void setRecordedByID(String recordedByID) {
        this.recordedByID = recordedByID;
    }

    public String getReportedByID() {
        return reportedByID;
    }

    public void setReportedByID(String reportedByID) {
        this.reportedByID = reportedByID;
    }

    public String getNoteCategoryID() {
        return noteCategoryID;
    }

    public void setNoteCategoryID(String noteCategoryID) {
        this.noteCategoryID = noteCategoryID;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getCreatedBy_ID() {
        return createdBy_ID;
    }

    public void setCreatedBy_ID(String createdBy_ID) {
        this.createdBy_ID = createdBy_ID;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getLastUpdatedBy_ID() {
        return lastUpdatedBy_ID;
    }

    public void setLastUpdatedBy_ID(String lastUpdatedBy_ID) {
        this.lastUpdatedBy_ID = lastUpdatedBy_ID;
    }

    public String getRecordTimeStamp() {
        return recordTimeStamp;
    }

    public void setRecordTimeStamp(String recordTimeStamp) {
        this.recordTimeStamp = recordTimeStamp;
    }

    public Integer getMyState() {
        return myState;
    }

    public void setMyState(Integer myState) {
        this.myState = myState;
    }

    public String getRetrievalTimeStamp() {
        return retrievalTimeStamp;
    }

    public void setRetrievalTimeStamp(String retrievalTimeStamp) {
        this.retrievalTimeStamp = retrievalTimeStamp;
    }

    public String getOwner_ID() {
        return owner_ID;
    }

    public void setOwner_ID(String owner_ID) {
        this.owner_ID = owner_ID;
    }

    public String getOwnerID() {
        return ownerID;
    }

    public void setOwnerID(String ownerID) {
        this.ownerID = ownerID;
    }

    public int getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(int ownerType) {
        this.ownerType = ownerType;
    }


    /**
     * No-argument constructor used by Jackson to create an instance before filling its fields.
     */
    public NoteModel() {
    }

    public String getOwnerTypeLabel() {
        return ownerTypeLabel;
    }

    public void setOwnerTypeLabel(String ownerTypeLabel) {
        this.ownerTypeLabel = ownerTypeLabel;
    }
}
