/*
 * Keeps at most one MediaPlayer in a static field. Every playSound first releases the previous
 * player, then prepares the new clip asynchronously and starts it once it is prepared. Errors
 * during setup or playback release the player. The public release method is also what stops a clip
 * early.
 */
package com.elvora.yiru.project.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/**
 * Plays one voice clip at a time.
 */
public class MediaManager {

    private static MediaPlayer mMediaPlayer;

    /**
     * Stops any clip that is playing and plays the one at path (a file path or uri string).
     */
    public static void playSound(Context context, String path, MediaPlayer.OnCompletionListener listener) {
        release();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnCompletionListener(listener);
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener after an error.
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            release();
            return true;
        });
        try {
            mMediaPlayer.setDataSource(context, Uri.parse(path));
            mMediaPlayer.setOnPreparedListener(MediaPlayer::start);
            // prepareAsync keeps loading off the calling thread. Playback begins from the prepared
            // callback set just above.
            mMediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            e.printStackTrace();
            release();
        }
    }

    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
