/*
 * Inflates one option row and sends clicks on both the row and its chip to the picker, which tells
 * them apart by the chip's view id.
 */
package app.nav;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

import recycler.ItemHolder;

public final class ChoiceHolder extends ItemHolder {
    public final TextView label;

    public final Chip check;

    public ChoiceHolder(RecyclerView recyclerView, PickerFragment picker) {
        super(LayoutInflater.from(recyclerView.getContext()).inflate(2131558570, recyclerView, false));

        View view = itemView;

        view.setOnClickListener(picker);

        label = (TextView) view.findViewById(2131362362);
        check = (Chip) view.findViewById(2131361925);

        // A chip click saves the value, while a row click only selects it.
        check.setOnClickListener(picker);
    }
}
