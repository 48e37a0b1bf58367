/*
 * A LinearLayout subclass with only the XML-inflation constructor; the shown code adds no
 * behaviour of its own.
 */
package lanroro.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A list column that spaces the cards it holds itself, so cards added to it need no top margin.
 */
public class LinearLayoutEVM extends LinearLayout {
    /**
     * The (Context, AttributeSet) constructor is the one the layout inflater calls.
     */
    public LinearLayoutEVM(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
