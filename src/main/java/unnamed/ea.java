package unnamed;

/** A snackbar's handle in the manager (a the bar): show and dismiss come back through it. */
public final class ea {
    public a31 a;

    void show() {
        sm.n().e.post(this.a::showView);
    }

    void dismiss(int event) {
        sm.n().e.post(this.a::hideView);
    }
}
