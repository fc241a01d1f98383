package app.format;

/**
 * Stand-in for ExoPlayer's Format (a media format); Metadata.Entry only names the type.
 */
public final class Format {
}
