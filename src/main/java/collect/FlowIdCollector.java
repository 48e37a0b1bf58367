/*
 * Adds each view to the Flow's parent and records its id, so the list follows the order in which
 * the views were added.
 */
package collect;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.helper.widget.Flow;

import java.util.ArrayList;

/** Adds views to a Flow's ConstraintLayout and keeps their ids in order. */
public final class FlowIdCollector {
	public final Flow flow;
	public final ArrayList<Integer> ids = new ArrayList<>();

	public FlowIdCollector(Flow flow) {
		this.flow = flow;
	}

	public void collect(View view) {
		// A view with no id gets a generated one, so every entry in the list refers to a real id.
		if (view.getId() == View.NO_ID) {
			view.setId(View.generateViewId());
		}
		((ViewGroup) flow.getParent()).addView(view);
		ids.add(view.getId());
	}
}
