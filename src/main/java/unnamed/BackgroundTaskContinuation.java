/*
 * Runs one of thirteen short background jobs inside a single coroutine body, chosen by stateIndex:
 * deleting or inserting MediaStore audio, updating feed settings, saving feeds and entries,
 * writing or building an entry's image log, flagging an entry, and renaming a tag. g is the entry
 * point: it asks l for a fresh instance bound to the given continuation and scope, then runs that
 * instance's n. l copies the fields into the new instance unchanged, and for indexes 0, 4, 5 and
 * 11 it also stores the scope in receiver. firstArg, secondArg and receiver hold different types
 * for each index, so the casts in l and n must match the constructor that built the instance.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

import org.obtevia.nightly.R;

/**
 * Dispatcher for various background coroutine continuations.
 */
public final class BackgroundTaskContinuation extends SuspendLambdaBase implements TwoArgFunction {

    /**
     * Selects the branch taken in g, l and n. Values 0 to 11 have their own cases; any other value
     * runs the tag-rename default, which l rebuilds with index 12.
     */
    public final int stateIndex;
    public final Object firstArg;
    /**
     * Not final because l writes the coroutine scope here after construction for indexes 0, 4, 5
     * and 11; for the other indexes it holds a constructor argument such as a fragment, database
     * or repository.
     */
    public Object receiver;
    public final Object secondArg;

    /**
     * Fixes the index at 1 and keeps the display name in receiver, between the holder in firstArg
     * and the media item in secondArg.
     */
    public BackgroundTaskContinuation(ContextAction holder, String name, MediaItem item, Continuation continuation) {
        super(2, continuation);
        this.stateIndex = 1;
        this.firstArg = holder;
        this.receiver = name;
        this.secondArg = item;
    }

