/*
 * Carries six strings and one nullable integer describing a linked file. Jackson maps these fields
 * to JSON keys, and the object can move between Android components either as a Parcel or through
 * Java serialization. The Parcel constructor and writeToParcel must handle the fields in exactly
 * the same sequence, because a Parcel stores bare values with no names.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Unknown JSON keys are skipped instead of failing deserialization, and null fields are left out
 * of serialized JSON rather than written as null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CloudLinkedFileModel implements Parcelable, Serializable {

    @JsonProperty("MIMETypes")
    private String MIMETypes;
    @JsonProperty("LinkedFile_ID")
    private String LinkedFile_ID;
    @JsonProperty("FileURL")
    private String fileURL;
    @JsonProperty("FileName")
    private String FileName;
    @JsonProperty("CloudStorage_ID")
    private String CloudStorage_ID;
    @JsonProperty("PreSignRequestVerb")
    private String preSignRequestVerb;
    /**
     * Boxed so an absent value stays null; the Parcel code needs an extra marker byte to preserve
     * that null.
     */
    @JsonProperty("StorageType")
    private Integer storageType;

    public CloudLinkedFileModel() {

    }

    public String getMIMETypes() {
        return MIMETypes;
    }

    public void setMIMETypes(String MIMETypes) {
        this.MIMETypes = MIMETypes;
    }

    public String getLinkedFile_ID() {
        return LinkedFile_ID;
    }

    public void setLinkedFile_ID(String linkedFile_ID) {
        LinkedFile_ID = linkedFile_ID;
    }


    public String getFileURL() {
        return fileURL;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getCloudStorage_ID() {
        return CloudStorage_ID;
    }

    public void setCloudStorage_ID(String cloudStorage_ID) {
        CloudStorage_ID = cloudStorage_ID;
    }

    public String getPreSignRequestVerb() {
        return preSignRequestVerb;
    }

    public void setPreSignRequestVerb(String preSignRequestVerb) {
        this.preSignRequestVerb = preSignRequestVerb;
    }

    public Integer getStorageType() {
        return storageType;
    }

    public void setStorageType(Integer storageType) {
        this.storageType = storageType;
    }

    protected CloudLinkedFileModel(Parcel in) {
        MIMETypes = in.readString();
        LinkedFile_ID = in.readString();
        fileURL = in.readString();
        FileName = in.readString();
        CloudStorage_ID = in.readString();
        preSignRequestVerb = in.readString();
        // A zero marker means the writer saw a null storageType and wrote no int after it; any
        // other marker means an int follows.
        if (in.readByte() == 0) {
            storageType = null;
        } else {
            storageType = in.readInt();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(MIMETypes);
        dest.writeString(LinkedFile_ID);
        dest.writeString(fileURL);
        dest.writeString(FileName);
        dest.writeString(CloudStorage_ID);
        dest.writeString(preSignRequestVerb);
        // writeInt takes a primitive, so a null cannot be written directly. For example,
        // storageType 3 is written as byte 1 then int 3, while null is written as byte 0 alone.
        if (storageType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(storageType);
        }
    }

    /**
     * Android looks up this static field by name when unparceling, so it must stay public, static
     * and named CREATOR.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<CloudLinkedFileModel> CREATOR = new Parcelable.Creator<CloudLinkedFileModel>() {
        @Override
        public CloudLinkedFileModel createFromParcel(Parcel in) {
            return new CloudLinkedFileModel(in);
        }

        @Override
        public CloudLinkedFileModel[] newArray(int size) {
            return new CloudLinkedFileModel[size];
        }
    };

    /**
     * Zero tells Android the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
