/*
 * Delegate whose seven lifecycle callbacks all refuse work: each null-checks the session and then
 * throws IllegalStateException, so any call to it fails. The constructor passes its three
 * arguments to OpenDelegateBase unchanged.
 */
package unnamed;

public final class NopDelegate extends OpenDelegateBase {
    @Override // unnamed.OpenDelegateBase
    public final CheckResult onAttach(Session session) {
        // The null check comes first, so a null session gives NullPointerException and not
        // IllegalStateException.
        session.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override // unnamed.OpenDelegateBase
    public final void onCreate(Session session) {
        session.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override // unnamed.OpenDelegateBase
    public final void onDestroy(Session session) {
        session.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override // unnamed.OpenDelegateBase
    public final void onPause(Session session) {
        session.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override // unnamed.OpenDelegateBase
    public final void onResume(Session session) {
        session.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override // unnamed.OpenDelegateBase
    public final void onStart(Session session) {
        session.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override // unnamed.OpenDelegateBase
    public final void onStop(Session session) {
        session.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public NopDelegate(int i, String s, String s1) {
        super(i, s, s1);
    }
}
