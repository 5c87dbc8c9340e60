package unnamed;

/** A key of Extras with the value used when the key is absent (d). */
public final class w21 {
    public static final w21 a = new w21(null);

    public final Object d;

    public w21(Object d) {
        this.d = d;
    }
}
