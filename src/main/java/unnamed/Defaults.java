package unnamed;

public abstract class Defaults {
    /**
     * One shared instance, created when Defaults is first initialized.
     */
    public static final DefaultConfig DEFAULT = new DefaultConfig();

    /** No view-model creation extras (CreationExtras.Empty). */
    public static final Object NONE = EmptyEntries.INSTANCE;
}
