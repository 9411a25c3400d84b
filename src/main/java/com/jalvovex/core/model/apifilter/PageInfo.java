package com.jalvovex.core.model.apifilter;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PageInfo implements Parcelable {

    @JsonProperty("PageSize")
    private Integer pageSize;
    @JsonProperty("PageNumber")
    private Integer pageNumber;

    @JsonProperty("PageSize")
    public Integer getPageSize() {
        return pageSize;
    }

    @JsonProperty("PageSize")
    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    @JsonProperty("PageNumber")
    public Integer getPageNumber() {
        return pageNumber;
    }

    @JsonProperty("PageNumber")
    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public PageInfo() {
    }

    protected PageInfo(Parcel in) {
        pageSize = (Integer) in.readValue(Integer.class.getClassLoader());
        pageNumber = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(pageSize);
        dest.writeValue(pageNumber);
    }

    public static final Parcelable.Creator<PageInfo> CREATOR = new Parcelable.Creator<PageInfo>() {
        @Override
        public PageInfo createFromParcel(Parcel source) {
            return new PageInfo(source);
        }

        @Override
        public PageInfo[] newArray(int size) {
            return new PageInfo[size];
        }
    };

    public PageInfo withPageSize(Integer pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public PageInfo withPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }
}
