package org.obtevia.navigation;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import org.obtevia.backend.BackendSelectionFragment;
import org.obtevia.nightly.R;

import unnamed.ActivityLauncher;
import unnamed.BackStackRecord;
import unnamed.FragmentManager;
import unnamed.LifecyclePhase;

/**
 * The main activity: it hosts the app's screens in one container above the bottom navigation,
 * which stays hidden while backend selection is shown.
 */
public class Activity extends android.app.Activity {
    // read by other classes only to make sure this class is initialised
    public static int requestCode;
    public static int stableFlag;
    public static int flags;

    /** The activity's views. */
    public static final class Binding {
        public View container;
        public View bottomNav;
    }

    private Binding binding;
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.binding = new Binding();
        this.binding.container = findViewById(R.id.fragmentContainer);
        this.binding.bottomNav = findViewById(R.id.bottomNav);
        this.fragmentManager = new FragmentManager(this, R.id.fragmentContainer);
        ActivityLauncher launcher = new ActivityLauncher();
        launcher.activity = this;
        this.fragmentManager.registerFragmentLifecycleCallbacks(launcher);
        BackStackRecord transaction = new BackStackRecord(this.fragmentManager);
        transaction.replace(BackendSelectionFragment.class, null);
        transaction.commit(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.fragmentManager.dispatchState(LifecyclePhase.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.fragmentManager.dispatchState(LifecyclePhase.RESUMED);
    }

    @Override
    protected void onPause() {
        this.fragmentManager.dispatchState(LifecyclePhase.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        this.fragmentManager.dispatchState(LifecyclePhase.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        this.fragmentManager.dispatchState(LifecyclePhase.DESTROYED);
        super.onDestroy();
    }

    public Binding getBinding() {
        return this.binding;
    }

    public FragmentManager getSupportFragmentManager() {
        return this.fragmentManager;
    }

    public FragmentManager getNavigationHost() {
        return this.fragmentManager;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!this.fragmentManager.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty answer means the request was interrupted: not granted.
        int result = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
        this.fragmentManager.dispatchResult(requestCode, result, null);
    }

    /** Brings the bottom navigation in line with the screen shown. */
    public void refreshContent() {
        boolean selecting = this.fragmentManager.current instanceof BackendSelectionFragment;
        this.binding.bottomNav.setVisibility(selecting ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        if (!this.fragmentManager.popBackStack()) {
            super.onBackPressed();
        }
    }
}
