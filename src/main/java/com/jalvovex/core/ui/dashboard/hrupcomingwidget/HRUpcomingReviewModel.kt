/*
 * Holds one upcoming-review record as seven nullable strings, filled by Jackson from the JSON keys
 * named on the constructor parameters. Android can also flatten it into a Parcel. writeToParcel
 * and the Parcel constructor must handle the fields in the same order, and CREATOR rebuilds
 * instances from a Parcel.
 */
package com.jalvovex.core.ui.dashboard.hrupcomingwidget

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

data class HRUpcomingReviewModel(@param:JsonProperty("DueDate") val dueDate: String?,
				@param:JsonProperty("Employee_ID") val employee_ID: String?,
				@param:JsonProperty("EmployeeID") val employeeID: String?,
				@param:JsonProperty("EmployeeReview_ID") val employeeReview_ID: String?,
				@param:JsonProperty("ReviewName") val reviewName: String?,
				@param:JsonProperty("Reviewer_ID") val reviewer_ID: String?,
				@param:JsonProperty("ReviewerID") val reviewerID: String?): Parcelable, Serializable {
		 /**
		  * Reads the fields in exactly the order writeToParcel writes them, so adding or
		  * reordering a field means changing both.
		  */
		 constructor(parcel: Parcel) : this(
						 parcel.readString(),
						 parcel.readString(),
						 parcel.readString(),
						 parcel.readString(),
						 parcel.readString(),
						 parcel.readString(),
						 parcel.readString()) {
		 }

		 override fun writeToParcel(parcel: Parcel, flags: Int) {
				 parcel.writeString(dueDate)
				 parcel.writeString(employee_ID)
				 parcel.writeString(employeeID)
				 parcel.writeString(employeeReview_ID)
				 parcel.writeString(reviewName)
				 parcel.writeString(reviewer_ID)
				 parcel.writeString(reviewerID)
		 }

		 override fun describeContents(): Int {
				 return 0
		 }

		 companion object CREATOR : Parcelable.Creator<HRUpcomingReviewModel> {
				 override fun createFromParcel(parcel: Parcel): HRUpcomingReviewModel {
						 return HRUpcomingReviewModel(parcel)
				 }

				 /**
				  * Returns an array of null slots of the requested size for the framework to fill.
				  */
				 override fun newArray(size: Int): Array<HRUpcomingReviewModel?> {
						 return arrayOfNulls(size)
				 }
		 }


}
