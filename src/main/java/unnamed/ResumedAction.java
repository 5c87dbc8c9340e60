/*
 * Runs a fixed navigation step for a fragment. It gives the fragment's manager a PendingOp built
 * with 1. Then it builds a BackStackRecord on that manager that targets MainFragment with the
 * MainArguments.initial bundle, and finishes the record with true.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** A block run once the fragment is resumed; kind 0 clears the back stack and opens the main screen. */
public final class ResumedAction implements Function0<Object> {
    public final int kind;
    public final BaseFragment fragment;

    public ResumedAction(int kind, BaseFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        FragmentManager manager = this.fragment.h();
        manager.x(new PendingOp(manager, 1));
        BackStackRecord transaction = new BackStackRecord(this.fragment.h());
        transaction.k(MainFragment.class, Utils.buildBundle(MainArguments.initial));
        transaction.f(true);
        return kotlin.Unit.INSTANCE;
    }
}
