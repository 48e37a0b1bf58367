/*
 * Binds the picker's options into ChoiceHolder rows and tags each row with its option value, which
 * is how the picker's click handler tells which option was tapped. For each row it reads the
 * picker's savedValue and selectedValue to choose the trailing icon and the chip's visibility.
 */
package app.nav;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import recycler.ItemAdapter;
import recycler.ItemHolder;

public final class ChoiceAdapter extends ItemAdapter {
    public final PickerFragment picker;

    public final List options;

    public ChoiceAdapter(PickerFragment picker, Context context) {
        this.picker = picker;
        // Loaded once, when the adapter is built. A null list is allowed and counts as zero items.
        options = picker.loadOptions(context);
    }

    @Override
    public final ItemHolder onCreateViewHolder(int i, RecyclerView recyclerView) {
        ChoiceHolder holder = new ChoiceHolder(recyclerView, picker);
        // Lets subclasses adjust each new row. RingtonePickerFragment uses it to mute click
        // sounds.
        picker.onItemCreated(holder);
        return holder;
    }

    @Override
    public final void onBindViewHolder(ItemHolder h, int i) {
        ChoiceHolder holder = (ChoiceHolder) h;
        ChoiceOption option = (ChoiceOption) options.get(i);

        holder.itemView.setTag(option.value);

        holder.label.setText(option.label);

        // The saved option is marked with a trailing icon.
        int id;
        // savedValue must be non-null here. PickerFragment sets it from getCurrentValue in
        // onCreateView.
        if (picker.savedValue.equals(option.value)) {
            id = 2131230964;
        } else {
            id = 0;
        }

        TextView textView = holder.label;
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, id, 0);

        // The chip shows only on a newly selected option that is not saved yet.
        int visibility;
        // Example: with "a" saved, tapping "b" shows the chip on row b only, while row a keeps its
        // icon. Tapping "a" after that hides every chip.
        if (option.value.equals(picker.selectedValue) && !picker.savedValue.equals(picker.selectedValue)) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        holder.check.setVisibility(visibility);
    }

    @Override
    public final int getItemCount() {
        List options = this.options;
        if (options != null) {
            return options.size();
        } else {
            return 0;
        }
    }
}
