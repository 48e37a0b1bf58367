package ads.mediation;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lifecycle hooks for an ad wrapper.
 */
public interface AdLifecycle {

  /**
   * Binds this wrapper to the given host activity.
   */
  public void attachListener(AppCompatActivity host);

  public void dispose();
}
