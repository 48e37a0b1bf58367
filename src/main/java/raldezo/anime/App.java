/*
 * The Application subclass: it initializes MMKV, builds the ads singleton and applies the saved
 * night mode, in that order, before any activity starts. It also offers static lookups of itself
 * and an icon loader.
 */
package raldezo.anime;

import android.app.Application;
import android.content.Context;

import com.tencent.mmkv.MMKV;

import singletons.AdsSingleton;

/**
 * The application: opens the settings stores before any screen reads them, then builds the ads.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // MMKV must be ready before AdsSingleton or NightModeSetting reads stored values.
        MMKV.initialize(this);
        new AdsSingleton(this);
        // The saved value must be a decimal integer string, or parseInt throws during startup.
        app.nav.NightModeSetting.setDefaultNightMode2(Integer.parseInt(new app.nav.NightModeSetting().getSavedValue()));
    }

    public static App get(Context context) {
        // The cast holds only while App is the application class.
        return (App) context.getApplicationContext();
    }

    /**
     * Shows in view the image the user saved under key (a file of that name in the app's files), else
     * fallbackColor when it is not 0, else the app's icon.
     */
    public static void loadIcon(android.widget.ImageView view, String key, int fallbackColor) {
        // A null key skips the file lookup entirely.
        java.io.File file = key == null ? null : new java.io.File(view.getContext().getFilesDir(), key);
        if (file != null && file.exists()) {
            // decodeFile returns null for data it cannot read, which leaves the view empty.
            view.setImageBitmap(android.graphics.BitmapFactory.decodeFile(file.getPath()));
        } else if (fallbackColor != 0) {
            view.setImageDrawable(new android.graphics.drawable.ColorDrawable(fallbackColor));
        } else {
            view.setImageDrawable(display.DisplayUtils.appIcon(view.getContext()));
        }
    }

    /** get under the name the intruder intro uses. */
    public static App from(Context context) {
        return get(context);
    }
}
