/*
 * Extends the project model with client, manager, contract, status and attachment values for a
 * list row. Jackson fills them by key, just as in the base class. For Parcel copies, the base
 * values go first and these eight follow, so writeToParcel and the Parcel constructor must keep
 * the same order after their calls to super.
 */
package com.jalvovex.core.model.compact;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProjectListItemModel extends ProjectCompactModel {

    @JsonProperty("Client_ID")
    protected String client_ID;

    @JsonProperty("ClientID")
    protected String clientID;

    @JsonProperty("Manager_ID")
    protected String manager_ID;

    @JsonProperty("ManagerFullName")
    protected String managerFullName;

    /**
     * contractType, status and attachments are boxed Integers and are null when their keys are
     * missing from the JSON.
     */
    @JsonProperty("ContractType")
    protected Integer contractType;

    /**
     * The contract amount is kept as the text the JSON gives; it is not parsed as a number here.
     */
    @JsonProperty("ContractAmount")
    protected String contractAmount;

    @JsonProperty("Status")
    protected Integer status;

    @JsonProperty("Attachments")
    protected Integer attachments;

    @JsonProperty("Client_ID")
    public String getClient_ID() {
        return client_ID;
    }

    @JsonProperty("Client_ID")
    public void setClient_ID(String client_ID) {
        this.client_ID = client_ID;
    }

    @JsonProperty("ClientID")
    public String getClientID() {
        return clientID;
    }

    @JsonProperty("ClientID")
    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    @JsonProperty("Manager_ID")
    public String getManager_ID() {
        return manager_ID;
    }

    @JsonProperty("Manager_ID")
    public void setManager_ID(String manager_ID) {
        this.manager_ID = manager_ID;
    }

    @JsonProperty("ManagerFullName")
    public String getManagerFullName() {
        return managerFullName;
    }

    @JsonProperty("ManagerFullName")
    public void setManagerFullName(String managerFullName) {
        this.managerFullName = managerFullName;
    }

    @JsonProperty("ContractType")
    public Integer getContractType() {
        return contractType;
    }

    @JsonProperty("ContractType")
    public void setContractType(Integer contractType) {
        this.contractType = contractType;
    }

    @JsonProperty("ContractAmount")
    public String getContractAmount() {
        return contractAmount;
    }

    @JsonProperty("ContractAmount")
    public void setContractAmount(String contractAmount) {
        this.contractAmount = contractAmount;
    }

    @JsonProperty("Status")
    public Integer getStatus() {
        return status;
    }

    @JsonProperty("Status")
    public void setStatus(Integer status) {
        this.status = status;
    }

    @JsonProperty("Attachments")
    public Integer getAttachments() {
        return attachments;
    }

    @JsonProperty("Attachments")
    public void setAttachments(Integer attachments) {
        this.attachments = attachments;
    }

    public ProjectListItemModel() {
    }

    /**
     * The super call must come first: it writes the base project values, and the Parcel
     * constructor reads those back before these fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(client_ID);
        dest.writeString(clientID);
        dest.writeString(manager_ID);
        dest.writeString(managerFullName);
        // writeValue keeps a null Integer null across the Parcel, which writeInt could not.
        dest.writeValue(contractType);
        dest.writeString(contractAmount);
        dest.writeValue(status);
        dest.writeValue(attachments);
    }

    /**
     * super(in) consumes the base values first, so the reads below start where the base class's
     * writes stopped.
     */
    protected ProjectListItemModel(Parcel in) {
        super(in);
        client_ID = in.readString();
        clientID = in.readString();
        manager_ID = in.readString();
        managerFullName = in.readString();
        // The readValue casts match the writeValue calls for the same fields; a changed field type
        // must be changed in both places.
        contractType = (Integer) in.readValue(Integer.class.getClassLoader());
        contractAmount = in.readString();
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        attachments = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

}
