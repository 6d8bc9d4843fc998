/*
 * Decides whether the Play in-app review prompt may be shown, and launches it. shouldShowReview
 * rejects premium users, users whose first-event flag is not set, and cases where an ad prompt was
 * shown within two intervals. It then records today's date before returning true, so a second call
 * on the same day returns false. requestReview only registers a completion listener, so it returns
 * before Play answers, and the review flow is launched from that listener.
 */
package app.review

import android.app.Activity
import app.prefs.PreferenceKeys
import app.prefs.PrefsStore
import app.util.DateFormatter
import app.util.AppLogger
import app.util.SafeRun
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

/** The Play in-app review prompt, asked for at most once a day. */
object ReviewPrompter {
    suspend fun requestReview(activity: Activity) {
        SafeRun.runSafely {
            val manager: ReviewManager = ReviewManagerFactory.create(activity)
            val request = manager.requestReviewFlow()

            request.addOnCompleteListener { task ->
                AppLogger.log("review_tag askReviewKTX result = ${task.isSuccessful}")
                if (task.isSuccessful) {
                    val reviewInfo = task.result

                    manager.launchReviewFlow(activity, reviewInfo)
                }
            }
        }
    }

    suspend fun shouldShowReview(activity: Activity): Boolean {
        val isPremium = PrefsStore.readValue(activity, PreferenceKeys.PREMIUM)
        if (isPremium) {
            AppLogger.log("review_tag premium")
            return false
        }

        val isFirstEvent = PreferenceKeys.getFirstEvent(activity)
        if (!isFirstEvent) {
            AppLogger.log("review_tag not pass first event")
            return false
        }

        // check if already show in ad
        val shownInAdTime = PreferenceKeys.getShowInAdTime(activity)
        // With an interval of 12 hours, an ad prompt shown 20 hours ago still blocks this one,
        // because 20 is less than 24.
        if (System.currentTimeMillis() - shownInAdTime < 2 * DateFormatter.intervalMillis()) {
            AppLogger.log("review_tag not show in ad")
            return false
        }

        val lastShowDate = PrefsStore.readValue(activity, PreferenceKeys.ASK_REVIEW_DATE_KEY)
        val todayMillis = DateFormatter.today()
        if (lastShowDate == todayMillis) {
            AppLogger.log("review_tag today done")
            return false
        }
        // The date is saved before true is returned, so today counts as used even if the review
        // flow later fails or never appears.
        PrefsStore.writeValue(activity, PreferenceKeys.ASK_REVIEW_DATE_KEY, todayMillis)

        return true
    }
}
