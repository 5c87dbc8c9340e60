package unnamed;

/** Merged Initializer: kind 4 gives the component it holds (a handshake's peer certificates). */
public final class ComponentHolder implements Initializer {
    public final int kind;
    public Object owner;
    public Object component;

    public ComponentHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (this.kind == 4) {
            return this.component;
        }
        throw new IllegalStateException("no component of kind " + this.kind);
    }
}
