/*
 * Runs one of two suspendable jobs chosen by variant, each written as a state machine that saves
 * its locals in fields, records the resume point in label and runs blocking work on Dispatchers.IO
 * through withContext. Variant 0 loads a page's parts when its body is a PartedBody, loads the
 * body and closes the page. It then either announces the entry or picks an alternate link from the
 * loaded entries, sending the event to page.target. Variant 1 makes two export loads for a
 * session, builds JSON from them and passes it with the output stream to a ResolveTask. The same
 * fields hold different things in each variant, so every read must match the variant and label
 * that wrote it.
 */
package unnamed

import java.io.OutputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

private typealias ExportSession = BaseFragment
private typealias DocumentInfo = BackendType

/**
 * variant is fixed by whichever constructor ran, and g, l and n each branch on it.
 */
class HtmlPageResolver : SuspendLambdaBase, TwoArgFunction {

    constructor(context: ResponseSource, target: FetchRequest, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 0
        this.page = context
        this.target = target
    }

    /**
     * Variant 1 never overwrites source, so n can read the session from it at every label.
     */
    constructor(session: ExportSession, stream: OutputStream, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 1
        this.source = session
        this.target = stream
    }

    /**
     * Both branches do the same thing: a fresh copy from l is run once with Unit.
     */
    override fun g(scope: Any?, completion: Any?): Any? {
        val variant = this.variant
        val unit = Unit
        val coroutineScope = scope as CoroutineScope
        val continuation = completion as Continuation<Any?>
        return when (variant) {
            0 -> (l(continuation, coroutineScope) as HtmlPageResolver).n(unit)
            else -> (l(continuation, coroutineScope) as HtmlPageResolver).n(unit)
        }
    }

    override fun l(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val variant = this.variant
        val target = this.target
        when (variant) {
            0 -> {
                // Each invocation gets a fresh instance so label starts at 0; the scope value goes
                // to input here but to page in variant 1.
                val resolver = HtmlPageResolver(page as ResponseSource, target as FetchRequest, completion)
                resolver.input = value
                return resolver
            }
            else -> {
                // In variant 1 the scope value goes into page, which n clears before each
                // suspension.
                val resolver = HtmlPageResolver(source as ExportSession, target as OutputStream, completion)
                resolver.page = value
                return resolver
            }
        }
    }

