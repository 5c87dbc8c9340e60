/*
 * Parcelable base for saved state that wraps a parent state, with EMPTY_STATE marking that there
 * is none. The constructor stores the marker as null, writeToParcel then writes null, and reading
 * a null back restores the marker.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SavedStateBase implements Parcelable {
    public static final SavedStateEmpty EMPTY_STATE;
    public static final Parcelable.Creator<SavedStateBase> CREATOR;
    public Parcelable superState;

    public SavedStateBase(Parcelable parcelable) {
        // A null parent state is rejected; callers pass EMPTY_STATE instead.
        if (parcelable == null) {
            Failures.failIllegalArgument("superState must not be null");
            throw null;
        }
        this.superState = parcelable == EMPTY_STATE ? null : parcelable;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.superState, flags);
    }

    public SavedStateBase(Parcel source, ClassLoader loader) {
        Parcelable readParcelable = source.readParcelable(loader);
        this.superState = readParcelable == null ? EMPTY_STATE : readParcelable;
    }

    static {
        SavedStateEmpty savedStateEmpty = new SavedStateEmpty();
        savedStateEmpty.superState = null;
        EMPTY_STATE = savedStateEmpty;
        CREATOR = new SavedStateCreator(0);
    }

    public SavedStateBase() {
    }
}
