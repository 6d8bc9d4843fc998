/*
 * Lets an activity call ReviewPrompter's two suspend functions as its own extensions.
 */
package review

import android.app.Activity
import app.review.ReviewPrompter

suspend fun Activity.shouldShowReview(): Boolean = ReviewPrompter.shouldShowReview(this)

suspend fun Activity.requestReview() = ReviewPrompter.requestReview(this)
