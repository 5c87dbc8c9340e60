package unnamed;

/** An owner of saved state (SavedStateRegistryOwner); its class names an extras key. */
public interface SavedStateOwner extends LifecycleOwner {
}
