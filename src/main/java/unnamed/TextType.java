/*
 * A three-value enum naming the kinds of text an Atom element can carry, usable wherever an
 * AtomContentType is expected.
 */
package unnamed;

/** Atom text constructs: "text" (or no type), "html" and "xhtml". */
public enum TextType implements AtomContentType {
    TEXT, HTML, XHTML
}
