/*
 * Handles toolbar menu clicks for an EntriesFragment and also receives a Boolean activity result.
 * Clicks are dispatched by item id to fragment navigation, a confirmation dialog or a view-model
 * sync. The fragment field must be set before either callback runs, since both dereference it.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.invoke.VarHandle;

import org.obtevia.nightly.R;

public final class FeedMenuListener implements android.widget.Toolbar.OnMenuItemClickListener, ActivityResultListener {
    public EntriesFragment fragment;

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.search) {
            // Search and settings follow the same steps: replace with the fragment class and no
            // arguments, add to the back stack, then commit.
            FragmentManager fragmentStack = this.fragment.getFragmentStack();
            BackStackRecord transaction = new BackStackRecord(fragmentStack);
            transaction.replace(SearchFragment.class, null);
            transaction.addToBackStack();
            transaction.commit(true);
            return true;
        }
        if (itemId == R.id.settings) {
            FragmentManager fragmentStack = this.fragment.getFragmentStack();
            BackStackRecord transaction = new BackStackRecord(fragmentStack);
            transaction.replace(SettingsFragment.class, null);
            transaction.addToBackStack();
            transaction.commit(true);
            return true;
        }
        if (itemId == R.id.markAllAsRead) {
            // With no adapter no dialog appears, yet the click is still reported as handled.
            if (this.fragment.adapter != null) {
                DialogBuilder builder = new DialogBuilder(this.fragment.requireContext());
                DialogParams params = builder.params;
                params.message = params.context.getText(R.string.mark_all_as_read_warning);
                ConfirmListener listener = new ConfirmListener(1);
                listener.fragment = this.fragment;
                // The fence orders the store of listener.fragment before later stores, such as
                // handing the listener to the builder.
                VarHandle.storeStoreFence();
                builder.setPositiveButton(R.string.mark_all_as_read, listener);
                builder.setCancelButton();
                builder.show();
            }
            return true;
        }
        if (itemId == R.id.sync) {
            this.fragment.getViewModel().sync();
            return true;
        }
        // Unknown ids return false so the click can be handled elsewhere; only
        // notificationPermissionWarning gets past this check.
        if (itemId != R.id.notificationPermissionWarning) {
            return false;
        }
        if (this.fragment.adapter != null) {
            DialogBuilder builder = new DialogBuilder(this.fragment.requireContext());
            DialogParams params = builder.params;
            params.title = params.context.getText(R.string.notification_permission_required_title);
            params.message = params.context.getText(R.string.notification_permission_required_message);
            ConfirmListener listener = new ConfirmListener(0);
            listener.fragment = this.fragment;
            VarHandle.storeStoreFence();
            builder.setPositiveButton(android.R.string.ok, listener);
            builder.setCancelButton();
            builder.show();
        }
        return true;
    }

    @Override
    public void onResult(Object result) {
        // A non-Boolean result throws ClassCastException. true clears requested_once and false
        // sets it, and refreshState runs in both cases.
        if (((Boolean) result).booleanValue()) {
            ((NotificationPermissionStore) this.fragment.preferences.getValue()).preferences.edit().remove("requested_once").apply();
        } else {
            ((NotificationPermissionStore) this.fragment.preferences.getValue()).preferences.edit().putBoolean("requested_once", true).apply();
        }
        this.fragment.refreshState();
    }
}
