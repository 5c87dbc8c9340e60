/*
 * Defines the callbacks a database runs on its connection, each given the session, with onAttach
 * returning a CheckResult. The version and both identity hashes are fixed at construction and
 * never change.
 */
package unnamed;

/** Callbacks a database runs on its connection while it is created, checked and opened. */
public abstract class OpenDelegateBase {
    public final int version;
    public final String identityHash;
    public final String legacyIdentityHash;

    public OpenDelegateBase(int version, String identityHash, String legacyIdentityHash) {
        this.version = version;
        this.identityHash = identityHash;
        this.legacyIdentityHash = legacyIdentityHash;
    }

    public abstract CheckResult onAttach(Session session);

    public abstract void onCreate(Session session);

    public abstract void onDestroy(Session session);

    public abstract void onPause(Session session);

    public abstract void onResume(Session session);

    public abstract void onStart(Session session);

    public abstract void onStop(Session session);
}
