/*
 * Draws video onto a Surface built from a TextureView. prepare waits for the view's surface
 * texture and then calls onPrepared. play releases any earlier player and starts a new MediaPlayer
 * on that surface, and stop releases it. prepare must run before play, because play reads the
 * stored surface and callback.
 */
package com.yk.e.util;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * Plays a video file on a TextureView's surface.
 */
public final class VideoPlayer {

    public interface PlayCallback {
        void onPrepared();

        void onCompleted();

        void onError();
    }

    PlayCallback callback;
    Surface surface;
    MediaPlayer mediaPlayer;

    /**
     * The player needs nothing of the context that its callers hand in.
     */
    public VideoPlayer(Context context) {
    }

    /**
     * Calls onPrepared once the TextureView has its surface.
     */
    public void prepare(TextureView textureView, PlayCallback callback) {
        this.callback = callback;
        // An already available texture never fires onSurfaceTextureAvailable, so it is used at
        // once.
        if (textureView.isAvailable()) {
            onSurface(textureView.getSurfaceTexture());
            return;
        }
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                onSurface(surfaceTexture);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning true lets the view release the texture, so the player is released
                // first to stop drawing on it.
                stop();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });
    }

    void onSurface(SurfaceTexture surfaceTexture) {
        surface = new Surface(surfaceTexture);
        callback.onPrepared();
    }

    public void play(String path) {
        // Only one MediaPlayer exists at a time; a second play ends the first.
        stop();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setSurface(surface);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // prepareAsync returns at once, and playback starts here when preparation
                // finishes.
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                callback.onCompleted();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                callback.onError();
                // Returning true marks the error as handled, so the completion listener is not
                // also called.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            LogUtil.logError(e);
            callback.onError();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            // Released and cleared, so calling stop again does nothing.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
