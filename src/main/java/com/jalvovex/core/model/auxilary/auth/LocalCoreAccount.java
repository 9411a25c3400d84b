/*
 * Keeps a signed-in account's credentials, company identity, culture codes, service endpoints and
 * version and status strings together in one object that can pass through a Parcel. It can be
 * filled field by field through the setters, or in one chain with the nested Builder, whose build
 * copies every builder value through the public setters. writeToParcel and the Parcel constructor
 * move all nineteen string fields in one fixed order, so a round trip gives back the same values,
 * nulls included. isValid decides whether an instance counts as usable by checking seven of those
 * fields and ignoring the rest.
 */
package com.jalvovex.core.model.auxilary.auth;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalCoreAccount implements Parcelable{
    /**
     * Unlike the other models in this package, this class has no Jackson annotations. Its values
     * arrive through the setters, the Builder or a Parcel.
     */
    private String tokenId;
    private String accountName;
    /**
     * accountPassword and authToken are plain strings and are written to the Parcel as they are,
     * like every other field.
     */
    private String accountPassword;
    private String authToken;
    private String userFullName;
    private String companyName;
    private String baseURL;
    private String empId;
    private String companyGuid;
    private String userCultureCode;
    private String companyCultureCode;
    private String reportAppURI;
    private String apiURI;
    private String reportPath;
    private String reportServiceURI;
    private String coreDBVersion;
    private String coreDeliveredVersion;
    /**
     * userStatus and companyStatus are strings here, while CompanyFileModel holds its statuses as
     * Integer. A status taken from there has to be turned into text before it is stored here.
     */
    private String userStatus;
    private String companyStatus;

    public LocalCoreAccount() {
    }

    /**
     * Copies each builder value through the matching setter. The builder's userName goes into
     * userFullName; this is the only field whose name differs between the two classes. Any value
     * never set on the builder stays null here.
     */
    private LocalCoreAccount(Builder builder) {
        setTokenId(builder.tokenId);
        setAccountName(builder.accountName);
        setAccountPassword(builder.accountPassword);
        setAuthToken(builder.authToken);
        setUserFullName(builder.userName);
        setCompanyName(builder.companyName);
        setBaseURL(builder.baseURL);
        setEmpId(builder.empId);
        setCompanyGuid(builder.companyGuid);
        setUserCultureCode(builder.userCultureCode);
        setCompanyCultureCode(builder.companyCultureCode);
        setReportAppURI(builder.reportAppURI);
        setApiURI(builder.apiURI);
        setReportPath(builder.reportPath);
        setReportServiceURI(builder.reportServiceURI);
        setCoreDBVersion(builder.coreDBVersion);
        setCoreDeliveredVersion(builder.coreDeliveredVersion);
        setUserStatus(builder.userStatus);
        setCompanyStatus(builder.companyStatus);
    }

    /**
     * Reads the nineteen strings in the exact order writeToParcel writes them. readString returns
     * null wherever a null was written.
     */
    protected LocalCoreAccount(Parcel in) {
        this.tokenId = in.readString();
        this.accountName = in.readString();
        this.accountPassword = in.readString();
        this.authToken = in.readString();
        this.userFullName = in.readString();
        this.companyName = in.readString();
        this.baseURL = in.readString();
        this.empId = in.readString();
        this.companyGuid = in.readString();
        this.userCultureCode = in.readString();
        this.companyCultureCode = in.readString();
        this.reportAppURI = in.readString();
        this.apiURI = in.readString();
        this.reportPath = in.readString();
        this.reportServiceURI = in.readString();
        this.coreDBVersion = in.readString();
        this.coreDeliveredVersion = in.readString();
        this.userStatus = in.readString();
        this.companyStatus = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel layout shared with the Parcel constructor. Suppose a field were
        // written just before apiURI but not read on the other side: the constructor would put
        // that field's value into apiURI, and every later value would move up by one. New fields
        // need the same position on both sides.
        dest.writeString(this.tokenId);
        dest.writeString(this.accountName);
        dest.writeString(this.accountPassword);
        dest.writeString(this.authToken);
        dest.writeString(this.userFullName);
        dest.writeString(this.companyName);
        dest.writeString(this.baseURL);
        dest.writeString(this.empId);
        dest.writeString(this.companyGuid);
        dest.writeString(this.userCultureCode);
        dest.writeString(this.companyCultureCode);
        dest.writeString(this.reportAppURI);
        dest.writeString(this.apiURI);
        dest.writeString(this.reportPath);
        dest.writeString(this.reportServiceURI);
        dest.writeString(this.coreDBVersion);
        dest.writeString(this.coreDeliveredVersion);
        dest.writeString(this.userStatus);
        dest.writeString(this.companyStatus);
    }

    public static final Parcelable.Creator<LocalCoreAccount> CREATOR = new Parcelable.Creator<LocalCoreAccount>() {
        @Override
        public LocalCoreAccount createFromParcel(Parcel in) {
            return new LocalCoreAccount(in);
        }

        @Override
        public LocalCoreAccount[] newArray(int size) {
            return new LocalCoreAccount[size];
        }
    };

    /**
     * Returns true only when the object exists and accountName, authToken, userFullName,
     * companyName, baseURL, companyGuid and empId are all non-null. Empty strings pass. tokenId,
     * accountPassword, the culture codes, URIs, versions and statuses are not checked, so an
     * account built with only those seven values set is valid. Because && short-circuits, a null
     * argument returns false before any getter is called.
     */
    public static boolean isValid(LocalCoreAccount localCoreAccount){
        return localCoreAccount != null &&
                localCoreAccount.getAccountName() != null &&
                localCoreAccount.getAuthToken() != null &&
                localCoreAccount.getUserFullName() != null &&
                localCoreAccount.getCompanyName() != null &&
                localCoreAccount.getBaseURL() != null &&
                localCoreAccount.getCompanyGuid() != null &&
                localCoreAccount.getEmpId() != null;
    }

    public String getReportAppURI() {
        return reportAppURI;
    }

    public void setReportAppURI(String reportAppURI) {
        this.reportAppURI = reportAppURI;
    }

    public String getApiURI() {
        return apiURI;
    }

    public void setApiURI(String apiURI) {
        this.apiURI = apiURI;
    }

    public String getReportPath() {
        return reportPath;
    }

    public void setReportPath(String reportPath) {
        this.reportPath = reportPath;
    }

    public String getReportServiceURI() {
        return reportServiceURI;
    }

    public void setReportServiceURI(String reportServiceURI) {
        this.reportServiceURI = reportServiceURI;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountPassword() {
        return accountPassword;
    }

    public void setAccountPassword(String accountPassword) {
        this.accountPassword = accountPassword;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getBaseURL() {
        return baseURL;
    }

    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getCompanyGuid() {
        return companyGuid;
    }

    public void setCompanyGuid(String companyGuid) {
        this.companyGuid = companyGuid;
    }

    public String getUserCultureCode() {
        return userCultureCode;
    }

    public void setUserCultureCode(String userCultureCode) {
        this.userCultureCode = userCultureCode;
    }

    public String getCoreDBVersion() {
        return coreDBVersion;
    }

    public void setCoreDBVersion(String coreDBVersion) {
        this.coreDBVersion = coreDBVersion;
    }

    public String getCoreDeliveredVersion() {
        return coreDeliveredVersion;
    }

    public void setCoreDeliveredVersion(String coreDeliveredVersion) {
        this.coreDeliveredVersion = coreDeliveredVersion;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getCompanyStatus() {
        return companyStatus;
    }

    public void setCompanyStatus(String companyStatus) {
        this.companyStatus = companyStatus;
    }

    public String getCompanyCultureCode() {
        return companyCultureCode;
    }

    public void setCompanyCultureCode(String companyCultureCode) {
        this.companyCultureCode = companyCultureCode;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors.
        return 0;
    }

    /**
     * Collects values in its own fields. Each withX method overwrites the previous value and
     * returns the same builder, so calls can be chained. build can be called more than once: each
     * call makes a new LocalCoreAccount from the builder's current values, so later withX calls do
     * not change accounts already built.
     */
    public static final class Builder {
        private String userName;
        private String tokenId;
        private String accountName;
        private String accountPassword;
        private String authToken;
        private String companyName;
        private String baseURL;
        private String empId;
        private String companyGuid;
        private String userCultureCode;
        private String companyCultureCode;
        private String reportAppURI;
        private String apiURI;
        private String reportPath;
        private String reportServiceURI;
        private String coreDBVersion;
        private String coreDeliveredVersion;
        private String userStatus;
        private String companyStatus;


        /**
         * This is the builder's only plain getter and setter pair. setUserName changes the same
         * field as withUserName but returns nothing, so it cannot be chained.
         */
        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public Builder() {
        }

        public Builder withTokenId(String val) {
            tokenId = val;
            return this;
        }

        public Builder withCoreDBVersion(String val) {
            coreDBVersion = val;
            return this;
        }

        public Builder withCoreDeliveredVersion(String val) {
            coreDeliveredVersion = val;
            return this;
        }

        public Builder withUserStatus(String val) {
            userStatus = val;
            return this;
        }

        public Builder withCompanyStatus(String val) {
            companyStatus = val;
            return this;
        }

        public Builder withAccountName(String val) {
            accountName = val;
            return this;
        }

        public Builder withAccountPassword(String val) {
            accountPassword = val;
            return this;
        }

        public Builder withAuthToken(String val) {
            authToken = val;
            return this;
        }

        public Builder withUserName(String val) {
            userName = val;
            return this;
        }

        public Builder withCompanyName(String val) {
            companyName = val;
            return this;
        }

        public Builder withBaseURL(String val) {
            baseURL = val;
            return this;
        }

        public Builder withEmpId(String val) {
            empId = val;
            return this;
        }

        public Builder withCompanyGuid(String val) {
            companyGuid = val;
            return this;
        }

        public Builder withUserCultureCode(String val) {
            userCultureCode = val;
            return this;
        }

        public Builder withCompanyCultureCode(String val) {
            companyCultureCode = val;
            return this;
        }

        public Builder withReportAppURI(String val) {
            reportAppURI = val;
            return this;
        }

        public Builder withApiURI(String val) {
            apiURI = val;
            return this;
        }

        public Builder withReportPath(String val) {
            reportPath = val;
            return this;
        }

        public Builder withReportServiceURI(String val) {
            reportServiceURI = val;
            return this;
        }

        /**
         * Hands this builder to the private LocalCoreAccount constructor; this is the only call of
         * that constructor in the class.
         */
        public LocalCoreAccount build() {
            return new LocalCoreAccount(this);
        }
    }
}
