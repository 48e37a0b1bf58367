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
}
