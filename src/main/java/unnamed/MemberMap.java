package unnamed;

/** The member map of a JSON object: the same type as JsonMemberMap, under the name the encoder side uses. */
public final class MemberMap extends JsonMemberMap {
}
