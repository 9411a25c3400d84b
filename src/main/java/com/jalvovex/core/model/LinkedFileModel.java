/*
 * Describes a file attached to a record, bound to JSON with Jackson and passed between Android
 * components as a Parcel. The Parcel constructor and writeToParcel form one hand-written binary
 * layout: every field is written and read back in the same fixed order. Nullable numbers sit
 * behind a presence byte, and Booleans are stored as a three-state byte. _id and localPath are
 * kept out of JSON but still travel in the Parcel. On input unknown JSON keys are ignored, and on
 * output null properties are omitted.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * ignoreUnknown lets payloads with extra keys deserialize. NON_NULL drops every null property from
 * serialized output, so an unset FileData or AccessToken is simply absent rather than sent as
 * null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class LinkedFileModel implements Parcelable, Serializable {

    /**
     * Boxed Long so it can be null; the Parcel format encodes that null with a presence byte.
     */
    @JsonIgnore
    private Long _id;
    /**
     * A primitive with public accessors and no annotation, so under Jackson's default visibility
     * it is serialized as pendingStatus. Being an int it is never null, so it is always written
     * despite NON_NULL, and it defaults to 0.
     */
    private int pendingStatus;
    @JsonIgnore
    private String localPath;
    @JsonProperty("MIMETypes")
    private String MIMETypes;


    @JsonProperty("LinkedFile_ID")
    private String LinkedFile_ID;

    public String getMIMETypes() {
        return MIMETypes;
    }

    public void setMIMETypes(String MIMETypes) {
        this.MIMETypes = MIMETypes;
    }

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel. Reads must follow that
     * method's order exactly, because a Parcel carries no field names and one step out of place
     * shifts every later value.
     */
    protected LinkedFileModel(Parcel in) {
        // Presence byte: 0 means the value was null and no long follows, and anything else means a
        // long follows. For example, an _id of 42 is stored as byte 1 followed by long 42.
        if (in.readByte() == 0) {
            _id = null;
        } else {
            _id = in.readLong();
        }
        pendingStatus = in.readInt();
        localPath = in.readString();
        MIMETypes = in.readString();
        LinkedFile_ID = in.readString();
        LinkedRecord_ID = in.readString();
        LinkedRecordID = in.readString();
        if (in.readByte() == 0) {
            EntryType = null;
        } else {
            EntryType = in.readInt();
        }
        FileURL = in.readString();
        Description = in.readString();
        Title = in.readString();
        FileName = in.readString();
        CloudStorage_ID = in.readString();
        if (in.readByte() == 0) {
            Length = null;
        } else {
            Length = in.readInt();
        }
        Login_ID = in.readString();
        if (in.readByte() == 0) {
            StorageType = null;
        } else {
            StorageType = in.readInt();
        }
        CreatedByFullName = in.readString();
        LastUpdatedByFullName = in.readString();
        Source = in.readString();
        FileData = in.readString();
        AccessToken = in.readString();
        // Three-state decode matching writeToParcel's 0/1/2 encoding: 0 gives null, 1 gives true,
        // and any other byte gives false. For example, a stored 2 passes the non-zero test, fails
        // the equality with 1 and yields false.
        byte tmpOverwriteLinkedFile = in.readByte();
        OverwriteLinkedFile = tmpOverwriteLinkedFile == 0 ? null : tmpOverwriteLinkedFile == 1;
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
        shareableLink = in.readString();
        // confidenceLevel is the only nullable value read as a double, using the same
        // byte-then-value pattern.
        if (in.readByte() == 0) {
            confidenceLevel = null;
        } else {
            confidenceLevel = in.readDouble();
        }
        OCRText = in.readString();
        entryTypeLabel = in.readString();
        attachmentDate = in.readString();
        byte tmpIsSystem = in.readByte();
        IsSystem = tmpIsSystem == 0 ? null : tmpIsSystem == 1;
    }

    /**
     * Writes every field in the exact order the Parcel constructor reads them. Any field added,
     * removed or moved must change in both places together, or unparcelling misreads everything
     * after that point.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The null check keeps writeLong from unboxing a null, which would throw. The marker byte
        // tells the reader whether a long follows.
        if (_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(_id);
        }
        dest.writeInt(pendingStatus);
        // writeString accepts null and readString returns it, so String fields need no marker of
        // their own.
        dest.writeString(localPath);
        dest.writeString(MIMETypes);
        dest.writeString(LinkedFile_ID);
        dest.writeString(LinkedRecord_ID);
        dest.writeString(LinkedRecordID);
        if (EntryType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(EntryType);
        }
        dest.writeString(FileURL);
        dest.writeString(Description);
        dest.writeString(Title);
        dest.writeString(FileName);
        dest.writeString(CloudStorage_ID);
        if (Length == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(Length);
        }
        dest.writeString(Login_ID);
        if (StorageType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(StorageType);
        }
        dest.writeString(CreatedByFullName);
        dest.writeString(LastUpdatedByFullName);
        dest.writeString(Source);
        dest.writeString(FileData);
        dest.writeString(AccessToken);
        // Encodes null as 0, true as 1 and false as 2, so a false value stays distinct from an
        // absent one after the round trip.
        dest.writeByte((byte) (OverwriteLinkedFile == null ? 0 : OverwriteLinkedFile ? 1 : 2));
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
        dest.writeString(shareableLink);
        if (confidenceLevel == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(confidenceLevel);
        }
        dest.writeString(OCRText);
        dest.writeString(entryTypeLabel);
        dest.writeString(attachmentDate);
        dest.writeByte((byte) (IsSystem == null ? 0 : IsSystem ? 1 : 2));
    }

    /**
     * Returns 0 because the Parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR to unparcel instances. createFromParcel hands
     * the Parcel to the protected constructor, and newArray supplies typed arrays when an array of
     * these is unparcelled.
     */
    public static final Creator<LinkedFileModel> CREATOR = new Creator<LinkedFileModel>() {
        @Override
        public LinkedFileModel createFromParcel(Parcel in) {
            return new LinkedFileModel(in);
        }

        @Override
        public LinkedFileModel[] newArray(int size) {
            return new LinkedFileModel[size];
        }
    };

    public int getPendingStatus() {
        return pendingStatus;
    }

    public void setPendingStatus(int pendingStatus) {
        this.pendingStatus = pendingStatus;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getLinkedRecordID() {
        return LinkedRecordID;
    }

    public void setLinkedRecordID(String linkedRecordID) {
        LinkedRecordID = linkedRecordID;
    }

    /**
     * This field is public, unlike the others, so it can be read or set directly as well as
     * through its accessors. LinkedRecord_ID and LinkedRecordID are separate JSON keys kept in
     * separate fields, and the Parcel carries both.
     */
    @JsonProperty("LinkedRecord_ID")
    public String LinkedRecord_ID;
    @JsonProperty("LinkedRecordID")
    private String LinkedRecordID;


    @JsonProperty("EntryType")
    private Integer EntryType;
    @JsonProperty("FileURL")
    private String FileURL;
    @JsonProperty("Description")
    private String Description;
    @JsonProperty("Title")
    private String Title;
    @JsonProperty("FileName")
    private String FileName;

    @JsonProperty("CloudStorage_ID")
    private String CloudStorage_ID;
    /**
     * Boxed Integer, carried in the Parcel behind a presence byte, as are EntryType, StorageType
     * and MyState.
     */
    @JsonProperty("Length")
    private Integer Length;
    @JsonProperty("Login_ID")
    private String Login_ID;

    @JsonProperty("StorageType")
    private Integer StorageType;
    @JsonProperty("CreatedByFullName")
    private String CreatedByFullName;
    @JsonProperty("LastUpdatedByFullName")
    private String LastUpdatedByFullName;
    @JsonProperty("Source")
    private String Source;
    /**
     * FileData and AccessToken are plain strings that are left out of JSON only when null. Both
     * are written into the Parcel unchanged.
     */
    @JsonProperty("FileData")
    private String FileData;

    @JsonProperty("AccessToken")
    private String AccessToken;
    @JsonProperty("OverwriteLinkedFile")
    private Boolean OverwriteLinkedFile;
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
    @JsonProperty("ShareableLink")
    private String shareableLink;

    @JsonProperty("ConfidenceLevel")
    private Double confidenceLevel;
    @JsonProperty("OCRText")
    private String OCRText;
    @JsonProperty("EntryTypeLabel")
    private String entryTypeLabel;
    @JsonProperty("AttachmentDate")
    private String attachmentDate;
    @JsonProperty("IsSystem")
    private Boolean IsSystem;

    /**
     * Marked ignored like the field, keeping _id out of JSON in both directions.
     */
    @JsonIgnore
    public Long get_id() {
        return _id;
    }

    @JsonIgnore
    public void set_id(Long _id) {
        this._id = _id;
    }

    @JsonProperty("LinkedFile_ID")
    public String getLinkedFile_ID() {
        return LinkedFile_ID;
    }

    @JsonProperty("LinkedFile_ID")
    public void setLinkedFile_ID(String LinkedFile_ID) {
        this.LinkedFile_ID = LinkedFile_ID;
    }

    @JsonProperty("LinkedRecord_ID")
    public String getLinkedRecord_ID() {
        return LinkedRecord_ID;
    }

    @JsonProperty("LinkedRecord_ID")
    public void setLinkedRecord_ID(String LinkedRecord_ID) {
        this.LinkedRecord_ID = LinkedRecord_ID;
    }

    @JsonProperty("EntryType")
    public Integer getEntryType() {
        return EntryType;
    }

    @JsonProperty("EntryType")
    public void setEntryType(Integer EntryType) {
        this.EntryType = EntryType;
    }

    @JsonProperty("FileURL")
    public String getFileURL() {
        return FileURL;
    }

    @JsonProperty("FileURL")
    public void setFileURL(String FileURL) {
        this.FileURL = FileURL;
    }

    @JsonProperty("Description")
    public String getDescription() {
        return Description;
    }

    @JsonProperty("Description")
    public void setDescription(String Description) {
        this.Description = Description;
    }

    @JsonProperty("Title")
    public String getTitle() {
        return Title;
    }

    @JsonProperty("Title")
    public void setTitle(String Title) {
        this.Title = Title;
    }

    @JsonProperty("FileName")
    public String getFileName() {
        return FileName;
    }

    @JsonProperty("FileName")
    public void setFileName(String FileName) {
        this.FileName = FileName;
    }


    @JsonProperty("CloudStorage_ID")
    public String getCloudStorage_ID() {
        return CloudStorage_ID;
    }

    @JsonProperty("CloudStorage_ID")
    public void setCloudStorage_ID(String CloudStorageID) {
        this.CloudStorage_ID = CloudStorageID;
    }

    @JsonProperty("Length")
    public Integer getLength() {
        return Length;
    }

    @JsonProperty("Length")
    public void setLength(Integer Length) {
        this.Length = Length;
    }

    @JsonProperty("Login_ID")
    public String getLogin_ID() {
        return Login_ID;
    }

    @JsonProperty("Login_ID")
    public void setLogin_ID(String Login_ID) {
        this.Login_ID = Login_ID;
    }


    @JsonProperty("StorageType")
    public Integer getStorageType() {
        return StorageType;
    }

    @JsonProperty("StorageType")
    public void setStorageType(Integer StorageType) {
        this.StorageType = StorageType;
    }

    @JsonProperty("CreatedByFullName")
    public String getCreatedByFullName() {
        return CreatedByFullName;
    }

    @JsonProperty("CreatedByFullName")
    public void setCreatedByFullName(String CreatedByFullName) {
        this.CreatedByFullName = CreatedByFullName;
    }

    @JsonProperty("LastUpdatedByFullName")
    public String getLastUpdatedByFullName() {
        return LastUpdatedByFullName;
    }

    @JsonProperty("LastUpdatedByFullName")
    public void setLastUpdatedByFullName(String LastUpdatedByFullName) {
        this.LastUpdatedByFullName = LastUpdatedByFullName;
    }

    @JsonProperty("Source")
    public String getSource() {
        return Source;
    }

    @JsonProperty("Source")
    public void setSource(String Source) {
        this.Source = Source;
    }

    @JsonProperty("FileData")
    public String getFileData() {
        return FileData;
    }

    @JsonProperty("FileData")
    public void setFileData(String FileData) {
        this.FileData = FileData;
    }


    @JsonProperty("AccessToken")
    public String getAccessToken() {
        return AccessToken;
    }

    @JsonProperty("AccessToken")
    public void setAccessToken(String AccessToken) {
        this.AccessToken = AccessToken;
    }

    @JsonProperty("OverwriteLinkedFile")
    public Boolean getOverwriteLinkedFile() {
        return OverwriteLinkedFile;
    }

    @JsonProperty("OverwriteLinkedFile")
    public void setOverwriteLinkedFile(Boolean OverwriteLinkedFile) {
        this.OverwriteLinkedFile = OverwriteLinkedFile;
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

    /**
     * Jackson uses this no-arg constructor to create instances before filling their properties.
     * The Parcel constructor cannot serve that role because it needs a Parcel.
     */
    public LinkedFileModel() {
    }

    @JsonProperty("ShareableLink")
    public String getShareableLink() {
        return shareableLink;
    }

    @JsonProperty("ShareableLink")
    public void setShareableLink(String shareableLink) {
        this.shareableLink = shareableLink;
    }

    public Double getConfidenceLevel() {
        return confidenceLevel;
    }

    public void setConfidenceLevel(Double confidenceLevel) {
        this.confidenceLevel = confidenceLevel;
    }

    public String getOCRText() {
        return OCRText;
    }

    public void setOCRText(String OCRText) {
        this.OCRText = OCRText;
    }

    public String getEntryTypeLabel() {
        return entryTypeLabel;
    }

    public void setEntryTypeLabel(String entryTypeLabel) {
        this.entryTypeLabel = entryTypeLabel;
    }

    public String getAttachmentDate() {
        return attachmentDate;
    }

    public void setAttachmentDate(String attachmentDate) {
        this.attachmentDate = attachmentDate;
    }

    public Boolean getIsSystem() {
        return IsSystem;
    }

    /**
     * Boxed so that null, true and false all survive the Parcel round trip through the three-state
     * byte.
     */
    public void setIsSystem(Boolean system) {
        IsSystem = system;
    }
}
