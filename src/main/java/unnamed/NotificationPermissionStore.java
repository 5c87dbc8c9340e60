/*
 * Carries the SharedPreferences handle for the notification permission record; the field is
 * assigned from outside and stays null until then.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * The "notification_permission" preferences: "requested_once" is set once the reader has been
 * asked for the notification permission and said no.
 */
public final class NotificationPermissionStore {
    public SharedPreferences preferences;
}
