/*
 * Bundles nine coroutine task bodies in one class, chosen by taskId, each working on the object
 * held in target. A caller invokes g with a scope and a continuation; g asks l for a fresh
 * instance that carries the same target and id, then runs that instance's n with Unit. The tasks
 * include trimming a journaled disk cache under its lock, parsing a response as HTML, turning an
 * OPML stream into feeds, querying audio episodes, wiping the database before showing backend
 * selection, and releasing a pending request handle. JournaledDiskCache supplies the cache task's
 * fields and its two upkeep calls.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

import javax.xml.parsers.DocumentBuilderFactory;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

import okio.BufferedSink;
import okio.Okio;
import javax.xml.parsers.ParserConfigurationException;

import org.obtevia.backend.BackendSelectionFragment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class FeedTaskContinuation extends SuspendLambdaBase implements TwoArgFunction {

    // Selects which of the bundled tasks this instance runs.
    public final int taskId;

    /**
     * The object the chosen task works on; its runtime type must match taskId, since l and n cast
     * it and a mismatch throws ClassCastException.
     */
    public final Object target;

    /**
     * Entry point: builds a fresh instance through l and runs its body with Unit. For tasks 4 and
     * 7 and the default branch, n's value is dropped and Unit is returned; the other branches pass
     * n's value straight back.
     */
    @Override
    public final Object g(Object obj, Object obj2) {
        int i = this.taskId;
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                return ((FeedTaskContinuation) l(continuation, scope)).n(unit);
            case 1:
                return ((FeedTaskContinuation) l(continuation, scope)).n(unit);
            case 2:
                return ((FeedTaskContinuation) l(continuation, scope)).n(unit);
            case 3:
                return ((FeedTaskContinuation) l(continuation, scope)).n(unit);
            case 4:
                ((FeedTaskContinuation) l(continuation, scope)).n(unit);
                return unit;
            case 5:
                return ((FeedTaskContinuation) l(continuation, scope)).n(unit);
            case 6:
                return ((FeedTaskContinuation) l(continuation, scope)).n(unit);
            case 7:
                ((FeedTaskContinuation) l(continuation, scope)).n(unit);
                return unit;
            default:
                ((FeedTaskContinuation) l(continuation, scope)).n(unit);
                return unit;
        }
    }

    /**
     * Copies this task onto a new continuation, keeping the target. Any id outside 0 through 7,
     * including a negative one, becomes 8, so both l and n then treat it as the request-release
     * task.
     */
    @Override
    public final Continuation l(Continuation continuation, Object obj) {
        int i = this.taskId;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                return new FeedTaskContinuation((JournaledDiskCache) obj2, continuation, 0);
            case 1:
                return new FeedTaskContinuation((CallResponse) obj2, continuation, 1);
            case 2:
                return new FeedTaskContinuation((Function0) obj2, continuation, 2);
            case 3:
                return new FeedTaskContinuation((InputStream) obj2, continuation, 3);
            case 4:
                return new FeedTaskContinuation((EpisodeListHost) obj2, continuation, 4);
            case 5:
                return new FeedTaskContinuation((EpisodeListViewModel) obj2, continuation, 5);
            case 6:
                return new FeedTaskContinuation((BaseFragment) obj2, continuation, 6);
            case 7:
                return new FeedTaskContinuation((SettingsFragment) obj2, continuation, 7);
            default:
                return new FeedTaskContinuation((PendingRequest) obj2, continuation, 8);
        }
    }

    /**
     * Runs the selected task body synchronously on the calling coroutine and returns its value.
     */
    @Override
    public final Object n(Object result) {
        try {
            switch (this.taskId) {
                case 0: {
                    fb0.b0(result);
                    JournaledDiskCache cache = (JournaledDiskCache) this.target;
                    // Trims the cache and rewrites the journal once enough operations have piled up.
                    synchronized (cache.j) {
                        // Does nothing unless o is set and p is clear. Both flags are read only
                        // while holding the lock j.
                        if (!cache.o || cache.p) {
                            return Unit.INSTANCE;
                        }
                        try {
                            // Lets the handler below compile; the call may throw IOException undeclared.
                            if (false) {
                                throw new IOException();
                            }
                            // A failing u() only sets q; the journal step below still runs.
                            cache.u();
                        } catch (IOException e) {
                            cache.q = true;
                        }
                        try {
                            if (false) {
                                throw new IOException();
                            }
                            // G() runs only once l reaches 2000; a count of 1999 skips it.
                            if (cache.l >= 2000) {
                                cache.G();
                            }
                        } catch (IOException e) {
                            // When G() fails, r is set and m is swapped for an Okio blackhole
                            // sink, so later journal writes are discarded instead of failing.
                            cache.r = true;
                            cache.m = Okio.buffer(Okio.blackhole());
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    fb0.b0(result);
                    // Takes the string from body.g() and parses it into a jsoup Document.
                    CachedResponseBody body = ((CallResponse) this.target).i;
                    String text = body.g();
                    return org.jsoup.Jsoup.parse(text);
                }
                case 2: {
                    fb0.b0(result);
                    // Returns whatever the supplied function returns, unchanged.
                    return ((Function0) this.target).invoke();
                }
                case 3: {
                    fb0.b0(result);
                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    // OPML needs no external entities or DTDs; parsers lacking a feature keep their defaults.
                    String[] disabledFeatures = {
                            "http://xml.org/sax/features/external-general-entities",
                            "http://xml.org/sax/features/external-parameter-entities",
                            "http://apache.org/xml/features/nonvalidating/load-external-dtd"};
                    for (String feature : disabledFeatures) {
                        try {
                            factory.setFeature(feature, false);
                        } catch (ParserConfigurationException ignored) {
                        }
                    }
                    // Entity references stay as reference nodes and are not expanded into the
                    // tree.
                    factory.setExpandEntityReferences(false);
                    // Reads the whole stream. Parse and I/O errors leave n as thrown.
                    Document document = factory.newDocumentBuilder().parse((InputStream) this.target);
                    Element root = document.getDocumentElement();
                    // An absent version attribute fails here with its own message, before any
                    // lookup.
                    if (!root.hasAttribute("version")) {
                        throw new Exception("OPML version is missing");
                    }
                    String version = root.getAttribute("version");
                    Object versionResult = null;
                    // Requires exactly one OpmlVersion whose value equals the attribute text. With
                    // no match, or with a second match, the loop throws and the catch passes that
                    // throwable on.
                    try {
                        OpmlVersion[] versions = OpmlVersion.values();
                        boolean found = false;
                        for (int i = 0; i < versions.length; i++) {
                            OpmlVersion candidate = versions[i];
                            if (candidate.value.equals(version)) {
                                if (found) {
                                    throw new IllegalArgumentException("Array contains more than one matching element.");
                                }
                                found = true;
                                versionResult = candidate;
                            }
                        }
                        if (!found) {
                            throw new NoSuchElementException("Array contains no element matching the predicate.");
                        }
                    } catch (Throwable e) {
                        versionResult = fb0.t(e);
                    }
                    // A lookup that ended in an exception is reported as an unsupported version,
                    // with that exception kept as the cause.
                    Throwable versionError = Result.exceptionOf(versionResult);
                    if (versionError != null) {
                        throw new Exception("Unsupported OPML version: " + root.getAttribute("version"),
                                versionError);
                    }
                    // getElementsByTagName searches all descendants, so a body nested anywhere
                    // under the root counts toward the single-body rule.
                    NodeList bodies = root.getElementsByTagName("body");
                    if (bodies.getLength() == 0) {
                        throw new Exception("Document has no body");
                    }
                    if (bodies.getLength() > 1) {
                        throw new Exception("Only a single body tag is permitted");
                    }
                    // Only direct children of body that are elements are kept; whitespace text and
                    // comments between outlines are dropped.
                    NodeList childNodes = bodies.item(0).getChildNodes();
                    List nodes = OpmlUtils.toNodeList(childNodes);
                    ArrayList<Element> elements = new ArrayList<>();
                    ListIterator iterator = nodes.listIterator(0);
                    while (iterator.hasNext()) {
                        Object node = iterator.next();
                        if (node instanceof Element) {
                            elements.add((Element) node);
                        }
                    }
                    ArrayList<OpmlOutline> outlines = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(elements, 10));
                    int size = elements.size();
                    int i = 0;
                    // Each kept element becomes one OpmlOutline through parseOutline, in document
                    // order.
                    while (i < size) {
                        Element element = elements.get(i);
                        i++;
                        outlines.add(OpmlUtils.parseOutline(element));
                    }
                    ArrayList<Object> feeds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(outlines, 10));
                    int outlineCount = outlines.size();
                    int j = 0;
                    // Each outline maps to a collection of feeds, and flatten joins them in order.
                    // For example, outlines giving 2 and 3 feeds produce one list of 5.
                    while (j < outlineCount) {
                        OpmlOutline outline = outlines.get(j);
                        j++;
                        feeds.add(AppLocator.toFeeds(outline));
                    }
                    return CollectionsKt.flatten((List) feeds);
                }
                case 4: {
                    fb0.b0(result);
                    EpisodeListViewModel viewModel = ((EpisodeListHost) this.target).getViewModel();
                    // Hands an EpisodeListViewModelTask to CoroutineUtils.launch on the view
                    // model's own scope, then returns Unit.
                    CoroutineUtils.launch(viewModel.scope, null, null, new EpisodeListViewModelTask(viewModel, null, 2), 3);
                    return Unit.INSTANCE;
                }
                case 5: {
                    fb0.b0(result);
                    // Selects every link whose rel is Enclosure and whose type starts with audio,
                    // joined with its entry and feed. Rows come newest published first, with link
                    // id breaking ties. The column order fixes the indexes read below.
                    SqlStatement statement = ((EpisodeListViewModel) this.target).database.links.connection
                            .prepare("\n            SELECT\n                l.id,\n                l.entry_id,\n                e.feed_id,\n                e.title,\n                e.published,\n                f.title,\n                l.href,\n                l.type,\n                l.ext_enclosure_download_progress,\n                l.ext_cache_uri,\n                l.ext_played,\n                e.ext_read,\n                e.ext_bookmarked\n            FROM link l\n            JOIN entry e ON e.id = l.entry_id\n            JOIN feed f ON f.id = e.feed_id\n            WHERE l.rel = 'Enclosure' AND l.type LIKE 'audio%'\n            ORDER BY e.published DESC, l.id ASC;\n            ");
                    ListBuilder episodes;
                    try {
                        ListBuilder builder = ListBuilders.s();
                        // Builds one Episode per row, in query order.
                        while (statement.step()) {
                            long id = statement.getLong(0);
                            String entryId = statement.getText(1);
                            String feedId = statement.getText(2);
                            String title = statement.getText(3);
                            Object published;
                            try {
                                // OffsetDateTime.parse needs text that carries a UTC offset; text
                                // without one counts as unparsable.
                                published = OffsetDateTime.parse(statement.getText(4));
                            } catch (Throwable e) {
                                published = fb0.t(e);
                            }
                            // Unparsable dates fall back to the current time.
                            OffsetDateTime now = OffsetDateTime.now();
                            if (published instanceof kotlin.Result.Failure) {
                                published = now;
                            }
                            OffsetDateTime publishedAt = (OffsetDateTime) published;
                            String feedTitle = statement.getText(5);
                            String href = statement.getText(6);
                            String type = statement.getText(7);
                            String progressText = Statements.getTextOrNull(statement, 8);
                            Double downloadProgress;
                            // Column 8 becomes a Double only when it parses as a number. Null or
                            // text such as abc gives null, while 0.5 gives 0.5.
                            if (progressText != null) {
                                try {
                                    if (kotlin.text.StringsKt.toDoubleOrNull(progressText) != null) {
                                        downloadProgress = Double.parseDouble(progressText);
                                    } else {
                                        downloadProgress = null;
                                    }
                                } catch (NumberFormatException e) {
                                    downloadProgress = null;
                                }
                            } else {
                                downloadProgress = null;
                            }
                            String cacheUri = Statements.getTextOrNull(statement, 9);
                            // Each flag is true only when the column holds exactly 1; 0, 2 or any
                            // other value gives false.
                            boolean played = statement.getInt(10) == 1;
                            boolean read = statement.getInt(11) == 1;
                            boolean bookmarked = statement.getInt(12) == 1;
                            builder.add(new Episode(id, entryId, feedId, title, publishedAt, feedTitle, href, type,
                                    downloadProgress, cacheUri, played, read, bookmarked));
                        }
                        episodes = ListBuilders.h(builder);
                    } catch (Throwable e) {
                        // On any failure the statement is closed with that exception passed along,
                        // and the exception is rethrown. On success it is closed after the loop,
                        // so the statement is closed once either way.
                        try {
                            throw e;
                        } finally {
                            WorkDatabaseKt.closeFinally(statement, e);
                        }
                    }
                    WorkDatabaseKt.closeFinally(statement, null);
                    return episodes;
                }
                case 6: {
                    fb0.b0(result);
                    // Returns what conf.select() gives for the database obtained from the
                    // fragment.
                    return WorkDatabaseKt.database(((BaseFragment) this.target).C()).conf.select();
                }
                case 7: {
                    Unit unit = Unit.INSTANCE;
                    fb0.b0(result);
                    SettingsFragment fragment = (SettingsFragment) this.target;
                    // conf is cleared before the transaction begins, so it stays cleared even if
                    // the deletes below roll back.
                    Session.execSQL(fragment.getDatabase().conf.connection, "DELETE FROM conf");
                    AppDatabase database = fragment.getDatabase();
                    Session connection = database.connection;
                    Session.execSQL(connection, "BEGIN TRANSACTION;");
                    // Links are deleted first, then entries, then feeds, so at each step no link
                    // points at a deleted entry and no entry at a deleted feed.
                    try {
                        Session.execSQL(fragment.getDatabase().links.connection, "DELETE FROM link");
                        Session.execSQL(fragment.getDatabase().entries.connection, "DELETE FROM entry");
                        Session.execSQL(fragment.getDatabase().feeds.connection, "DELETE FROM feed;");
                        Session.execSQL(fragment.getDatabase().tags.connection, "DELETE FROM tag");
                        Session.execSQL(connection, "COMMIT;");
                    } catch (Exception e) {
                        // Any failure rolls back and rethrows, so notifyChanged and the navigation
                        // below run only after a successful commit.
                        Session.execSQL(connection, "ROLLBACK;");
                        throw e;
                    }
                    database.notifyChanged();
                    // Backend selection replaces the main screen in the activity's own stack.
                    FragmentManager manager = fragment.requireHost().getSupportFragmentManager();
                    manager.enqueue(new PendingOp(manager, 1));
                    BackStackRecord transaction = new BackStackRecord(manager);
                    transaction.k(BackendSelectionFragment.class, null);
                    transaction.f(true);
                    return unit;
                }
                default: {
                    fb0.b0(result);
                    PendingRequest request = (PendingRequest) this.target;
                    RequestHandle handle = request.handle;
                    // The handle is released if one is present, and the field is cleared in every
                    // case, so running this task twice releases the handle only once.
                    if (handle != null) {
                        handle.release();
                    }
                    request.handle = null;
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions from parsing or SQL leave n as they are, without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * obj must have the type that l casts to for id i.
     */
    public FeedTaskContinuation(Object obj, Continuation continuation, int i) {
        super(2, continuation);
        this.taskId = i;
        this.target = obj;
    }
}

/**
 * The upkeep state of a journaled disk cache that task 0 trims: lock j, initialized o, closed p,
 * trim failed q, journal rebuild failed r, redundant operations l, journal writer m; u() trims to
 * size and G() rewrites the journal. The app has no such cache, so nothing extends it.
 */
abstract class JournaledDiskCache {
    final Object j = new Object();
    boolean o;
    boolean p;
    boolean q;
    boolean r;
    int l;
    BufferedSink m;

    abstract void u() throws IOException;

    abstract void G() throws IOException;
}
