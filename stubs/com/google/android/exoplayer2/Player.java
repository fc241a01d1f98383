// Stand-in for ExoPlayer's Player, with its EventListener. Playback is Android's MediaPlayer (SimpleExoPlayer).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {

    interface EventListener {
        /** playbackState: 2 buffering, 3 ready, 4 ended. */
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayerError(ExoPlaybackException error);

        void onPlaybackParametersChanged(PlaybackParameters parameters);

        /** Nothing to do by default. */
        default void onIsPlayingChanged(boolean isPlaying) {
        }

        void onSeekProcessed();

        /** Nothing to do by default. */
        default void onPlaybackSuppressionReasonChanged(int reason) {
        }

        void onShuffleModeEnabledChanged(boolean enabled);

        void onRepeatModeChanged(int repeatMode);

        void onTimelineChanged(Timeline timeline, Object manifest, int reason);

        void onPositionDiscontinuity(int reason);

        /** Nothing to do by default. */
        default void onTimelineChanged(Timeline timeline, int reason) {
        }

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        void onLoadingChanged(boolean isLoading);
    }
}
