/*
 * Builds a VIEW intent for the URL and starts it from the fragment, either as a custom tab request
 * or in a separate task.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/** Opens a web link: in the built-in browser (a custom tab) or in the reader's browser app. */
public final class LinkOpener {
    private LinkOpener() {
    }

    public static void openLink(BaseFragment fragment, String url, boolean builtIn) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (builtIn) {
            // The custom-tabs session extra asks the browser to open the page as a tab of the app.
            Bundle extras = new Bundle();
            // A null session binder still marks the intent as a custom tab request, without tying
            // it to a bound session.
            extras.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(extras);
        } else {
            // Outside the built-in path, the page opens in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        fragment.startActivity(intent);
    }
}
