/*
 * Holds nine retainer figures (used, available and total amounts at client, project and
 * parent-project level), mapped from JSON keys by Jackson. The object is passed between Android
 * components as a Parcelable. The class only stores what the source sends and does not check that
 * used plus available matches the total at any level. Unknown JSON keys are skipped, and absent
 * ones leave a null Double. All nine values are written in a fixed sequence that the Parcel
 * constructor reads back in the same sequence, so the two lists act as a single contract.
 */
package com.jalvovex.core.model.clientperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Retainer implements Parcelable {
    /**
     * Each key is repeated on the field, the getter and the setter, and a rename must touch all
     * three so Jackson keeps treating them as one property.
     */
    @JsonProperty("ClientRetainerUsed")
    private Double clientRetainerUsed;

    @JsonProperty("ProjectRetainerUsed")
    private Double projectRetainerUsed;

    @JsonProperty("ParentProjectRetainerUsed")
    private Double parentProjectRetainerUsed;

    @JsonProperty("ClientRetainerAvailable")
    private Double clientRetainerAvailable;

    @JsonProperty("ParentProjectRetainerAvailable")
    private Double parentProjectRetainerAvailable;

    @JsonProperty("ProjectRetainerAvailable")
    private Double projectRetainerAvailable;

    @JsonProperty("ClientRetainer")
    private Double clientRetainer;

    @JsonProperty("ProjectRetainer")
    private Double projectRetainer;

    @JsonProperty("ParentProjectRetainer")
    private Double parentProjectRetainer;

    /**
     * The accessors are plain reads and writes with no rounding or null check, so callers must
     * handle a null figure themselves.
     */
    @JsonProperty("ClientRetainerUsed")
    public Double getClientRetainerUsed() {
        return clientRetainerUsed;
    }

    @JsonProperty("ClientRetainerUsed")
    public void setClientRetainerUsed(Double clientRetainerUsed) {
        this.clientRetainerUsed = clientRetainerUsed;
    }

    @JsonProperty("ProjectRetainerUsed")
    public Double getProjectRetainerUsed() {
        return projectRetainerUsed;
    }

    @JsonProperty("ProjectRetainerUsed")
    public void setProjectRetainerUsed(Double projectRetainerUsed) {
        this.projectRetainerUsed = projectRetainerUsed;
    }

    @JsonProperty("ParentProjectRetainerUsed")
    public Double getParentProjectRetainerUsed() {
        return parentProjectRetainerUsed;
    }

    @JsonProperty("ParentProjectRetainerUsed")
    public void setParentProjectRetainerUsed(Double parentProjectRetainerUsed) {
        this.parentProjectRetainerUsed = parentProjectRetainerUsed;
    }

    @JsonProperty("ClientRetainerAvailable")
    public Double getClientRetainerAvailable() {
        return clientRetainerAvailable;
    }

    @JsonProperty("ClientRetainerAvailable")
    public void setClientRetainerAvailable(Double clientRetainerAvailable) {
        this.clientRetainerAvailable = clientRetainerAvailable;
    }

    @JsonProperty("ParentProjectRetainerAvailable")
    public Double getParentProjectRetainerAvailable() {
        return parentProjectRetainerAvailable;
    }

    @JsonProperty("ParentProjectRetainerAvailable")
    public void setParentProjectRetainerAvailable(Double parentProjectRetainerAvailable) {
        this.parentProjectRetainerAvailable = parentProjectRetainerAvailable;
    }

    @JsonProperty("ProjectRetainerAvailable")
    public Double getProjectRetainerAvailable() {
        return projectRetainerAvailable;
    }

    @JsonProperty("ProjectRetainerAvailable")
    public void setProjectRetainerAvailable(Double projectRetainerAvailable) {
        this.projectRetainerAvailable = projectRetainerAvailable;
    }

    @JsonProperty("ClientRetainer")
    public Double getClientRetainer() {
        return clientRetainer;
    }

    @JsonProperty("ClientRetainer")
    public void setClientRetainer(Double clientRetainer) {
        this.clientRetainer = clientRetainer;
    }

    @JsonProperty("ProjectRetainer")
    public Double getProjectRetainer() {
        return projectRetainer;
    }

    @JsonProperty("ProjectRetainer")
    public void setProjectRetainer(Double projectRetainer) {
        this.projectRetainer = projectRetainer;
    }

    @JsonProperty("ParentProjectRetainer")
    public Double getParentProjectRetainer() {
        return parentProjectRetainer;
    }

    @JsonProperty("ParentProjectRetainer")
    public void setParentProjectRetainer(Double parentProjectRetainer) {
        this.parentProjectRetainer = parentProjectRetainer;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is used values, then available values, then totals. Within the available
        // group, parent-project comes before project, unlike the field declarations, and the reads
        // below follow this same order.
        dest.writeValue(this.clientRetainerUsed);
        dest.writeValue(this.projectRetainerUsed);
        dest.writeValue(this.parentProjectRetainerUsed);
        dest.writeValue(this.clientRetainerAvailable);
        // Swapping this write and the next without changing the reads would turn a retainer with
        // parent-project available 200.0 and project available 50.0 into one with 50.0 and 200.0.
        dest.writeValue(this.parentProjectRetainerAvailable);
        dest.writeValue(this.projectRetainerAvailable);
        dest.writeValue(this.clientRetainer);
        dest.writeValue(this.projectRetainer);
        dest.writeValue(this.parentProjectRetainer);
    }

    public Retainer() {
    }

    protected Retainer(Parcel in) {
        // Each read casts the tagged value back to Double. A null written by writeValue comes back
        // as null, so missing figures stay missing after the round trip.
        this.clientRetainerUsed = (Double) in.readValue(Double.class.getClassLoader());
        this.projectRetainerUsed = (Double) in.readValue(Double.class.getClassLoader());
        this.parentProjectRetainerUsed = (Double) in.readValue(Double.class.getClassLoader());
        this.clientRetainerAvailable = (Double) in.readValue(Double.class.getClassLoader());
        this.parentProjectRetainerAvailable = (Double) in.readValue(Double.class.getClassLoader());
        this.projectRetainerAvailable = (Double) in.readValue(Double.class.getClassLoader());
        this.clientRetainer = (Double) in.readValue(Double.class.getClassLoader());
        this.projectRetainer = (Double) in.readValue(Double.class.getClassLoader());
        this.parentProjectRetainer = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Android finds this static CREATOR by name when unmarshalling. createFromParcel delegates to
     * the protected constructor, and newArray allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<Retainer> CREATOR = new Parcelable.Creator<Retainer>() {
        @Override
        public Retainer createFromParcel(Parcel source) {
            return new Retainer(source);
        }

        @Override
        public Retainer[] newArray(int size) {
            return new Retainer[size];
        }
    };
}
