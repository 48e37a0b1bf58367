package raldezo.anime;

import android.service.notification.NotificationListenerService;

/**
 * The app's notification listener: notification access (PermissionFragment index 2) is granted
 * when the system lists this app among its enabled listeners.
 */
public class NotificationListener extends NotificationListenerService {
}
