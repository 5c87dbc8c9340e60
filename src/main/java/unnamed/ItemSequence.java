package unnamed;

import kotlin.sequences.Sequence;

/** A lazily iterated sequence (kotlin.sequences.Sequence). */
public interface ItemSequence extends Sequence {
}
