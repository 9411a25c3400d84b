@file:JvmName("QuestionListActivityKt")

package com.jalvovex.core.ui.hr.reviews

import com.jalvovex.core.ui.hr.models.ReviewSectionDetail

/**
 * Top-level state: every caller in the process shares this one list.
 */
var selectedModels: ArrayList<ReviewSectionDetail>? = ArrayList()
