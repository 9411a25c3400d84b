/*
 * Holds a single payment as an amount, a numeric pay method code and a date string, bound from
 * JSON keys by Jackson and passed between Android components as a Parcelable. writeToParcel writes
 * the three values in the same order that the Parcel constructor reads them.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
public class PaymentInfoDetail implements Parcelable
{

    /**
     * Boxed, so a missing "Amount" key stays null; it is parceled with writeValue so that null
     * survives.
     */
    @JsonProperty("Amount")
    private Double amount;

    @JsonProperty("Amount")
    public Double getAmount() {
        return amount;
    }

    @JsonProperty("Amount")
    public void setAmount(Double amount) {
        this.amount = amount;
    }
    
    /**
     * A numeric code; this class keeps the number and gives it no meaning.
     */
    @JsonProperty("PayMethod")
    private Integer payMethod;

    @JsonProperty("PayMethod")
    public Integer getPayMethod() {
        return payMethod;
    }

    @JsonProperty("PayMethod")
    public void setPayMethod(Integer payMethod) {
        this.payMethod = payMethod;
    }
    
    @JsonProperty("PaymentDate")
    private String paymentDate;
    
    @JsonProperty("PaymentDate")
    public String getPaymentDate() {
		return paymentDate;
	}

    @JsonProperty("PaymentDate")
	public void setPaymentDate(String paymentDate) {
		this.paymentDate = paymentDate;
	}
    
    
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	    // The order amount, payMethod, paymentDate has to match the reads in the Parcel
	    // constructor.
	    dest.writeValue(this.amount);
	    dest.writeValue(this.payMethod);
		dest.writeString(this.paymentDate);
	}

	public static final Creator<PaymentInfoDetail> CREATOR = new Creator<PaymentInfoDetail>() {
		public PaymentInfoDetail createFromParcel(Parcel source) {
			return new PaymentInfoDetail(source);
		}

		public PaymentInfoDetail[] newArray(int size) {
			return new PaymentInfoDetail[size];
		}
	};

	public PaymentInfoDetail () {

	}

	protected PaymentInfoDetail(Parcel in) {
	    // readValue picks the type from the tag that writeValue stored, so a written Double comes
	    // back as a Double; the class loader is only used for Parcelable or Serializable values.
	    this.amount = (Double) in.readValue(Integer.class.getClassLoader());
	    this.payMethod = (Integer) in.readValue(Integer.class.getClassLoader());
		this.paymentDate = in.readString();
	}
}
