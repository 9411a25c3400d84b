/*
 * Holds the state for editing one review-template section and publishes that section through
 * LiveData. Callers set editMode and reviewTemplate_ID first, because fetchEntity reads both when
 * it builds or marks the section; validate then checks whatever the LiveData currently holds.
 */
package com.jalvovex.core.ui.hr.reviews.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.hr.models.ReviewTemplateDetail
import java.util.UUID
import kotlinx.coroutines.launch

class TemplateSectionEditViewModel : ViewModel() {

    var editMode = MutableLiveData(Enums.EditMode.Unknown)
    var reviewTemplate_ID: String? = ""
    var fromModule = Enums.ModuleNames.Employee
    var reviewTemplateDetail = MutableLiveData<ReviewTemplateDetail?>(null)

    fun validate(): Boolean {

        // Returns false when no section is loaded yet, or when its name is null, empty or only
        // whitespace.
        return !(
            reviewTemplateDetail.value?.sectionName.isNullOrBlank()
            )

    }

    // In New mode a fresh section is created; otherwise the given one is marked dirty unless it is itself new.
    fun fetchEntity(context: Context, model: ReviewTemplateDetail?) {

        viewModelScope.launch {
            if (editMode.value == Enums.EditMode.New) {
                val salaryReview = ReviewTemplateDetail()

                salaryReview.reviewTemplate_ID = reviewTemplate_ID
                salaryReview.reviewTemplateDetail_ID = UUID.randomUUID().toString()
                salaryReview.myState = Enums.MyState.New.ordinal
                // postValue delivers on the main thread later, so the new section may not be
                // readable right after fetchEntity returns.
                reviewTemplateDetail.postValue(salaryReview)

            } else {

                if (model!!.myState == null || model.myState != Enums.MyState.New.ordinal) {
                    model.myState = Enums.MyState.Dirty.ordinal
                }
                reviewTemplateDetail.postValue(model)
            }

        }
    }

}
