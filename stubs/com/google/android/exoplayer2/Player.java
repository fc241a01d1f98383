// Stand-in for ExoPlayer's Player, with its EventListener. Playback is Android's MediaPlayer (SimpleExoPlayer).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {

    interface EventListener {
        void h(boolean playWhenReady, int playbackState); // 2 buffering, 3 ready, 4 ended

        void q(ExoPlaybackException error);

        void A(PlaybackParameters parameters);

        /** Nothing to do by default. */
        default void D(boolean isPlaying) {
        }

        void e();

        /** Nothing to do by default. */
        default void g(int reason) {
        }

        void i(boolean enabled);

        void k(int repeatMode);

        void l(Timeline timeline, Object manifest, int reason);

        void o(int reason);

        /** Nothing to do by default. */
        default void v(Timeline timeline, int reason) {
        }

        void x(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        void y(boolean isLoading);
    }
}
