package unnamed;

/**
 * Told each time the constraint state of a piece of work changes (mj or nj).
 */
public interface jo0 {
    void onConstraintsStateChanged(lm1 spec, Object state);
}