    override fun n(result: Any?): Any? {
        val variant = this.variant
        val target = this.target
        val unit = Unit
        when (variant) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                // Variant 0 labels: 1 after loading the parts, 2 after the first body load, 3
                // after the link-resolving body load.
                var resumeAt = label
                var outcome = result
                val page: ResponseSource
                val request: FetchRequest
                when (resumeAt) {
                    0 -> {
                        fb0.b0(outcome)
                        page = this.page as ResponseSource
                        request = target as FetchRequest
                    }
                    // On resume, page and request are read back from owner and source, where they
                    // were saved before every suspension.
                    1, 2, 3 -> {
                        request = source as FetchRequest
                        page = owner as ResponseSource
                    }
                    else -> {
                        Failures.failState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    var flag = 0
                    var parts: List<*>? = null
                    // flag comes back from index. At label 1 the parts list is the resumed value
                    // itself, while at label 2 it comes back from links.
                    if (resumeAt == 1 || resumeAt == 2) {
                        flag = index
                    }
                    if (resumeAt == 2) {
                        parts = links
                    }
                    if (resumeAt != 0) {
                        fb0.b0(outcome)
                    }
                    // Parts are loaded only for a PartedBody; any other body goes straight to the
                    // body load with parts left null.
                    if (resumeAt == 0 && page.body is PartedBody) {
                        input = null
                        owner = page
                        source = request
                        index = 0
                        label = 1
                        outcome = CoroutineUtils.withContext(Dispatchers.IO, PartsLoader(page, null, 1), this)
                        if (outcome === suspended) {
                            return suspended
                        }
                        flag = 0
                        resumeAt = 1
                    }
                    if (resumeAt == 1) {
                        parts = outcome as List<*>
                    }
                    // Reached from label 0 or 1. The mode-0 body load's result is ignored, and the
                    // parts are kept in links so they survive this suspension.
                    if (resumeAt <= 1) {
                        input = null
                        owner = page
                        source = request
                        links = parts
                        index = flag
                        label = 2
                        if (CoroutineUtils.withContext(Dispatchers.IO, BodyLoader(page, request, null, 0), this) === suspended) {
                            return suspended
                        }
                        resumeAt = 2
                    }
                    if (resumeAt == 2) {
                        // The page is closed once the first body load is done, before either of
                        // the outcomes below.
                        page.close()
                        val resolveLinks = request.resolveLinks
                        val url = request.url
                        // Without link resolution, the event carries the URL, plus the parts only
                        // when the body was parted and parts were loaded.
                        if (!resolveLinks) {
                            val state: EntriesEvent
                            if (page.body is PartedBody && parts != null) {
                                val partsState = OpenUnreadEntriesEvent(url, parts)
                                state = partsState
                            } else {
                                val addressState = OpenEntryEvent(url)
                                state = addressState
                            }
                            page.target.trySend(state)
                            return unit
                        }
                        input = null
                        owner = page
                        source = request
                        // The parts are not needed from here on, so links is cleared; this mode-1
                        // load returns the entries examined below.
                        links = null
                        index = flag
                        label = 3
                        outcome = CoroutineUtils.withContext(Dispatchers.IO, BodyLoader(page, request, null, 1), this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    // Reached directly or on resume at label 3. Only entries whose rel is
                    // AlternateRel become candidates.
                    val entries = outcome as List<*>
                    val htmlEntries = ArrayList<Any?>()
                    for (entry in entries) {
                        if ((entry as Link).rel is AlternateRel) {
                            htmlEntries.add(entry)
                        }
                    }
                    // Prefer an HTML entry typed text/html, else the first HTML entry
                    var best: Link? = null
                    if (htmlEntries.isNotEmpty()) {
                        for (entry in htmlEntries) {
                            if ((entry as Link).type == "text/html") {
                                best = entry
                                break
                            }
                        }
                        // With candidates typed application/pdf and then text/html, the loop picks
                        // the second one; if no candidate is text/html, the first candidate is
                        // used.
                        if (best == null) {
                            best = htmlEntries.first() as Link
                        }
                    }
                    // No candidate, including an empty entry list, sends NoExternalLinksEvent
                    // instead.
                    if (best == null) {
                        page.target.trySend(NoExternalLinksEvent.INSTANCE)
                        return unit
                    }
                    val sink = page.target
                    val link = OpenAlternateLinkEvent(best.href, request.external)
                    sink.trySend(link)
                    return unit
                } catch (e: Throwable) {
                    fb0.t(e)
                }
                return unit
            }
            else -> {
                val session = source as ExportSession
                val suspended = COROUTINE_SUSPENDED
                // Variant 1 labels: 1 after the first export load, 2 after the second, 3 after the
                // ResolveTask call.
                var resumeAt = label
                var outcome = result
                var stream: OutputStream? = null
                var exporter: ExportSession? = null
                var flag = 0
                var parts: List<*>? = null
                when (resumeAt) {
                    0 -> {
                        fb0.b0(outcome)
                        stream = target as OutputStream
                    }
                    1 -> {
                        flag = index
                        // Before label 1 the stream sat in owner and the session in input. Before
                        // label 2 the stream moved to input and the parts to links, so each resume
                        // reads the slots its own suspension filled.
                        stream = owner as OutputStream
                        exporter = input as ExportSession
                    }
                    2 -> {
                        flag = index
                        parts = links
                        stream = input as OutputStream
                    }
                    // Nothing is restored at label 3 because only the completion check remains.
                    3 -> {
                    }
                    else -> {
                        Failures.failState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val completed: Any? = try {
                    if (resumeAt != 0) {
                        fb0.b0(outcome)
                    }
                    if (resumeAt == 0) {
                        page = null
                        input = session
                        owner = stream
                        links = null
                        index = 0
                        label = 1
                        // The first load runs ExportLoader mode 3 on the session, and its result
                        // is read as the parts list.
                        outcome = CoroutineUtils.withContext(Dispatchers.IO, ExportLoader(session, null, 3), this)
                        if (outcome === suspended) {
                            return suspended
                        }
                        flag = 0
                        exporter = session
                        resumeAt = 1
                    }
                    if (resumeAt == 1) {
                        parts = outcome as List<*>
                        page = null
                        input = stream
                        owner = null
                        links = parts
                        index = flag
                        label = 2
                        // The second load runs mode 2 on the same session, and its result is read
                        // as the document info for the JSON.
                        outcome = CoroutineUtils.withContext(Dispatchers.IO, ExportLoader(exporter, null, 2), this)
                        if (outcome === suspended) {
                            return suspended
                        }
                        resumeAt = 2
                    }
                    if (resumeAt == 2) {
                        val text = FontResultCallback.buildRequestJson(parts, outcome as DocumentInfo?)
                        page = null
                        input = null
                        owner = null
                        links = null
                        index = flag
                        label = 3
                        // The JSON built from both loads is handed with the stream to ResolveTask
                        // mode 11 on the IO dispatcher.
                        if (CoroutineUtils.withContext(Dispatchers.IO, ResolveTask(stream, text, null, 11), this) === suspended) {
                            return suspended
                        }
                    }
                    unit
                } catch (e: Throwable) {
                    fb0.t(e)
                }
                // completed is unit on success or the value fb0.t returned for the throwable. A
                // non-null result from Result.exceptionOf is passed with the session to ContentType.showError.
                val error = Result.exceptionOf(completed)
                if (error != null) {
                    ContentType.showError(session, error)
                }
                return unit
            }
        }
    }

    /**
     * In variant 0 this holds the scope value until the first suspension; in variant 1 it holds
     * the session and then the stream.
     */
    @JvmField
    var input: Any? = null

    /**
     * Parts list kept across the label 2 suspension in either variant.
     */
    @JvmField
    var links: List<*>? = null

    @JvmField
    var index: Int = 0

    @JvmField
    var label: Int = 0

    /**
     * In variant 0 this is the page while suspended; in variant 1 it is the stream until the
     * second load.
     */
    @JvmField
    var owner: Any? = null

    @JvmField
    val variant: Int

    /**
     * In variant 0 this is the request while suspended; in variant 1 it is the session for the
     * whole run.
     */
    @JvmField
    var source: Any? = null

    /**
     * FetchRequest in variant 0, OutputStream in variant 1.
     */
    @JvmField
    val target: Any?

    @JvmField
    var page: Any? = null
}
