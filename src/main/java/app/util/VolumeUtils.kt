package app.util

import android.content.Context
import android.media.AudioManager

/** One step of the volume the user would change now (the playing stream, else the ringer). */
object VolumeUtils {
    @JvmStatic
    fun raiseVolume(context: Context) = adjust(context, AudioManager.ADJUST_RAISE)

    @JvmStatic
    fun lowerVolume(context: Context) = adjust(context, AudioManager.ADJUST_LOWER)

    private fun adjust(context: Context, direction: Int) {
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val stream = if (audio.isMusicActive) AudioManager.STREAM_MUSIC else AudioManager.STREAM_RING
        audio.adjustStreamVolume(stream, direction, AudioManager.FLAG_SHOW_UI)
    }
}
