// Stand-in for ExoPlayer's PlaybackParameters: a type only.
package com.google.android.exoplayer2;

public class PlaybackParameters {
}
