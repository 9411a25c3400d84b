/*
 * Holds one online payment account, filled from JSON by Jackson, which skips unknown properties,
 * and passed between Android components as a Parcelable. writeToParcel and createFromParcel must
 * handle the fields in the same order. A nullable Int is written as a presence flag, followed by
 * its value only when present. myState has JsonIgnore on its backing field and starts at the
 * ordinal of Enums.MyState.New.
 */
package com.jalvovex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.jalvovex.core.global.Enums
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class OnlinePayAccountModel(
    @JsonProperty("Method") var method: Int? = null,
    @JsonProperty("Name") var name: String? = null,
    @JsonProperty("PaymentService_ID") var paymentService_ID: String? = null,
    @JsonProperty("ServiceType") var serviceType: Int? = null,
    @JsonProperty("Token") var token: String? = null,
    @field:JsonIgnore @JsonProperty("myState") var myState: Int = Enums.MyState.New.ordinal
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A flag of 0 marks null. For example, method 3 writes 1 and then 3, while a null method
        // writes only 0.
        if (method == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(method!!)
        }
        parcel.writeString(name)
        parcel.writeString(paymentService_ID)
        if (serviceType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(serviceType!!)
        }
        parcel.writeString(token)
        // myState is non-null, so it goes out last as a plain Int with no flag.
        parcel.writeInt(myState)
    }

    companion object CREATOR : Parcelable.Creator<OnlinePayAccountModel> {
        override fun createFromParcel(parcel: Parcel): OnlinePayAccountModel {
            // The arguments are read in constructor order, mirroring writeToParcel. A nonzero flag
            // triggers a second readInt; after a 0 flag, the next read is already the name string.
            return OnlinePayAccountModel(
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<OnlinePayAccountModel?> {
            return arrayOfNulls(size)
        }
    }
}
