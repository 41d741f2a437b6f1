/*
 * Completion listener attached by playRemoteAudio. When playback ends it releases the player
 * stored at construction and ignores the callback's argument, so that player must not be reused
 * afterwards.
 */
package app.net;

import android.media.MediaPlayer;

/**
 * 播放完成监听器，用于释放音频播放器资源
 */
public final class ReleasePlayerOnCompletion implements MediaPlayer.OnCompletionListener {
    // 音频播放器实例
    public final MediaPlayer player;

    // 构造函数
    public ReleasePlayerOnCompletion(MediaPlayer player) {
        this.player = player;
    }

    // 当音频播放器完成播放时调用
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // 释放音频播放器资源
        player.release();
    }
}
