/*
 * Holds one submitted record's identifiers, numeric amounts, workflow codes and audit strings.
 * Jackson fills it from JSON and skips unknown keys, and it travels between Android components
 * either as a Parcelable or through Java serialization. writeToParcel and the Parcel constructor
 * share one fixed layout: strings go in directly, while each boxed Integer or Double is preceded
 * by a flag byte, 0 for null and 1 for a present value. Both methods must list the fields in the
 * same order. A field added to only one of them, or at different spots, shifts every later read
 * and returns wrong values.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SubmissionDetail implements Parcelable,Serializable {
    /**
     * Android uses this to rebuild instances from a Parcel. createFromParcel delegates to the
     * protected Parcel constructor, and newArray only allocates an empty array of the requested
     * size.
     */
    public static final Creator<SubmissionDetail> CREATOR = new Creator<SubmissionDetail>() {
        @Override
        public SubmissionDetail createFromParcel(Parcel in) {
            return new SubmissionDetail(in);
        }

        @Override
        public SubmissionDetail[] newArray(int size) {
            return new SubmissionDetail[size];
        }
    };

    /**
     * Reads the fields in the exact order writeToParcel wrote them. For each boxed number it first
     * reads the flag byte. A 0 means the value was null and no number follows, so the number read
     * is skipped; any other value means the number comes next. For example, an amount of 12.5
     * arrives as byte 1 followed by the double 12.5. A null amount arrives as a lone byte 0, and
     * the next read moves straight on to units.
     */
    protected SubmissionDetail(Parcel in) {
        entity_ID = in.readString();
        if (in.readByte() == 0) {
            entityType = null;
        } else {
            entityType = in.readInt();
        }
        if (in.readByte() == 0) {
            amount = null;
        } else {
            amount = in.readDouble();
        }
        if (in.readByte() == 0) {
            units = null;
        } else {
            units = in.readDouble();
        }
        // parentID sits between units and referenceNumber here and in writeToParcel; both places
        // must keep it there.
        parentID = in.readString();
        referenceNumber = in.readString();
        if (in.readByte() == 0) {
            workflowType = null;
        } else {
            workflowType = in.readInt();
        }
        if (in.readByte() == 0) {
            workflowAction = null;
        } else {
            workflowAction = in.readInt();
        }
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
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(entity_ID);
        // The flag is 1 only when a value follows, which is what the constructor's nonzero check
        // expects before it calls readInt.
        if (entityType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(entityType);
        }
        if (amount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(amount);
        }
        if (units == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(units);
        }
        dest.writeString(parentID);
        dest.writeString(referenceNumber);
        if (workflowType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(workflowType);
        }
        if (workflowAction == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(workflowAction);
        }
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
        // retrievalTimeStamp is the last value written, so it must also stay the last value read
        // in the constructor.
        dest.writeString(retrievalTimeStamp);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @JsonProperty("Entity_ID")
    public String getEntity_ID() {
        return entity_ID;
    }

    @JsonProperty("Entity_ID")
    public void setEntity_ID(String entity_ID) {
        this.entity_ID = entity_ID;
    }

    @JsonProperty("EntityType")
    public Integer getEntityType() {
        return entityType;
    }

    @JsonProperty("EntityType")
    public void setEntityType(Integer entityType) {
        this.entityType = entityType;
    }

    @JsonProperty("Amount")
    public Double getAmount() {
        return amount;
    }

    @JsonProperty("Amount")
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    @JsonProperty("Units")
    public Double getUnits() {
        return units;
    }

    @JsonProperty("Units")
    public void setUnits(Double units) {
        this.units = units;
    }

    @JsonProperty("ReferenceNumber")
    public String getReferenceNumber() {
        return referenceNumber;
    }

    @JsonProperty("ReferenceNumber")
    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    @JsonProperty("WorkflowType")
    public Integer getWorkflowType() {
        return workflowType;
    }

    @JsonProperty("WorkflowType")
    public void setWorkflowType(Integer workflowType) {
        this.workflowType = workflowType;
    }

    @JsonProperty("WorkflowAction")
    public Integer getWorkflowAction() {
        return workflowAction;
    }

    @JsonProperty("WorkflowAction")
    public void setWorkflowAction(Integer workflowAction) {
        this.workflowAction = workflowAction;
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

    /**
     * These accessors have no JsonProperty of their own. Jackson links them to the annotated
     * parentID field, so they still use the ParentID key.
     */
    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    /**
     * The JSON names start with a capital letter, unlike the Java names, so this annotation is
     * what ties each key to its field and accessors.
     */
    @JsonProperty("Entity_ID")
    private String entity_ID;
    @JsonProperty("EntityType")
    private Integer entityType;
    @JsonProperty("Amount")
    private Double amount;
    @JsonProperty("Units")
    private Double units;
    @JsonProperty("ParentID")
    private String parentID;
    @JsonProperty("ReferenceNumber")
    private String referenceNumber;
    @JsonProperty("WorkflowType")
    private Integer workflowType;
    @JsonProperty("WorkflowAction")
    private Integer workflowAction;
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
     * Jackson needs this no-argument constructor to create an instance before it calls the
     * setters. Every field starts null.
     */
    public SubmissionDetail() {
    }
}
