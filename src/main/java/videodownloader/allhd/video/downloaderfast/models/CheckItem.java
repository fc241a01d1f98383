/*
 * Carries a settings choice between components as a Parcelable. Title and value are fixed at
 * construction, and only the checked flag can change. writeToParcel writes title, value and then
 * the flag, and CREATOR reads them back in that same order through the constructor.
 */
package videodownloader.allhd.video.downloaderfast.models;

import android.os.Parcel;
import android.os.Parcelable;

/** A choice in a settings check list: shown title, stored value and whether it is selected. */
public class CheckItem implements Parcelable {
    private final String title;
    private final String value;
    private boolean checked;

    public CheckItem(String title, String value, boolean checked) {
        this.title = title;
        this.value = value;
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(value);
        // The flag goes as an int, 1 when checked, and createFromParcel treats any nonzero value
        // as checked.
        dest.writeInt(checked ? 1 : 0);
    }

    public static final Creator<CheckItem> CREATOR = new Creator<CheckItem>() {
        @Override
        public CheckItem createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three reads run in write order:
            // title, value, flag. Swapping the writes without the reads would mix up title and
            // value.
            return new CheckItem(in.readString(), in.readString(), in.readInt() != 0);
        }

        @Override
        public CheckItem[] newArray(int size) {
            return new CheckItem[size];
        }
    };
}
