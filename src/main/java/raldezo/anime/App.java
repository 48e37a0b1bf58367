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
        MMKV.initialize(this);
        new AdsSingleton(this);
    }

    public static App get(Context context) {
        return (App) context.getApplicationContext();
    }

    /**
     * Shows in view the backdrop named by key ("c": behind the clock editor's preview); no image
     * is stored under a key yet, so the view shows fallbackColor.
     */
    public static void loadIcon(android.widget.ImageView view, String key, int fallbackColor) {
        view.setImageDrawable(new android.graphics.drawable.ColorDrawable(fallbackColor));
    }
}
