/*
 * When playback finishes, closes the file stream behind the player's data source and then releases
 * the player. playCachedAudio attaches it so that the descriptor stays open while audio plays.
 */
package app.net;

import android.media.MediaPlayer;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * 播放完成后关闭流的监听器
 */
public final class StreamCloseListener implements MediaPlayer.OnCompletionListener {

    public final FileInputStream stream;
    public final MediaPlayer player;

    public StreamCloseListener(FileInputStream stream, MediaPlayer player) {
        this.stream = stream;
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        try {
            // A failed close is only printed, and the player is still released after it.
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        player.release();
    }

}
