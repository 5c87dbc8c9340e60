/*
 * Holds ComponentRegistryEntry.process's label and saved values between suspensions. invokeSuspend
 * stores the resumed value, sets label's sign bit, and calls process again with null arguments and
 * this object.
 */
package unnamed;

public final class SuspendingContinuation extends Continuation2 {
    public final ComponentRegistryEntry component;
    public int label;
    public FetchParams context;
    public ValueRef stateA;
    public ValueRef stateB;
    public ValueRef stateC;
    public ValueRef stateD;
    public Object state;
    public Object result;
    public Object value;

    public SuspendingContinuation(ComponentRegistryEntry component, Continuation2 completion) {
        super(completion);
        this.component = component;
    }

    @Override
    public Object invokeSuspend(Object value) {
        this.value = value;
        this.label |= Integer.MIN_VALUE;
        return this.component.process(null, null, null, null, this);
    }
}
