package com.jalvovex.core.ui.dashboard.dashboardProjectStatus;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * ProjectStatus Model Class
 * This class is used to get and set the details of ProjectStatus
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProjectStatusModel implements Parcelable {

    /**
     * Project_ID and ProjectID are separate JSON keys that fill separate fields. Renaming either
     * annotation would leave one field null.
     */
    @JsonProperty("Project_ID")
    private String project_ID;
    @JsonProperty("RootProject_ID")
    private String rootProject_ID;
    @JsonProperty("ParentProject_ID")
    private String parentProject_ID;
    @JsonProperty("ProjectID")
    private String projectID;
    /**
     * Every flag and amount is boxed, so a key missing from the JSON leaves the field null.
     * Callers must null-check before unboxing or doing arithmetic.
     */
    @JsonProperty("HasChild")
    private Boolean hasChild;
    @JsonProperty("ContractAmount")
    private Double contractAmount;
    @JsonProperty("Billed")
    private Double billed;
    @JsonProperty("ContractBilled")
    private Double contractBilled;
    @JsonProperty("CostAmount")
    private Double costAmount;
    @JsonProperty("Spent")
    private Double spent;
    @JsonProperty("WIP")
    private Double wIP;
    @JsonProperty("OpenAR")
    private Double openAR;
    @JsonProperty("Profit")
    private Double profit;
    @JsonProperty("Flag")
    private Boolean flag;
    @JsonProperty("SortSequence")
    private String sortSequence;

    /**
     * Gets project _ id.
     *
     * @return the project _ id
     */
    @JsonProperty("Project_ID")
    public String getProject_ID() {
        return project_ID;
    }

    /**
     * Sets project _ id.
     *
     * @param project_ID the project _ id
     */
    @JsonProperty("Project_ID")
    public void setProject_ID(String project_ID) {
        this.project_ID = project_ID;
    }

    /**
     * Gets root project _ id.
     *
     * @return the root project _ id
     */
    @JsonProperty("RootProject_ID")
    public String getRootProject_ID() {
        return rootProject_ID;
    }

    /**
     * Sets root project _ id.
     *
     * @param rootProject_ID the root project _ id
     */
    @JsonProperty("RootProject_ID")
    public void setRootProject_ID(String rootProject_ID) {
        this.rootProject_ID = rootProject_ID;
    }

    /**
     * Gets parent project _ id.
     *
     * @return the parent project _ id
     */
    @JsonProperty("ParentProject_ID")
    public String getParentProject_ID() {
        return parentProject_ID;
    }

    /**
     * Sets parent project _ id.
     *
     * @param parentProject_ID the parent project _ id
     */
    @JsonProperty("ParentProject_ID")
    public void setParentProject_ID(String parentProject_ID) {
        this.parentProject_ID = parentProject_ID;
    }

    /**
     * Gets project id.
     *
     * @return the project id
     */
    @JsonProperty("ProjectID")
    public String getProjectID() {
        return projectID;
    }

    /**
     * Sets project id.
     *
     * @param projectID the project id
     */
    @JsonProperty("ProjectID")
    public void setProjectID(String projectID) {
        this.projectID = projectID;
    }

    /**
     * Gets has child.
     *
     * @return the has child
     */
    @JsonProperty("HasChild")
    public Boolean getHasChild() {
        return hasChild;
    }

    /**
     * Sets has child.
     *
     * @param hasChild the has child
     */
    @JsonProperty("HasChild")
    public void setHasChild(Boolean hasChild) {
        this.hasChild = hasChild;
    }

    /**
     * Gets contract amount.
     *
     * @return the contract amount
     */
    @JsonProperty("ContractAmount")
    public Double getContractAmount() {
        return contractAmount;
    }

    /**
     * Sets contract amount.
     *
     * @param contractAmount the contract amount
     */
    @JsonProperty("ContractAmount")
    public void setContractAmount(Double contractAmount) {
        this.contractAmount = contractAmount;
    }

    /**
     * Gets billed.
     *
     * @return the billed
     */
    @JsonProperty("Billed")
    public Double getBilled() {
        return billed;
    }

    /**
     * Sets billed.
     *
     * @param billed the billed
     */
    @JsonProperty("Billed")
    public void setBilled(Double billed) {
        this.billed = billed;
    }

    /**
     * Gets contract billed.
     *
     * @return the contract billed
     */
    @JsonProperty("ContractBilled")
    public Double getContractBilled() {
        return contractBilled;
    }

    /**
     * Sets contract billed.
     *
     * @param contractBilled the contract billed
     */
    @JsonProperty("ContractBilled")
    public void setContractBilled(Double contractBilled) {
        this.contractBilled = contractBilled;
    }

    /**
     * Gets cost amount.
     *
     * @return the cost amount
     */
    @JsonProperty("CostAmount")
    public Double getCostAmount() {
        return costAmount;
    }

    /**
     * Sets cost amount.
     *
     * @param costAmount the cost amount
     */
    @JsonProperty("CostAmount")
    public void setCostAmount(Double costAmount) {
        this.costAmount = costAmount;
    }

    /**
     * Gets spent.
     *
     * @return the spent
     */
    @JsonProperty("Spent")
    public Double getSpent() {
        return spent;
    }

    /**
     * Sets spent.
     *
     * @param spent the spent
     */
    @JsonProperty("Spent")
    public void setSpent(Double spent) {
        this.spent = spent;
    }

    /**
     * Gets w iP.
     *
     * @return the w iP
     */
    @JsonProperty("WIP")
    public Double getWIP() {
        return wIP;
    }

    /**
     * Sets w iP.
     *
     * @param wiP the w iP
     */
    @JsonProperty("WIP")
    public void setWIP(Double wiP) {
        // The parameter name differs from the field only in letter case, so no "this." is needed.
        // Renaming the parameter to wIP would make this assign the parameter to itself.
        wIP = wiP;
    }

    /**
     * Gets open ar.
     *
     * @return the open ar
     */
    @JsonProperty("OpenAR")
    public Double getOpenAR() {
        return openAR;
    }

    /**
     * Sets open ar.
     *
     * @param openAR the open ar
     */
    @JsonProperty("OpenAR")
    public void setOpenAR(Double openAR) {
        this.openAR = openAR;
    }

    /**
     * Gets profit.
     *
     * @return the profit
     */
    @JsonProperty("Profit")
    public Double getProfit() {
        return profit;
    }

    /**
     * Sets profit.
     *
     * @param profit the profit
     */
    @JsonProperty("Profit")
    public void setProfit(Double profit) {
        this.profit = profit;
    }

    /**
     * Gets flag.
     *
     * @return the flag
     */
    @JsonProperty("Flag")
    public Boolean getFlag() {
        return flag;
    }

    /**
     * Sets flag.
     *
     * @param flag the flag
     */
    @JsonProperty("Flag")
    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    /**
     * Gets sort sequence.
     *
     * @return the sort sequence
     */
    @JsonProperty("SortSequence")
    public String getSortSequence() {
        return sortSequence;
    }

    /**
     * Sets sort sequence.
     *
     * @param sortSequence the sort sequence
     */
    @JsonProperty("SortSequence")
    public void setSortSequence(String sortSequence) {
        this.sortSequence = sortSequence;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The read order in the Parcel constructor must match this write order exactly, field for
     * field, because a Parcel carries no field names. Reordering, adding or removing a field here
     * without the same change there shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.project_ID);
        dest.writeString(this.rootProject_ID);
        dest.writeString(this.parentProject_ID);
        dest.writeString(this.projectID);
        // Boxed Boolean and Double fields use writeValue rather than the primitive writers, so a
        // null written here is read back as null instead of failing on unboxing.
        dest.writeValue(this.hasChild);
        dest.writeValue(this.contractAmount);
        dest.writeValue(this.billed);
        dest.writeValue(this.contractBilled);
        dest.writeValue(this.costAmount);
        dest.writeValue(this.spent);
        dest.writeValue(this.wIP);
        dest.writeValue(this.openAR);
        dest.writeValue(this.profit);
        dest.writeValue(this.flag);
        dest.writeString(this.sortSequence);
    }

    /**
     * Jackson needs this no-argument constructor to build the object before it calls the annotated
     * setters.
     */
    public ProjectStatusModel() {
    }

    /**
     * Reads fields in the same order writeToParcel wrote them. Strings use readString, and boxed
     * fields use readValue with a cast, which keeps nulls intact.
     */
    protected ProjectStatusModel(Parcel in) {
        this.project_ID = in.readString();
        this.rootProject_ID = in.readString();
        this.parentProject_ID = in.readString();
        this.projectID = in.readString();
        this.hasChild = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.contractAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.billed = (Double) in.readValue(Double.class.getClassLoader());
        this.contractBilled = (Double) in.readValue(Double.class.getClassLoader());
        this.costAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.spent = (Double) in.readValue(Double.class.getClassLoader());
        this.wIP = (Double) in.readValue(Double.class.getClassLoader());
        this.openAR = (Double) in.readValue(Double.class.getClassLoader());
        this.profit = (Double) in.readValue(Double.class.getClassLoader());
        this.flag = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.sortSequence = in.readString();
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild instances from a Parcel, so it
     * must stay public, static and so named.
     */
    public static final Parcelable.Creator<ProjectStatusModel> CREATOR = new Parcelable.Creator<ProjectStatusModel>() {
        @Override
        public ProjectStatusModel createFromParcel(Parcel source) {
            return new ProjectStatusModel(source);
        }

        @Override
        public ProjectStatusModel[] newArray(int size) {
            return new ProjectStatusModel[size];
        }
    };
}
