package app.intruder;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.graphics.SurfaceTexture;

import raldezo.anime.Settings;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.ads.util.FileUtils;
import prefs.Prefs;

/**
 * Takes an intruder photo after wrong PINs: one picture from the front camera, saved as
 * <time>.jpg in the photo folder and announced to the photos screen; then frees Settings.intruderCapture so the
 * next capture can run.
 */
public class IntruderCaptureThread extends Thread {
    /** The broadcast of a new photo, its path under "p". */
    public static final String ACTION_PHOTO = "raldezo.anime.INTRUDER_PHOTO";

    public final Context context;

    public IntruderCaptureThread(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Camera camera = null;
        try {
            camera = Camera.open(frontCamera());
            camera.setPreviewTexture(new SurfaceTexture(0));
            camera.startPreview();
            CountDownLatch taken = new CountDownLatch(1);
            camera.takePicture(null, null, (jpeg, c) -> {
                save(jpeg);
                taken.countDown();
            });
            taken.await(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            FileUtils.logError(e);
        } finally {
            if (camera != null) {
                camera.release();
            }
            Settings.intruderCapture = null;
        }
    }

    /** The id of the first front camera; 0 when there is none. */
    private static int frontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return id;
            }
        }
        return 0;
    }

    private void save(byte[] jpeg) {
        try {
            File dir = new File(Prefs.photoDirectory());
            dir.mkdirs();
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            FileUtils.writeBytes(jpeg, file, false);
            context.sendBroadcast(new Intent(ACTION_PHOTO).setPackage(context.getPackageName())
                    .putExtra("p", file.getPath()));
        } catch (Exception e) {
            FileUtils.logError(e);
        }
    }
}