    /**
     * Leaves receiver null; for the indexes that use this constructor, l fills receiver with the
     * scope afterwards.
     */
    public BackgroundTaskContinuation(Object firstArg, Object secondArg, Continuation continuation, int stateIndex) {
        super(2, continuation);
        this.stateIndex = stateIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Used for the tasks whose receiver is a fragment, database or repository that n reads as the
     * object to act on.
     */
    public BackgroundTaskContinuation(Object receiver, Object firstArg, Object secondArg, Continuation continuation, int stateIndex) {
        super(2, continuation);
        this.stateIndex = stateIndex;
        this.receiver = receiver;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * The branches differ only in what they return. Indexes 0, 1 and 10 return the value of n (the
     * deleted-row count, the inserted Uri, the serialized log). Every other index discards that
     * value and returns Unit.
     */
    @Override
    public final Object g(Object coroutineScope, Object continuation) {
        CoroutineScope scope = (CoroutineScope) coroutineScope;
        Continuation cont = (Continuation) continuation;
        return switch (this.stateIndex) {
            case 0 -> ((BackgroundTaskContinuation) l(cont, scope)).n(Unit.INSTANCE);
            case 1 -> ((BackgroundTaskContinuation) l(cont, scope)).n(Unit.INSTANCE);
            case 2 -> {
                ((BackgroundTaskContinuation) l(cont, scope)).n(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
            case 3 -> {
                ((BackgroundTaskContinuation) l(cont, scope)).n(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
            case 4 -> {
                ((BackgroundTaskContinuation) l(cont, scope)).n(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
            case 5 -> {
                ((BackgroundTaskContinuation) l(cont, scope)).n(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
            case 6 -> {
                ((BackgroundTaskContinuation) l(cont, scope)).n(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
            case 7 -> {
                ((BackgroundTaskContinuation) l(cont, scope)).n(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
            case 8 -> {
                ((BackgroundTaskContinuation) l(cont, scope)).n(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
            case 9 -> {
                ((BackgroundTaskContinuation) l(cont, scope)).n(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
            case 10 -> ((BackgroundTaskContinuation) l(cont, scope)).n(Unit.INSTANCE);
            case 11 -> {
                ((BackgroundTaskContinuation) l(cont, scope)).n(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
            default -> {
                ((BackgroundTaskContinuation) l(cont, scope)).n(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
        };
    }

    /**
     * A wrong field type fails here with ClassCastException, before any work in n starts. For
     * indexes 0, 4, 5 and 11, obj is the scope that g passes in, and it is stored as receiver.
     */
    @Override
    public final Continuation l(Continuation continuation, Object obj) {
        return switch (this.stateIndex) {
            case 0 -> {
                BackgroundTaskContinuation continuation2 = new BackgroundTaskContinuation((ContextAction) this.firstArg, (MediaItem) this.secondArg, continuation, 0);
                continuation2.receiver = obj;
                yield continuation2;
            }
            // Index 1 keeps its name in receiver, so it uses the four-argument constructor, which
            // sets the index itself.
            case 1 -> new BackgroundTaskContinuation((ContextAction) this.firstArg, (String) this.receiver, (MediaItem) this.secondArg, continuation);
            case 2 -> new BackgroundTaskContinuation((FeedSettingsFragment) this.receiver, (String) this.firstArg, (String) this.secondArg, continuation, 2);
            case 3 -> new BackgroundTaskContinuation((FeedSettingsFragment) this.receiver, (String) this.firstArg, (Boolean) this.secondArg, continuation, 3);
            case 4 -> {
                BackgroundTaskContinuation continuation3 = new BackgroundTaskContinuation((DialogInterface) this.firstArg, (FeedSettingsFragment) this.secondArg, continuation, 4);
                continuation3.receiver = obj;
                yield continuation3;
            }
            case 5 -> {
                BackgroundTaskContinuation continuation4 = new BackgroundTaskContinuation((FeedSettingsFragment) this.firstArg, (Boolean) this.secondArg, continuation, 5);
                continuation4.receiver = obj;
                yield continuation4;
            }
            case 6 -> new BackgroundTaskContinuation((FeedsFragment) this.receiver, (Feed2) this.firstArg, (String) this.secondArg, continuation, 6);
            case 7 -> new BackgroundTaskContinuation((AppDatabase) this.receiver, (Feed2) this.firstArg, (Feed2) this.secondArg, continuation, 7);
            case 8 -> new BackgroundTaskContinuation((AppDatabase) this.receiver, (Feed2) this.firstArg, (List) this.secondArg, continuation, 8);
            case 9 -> new BackgroundTaskContinuation((EntryRepository) this.receiver, (String) this.firstArg, (String) this.secondArg, continuation, 9);
            case 10 -> new BackgroundTaskContinuation((EntryRepository) this.receiver, (FeedEntry) this.firstArg, (String) this.secondArg, continuation, 10);
            case 11 -> {
                BackgroundTaskContinuation continuation5 = new BackgroundTaskContinuation((BaseFragment) this.firstArg, (String) this.secondArg, continuation, 11);
                continuation5.receiver = obj;
                yield continuation5;
            }
            // Every index without its own case is rebuilt as 12, so the copy always takes the
            // default branch of n.
            default -> new BackgroundTaskContinuation((TagsFragment) this.receiver, (String) this.firstArg, (String) this.secondArg, continuation, 12);
        };
    }

    @Override
    public final Object n(Object obj) {
        return switch (this.stateIndex) {
            // Looks up the tag whose id is in firstArg and saves a copy of it with the name from
            // secondArg. A missing tag ends the job with an exception carrying a formatted
            // message.
            default -> {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                fb0.b0(obj);
                TagsFragment tagFragment = (TagsFragment) this.receiver;
                AppDatabase.TagStore tags = tagFragment.getViewModel().tags;
                String tagId = (String) this.firstArg;
                TagEntity tag = tags.findTag(tagId);
                if (tag == null) {
                    // sneakyThrow never returns; its RuntimeException return type only lets the
                    // call sit after throw, so a plain Exception leaves g without being declared.
                    throw sneakyThrow(new Exception(tagFragment.k(R.string.cannot_find_tag_with_id_s, tagId)));
                }
                tagFragment.getViewModel().tags.saveTag(TagEntity.copyWithName(tag, (String) this.secondArg));
                yield Unit.INSTANCE;
            }
            // Deletes the single content Uri stored on the media item through the app context's
            // ContentResolver and yields the boxed row count from delete. Parsing, resolving and
            // deleting all sit inside the try.
            case 0 -> {
                CoroutineScope coroutineScope = (CoroutineScope) this.receiver;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                fb0.b0(obj);
                ContextAction holder = (ContextAction) this.firstArg;
                MediaItem item = (MediaItem) this.secondArg;
                Object deleted;
                try {
                    ContentResolver contentResolver = holder.context.getContentResolver();
                    Uri uri = Uri.parse(item.contentUri);
                    int deletedRows = contentResolver.delete(uri, null, null);
                    deleted = Integer.valueOf(deletedRows);
                } catch (Throwable th) {
                    deleted = fb0.t(th);
                }
                // A failed delete is reported as no deleted row.
                yield deleted instanceof kotlin.Result.Failure ? Integer.valueOf(0) : deleted;
            }
            // Inserts a new row into the external audio collection under the Podcasts directory.
            // It takes the name from receiver and the MIME type from the item, and yields the Uri
            // that insert returns.
            case 1 -> {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                fb0.b0(obj);
                ContentResolver contentResolver = ((ContextAction) this.firstArg).context.getContentResolver();
                Uri collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                ContentValues values = new ContentValues();
                String name = (String) this.receiver;
                MediaItem item = (MediaItem) this.secondArg;
                values.put("_display_name", name);
                values.put("mime_type", item.mimeType);
                values.put("relative_path", Environment.DIRECTORY_PODCASTS);
                // A pending MediaStore row stays hidden from other apps until its is_pending flag
                // is cleared, and nothing in this branch clears it.
                values.put("is_pending", Boolean.TRUE);
                yield contentResolver.insert(collection, values);
            }
            // Loads the feed whose id is in firstArg and saves a copy that takes secondArg as its
            // third copy argument. Case 7 fills that same position with the source feed's blocked
            // words.
            case 2 -> {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                fb0.b0(obj);
                FeedSettingsFragment feedSettingsFragment = (FeedSettingsFragment) this.receiver;
                Feed2 feed = feedSettingsFragment.getViewModel().feeds.findFeed((String) this.firstArg);
                feedSettingsFragment.getViewModel().feeds.saveFeed(Feed2.copy$default(feed, null, null, (String) this.secondArg, null, 23));
                // The screen's copy becomes the stored feed (FeedSettingsFlowAction 0).
                new FeedSettingsFlowAction(feedSettingsFragment, null, 0).g(this.firstArg, null);
                yield Unit.INSTANCE;
            }
            // Like case 2, but the Boolean in secondArg goes into the fourth copy argument, the
            // position that case 7 fills with the source's show-preview-images value.
            case 3 -> {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                fb0.b0(obj);
                FeedSettingsFragment feedSettingsFragment = (FeedSettingsFragment) this.receiver;
                Feed2 feed = feedSettingsFragment.getViewModel().feeds.findFeed((String) this.firstArg);
                feedSettingsFragment.getViewModel().feeds.saveFeed(Feed2.copy$default(feed, null, null, null, (Boolean) this.secondArg, 15));
                yield Unit.INSTANCE;
            }
            // Reads the blocked-words field from the dialog and normalizes it. It launches
            // CoroutineTask kind 1 with the current lazy value and the new words, then shows the
            // words in the settings view. Casting the dialog or the view to the wrong type happens
            // inside the try, as does each of these steps. An error extracted from the result goes
            // to showError instead of ending the job.
            case 4 -> {
                CoroutineScope coroutineScope = (CoroutineScope) this.receiver;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                fb0.b0(obj);
                DialogInterface dialog = (DialogInterface) this.firstArg;
                FeedSettingsFragment feedSettingsFragment = (FeedSettingsFragment) this.secondArg;
                Object result;
                try {
                    View blockedWordsView = ((android.app.Dialog) dialog).findViewById(R.id.blockedWords);
                    String words = FeedSettingsFragment.normalizeBlockedWords(String.valueOf(((TextInputEditText) blockedWordsView).getText()));
                    String value = (String) feedSettingsFragment.blockedWordsLazy.getValue();
                    CoroutineUtils.launch(CoroutineUtils.scopeOf(feedSettingsFragment.l()), null, null, new CoroutineTask(feedSettingsFragment, value, words, 1), 3);
                    FeedSettingsBinding feedSettingsBinding = feedSettingsFragment.binding;
                    // Adds a space after each comma for display only; for example "a,b" is shown
                    // as "a, b".
                    feedSettingsBinding.blockedWords.setText(words.replace(",", ", "));
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    result = fb0.t(th);
                }
                Throwable error = Result.exceptionOf(result);
                if (error != null) {
                    ContentType.showError(feedSettingsFragment, error);
                }
                yield Unit.INSTANCE;
            }
            // Launches CoroutineTask kind 2 with the lazy blocked-words value and the flag. Only
            // if that launch step does not end as a Result.Failure does it also launch ExportTask
            // kind 10.
            case 5 -> {
                CoroutineScope coroutineScope = (CoroutineScope) this.receiver;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                fb0.b0(obj);
                FeedSettingsFragment feedSettingsFragment = (FeedSettingsFragment) this.firstArg;
                Boolean flag = (Boolean) this.secondArg;
                Object result;
                try {
                    String value = (String) feedSettingsFragment.blockedWordsLazy.getValue();
                    CoroutineUtils.launch(CoroutineUtils.scopeOf(feedSettingsFragment.l()), null, null, new CoroutineTask(feedSettingsFragment, value, flag, 2), 3);
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    result = fb0.t(th);
                }
                // Neither launch is awaited, so this check covers only the first launch call
                // itself and not the work it starts.
                if (!(result instanceof kotlin.Result.Failure)) {
                    CoroutineUtils.launch(CoroutineUtils.scopeOf(feedSettingsFragment.l()), null, null, new ExportTask(feedSettingsFragment, flag, null, 10), 3);
                }
                Throwable error = Result.exceptionOf(result);
                if (error != null) {
                    ContentType.showError(feedSettingsFragment, error);
                }
                yield Unit.INSTANCE;
            }
            // Saves a copy of the feed in firstArg with the String from secondArg as the first
            // copy argument, through the database for the fragment's context.
            case 6 -> {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                fb0.b0(obj);
                WorkDatabaseKt.database(((FeedsFragment) this.receiver).requireContext()).feeds.saveFeed(Feed2.copy$default((Feed2) this.firstArg, (String) this.secondArg, null, null, null, 29));
                yield Unit.INSTANCE;
            }
            // Moves the three ext settings (open in browser, blocked words, preview images) from
            // source onto a copy of target, then saves that copy.
            case 7 -> {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                fb0.b0(obj);
                Feed2 target = (Feed2) this.firstArg;
                Feed2 source = (Feed2) this.secondArg;
                ((AppDatabase) this.receiver).feeds.saveFeed(Feed2.copy$default(target, null, source.extOpenEntriesInBrowser, source.extBlockedWords, source.extShowPreviewImages, 3));
                yield Unit.INSTANCE;
            }
            // Saves the feed row first, then stores the list in secondArg as that feed's entries
            // under feed.id.
            case 8 -> {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                fb0.b0(obj);
                AppDatabase modelHolder = (AppDatabase) this.receiver;
                Feed2 feed = (Feed2) this.firstArg;
                modelHolder.feeds.saveFeed(feed);
                modelHolder.entries.saveEntries(feed.id, (List) this.secondArg);
                yield Unit.INSTANCE;
            }
            // Writes the log string in firstArg to the ext_og_log column of the entry whose id is
            // in secondArg.
            case 9 -> {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                fb0.b0(obj);
                FeedDatabase entries = ((EntryRepository) this.receiver).database.entries;
                String log = (String) this.firstArg;
                String id = (String) this.secondArg;
                SqlStatement statement = entries.connection.prepare("UPDATE entry SET ext_og_log = ? WHERE id = ?;");
                try {
                    // Bind positions start at 1, matching the two ? placeholders in order.
                    statement.bindText(1, log);
                    statement.bindText(2, id);
                    statement.step();
                } catch (Throwable th) {
                    // On failure the statement is closed with the error and the error is rethrown.
                    // On success the line after the try closes it with null, so each path closes
                    // it exactly once.
                    try {
                        throw th;
                    } finally {
                        WorkDatabaseKt.closeFinally(statement, th);
                    }
                }
                WorkDatabaseKt.closeFinally(statement, null);
                yield Unit.INSTANCE;
            }
            // Builds the entry's new image log from its stored JSON array. If parsing ends as a
            // Result.Failure, it starts from an empty array instead. It appends an object with
            // timestamp and message, trims the list, and yields the serialized array string
            // without storing it.
            case 10 -> {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                fb0.b0(obj);
                EntryRepository entryRepository = (EntryRepository) this.receiver;
                String storedLog = ((FeedEntry) this.firstArg).extOpenGraphImageLog;
                String message = (String) this.secondArg;
                Object parsed;
                try {
                    parsed = entryRepository.gson.a(storedLog).b();
                } catch (Throwable th) {
                    parsed = fb0.t(th);
                }
                AbstractJsonArray emptyLog = new JsonArrayNode();
                AbstractJsonArray logEntries = (AbstractJsonArray) (parsed instanceof kotlin.Result.Failure ? emptyLog : parsed);
                ArrayList elements = logEntries.c;
                AbstractJsonObject logEntry = new JsonObjectNode();
                String timestamp = OffsetDateTime.now().toString();
                AbstractJsonNode jsonNull = AbstractJsonNull.c;
                AbstractJsonNode timestampValue;
                // OffsetDateTime.toString never returns null, so in practice the timestamp is
                // always a string value.
                if (timestamp == null) {
                    timestampValue = jsonNull;
                } else {
                    AbstractJsonPrimitive timestampPrimitive = new JsonValueNode();
                    timestampValue = timestampPrimitive;
                    timestampPrimitive.c = timestamp;
                }
                JsonMemberMap members = logEntry.c;
                members.put("timestamp", timestampValue);
                AbstractJsonNode messageValue = jsonNull;
                // A null message is kept as a JSON null under "message" rather than being left out
                // of the object.
                if (message != null) {
                    AbstractJsonPrimitive messagePrimitive = new JsonValueNode();
                    messageValue = messagePrimitive;
                    messagePrimitive.c = message;
                }
                members.put("message", messageValue);
                elements.add(logEntry);
                // Keep only the 50 most recent log entries.
                while (elements.size() > 50) {
                    // New entries are appended at the end, so index 0 is the oldest. With 50
                    // stored entries, the append makes 51 and one pass removes one; a stored log
                    // longer than 50 is cut down by the same loop.
                    elements.remove(0);
                }
                yield entryRepository.gson.g(logEntries);
            }
            // Sets the flag on the entry with the id in secondArg to true, then calls
            // notifyChanged on the dao for the same context. An error from either step goes to
            // showError.
            case 11 -> {
                CoroutineScope coroutineScope = (CoroutineScope) this.receiver;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                fb0.b0(obj);
                BaseFragment searchFragment = (BaseFragment) this.firstArg;
                String entryId = (String) this.secondArg;
                Object result;
                try {
                    WorkDatabaseKt.database(searchFragment.C()).entries.setFlag(entryId, true);
                    WorkDatabaseKt.dao(searchFragment.C()).notifyChanged();
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    result = fb0.t(th);
                }
                Throwable error = Result.exceptionOf(result);
                if (error != null) {
                    ContentType.showError(searchFragment, error);
                }
                yield Unit.INSTANCE;
            }
        };
    }

    /**
     * Throws a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the compiler accepts throwing a checked
        // exception that the method does not declare.
        throw (T) thrown;
    }
}
