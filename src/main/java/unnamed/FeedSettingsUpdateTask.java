/*
 * Runs one save of the open-entries-in-browser flag as a suspend lambda launched from the settings
 * switch. The body looks up the feed and stores a copy with only that flag replaced. It then runs
 * a kind 0 FeedSettingsFlowAction, so the screen shows the stored result.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Saves a feed's open-entries-in-browser option (a Boolean, null for the app's default).
 * Blocked words and show preview images are saved by CoroutineTask variants 1 and 2.
 */
public final class FeedSettingsUpdateTask extends SuspendLambdaBase {
    public final FeedSettingsFragment fragment;
    public final String feedId;
    public final Object value;

    public FeedSettingsUpdateTask(FeedSettingsFragment fragment, String feedId, Object value, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.feedId = feedId;
        this.value = value;
    }

    @Override
    public Object g(Object scope, Object continuation) {
        // A fresh task from l runs its body with Unit; the scope argument is not kept.
        return ((FeedSettingsUpdateTask) l((Continuation) continuation, scope)).n(Unit.INSTANCE);
    }

    @Override
    public Continuation l(Continuation completion, Object value) {
        // The copy takes only completion from the caller; the value passed in is ignored.
        return new FeedSettingsUpdateTask(this.fragment, this.feedId, this.value, completion);
    }

    @Override
    public Object n(Object result) {
        ResultKt.throwOnFailure(result);
        FeedSettingsViewModel viewModel = this.fragment.getViewModel();
        Feed2 feed = viewModel.feeds.findFeed(this.feedId);
        // A feed that was removed after the screen opened is neither saved nor shown again.
        if (feed == null) {
            return Unit.INSTANCE;
        }
        // The mask keeps every option but open-in-browser.
        viewModel.feeds.saveFeed(Feed2.copy$default(feed, null, (Boolean) this.value, null, null, 27));
        // The screen's copy becomes the stored feed (FeedSettingsFlowAction 0).
        new FeedSettingsFlowAction(this.fragment, null, 0).g(this.feedId, null);
        return Unit.INSTANCE;
    }
}
