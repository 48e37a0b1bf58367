package callbacks;

import app.ui.ColorChangeListener;
import raldezo.receiver.PairCallback;

/** The colour picker's callback: first is the TextView it recolours, second the settings page. */
public class ColorCallback extends PairCallback implements ColorChangeListener {
    public final int kind;

    public ColorCallback(Object first, int kind, Object second) {
        super(first, second);
        this.kind = kind;
    }
}
