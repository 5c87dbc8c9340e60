/*
 * Shows one stored entry. onViewCreated reads the settings, the entry row and its links, marks the
 * entry read and notifies observers, then fills in the page and wires the toolbar menu and the
 * find-in-page box. show renders HTML with an image getter that returns empty drawables at once
 * and starts one coroutine per image to fill them later. find highlights matches with spans it
 * tracks in marks, so the next search can remove them. load maps a database row to FeedEntry, and
 * links reads the link table in id order.
 */
package unnamed;

import android.content.ContentValues;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.obtevia.nightly.R;

/**
 * The entry screen of the "entryId" argument: title and HTML content at the entry font size;
 * opening it marks the entry read. Its menu is FeedMenuHandler's, "open comments"
 * MenuItemClickHandler's.
 */
public final class EntryFragment extends BaseFragment {
    /**
     * Starts with default settings; onViewCreated replaces them with the stored ones.
     */
    public final MutableStateFlow settings = StateFlowKt.MutableStateFlow(new SettingsState());
    public FeedEntry entry;
    /**
     * Empty until onViewCreated; the menu handler gets this same list.
     */
    public List<Link> links = new ArrayList<>();
    public final FeedMenuHandler menu = new FeedMenuHandler();
    public SearchBarBinding searchBinding;
    public boolean searchVisible;
    /**
     * Highlight spans now set on the content text; find removes exactly these before adding new
     * ones.
     */
    private final List<Object> marks = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_entry, container, false);
        SearchBarBinding search = new SearchBarBinding();
        search.container = root.findViewById(R.id.searchBar);
        search.input = (EditText) root.findViewById(R.id.searchInput);
        this.searchBinding = search;
        return root;
    }

    @Override
    public void onViewCreated(View view) {
        AppDatabase db = WorkDatabaseKt.database(requireContext());
        String entryId = this.arguments.getString("entryId");
        this.settings.setValue(db.conf.select());
        this.entry = load(db, entryId);
        this.links = links(db, entryId);
        // An unknown id leaves the page blank: no menu, no search listener, and the entry stays
        // unread.
        if (this.entry == null) {
            return;
        }
        // The entry is marked read before it is shown, and notifyChanged lets observers reload.
        db.entries.setFlag(entryId, true);
        db.notifyChanged();
        show(view, this.entry, ((SettingsState) this.settings.getValue()).entryFontSize, getViewLifecycleOwner());
        MaterialToolbar toolbar = (MaterialToolbar) view.findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_entry);
        menu.fragment = this;
        menu.scope = this.entry;
        menu.flow = this.links;
        toolbar.setOnMenuItemClickListener(menu);
        MenuItemClickHandler comments = new MenuItemClickHandler();
        comments.viewModel = this.entry;
        comments.fragment = this;
        // The comments item shows only when the entry has a non-empty comments URL.
        toolbar.getMenu().findItem(R.id.openComments).setVisible(!this.entry.extCommentsUrl.isEmpty()).setOnMenuItemClickListener(comments);
        TextChangeWatcher find = new TextChangeWatcher(3);
        find.entryFragment = this;
        this.searchBinding.input.addTextChangedListener(find);
    }

    @Override
    public void onDestroyView() {
        // The binding points at views of the destroyed view, so it is dropped; hideSearch needs a
        // live view because it uses this binding.
        this.searchBinding = null;
        this.searchVisible = false;
        super.onDestroyView();
    }

    /** Hides the find-in-page bar and its keyboard; its query and marks go. */
    public void hideSearch() {
        this.searchVisible = false;
        this.searchBinding.input.setText("");
        this.searchBinding.container.setVisibility(View.GONE);
        // getSystemService may return null, hence the check.
        android.view.inputmethod.InputMethodManager input = requireContext().getSystemService(android.view.inputmethod.InputMethodManager.class);
        if (input != null) {
            input.hideSoftInputFromWindow(this.searchBinding.input.getWindowToken(), 0);
        }
    }

    /** Marks every match of query (any case) in the content and scrolls the first into view. */
    void find(String query) {
        TextView content = (TextView) getView().findViewById(R.id.entryContent);
        // Assumes the text view holds Spannable text; otherwise this cast throws
        // ClassCastException.
        Spannable text = (Spannable) content.getText();
        // Old marks go first, so highlights never pile up across queries.
        for (Object mark : this.marks) {
            text.removeSpan(mark);
        }
        this.marks.clear();
        // quote makes the query literal, so '.' or '(' match themselves; the flags fold case
        // Unicode-aware, so 'É' matches 'é'.
        Matcher match = Pattern.compile(Pattern.quote(query), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(text);
        // An empty query only clears the marks; the check stops the empty pattern from matching at
        // every offset.
        while (!query.isEmpty() && match.find()) {
            BackgroundColorSpan mark = new BackgroundColorSpan(Color.YELLOW);
            text.setSpan(mark, match.start(), match.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.marks.add(mark);
        }
        // getLayout is null before the view is laid out; then nothing scrolls.
        Layout layout = content.getLayout();
        if (!this.marks.isEmpty() && layout != null) {
            // Scrolls to the line of the first match in text order.
            int line = layout.getLineForOffset(text.getSpanStart(this.marks.get(0)));
            int top = content.getTotalPaddingTop();
            // Adding the top padding turns layout coordinates into the view's own; true asks for
            // an immediate jump.
            content.requestRectangleOnScreen(new Rect(0, top + layout.getLineTop(line), content.getWidth(), top + layout.getLineBottom(line)), true);
        }
    }

    /**
     * Puts the entry's title and content (HTML, else text, else summary) into page; its images load
     * into the text on owner's scope (CoroutineTask 14, InlineImageTarget).
     */
    static void show(View page, FeedEntry entry, int fontSize, LifecycleOwner owner) {
        ((TextView) page.findViewById(R.id.entryTitle)).setText(entry.title);
        TextView content = (TextView) page.findViewById(R.id.entryContent);
        content.setTextSize(fontSize);
        // Content text wins over summary; with neither, the content is empty.
        String html = entry.contentText != null ? entry.contentText : entry.summary != null ? entry.summary : "";
        // A missing content type counts as HTML, as does any type containing "html", such as
        // "xhtml".
        boolean isHtml = entry.contentType == null || entry.contentType.contains("html");
        // A holder wrapping the page, handed to every image task.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(page) {
        };
        // Images get the screen width minus the content's side padding, never less than 1; 1080 px
        // with 32 px on each side gives 1016.
        int width = Math.max(1, page.getResources().getDisplayMetrics().widthPixels - content.getPaddingLeft() - content.getPaddingRight());
        // Html.fromHtml calls this for each img tag and needs a drawable at once, so it gets an
        // empty LevelListDrawable that the task fills later.
        Html.ImageGetter images = source -> {
            LevelListDrawable drawable = new LevelListDrawable();
            // HttpUrl.parse returns null for relative or malformed sources; those images stay
            // empty.
            HttpUrl url = source == null ? null : HttpUrl.parse(source);
            if (url != null) {
                InlineImageTarget target = new InlineImageTarget();
                target.c = content;
                target.d = drawable;
                CoroutineUtils.launch(CoroutineUtils.scopeOf(owner), null, null, new CoroutineTask(holder, new WebUrl(url), width, target), 3);
            }
            return drawable;
        };
        // Non-HTML content is shown as plain text, markup and all.
        content.setText(isHtml ? Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT, images, null) : html);
    }

    /**
     * Returns null when no row has the id; published and updated must be present, parseable offset
     * date-times, and the flag columns non-null, since their values are unboxed.
     */
    static FeedEntry load(AppDatabase db, String id) {
        ContentValues row = db.entries.findById(id);
        if (row == null) {
            return null;
        }
        // Only the fetch time is optional: null stays null instead of being parsed.
        String fetchedAt = row.getAsString("ext_og_image_fetched_at");
        return new FeedEntry(row.getAsString("content_type"), row.getAsString("content_src"), row.getAsString("content_text"),
                row.getAsString("summary"), id, row.getAsString("feed_id"), row.getAsString("title"),
                OffsetDateTime.parse(row.getAsString("published")), OffsetDateTime.parse(row.getAsString("updated")),
                row.getAsString("author_name"), row.getAsLong("ext_read") != 0L, row.getAsLong("ext_read_synced") != 0L,
                row.getAsLong("ext_bookmarked") != 0L, row.getAsLong("ext_bookmarked_synced") != 0L,
                row.getAsString("ext_comments_url"), row.getAsLong("ext_og_image_checked") != 0L,
                row.getAsString("ext_og_image_url"), row.getAsInteger("ext_og_image_width"),
                row.getAsInteger("ext_og_image_height"), fetchedAt == null ? null : OffsetDateTime.parse(fetchedAt),
                row.getAsString("ext_og_log"));
    }

    /** The entry's links; rel null, "" or "alternate" is AlternateRel. */
    static List<Link> links(AppDatabase db, String entryId) {
        ArrayList<Link> links = new ArrayList<>();
        // try-with-resources closes the statement even if reading throws.
        try (SqlStatement s = db.connection.prepare("SELECT href, rel, type FROM link WHERE entry_id = ? ORDER BY id")) {
            s.bindText(1, entryId);
            while (s.step()) {
                Link link = new Link();
                link.href = s.getText(0);
                String rel = Statements.getTextOrNull(s, 1);
                // This loop leaves rel unset for any other value.
                if (rel == null || rel.isEmpty() || rel.equalsIgnoreCase("alternate")) {
                    link.rel = AlternateRel.INSTANCE;
                }
                link.type = Statements.getTextOrNull(s, 2);
                links.add(link);
            }
        }
        return links;
    }
}
