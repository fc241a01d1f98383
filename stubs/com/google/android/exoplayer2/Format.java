// Stand-in for ExoPlayer's Format (a media format); Metadata.Entry only names the type.
package com.google.android.exoplayer2;

public final class Format {
}
