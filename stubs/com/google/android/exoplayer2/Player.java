// Stand-in for ExoPlayer's Player, with its EventListener. Playback is Android's MediaPlayer (SimpleExoPlayer).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {

    interface EventListener {
        /** onPlayerStateChanged: 2 buffering, 3 ready, 4 ended. */
        void h(boolean playWhenReady, int playbackState);

        void onPlayerError(ExoPlaybackException error);

        void onPlaybackParametersChanged(PlaybackParameters parameters);

        /** onIsPlayingChanged; nothing to do by default. */
        default void D(boolean isPlaying) {
        }

        /** onSeekProcessed. */
        void e();

        /** onPlaybackSuppressionReasonChanged; nothing to do by default. */
        default void g(int reason) {
        }

        /** onShuffleModeEnabledChanged. */
        void i(boolean enabled);

        /** onRepeatModeChanged. */
        void k(int repeatMode);

        void onTimelineChanged(Timeline timeline, Object manifest, int reason);

        /** onPositionDiscontinuity. */
        void o(int reason);

        /** Nothing to do by default. */
        default void onTimelineChanged(Timeline timeline, int reason) {
        }

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        /** onLoadingChanged. */
        void y(boolean isLoading);
    }
}
