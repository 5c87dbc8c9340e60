package unnamed;

/** Array-backed map (androidx ArrayMap); its entries are walked by ArrayMapEntryIterator. */
public class ArrayMapContainer extends LinearArrayMap {
}
