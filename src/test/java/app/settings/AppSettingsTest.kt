/*
 * Checks that AppSettings stores its width value through the shared settings store.
 */
package app.settings

import app.prefs.PrefsStore
import com.mobile.oneui.finishSettingsWrites
import com.mobile.oneui.freshSettings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppSettingsTest {
    /**
     * Settings are cleared first, so the width reads its default.
     */
    @Before
    fun setUp() = freshSettings()

    @After
    fun tearDown() = finishSettingsWrites()

    @Test
    fun settingWrittenIsReadBackThroughTheStore() = runBlocking {
        val store = PrefsStore.dataStoreOf(RuntimeEnvironment.getApplication())
        // 96 is the width after a clear. Each step uses a new AppSettings, so the 120 read back
        // comes from the store and not from an object's memory.
        assertEquals(96, AppSettings(store).widthValue.get())

        AppSettings(store).widthValue.set(120)

        assertEquals(120, AppSettings(store).widthValue.get())
    }
}
