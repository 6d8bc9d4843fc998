package app.prefs

import android.content.Context
import app.util.DateFormatter

/**
 * Centralized key definitions and typed accessors.
 */
object PreferenceKeys {
    /**
     * Each binding's default also fixes its stored type; the store tells entries apart by name
     * alone. Changing a stored name leaves the old value unread.
     */
    private val premiumKey = PreferenceKey("premium", false)
    private val themeValueKey = PreferenceKey("theme_value", 2)
    private val firstEventKey = PreferenceKey("first_event", false)
    private val askUpgradeDateKey = PreferenceKey("ASK_UPGRADE_DATE_KEY", 0L)
    private val askReviewDateKey = PreferenceKey("ASK_REVIEW_DATE_KEY", 0L)
    private val askReviewDoneKey = PreferenceKey("ASK_REVIEW_DONE_KEY", false)
    private val upgradeCountKey = PreferenceKey("UPGRADE_COUNT_KEY", 0)
    private val firstOpen1Key = PreferenceKey("FIRST_OPEN_1", true)
    private val firstOpenTimeKey = PreferenceKey("FIRST_OPEN_TIME", 0L)
    private val showInAdTimeKey = PreferenceKey("SHOW_IN_AD_TIME", 0L)
    private val showInAdCountKey = PreferenceKey("SHOW_IN_AD_COUNT", 0)
    private val showInAdDateKey = PreferenceKey("SHOW_IN_AD_DATE", 0L)
    private val showOaAdKey = PreferenceKey("SHOW_OA_AD", 0L)
    private val bnNavClickedKey = PreferenceKey("bn_nav_clicked", 0L)
    private val inAdClickedKey = PreferenceKey("in_ad_clicked", 0L)
    private val naMeClickedKey = PreferenceKey("na_me_clicked", 0L)

    /**
     * True only when the stored value equals DateFormatter.today(); a missing entry yields the
     * default 0L.
     */
    suspend fun isInAdClicked(context: Context): Boolean {
        return PrefsStore.readValue(context, inAdClickedKey) == DateFormatter.today()
    }

    // Exposed keys
    val PREMIUM = premiumKey
    val FIRST_OPEN_1 = firstOpen1Key
    val ASK_UPGRADE_DATE_KEY = askUpgradeDateKey
    val ASK_REVIEW_DATE_KEY = askReviewDateKey

    // Typed reads and writes through PrefsStore
    suspend fun getPremium(context: Context) = PrefsStore.readValue(context, premiumKey)
    suspend fun setPremium(context: Context, value: Boolean) = PrefsStore.writeValue(context, premiumKey, value)

    suspend fun getFirstEvent(context: Context) = PrefsStore.readValue(context, firstEventKey)
    /**
     * Always writes true; nothing in this object sets it back to false.
     */
    suspend fun setFirstEvent(context: Context) = PrefsStore.writeValue(context, firstEventKey, true)

    suspend fun getShowInAdTime(context: Context) = PrefsStore.readValue(context, showInAdTimeKey)
    suspend fun setShowInAdTime(context: Context, value: Long) = PrefsStore.writeValue(context, showInAdTimeKey, value)

    suspend fun getShowInAdCount(context: Context) = PrefsStore.readValue(context, showInAdCountKey)
    /**
     * Pass an Int here, because reads use the Int default and a Long write would replace the
     * entry with a value they cannot use as an Int.
     */
    suspend fun setShowInAdCount(context: Context, count: Int) = PrefsStore.writeValue(context, showInAdCountKey, count)

    suspend fun getShowInAdDate(context: Context) = PrefsStore.readValue(context, showInAdDateKey)
    suspend fun setShowInAdDate(context: Context, value: Long) = PrefsStore.writeValue(context, showInAdDateKey, value)
}
