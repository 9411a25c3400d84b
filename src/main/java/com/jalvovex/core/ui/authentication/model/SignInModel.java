/*
 * Carries sign-in data in two forms: Jackson JSON for requests, and an Android Parcel so it can
 * travel between components. Annotated fields are written under capitalized keys, and unannotated
 * fields with public accessors are written under their Java names. Null fields are skipped in
 * JSON. The parcel layout is a fixed field order that writeToParcel and the Parcel constructor
 * must both follow exactly. toString returns the JSON form, so logging an instance prints every
 * non-null field, the password included.
 */
package com.jalvovex.core.ui.authentication.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.core.global.Enums;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class SignInModel implements Parcelable {
    @JsonProperty("Email")
    String email;
    @JsonProperty("Password")
    String password;
    @JsonProperty("CompanyType")
    String companyType;
    @JsonProperty("Company_ID")
    String company_ID;
    @JsonProperty("TwoFAIntermediateToken")
    private String twoFAIntermediateToken;
    @JsonProperty("UserAccountId")
    private String userAccountId;
    @JsonProperty("AuthType")
    private Integer authType;
    @JsonProperty("AuthValue")
    private String authValue;
    private String api;
    private Enums.SampleFiles sampleType;
    private String displayMessage;
    private Integer authChannel;

    public SignInModel(String email, String password) {
        this.email = email;
        this.password = password;
    }

    @Override
    public String toString() {
        // Builds a new ObjectMapper on each call; if serialization throws, the stack trace is
        // printed and null is returned instead of a string.
        ObjectMapper objectMapper = new ObjectMapper();
        String json = null;
        try {
            json = objectMapper.writeValueAsString(this);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        return json;
    }

    public String getTwoFAIntermediateToken() {
        return twoFAIntermediateToken;
    }

    public void setTwoFAIntermediateToken(String twoFAIntermediateToken) {
        this.twoFAIntermediateToken = twoFAIntermediateToken;
    }

    public String getUserAccountId() {
        return userAccountId;
    }

    public void setUserAccountId(String userAccountId) {
        this.userAccountId = userAccountId;
    }

    public Integer getAuthType() {
        return authType;
    }

    public void setAuthType(Integer authType) {
        this.authType = authType;
    }

    public String getAuthValue() {
        return authValue;
    }

    public void setAuthValue(String authValue) {
        this.authValue = authValue;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getCompany_ID() {
        return company_ID;
    }

    public void setCompany_ID(String company_ID) {
        this.company_ID = company_ID;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Enums.SampleFiles getSampleType() {
        return sampleType;
    }

    public void setSampleType(Enums.SampleFiles sampleType) {
        this.sampleType = sampleType;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    public Integer getAuthChannel() {
        return authChannel;
    }

    public void setAuthChannel(Integer authChannel) {
        this.authChannel = authChannel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel format, and the constructor below reads in the same
        // order; adding, removing or swapping a line on one side only misreads every later field.
        dest.writeString(this.email);
        dest.writeString(this.password);
        dest.writeString(this.company_ID);
        dest.writeString(this.companyType);
        dest.writeString(this.twoFAIntermediateToken);
        dest.writeString(this.userAccountId);
        // writeValue is used for the boxed Integer so that null survives the round trip; writeInt
        // would lose it.
        dest.writeValue(this.authType);
        dest.writeString(this.authValue);
        dest.writeString(this.api);
        dest.writeString(this.displayMessage);
        // The enum is stored by ordinal, with -1 for null, so reordering Enums.SampleFiles
        // constants maps a stored value to a different constant on reading.
        dest.writeInt(this.sampleType == null ? -1 : this.sampleType.ordinal());
        dest.writeValue(this.authChannel);
    }

    protected SignInModel(Parcel in) {
        this.email = in.readString();
        this.password = in.readString();
        this.company_ID = in.readString();
        this.companyType = in.readString();
        this.twoFAIntermediateToken = in.readString();
        this.userAccountId = in.readString();
        // readValue returns the Integer or null written by writeValue, and the class loader
        // argument lets it rebuild the boxed type.
        this.authType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.authValue = in.readString();
        this.api = in.readString();
        this.displayMessage = in.readString();
        int tmpSampleType = in.readInt();
        // Reverses the ordinal encoding: -1 becomes null and any other value indexes values(), so
        // an ordinal past the enum's length throws ArrayIndexOutOfBoundsException.
        this.sampleType = tmpSampleType == -1 ? null : Enums.SampleFiles.values()[tmpSampleType];
        this.authChannel = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel, and it calls the protected
     * constructor above.
     */
    public static final Parcelable.Creator<SignInModel> CREATOR = new Parcelable.Creator<SignInModel>() {
        @Override
        public SignInModel createFromParcel(Parcel source) {
            return new SignInModel(source);
        }

        @Override
        public SignInModel[] newArray(int size) {
            return new SignInModel[size];
        }
    };
}
