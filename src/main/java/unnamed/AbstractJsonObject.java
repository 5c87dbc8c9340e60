/*
 * Base of JSON object nodes, whose members are read by name through get and has.
 */
package unnamed;

/**
 * A JSON object (gson JsonObject), also named JsonFields, ErrorPayload and JsonObjectNode; c,
 * fields and members are the same ordered member map.
 */
public abstract class AbstractJsonObject extends JsonNode {
    public final MemberMap members = new MemberMap();
    /**
     * c and fields are the same MemberMap object as members, so a change made through one name
     * shows in all three.
     */
    public final MemberMap c = members;
    public final MemberMap fields = members;

    /** The member's value, or null when absent. */
    public final AbstractJsonNode get(String name) {
        return members.get(name);
    }

    /**
     * has tells an absent member apart from one stored as Java null; get returns null in both
     * cases.
     */
    public final boolean has(String name) {
        return members.containsKey(name);
    }
}
