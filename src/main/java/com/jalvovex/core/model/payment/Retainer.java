/*
 * Holds nine retainer figures (used, available and total for the client, the project and the
 * parent project). Jackson fills them from JSON, and Android can pass them between components in a
 * Parcel. Jackson matches the capitalised keys through the annotated accessors. Every field starts
 * at 0.0, so a key the JSON leaves out reads as 0.0, not null. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, because a Parcel is read back by position.
 */
package com.jalvovex.core.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * ignoreUnknown lets a payload carry keys beyond these nine without Jackson failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Retainer implements Parcelable {

    /**
     * The 0.0 initialisers run before any constructor body, so a newly built or parsed instance
     * holds 0.0 for each omitted key. A key sent as an explicit JSON null still stores null, so
     * callers that unbox these Doubles must allow for null.
     */
    @JsonProperty("ClientRetainerUsed")
    private Double clientRetainerUsed = 0.0;
    @JsonProperty("ProjectRetainerAvailable")
    private Double projectRetainerAvailable = 0.0;
    @JsonProperty("ParentProjectRetainer")
    private Double parentProjectRetainer = 0.0;
    @JsonProperty("ParentProjectRetainerAvailable")
    private Double parentProjectRetainerAvailable = 0.0;
    @JsonProperty("ParentProjectRetainerUsed")
    private Double parentProjectRetainerUsed = 0.0;
    @JsonProperty("ProjectRetainerUsed")
    private Double projectRetainerUsed = 0.0;
    @JsonProperty("ClientRetainerAvailable")
    private Double clientRetainerAvailable = 0.0;
    @JsonProperty("ProjectRetainer")
    private Double projectRetainer = 0.0;
    @JsonProperty("ClientRetainer")
    private Double clientRetainer = 0.0;

    /**
     * 
     * @return
     *     The clientRetainerUsed
     */
    @JsonProperty("ClientRetainerUsed")
    public Double getClientRetainerUsed() {
        // Returns the stored box unchanged, which can be null after setting null or after
        // unparceling a null.
        return clientRetainerUsed;
    }

    /**
     * 
     * @param clientRetainerUsed
     *     The ClientRetainerUsed
     */
    @JsonProperty("ClientRetainerUsed")
    public void setClientRetainerUsed(Double clientRetainerUsed) {
        // No check ties this value to ClientRetainer or ClientRetainerAvailable; each of the nine
        // figures is stored on its own.
        this.clientRetainerUsed = clientRetainerUsed;
    }

    /**
     * 
     * @return
     *     The projectRetainerAvailable
     */
    @JsonProperty("ProjectRetainerAvailable")
    public Double getProjectRetainerAvailable() {
        return projectRetainerAvailable;
    }

    /**
     * 
     * @param projectRetainerAvailable
     *     The ProjectRetainerAvailable
     */
    @JsonProperty("ProjectRetainerAvailable")
    public void setProjectRetainerAvailable(Double projectRetainerAvailable) {
        this.projectRetainerAvailable = projectRetainerAvailable;
    }

    /**
     * 
     * @return
     *     The parentProjectRetainer
     */
    @JsonProperty("ParentProjectRetainer")
    public Double getParentProjectRetainer() {
        return parentProjectRetainer;
    }

    /**
     * 
     * @param parentProjectRetainer
     *     The ParentProjectRetainer
     */
    @JsonProperty("ParentProjectRetainer")
    public void setParentProjectRetainer(Double parentProjectRetainer) {
        this.parentProjectRetainer = parentProjectRetainer;
    }

    /**
     * 
     * @return
     *     The parentProjectRetainerAvailable
     */
    @JsonProperty("ParentProjectRetainerAvailable")
    public Double getParentProjectRetainerAvailable() {
        return parentProjectRetainerAvailable;
    }

    /**
     * 
     * @param parentProjectRetainerAvailable
     *     The ParentProjectRetainerAvailable
     */
    @JsonProperty("ParentProjectRetainerAvailable")
    public void setParentProjectRetainerAvailable(Double parentProjectRetainerAvailable) {
        this.parentProjectRetainerAvailable = parentProjectRetainerAvailable;
    }

    /**
     * 
     * @return
     *     The parentProjectRetainerUsed
     */
    @JsonProperty("ParentProjectRetainerUsed")
    public Double getParentProjectRetainerUsed() {
        return parentProjectRetainerUsed;
    }

    /**
     * 
     * @param parentProjectRetainerUsed
     *     The ParentProjectRetainerUsed
     */
    @JsonProperty("ParentProjectRetainerUsed")
    public void setParentProjectRetainerUsed(Double parentProjectRetainerUsed) {
        this.parentProjectRetainerUsed = parentProjectRetainerUsed;
    }

    /**
     * 
     * @return
     *     The projectRetainerUsed
     */
    @JsonProperty("ProjectRetainerUsed")
    public Double getProjectRetainerUsed() {
        return projectRetainerUsed;
    }

    /**
     * 
     * @param projectRetainerUsed
     *     The ProjectRetainerUsed
     */
    @JsonProperty("ProjectRetainerUsed")
    public void setProjectRetainerUsed(Double projectRetainerUsed) {
        this.projectRetainerUsed = projectRetainerUsed;
    }

    /**
     * 
     * @return
     *     The clientRetainerAvailable
     */
    @JsonProperty("ClientRetainerAvailable")
    public Double getClientRetainerAvailable() {
        return clientRetainerAvailable;
    }

    /**
     * 
     * @param clientRetainerAvailable
     *     The ClientRetainerAvailable
     */
    @JsonProperty("ClientRetainerAvailable")
    public void setClientRetainerAvailable(Double clientRetainerAvailable) {
        this.clientRetainerAvailable = clientRetainerAvailable;
    }

    /**
     * 
     * @return
     *     The projectRetainer
     */
    @JsonProperty("ProjectRetainer")
    public Double getProjectRetainer() {
        return projectRetainer;
    }

    /**
     * 
     * @param projectRetainer
     *     The ProjectRetainer
     */
    @JsonProperty("ProjectRetainer")
    public void setProjectRetainer(Double projectRetainer) {
        this.projectRetainer = projectRetainer;
    }

    /**
     * Jackson needs this public no-argument constructor to create the object before calling
     * setters; the initialisers leave all nine figures at 0.0.
     */
    public Retainer() {
    }

    /**
     * 
     * @return
     *     The clientRetainer
     */
    @JsonProperty("ClientRetainer")
    public Double getClientRetainer() {
        return clientRetainer;
    }

    /**
     * 
     * @param clientRetainer
     *     The ClientRetainer
     */
    @JsonProperty("ClientRetainer")
    public void setClientRetainer(Double clientRetainer) {
        this.clientRetainer = clientRetainer;
    }

    /**
     * Returns 0 because the parcel holds only boxed numbers, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each entry with its type, so a null field comes back as null rather than
     * 0.0. These nine writes fix the layout the Parcel constructor reads, so adding, removing or
     * reordering a field needs the same change in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(clientRetainerUsed);
        dest.writeValue(projectRetainerAvailable);
        dest.writeValue(parentProjectRetainer);
        dest.writeValue(parentProjectRetainerAvailable);
        dest.writeValue(parentProjectRetainerUsed);
        dest.writeValue(projectRetainerUsed);
        dest.writeValue(clientRetainerAvailable);
        dest.writeValue(projectRetainer);
        dest.writeValue(clientRetainer);
    }

    /**
     * Reads the nine values in the exact order writeToParcel wrote them. Each readValue overwrites
     * the 0.0 initialiser, so a parceled null stays null. Swapping two lines would quietly
     * exchange two figures, since every entry is a Double and no cast would fail.
     */
    protected Retainer(Parcel in) {
        this.clientRetainerUsed = (Double) in.readValue(Double.class.getClassLoader());
        this.projectRetainerAvailable = (Double) in.readValue(Double.class.getClassLoader());
        this.parentProjectRetainer = (Double) in.readValue(Double.class.getClassLoader());
        this.parentProjectRetainerAvailable = (Double) in.readValue(Double.class.getClassLoader());
        this.parentProjectRetainerUsed = (Double) in.readValue(Double.class.getClassLoader());
        this.projectRetainerUsed = (Double) in.readValue(Double.class.getClassLoader());
        this.clientRetainerAvailable = (Double) in.readValue(Double.class.getClassLoader());
        this.projectRetainer = (Double) in.readValue(Double.class.getClassLoader());
        this.clientRetainer = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Android finds this static field by the name CREATOR when rebuilding instances.
     * createFromParcel passes the Parcel to the protected constructor, and newArray only allocates
     * an array of nulls of the given size.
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
