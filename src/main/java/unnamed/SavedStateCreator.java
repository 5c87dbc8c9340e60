/*
 * A Parcelable creator that rebuilds saved state in one of two ways, chosen by kind. Kind 7 builds
 * a ParcelableSavedState from the parcel. Any other kind reads one parcelable and returns the
 * shared empty state. The one-argument read passes a null class loader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads saved states back from a parcel. Kind 0: a base state, which must have no parent (it
 * reads as EMPTY_STATE); kind 7: a ParcelableSavedState.
 */
@SuppressWarnings("unchecked")
public final class SavedStateCreator<T extends SavedStateBase> implements Parcelable.ClassLoaderCreator<T> {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public T createFromParcel(Parcel source, ClassLoader loader) {
        if (this.kind == 7) {
            return (T) new ParcelableSavedState(source, loader);
        }
        // Kinds other than 7 require a null parcelable at this position; anything else is rejected
        // with an exception.
        if (source.readParcelable(loader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return (T) SavedStateBase.EMPTY_STATE;
    }

    @Override
    public T createFromParcel(Parcel source) {
        return createFromParcel(source, null);
    }

    @Override
    public T[] newArray(int size) {
        // The array type follows kind, so an array made for kind 7 can hold only
        // ParcelableSavedState.
        return (T[]) (this.kind == 7 ? new ParcelableSavedState[size] : new SavedStateBase[size]);
    }
}
