package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;

public final class ParcelableSavedState extends SavedStateBase {
    public Parcelable wrappedState;

    public static final Parcelable.Creator<ParcelableSavedState> CREATOR = new SavedStateCreator(7);

    public ParcelableSavedState(Parcelable superState) {
        super(superState);
    }

    public ParcelableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);

        ClassLoader actualLoader;
        // With no loader given, the class loader of the layout manager is used, so readParcelable can
        // resolve the wrapped class.
        if (loader == null) {
            actualLoader = RecyclerView.LayoutManager.class.getClassLoader();
        } else {
            actualLoader = loader;
        }

        wrappedState = source.readParcelable(actualLoader);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The write order must match the parcel constructor: superclass state first, then the
        // wrapped state.
        dest.writeParcelable(this.wrappedState, 0);
    }
}
