/*
 * Holds a sign-in response that Jackson fills from JSON, and lets it be passed between Android
 * components as a Parcelable. The constructor taking a Parcel and writeToParcel must handle the
 * fields in exactly the same order. The nullable Integer fields are written with a presence byte
 * before their value.
 */
package com.jalvovex.core.model.auxilary.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * Unknown JSON keys are skipped instead of making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SignInResponseModel implements Parcelable {

    @JsonProperty("Route")
    private Route route;
    @JsonProperty("ResponseType")
    private Integer responseType;
    @JsonProperty("UserInfo")
    private UserInfoModel userInfoModel;
    @JsonProperty("CompanyFiles")
    private ArrayList<CompanyFileModel> companyFiles = new ArrayList<CompanyFileModel>();
    @JsonProperty("BusinessToken")
    private String businessToken;
    @JsonProperty("Token_ID")
    private String token_ID;
    @JsonProperty("Message")
    private String message;
    @JsonProperty("AccountId")
    private String accountId;
    @JsonProperty("AuthChannel")
    private Integer authChannel;
    /**
     * Unlike the other fields, this one has no explicit JSON name; it is still written to and read
     * from the Parcel.
     */
    private String Emp_id;

    public SignInResponseModel() {
    }

    /**
     * Reads fields in the order writeToParcel writes them. Adding, removing or reordering a read
     * without the matching write shifts every later read onto the wrong bytes.
     */
    protected SignInResponseModel(Parcel in) {
        token_ID = in.readString();
        route = in.readParcelable(Route.class.getClassLoader());
        // A leading byte marks whether a value follows. For example, null is stored as byte 0 with
        // no int, and 5 is stored as byte 1 followed by int 5.
        if (in.readByte() == 0) {
            responseType = null;
        } else {
            responseType = in.readInt();
        }
        companyFiles = in.createTypedArrayList(CompanyFileModel.CREATOR);
        businessToken = in.readString();
        userInfoModel = in.readParcelable(UserInfoModel.class.getClassLoader());
        message = in.readString();
        accountId = in.readString();
        Emp_id = in.readString();
        // Same presence-byte scheme as responseType, written as a conditional expression.
        authChannel = in.readByte() == 0 ? null : in.readInt();
    }

    public static final Creator<SignInResponseModel> CREATOR = new Creator<SignInResponseModel>() {
        @Override
        public SignInResponseModel createFromParcel(Parcel in) {
            return new SignInResponseModel(in);
        }

        @Override
        public SignInResponseModel[] newArray(int size) {
            return new SignInResponseModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing here is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor field for field.
        dest.writeString(token_ID);
        dest.writeParcelable(route, flags);
        if (responseType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(responseType);
        }
        // Each element is written with CompanyFileModel's own parceling and rebuilt on read
        // through its CREATOR.
        dest.writeTypedList(companyFiles);
        dest.writeString(businessToken);
        dest.writeParcelable(userInfoModel, flags);
        dest.writeString(message);
        dest.writeString(accountId);
        dest.writeString(Emp_id);
        // Writes the presence byte for authChannel, and the int only when it is non-null.
        dest.writeByte((byte) (authChannel == null ? 0 : 1));
        if (authChannel != null) {
            dest.writeInt(authChannel);
        }
    }

    public String getToken_ID() {
        return token_ID;
    }

    public void setToken_ID(String token_ID) {
        this.token_ID = token_ID;
    }

    public String getEmp_id() {
        return Emp_id;
    }

    public void setEmp_id(String emp_id) {
        Emp_id = emp_id;
    }

    /**
     * The accessor annotations repeat the field's key, so reading and writing JSON use the same
     * name.
     */
    @JsonProperty("Route")
    public Route getRoute() {
        return route;
    }

    @JsonProperty("Route")
    public void setRoute(Route route) {
        this.route = route;
    }

    @JsonProperty("ResponseType")
    public Integer getResponseType() {
        return responseType;
    }

    @JsonProperty("ResponseType")
    public void setResponseType(Integer responseType) {
        this.responseType = responseType;
    }

    @JsonProperty("CompanyFiles")
    public ArrayList<CompanyFileModel> getCompanyFiles() {
        // Returns the stored list itself, so changes made by a caller alter this model.
        return companyFiles;
    }

    @JsonProperty("CompanyFiles")
    public void setCompanyFiles(ArrayList<CompanyFileModel> companyFiles) {
        this.companyFiles = companyFiles;
    }

    @JsonProperty("BusinessToken")
    public String getBusinessToken() {
        return businessToken;
    }

    @JsonProperty("BusinessToken")
    public void setBusinessToken(String businessToken) {
        this.businessToken = businessToken;
    }

    @JsonProperty("UserInfo")
    public UserInfoModel getUserInfoModel() {
        return userInfoModel;
    }

    @JsonProperty("UserInfo")
    public void setUserInfoModel(UserInfoModel userInfoModel) {
        this.userInfoModel = userInfoModel;
    }

    @JsonProperty("Message")
    public String getMessage() {
        return message;
    }

    @JsonProperty("Message")
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * These accessors have no annotations; their JSON names come from the annotated fields.
     */
    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public Integer getAuthChannel() {
        return authChannel;
    }

    public void setAuthChannel(Integer authChannel) {
        this.authChannel = authChannel;
    }
}
