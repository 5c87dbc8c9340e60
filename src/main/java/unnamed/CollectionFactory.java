package unnamed;

/** Makes a new empty collection on each call (gson's ObjectConstructor role). */
public interface CollectionFactory {
    Object createCollection();
}
