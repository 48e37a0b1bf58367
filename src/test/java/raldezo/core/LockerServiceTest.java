package raldezo.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.ads.ka;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.lockscreen.LockScreenView;

@RunWith(RobolectricTestRunner.class)
public class LockerServiceTest {
    @Test
    public void explore() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(LockerService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        LockScreenView v = (LockScreenView) ka.f(app).e;
        assertNotNull(v);
        ViewGroup root = v.getRootView();
        System.out.println("attached=" + root.isAttachedToWindow() + " w=" + root.getWidth() + " h=" + root.getHeight());
        System.out.println("time=" + ((TextView) root.findViewById(0x7f0a024d)).getText() + " date=" + ((TextView) root.findViewById(0x7f0a00a2)).getText());
        ViewPager2 pager = root.findViewById(0x7f0a01c3);
        System.out.println("item=" + pager.getCurrentItem() + " pw=" + pager.getWidth());
        pager.beginFakeDrag();
        for (int i = 0; i < 10; i++) { pager.fakeDragBy(-60); ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS); }
        pager.endFakeDrag();
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        System.out.println("item=" + pager.getCurrentItem() + " e=" + ka.f(app).e + " attached=" + root.isAttachedToWindow());
    }
}
