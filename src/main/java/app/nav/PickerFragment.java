/*
 * Base list screen for picking one string value, shown in a two-span grid with native ads mixed
 * in. Subclasses supply the options, title and current value, what happens on a tap (applyOption)
 * and how a value is stored (saveValue). onCreateView records savedValue from getCurrentValue and
 * clears selectedValue. A row tap sets selectedValue, rebinds the old and new rows so
 * ChoiceAdapter redraws their chips, and calls applyOption. A chip tap saves its row's value and
 * then calls FragmentUtils.pushFragmentBackStack.
 */
package app.nav;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import raldezo.anime.Settings;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import display.DisplayUtils;
import app.fragment.util.FragmentUtils;
import androidx.appcompat.app.AppCompatActivity;
import ads.mediation.AdLifecycle;
import ads.mediation.AdListFragment;
import ads.mediation.NativeAdAdapter;
import recycler.ItemAdapter;
import recycler.ItemHolder;
import app.ui.SpacingDecoration;
import views.ViewFinder;

public abstract class PickerFragment extends AdListFragment implements View.OnClickListener, AdLifecycle {
    /**
     * Set only in onCreateView. saveValue does not update it.
     */
    public String savedValue;
    /**
     * Null until the first row tap.
     */
    public String selectedValue;

    @Override
    public final ItemAdapter createContentAdapter(Context context) {
        return new ChoiceAdapter(this, context);
    }

    @Override
    public final int getSpanCount() {
        return 2;
    }

    @Override
    public final int getAdStartPosition(RecyclerView.Adapter adapter) {
        List options = ((ChoiceAdapter) adapter).options;
        if (options == null) {
            return 0;
        }

        String currentValue = getCurrentValue();
        for (int i = 0; i < options.size(); i++) {
            ChoiceOption option = (ChoiceOption) options.get(i);

            if (option.value.equals(currentValue)) {
                return i;
            }
        }

        return 0;
    }

    @Override
    public final int getColumnCount(RecyclerView recyclerView) {
        // Returns a pixel size, not a count: the second value ViewFinder.measure gives for one
        // inflated row, plus twice the truncated half spacing. Example: a 96 px row with 15 px
        // spacing gives 96 + 2 × 7 = 110.
        View holderView = LayoutInflater.from(recyclerView.getContext()).inflate(2131558570, recyclerView, false);

        int itemHeight = ViewFinder.measure(holderView)[1];

        Context context = recyclerView.getContext();
        float halfSpacing = DisplayUtils.getDimension(context, 2130969316) * 0.5f;

        return itemHeight + 2 * (int) halfSpacing;
    }

    @Override
    public final void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);

        Context context = recyclerView.getContext();
        float halfSpacing = DisplayUtils.getDimension(context, 2130969316) * 0.5f;

        // SpacingDecoration gets the same truncated half spacing, so it agrees with
        // getColumnCount.
        recyclerView.addItemDecoration(new SpacingDecoration(recyclerView, (int) halfSpacing, 1));
    }

    public void onItemCreated(ChoiceHolder holder) {

    }

    public abstract ArrayList loadOptions(Context context);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, android.os.Bundle savedInstanceState) {
        ViewGroup view = ViewFinder.inflateLayout(inflater, parent, 2131558441, 2131558559, getTitle(), null);

        // Read again each time the view is created, so a value saved elsewhere appears when the
        // list is rebuilt.
        savedValue = getCurrentValue();
        selectedValue = null;
        return view;
    }

    public abstract CharSequence getTitle();

    public abstract String getCurrentValue();

    @Override
    public final void attachListener(AppCompatActivity hostActivity) {
        FragmentUtils.refreshCachedDialog(hostActivity);
    }

    @Override
    public final void dispose() {
        FragmentUtils.checkExpiry();
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == 2131361925) {
            // The chip's parent's parent is taken as the row that carries the value tag, so this
            // depends on how deeply the row layout nests the chip.
            View itemView = (View) view.getParent().getParent();
            String value = (String) itemView.getTag();
            saveValue(value);

            FragmentUtils.pushFragmentBackStack(this, this);
        } else {
            String previousSelectedValue = selectedValue;
            // Every bound row carries a tag, because ChoiceAdapter sets one on each.
            selectedValue = (String) view.getTag();

            // Tapping the same row again skips the refresh but still reaches applyOption below, so
            // the preview replays.
            if (!selectedValue.equals(previousSelectedValue)) {
                RecyclerView recyclerView = (RecyclerView) view.getParent();
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                NativeAdAdapter adAdapter = (NativeAdAdapter) adapter;

                // Find the adapter position of the previous selection, skipping ad items.
                int previousSelectedIndex = -1;
                if (previousSelectedValue != null) {
                    // The adapter mixes in ad items, and view type 0 marks option rows. Counting
                    // those rows maps an option index to an adapter position. Example: with an ad
                    // at position 1, options a, b and c sit at 0, 2 and 3, so a previous selection
                    // of b gives 2.
                    List options = ((ChoiceAdapter) adAdapter.delegate).options;

                    int optionIndex = -1;
                    int itemPosition = 0;

                    while (itemPosition < adAdapter.getItemCount()) {
                        if (adAdapter.getItemViewType(itemPosition) == 0) {
                            optionIndex++;
                            ChoiceOption option = (ChoiceOption) options.get(optionIndex);

                            if (option.value.equals(previousSelectedValue)) {
                                previousSelectedIndex = itemPosition;
                                break;
                            }
                        }
                        itemPosition++;
                    }
                }

                if (previousSelectedIndex != -1) {
                    // Rebinding the old row hides its chip.
                    adAdapter.notifyItemRangeChanged(previousSelectedIndex, 1, null);
                }

                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                int selectedIndex;
                if (holder != null) {
                    RecyclerView r = recyclerView;
                    if (r != null) {
                        // getAbsoluteAdapterPosition returns -1 when the holder has no position,
                        // in which case the row is not rebound.
                        selectedIndex = holder.getAbsoluteAdapterPosition();
                    } else {
                        selectedIndex = -1;
                    }
                } else {
                    selectedIndex = -1;
                }

                if (selectedIndex != -1) {
                    adAdapter.notifyItemRangeChanged(selectedIndex, 1, null);
                }
            }

            Context context = view.getContext();
            // Runs on every row tap, even when the selection did not change.
            applyOption(context);
        }
    }

    public abstract void applyOption(Context context);

    public abstract void saveValue(String value);

    @Override
    public final JSONObject getAdConfig() {
        return Settings.json("cs", 2);
    }
}
