/*
 * Holds one to-do record that travels three ways: Jackson maps it to and from JSON under the
 * PascalCase keys named in the annotations, Android's Parcel carries it between components, and
 * Java serialization can write it whole. Every field is a string or a boxed value, so any of them
 * may be null, and the parcel format records that nullness explicitly. writeToParcel and the
 * Parcel constructor must list the fields in exactly the same order, since a parcel carries no
 * names. The copy constructor duplicates every field, including the _id that JSON never sees.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * ignoreUnknown lets incoming payloads carry keys with no matching field; those keys are dropped
 * instead of making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ToDoModel implements Parcelable, Serializable {
    /**
     * _id is excluded from JSON in both directions. It survives only through the parcel, the copy
     * constructor and Java serialization, so a record built from JSON has a null _id until set_id
     * is called.
     */
    @JsonIgnore
    private Long _id;
    @JsonProperty("Notes")
    private String Notes;
    @JsonProperty("DateCompleted")
    private String DateCompleted;
    /**
     * AssignedTo_ID and AssignedToID are distinct JSON keys with separate fields, as are
     * LastUpdatedBy_ID and LastUpdatedByID, and Owner_ID and OwnerID. Setting one never updates
     * its partner.
     */
    @JsonProperty("AssignedTo_ID")
    private String AssignedTo_ID;
    @JsonProperty("TaskNumber")
    private Integer TaskNumber;

    public Integer getAssignedToType() {
        return assignedToType;
    }

    public void setAssignedToType(Integer assignedToType) {
        this.assignedToType = assignedToType;
    }

    /**
     * This field is declared after its accessors, but in the parcel it comes right after Notes.
     * Declaration order has no effect on the wire order, which only writeToParcel and the Parcel
     * constructor fix.
     */
    @JsonProperty("AssignedToType")
    private Integer assignedToType;
    @JsonProperty("RecordID")
    private String RecordID;
    @JsonProperty("OwnerID")
    private String OwnerID;
    @JsonProperty("AssignedToID")
    private String AssignedToID;
    /**
     * In the parcel, null, true and false are kept apart by a three-valued byte, so an unset flag
     * stays null after a round trip instead of turning false.
     */
    @JsonProperty("SaveToDoAsTimeEntryIfPercentCompleteIsChanged")
    private Boolean SaveToDoAsTimeEntryIfPercentCompleteIsChanged;
    @JsonProperty("CreatedOn")
    private String CreatedOn;
    @JsonProperty("CreatedBy_ID")
    private String CreatedBy_ID;
    @JsonProperty("LastUpdated")
    private String LastUpdated;
    @JsonProperty("LastUpdatedBy_ID")
    private String LastUpdatedBy_ID;
    @JsonProperty("RecordTimeStamp")
    private String RecordTimeStamp;
    @JsonProperty("MyState")
    private Integer MyState;
    @JsonProperty("RetrievalTimeStamp")
    private String RetrievalTimeStamp;
    @JsonProperty("ToDoTask_ID")
    private String ToDoTask_ID;
    @JsonProperty("EntryType")
    private Integer EntryType;
    @JsonProperty("EntryTypeLabel")
    private String entryTypeLabel;
    @JsonProperty("LinkedRecord_ID")
    private String LinkedRecord_ID;
    @JsonProperty("Subject")
    private String Subject;
    @JsonProperty("StartDate")
    private String StartDate;
    @JsonProperty("EndDate")
    private String EndDate;
    @JsonProperty("Priority")
    private Integer Priority;
    @JsonProperty("Status")
    private Integer Status;
    @JsonProperty("PercentComplete")
    private Double PercentComplete;
    @JsonProperty("RemindOn")
    private String RemindOn;
    @JsonProperty("IsReminderOn")
    private Boolean IsReminderOn;
    @JsonProperty("Owner_ID")
    private String Owner_ID;
    @JsonProperty("EntryTypeValue")
    private String EntryTypeValue;
    @JsonProperty("LastUpdatedByID")
    private String lastUpdatedByID;

    public String getCompletedBy() {
        return completedBy;
    }

    public void setCompletedBy(String completedBy) {
        this.completedBy = completedBy;
    }

    @JsonProperty("CompletedBy")
    private String completedBy;

    /**
     * Rebuilds an instance by reading values in the exact order writeToParcel wrote them. Adding,
     * removing or reordering a field on one side without the other shifts every later read and
     * corrupts the rest of the object. This constructor is reached through CREATOR.
     */
    protected ToDoModel(Parcel in) {
        ToDoTask_ID = in.readString();
        // A presence byte precedes each boxed number: 0 means null and nothing more follows for
        // that field, while any other value means the number itself comes next.
        if (in.readByte() == 0) {
            _id = null;
        } else {
            _id = in.readLong();
        }
        Notes = in.readString();
        if (in.readByte() == 0) {
            assignedToType = null;
        } else {
            assignedToType = in.readInt();
        }
        DateCompleted = in.readString();
        AssignedTo_ID = in.readString();
        if (in.readByte() == 0) {
            TaskNumber = null;
        } else {
            TaskNumber = in.readInt();
        }
        RecordID = in.readString();
        OwnerID = in.readString();
        AssignedToID = in.readString();
        byte tmpSaveToDoAsTimeEntryIfPercentCompleteIsChanged = in.readByte();
        // Booleans use one byte with three states: 0 is null, 1 is true and any other value is
        // false, matching the 0/1/2 written by writeToParcel.
        SaveToDoAsTimeEntryIfPercentCompleteIsChanged = tmpSaveToDoAsTimeEntryIfPercentCompleteIsChanged == 0 ? null : tmpSaveToDoAsTimeEntryIfPercentCompleteIsChanged == 1;
        CreatedOn = in.readString();
        CreatedBy_ID = in.readString();
        LastUpdated = in.readString();
        LastUpdatedBy_ID = in.readString();
        RecordTimeStamp = in.readString();
        if (in.readByte() == 0) {
            MyState = null;
        } else {
            MyState = in.readInt();
        }
        RetrievalTimeStamp = in.readString();
        if (in.readByte() == 0) {
            EntryType = null;
        } else {
            EntryType = in.readInt();
        }
        entryTypeLabel = in.readString();
        LinkedRecord_ID = in.readString();
        Subject = in.readString();
        StartDate = in.readString();
        EndDate = in.readString();
        if (in.readByte() == 0) {
            Priority = null;
        } else {
            Priority = in.readInt();
        }
        if (in.readByte() == 0) {
            Status = null;
        } else {
            Status = in.readInt();
        }
        if (in.readByte() == 0) {
            PercentComplete = null;
        } else {
            PercentComplete = in.readDouble();
        }
        RemindOn = in.readString();
        byte tmpIsReminderOn = in.readByte();
        // Same three-state decoding. For example, a stored false is written as 2; on reading it is
        // nonzero and not 1, so it becomes false.
        IsReminderOn = tmpIsReminderOn == 0 ? null : tmpIsReminderOn == 1;
        Owner_ID = in.readString();
        EntryTypeValue = in.readString();
        lastUpdatedByID = in.readString();
        // completedBy is the last value written, so it must also be the last one read. Any field
        // added later has to be appended on both sides at the same position.
        completedBy = in.readString();
    }

    /**
     * Writes all fields in the fixed wire order that the Parcel constructor reads back; flags is
     * not consulted. Strings go through writeString, which accepts null. Boxed numbers and
     * booleans need the explicit markers below, because unboxing a null would throw
     * NullPointerException.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ToDoTask_ID);
        if (_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(_id);
        }
        dest.writeString(Notes);
        if (assignedToType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(assignedToType);
        }
        dest.writeString(DateCompleted);
        dest.writeString(AssignedTo_ID);
        if (TaskNumber == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(TaskNumber);
        }
        dest.writeString(RecordID);
        dest.writeString(OwnerID);
        dest.writeString(AssignedToID);
        // Encodes null as 0, true as 1 and false as 2. Writing false as 0 would make it read back
        // as null.
        dest.writeByte((byte) (SaveToDoAsTimeEntryIfPercentCompleteIsChanged == null ? 0 : SaveToDoAsTimeEntryIfPercentCompleteIsChanged ? 1 : 2));
        dest.writeString(CreatedOn);
        dest.writeString(CreatedBy_ID);
        dest.writeString(LastUpdated);
        dest.writeString(LastUpdatedBy_ID);
        dest.writeString(RecordTimeStamp);
        if (MyState == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(MyState);
        }
        dest.writeString(RetrievalTimeStamp);
        if (EntryType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(EntryType);
        }
        dest.writeString(entryTypeLabel);
        dest.writeString(LinkedRecord_ID);
        dest.writeString(Subject);
        dest.writeString(StartDate);
        dest.writeString(EndDate);
        if (Priority == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(Priority);
        }
        if (Status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(Status);
        }
        // PercentComplete is a Double, so writeDouble follows its marker here and readDouble on
        // the reading side. If one side used a different width, every later read would be
        // misaligned.
        if (PercentComplete == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(PercentComplete);
        }
        dest.writeString(RemindOn);
        // Same 0/1/2 encoding as the earlier flag, so a reminder flag left null comes back as null
        // rather than false.
        dest.writeByte((byte) (IsReminderOn == null ? 0 : IsReminderOn ? 1 : 2));
        dest.writeString(Owner_ID);
        dest.writeString(EntryTypeValue);
        dest.writeString(lastUpdatedByID);
        dest.writeString(completedBy);
    }


    /**
     * Returns 0 because the parcel holds only strings and primitives, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR to rebuild instances. createFromParcel delegates
     * to the protected constructor, and newArray returns a typed array of the requested size with
     * null slots.
     */
    public static final Parcelable.Creator<ToDoModel> CREATOR = new Parcelable.Creator<ToDoModel>() {
        @Override
        public ToDoModel createFromParcel(Parcel in) {
            return new ToDoModel(in);
        }

        @Override
        public ToDoModel[] newArray(int size) {
            return new ToDoModel[size];
        }
    };

    /**
     * Ignored for JSON along with the field, so _id is neither emitted nor accepted.
     */
    @JsonIgnore
    public Long get_id() {
        return _id;
    }

    @JsonIgnore
    public void set_id(Long _id) {
        this._id = _id;
    }

    @JsonProperty("Notes")
    public String getNotes() {
        return Notes;
    }

    @JsonProperty("Notes")
    public void setNotes(String Notes) {
        this.Notes = Notes;
    }

    @JsonProperty("DateCompleted")
    public String getDateCompleted() {
        return DateCompleted;
    }

    @JsonProperty("DateCompleted")
    public void setDateCompleted(String DateCompleted) {
        this.DateCompleted = DateCompleted;
    }

    @JsonProperty("AssignedTo_ID")
    public String getAssignedTo_ID() {
        return AssignedTo_ID;
    }

    @JsonProperty("AssignedTo_ID")
    public void setAssignedTo_ID(String AssignedTo_ID) {
        this.AssignedTo_ID = AssignedTo_ID;
    }

    @JsonProperty("TaskNumber")
    public Integer getTaskNumber() {
        return TaskNumber;
    }

    @JsonProperty("TaskNumber")
    public void setTaskNumber(Integer TaskNumber) {
        this.TaskNumber = TaskNumber;
    }

    @JsonProperty("RecordID")
    public String getRecordID() {
        return RecordID;
    }

    @JsonProperty("RecordID")
    public void setRecordID(String RecordID) {
        this.RecordID = RecordID;
    }

    @JsonProperty("OwnerID")
    public String getOwnerID() {
        return OwnerID;
    }

    @JsonProperty("OwnerID")
    public void setOwnerID(String OwnerID) {
        this.OwnerID = OwnerID;
    }

    @JsonProperty("AssignedToID")
    public String getAssignedToID() {
        return AssignedToID;
    }

    @JsonProperty("AssignedToID")
    public void setAssignedToID(String AssignedToID) {
        this.AssignedToID = AssignedToID;
    }

    @JsonProperty("SaveToDoAsTimeEntryIfPercentCompleteIsChanged")
    public Boolean getSaveToDoAsTimeEntryIfPercentCompleteIsChanged() {
        return SaveToDoAsTimeEntryIfPercentCompleteIsChanged;
    }

    @JsonProperty("SaveToDoAsTimeEntryIfPercentCompleteIsChanged")
    public void setSaveToDoAsTimeEntryIfPercentCompleteIsChanged(Boolean SaveToDoAsTimeEntryIfPercentCompleteIsChanged) {
        this.SaveToDoAsTimeEntryIfPercentCompleteIsChanged = SaveToDoAsTimeEntryIfPercentCompleteIsChanged;
    }

    @JsonProperty("CreatedOn")
    public String getCreatedOn() {
        return CreatedOn;
    }

    @JsonProperty("CreatedOn")
    public void setCreatedOn(String CreatedOn) {
        this.CreatedOn = CreatedOn;
    }

    @JsonProperty("CreatedBy_ID")
    public String getCreatedBy_ID() {
        return CreatedBy_ID;
    }

    @JsonProperty("CreatedBy_ID")
    public void setCreatedBy_ID(String CreatedBy_ID) {
        this.CreatedBy_ID = CreatedBy_ID;
    }

    @JsonProperty("LastUpdated")
    public String getLastUpdated() {
        return LastUpdated;
    }

    @JsonProperty("LastUpdated")
    public void setLastUpdated(String LastUpdated) {
        this.LastUpdated = LastUpdated;
    }

    @JsonProperty("LastUpdatedBy_ID")
    public String getLastUpdatedBy_ID() {
        return LastUpdatedBy_ID;
    }

    @JsonProperty("LastUpdatedBy_ID")
    public void setLastUpdatedBy_ID(String LastUpdatedBy_ID) {
        this.LastUpdatedBy_ID = LastUpdatedBy_ID;
    }

    @JsonProperty("RecordTimeStamp")
    public String getRecordTimeStamp() {
        return RecordTimeStamp;
    }

    @JsonProperty("RecordTimeStamp")
    public void setRecordTimeStamp(String RecordTimeStamp) {
        this.RecordTimeStamp = RecordTimeStamp;
    }

    @JsonProperty("MyState")
    public Integer getMyState() {
        return MyState;
    }

    @JsonProperty("MyState")
    public void setMyState(Integer MyState) {
        this.MyState = MyState;
    }

    @JsonProperty("RetrievalTimeStamp")
    public String getRetrievalTimeStamp() {
        return RetrievalTimeStamp;
    }

    @JsonProperty("RetrievalTimeStamp")
    public void setRetrievalTimeStamp(String RetrievalTimeStamp) {
        this.RetrievalTimeStamp = RetrievalTimeStamp;
    }

    @JsonProperty("ToDoTask_ID")
    public String getToDoTask_ID() {
        return ToDoTask_ID;
    }

    @JsonProperty("ToDoTask_ID")
    public void setToDoTask_ID(String ToDoTask_ID) {
        this.ToDoTask_ID = ToDoTask_ID;
    }

    @JsonProperty("EntryType")
    public Integer getEntryType() {
        return EntryType;
    }

    @JsonProperty("EntryType")
    public void setEntryType(Integer EntryType) {
        this.EntryType = EntryType;
    }

    @JsonProperty("LinkedRecord_ID")
    public String getLinkedRecord_ID() {
        return LinkedRecord_ID;
    }

    @JsonProperty("LinkedRecord_ID")
    public void setLinkedRecord_ID(String LinkedRecord_ID) {
        this.LinkedRecord_ID = LinkedRecord_ID;
    }

    @JsonProperty("Subject")
    public String getSubject() {
        return Subject;
    }

    @JsonProperty("Subject")
    public void setSubject(String Subject) {
        this.Subject = Subject;
    }

    @JsonProperty("StartDate")
    public String getStartDate() {
        return StartDate;
    }

    @JsonProperty("StartDate")
    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    @JsonProperty("EndDate")
    public String getEndDate() {
        return EndDate;
    }

    @JsonProperty("EndDate")
    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    @JsonProperty("Priority")
    public Integer getPriority() {
        return Priority;
    }

    @JsonProperty("Priority")
    public void setPriority(Integer Priority) {
        this.Priority = Priority;
    }

    @JsonProperty("Status")
    public Integer getStatus() {
        return Status;
    }

    @JsonProperty("Status")
    public void setStatus(Integer Status) {
        this.Status = Status;
    }

    @JsonProperty("PercentComplete")
    public Double getPercentComplete() {
        return PercentComplete;
    }

    @JsonProperty("PercentComplete")
    public void setPercentComplete(Double PercentComplete) {
        this.PercentComplete = PercentComplete;
    }

    @JsonProperty("RemindOn")
    public String getRemindOn() {
        return RemindOn;
    }

    @JsonProperty("RemindOn")
    public void setRemindOn(String RemindOn) {
        this.RemindOn = RemindOn;
    }

    @JsonProperty("IsReminderOn")
    public Boolean getIsReminderOn() {
        return IsReminderOn;
    }

    @JsonProperty("IsReminderOn")
    public void setIsReminderOn(Boolean IsReminderOn) {
        this.IsReminderOn = IsReminderOn;
    }

    @JsonProperty("Owner_ID")
    public String getOwner_ID() {
        return Owner_ID;
    }

    @JsonProperty("Owner_ID")
    public void setOwner_ID(String Owner_ID) {
        this.Owner_ID = Owner_ID;
    }

    /**
     * Jackson uses this no-argument constructor to create the instance before applying JSON
     * values; every field starts null.
     */
    public ToDoModel(){}

    /**
     * Copies each of the 33 fields from another instance through its getters. All of them are
     * strings or immutable boxed values, so sharing the references keeps the two objects
     * independent: reassigning a field on one does not affect the other. A null argument throws
     * NullPointerException at the first getter.
     */
    public ToDoModel(ToDoModel toDoModel) {
        // _id is copied even though JSON ignores it, so the copy keeps the source's _id.
        this._id = toDoModel.get_id();
        this.Notes = toDoModel.getNotes();
        this.DateCompleted = toDoModel.getDateCompleted();
        this.AssignedTo_ID = toDoModel.getAssignedTo_ID();
        this.TaskNumber = toDoModel.getTaskNumber();
        this.RecordID = toDoModel.getRecordID();
        this.OwnerID = toDoModel.getOwnerID();
        this.AssignedToID = toDoModel.getAssignedToID();
        this.SaveToDoAsTimeEntryIfPercentCompleteIsChanged = toDoModel.getSaveToDoAsTimeEntryIfPercentCompleteIsChanged();
        this.CreatedOn = toDoModel.getCreatedOn();
        this.CreatedBy_ID = toDoModel.getCreatedBy_ID();
        this.LastUpdated = toDoModel.getLastUpdated();
        this.LastUpdatedBy_ID = toDoModel.getLastUpdatedBy_ID();
        this.RecordTimeStamp = toDoModel.getRecordTimeStamp();
        this.MyState = toDoModel.getMyState();
        this.RetrievalTimeStamp = toDoModel.getRetrievalTimeStamp();
        this.ToDoTask_ID = toDoModel.getToDoTask_ID();
        this.EntryType = toDoModel.getEntryType();
        this.LinkedRecord_ID = toDoModel.getLinkedRecord_ID();
        this.Subject = toDoModel.getSubject();
        this.StartDate = toDoModel.getStartDate();
        this.EndDate = toDoModel.getEndDate();
        this.Priority = toDoModel.getPriority();
        this.Status = toDoModel.getStatus();
        this.PercentComplete = toDoModel.getPercentComplete();
        this.RemindOn = toDoModel.getRemindOn();
        this.IsReminderOn = toDoModel.getIsReminderOn();
        this.Owner_ID = toDoModel.getOwner_ID();
        this.EntryTypeValue = toDoModel.getEntryTypeValue();
        this.assignedToType = toDoModel.getAssignedToType();
        this.entryTypeLabel = toDoModel.getEntryTypeLabel();
        this.lastUpdatedByID = toDoModel.getLastUpdatedByID();
        this.completedBy = toDoModel.getCompletedBy();
    }
    public String getEntryTypeValue() {
        return EntryTypeValue;
    }

    public void setEntryTypeValue(String entryTypeValue) {
        EntryTypeValue = entryTypeValue;
    }

    public String getLastUpdatedByID() {
        return lastUpdatedByID;
    }

    public void setLastUpdatedByID(String lastUpdatedByID) {
        this.lastUpdatedByID = lastUpdatedByID;
    }

    /**
     * entryTypeLabel is stored apart from EntryType and EntryTypeValue. Nothing here derives one
     * from the others, so each must be set on its own.
     */
    public String getEntryTypeLabel() {
        return entryTypeLabel;
    }

    public void setEntryTypeLabel(String entryTypeLabel) {
        this.entryTypeLabel = entryTypeLabel;
    }
}
