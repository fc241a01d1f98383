// Stand-in for ExoPlayer's Metadata: only its Entry interface, as the app.metadata entries use it.
package com.google.android.exoplayer2.metadata;

import android.os.Parcelable;

import com.google.android.exoplayer2.Format;

public final class Metadata {
    /**
     * A metadata entry; by default it wraps no metadata of another format, so both give null.
     */
    public interface Entry extends Parcelable {
        default byte[] getWrappedMetadataBytes() {
            return null;
        }

        default Format getWrappedMetadataFormat() {
            return null;
        }
    }
}
