/*
 * Runs one of two database operations on a link row, chosen by caseIndex: 0 reads the row with
 * linkArgs.id, and any other value marks it as played now. g is the entry point: it makes a fresh
 * instance through l with the given continuation and runs that instance's body n with Unit. The
 * store supplies the repository's link queries, and each body prepares one SQL statement, steps
 * it, and closes it on both the success and the failure path.
 */
package unnamed;

import java.time.OffsetDateTime;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

public final class LinkPlaybackCoroutine extends SuspendLambdaBase implements TwoArgFunction {

    /**
     * Copied unchanged by l, so a fresh instance runs the same body as the one that created it.
     */
    public final int caseIndex;
    public final EpisodeListViewModel store;
    public final LinkArgs linkArgs;

    public LinkPlaybackCoroutine(EpisodeListViewModel store, LinkArgs linkArgs, Continuation completion, int caseIndex) {
        super(2, completion);
        this.caseIndex = caseIndex;
        this.store = store;
        this.linkArgs = linkArgs;
    }

    @Override
    public final Object g(Object value, Object value2) {
        int index = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        CoroutineScope p1 = (CoroutineScope) value;
        Continuation p2 = (Continuation) value2;
        switch (index) {
            case 0:
                // Case 0 returns the body's result, a LinkRow or null.
                LinkPlaybackCoroutine linkPlaybackCoroutine = (LinkPlaybackCoroutine) l(p2, p1);
                return linkPlaybackCoroutine.n(unit);
            default:
                // Any other case runs the body for its side effect and returns Unit whatever n
                // gives back.
                LinkPlaybackCoroutine linkPlaybackCoroutine2 = (LinkPlaybackCoroutine) l(p2, p1);
                linkPlaybackCoroutine2.n(unit);
                return unit;
        }
    }

    @Override
    public final Continuation l(Continuation continuation, Object p1) {
        int index = this.caseIndex;
        LinkArgs args = this.linkArgs;
        EpisodeListViewModel episodeListViewModel = this.store;
        switch (index) {
            case 0:
                return new LinkPlaybackCoroutine(episodeListViewModel, args, continuation, 0);
            default:
                return new LinkPlaybackCoroutine(episodeListViewModel, args, continuation, 1);
        }
    }

    @Override
    public final Object n(Object $result) {
        int index = this.caseIndex;
        LinkArgs args = this.linkArgs;
        EpisodeListViewModel viewModel = this.store;
        switch (index) {
            case 0: {
                // Loads the link row with the given id.
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure receives the resumed value before any query runs.
                Checks.throwOnFailure($result);
                LinkQueries queries = viewModel.repository.linkQueries;
                long linkId = args.id;

                LinkRow link;
                final SqlStatement stmt = queries.connection.prepare("\n            SELECT\n                id,\n                feed_id,\n                entry_id,\n                ext_enclosure_download_progress,\n                ext_cache_uri,\n                ext_played,\n                ext_played_at,\n                href,\n                rel,\n                type,\n                hreflang,\n                title,\n                length\n            FROM link\n            WHERE id = ?;\n            ");
                try {
                    // Parameter indices are 1-based; the single placeholder is the id.
                    stmt.bindLong(1, linkId);

                    // Only the first result row is read; no row yields null.
                    if (stmt.step()) {
                        // Columns 0 to 2 are id, feed_id and entry_id in SELECT order, so
                        // reordering the SQL text shifts what mapLink receives.
                        link = LinkQueries.mapLink(
                                stmt,
                                stmt.getLong(0),
                                Statements.getTextOrNull(stmt, 1),
                                Statements.getTextOrNull(stmt, 2)
                        );
                    } else {
                        link = null;
                    }
                } catch (Throwable th) {
                    // The statement is closed on failure too, with the throwable passed along,
                    // before it is rethrown.
                    WorkDatabaseKt.closeFinally(stmt, th);
                    throw th;
                }
                WorkDatabaseKt.closeFinally(stmt, null);
                return link;
            }
            default: {
                // Marks the link as played at the current time.
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                Checks.throwOnFailure($result);
                LinkQueries queries = viewModel.repository.linkQueries;
                long linkId = args.id;
                // now() uses the system clock and default zone; toString gives ISO-8601 text
                // including the offset.
                OffsetDateTime dateTime = OffsetDateTime.now();

                final SqlStatement stmt = queries.connection.prepare("\n            UPDATE link\n            SET ext_played = ?, ext_played_at = ?\n            WHERE id = ?;\n            ");
                try {
                    // Placeholders in order: ext_played gets 1, ext_played_at the timestamp text,
                    // and the WHERE clause the link id.
                    stmt.bindLong(1, 1L);
                    Statements.bindTextOrNull(stmt, 2, dateTime != null ? dateTime.toString() : null);
                    stmt.bindLong(3, linkId);
                    // The step result is not checked, so an unknown id changes no row and still
                    // returns Unit.
                    stmt.step();
                } catch (Throwable th) {
                    WorkDatabaseKt.closeFinally(stmt, th);
                    throw th;
                }
                WorkDatabaseKt.closeFinally(stmt, null);
                return Unit.INSTANCE;
            }
        }
    }
}
