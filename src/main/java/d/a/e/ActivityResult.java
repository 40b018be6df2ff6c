/*
 * Immutable, parcelable pair of a result code and an optional Intent. writeToParcel and the Parcel
 * constructor mirror each other, and CREATOR is how Parcel rebuilds an instance through that
 * constructor, so all three must stay in step. toString gives a readable form for logs.
 */
package d.a.e;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result code and optional data of an activity result, kept by {@link ActivityResultRegistry}
 * while no callback is registered for it.
 */
@SuppressLint("BanParcelableUsage")
public final class ActivityResult implements Parcelable {

    /**
     * Required by Parcelable to rebuild instances, and arrays of them, from a parcel.
     */
    public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
        // Rebuilds one instance through the Parcel constructor.
        @Override
        public ActivityResult createFromParcel(Parcel source) {
            return new ActivityResult(source);
        }

        @Override
        public ActivityResult[] newArray(int size) {
            // Only allocates the array; its slots start null.
            return new ActivityResult[size];
        }
    };
    /**
     * Both fields are final and set once; data may be null.
     */
    public final int resultCode;
    public final Intent data;

    /**
     * Simple activity result
     *
     * @param resultCode Result code, which can be any value.
     * @param data       Optional data, or {@code null}.
     */
    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: the result code, then a 0/1
     * presence flag, then the Intent only when the flag is 1.
     */
    public ActivityResult(Parcel in) {
        // The result code is read first because writeToParcel writes it first.
        resultCode = in.readInt();
        data = in.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(in);
    }

    @Override
    public int describeContents() {
        // Returns 0, marking no special contents of its own.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCode);
        // The flag lets a null Intent survive the round trip. Both sides must change together, or
        // every later read is misaligned.
        dest.writeInt(data == null ? 0 : 1);
        if (data != null) {
            // The Intent writes itself with the same flags, and on reading Intent.CREATOR consumes
            // exactly what it wrote.
            data.writeToParcel(dest, flags);
        }
    }

    @Override
    public String toString() {
        // RESULT_OK and RESULT_CANCELED print by name, and any other code prints as a number, for
        // example "ActivityResult{resultCode=5, data=null}".
        return new StringBuilder("ActivityResult{")
                .append("resultCode=")
                .append(
                        resultCode != Activity.RESULT_OK
                                ? resultCode != Activity.RESULT_CANCELED ? String.valueOf(resultCode) : "RESULT_CANCELED"
                                : "RESULT_OK")
                .append(", data=")
                .append(data)
                .append('}')
                .toString();
    }
}
