/*
 * The callback contract for a transition's progress; onTransitionPause and onTransitionResume,
 * unlike the others, get no Transition argument.
 */
package unnamed;

import android.transition.Transition;

/** Told of a transition's course (Transition.TransitionListener). */
public interface TransitionListener {
    void onTransitionStart(Transition transition);

    void onTransitionEnd(Transition transition);

    void onTransitionCancel(Transition transition);

    void onTransitionPause();

    void onTransitionResume();

    void onTransitionRefresh(Transition transition);
}
