/*
 * Holds one project's trust fund figures as Jackson decodes them from JSON: the project ID and
 * display name plus the used, received and balance amounts. Unknown keys are ignored. The balance
 * is taken as the server sends it; nothing here derives it from the used and received amounts.
 */
package com.jalvovex.core.ui.dashboard.trustfundbalancewidget;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TrustFundBalanceModel {

    @JsonProperty("Project_ID")
    private String project_ID;
    @JsonProperty("DisplayProject")
    private String displayProject;
    /**
     * The amounts are boxed Doubles, so a key that is absent or null leaves the value null rather
     * than 0.
     */
    @JsonProperty("TrustFundUsed")
    private Double trustFundUsed;
    /**
     * The annotation binds the exact spelling "TrustFundRecieved". A payload using any other
     * spelling would leave this field null.
     */
    @JsonProperty("TrustFundRecieved")
    private Double trustFundRecieved;
    @JsonProperty("TrustFundBalance")
    private Double trustFundBalance;

    @JsonProperty("Project_ID")
    public String getProject_ID() {
        return project_ID;
    }

    @JsonProperty("Project_ID")
    public void setProject_ID(String project_ID) {
        this.project_ID = project_ID;
    }

    @JsonProperty("DisplayProject")
    public String getDisplayProject() {
        return displayProject;
    }

    @JsonProperty("DisplayProject")
    public void setDisplayProject(String displayProject) {
        this.displayProject = displayProject;
    }

    @JsonProperty("TrustFundUsed")
    public Double getTrustFundUsed() {
        return trustFundUsed;
    }

    @JsonProperty("TrustFundUsed")
    public void setTrustFundUsed(Double trustFundUsed) {
        this.trustFundUsed = trustFundUsed;
    }

    @JsonProperty("TrustFundRecieved")
    public Double getTrustFundRecieved() {
        return trustFundRecieved;
    }

    @JsonProperty("TrustFundRecieved")
    public void setTrustFundRecieved(Double trustFundRecieved) {
        this.trustFundRecieved = trustFundRecieved;
    }

    @JsonProperty("TrustFundBalance")
    public Double getTrustFundBalance() {
        return trustFundBalance;
    }

    @JsonProperty("TrustFundBalance")
    public void setTrustFundBalance(Double trustFundBalance) {
        this.trustFundBalance = trustFundBalance;
    }


}
