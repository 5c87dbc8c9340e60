package unnamed;

/** An int progression from c to d (inclusive) by step (kotlin IntProgression). */
public final class bb0 {
    public final int c;
    public final int d;
    public final int step;

    public bb0(int first, int last, int step) {
        this.c = first;
        this.d = last;
        this.step = step;
    }

    @Override
    public String toString() {
        return this.step == 1 ? this.c + ".." + this.d : this.c + ".." + this.d + " step " + this.step;
    }
}
