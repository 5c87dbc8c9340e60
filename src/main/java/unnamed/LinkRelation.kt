/*
 * A sealed hierarchy of link relations: one singleton object per known relation, plus CustomRel,
 * which holds any other relation text in a mutable field.
 */
package unnamed

/** The rel of an Atom link; "" and "alternate" are AlternateRel, unknown values CustomRel. */
sealed class LinkRelation

/** rel "alternate" or none; the same type CoroutineTask names AlternateLinkType. */
object AlternateRel : LinkRelation()

object RelatedRel : LinkRelation()

/** rel "self"; the same type CoroutineTask names PreferredLinkType. */
object SelfRel : LinkRelation()

object ViaRel : LinkRelation()

object EnclosureRel : LinkRelation()

/**
 * Not a singleton, since each instance carries its own relation text.
 */
class CustomRel : LinkRelation() {
    @JvmField
    var relation: String? = null
}
