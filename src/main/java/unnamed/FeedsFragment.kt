/*
 * Keeps the feeds tab's screen state in feedsState, which a SuspendLambda of kind 3 renders while
 * collecting in the view's lifecycle scope. Any database change runs reload, which builds the list
 * on the IO dispatcher in two steps and publishes it unless an import is showing progress. User
 * actions each run a CoroutineTask or a small coroutine, and their failures go through report:
 * adding a feed, the per-feed menu, and OPML import and export. The document-picker launchers are
 * registered in onCreate, and the local-network permission launcher when the fragment is
 * constructed, before any view exists.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.obtevia.nightly.R

/**
 * The feeds tab: the feeds, adding one by URL (Miniflux: in a chosen category), and per feed
 * (long press) rename, tags and refresh; OPML import and export from the toolbar.
 */
class FeedsFragment : BaseFragment() {
    @JvmField
    var binding: FeedsBinding? = null

    @JvmField
    val feedsState: MutableStateFlow<FeedsState> = MutableStateFlow(FeedsLoading.INSTANCE)

    /**
     * Assigned in onCreate; using either before then throws UninitializedPropertyAccessException.
     */
    private lateinit var importLauncher: ResultLauncher
    private lateinit var exportLauncher: ResultLauncher
    /**
     * Built in the field initializer, so its permission launcher is registered when the fragment
     * is constructed.
     */
    private val localNetworkAccess = LocalNetworkAccess(this)

