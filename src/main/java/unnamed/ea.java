package unnamed;

/** A snackbar's handle in the manager (a the bar): show and dismiss come back through it. */
public final class ea {
    public a31 a;

    void show() {
        this.a.i.post(this.a::showView);
    }

    void dismiss(int event) {
        this.a.i.post(this.a::hideView);
    }
}
