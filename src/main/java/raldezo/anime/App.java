package raldezo.anime;

import android.app.Application;
import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * The application: opens the settings stores before any screen reads them.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
    }

    public static App get(Context context) {
        return (App) context.getApplicationContext();
    }
}
