/*
 * Works out the pixel size an image view should be decoded at, from layout params first and
 * measured size second, with padding always subtracted. resolveSize returns at once when both
 * dimensions are known. Otherwise it suspends the coroutine on a pre-draw listener, which should
 * resume it after layout, and removes the listener if the coroutine is cancelled.
 */
package unnamed;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.lang.invoke.VarHandle;

public final class ImageViewSizeSource implements SizeSource {
    public ImageView view;

    /**
     * Returns null if either dimension cannot be resolved yet, and the width is checked first.
     */
    public final TargetSize computeSize() {
        ImageView iv = this.view;

        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        int requestedWidth = lp != null ? lp.width : -1;

        SizeDimension width = resolveDimension(
            requestedWidth,
            iv.getWidth(),
            iv.getPaddingRight() + iv.getPaddingLeft()
        );
        if (width == null) {
            return null;
        }

        ViewGroup.LayoutParams lp2 = iv.getLayoutParams();
        int requestedHeight = lp2 != null ? lp2.height : -1;

        SizeDimension height = resolveDimension(
            requestedHeight,
            iv.getHeight(),
            iv.getPaddingBottom() + iv.getPaddingTop()
        );
        if (height == null) {
            return null;
        }

        return new TargetSize(width, height);
    }

    /**
     * -2 (WRAP_CONTENT) gives an undefined dimension. Otherwise the param minus padding is used if
     * positive, then the measured size minus padding. Example: MATCH_PARENT (-1), width 300,
     * padding 16 gives 284. A view not yet measured gives null.
     */
    public static SizeDimension resolveDimension(int paramSize, int viewSize, int padding) {
        if (paramSize == -2) {
            return UndefinedDimension.INSTANCE;
        }

        int size = paramSize - padding;
        if (size > 0) {
            FixedDimension.validate(paramSize - padding);
            return FixedDimension.of(paramSize - padding);
        }

        int viewMinusPadding = viewSize - padding;
        if (viewMinusPadding > 0) {
            FixedDimension.validate(viewSize - padding);
            return FixedDimension.of(viewSize - padding);
        }

        return null;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || ((obj instanceof ImageViewSizeSource) && view.equals(((ImageViewSizeSource) obj).view));
    }

    @Override
    public int hashCode() {
        int h = view.hashCode();
        // The constant true reflects that padding is always subtracted, matching toString.
        return (h * 31) + Boolean.hashCode(true);
    }

    @Override
    public String toString() {
        return "RealViewSizeResolver(view=" + view + ", subtractPadding=" + true + ')';
    }

    @Override
    public Object resolveSize(Continuation continuation) {
        Object sizeNow = computeSize();
        if (sizeNow != null) {
            return (TargetSize) sizeNow;
        } else {
            // Wait for the next pre-draw pass, when the view has been laid out.
            CancellableContinuationImpl cont = new CancellableContinuationImpl(RuntimeHelpers.intercepted(continuation), 1);
            cont.initCancellability();
            ImageView iv = this.view;
            ViewTreeObserver vto = iv.getViewTreeObserver();

            PreDrawWaiter listener = new PreDrawWaiter();
            listener.owner = this;
            listener.continuation = cont;
            listener.observer = vto;
            VarHandle.storeStoreFence();
            vto.addOnPreDrawListener(listener);

            ObserverCleanup cleanup = new ObserverCleanup(0);
            cleanup.owner = this;
            cleanup.listener = listener;
            cleanup.observer = vto;
            VarHandle.storeStoreFence();
            cont.invokeOnCancellation(cleanup);

            // The result is COROUTINE_SUSPENDED until the pre-draw listener resumes the
            // continuation.
            Object result = cont.getResult();
            CoroutineSingletons marker = CoroutineSingletons.COROUTINE_SUSPENDED;
            return result;
        }
    }
}
