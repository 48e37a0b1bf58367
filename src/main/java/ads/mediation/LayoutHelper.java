package ads.mediation;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import y0.H_2;

/**
 * Shared base class: measures views along a layout axis, and resolves entries
 * from the keys found in a source string.
 */
public abstract class LayoutHelper {

  public final Object host;
  public Object cache;
  public int lastPosition;

  public LayoutHelper(Context context) {
    this.host = context;
  }

  public LayoutHelper(androidx.emoji2.text.i_2 source) {
    lastPosition = 0;
    cache = new androidx.emoji2.text.d_2();
    host = source;
  }

  public LayoutHelper(H_2 host) {
    // MIN_VALUE marks no position yet, and getDistanceToEnd then returns 0.
    lastPosition = Integer.MIN_VALUE;
    cache = new Rect();
    this.host = host;
  }

  public abstract int getDecoratedStart(View view);

  public abstract int getDecoratedEnd(View view);

  public abstract int getDecoratedMeasurement(View view);

  public abstract int getDecoratedMeasurementInOther(View view);

  public abstract int getStartAfterPadding();

  public abstract int getEndAfterPadding();

  public abstract int getTotalSpace();

  public abstract int getStartPadding();

  public abstract int getEndPadding();

  public abstract int getClientSize();

  public abstract int getEnd();

  public abstract int getViewMargin(View view);

  public abstract int getViewSize(View view);

  public abstract void offsetChildren(int delta);

  public abstract void setCurrentAd(ExpiringEntry entry);

  public static LayoutHelper create(H_2 layoutManager,
      int orientation) {
    switch (orientation) {
      case 0:
        return new y0.s_2(layoutManager, 0);
      case 1:
        return new y0.s_2(layoutManager, 1);
      default:
        // Only orientations 0 and 1 are accepted.
        throw new IllegalArgumentException("invalid orientation");
    }
  }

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

  public int getDistanceToEnd() {
    return Integer.MIN_VALUE == lastPosition ?
        0 : getEnd() - lastPosition;
  }

}
