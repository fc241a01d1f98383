package app.meta;

import android.os.Parcelable;

import app.format.Format;

/**
 * Stand-in for ExoPlayer's Metadata: only its Entry interface, as the app.metadata entries use it.
 */
public final class Metadata {
    public interface Entry extends Parcelable {
        byte[] getWrappedMetadataBytes();

        Format getWrappedMetadataFormat();
    }
}
