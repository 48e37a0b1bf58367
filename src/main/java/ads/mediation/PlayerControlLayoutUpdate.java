package ads.mediation;

/**
 * The update LayoutChangeListener's kind 2 (unreached) posts for a player control layout (kind 1:
 * the layout for a size change; kind 2: a width change): does nothing.
 */
public final class PlayerControlLayoutUpdate implements Runnable {
    public PlayerControlLayoutUpdate(PlayerControlLayout layout, int kind) {
    }

    @Override
    public void run() {
    }
}
