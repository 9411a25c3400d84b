/*
 * Names the roles someone holds in a review, either one or both.
 */
package com.jalvovex.core.ui.hr.models

enum class ReviewerType() {
    Reviewer, Reviewee, Both
}
