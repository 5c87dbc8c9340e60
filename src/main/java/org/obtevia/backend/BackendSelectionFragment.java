/*
 * Shows the backend choice screen: onCreateView inflates the selection layout and onViewCreated
 * wires its two buttons. Standalone stores the choice and swaps in the main screen. Miniflux
 * pushes the login screen on top.
 */
package org.obtevia.backend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.obtevia.nightly.R;

import unnamed.BackStackRecord;
import unnamed.BackendType;
import unnamed.BaseFragment;
import unnamed.LoginFragment;
import unnamed.MainArguments;
import unnamed.MainFragment;
import unnamed.Utils;
import unnamed.TokenRejectionCounter;
import unnamed.WorkDatabaseKt;

/** The first screen: the reader chooses where feeds come from, standalone or a Miniflux server. */
public final class BackendSelectionFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_backend_selection, container, false);
    }

    @Override
    public void onViewCreated(View view) {
        // Standalone is stored at once and opens the main screen; Miniflux asks for a server first.
        view.findViewById(R.id.standalone).setOnClickListener(v -> {
            // Standalone needs no server, so the server URL and token are stored as null. The
            // activity's sign-out collector acts on any count above 0, which is why the count is
            // reset right after.
            WorkDatabaseKt.database(requireContext()).conf.saveBackend(BackendType.Standalone, null, null);
            // As the login does: a count left by a past rejected token signs nothing out.
            TokenRejectionCounter.a.setValue(0L);
            // The replace is not added to the back stack, so back from the main screen does not
            // return to this selection.
            new BackStackRecord(h()).replace(MainFragment.class, Utils.buildBundle(MainArguments.initial)).commit(false);
        });
        // The login is added to the back stack, so back from it shows this screen again.
        view.findViewById(R.id.miniflux).setOnClickListener(v ->
            new BackStackRecord(h()).replace(LoginFragment.class, null).addToBackStack().commit(false));
    }
}
