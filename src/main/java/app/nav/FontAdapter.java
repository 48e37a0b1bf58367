/*
 * Lists system fonts for a picker; each row shows the query text drawn in that font above the
 * font's family name. On Android 12 and later, fonts come from SystemFonts, kept only for files
 * under /system/fonts/ that are not ignored, then sorted, deduplicated and pruned of weights per
 * file. Earlier versions list the .ttf and .otf files in that directory. No rows appear until
 * query is set, and the selected index gets a translucent highlight.
 */
package app.nav;

import android.graphics.drawable.ColorDrawable;
import android.graphics.fonts.Font;
import android.graphics.fonts.SystemFonts;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;

import app.ui2.ExtensionFilter;
import app.ui2.FontSource;
import app.ui2.JsonFontSource;
import app.ui2.SystemFontSource;

import raldezo.anime.R;
import sort.ModeComparator;
import views.ViewFinder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class FontAdapter extends RecyclerView.Adapter<FontViewHolder> {
	public final ArrayList<FontSource> fonts;
	public final View.OnClickListener clickListener;
	/**
	 * Index of the highlighted font, or -1 for none.
	 */
	public int selected;
	public CharSequence query;
	
	public FontAdapter(View.OnClickListener clickListener) {
		selected = -1;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			ArrayList<Font> fonts = new ArrayList<>();
			for (Font f: SystemFonts.getAvailableFonts()) {
				File file = f.getFile();
				if (file == null) continue;
				String path = file.getAbsolutePath();
				if (path.startsWith("/system/fonts/") && !helpers.ViewFinder.isIgnored(f.getFile().getName())) {
					fonts.add(f);
				}
			}
			fonts.sort(new ModeComparator(5));
			// Drop fonts that repeat the previous one's file and style.
			Font prev = null;
			for (Iterator<Font> it = fonts.iterator(); it.hasNext();) {
				Font f = it.next();
				// Only adjacent entries are compared, so a duplicate is removed only where the
				// sort puts it next to its twin.
				if (
					prev != null &&
					f.getFile().getPath().equals(prev.getFile().getPath()) &&
					f.getStyle().equals(prev.getStyle())
				) {
					it.remove();
					continue;
				}
				prev = f;
			}
			// Runs of fonts sharing one file are handed to removeUnsupportedWeights.
			int last = 0;
			String lastPath = null;
			// Scans from the end; last marks the high end of the current run of entries sharing
			// one file. When the path changes, a run longer than one, from last down to just above
			// pos, is handed on. A run that reaches index 0 is handed on with -1 as its lower
			// bound. E.g. paths a,b,b,b: at pos 0 the call is (3, 0). Paths b,b give (1, -1).
			for (int pos = fonts.size() - 1; pos >= 0; --pos) {
				String path = fonts.get(pos).getFile().getPath();
				if (lastPath != null) {
					if (lastPath.equals(path)) {
						if (pos == 0 && last > 0) {
							JsonFontSource.removeUnsupportedWeights(fonts, last, -1);
						}
						continue;
					}
					if (last - pos > 1) {
						JsonFontSource.removeUnsupportedWeights(fonts, last, pos);
					}
				}
				last = pos;
				lastPath = path;
			}
			this.fonts = new ArrayList<>(fonts.size());
			for (Font f: fonts) {
				this.fonts.add(new JsonFontSource(f));
			}
		} else {
			List<String> extensions = Arrays.asList("ttf", "otf");
			String[] files = new File("/system/fonts/").list(new ExtensionFilter(0, extensions));
			if (files != null) {
				Arrays.sort(files, new ModeComparator(4));
			}
			if (null != files) {
				this.fonts = new ArrayList<>(files.length);
				for (String file: files) {
					this.fonts.add(new SystemFontSource(file));
				}
			} else {
				this.fonts = new ArrayList<>();
			}
		}
		this.clickListener = clickListener;
	}
	
	@Override
	public int getItemCount() {
		// The count is 0 while query is null, so the list stays empty until FontSelectListener
		// sets a label's text.
		if (null == query) return 0;
		
		return this.fonts.size();
	}
	
	public FontViewHolder inflateHolder(ViewGroup parent) {
		ViewGroup vg = (ViewGroup) LayoutInflater.from(parent.getContext())
			.inflate(R.layout.font_item, parent, false);
		FontViewHolder holder = new FontViewHolder(vg);
		
		holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
		holder.sampleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
		
		vg.setOnClickListener(clickListener);
		
		return holder;
	}

	@Override
	public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateHolder(parent);
	}
	
	@Override
	public void onBindViewHolder(FontViewHolder holder, int position, List<Object> payloads) {
		FontViewHolder fontHolder = (FontViewHolder) holder;
		if (payloads.isEmpty()) {
			onBindViewHolder(fontHolder, position);
		} else { // Highlight the selected item
			setHighlighted(fontHolder, position == selected);
		}
	}
	
	@Override
	public void onBindViewHolder(FontViewHolder holder, int position) {
		FontViewHolder fontHolder = (FontViewHolder) holder;
		fontHolder.nameView.setText(query);
		FontSource font = this.fonts.get(position);
		ViewFinder.applyFont(fontHolder.nameView, font);
		fontHolder.sampleView.setText(font.getFamilyName());
		// The row carries its position as a tag, because the single clickListener set on every row
		// receives only the clicked view.
		fontHolder.itemView.setTag(position);
		setHighlighted(fontHolder, position == this.selected);
	}

	public static void setHighlighted(FontViewHolder holder, boolean highlighted) {
		View view = holder.itemView;
		// The highlight is the surface-bright theme color at alpha 30 of 255, drawn as a
		// foreground over the row; passing false clears it.
		view.setForeground(highlighted ? new ColorDrawable(ColorUtils.setAlphaComponent(
			MaterialColors.getColor(view, R.attr.colorSurfaceBright), 30
		)) : null);
	}
}
