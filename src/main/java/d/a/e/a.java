package d.a.e;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result code and optional data of an activity result, kept by {@link d_2} while no callback
 * is registered for it.
 */
@SuppressLint("BanParcelableUsage")
public final class a implements Parcelable {

    /**
     * Required by Parcelable to rebuild instances, and arrays of them, from a parcel.
     */
    public static final Creator<a> CREATOR = new Creator<a>() {
        @Override
        public a createFromParcel(Parcel source) {
            return new a(source);
        }

        @Override
        public a[] newArray(int size) {
            return new a[size];
        }
    };
    public final int k;
    public final Intent l;

    /**
     * Simple activity result
     *
     * @param resultCode Result code, which can be any value.
     * @param data       Optional data, or {@code null}.
     */
    public a(int resultCode, Intent data) {
        this.k = resultCode;
        this.l = data;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: the result code, then a 0/1
     * presence flag, then the Intent only when the flag is 1.
     */
    public a(Parcel in) {
        k = in.readInt();
        l = in.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(k);
        // The flag lets a null Intent survive the round trip. Both sides must change together, or
        // every later read is misaligned.
        dest.writeInt(l == null ? 0 : 1);
        if (l != null) {
            l.writeToParcel(dest, flags);
        }
    }

    @Override
    public String toString() {
        // RESULT_OK and RESULT_CANCELED print by name, and any other code prints as a number, for
        // example "ActivityResult{resultCode=5, data=null}".
        return new StringBuilder("ActivityResult{")
                .append("resultCode=")
                .append(
                        k != Activity.RESULT_OK
                                ? k != Activity.RESULT_CANCELED ? String.valueOf(k) : "RESULT_CANCELED"
                                : "RESULT_OK")
                .append(", data=")
                .append(l)
                .append('}')
                .toString();
    }
}
