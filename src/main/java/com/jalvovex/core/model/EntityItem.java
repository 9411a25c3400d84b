/*
 * Describes one entity record: its ID, two timestamps held as raw strings, and an integer state,
 * read from JSON with unknown keys ignored. Instances are Parcelable, and writeToParcel and the
 * parcel constructor keep the same field order so EntityListModel can carry a typed list of them.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EntityItem implements Parcelable {
    @JsonProperty("Entity_ID")
    private String entity_ID;
    /**
     * Both timestamps are kept as the server's strings; nothing here parses or compares them.
     */
    @JsonProperty("RecordTimeStamp")
    private String recordTimeStamp;
    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp;
    /**
     * Boxed Integer, so an absent "MyState" stays null and unboxing the getter result would then
     * throw a NullPointerException.
     */
    @JsonProperty("MyState")
    private Integer myState;


    @JsonProperty("Entity_ID")
    public String getEntity_ID() {
        return entity_ID;
    }

    @JsonProperty("Entity_ID")
    public void setEntity_ID(String entity_ID) {
        this.entity_ID = entity_ID;
    }

    @JsonProperty("RecordTimeStamp")
    public String getRecordTimeStamp() {
        return recordTimeStamp;
    }

    @JsonProperty("RecordTimeStamp")
    public void setRecordTimeStamp(String recordTimeStamp) {
        this.recordTimeStamp = recordTimeStamp;
    }

    @JsonProperty("RetrievalTimeStamp")
    public String getRetrievalTimeStamp() {
        return retrievalTimeStamp;
    }

    @JsonProperty("RetrievalTimeStamp")
    public void setRetrievalTimeStamp(String retrievalTimeStamp) {
        this.retrievalTimeStamp = retrievalTimeStamp;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.entity_ID);
        dest.writeString(this.recordTimeStamp);
        dest.writeString(this.retrievalTimeStamp);
        // Written with writeValue and read back as Integer so null survives; it must stay last to
        // match the read in the parcel constructor.
        dest.writeValue(this.myState);
    }

    public EntityItem() {
    }

    protected EntityItem(Parcel in) {
        this.entity_ID = in.readString();
        this.recordTimeStamp = in.readString();
        this.retrievalTimeStamp = in.readString();
        this.myState = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public Integer getMyState() {
        return myState;
    }

    public void setMyState(Integer myState) {
        this.myState = myState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<EntityItem> CREATOR = new Parcelable.Creator<EntityItem>() {
        @Override
        public EntityItem createFromParcel(Parcel source) {
            return new EntityItem(source);
        }

        @Override
        public EntityItem[] newArray(int size) {
            return new EntityItem[size];
        }
    };
}
