package ads.mediation;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.m2_2;

import java.io.File;
import java.io.FileInputStream;

import app.ads.util.FileUtils;

/**
 * Record holding a state value, an owner object and two timestamps.
 */
public final class CacheTimestamp {

  public long loadTime;

  public long expiryTime;

  public final Object owner;

  public int state;

  /**
   * @param state      State value.
   * @param owner      The object this record belongs to.
   * @param loadTime   First timestamp.
   * @param expiryTime Second timestamp.
   */
  public CacheTimestamp(int state, m2_2 owner,
      long loadTime, long expiryTime) {
    this.state = state;
    this.owner = owner;
    this.loadTime = loadTime;
    this.expiryTime = expiryTime;
  }

  /**
   * Reads a previously stored timestamp from a file in the cache directory;
   * 0 when the file is missing or unreadable.
   */
  public CacheTimestamp(InterstitialAd2 ad) {
    owner = ad;
    state = 0;
    Context ctx = (Context) ad.host;
    long ts = 0;
    try {
      File file = ctx.getCacheDir();
      if (file == null) {
        file = null;
      } else if (!TextUtils.isEmpty("54762925616337117773402397389903")) {
        file = new File(file, "54762925616337117773402397389903");
      }
      String pref = null;
      if (file != null && file.exists()) {
        pref = FileUtils.readString(new FileInputStream(file));
      }
      if (!TextUtils.isEmpty(pref)) {
        // The file must hold a decimal long. A parse or read failure lands in the catch and yields
        // 0.
        ts = Long.parseLong(pref);
      }
    } catch (Exception x) {
      ts = 0;
    }
    // 0 means no stored timestamp was found.
    loadTime = ts;
    // Records read from the cache file always start with no second timestamp.
    expiryTime = 0;
  }

}
