/*
 * Holds one follow-up task record so that Jackson can bind it from server JSON and Android can
 * pass it between components as a Parcel. Jackson maps each PascalCase JSON key to a property
 * through the annotated getters and setters, and builds instances through the no-argument
 * constructor. `writeToParcel` and `CREATOR.createFromParcel` must walk the same fields in the
 * same order, because a Parcel is read back strictly in the sequence it was written. Nested notes
 * and user prompts travel as Parcelables inside the same stream.
 */
package com.jalvovex.core.crm.models

import android.os.Parcel
import android.os.Parcelable
import com.jalvovex.core.model.auxilary.NoteModel
import com.jalvovex.core.model.exceptions.ServerException
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped instead of failing deserialization, so the server can add fields
 * without breaking this model.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FollowUpModel(
    @get:JsonProperty("ToDoTask_ID")
    @set:JsonProperty("ToDoTask_ID")
    var toDoTask_ID: String,
    @get:JsonProperty("ToDoType_ID")
    @set:JsonProperty("ToDoType_ID")
    var toDoType_ID: String?,
    @get:JsonProperty("ToDoTypeID")
    @set:JsonProperty("ToDoTypeID")
    var toDoTypeID: String?,
    @get:JsonProperty("AssignedTo_ID")
    @set:JsonProperty("AssignedTo_ID")
    var assignedTo_ID: String?,
    @get:JsonProperty("AssignedToID")
    @set:JsonProperty("AssignedToID")
    var assignedToID: String?,
    @get:JsonProperty("AssignedToType")
    @set:JsonProperty("AssignedToType")
    var assignedToType: Int?,
    @get:JsonProperty("CreatedBy_ID")
    @set:JsonProperty("CreatedBy_ID")
    var createdBy_ID: String?,
    @get:JsonProperty("CreatedOn")
    @set:JsonProperty("CreatedOn")
    var createdOn: String?,
    @get:JsonProperty("Email")
    @set:JsonProperty("Email")
    var email: String?,
    @get:JsonProperty("EntityStatus")
    @set:JsonProperty("EntityStatus")
    var entityStatus: String?,
    @get:JsonProperty("EntryType")
    @set:JsonProperty("EntryType")
    var entryType: Int?,
    @get:JsonProperty("EntryTypeLabel")
    @set:JsonProperty("EntryTypeLabel")
    var entryTypeLabel: String?,
    @get:JsonProperty("LastUpdated")
    @set:JsonProperty("LastUpdated")
    var lastUpdated: String?,
    @get:JsonProperty("LastUpdatedBy_ID")
    @set:JsonProperty("LastUpdatedBy_ID")
    var lastUpdatedBy_ID: String?,
    @get:JsonProperty("LinkedRecord_ID")
    @set:JsonProperty("LinkedRecord_ID")
    var linkedRecord_ID: String?,
    @get:JsonProperty("MyState")
    @set:JsonProperty("MyState")
    var myState: Int?,
    @get:JsonProperty("NoteCount")
    @set:JsonProperty("NoteCount")
    var noteCount: Int?,
    @get:JsonProperty("NotesPlainText")
    @set:JsonProperty("NotesPlainText")
    var notesPlainText: String?,
    @get:JsonProperty("Phone")
    @set:JsonProperty("Phone")
    var phone: String?,
    @get:JsonProperty("Priority")
    @set:JsonProperty("Priority")
    var priority: Int?,
    @get:JsonProperty("RecordID")
    @set:JsonProperty("RecordID")
    var recordID: String?,
    @get:JsonProperty("RecordTimeStamp")
    @set:JsonProperty("RecordTimeStamp")
    var recordTimeStamp: String?,
    @get:JsonProperty("RemindOn")
    @set:JsonProperty("RemindOn")
    var remindOn: String?,
    @get:JsonProperty("RetrievalTimeStamp")
    @set:JsonProperty("RetrievalTimeStamp")
    var retrievalTimeStamp: String?,
    @get:JsonProperty("StartDate")
    @set:JsonProperty("StartDate")
    var startDate: String?,
    @get:JsonProperty("Status")
    @set:JsonProperty("Status")
    var status: Int?,
    @get:JsonProperty("Subject")
    @set:JsonProperty("Subject")
    var subject: String?,
    @get:JsonProperty("Type")
    @set:JsonProperty("Type")
    var type: Int?,
    @get:JsonProperty("UserPrompts")
    @set:JsonProperty("UserPrompts")
    var userPrompts: List<ServerException>?,
    @get:JsonProperty("Notes")
    @set:JsonProperty("Notes")
    var notes: List<NoteModel>?
):Parcelable{
    // Who assigned the follow-up, by name, as the server sends it (the task's owner).
    @get:JsonProperty("OwnerID")
    @set:JsonProperty("OwnerID")
    var ownerID: String? = null

  constructor() : this(
         "",
         null,
        null,
        null,
        null,
        null,
        null,
         null,
         null,
         null,
        null,
         null,
         null,
        null,
         null,
        0,
        0,
         null,
        null,
        1,
        null,
         null,
         null,
        null,
        null,
        0,
        null,
        1,
        null,
        null
   )

    // Zero means the parcelled contents carry no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a presence flag: 0 for null, 1 followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // `createFromParcel` reads this value back with `!!`, so it must stay non-null, which the
        // non-null property type enforces.
        parcel.writeString(toDoTask_ID)
        parcel.writeString(toDoType_ID)
        parcel.writeString(toDoTypeID)
        parcel.writeString(assignedTo_ID)
        parcel.writeString(assignedToID)
        // For example, an `assignedToType` of 4 writes 1 and then 4, while a null writes only 0.
        // The reader checks that first int to decide whether a second one follows.
        if(assignedToType==null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(assignedToType!!)
        }
        parcel.writeString(createdBy_ID)
        parcel.writeString(createdOn)
        parcel.writeString(email)
        parcel.writeString(entityStatus)
        if(entryType==null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(entryType!!)
        }
        parcel.writeString(entryTypeLabel)
        parcel.writeString(lastUpdated)
        parcel.writeString(lastUpdatedBy_ID)
        parcel.writeString(linkedRecord_ID)
        if(myState==null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(myState!!)
        }
        if(noteCount==null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(noteCount!!)
        }
        parcel.writeString(notesPlainText)
        parcel.writeString(phone)
        if(priority==null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(priority!!)
        }

        // These five strings must stay in this exact order, because the reader passes them
        // positionally into the `recordID` through `startDate` constructor slots.
        parcel.writeString(recordID)
        parcel.writeString(recordTimeStamp)
        parcel.writeString(remindOn)
        parcel.writeString(retrievalTimeStamp)
        parcel.writeString(startDate)
        if(status==null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(status!!)
        }
        parcel.writeString(subject)
        if(type==null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(type!!)
        }

        // A list is written as a presence flag, then its size, then each element with
        // `writeParcelable`, which stores the element's class name ahead of its contents. Two
        // prompts give 1, 2, prompt, prompt. An empty list gives 1, 0 and reads back as an empty
        // list rather than null.
        if(userPrompts==null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(userPrompts!!.size)
            userPrompts!!.forEach {
                parcel.writeParcelable(it,flags)
            }
        }
        // Notes use the same flag, size and elements layout as the prompts, and they come last in
        // the stream.
        if(notes==null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(notes!!.size)
            notes!!.forEach {
                parcel.writeParcelable(it,flags)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FollowUpModel> = object : Parcelable.Creator<FollowUpModel> {
            override fun createFromParcel(parcel: Parcel): FollowUpModel {
                // Each argument is evaluated left to right, so the `readString` and `readInt`
                // calls consume the Parcel in the same order `writeToParcel` produced it. A
                // nullable Int slot first reads its flag and reads a second int only when that
                // flag is nonzero.
                return FollowUpModel(parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if(parcel.readInt()==0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if(parcel.readInt()==0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if(parcel.readInt()==0) null else parcel.readInt(),
                    if(parcel.readInt()==0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if(parcel.readInt()==0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if(parcel.readInt()==0) null else parcel.readInt(),
                    parcel.readString(),
                    if(parcel.readInt()==0) null else parcel.readInt(),

                    if(parcel.readInt()==0) null else {
                        // The size read here comes from the count written just after the list's
                        // presence flag, and it also serves as the list's initial capacity.
                        val size=parcel.readInt()
                        val list=ArrayList<ServerException?>(size)
                        for(i in 0 until size){
                            // The app's class loader is passed so that the stored class name can
                            // be resolved to an app-defined Parcelable class during unmarshalling.
                            list.add(parcel.readParcelable(FollowUpModel::class.java.classLoader))
                        }
                        list as List<ServerException>
                    },

                    if(parcel.readInt()==0) null else {
                        // This block mirrors the prompt list above, with `NoteModel` as the
                        // element type.
                        val size=parcel.readInt()
                        val list=ArrayList<NoteModel?>(size)
                        for(i in 0 until size){
                            list.add(parcel.readParcelable(FollowUpModel::class.java.classLoader))
                        }
                        list as List<NoteModel>
                    }
                )
            }

            // This satisfies the `Parcelable.Creator` contract for reading typed arrays, and it
            // returns an array whose slots are all null for the caller to fill.
            override fun newArray(size: Int): Array<FollowUpModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
