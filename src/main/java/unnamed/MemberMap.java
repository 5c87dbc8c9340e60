package unnamed;

/** The member map of a JSON object: the same type as df0, under the name the encoder side uses. */
public final class MemberMap extends df0 {
}
