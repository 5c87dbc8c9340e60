package unnamed;

/** Base of the sequence helper statics; holds nothing. */
public abstract class SequenceHelpersBase {
}
