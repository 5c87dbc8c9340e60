package unnamed;

/** A type to adapt (gson TypeToken); a is its raw class. */
public final class jg1 {
    public final Class a;

    public jg1(Class rawType) {
        this.a = rawType;
    }
}
