/*
 * Metadata entry holding one key and value pair from a Vorbis comment header. It is parcelled as
 * the key then the value, compared and hashed by both strings, and printed in the form VC:
 * key=value.
 */
package app.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.metadata.Metadata;

import com.google.android.exoplayer2.Format;

import util.AppUtils;

/**
 * Vorbis comment header metadata.
 */
public final class VorbisComment implements Metadata.Entry {

    /**
     * The key.
     */
    public final String key;

    /**
     * The value.
     */
    public final String value;

    /**
     * @param key The key in the Vorbis comment header.
     * @param value The value in the Vorbis comment header.
     */
    public VorbisComment(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Reads key then value, the same order writeToParcel writes them; changing one side means
     * changing the other.
     */
    public VorbisComment(Parcel in) {
        String readKey = in.readString();
        // value is read and not used
        int apiLevel = Util.SDK_INT;
        key = readKey;
        value = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || VorbisComment.class != obj.getClass()) {
            return false;
        }
        VorbisComment other = (VorbisComment) obj;
        // Both strings must match exactly, including case, since String.equals is case-sensitive.
        return key.equals(other.key) && value.equals(other.value);
    }

    @Override
    public int hashCode() {
        // Starts from 527, which is 17 * 31, mixes in the key, then adds the value's String hash
        // with no further multiply.
        int result = AppUtils.mixHash(key, 527, 31);
        return value.hashCode() + result;
    }

    @Override
    public String toString() {
        // A key TITLE with value Intro prints as VC: TITLE=Intro.
        return AppUtils.newBuilder("VC: ").append(key).append("=").append(value).toString();
    }

    @Override
    public byte[] getWrappedMetadataBytes() {
        // Same result as leaving the interface default in place.
        return Metadata.Entry.super.getWrappedMetadataBytes();
    }

    @Override
    public Format getWrappedMetadataFormat() {
        return Metadata.Entry.super.getWrappedMetadataFormat();
    }

    /**
     * Creator used by Parcel to rebuild entries through the Parcel constructor and to make typed
     * arrays.
     */
    public static final Parcelable.Creator<VorbisComment> CREATOR = new Parcelable.Creator<VorbisComment>() {
        @Override
        public VorbisComment createFromParcel(Parcel in) {
            return new VorbisComment(in);
        }
        @Override
        public VorbisComment[] newArray(int size) {
            return new VorbisComment[size];
        }
    };
}
