/*
 * Links search flows to a SearchFragment. Mode 0 takes query values and writes TooShort, or
 * Loading and then Loaded, into the fragment's entriesState. Every other mode takes state values
 * and shows or hides the fragment's views to match. fragment is lateinit and must be assigned
 * before the first emit, and a value of the wrong type for the mode fails its cast.
 */
package unnamed

import android.view.View
import java.time.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import org.obtevia.nightly.R

/**
 * Collector for the search screen: mode 0 turns incoming queries into search states,
 * any other mode renders incoming search states.
 */
class SearchResultsController(private val mode: Int) : FlowCollector<Any?> {

    lateinit var fragment: SearchFragment

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> loadSearchResults(value as SearchQuery)
            else -> render(value as SearchState)
        }
    }

    private suspend fun loadSearchResults(query: SearchQuery) {
        val entriesState = fragment.entriesState
        // Queries under three characters never reach the database: "ab" gives TooShort, while
        // "abc" is searched.
        if (query.text.length < 3) {
            entriesState.update { TooShort }
            return
        }
        // Loading is published before the IO work, so observers see it while both queries run.
        entriesState.update { Loading }
        // The two queries run one after the other on the IO dispatcher, and the mapping below runs
        // back on the caller's context.
        val entries = withContext(Dispatchers.IO) { database(fragment.requireContext()).entries.search(query.text) }
        val settings = withContext(Dispatchers.IO) { database(fragment.requireContext()).conf.select() }
        // Every entry uses the same settings snapshot, but OffsetDateTime.now() is read again for
        // each entry.
        val display = entries.map { FontResultCallback.toDisplayItem(it, settings, OffsetDateTime.now(), fragment.requireContext().resources) }
        entriesState.update { Loaded(display) }
    }

    suspend fun render(state: SearchState) {
        with(fragment.binding) {
            // Only the empty-text view is cast, because it needs setText.
            val toolbar = sixth; val recycler = second; val progress = fourth; val emptyText = third as android.widget.TextView
            // Every view is hidden first, so each state branch only lists the views it shows.
            listOf(toolbar, recycler, progress, emptyText).forEach { it.visibility = View.GONE }
            when (state) {
                is Idle, is TooShort -> {
                    listOf(toolbar).forEach { it.visibility = View.VISIBLE }
                    emptyText.apply {
                        visibility = View.VISIBLE
                        setText(R.string.type_at_least_3_characters_to_search)
                    }
                }
                is Loading -> listOf(toolbar, progress).forEach { it.visibility = View.VISIBLE }
                is Loaded -> {
                    listOf(toolbar, recycler).forEach { it.visibility = View.VISIBLE }
                    // An empty Loaded list keeps the recycler visible and also shows the
                    // no-results text.
                    if (state.entries.isEmpty()) {
                        emptyText.apply {
                            visibility = View.VISIBLE
                            setText(R.string.no_results)
                        }
                    }
                }
            }
            // The list is submitted only for Loaded, after visibility is set, and other states
            // leave the adapter's previous list in place.
            if (state is Loaded) (fragment.adapterLazy.getValue() as EntryAdapter).submitList(state.entries)
        }
    }
}
