package unnamed;

/**
 * Exposes an active flag and a policy; implementations define both.
 */
public interface StatusSource {
    rm0 getPolicy();
    boolean isActive();
}
