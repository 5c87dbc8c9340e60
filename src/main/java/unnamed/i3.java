package unnamed;

/** Memory helper of the system callbacks: a scale, b back-link. */
public final class i3 {
    public double a;
    public k3 b;
}
