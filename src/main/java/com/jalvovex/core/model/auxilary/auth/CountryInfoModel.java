/*
 * Represents a country by its ID, code, name and culture code, filled from JSON by Jackson and
 * passed between Android components as a Parcelable. All four values are strings written with
 * writeString, which keeps nulls, so a country with missing keys comes back from a Parcel round
 * trip with the same nulls. The Parcel constructor must read the fields in the same order
 * writeToParcel writes them: ID, Code, Name, CultureCode.
 */
package com.jalvovex.core.model.auxilary.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CountryInfoModel implements Parcelable{

    @JsonProperty("ID")
    private String iD;
    @JsonProperty("Code")
    private String code;
    @JsonProperty("Name")
    private String name;
    @JsonProperty("CultureCode")
    private String cultureCode;

    @JsonProperty("ID")
    public String getID() {
        return iD;
    }

    @JsonProperty("ID")
    public void setID(String iD) {
        this.iD = iD;
    }

    @JsonProperty("Code")
    public String getCode() {
        return code;
    }

    @JsonProperty("Code")
    public void setCode(String code) {
        this.code = code;
    }

    @JsonProperty("Name")
    public String getName() {
        return name;
    }

    @JsonProperty("Name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("CultureCode")
    public String getCultureCode() {
        return cultureCode;
    }

    @JsonProperty("CultureCode")
    public void setCultureCode(String cultureCode) {
        this.cultureCode = cultureCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order fixes the Parcel layout. Swapping code and name on this side only would, for
        // example, make a round-tripped country show its code as its name.
        dest.writeString(this.iD);
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.cultureCode);
    }

    /**
     * Jackson needs this no-argument constructor to create the object before it applies the
     * annotated setters.
     */
    public CountryInfoModel() {
    }

    protected CountryInfoModel(Parcel in) {
        this.iD = in.readString();
        this.code = in.readString();
        this.name = in.readString();
        this.cultureCode = in.readString();
    }

    /**
     * CREATOR is found by name when unparcelling and passes the Parcel to the protected
     * constructor.
     */
    public static final Parcelable.Creator<CountryInfoModel> CREATOR = new Parcelable.Creator<CountryInfoModel>() {
        @Override
        public CountryInfoModel createFromParcel(Parcel source) {
            return new CountryInfoModel(source);
        }

        @Override
        public CountryInfoModel[] newArray(int size) {
            return new CountryInfoModel[size];
        }
    };
}
