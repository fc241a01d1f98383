/*
 * Metadata entry holding one embedded picture: its type code, MIME type, description, dimensions,
 * color depth, color count and encoded bytes. Instances are written to and rebuilt from a Parcel
 * in one fixed field order, compared field by field including the byte contents, and hashed from
 * those same fields.
 */
package app.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.util.Util;

import java.util.Arrays;

import com.google.android.exoplayer2.metadata.Metadata;

import com.google.android.exoplayer2.Format;

import util.AppUtils;

/**
 * Represents an attached image metadata entry.
 */
public final class Picture implements Metadata.Entry {

    /**
     * The type of the picture.
     */
    public final int pictureType;
    /**
     * The MIME type of the picture.
     */
    public final String mimeType;
    /**
     * A description of the picture.
     */
    public final String description;
    /**
     * The width of the picture.
     */
    public final int width;
    /**
     * The height of the picture.
     */
    public final int height;
    /**
     * The color depth of the picture.
     */
    public final int depth;
    /**
     * The number of colors used by the picture.
     */
    public final int colors;
    /**
     * The encoded picture data.
     */
    public final byte[] pictureData;
    /**
     * The byte array is stored as given, not copied, so later changes to the caller's array show
     * through pictureData.
     */
    public Picture(int pictureType, String mimeType, String description, int width,
                   int height, int depth, int colors, byte[] pictureData) {
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.description = description;
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.colors = colors;
        this.pictureData = pictureData;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: type, MIME type, description,
     * width, height, depth, colors, then the bytes; a change to either side must be made to the
     * other.
     */
    public Picture(Parcel in) {
        pictureType = in.readInt();
        String mime = in.readString();
        // value is read and not used
        int apiLevel = Util.SDK_INT;
        mimeType = mime;
        description = in.readString();
        width = in.readInt();
        height = in.readInt();
        depth = in.readInt();
        colors = in.readInt();
        pictureData = in.createByteArray();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pictureType);
        dest.writeString(mimeType);
        dest.writeString(description);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(depth);
        dest.writeInt(colors);
        dest.writeByteArray(pictureData);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is required, and the picture bytes are then compared by content
        // with Arrays.equals rather than by array identity.
        if (obj == null || Picture.class != obj.getClass()) {
            return false;
        }
        Picture other = (Picture) obj;
        return pictureType == other.pictureType
                && mimeType.equals(other.mimeType)
                && description.equals(other.description)
                && width == other.width
                && height == other.height
                && depth == other.depth
                && colors == other.colors
                && Arrays.equals(pictureData, other.pictureData);
    }

    @Override
    public int hashCode() {
        // 527 is 17 * 31, so the chain starts as if from a seed of 17; with pictureType 3 this
        // gives (3 + 527) * 31 = 16430 before mimeType is mixed in.
        int result = (pictureType + 527) * 31;
        result = AppUtils.mixHash(mimeType, result, 31);
        // Width, height, depth and colors are each added and the total multiplied by 31, so their
        // order affects the result; the content hash of the byte array is added last.
        result = ((((AppUtils.mixHash(description, result, 31) + width) * 31 + height) * 31 + depth) * 31 + colors) * 31;
        return Arrays.hashCode(pictureData) + result;
    }

    @Override
    public String toString() {
        // Only MIME type and description appear; the picture bytes are left out of the text.
        return AppUtils.newBuilder("Picture: mimeType=").append(mimeType).append(", description=").append(description).toString();
    }

    @Override
    public byte[] getWrappedMetadataBytes() {
        // Calling the interface default gives the same result as not overriding it.
        return Metadata.Entry.super.getWrappedMetadataBytes();
    }

    @Override
    public Format getWrappedMetadataFormat() {
        return Metadata.Entry.super.getWrappedMetadataFormat();
    }

    /**
     * Creator used by Parcel to rebuild a Picture through the Parcel constructor and to make typed
     * arrays.
     */
    public static final Parcelable.Creator<Picture> CREATOR = new Parcelable.Creator<Picture>() {
        @Override
        public Picture createFromParcel(Parcel in) {
            return new Picture(in);
        }
        @Override
        public Picture[] newArray(int size) {
            return new Picture[size];
        }
    };
}
