/*
 * Launcher hook that, when preparing a fragment, null-checks the fragment and asks the held
 * activity to refresh its content.
 */
package unnamed;

import org.obtevia.navigation.Activity;

public final class ActivityLauncher extends ObservableLauncher {
    public Activity activity;

    @Override // unnamed.ObservableLauncher
    public final void onPrepare(FragmentManager navigator, BaseFragment fragment) {
        // getClass throws NullPointerException for a null fragment before the activity is touched.
        fragment.getClass();
        Activity activity = this.activity;
        int requestCode = Activity.requestCode;
        activity.refreshContent();
    }
}
