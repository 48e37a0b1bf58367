package ads.mediation;

import android.content.Context;
import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shared base class: resolves entries from the keys found in a source string.
 */
public abstract class LayoutHelper {

  public final Object host;
  public Object cache;
  public int lastPosition;

  public LayoutHelper(Context context) {
    this.host = context;
  }

  public LayoutHelper(RecyclerView.LayoutManager host) {
    lastPosition = Integer.MIN_VALUE;
    cache = new Rect();
    this.host = host;
  }

  public abstract void setCurrentAd(ExpiringEntry entry);

  public abstract String getSourceText();

  public abstract ExpiringEntry loadAd(String id);

  /**
   * Tries the keys from {@code index} onwards and passes the first entry
   * that loads, or {@code null}, to {@link #setCurrentAd(ExpiringEntry)}.
   * Index 0 first re-reads the keys from {@link #getSourceText()}.
   */
  public void resolveIndex(int index) {
    if (index == 0) {
      String text = getSourceText();
      ArrayList list = new ArrayList();
      // A key is one uppercase letter optionally followed by digits. For example, "A12B C3" gives
      // A12, B and C3.
      Matcher m = Pattern.compile("[A-Z][0-9]*").matcher(text);
      while (m.find()) {
        list.add(m.group());
      }
      // The key list is rebuilt only for index 0. Any other index needs an earlier call with 0,
      // because cache must already hold the list for the casts below.
      cache = list;
    }
    ExpiringEntry entry;
    do {
      // After the loop this holds the index of the key that loaded, or the list size when none
      // did.
      lastPosition = index;
      if (lastPosition < ((ArrayList<String>) cache).size()) {
        entry = loadAd(((ArrayList<String>) cache).get(lastPosition));
        if (entry != null) {
          break;
        }
      } else {
        entry = null;
        break;
      }
      index = lastPosition + 1;
    } while (true);
    // Receives null when the keys run out, including when there are no keys at all.
    setCurrentAd(entry);
  }

}
