/*
 * Shows the list of tags, lets the user add a tag through the floating button, and rename one with
 * a long press. tagsState holds what is on screen, starting as TagsLoading; a collector on the
 * view lifecycle renders every state it takes. Each emission of db.changes reloads every tag on
 * the IO dispatcher and publishes them as ShowingTags. showTitleDialog and titleOf form the shared
 * one-field dialog that add, rename and other screens use.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.obtevia.nightly.R;

/** The tags tab: the tags, adding one (title dialog) and renaming one (long press). */
public final class TagsFragment extends BaseFragment {
    public TagsBinding binding;
    /**
     * Starts as TagsLoading and stays there until db.changes first emits.
     */
    public final MutableStateFlow<TagsState> tagsState = StateFlowKt.MutableStateFlow(TagsLoading.INSTANCE);
    /** Tags are added in the standalone app; a Miniflux server has categories instead. */
    public final Lazy canAddTags = () -> getViewModel().conf.select().backend == BackendType.Standalone;

    /**
     * Looks the database up from the context on every call, so the fragment must be attached.
     */
    public AppDatabase getViewModel() {
        return WorkDatabaseKt.database(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching; the framework attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_tags, container, false);
        TagsBinding binding = new TagsBinding();
        binding.toolbar = (MaterialToolbar) view.findViewById(R.id.toolbar);
        binding.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        binding.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        binding.messageView = (TextView) view.findViewById(R.id.messageView);
        binding.fab = (FloatingActionButton) view.findViewById(R.id.fab);
        this.binding = binding;
        return view;
    }

    @Override
    public void onViewCreated(View view) {
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.binding.recyclerView.setAdapter(new TagsAdapter(this));
        // The add-tag handler is kind 1 of DialogClickListener, with this fragment as owner.
        DialogClickListener addTag = new DialogClickListener(1);
        addTag.owner = this;
        // Adding starts with an empty title field.
        this.binding.fab.setOnClickListener(v -> showTitleDialog(this, R.string.add_tag, "", addTag));
        // The view lifecycle scope stops both collectors when the view is destroyed.
        CoroutineScope scope = CoroutineUtils.scopeOf(getViewLifecycleOwner());
        // renders each state (SuspendLambda's default kind)
        SuspendLambda render = new SuspendLambda(5);
        render.receiver = this;
        FlowKt.launchIn(FlowKt.onEach(this.tagsState, render), scope);
        AppDatabase db = getViewModel();
        // Every change launches a separate reload on IO; the state flow keeps whichever value is
        // set last.
        FlowKt.launchIn(FlowKt.onEach(db.changes, (Function2) (change, cont) -> {
            CoroutineUtils.launch(scope, Dispatchers.getIO(), null, (s, c) -> {
                // MutableStateFlow is safe to set from the IO thread; the render collector picks
                // up the new value.
                this.tagsState.setValue(new ShowingTags(db.tags.all()));
                return Unit.INSTANCE;
            }, 2);
            return Unit.INSTANCE;
        }), scope);
    }

    /** Renames the tag (BackgroundTaskContinuation state 12); fails when the tag is gone. */
    public void showRenameDialog(TagEntity tag) {
        showTitleDialog(this, R.string.rename, tag.name, (dialog, which) -> {
            String name = titleOf(dialog);
            // A blank name shows a message and saves nothing.
            if (StringOps.isBlank(name)) {
                ContentType.showMessageRes(R.string.field_is_empty, this);
                return;
            }
            AppDatabase db = getViewModel();
            CoroutineUtils.launch(CoroutineUtils.scopeOf(getViewLifecycleOwner()), Dispatchers.getIO(), null, (s, c) -> {
                try {
                    // Runs state 12 directly on the IO thread; the tag id and new name travel
                    // inside the continuation.
                    new BackgroundTaskContinuation(this, tag.id, name, null, 12).n(Unit.INSTANCE);
                    // Observers are notified only after a successful rename.
                    db.notifyChanged();
                } catch (Exception e) {
                    // The error is shown on the UI thread because this coroutine runs on IO.
                    requireActivity().runOnUiThread(() -> ContentType.showError(this, e));
                }
                return Unit.INSTANCE;
            }, 2);
        });
    }

    /** The title dialog: one text field (R.id.title) holding text, OK and Cancel. */
    static AlertDialog showTitleDialog(BaseFragment fragment, int titleRes, String text, DialogInterface.OnClickListener onOk) {
        // Inflated with no parent, since the dialog hosts the view.
        View view = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.dialog_title, null);
        ((TextInputEditText) view.findViewById(R.id.title)).setText(text);
        DialogBuilder builder = new DialogBuilder(fragment.requireContext());
        builder.params.title = fragment.getString(titleRes);
        builder.params.view = view;
        // The caller's listener runs on OK; it reads the entered text back through titleOf.
        builder.setPositiveButton(android.R.string.ok, onOk);
        builder.setCancelButton();
        return builder.show();
    }

    /** The title field's text, trimmed. */
    static String titleOf(DialogInterface dialog) {
        TextInputEditText field = ((android.app.Dialog) dialog).findViewById(R.id.title);
        // Whitespace is trimmed from both ends before the text is returned.
        return StringOps.trim(String.valueOf(field != null ? field.getText() : null)).toString();
    }
}
