/*
 * Gives a short feedback cue: a raw sound resource played through a prepared MediaPlayer, plus an
 * optional vibration. The player is built once, in the constructor, and only when the ringer is in
 * normal mode, so in silent or vibrate mode only vibration can happen. playAndVibrate and close
 * are synchronized on the same player. Once close or a player error releases it, later calls play
 * no sound.
 */
package app.device

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Vibrator
import java.io.Closeable
import java.io.IOException

/**
 * 响声提示
 *
 *
 * 支持静音状态
 *
 */
class SoundVibrator(private var activity: Activity, var soundResId: Int = 0) : MediaPlayer.OnErrorListener, Closeable {
    private var player: MediaPlayer? = null

    init {
        // soundResId is read only here, through createPlayer, so changing it later does not change
        // the player.
        if (isRingerNormal()) {
            activity.volumeControlStream = AudioManager.STREAM_MUSIC //设置音频输出类型为音乐播放,使音量调节按钮管理此音乐播放流
            player = createPlayer()
        }
    }

    /**
     * 同时提供声音和震动
     *
     * @param vibrate 是否震动
     */
    @Synchronized
    @SuppressLint("MissingPermission")
    fun playAndVibrate(vibrate: Boolean) {
        if (player != null) {
            player!!.start()
        }
        if (vibrate) {
            val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // Vibrates for 200 milliseconds on each call.
            vibrator.vibrate(200)
        }
    }

    @Synchronized
    override fun close() {
        if (player != null) {
            player!!.release()
            player = null
        }
    }

    /**
     * 创建声音播放器
     *
     * @return MediaPlayer
     */
    private fun createPlayer(): MediaPlayer? {
        if (soundResId == 0) {
            return null
        }

        val mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.setOnErrorListener(this)
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC) //音频流配置
            mediaPlayer.isLooping = false //不循环播放
            // Both channels play at a tenth of full volume.
            mediaPlayer.setVolume(0.1f, 0.1f) //播放音量调节
            val file = activity.resources.openRawResourceFd(soundResId)
            mediaPlayer.setDataSource(file.fileDescriptor, file.startOffset, file.length) //播放资源配置
            file.close()
            // prepare runs synchronously; an IOException from any step releases the player, and
            // there is then no sound.
            mediaPlayer.prepare() //预加载音频播放器
        } catch (ioe: IOException) {
            mediaPlayer.release()
            return null
        }

        return mediaPlayer
    }

    private fun isRingerNormal(): Boolean {
        val audioService = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audioService.ringerMode == AudioManager.RINGER_MODE_NORMAL
    }

    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        // A dead media server finishes the host activity, and any other error releases the player;
        // returning true marks the error as handled.
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            activity.finish()
        } else {
            close()
        }
        return true
    }
}
