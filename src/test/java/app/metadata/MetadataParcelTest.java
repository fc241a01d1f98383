/*
 * Writes a Picture and a VorbisComment into a Parcel, reads each back through its CREATOR, and
 * checks the copy for equality, an equal hashCode and, for the comment, its toString form.
 */
package app.metadata;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MetadataParcelTest {

    private static <T extends Parcelable> T fromParcel(T entry, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        entry.writeToParcel(parcel, 0);
        // Rewinding to position 0 is needed; otherwise the creator would read from after the
        // written data.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void entriesReadBackFromTheirParcelAsWritten() {
        Picture picture = new Picture(3, "image/png", "cover", 10, 20, 24, 0, new byte[] {1, 2, 3});
        Picture pictureCopy = fromParcel(picture, Picture.CREATOR);
        assertEquals(picture, pictureCopy);
        // Equal objects must give equal hashes, so the hashCode check covers the byte array field
        // as well.
        assertEquals(picture.hashCode(), pictureCopy.hashCode());

        VorbisComment comment = new VorbisComment("ARTIST", "someone");
        VorbisComment commentCopy = fromParcel(comment, VorbisComment.CREATOR);
        assertEquals(comment, commentCopy);
        assertEquals("VC: ARTIST=someone", commentCopy.toString());
    }
}
