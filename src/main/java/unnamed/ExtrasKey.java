package unnamed;

/** A key of view-model creation extras (CreationExtras.Key). */
public interface ExtrasKey {
}
