package app.meta;

import app.format.Format;

/**
 * Stand-in for ExoPlayer's Metadata.Entry defaults: an entry wraps no metadata of another format,
 * so both give null.
 */
public final class MetadataHelper {
    public static byte[] toWrappedBytes(Metadata.Entry entry) {
        return null;
    }

    public static Format toWrappedFormat(Metadata.Entry entry) {
        return null;
    }
}
