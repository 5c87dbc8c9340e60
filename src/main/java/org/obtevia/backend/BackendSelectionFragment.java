package org.obtevia.backend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.obtevia.nightly.R;

import unnamed.BaseFragment;

/** The first screen: the reader chooses where feeds come from, standalone or a Miniflux server. */
public final class BackendSelectionFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_backend_selection, container, false);
    }
}
