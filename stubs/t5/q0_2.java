// Stand-in for ExoPlayer's Player (obfuscated t5.q0_2); a is its EventListener. Playback is Android's MediaPlayer (t5.w0_2).
package t5;

public interface q0_2 {

    interface a {
        void h(boolean playWhenReady, int playbackState); // 2 buffering, 3 ready, 4 ended

        void q(a0_2 error);

        void A(n0_2 parameters);

        void D(boolean isPlaying);

        void e();

        void g(int reason);

        void i(boolean enabled);

        void k(int value);

        void l(x0_2 timeline, Object manifest, int reason);

        void o(int value);

        void v(x0_2 timeline, int reason);

        void x(q6.z_2 trackGroups, c7.h trackSelections);

        void y(boolean enabled);
    }
}