    override fun onCreate() {
        // A cancelled picker yields null from parseResult, and then nothing happens.
        importLauncher = z(DocumentContract(Intent.ACTION_OPEN_DOCUMENT)) { uri -> if (uri != null) import(uri as Uri) }
        exportLauncher = z(DocumentContract(Intent.ACTION_CREATE_DOCUMENT)) { uri -> if (uri != null) export(uri as Uri) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.fragment_feeds, container, false)
        binding = FeedsBinding().apply {
            // Each lookup is asserted non-null, so a layout missing one of these ids fails here
            // rather than later.
            toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar)!!
            recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)!!
            progressBar = view.findViewById<ProgressBar>(R.id.progressBar)!!
            messageView = view.findViewById<TextView>(R.id.messageView)!!
            emptyButton = view.findViewById<Button>(R.id.emptyButton)!!
            fab = view.findViewById<FloatingActionButton>(R.id.fab)!!
        }
        return view
    }

    override fun onViewCreated(view: View) {
        val binding = binding!!
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = FeedsAdapter(this)
        // Import accepts any MIME type; export proposes the file name feeds.opml.
        binding.toolbar.menu.add(R.string.import_opml).setOnMenuItemClickListener { importLauncher.a("*/*"); true }
        binding.toolbar.menu.add(R.string.export_opml).setOnMenuItemClickListener { exportLauncher.a("feeds.opml"); true }
        binding.emptyButton.setOnClickListener { importLauncher.a("*/*") }
        binding.fab.setOnClickListener { showAddFeedDialog() }
        // Collectors launched in this scope stop when the view is destroyed, even if the fragment
        // lives on.
        val scope = CoroutineUtils.scopeOf(viewLifecycleOwner)
        @Suppress("UNCHECKED_CAST")
        feedsState.onEach(SuspendLambda(3).also { it.receiver = this } as suspend (FeedsState) -> Unit).launchIn(scope)
        // Every database change reloads the list.
        database(requireContext()).changes.onEach { reload() }.launchIn(scope)
    }

    private fun reload() {
        // Runs in the view's scope, so a reload still running when the view goes away is
        // cancelled, and report then stays silent.
        CoroutineUtils.scopeOf(viewLifecycleOwner).launch {
            try {
                // First FeedQueryTask kind 1 gives the links, then FeedListTask kind 0 turns them
                // into the rows.
                val links = withContext(Dispatchers.IO, FeedQueryTask(this@FeedsFragment, null, 1)) as List<*>
                val items = withContext(Dispatchers.IO, FeedListTask(links, this@FeedsFragment, null, 0)) as List<*>
                // an import in progress keeps its progress on screen
                if (feedsState.value !is ImportState) {
                    feedsState.value = FeedsLoaded(items)
                }
            } catch (e: Exception) {
                report(e)
            }
        }
    }

    /** A Miniflux subscription (TransactionTask kind 2) succeeded: the sync brings the feed in. */
    suspend fun onCompleted() {
        AppLocator.K(requireContext()).sync()
    }

    /** Whether the app may reach the hosts; below SDK 37 no permission is needed. */
    suspend fun requestLocalNetworkAccess(urls: List<*>): Any =
        localNetworkAccess.request(requireContext(), urls)

    /**
     * Adds the feed: Miniflux subscribes on the server in the category and syncs; standalone
     * fetches it and stores it (id = its URL) with its entries and its self link for the sync.
     */
    suspend fun loadFeed(url: WebUrl, categoryId: Long?) {
        val context = requireContext()
        // A non-null active backend means a server account: the subscription goes to the server,
        // and nothing is written locally here.
        if (AppUtils.activeBackend(context) != null) {
            // A null categoryId is passed as the text "null", because toString on a null Long
            // gives that.
            TransactionTask(this, url.h, categoryId.toString(), 2).invokeSuspend(null)
            return
        }
        try {
            withContext(Dispatchers.IO) {
                val db = database(context)
                // Checked before the refresh, because the refresh stores the feed and afterwards
                // it would always be found.
                val known = db.feeds.findFeed(url.h) != null
                // The feed is fetched and parsed first: it is stored with its entries, or not at all.
                SyncEngine.of(db).refreshFeed(url.h, url.h)
                // Adding a URL that is already stored refreshes it but does not save another Self
                // link.
                if (!known) {
                    db.links.saveLink(url.h, null, url.h, "Self", null, null, null, null)
                }
                // Reached only after a successful refresh; a failure skips the notice and is
                // reported.
                db.notifyChanged()
            }
        } catch (e: Exception) {
            report(e)
        }
    }

    private fun showAddFeedDialog() {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_add_feed, null)
        // Holds the picked category id as a String, or null when none was picked. The OK handler
        // converts it with toLong, so "12" becomes 12.
        val category = ValueRef()
        // Only a Miniflux backend shows the category field.
        val miniflux = database(requireContext()).conf.select().backend == BackendType.Miniflux
        val builder = DialogBuilder(requireContext())
        builder.params.title = getString(R.string.add_feed)
        builder.params.view = view
        builder.setPositiveButton(android.R.string.ok) { _, _ ->
            val text = view.findViewById<TextInputEditText>(R.id.url)!!.text.toString().trim()
            // Any exception from building the URL becomes null and leads to the invalid_url
            // message.
            val url = runCatching { UrlBuilder().apply { e(null, text) }.c() }.getOrNull()
            when {
                // The checks run in order: empty text first, then an unparsable URL. Only a valid
                // URL starts CoroutineTask kind 3.
                text.isEmpty() -> ContentType.showMessageRes(R.string.field_is_empty, this)
                url == null -> ContentType.showMessageRes(R.string.invalid_url, this)
                else -> CoroutineUtils.scopeOf(viewLifecycleOwner).launch {
                    CoroutineTask(this@FeedsFragment, url, (category.value as String?)?.toLong(), 3)(this)
                }
            }
        }
        builder.setCancelButton()
        // getButton returns the button only once the dialog is shown, so the Miniflux setup comes
        // after show.
        val dialog = builder.show()
        if (miniflux) {
            val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            // OK starts disabled while the categories load; CategorySetupCoroutine receives the
            // button, the field, the layout and the category holder.
            button.isEnabled = false
            val layout = view.findViewById<TextInputLayout>(R.id.categoryLayout)!!
            layout.visibility = View.VISIBLE
            layout.helperText = getString(R.string.loading_categories)
            val field = view.findViewById<MaterialAutoCompleteTextView>(R.id.category)!!
            CoroutineUtils.scopeOf(viewLifecycleOwner).launch {
                CategorySetupCoroutine(this@FeedsFragment, dialog, field, layout, category, button).loadCategories()
            }
        }
    }

    /** The feed's menu: rename, manage tags, refresh. */
    fun showFeedMenu(item: FeedListItem) {
        AlertDialog.Builder(requireContext())
            .setTitle(item.title)
            .setItems(arrayOf(getString(R.string.rename), getString(R.string.manage_tags), getString(R.string.refresh))) { _, which ->
                when (which) {
                    0 -> TagsFragment.showTitleDialog(this, R.string.rename, item.title) { dialog, _ -> rename(item, TagsFragment.titleOf(dialog)) }
                    1 -> launch(CoroutineTask(this, item.id, 6))
                    else -> launch(CoroutineTask(this, item.id, feedsState.value, 4))
                }
            }
            .show()
    }

    private fun launch(task: CoroutineTask) {
        // The task runs in the view's scope, so it is cancelled together with the view.
        CoroutineUtils.scopeOf(viewLifecycleOwner).launch { task(this) }
    }

    // BackgroundTaskContinuation state 6
    private fun rename(item: FeedListItem, title: String) {
        // An empty title only shows field_is_empty; nothing is saved.
        if (title.isEmpty()) {
            ContentType.showMessageRes(R.string.field_is_empty, this)
            return
        }
        val db = database(requireContext())
        CoroutineUtils.scopeOf(viewLifecycleOwner).launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    // If the feed was removed in the meantime, the block ends without saving or
                    // notifying.
                    val feed = FeedSettingsViewModel(db).findFeed(item.id) ?: return@withContext
                    @Suppress("UNCHECKED_CAST")
                    withContext(Dispatchers.IO, BackgroundTaskContinuation(this@FeedsFragment, feed, title, null, 6) as suspend CoroutineScope.() -> Any?)
                    // The notice comes only after the rename task returns.
                    db.notifyChanged()
                }
            }.onFailure { report(it) }
        }
    }

    private fun import(uri: Uri) {
        // Launched in the fragment's scope rather than the view's, so the import does not end with
        // the view's lifecycle.
        CoroutineUtils.scopeOf(this).launch { CoroutineTask(this@FeedsFragment, uri, 13)(this) }
    }

    private fun export(uri: Uri) {
        val context = requireContext()
        CoroutineUtils.scopeOf(this).launch {
            runCatching {
                // use closes the stream after the task, even when the task throws. A null stream
                // fails the !! and is reported like any other error.
                context.contentResolver.openOutputStream(uri)!!.use { CoroutineTask(this@FeedsFragment, it, 5)(this) }
            }.onFailure { report(it) }
        }
    }

    // A cancelled task (the screen went away) reports nothing.
    private fun report(e: Throwable) {
        // The isAdded check keeps errors from being shown once the fragment is no longer added.
        if (e !is kotlinx.coroutines.CancellationException && isAdded) {
            ContentType.showError(this, e)
        }
    }

    /** Opens (input: MIME type) or creates (input: file name) a document; the result is its Uri. */
    private class DocumentContract(private val action: String) : ResultLauncher.Contract() {
        /**
         * CATEGORY_OPENABLE limits the picker to documents that can be opened as streams. Create
         * sets the OPML type and proposes input as the title; open uses input as the MIME filter.
         */
        override fun createIntent(context: Context, input: Any?): Intent = Intent(action).addCategory(Intent.CATEGORY_OPENABLE).apply {
            if (action == Intent.ACTION_CREATE_DOCUMENT) {
                type = "text/x-opml"
                putExtra(Intent.EXTRA_TITLE, input as String)
            } else {
                type = input as String
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Any? =
            if (resultCode == android.app.Activity.RESULT_OK) intent?.data else null
    }
}

/** A fragment's local-network permission: LocalNetworkPermissionCheck asks when a host needs it; the answer resumes it. */
internal class LocalNetworkAccess(fragment: BaseFragment) {
    private val check = LocalNetworkPermissionCheck(0)
    /**
     * The permission answer resumes the continuation that LocalNetworkPermissionCheck kept, if
     * there is one.
     */
    private val launcher = fragment.z(ResultLauncher.RequestPermission()) { granted -> check.continuation?.f(granted) }

    suspend fun request(context: Context, urls: List<*>): Any =
        suspendCoroutineUninterceptedOrReturn { check.checkLocalNetwork(context, urls, launcher, it) }!!
}
