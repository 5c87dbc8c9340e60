package unnamed;

/** An okio Source whose timeout is a y91. */
public interface j31 extends okio.Source {
    @Override
    y91 timeout();
}
