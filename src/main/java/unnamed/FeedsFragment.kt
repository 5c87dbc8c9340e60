package unnamed

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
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

    private lateinit var importLauncher: c2
    private lateinit var exportLauncher: c2

    override fun onCreate() {
        importLauncher = z(DocumentContract(Intent.ACTION_OPEN_DOCUMENT)) { uri -> if (uri != null) import(uri as Uri) }
        exportLauncher = z(DocumentContract(Intent.ACTION_CREATE_DOCUMENT)) { uri -> if (uri != null) export(uri as Uri) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.fragment_feeds, container, false)
        binding = FeedsBinding().apply {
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
        binding.toolbar.menu.add(R.string.import_opml).setOnMenuItemClickListener { importLauncher.a("*/*"); true }
        binding.toolbar.menu.add(R.string.export_opml).setOnMenuItemClickListener { exportLauncher.a("feeds.opml"); true }
        binding.emptyButton.setOnClickListener { importLauncher.a("*/*") }
        binding.fab.setOnClickListener { showAddFeedDialog() }
        val scope = CoroutineUtils.scopeOf(viewLifecycleOwner)
        // integrator: render with SuspendLambda(3) (receiver = this) once it is in the build
        feedsState.onEach { render(it) }.launchIn(scope)
        database(requireContext()).changes.onEach { reload() }.launchIn(scope)
    }

    private fun reload() {
        CoroutineUtils.scopeOf(viewLifecycleOwner).launch {
            try {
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

    // SuspendLambda kind 3
    private fun render(state: FeedsState) {
        val b = binding!!
        listOf(b.recyclerView, b.progressBar, b.messageView, b.emptyButton, b.fab).forEach { it.visibility = View.GONE }
        b.toolbar.visibility = View.VISIBLE
        when (state) {
            is FeedsLoading -> b.progressBar.visibility = View.VISIBLE
            is FeedsLoaded -> {
                b.recyclerView.visibility = View.VISIBLE
                b.fab.visibility = View.VISIBLE
                (b.recyclerView.adapter as FeedsAdapter).submitList(state.feeds)
                b.toolbar.title = if (state.feeds.isEmpty()) getString(R.string.feeds) else getString(R.string.feeds_n, state.feeds.size)
                if (state.feeds.isEmpty()) {
                    b.messageView.visibility = View.VISIBLE
                    b.messageView.text = getString(R.string.you_have_no_feeds)
                    b.emptyButton.visibility = View.VISIBLE
                }
            }
            else -> {
                val progress = state as ImportProgress
                b.messageView.visibility = View.VISIBLE
                b.messageView.text = getString(R.string.importing_feeds_n_of_n, progress.imported, progress.total)
            }
        }
    }

    /** A Miniflux subscription (TransactionTask kind 2) succeeded: the sync brings the feed in. */
    suspend fun onCompleted() {
        mb.K(requireContext()).sync()
    }

    /** Whether the app may reach the hosts; below SDK 37 no permission is needed. */
    suspend fun requestLocalNetworkAccess(urls: List<*>): Any =
        localNetworkAccess(requireContext())

    /**
     * Adds the feed: Miniflux subscribes on the server in the category and syncs; standalone
     * stores the feed (id = its URL) with its self link for the sync to fetch.
     */
    suspend fun loadFeed(url: k90, categoryId: Long?) {
        val context = requireContext()
        try {
            withContext(Dispatchers.IO) {
                val backend = AppUtils.activeBackend(context)
                if (backend != null) {
                    backend.subscribe(url.h, categoryId!!)
                } else {
                    val db = database(context)
                    if (db.feeds.findFeed(url.h) == null) {
                        db.feeds.saveFeed(FeedRecord(url.h, url.h, null, null, ""))
                        db.links.saveLink(url.h, null, url.h, "self", null, null, null, null)
                    }
                    db.notifyChanged()
                }
            }
            if (AppUtils.activeBackend(context) != null) {
                mb.K(context).sync()
            }
        } catch (e: Exception) {
            report(e)
        }
    }

    private fun showAddFeedDialog() {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_add_feed, null)
        val category = ValueRef()
        val miniflux = database(requireContext()).conf.select().backend == BackendType.Miniflux
        val builder = DialogBuilder(requireContext())
        builder.params.title = getString(R.string.add_feed)
        builder.params.view = view
        builder.setPositiveButton(android.R.string.ok) { _, _ ->
            val text = view.findViewById<TextInputEditText>(R.id.url)!!.text.toString().trim()
            val url = runCatching { j90().apply { e(null, text) }.c() }.getOrNull()
            when {
                text.isEmpty() -> ContentType.showMessageRes(R.string.field_is_empty, this)
                url == null -> ContentType.showMessageRes(R.string.invalid_url, this)
                // integrator: launch CoroutineTask(this, url, categoryId, 3)
                else -> CoroutineUtils.scopeOf(viewLifecycleOwner).launch {
                    if (!(requestLocalNetworkAccess(listOf(url)) as Boolean)) {
                        ContentType.showMessageRes(R.string.local_network_permission_required, this@FeedsFragment)
                    } else {
                        loadFeed(url, (category.value as String?)?.toLong())
                    }
                }
            }
        }
        builder.setCancelButton()
        val dialog = builder.show()
        if (miniflux) {
            val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            button.isEnabled = false
            val layout = view.findViewById<TextInputLayout>(R.id.categoryLayout)!!
            layout.visibility = View.VISIBLE
            layout.helperText = getString(R.string.loading_categories)
            loadCategories(dialog, view.findViewById<MaterialAutoCompleteTextView>(R.id.category)!!, layout, category, button)
        }
    }

    // CategorySetupCoroutine.loadCategories
    private fun loadCategories(dialog: AlertDialog, field: MaterialAutoCompleteTextView, layout: TextInputLayout, ref: ValueRef, button: Button) {
        CoroutineUtils.scopeOf(viewLifecycleOwner).launch {
            try {
                val backend = AppUtils.activeBackend(this@FeedsFragment) ?: throw Exception("Miniflux backend expected but was not active")
                val categories = withContext(Dispatchers.IO) { backend.categories() }
                if (categories.isEmpty()) {
                    ContentType.showMessageRes(R.string.no_categories_available, this@FeedsFragment)
                    dialog.dismiss()
                    return@launch
                }
                field.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, categories.map { it.title }.toTypedArray()))
                layout.helperText = null
                layout.isEnabled = true
                field.onItemClickListener = ItemSelectListener().apply {
                    target = ref
                    items = categories
                    this.button = button
                }
            } catch (e: Exception) {
                report(e)
                dialog.dismiss()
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
                    1 -> manageTags(item.id)
                    else -> refresh(item.id)
                }
            }
            .show()
    }

    // BackgroundTaskContinuation state 6
    private fun rename(item: FeedListItem, title: String) {
        if (title.isEmpty()) {
            ContentType.showMessageRes(R.string.field_is_empty, this)
            return
        }
        val db = database(requireContext())
        CoroutineUtils.scopeOf(viewLifecycleOwner).launch {
            withContext(Dispatchers.IO) {
                db.feeds.rename(item.id, title)
                db.notifyChanged()
            }
        }
    }

    // CoroutineTask variant 6
    private fun manageTags(feedId: String) {
        CoroutineUtils.scopeOf(viewLifecycleOwner).launch {
            val outcome = runCatching { withContext(Dispatchers.IO, FeedStorageTask(this@FeedsFragment, feedId, null, 1)) as TagSelection }
            outcome.onSuccess { selection ->
                if (selection.tags.isEmpty()) {
                    ContentType.showMessageRes(R.string.you_have_no_tags, this@FeedsFragment)
                } else {
                    val builder = DialogBuilder(requireContext())
                    builder.params.title = requireContext().getText(R.string.manage_tags)
                    builder.params.items = selection.tags.map { (it as TagEntity).name }.toTypedArray()
                    builder.params.multiChoiceListener = TagCheckListener(selection.checked)
                    builder.params.checkedItems = selection.checked
                    builder.params.isMultiChoice = true
                    builder.setPositiveButton(android.R.string.ok, TagSaveListener(this@FeedsFragment, feedId, selection.tags, selection.checked))
                    builder.setCancelButton()
                    builder.show()
                }
            }.onFailure { report(it) }
        }
    }

    // CoroutineTask variant 4
    private fun refresh(feedId: String) {
        val previous = feedsState.value
        CoroutineUtils.scopeOf(viewLifecycleOwner).launch {
            try {
                mb.c(this@FeedsFragment).refresh(feedId)
                withContext(Dispatchers.IO, FeedStorageTask(this@FeedsFragment, feedId, null, 0))
            } catch (e: Exception) {
                feedsState.value = previous
                report(e)
            }
        }
    }

    // CoroutineTask variant 13
    private fun import(uri: Uri) {
        CoroutineUtils.scopeOf(this).launch {
            runCatching { withContext(Dispatchers.IO, IoTask(this@FeedsFragment, uri, null, 22)) }
                .onFailure { report(it) }
        }
    }

    // CoroutineTask variant 5: OPML 2.0 with each feed's self (else first) and alternate links
    private fun export(uri: Uri) {
        val context = requireContext()
        CoroutineUtils.scopeOf(this).launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    val db = database(context)
                    val links = FeedQueryTask.feedLinks(db, null).groupBy { it.feedId }
                    val feeds = db.feeds.all().map { feed ->
                        val feedLinks = links[feed.id].orEmpty()
                        ExportedFeed(
                            feed.title, emptyList<Any?>(),
                            (feedLinks.firstOrNull { it.rel == "self" } ?: feedLinks.firstOrNull())?.href,
                            feedLinks.firstOrNull { it.rel == "alternate" }?.href,
                            feed.enabledFlag, feed.extraFlag, feed.description,
                        )
                    }
                    context.contentResolver.openOutputStream(uri)!!.use { out ->
                        IoTask(out, ExportDocument(OpmlVersion.V_2_0, feeds), null, 12).invoke(this)
                    }
                }
            }.onFailure { report(it) }
        }
    }

    // A cancelled task (the screen went away) reports nothing.
    private fun report(e: Throwable) {
        if (e !is kotlinx.coroutines.CancellationException && isAdded) {
            ContentType.showError(this, e)
        }
    }

    /** Opens (input: MIME type) or creates (input: file name) a document; the result is its Uri. */
    private class DocumentContract(private val action: String) : c2.Contract() {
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

/** Below SDK 37 local hosts need no permission; from 37 on, ACCESS_LOCAL_NETWORK must be granted. */
internal fun localNetworkAccess(context: Context): Boolean =
    Build.VERSION.SDK_INT < 37 ||
        context.checkSelfPermission("android.permission.ACCESS_LOCAL_NETWORK") == android.content.pm.PackageManager.PERMISSION_GRANTED
