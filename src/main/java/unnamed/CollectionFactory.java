package unnamed;

/** Makes a new empty collection or map on each call (the role of gson's ObjectConstructor). */
public interface CollectionFactory {
    Object createCollection();
}
