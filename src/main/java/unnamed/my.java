package unnamed;

/** EXIF orientation policy; a = respect it where cheap (JPEG). */
public final class my {
    public static final my a = new my();
}
