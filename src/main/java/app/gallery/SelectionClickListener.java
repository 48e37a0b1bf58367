/*
 * One click listener class serves two unrelated controls, chosen by mode, with untyped owner,
 * target and extra fields. Mode 0 is GalleryFragment's toolbar toggle: it flips the check, records
 * filterState and points the ThumbnailAdapter inside the NativeAdAdapter wrapper at history or at
 * the stored list. Any other mode applies a track choice from a picker dialog. It rebuilds the
 * player's selector parameters with the chosen override and that track type re-enabled, then
 * reports the label and dismisses the dialog.
 */
package app.gallery;

import ads.mediation.NativeAdAdapter;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import collection.TrackMap;
import collection.TrackSet;

import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.common.primitives.Ints;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import picker.Controller;
import picker.MediaSelection;
import picker.Parameters;

import playback.Player;
import playback.PlayerBase;

import selection.ParametersBuilder;
import selection.SelectionOverrides;
import selection.SelectorParameters;
import selection.TrackSelection;

import source.TrackGroup;

public final class SelectionClickListener implements View.OnClickListener {
    /**
     * 0 selects the gallery toggle, and any other value selects track selection. Each branch casts
     * owner, target and extra to different types, so the constructor arguments must match the
     * mode.
     */
    public final int mode;
    public final Object owner;
    public final Object target;
    public final Object extra;

    public SelectionClickListener(Object owner, Object target, Object extra, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> {
                final GalleryFragment fragment = (GalleryFragment) owner;
                final RecyclerView view = (RecyclerView) target;
                final NativeAdAdapter wrapper = (NativeAdAdapter) view.getAdapter();
                final ThumbnailAdapter adapter = (ThumbnailAdapter) wrapper.delegate;
                final CheckedTextView ctv = (CheckedTextView) extra;
                ctv.setChecked(!ctv.isChecked());
                // The new checked state drives the rest: checked (1) shows the stored list last
                // entry first, and unchecked (0) restores history with its own order flag.
                final int mode = ctv.isChecked() ? 1 : 0;
                fragment.filterState = mode;
                if (mode == 0) {
                    adapter.items = fragment.history;
                    adapter.reversed = fragment.legacyFormat;
                } else {
                    adapter.items = fragment.selectedItems;
                    adapter.reversed = true;
                }

                // The RecyclerView observes the wrapper, so the wrapper is notified. Scrolling to
                // 0 avoids keeping an offset from the other list.
                wrapper.notifyDataSetChanged();
                view.scrollToPosition(0);
            }
            default -> {
                final Controller controller = (Controller) owner;
                final Parameters p = controller.parameters;
                final PlayerBase mediaPlayer = p.player;
                // With no player there is nothing to apply, and the dialog stays open.
                if (mediaPlayer != null) {
                    final SelectorParameters player = ((Player) mediaPlayer).getSelectorParameters();
                    final TrackMap trackGroup = player.overrides.map;
                    // The current overrides are copied into a new map, and the new parameters are
                    // built from that copy.
                    final Map<TrackGroup, TrackSelection> overrioeds = new HashMap<>(trackGroup);
                    final MediaSelection mediaSelection = (MediaSelection) extra;
                    final List<Integer> parameters = Ints.asList(mediaSelection.indices);
                    final TrackGroup group = (TrackGroup) target;
                    final TrackSelection selection = new TrackSelection(group, parameters);
                    final TrackGroup key = selection.group;
                    // The track type comes from the first format's MIME type, so every override
                    // group must have at least one format.
                    final int type = MimeTypes.getTrackType(key.formats[0].mimeType);
                    {
                        // Only one override per track type is kept
                        final Iterator<TrackSelection> iterator = overrioeds.values().iterator();
                        while (iterator.hasNext()) {
                            if (MimeTypes.getTrackType(iterator.next().group.formats[0].mimeType) == type) {
                                iterator.remove();
                            }
                        }
                    }
                    // The new selection is now the only override for its type. For example,
                    // choosing an audio track replaces an earlier audio override, while video
                    // overrides remain.
                    overrioeds.put(key, selection);
                    final SelectionOverrides builder = new SelectionOverrides(overrioeds);
                    final TrackSet disabledStates = player.disabledTypes;
                    final Set<Integer> set = new HashSet<>(disabledStates);
                    // Re-enables the chosen track's type in case it had been disabled, so the
                    // choice takes effect.
                    set.remove(mediaSelection.track.type);
                    final PlayerBase current = p.player;
                    // The builder starts from the current parameters, so settings other than
                    // overrides and disabled types carry over.
                    final ParametersBuilder parametersBuilder = new ParametersBuilder(player);
                    parametersBuilder.overrides = builder;
                    parametersBuilder.setDisabledTypes(set);
                    final TrackSelectionParameters selectionParameters = parametersBuilder.build();
                    ((Player) current).setTrackSelectionParameters(selectionParameters);
                    // The label callback and dismissal run only after the new parameters have been
                    // applied.
                    controller.onSelected(mediaSelection.label);
                    p.dialog.dismiss();
                }
            }
        }
    }
}
