/*
 * Serves two roles through the same three Object fields, which are cast to different types
 * depending on the entry point. As an Invokable, invoke treats them as a coroutine context, a
 * start mode and a block; it binds the context's Job to the chain's future and then launches the
 * block. As a toolbar menu listener, onMenuItemClick treats them as the entry fragment, the feed
 * entry and its links, and picks an action by item id: bookmark, feed settings, share, in-page
 * search or the Open Graph image fetch log. An instance must be filled for the role it is used in,
 * or these casts throw ClassCastException.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import org.obtevia.nightly.R;

public final class FeedMenuHandler implements Invokable, android.widget.Toolbar.OnMenuItemClickListener {
    /**
     * Depends on the role: the Function2 block for invoke, the entry's link list for menu clicks.
     */
    public Object flow;
    /**
     * Depends on the role: the CoroutineContext for invoke, the EntryFragment for menu clicks.
     */
    public Object fragment;
    /**
     * Depends on the role: the CoroutineStart for invoke, the FeedEntry for menu clicks.
     */
    public Object scope;

    @Override
    public Object invoke(final FutureCompleter chain) {
        final CoroutineContext context = (CoroutineContext) this.fragment;
        final CoroutineStart dispatcher = (CoroutineStart) this.scope;
        final Function2 block = (Function2) this.flow;
        // The context is expected to hold a Job under ContextKeys.JOB; the listener built from
        // that Job is registered only when the chain has a future.
        final Job job = (Job) context.get(ContextKeys.JOB);
        final ListenerTask listenerTask = new ListenerTask(9);
        listenerTask.target = job;
        VarHandle.storeStoreFence();
        final ImmediateExecutor executor = ImmediateExecutor.INSTANCE;
        final ListenableResult future = chain.b;
        if (future != null) {
            future.addListener(listenerTask, executor);
        }
        // The scope is built from the same context, so the launched task runs as a child of that
        // Job.
        return CoroutineUtils.launch(CoroutineScopeKt.CoroutineScope(context), null, dispatcher, new CoroutineTask(block, chain, 7), 1);
    }

    @Override
    public boolean onMenuItemClick(final MenuItem menuItem) {
        final EntryFragment feedFragment = (EntryFragment) this.fragment;
        final FeedEntry feedEntry = (FeedEntry) this.scope;
        final List list = (List) this.flow;
        // A null item is not handled, and the click is reported as not consumed.
        if (menuItem == null) {
            return false;
        }
        final int itemId = menuItem.getItemId();
        if (itemId == R.id.toggleBookmarked) {
            // The bookmark toggle runs asynchronously in the fragment's scope, while the click is
            // reported as consumed at once.
            CoroutineUtils.launch(CoroutineUtils.scopeOf(feedFragment), null, null, new ExportTask(feedEntry, feedFragment, null, 9), 3);
            return true;
        }
        if (itemId == R.id.feedSettings) {
            final FragmentManager hostInstance;
            // When the host is the navigation Activity type, that activity's navigation host is
            // used; otherwise the fragment's parent navigation host is used.
            if (feedFragment.host instanceof org.obtevia.navigation.Activity) {
                hostInstance = feedFragment.requireHost().getNavigationHost();
            } else {
                hostInstance = feedFragment.getParentNavigationHost();
            }
            hostInstance.getClass();
            // Replaces the current screen with FeedSettingsFragment, passing this entry's feedId
            // under the "feedId" key, and records the change on the back stack.
            final BackStackRecord navigationRequest = new BackStackRecord(hostInstance);
            final ComponentPair[] array = new ComponentPair[1];
            final String feedId = feedEntry.feedId;
            array[0] = new ComponentPair("feedId", feedId);
            final Bundle buildBundle = Utils.buildBundle(array);
            navigationRequest.replace(FeedSettingsFragment.class, buildBundle);
            navigationRequest.addToBackStack();
            navigationRequest.commit(true);
            return true;
        }
        if (itemId == R.id.share) {
            // Shares the entry's first alternate link. When there is none, the click is still
            // consumed and nothing is shared.
            final Iterator iterator = list.iterator();
            Link enclosureItem;
            do {
                final boolean hasNext = iterator.hasNext();
                enclosureItem = null;
                if (!hasNext) {
                    break;
                }
                final Link enclosureItem2 = (Link) iterator.next();
                // Only the type of rel is checked, and the first matching link wins even when
                // later links also match.
                if (enclosureItem2.rel instanceof AlternateRel) {
                    enclosureItem = enclosureItem2;
                    break;
                }
            } while (true);
            final Link enclosureItem3 = enclosureItem;
            if (enclosureItem3 == null) {
                return true;
            }
            // Builds a plain-text ACTION_SEND intent with the entry title as the subject and the
            // link href as the text, and shows it through a chooser with an empty title.
            final Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", feedEntry.title);
            intent.putExtra("android.intent.extra.TEXT", enclosureItem3.href);
            feedFragment.startActivity(Intent.createChooser(intent, (CharSequence)""));
            return true;
        }
        if (itemId == R.id.findInPage) {
            // The item toggles: a visible search bar is hidden; otherwise the bar is shown,
            // focused and the keyboard is requested.
            if (feedFragment.searchVisible) {
                feedFragment.hideSearch();
                return true;
            }
            final SearchBarBinding searchBinding = feedFragment.searchBinding;
            searchBinding.getClass();
            // 0 is View.VISIBLE.
            searchBinding.container.setVisibility(0);
            feedFragment.searchVisible = true;
            final SearchBarBinding searchBinding2 = feedFragment.searchBinding;
            searchBinding2.getClass();
            searchBinding2.input.requestFocus();
            // Without an InputMethodManager the bar is still shown and focused; only the keyboard
            // request is skipped.
            final InputMethodManager systemService = feedFragment.requireContext().getSystemService(InputMethodManager.class);
            if (systemService != null) {
                final SearchBarBinding searchBinding3 = feedFragment.searchBinding;
                searchBinding3.getClass();
                systemService.showSoftInput(searchBinding3.input, 0);
            }
            return true;
        }
        // Any id not matched above returns false, so the click is reported as not consumed.
        if (itemId != R.id.ogFetchLog) {
            return false;
        }
        final String extOpenGraphImageLog = feedEntry.extOpenGraphImageLog;
        Object runCatching;
        // Any Throwable from parsing becomes a failure result, which is handled the same way as
        // having no log.
        try {
            runCatching = Utils.parseJsonString(extOpenGraphImageLog).asArray();
        } catch (Throwable throwable) {
            runCatching = kotlin.ResultKt.createFailure(throwable);
        }
        CharSequence text;
        OgFetchLog ogFetchLog = (OgFetchLog) (runCatching instanceof kotlin.Result.Failure ? null : runCatching);
        if(ogFetchLog == null) {
            text = feedFragment.getString(R.string.og_image_fetch_log_empty);
            text.getClass();
        } else {
            final ArrayList entries = ogFetchLog.entries;
            // An empty entry list shows the same empty-log message as a failed parse.
            if (entries.size() == 0) {
                text = feedFragment.getString(R.string.og_image_fetch_log_empty);
                text.getClass();
            } else {
                final StringBuilder sb = new StringBuilder();
                final int size = entries.size();
                // Each entry becomes "timestamp - message", with absent fields as empty strings,
                // e.g. [{"timestamp":"t1","message":"ok"},{"message":"fail"}] gives "t1 - ok" then
                // " - fail" on the next line.
                for (int i = 0; i < size; ++i) {
                    final JsonFields asObject = ((JsonItem)entries.get(i)).asObject();
                    final AbstractJsonNode value = asObject.get("timestamp");
                    if (value != null) {
                        text = value.asString();
                    } else {
                        text = null;
                    }
                    if (text == null) {
                        text = "";
                    }
                    final AbstractJsonNode value2 = asObject.get("message");
                    String s;
                    if (value2 != null) {
                        s = value2.asString();
                    } else {
                        s = null;
                    }
                    if (s == null) {
                        s = "";
                    }
                    // A newline goes only between entries, so the text has no leading or trailing
                    // newline.
                    if (sb.length() > 0) {
                        sb.append('\n');
                    }
                    sb.append(text);
                    sb.append(" - ");
                    sb.append((CharSequence)s);
                }
                text = sb;
            }
        }
        // Inflated without a parent, because the dialog receives the view as its content.
        final View inflate = LayoutInflater.from(feedFragment.requireContext()).inflate(R.layout.dialog_og_log, (ViewGroup)null, false);
        final View viewById = inflate.findViewById(R.id.ogLogText);
        viewById.getClass();
        ((TextView)viewById).setText(text);
        final DialogBuilder materialAlertDialogBuilder = new DialogBuilder(feedFragment.requireContext());
        final DialogParams mTitle = materialAlertDialogBuilder.params;
        mTitle.title = mTitle.context.getText(R.string.og_image_fetch_log);
        final DialogParams mView = materialAlertDialogBuilder.params;
        mView.view = inflate;
        mView.viewResId = 0;
        // The OK button has no click listener of its own.
        materialAlertDialogBuilder.setPositiveButton(android.R.string.ok, (DialogInterface.OnClickListener)null);
        materialAlertDialogBuilder.show();
        return true;
    }
}
