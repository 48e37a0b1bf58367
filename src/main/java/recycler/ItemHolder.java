/*
 * Subclass of BaseViewHolder adding nothing, so ItemAdapter can type its holders.
 */
package recycler;

import android.view.View;

/** The app's list holder under the name its pickers and grids use. */
public class ItemHolder extends BaseViewHolder {
    public ItemHolder(View itemView) {
        super(itemView);
    }
}
