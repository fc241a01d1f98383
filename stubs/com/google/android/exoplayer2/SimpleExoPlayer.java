// Stand-in for ExoPlayer's SimpleExoPlayer: playback is handed to Android's
// MediaPlayer, whose callbacks become the listeners' state changes (2 buffering, 3 ready, 4 ended)
// and errors.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners are added straight to player.listeners, since ExoPlayer's addListener is absent here.
 */
public class SimpleExoPlayer extends BasePlayer {

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context);
        }
    }

    /** The player's listener list, as ExoPlayerImpl keeps it. */
    public static final class ExoPlayerImpl {
        public final CopyOnWriteArrayList<BasePlayer.ListenerHolder> listeners = new CopyOnWriteArrayList<>();

        public void removeListener(Player.EventListener listener) {
            listeners.remove(new BasePlayer.ListenerHolder(listener));
        }
    }

    public final ExoPlayerImpl player = new ExoPlayerImpl();
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private boolean playWhenReady;
    private boolean prepared;

    SimpleExoPlayer(Context context) {
        this.context = context;
    }

    /** Checks the calling thread in ExoPlayer; MediaPlayer calls back on the thread that built it. */
    public void verifyApplicationThread() {
    }

    /** Prepares the media source: buffering until MediaPlayer is prepared, then ready. */
    public void prepare(ProgressiveMediaSource source) {
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (playWhenReady) {
                mp.start();
            }
            stateChanged(3);
        });
        mediaPlayer.setOnCompletionListener(mp -> stateChanged(4));
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START || what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                stateChanged(what == MediaPlayer.MEDIA_INFO_BUFFERING_START ? 2 : 3);
            }
            return false;
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            failed(new ExoPlaybackException("MediaPlayer error " + what + "/" + extra, null));
            return true;
        });
        try {
            mediaPlayer.setDataSource(context, source.uri, Collections.singletonMap("User-Agent", source.userAgent()));
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            handler.post(() -> stateChanged(2));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            handler.post(() -> failed(new ExoPlaybackException(String.valueOf(e.getMessage()), e)));
        }
    }

    /**
     * Reports nothing to listeners, unlike ExoPlayer, which calls onPlayerStateChanged when
     * playWhenReady changes.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (mediaPlayer == null || !prepared) {
            return;
        }
        if (playWhenReady) {
            mediaPlayer.start();
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /** getPlayWhenReady */
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /**
     * Listeners hear nothing, and prepare may run again afterwards, whereas a released ExoPlayer
     * must not be used.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    /** The surface the video is drawn on (PlayerView hands it over once it exists). */
    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    private void stateChanged(int state) {
        for (BasePlayer.ListenerHolder holder : player.listeners) {
            holder.listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    /**
     * The last reported state stays as it was, whereas ExoPlayer also moves to the idle state (1)
     * on a playback error.
     */
    private void failed(ExoPlaybackException error) {
        for (BasePlayer.ListenerHolder holder : player.listeners) {
            holder.listener.onPlayerError(error);
        }
    }
}
