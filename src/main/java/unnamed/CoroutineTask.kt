/*
 * Dispatches a single suspend function on an integer variant to one of many unrelated jobs:
 * loading and refreshing feeds, OPML export, tag editing, login, network-constraint tracking,
 * image requests, completing futures and running a Worker. Every constructor fills the same slots
 * (scope, argument, extra, label). Each branch casts those slots to the types it expects, so a
 * caller must pair a variant with matching values or get a ClassCastException. Blocking work is
 * handed to other task objects through withContext(Dispatchers.IO), while messages, dialogs and
 * fragment transactions happen back in the calling context. Variants 10 to 15 delegate to private
 * helpers and return their results; the other branches end with Unit unless they return earlier.
 */
package unnamed

import android.net.NetworkRequest
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ItemViewHolder
import androidx.work.Worker
import java.io.OutputStream
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.obtevia.nightly.R

private typealias FeedLink = LinkRow

// The link's relation object, from its stored name ("Self", "Alternate", ...).
private val LinkRow.relation: LinkRelation? get() = when (rel) { "Self" -> SelfRel; "Alternate" -> AlternateRel; else -> null }

// A suspend lambda written as a SuspendLambdaBase class, as a block for withContext.
@Suppress("UNCHECKED_CAST")
private fun SuspendLambdaBase.block() = this as suspend CoroutineScope.() -> Any?

/**
 * A suspending block that runs one of several jobs, picked by [variant].
 * The value it is invoked with is the coroutine's scope.
 */
@OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)
class CoroutineTask private constructor(
    private val variant: Int,
    private val scope: Any?,
    private val argument: Any?,
    private val extra: Any?,
    private val label: Int,
) : suspend (Any?) -> Any? {

    // Variant 14 constructor: the holder goes in scope, the URL in argument, the target in extra
    // and the width in label, where FileProviderRunBlocking14 reads it back as the fixed image
    // width.
    constructor(holder: ItemViewHolder, url: WebUrl, width: Int, target: InlineImageTarget) :
        this(14, holder, url, target, width)

    // Leaves scope null and label 0, so it only suits variants that never read scope or label.
    constructor(argument: Any?, extra: Any?, variant: Int) :
        this(variant, null, argument, extra, 0)

    // Sets label to 0; only variant 14 reads label.
    constructor(scope: Any?, argument: Any?, extra: Any?, variant: Int) :
        this(variant, scope, argument, extra, 0)

    // Only variants 0, 7, 9, 11 and 12 use the receiver, as a CoroutineScope or ProducerScope; the
    // others ignore it.
    override suspend fun invoke(receiver: Any?): Any? {
        when (variant) {
            0 -> {
                // Emits everything a producer coroutine sends while running the flow's body
                val flow = extra as ChannelFlow<Any?>
                (argument as FlowCollector<Any?>).emitAll(flow.produceImpl(receiver as CoroutineScope))
            }
            // Variants 1 and 2 differ only in the type of extra (String? versus Boolean?) and the
            // selector given to BackgroundTaskContinuation; withContext's result is dropped and
            // invoke returns Unit.
            1 -> withContext(
                Dispatchers.IO,
                BackgroundTaskContinuation(scope as FeedSettingsFragment, argument as String?, extra as String?, null, 2).block(),
            )
            2 -> withContext(
                Dispatchers.IO,
                BackgroundTaskContinuation(scope as FeedSettingsFragment, argument as String?, extra as Boolean?, null, 3).block(),
            )
            3 -> {
                val url = argument as WebUrl
                val fragment = scope as FeedsFragment
                // The access check returns a boxed value cast to Boolean; false shows the
                // permission message and skips loading entirely.
                if (!(fragment.requestLocalNetworkAccess(listOf(url)) as Boolean)) {
                    ContentType.showMessageRes(R.string.local_network_permission_required, fragment)
                } else {
                    // extra carries an optional Long passed straight through to loadFeed.
                    fragment.loadFeed(url, extra as Long?)
                }
            }
            4 -> {
                val feedId = argument as String?
                val fragment = scope as FeedsFragment
                // The state flow is captured before any work, so the catch block writes to the
                // same flow the success path would.
                val state = fragment.feedsState
                try {
                    // Steps run strictly in order, each withContext suspending until its block
                    // finishes: refresh, the storage task for feedId, the link query, then
                    // FeedListTask turning those links into list items.
                    AppLocator.c(fragment).refresh(feedId)
                    withContext(Dispatchers.IO, FeedStorageTask(fragment, feedId, null, 0))
                    val links = withContext(Dispatchers.IO, FeedQueryTask(fragment, null, 1)) as List<*>
                    val items = withContext(Dispatchers.IO, FeedListTask(links, fragment, null, 0)) as List<*>
                    // The new value ignores the previous state; it becomes FeedsLoaded with the
                    // freshly built items.
                    state.update { FeedsLoaded(items) }
                } catch (e: Throwable) {
                    // Restores the previous state before reporting the error
                    val previous = extra as FeedsState?
                    state.update { previous!! }
                    // Any Throwable from the steps above reaches this path, and it is shown only
                    // after the state has been put back.
                    ContentType.showError(fragment, e)
                }
            }
            5 -> {
                val fragment = argument as FeedsFragment
                // The feed list is read on the calling dispatcher; only the link lookup and the
                // final write move to IO.
                val feeds = database(fragment.C()).feeds.all()
                val feedIds = feeds.map { it.id }
                val links = withContext(Dispatchers.IO, IoTask(feedIds, fragment, null, 13)) as List<*>
                // LinkedHashMap keeps feed ids in first-seen order, and each list keeps links in
                // query order, which decides what firstOrNull picks. Example: links A(feed 1,
                // Alternate), B(feed 2, Self), C(feed 1, Self) give {1: [A, C], 2: [B]}.
                val linksByFeed = LinkedHashMap<String?, MutableList<FeedLink>>()
                for (item in links) {
                    val link = item as FeedLink
                    linksByFeed.getOrPut(link.feedId) { ArrayList() }.add(link)
                }
                val entries = feeds.map { item ->
                    val feed = item as FeedRecord
                    val feedLinks: List<FeedLink> = linksByFeed[feed.id] ?: emptyList()
                    // A Self link wins; otherwise the first link of any relation is used. Traced
                    // on the example: feed 1 prefers C and has alternate A. A feed with only an
                    // Alternate link uses that link for both fields. A feed with no links gets
                    // null for both.
                    val preferred = feedLinks.firstOrNull { it.relation is SelfRel } ?: feedLinks.firstOrNull()
                    val alternate = feedLinks.firstOrNull { it.relation is AlternateRel }
                    // Each entry gets an empty child list, so the exported outline is flat.
                    ExportedFeed(
                        feed.title,
                        emptyList<Any?>(),
                        preferred?.href,
                        alternate?.href,
                        feed.enabledFlag,
                        feed.extraFlag,
                        feed.description,
                    )
                }
                val document = ExportDocument(OpmlVersion.V_2_0, entries)
                // The output stream comes from extra and may be null; all writing happens inside
                // the IO task, given the stream and the built document.
                withContext(Dispatchers.IO, IoTask(extra as OutputStream?, document, null, 12))
            }
            6 -> {
                val feedId = extra as String?
                val fragment = argument as FeedsFragment
                val outcome = runCatching {
                    // The cast sits inside runCatching, so a result of the wrong type is reported
                    // like any other failure.
                    withContext(Dispatchers.IO, FeedStorageTask(fragment, feedId, null, 1)) as TagSelection
                }
                if (outcome.isSuccess) {
                    val selection = outcome.getOrThrow()
                    val tags = selection.tags
                    val checked = selection.checked
                    if (tags.isEmpty()) {
                        ContentType.showMessageRes(R.string.you_have_no_tags, fragment)
                    } else {
                        // names and checked are index-aligned: the dialog shows names[i] marked by
                        // checked[i], and the dialog and both listeners receive the same checked
                        // value.
                        val names = tags.map { (it as TagEntity).name }.toTypedArray()
                        val builder = DialogBuilder(fragment.C())
                        val params = builder.params
                        params.title = params.context.getText(R.string.manage_tags)
                        params.items = names
                        params.multiChoiceListener = TagCheckListener(checked)
                        params.checkedItems = checked
                        params.isMultiChoice = true
                        builder.setPositiveButton(android.R.string.ok, TagSaveListener(fragment, feedId, tags, checked))
                        builder.setCancelButton()
                        builder.show()
                    }
                }
                // On success error is null, so at most one of the two reactions runs.
                val error = outcome.exceptionOrNull()
                if (error != null) {
                    ContentType.showError(fragment, error)
                }
            }
            7 -> {
                val completer = extra as FutureCompleter
                try {
                    // The block gets the receiver scope, and its value is passed to completer.a.
                    completer.a((argument as suspend (CoroutineScope) -> Any?)(receiver as CoroutineScope))
                } catch (e: CancellationException) {
                    // completer.d is set first. The three fields are cleared only when
                    // cancel(true) on future.d returns true; with no future, or a failed cancel,
                    // they stay as they are.
                    completer.d = true
                    val future = completer.b
                    if (future != null && future.d.cancel(true)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                } catch (e: Throwable) {
                    completer.b(e)
                }
            }
            8 -> {
                val token = extra as String?
                val url = argument as WebUrl
                val fragment = scope as LoginFragment
                try {
                    if (fragment.ensureLocalNetworkAccess(listOf(url)) as Boolean) {
                        val credentials = token
                        // Trailing slashes are trimmed before the suffix is added, so "x/", "x//"
                        // and "x" all give "x/v1/".
                        val apiBase = url.h.trimEnd('/') + "/v1/"
                        val urlBuilder = UrlBuilder()
                        urlBuilder.e(null, apiBase)
                        val apiUrl = urlBuilder.c()
                        // If the request throws, none of the later saving, counter reset or
                        // navigation steps run, and the catch blocks below decide what to show.
                        withContext(Dispatchers.IO) { LoginRequest(credentials, apiUrl, AppLocator.p(fragment)).execute() }
                        // The saved settings come from applying TwoValueAction(3, url, token) to
                        // the currently selected settings.
                        AppLocator.p(fragment).viewModel.conf.let { it.save(TwoValueAction(3, url, token)(it.select()) as SettingsState) }
                        // The counter is set back to zero only after a login request that did not
                        // throw.
                        TokenRejectionCounter.a.update { 0L }
                        val action = ContextAction()
                        action.context = fragment.C()
                        action.perform()
                        AppLocator.K(fragment.C()).sync()
                        // Opens the main screen now if the fragment is resumed, else once it is
                        val lifecycle = fragment.lifecycle
                        val dispatcher = Dispatchers.Main.immediate
                        // The lifecycle is read directly only when no dispatch is needed;
                        // otherwise resumed stays false and opening waits for ResumedWaiter.b.
                        val dispatchNeeded = dispatcher.isDispatchNeeded(coroutineContext)
                        var resumed = false
                        if (!dispatchNeeded) {
                            val current = lifecycle.currentState
                            // A destroyed lifecycle aborts with LifecycleDestroyedException, which
                            // goes to the catch blocks below.
                            if (current == LifecyclePhase.DESTROYED) {
                                throw LifecycleDestroyedException(null)
                            }
                            // Enum order decides: RESUMED or any phase ordered after it counts as
                            // resumed.
                            resumed = current >= LifecyclePhase.RESUMED
                        }
                        if (resumed) {
                            val manager = fragment.h()
                            // manager.x receives PendingOp(manager, 1) before a new
                            // BackStackRecord is built; it is given the MainFragment class with a
                            // bundle from MainArguments.initial, then f(true) is called.
                            manager.x(PendingOp(manager, 1))
                            val transaction = BackStackRecord(fragment.h())
                            transaction.k(MainFragment::class.java, Utils.buildBundle(*MainArguments.initial))
                            transaction.f(true)
                        } else {
                            // ResumedWaiter.b gets the lifecycle, the dispatchNeeded flag and the
                            // dispatcher, with ResumedAction(0, fragment) as the work to run.
                            ResumedWaiter.b(lifecycle, dispatchNeeded, dispatcher, ResumedAction(0, fragment))
                        }
                    } else {
                        ContentType.showMessageRes(R.string.local_network_permission_required, fragment)
                    }
                } catch (e: IgnoredLoginException) {
                    // Reported nowhere; only the progress overlay is hidden
                } catch (e: Throwable) {
                    // UnknownHostException gives host_not_reachable. ConnectException,
                    // SocketTimeoutException and NoRouteToHostException give
                    // server_not_responding. Anything else shows its own message, or
                    // direct_login_failed when it has none.
                    val message = if (e is UnknownHostException) {
                        fragment.j(R.string.host_not_reachable)
                    } else if (e !is ConnectException && e !is SocketTimeoutException && e !is NoRouteToHostException) {
                        e.message ?: fragment.j(R.string.direct_login_failed)
                    } else {
                        fragment.j(R.string.server_not_responding)
                    }
                    ContentType.showMessage(fragment, message)
                } finally {
                    // Runs after success, failure and the ignored case alike; a null binding is
                    // skipped.
                    val binding = fragment.binding
                    if (binding != null) {
                        (binding.progressOverlay as FrameLayout).visibility = View.GONE
                    }
                }
            }
            9 -> {
                val producer = receiver as ProducerScope<Any?>
                val constraints = argument as WorkConstraints
                // A request from constraints.a() is used as is. Only when it is null is one built
                // from the required network type, and NOT_REQUIRED yields no request.
                val request: NetworkRequest? = constraints.a() ?: run {
                    val type = constraints.a
                    if (type == RequiredNetworkType.NOT_REQUIRED) {
                        null
                    } else {
                        // Every built request starts from the same two added and two removed
                        // capabilities. TEMPORARILY_UNMETERED adds one more capability and builds
                        // at once. Ordinals 2, 3 and 4 each add one capability or transport; any
                        // other type builds with the base set.
                        var builder = NetworkRequest.Builder().addCapability(12)
                            .addCapability(16).removeCapability(15).removeCapability(13)
                        if (type == RequiredNetworkType.TEMPORARILY_UNMETERED) {
                            builder.addCapability(25).build()
                        } else {
                            when (type.ordinal) {
                                2 -> builder = builder.addCapability(11)
                                3 -> builder = builder.addCapability(18)
                                4 -> builder = builder.addTransportType(0)
                            }
                            builder.build()
                        }
                    }
                }
                // Without a request there is nothing to watch, so the channel is closed normally
                // and the flow ends without emitting anything.
                if (request == null) {
                    producer.channel.close(null)
                    return Unit
                }
                val controller = extra as NetworkConstraintController
                // FlowTask runs in a child coroutine of the producer; that job is given to the
                // callback together with the producer.
                val job = producer.launch(block = FlowTask(controller, producer, null, 7))
                val callback = TwoValueAction(4, job, producer)
                val sharedCallback = SharedNetworkCallback.a
                val connectivityManager = controller.a
                // The shared callback is registered only when the first callback is added; later
                // callbacks are instead sent the last known state at once, if SharedNetworkCallback.e is set and
                // SharedNetworkCallback.f is known.
                synchronized(SharedNetworkCallback.b) {
                    val callbacks = SharedNetworkCallback.c
                    val empty = callbacks.isEmpty()
                    // The map update, the emptiness test and the initial send all happen under the
                    // same lock.
                    callbacks.put(callback, request)
                    if (empty) {
                        WorkLogger.get().debug(NetworkConstraintLogTag.a, "NetworkRequestConstraintController register shared callback")
                        connectivityManager.registerDefaultNetworkCallback(sharedCallback)
                    } else if (SharedNetworkCallback.e && SharedNetworkCallback.f != null) {
                        WorkLogger.get().debug(NetworkConstraintLogTag.a, "NetworkRequestConstraintController send initial capabilities")
                        val capabilities = SharedNetworkCallback.d
                        val blocked = SharedNetworkCallback.f!!
                        // A blocked network, or capabilities the request cannot be satisfied by,
                        // gives ConstraintsNotMet(7) instead of ConstraintsMet.a.
                        callback.onStateChanged(
                            if (!blocked && request.canBeSatisfiedBy(capabilities)) ConstraintsMet.a else ConstraintsNotMet(7),
                        )
                    }
                }
                // awaitClose suspends until the producer's channel is closed or cancelled, then
                // runs the unregister action built for this callback and connectivity manager.
                val unregister = UnregisterCallback(10, callback, connectivityManager)
                producer.awaitClose { WrappedAction(9, unregister)() }
            }
            // Variants 10 to 15 return their helper's result directly instead of reaching the Unit
            // at the end.
            10 -> return AndroidRunBlocking10()
            11 -> {
                val request = extra as StepTarget
                val loader = argument as ImageLoaderImpl
                // The async block runs in the context read from loader.a!!.c.value. The branch
                // then awaits the job on the object attach returns, not the local job directly.
                val job = (receiver as CoroutineScope).async(
                    loader.a!!.c.value as CoroutineContext,
                ) { RepeatingStep(loader, request, 1).invokeSuspend() }
                return (loader.attach(request, job).job as kotlinx.coroutines.Deferred<*>).await()
            }
            12 -> return ActivityAsyncPipeline12(receiver)
            13 -> return AuthManagerRunBlocking13()
            14 -> return FileProviderRunBlocking14()
            15 -> return PersonRepositoryAsync15()
            else -> {
                // Default branch, reached by any variant outside 0 to 15.
                val worker = argument as Worker
                val spec = (scope as WorkerRun).a
                WorkLogger.get().debug(WorkerWrapperLogTag.a, "Starting work for " + spec.c)
                val executor = worker.getBackgroundExecutor()
                // The worker's action is submitted through its background executor and wrapped as
                // a future.
                val future = FutureCompleter.getFuture(ExecutorAction(2, executor, WrappedAction(15, worker)))
                val delegate = future.d
                // An already finished future is read synchronously here; otherwise the branch
                // suspends below until the future reports completion.
                if (delegate.isDone) {
                    try {
                        // Waits without giving up on interrupts, restoring the flag afterwards
                        var interrupted = false
                        try {
                            while (true) {
                                try {
                                    // isDone was true, so get only retries after an interrupt, and
                                    // the loop ends on the first successful return.
                                    return delegate.get()
                                } catch (e: InterruptedException) {
                                    interrupted = true
                                }
                            }
                        } finally {
                            if (interrupted) {
                                Thread.currentThread().interrupt()
                            }
                        }
                    } catch (e: ExecutionException) {
                        // ExecutionException is unwrapped so the caller sees the worker's own
                        // exception.
                        throw e.cause!!
                    }
                }
                return suspendCancellableCoroutine { continuation ->
                    delegate.b(FutureResumer(9, future, continuation), ImmediateExecutor.INSTANCE)
                    continuation.invokeOnCancellation(WorkCancellation(1, worker, future))
                }
            }
        }
        // Reached by variants 0 to 9 and the default branch when they do not return early; their
        // branch values are dropped.
        return Unit
    }

    // Looks up the link on the IO dispatcher, opens it and reports failures as events
    private suspend fun AndroidRunBlocking10(): Any {
        // A null link sends one error event and returns without calling close. Otherwise close
        // runs whether or not open failed.
        val viewModel = argument as LinkViewModel
        val events = viewModel.events
        val link = withContext(Dispatchers.IO, FindLinkTask(viewModel, extra as LinkQuery?, null, 0)) as FeedLink?
        if (link == null) {
            // trySend never suspends, and its result is ignored, so an event the channel cannot
            // take is dropped.
            events.trySend(ErrorMessage("Could not find link"))
            return Unit
        }
        val error = runCatching { viewModel.linkOpener.open(link) }.exceptionOrNull()
        if (error != null) {
            // A failure with no message sends an empty text.
            events.trySend(ErrorMessage(error.message ?: ""))
        }
        viewModel.close()
        return Unit
    }

    // Runs the block and completes the deferred with its value or its failure
    private suspend fun ActivityAsyncPipeline12(receiver: Any?): Any {
        // Unlike variant 7, cancellation gets no special handling: runCatching catches it too, and
        // the deferred then completes exceptionally.
        val deferred = argument as CompletableDeferred<Any?>
        val receiverScope = receiver as CoroutineScope
        @Suppress("UNCHECKED_CAST")
        val block = extra as suspend (CoroutineScope) -> Any?
        val outcome = runCatching { block(receiverScope) }
        val error = outcome.exceptionOrNull()
        if (error == null) {
            deferred.complete(outcome.getOrNull())
        } else {
            deferred.completeExceptionally(error)
        }
        return Unit
    }

    // Imports from the given URI on the IO dispatcher and reports any failure
    private suspend fun AuthManagerRunBlocking13(): Any {
        val fragment = argument as FeedsFragment
        val uri = extra as Uri?
        val error = runCatching {
            // The Long result is discarded; only a failure, including a result of the wrong type,
            // leads to any action.
            withContext(Dispatchers.IO, IoTask(fragment, uri, null, 22)) as Long?
        }.exceptionOrNull()
        if (error != null) {
            ContentType.showError(fragment, error)
        }
        return Unit
    }

    // Enqueues an image request for the URL, sized to the given width
    private fun FileProviderRunBlocking14(): Any? {
        val view = (scope as ItemViewHolder).itemView
        val builder = PictureRequestBuilder(view.context)
        builder.data = (argument as WebUrl?).toString()
        // label holds the width from the variant 14 constructor and is validated before use. Width
        // 320, for example, gives TargetSize(of(320), undefined), so only the width is fixed and
        // the height stays open.
        FixedDimension.validate(label)
        builder.sizeSource = FixedSizeSource(TargetSize(FixedDimension.of(label), UndefinedDimension.INSTANCE))
        builder.target = extra as InlineImageTarget?
        val request = builder.build()
        // Whatever enqueue returns becomes invoke's result.
        return SingletonHolder.getInstance(view.context).enqueue(request)
    }

    // Combines the flows of every controller that applies to the spec and collects them
    private suspend fun PersonRepositoryAsync15(): Any {
        val spec = argument as WorkSpec
        val tracker = scope as ConstraintsTracker
        // Only controllers whose b accepts the spec contribute, each giving a flow from spec.j;
        // the surviving flows are combined in list order.
        val flows = tracker.a
            .filter { (it as ConstraintController).b(spec) }
            .map { (it as ConstraintController).a(spec.j) }
        val combined = fb0.x(CombinedFlows(1, flows.toTypedArray<Flow<Any?>>()))
        // collect suspends while the combined flow runs, so this helper returns Unit only after
        // that flow ends.
        combined.collect(ConstraintCollector(1, extra as ConstraintsStateListener?, spec))
        return Unit
    }
}
