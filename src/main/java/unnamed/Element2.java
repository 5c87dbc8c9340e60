package unnamed;

/** A list of elements, as a query returns them (jsoup Elements). */
public class Element2 extends org.jsoup.select.Elements {
}
