package raldezo.receiver;

/** A callback that holds the two objects it acts on. */
public class PairCallback {
    public final Object first;
    public final Object second;

    public PairCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
