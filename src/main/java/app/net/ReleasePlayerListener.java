/*
 * Completion listener that releases the MediaPlayer given at construction, not the callback's
 * argument. playAssetDescriptor attaches it after starting playback.
 */
package app.net;

import android.media.MediaPlayer;

/**
 * 播放完成监听器，释放媒体播放器资源
 */
public final class ReleasePlayerListener implements MediaPlayer.OnCompletionListener {
    public final MediaPlayer player;

    public ReleasePlayerListener(MediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        player.release();
    }
}
