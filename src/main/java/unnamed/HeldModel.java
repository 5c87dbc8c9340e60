package unnamed;

/** Value type of a holder field; no first-commit code reads its members. */
public final class HeldModel {
}
