package unnamed;

/** An element's attributes (jsoup Attributes). */
public class r8 extends org.jsoup.nodes.Attributes {
}
