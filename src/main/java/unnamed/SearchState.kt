/*
 * A closed set of result states, so a when over them needs no else branch; Loading carries no data
 * and Loaded carries the entries.
 */
package unnamed

/** State of the search screen's results. */
sealed class SearchState

/** Nothing typed yet. */
object Idle : SearchState()

/** Fewer than 3 characters typed. */
object TooShort : SearchState()

object Loading : SearchState()

/** The matching entries as display items. */
class Loaded(@JvmField val entries: List<Any?>) : SearchState()

/** The text typed into the search field. */
class SearchQuery(@JvmField val text: String)
