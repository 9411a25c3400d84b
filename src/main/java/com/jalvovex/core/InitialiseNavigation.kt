/*
 * Runs navigation, user-detail, reminder-timer and company-navigation setup in that order; the
 * first exception skips the remaining steps and is posted to model.exception.
 */
package com.jalvovex.core

import android.app.Application

fun DashboardViewModel.initialiseNavigation(model: DashboardViewModel, application: Application) {
	try {
		model.setUpNavigationArray(application.applicationContext)
		model.setUserDetails(application.applicationContext)
		model.setCountTimerMessageReminderNotification(application.applicationContext)
		model.setUpCompaniesNavigationArray(application.applicationContext)
	} catch (e: Exception) {
		e.printStackTrace()
		model.exception.postValue(e)
	}
}
