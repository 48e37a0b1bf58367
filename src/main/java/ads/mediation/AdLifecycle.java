package ads.mediation;

import host.HostActivity;

/**
 * Lifecycle hooks for an ad wrapper.
 */
public interface AdLifecycle {

  /**
   * Binds this wrapper to the given host activity.
   */
  public void attachListener(HostActivity host);

  public void dispose();
}
