/*
 * Carries an entry click's context and runs that click's blocking database steps, with mode
 * choosing the step. ResponseSource pairs the clicked list's rows with a channel for navigation
 * events and the database. BodyLoader reads its inputs from page and request, so callers must pass
 * the right types: a ResponseSource with a FetchRequest for modes 0 and 1, a ResponseSource
 * holding a PartedBody for mode 2, and a BaseFragment for modes 3 and 4. PartsLoader and
 * ExportLoader only fix the mode.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.SendChannel

/**
 * An entry click (HtmlPageResolver 0): body is the list's rows, a PartedBody for the unread list;
 * target gets the navigation event; close() publishes the read mark to the screens.
 */
class ResponseSource(@JvmField val body: Any?, @JvmField val target: SendChannel<Any?>, @JvmField val db: AppDatabase) {
    /**
     * Only raises the database's change notification; no row is written here.
     */
    fun close() = db.notifyChanged()
}

/** The unread list's rows, from which the pager takes its entries. */
class PartedBody(@JvmField val rows: List<*>)

/** The clicked entry (url = its id); resolveLinks opens its web page instead; external = built-in browser. */
class FetchRequest(@JvmField val url: String, @JvmField val resolveLinks: Boolean, @JvmField val external: Boolean)

/**
 * HtmlPageResolver's blocking steps, run on IO. Mode 0 marks the entry read, 1 gives its links,
 * 2 the unread ids of the rows (PartsLoader), 3 the backend and 4 the feeds' settings (ExportLoader
 * 2 and 3, for page = a screen).
 */
class BodyLoader(
    @JvmField val page: Any?,
    @JvmField val request: Any?,
    completion: Continuation<Any?>?,
    @JvmField val mode: Int,
) : SuspendLambdaBase(2, completion), TwoArgFunction {

    /**
     * Builds a fresh copy bound to completion and runs its body at once, starting with the Unit
     * result.
     */
    override fun g(scope: Any?, completion: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return (l(completion as Continuation<Any?>, scope) as BodyLoader).n(Unit)
    }

    override fun l(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> = BodyLoader(page, request, completion, mode)

    override fun n(result: Any?): Any? {
        fb0.b0(result)
        if (mode == 2) {
            // Keeps the ids of rows not yet read, in list order, e.g. rows [a read, b unread] give
            // [b's id]; a row that is not an EntryDisplayItem makes the cast throw.
            return ((page as ResponseSource).body as PartedBody).rows.map { it as EntryDisplayItem }.filter { !it.read }.map { it.id }
        }
        if (mode >= 3) {
            val db = database((page as BaseFragment).requireContext())
            // Mode 3 returns the stored backend. Mode 4 copies every feed, and a null description
            // becomes an empty string.
            return if (mode == 3) db.conf.select().backend else db.feeds.all().map { Feed2(it.id, it.title, it.enabledFlag, it.description ?: "", it.extraFlag) }
        }
        val db = (page as ResponseSource).db
        // The url field holds the entry id here, not a web address.
        val entryId = (request as FetchRequest).url
        if (mode == 0) {
            db.entries.setFlag(entryId, true)
            return Unit
        }
        // Mode 1, the only remaining documented mode, returns the entry's links.
        return EntryFragment.links(db, entryId)
    }
}

/**
 * kind is ignored; the loader always runs in mode 2.
 */
fun PartsLoader(page: ResponseSource, completion: Continuation<Any?>?, @Suppress("UNUSED_PARAMETER") kind: Int) =
    BodyLoader(page, null, completion, 2)

/**
 * Shifts kind by one, so kind 2 gives mode 3 (backend) and kind 3 gives mode 4 (feeds).
 */
fun ExportLoader(session: BaseFragment?, completion: Continuation<Any?>?, kind: Int) = BodyLoader(session, null, completion, kind + 1)
