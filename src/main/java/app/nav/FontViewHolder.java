/*
 * Holds a font row's two text views by position: child 0 is the name view and child 1 the sample
 * view, so the row layout must keep that order.
 */
package app.nav;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FontViewHolder extends RecyclerView.ViewHolder {
	public final TextView nameView, sampleView;
	
	public FontViewHolder(ViewGroup view) {
		super(view);
		this.nameView = ((TextView) view.getChildAt(0));
		this.sampleView = ((TextView) view.getChildAt(1));
	}
}
