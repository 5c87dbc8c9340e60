package unnamed;

/** Decoder extras keys: a parallel decodes, b EXIF policy, c image decoder enabled, d scale. */
public final class y90 {
    public static final w21 a = new w21(4);
    public static final w21 b = new w21(my.a);
    public static final w21 c = new w21(Boolean.TRUE);
    public static final w21 d = new w21(1.0);
}
