package unnamed;

/** Network helper of the system callbacks: c back-link. */
public final class j3 {
    public k3 c;
}
