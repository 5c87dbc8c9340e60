package unnamed;

/** The type of an Atom content element: TextType or CustomContentType (a media type). */
public interface AtomContentType {
}
