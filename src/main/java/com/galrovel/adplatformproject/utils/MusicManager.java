/*
 * Plays one background track at a time from the app's assets through a single MediaPlayer held by
 * a lazily created singleton. playBackgroundMusic creates or reuses the player by asset path, and
 * the stop, pause, resume and rewind methods then act on that same player. mIsPaused lets resume
 * restart only a track that pause halted. Volume lives in fields, so each newly created player
 * starts at the last set level; end releases the player and resets every field, and the next play
 * call builds a fresh one.
 */
package com.galrovel.adplatformproject.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

public class MusicManager {

    /**
     * Created on the first getInstance call; the context given then is used for all later asset
     * reads, and later contexts are ignored.
     */
    private static MusicManager instance;
    private MediaPlayer mBackgroundMediaPlayer;
    /**
     * Set only by pauseBackgroundMusic and cleared by any stop or start, so resume acts only right
     * after a pause.
     */
    private boolean mIsPaused;
    private Context mContext;
    private float mLeftVolume;
    private float mRightVolume;
    private String mCurrentPath;
    private static final String TAG = "Bg_Music";

    private MusicManager(Context context) {
        mContext = context;
        initData();
    }

    public static MusicManager getInstance(Context context) {
        if (instance == null) {
            instance = new MusicManager(context);
        }
        return instance;
    }

    private void initData() {
        mLeftVolume = 0.5f;
        mRightVolume = 0.5f;
        mBackgroundMediaPlayer = null;
        mIsPaused = false;
        mCurrentPath = null;
    }

    /**
     * A different path releases the old player and creates a new one; the same path reuses the
     * existing player, or tries again to create one when there is none.
     */
    public void playBackgroundMusic(String path, boolean isLoop) {
        if (mCurrentPath == null || mBackgroundMediaPlayer == null) {
            mBackgroundMediaPlayer = createMediaplayerFromAssets(path);
            // The path is recorded even when creation fails, leaving the player null, so the next
            // call takes this branch again.
            mCurrentPath = path;
        } else {
            if (!mCurrentPath.equals(path)) {
                if (mBackgroundMediaPlayer != null) {
                    mBackgroundMediaPlayer.release();
                }
                mBackgroundMediaPlayer = createMediaplayerFromAssets(path);
                mCurrentPath = path;
            }
        }

        if (mBackgroundMediaPlayer == null) {
            Log.e(TAG, "playBackgroundMusic: background media player is null");
        } else {
            // The player is already prepared, fresh or reused, so it is stopped first to reach a
            // state where prepare is allowed again; a reused track therefore restarts from the
            // beginning.
            mBackgroundMediaPlayer.stop();
            mBackgroundMediaPlayer.setLooping(isLoop);
            try {
                mBackgroundMediaPlayer.prepare();
                mBackgroundMediaPlayer.seekTo(0);
                mBackgroundMediaPlayer.start();
                mIsPaused = false;
            } catch (Exception e) {
                // A MediaPlayer state error is only logged, and mIsPaused keeps its earlier value.
                Log.e(TAG, "playBackgroundMusic: error state");
            }
        }
    }

    public void stopBackgroundMusic() {
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.stop();
            // A stopped player must be prepared again before it can start, which play and rewind
            // do but resume does not, so the paused flag is cleared to keep resume from trying.
            mIsPaused = false;
        }
    }

    public void pauseBackgroundMusic() {
        // The isPlaying check keeps a stopped or never-started player from being marked paused.
        if (mBackgroundMediaPlayer != null && mBackgroundMediaPlayer.isPlaying()) {
            mBackgroundMediaPlayer.pause();
            mIsPaused = true;
        }
    }

    public void resumeBackgroundMusic() {
        if (mBackgroundMediaPlayer != null && mIsPaused) {
            mBackgroundMediaPlayer.start();
            mIsPaused = false;
        }
    }

    public void rewindBackgroundMusic() {
        if (mBackgroundMediaPlayer != null) {
            // Same stop, prepare, seek and start sequence as playBackgroundMusic, reusing the
            // current player and its looping setting.
            mBackgroundMediaPlayer.stop();
            try {
                mBackgroundMediaPlayer.prepare();
                mBackgroundMediaPlayer.seekTo(0);
                mBackgroundMediaPlayer.start();
                mIsPaused = false;
            } catch (Exception e) {
                Log.e(TAG, "rewindBackgroundMusic: error state");
            }
        }
    }

    public boolean isBackgroundMusicPlaying() {
        if (mBackgroundMediaPlayer == null) {
            return false;
        } else {
            return mBackgroundMediaPlayer.isPlaying();
        }
    }

    public void end() {
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.release();
        }
        // initData nulls the released player so it is never reused, and also restores both volumes
        // to 0.5.
        initData();
    }

    public float getBackgroundVolume() {
        if (mBackgroundMediaPlayer != null) {
            // Both channels are only ever set to the same value, so the average is the last set
            // volume, 0.5 after init; with no player this returns 0 even though a volume is
            // stored.
            return (mLeftVolume + mRightVolume) / 2;
        } else {
            return 0.0f;
        }
    }

    public void setBackgroundVolume(float volume) {
        // Stored even with no player, so the next player created from assets picks it up.
        mLeftVolume = volume;
        mRightVolume = volume;
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.setVolume(volume, volume);
        }
    }

    private MediaPlayer createMediaplayerFromAssets(String path) {
        MediaPlayer mediaPlayer = null;
        // The descriptor is closed when the block ends; its offset and length pick this asset's
        // bytes out of the packed file.
        try (AssetFileDescriptor assetFileDescriptor = mContext.getAssets().openFd(path)) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            mediaPlayer.prepare();
            mediaPlayer.setVolume(mLeftVolume, mRightVolume);
        } catch (Exception e) {
            // Any failure, including a missing asset, yields null, which the play method logs as
            // no player.
            mediaPlayer = null;
            Log.e(TAG, "error: " + e.getMessage(), e);
        }
        return mediaPlayer;
    }

}
