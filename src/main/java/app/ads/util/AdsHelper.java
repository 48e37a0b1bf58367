/*
 * Bundles many unrelated routines behind one class that holds only two objects, first and second,
 * whose types are fixed by the constructor used. The routines are fragment lifecycle fan-out over
 * a holder list, a key lookup and an insert on a WorkDatabase, consent request building and
 * consent state updates, and backup-aware file opening. They also cover caption track setup,
 * WebVTT parsing with its STYLE blocks, stack trace trimming, and several forwarding callbacks for
 * ad loading. Each method casts first and second to the types it needs, so it works only on an
 * instance built by the matching constructor; any other instance fails the cast with
 * ClassCastException. Some calls depend on each other: createTrackOutputs fills the array that
 * parseEmsgBox hands on, and the lists made by the two-int constructor reject add when created
 * with capacity 0.
 */
package app.ads.util;

import tracks.TrackOutputSink;

import work.ConsentConfig;
import work.ConsentDenied;
import work.ConsentGranted;

import checks.ConnectionFailedListener;
import checks.Validator;

import subtitles.OutputConsumer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import dispatch.I_2;
import dispatch.q_2;
import dispatch.x_2;
import livedata.z_2;
import work.WorkDatabase;

import com.google.android.gms.internal.ads.Dg;
import com.google.android.gms.internal.ads.Hl;
import com.google.android.gms.internal.ads.IA;
import com.google.android.gms.internal.ads.Ig;
import com.google.android.gms.internal.ads.Iw;
import com.google.android.gms.internal.ads.Jo;
import com.google.android.gms.internal.ads.Ju;
import com.google.android.gms.internal.ads.Km;
import com.google.android.gms.internal.ads.Lu;
import com.google.android.gms.internal.ads.M;
import com.google.android.gms.internal.ads.N6;
import com.google.android.gms.internal.ads.Q1_2;
import com.google.android.gms.internal.ads.Q6;
import com.google.android.gms.internal.ads.Qr;
import com.google.android.gms.internal.ads.Sw;
import com.google.android.gms.internal.ads.U4_2;
import com.google.android.gms.internal.ads.Vo;
import com.google.android.gms.internal.ads.X6;
import com.google.android.gms.internal.ads.Xu;
import com.google.android.gms.internal.ads.YD;
import com.google.android.gms.internal.ads.ZD;
import com.google.android.gms.internal.ads.aa;
import com.google.android.gms.internal.ads.bB;
import com.google.android.gms.internal.ads.ed;
import com.google.android.gms.internal.ads.el;
import com.google.android.gms.internal.ads.f4_2;
import com.google.android.gms.internal.ads.fk;
import com.google.android.gms.internal.ads.ge;
import com.google.android.gms.internal.ads.i3;
import com.google.android.gms.internal.ads.ia;
import com.google.android.gms.internal.ads.j3_2;
import com.google.android.gms.internal.ads.je;
import com.google.android.gms.internal.ads.k2_2;
import com.google.android.gms.internal.ads.kd;
import com.google.android.gms.internal.ads.l2_2;
import com.google.android.gms.internal.ads.ld;
import com.google.android.gms.internal.ads.ls;
import com.google.android.gms.internal.ads.lt;
import com.google.android.gms.internal.ads.md;
import com.google.android.gms.internal.ads.n2_2;
import com.google.android.gms.internal.ads.n4_2;
import com.google.android.gms.internal.ads.nm;
import com.google.android.gms.internal.ads.rb;
import com.google.android.gms.internal.ads.t2_2;
import com.google.android.gms.internal.ads.vc;
import raldezo.anime.Settings;
import com.google.android.gms.internal.measurement.o_2;
import com.google.android.gms.internal.measurement.v_2;

import consent.ConfigProvider;
import consent.CutoutRect;
import consent.DebugFlag;
import consent.DebugSettings;
import consent.FormException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import work.OperationState;

import lanroro.base.LinearLayoutEVM;

import raldezo.anime.AppActivity;

import media.CaptionFormat;
import media.Format;

import ads.mediation.AdCallback;
import ads.mediation.AdLifecycle;
import ads.mediation.ConsentManager;
import ads.mediation.NativeAdLayout;
import ads.mediation.NativeAdManager;
import ads.mediation.NativeAdRenderer;
import apps.EmailWorkRequest;
import binder.ParcelSink;
import bytes.ByteReader;
import callbacks.LifecycleLogger;
import app.moduleloader.ClockStyler;
import cea.ViewFinder;
import clicks.ItemClickHandler;
import clients.ClientState;
import compat.CutoutChecker;
import devices.PlatformInfo;
import display.DisplayUtils;
import androidx.arch.core.executor.ArchTaskExecutor;
import extract.ExtractorOutput;
import extract.TrackOutput;
import flags.FlagStore;
import futures.PendingResult;
import app.ui.ClickHandler;
import listeners.DialogCallback;
import loaders.UrlLoadCallback;
import mediation.MediationFailureListener;
import notice.ResourceUtils;
import params.ConsentInfo;
import recorders.ConsentRecorder;
import requests.ConsentRequest;
import results.ConnectionStatus;
import room.SqlQuery;
import app.nav.NavDrawerFragment;
import singletons.AdsSingleton;
import support.Assertions;
import support.AtomicFile;
import support.TelephonyNetworkMonitor;
import text.EditableFactoryHolder;
import text.WatcherAdapter;
import trimming.StackTraceTrimmer;
import v4.StackTraceFilter;

/**
 * Implements many callback interfaces at once; which ones work depends on the constructor, since
 * every override reads first and second through its own casts.
 */
public final class AdsHelper implements ConsentConfig, Q1_2, ConnectionFailedListener, MediationFailureListener, IA, Sw, Iw, ls, v_2, StackTraceFilter, i3 {
    /**
     * Set exactly once by each constructor; depending on it, it is a holder list, database, file,
     * map, parser buffer, filter array or callback target.
     */
    public final Object first;
    /**
     * Set by most constructors; the kind-19 int constructor leaves it null, which is the state
     * getUnmodifiableMap tests before caching its snapshot here.
     */
    public Object second;

    /**
     * Notifies the parent's dispatcher first, always with onlyRecursive forced to true, then walks
     * the local holders. When onlyRecursive is true, holders whose b flag is false are skipped;
     * the per-holder step, holder.a.getClass(), throws NullPointerException if a is null.
     */
    public void dispatchActivityCreated(boolean onlyRecursive) {
        q_2 parent = ((I_2) this.second).v;
        if (parent != null) {
            parent.U().l.dispatchActivityCreated(true);
        }
        // Iterating a CopyOnWriteArrayList walks a snapshot, so holders added or removed while
        // dispatching don't disturb this loop.
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        while (it.hasNext()) {
            x_2 holder = (x_2) it.next();
            // Example: onlyRecursive true and b false skips the holder; with onlyRecursive false
            // every holder is visited regardless of b.
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    /**
     * Same parent-first order and holder filter as dispatchActivityCreated.
     */
    public void dispatchActivityDestroyed(boolean onlyRecursive) {
        Context context = ((I_2) this.second).t.s;
        q_2 parent = ((I_2) this.second).v;
        if (parent != null) {
            parent.U().l.dispatchActivityDestroyed(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        while (it.hasNext()) {
            x_2 holder = (x_2) it.next();
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    /**
     * Same parent-first order and holder filter as dispatchActivityCreated.
     */
    public void dispatchActivityPaused(boolean onlyRecursive) {
        q_2 parent = ((I_2) this.second).v;
        if (parent != null) {
            parent.U().l.dispatchActivityPaused(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        while (it.hasNext()) {
            x_2 holder = (x_2) it.next();
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    /**
     * Same parent-first order and holder filter as dispatchActivityCreated.
     */
    public void dispatchActivityResumed(boolean onlyRecursive) {
        q_2 parent = ((I_2) this.second).v;
        if (parent != null) {
            parent.U().l.dispatchActivityResumed(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        while (it.hasNext()) {
            x_2 holder = (x_2) it.next();
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    /**
     * Same parent-first order and holder filter as dispatchActivityCreated.
     */
    public void dispatchActivityStarted(boolean onlyRecursive) {
        Context context = ((I_2) this.second).t.s;
        q_2 parent = ((I_2) this.second).v;
        if (parent != null) {
            parent.U().l.dispatchActivityStarted(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        while (it.hasNext()) {
            x_2 holder = (x_2) it.next();
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    /**
     * Same parent-first order and holder filter as dispatchActivityCreated.
     */
    public void dispatchActivityStopped(boolean onlyRecursive) {
        q_2 parent = ((I_2) this.second).v;
        if (parent != null) {
            parent.U().l.dispatchActivityStopped(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        while (it.hasNext()) {
            x_2 holder = (x_2) it.next();
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    /**
     * Hands the same fragment to the parent; only the flag is replaced with true.
     */
    public void dispatchFragmentAttached(q_2 fragment, boolean onlyRecursive) {
        q_2 parent = ((I_2) this.second).v;
        if (parent != null) {
            parent.U().l.dispatchFragmentAttached(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        while (it.hasNext()) {
            x_2 holder = (x_2) it.next();
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    public void dispatchFragmentCreated(q_2 fragment, boolean onlyRecursive) {
        q_2 parent = ((I_2) this.second).v;
        if (parent != null) {
            parent.U().l.dispatchFragmentCreated(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        while (it.hasNext()) {
            x_2 holder = (x_2) it.next();
            // The condition is inverted compared with the continue form used elsewhere, yet it
            // selects exactly the same holders: all of them when onlyRecursive is false, only
            // those with b true otherwise.
            if (!onlyRecursive || holder.b) {
                holder.a.getClass();
            }
        }
    }

    /**
     * Same parent-first order and holder filter as dispatchActivityCreated.
     */
    public void dispatchFragmentDestroyed(boolean onlyRecursive) {
        q_2 parent = ((I_2) this.second).v;
        if (parent != null) {
            parent.U().l.dispatchFragmentDestroyed(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        while (it.hasNext()) {
            x_2 holder = (x_2) it.next();
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    /**
     * Same parent-first order and holder filter as dispatchActivityCreated.
     */
    public void dispatchFragmentDetached(boolean onlyRecursive) {
        q_2 parent = ((I_2) this.second).v;
        if (parent != null) {
            parent.U().l.dispatchFragmentDetached(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        while (it.hasNext()) {
            x_2 holder = (x_2) it.next();
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    /**
     * Same parent-first order and holder filter as dispatchActivityCreated.
     */
    public void dispatchFragmentPreAttached(boolean onlyRecursive) {
        q_2 parent = ((I_2) this.second).v;
        if (parent != null) {
            parent.U().l.dispatchFragmentPreAttached(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        while (it.hasNext()) {
            x_2 holder = (x_2) it.next();
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    /**
     * Passes both fragment and view up to the parent unchanged; only the flag becomes true.
     */
    public void dispatchFragmentViewCreated(q_2 fragment, View view, boolean onlyRecursive) {
        q_2 parent = ((I_2) this.second).v;
        if (parent != null) {
            parent.U().l.dispatchFragmentViewCreated(fragment, view, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        while (it.hasNext()) {
            x_2 holder = (x_2) it.next();
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    /**
     * Same pattern, passing the fragment up to the parent.
     */
    public void dispatchFragmentViewDestroyed(q_2 fragment, boolean onlyRecursive) {
        q_2 parent = ((I_2) this.second).v;
        if (parent != null) {
            parent.U().l.dispatchFragmentViewDestroyed(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        while (it.hasNext()) {
            x_2 holder = (x_2) it.next();
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    /**
     * Same parent-first order and holder filter as dispatchActivityCreated.
     */
    public void dispatchSaveInstanceState(boolean onlyRecursive) {
        q_2 parent = ((I_2) this.second).v;
        if (parent != null) {
            parent.U().l.dispatchSaveInstanceState(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
        while (it.hasNext()) {
            x_2 holder = (x_2) it.next();
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    /**
     * Looks the name up as a string resource inside the package stored in second by the Context
     * constructor. getIdentifier returns 0 for an unknown name, which is mapped to null instead of
     * letting getString throw.
     */
    public String getResourceString(String str) {
        Resources resources = (Resources) this.first;
        int identifier = resources.getIdentifier(str, "string", (String) this.second);
        if (identifier == 0) {
            return null;
        }
        return resources.getString(identifier);
    }

    /**
     * Starts with an empty holder list; the manager kept in second supplies the parent (its v
     * field) that every dispatch method notifies first.
     */
    public AdsHelper(I_2 fragmentManager) {
        this.first = new CopyOnWriteArrayList();
        this.second = fragmentManager;
    }

    /**
     * Pairs the database with a WorkSpecDao built over it; getLongPreference and runInTransaction
     * need this constructor.
     */
    public AdsHelper(WorkDatabase workDatabase) {
        this.first = workDatabase;
        this.second = new WorkSpecDao(workDatabase, 1);
    }

    /**
     * Returns null both when no row matches the key and when the stored long_value is SQL NULL; if
     * several rows match, only the first is read.
     */
    public Long getLongPreference(String str) {
        SqlQuery query = SqlQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?");
        query.bindString(1, str);
        WorkDatabase workDatabase = (WorkDatabase) this.first;
        workDatabase.b();
        Long result = null;
        Cursor cursor = workDatabase.n(query, null);
        try {
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    result = Long.valueOf(cursor.getLong(0));
                }
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * The insert runs between c() and p(), with k() in the finally block. If insert throws, p() is
     * skipped, k() still runs and the exception propagates to the caller.
     */
    public void runInTransaction(WorkSpecRecord workSpecRecord) {
        WorkDatabase workDatabase = (WorkDatabase) this.first;
        workDatabase.b();
        workDatabase.c();
        try {
            ((WorkSpecDao) this.second).insert(workSpecRecord);
            workDatabase.p();
        } finally {
            workDatabase.k();
        }
    }

    /**
     * Assembles a consent request from manifest meta-data, locale, screen configuration, display
     * cutouts and package data. It throws FormException when the application ID meta-data value is
     * missing or empty. The activity may be null; then no cutouts are reported.
     */
    public ConsentRequest buildConsentRequest(Activity activity, ConsentInfo consentInfo) throws FormException {
        ArrayList testDeviceIds = new ArrayList();
        Application application = (Application) this.first;
        Context applicationContext = application.getApplicationContext();
        // testDeviceIds is created empty just above, so contains always returns false and debug
        // mode depends only on DebugSettings.isDebugEnabled().
        boolean debug = DebugSettings.isDebugEnabled() || testDeviceIds.contains(DebugSettings.getDeviceHash(applicationContext));
        ConsentRequest consentRequest = new ConsentRequest();
        consentRequest.extras = Collections.emptyMap();
        consentRequest.debugFeatures = Collections.emptyList();
        String appId;
        if (!TextUtils.isEmpty(null)) {
            appId = null;
        } else {
            Bundle bundle = null;
            try {
                bundle = application.getPackageManager().getApplicationInfo(application.getPackageName(), 128).metaData;
            } catch (PackageManager.NameNotFoundException unused) {
            }
            // If the package lookup failed, bundle stays null, appId becomes null and the
            // emptiness check below throws.
            appId = bundle != null ? bundle.getString("com.google.android.gms.ads.APPLICATION_ID") : null;
            if (TextUtils.isEmpty(appId)) {
                throw new FormException(3, "The UMP SDK requires a valid application ID in your AndroidManifest.xml through a com.google.android.gms.ads.APPLICATION_ID meta-data tag.\nExample AndroidManifest:\n    <meta-data\n        android:name=\"com.google.android.gms.ads.APPLICATION_ID\"\n        android:value=\"ca-app-pub-0000000000000000~0000000000\">");
            }
        }
        consentRequest.appId = appId;
        List debugFeatures;
        // Debug mode adds exactly one feature, PREVIEWING_DEBUG_MESSAGES; otherwise the list stays
        // empty.
        if (!debug) {
            debugFeatures = Collections.emptyList();
        } else {
            ArrayList features = new ArrayList();
            features.add(DebugFlag.PREVIEWING_DEBUG_MESSAGES);
            debugFeatures = features;
        }
        consentRequest.debugFeatures = debugFeatures;
        // Extras come from the ConfigProvider in second, replacing the empty map set as a default
        // above.
        consentRequest.extras = ((ConfigProvider) this.second).getExtras();
        consentRequest.underAgeOfConsent = Boolean.FALSE;
        int apiLevel = Build.VERSION.SDK_INT;
        consentRequest.languageTag = Locale.getDefault().toLanguageTag();
        PlatformInfo platformInfo = new PlatformInfo();
        platformInfo.platform = 1;
        platformInfo.apiLevel = apiLevel;
        platformInfo.model = Build.MODEL;
        platformInfo.platform = 2;
        consentRequest.platformInfo = platformInfo;
        Configuration configuration = application.getResources().getConfiguration();
        application.getResources().getConfiguration();
        // Width and height are the configuration's dp values and density comes from display
        // metrics; e.g. a 411 by 891 dp screen at density 2.625 stores those three numbers as they
        // are.
        DeviceInfo deviceInfo = new DeviceInfo(10);
        deviceInfo.cutouts = Collections.emptyList();
        deviceInfo.screenWidthDp = configuration.screenWidthDp;
        deviceInfo.screenHeightDp = configuration.screenHeightDp;
        deviceInfo.density = (double) application.getResources().getDisplayMetrics().density;
        List cutouts;
        // Cutouts are read only from API 28. Any null link in the chain of activity, window, decor
        // view, root insets and cutout leaves the list empty. Null bounding rects are skipped and
        // every other rect is copied edge by edge.
        if (apiLevel >= 28) {
            Window window = activity == null ? null : activity.getWindow();
            View decorView = window == null ? null : window.getDecorView();
            WindowInsets rootWindowInsets = decorView == null ? null : decorView.getRootWindowInsets();
            DisplayCutout cutout = rootWindowInsets == null ? null : rootWindowInsets.getDisplayCutout();
            if (cutout != null) {
                CutoutChecker.verify(cutout);
                ArrayList rects = new ArrayList();
                for (Rect rect : cutout.getBoundingRects()) {
                    if (rect != null) {
                        CutoutRect cutoutRect = new CutoutRect();
                        cutoutRect.left = rect.left;
                        cutoutRect.right = rect.right;
                        cutoutRect.top = rect.top;
                        cutoutRect.bottom = rect.bottom;
                        rects.add(cutoutRect);
                    }
                }
                cutouts = rects;
            } else {
                cutouts = Collections.emptyList();
            }
        } else {
            cutouts = Collections.emptyList();
        }
        deviceInfo.cutouts = cutouts;
        consentRequest.deviceInfo = deviceInfo;
        // A failed lookup leaves packageInfo null; then versionCode stays unset while package name
        // and label are still filled.
        PackageInfo packageInfo = null;
        try {
            packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException unused) {
        }
        EmailWorkRequest appInfo = new EmailWorkRequest();
        appInfo.packageName = application.getPackageName();
        CharSequence applicationLabel = application.getPackageManager().getApplicationLabel(application.getApplicationInfo());
        appInfo.appLabel = applicationLabel != null ? applicationLabel.toString() : null;
        if (packageInfo != null) {
            // From API 28 the long version code is used, below it the int versionCode; either way
            // it is stored as a decimal string, e.g. 42 becomes "42".
            appInfo.versionCode = Long.toString(Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode);
        }
        consentRequest.appInfo = appInfo;
        SdkInfo sdkInfo = new SdkInfo(6);
        sdkInfo.version = "2.2.0";
        consentRequest.sdkInfo = sdkInfo;
        return consentRequest;
    }

    /**
     * Stores the new state in the holder in first and, for granted or denied states, reports the
     * outcome to the ConsentRecorder in second.
     */
    public void setConsentStatus(OperationState state) {
        boolean pending;
        z_2 consentHolder = (z_2) this.first;
        synchronized (consentHolder.a) {
            // The test and the write happen together under consentHolder.a, so no other thread can
            // change f between them.
            pending = consentHolder.f == z_2.k;
            consentHolder.f = state;
        }
        // Only the call that replaces the z_2.k value posts consentHolder.j; later calls see a
        // different value and post nothing until f holds z_2.k again. The post happens after the
        // lock is released.
        if (pending) {
            ArchTaskExecutor.getInstance().postToMainThread(consentHolder.j);
        }
        // Only granted and denied states reach the recorder; any other OperationState is stored in
        // the holder but not forwarded.
        if (state instanceof ConsentGranted) {
            ((ConsentRecorder) this.second).set((ConsentGranted) state);
        } else if (state instanceof ConsentDenied) {
            ConsentDenied denied = (ConsentDenied) state;
            ((ConsentRecorder) this.second).setException(denied.cause);
        }
    }

    /**
     * Prepares the primary and backup pair from the File constructor, then opens the primary as an
     * AtomicFile, creating parent directories on a first FileNotFoundException.
     */
    public AtomicFile openAtomicFile() throws IOException {
        File file = (File) this.first;
        if (file.exists()) {
            File file2 = (File) this.second;
            // When a backup already exists, the primary is deleted and the backup kept; otherwise
            // the primary is renamed to become the backup. A failed rename is only logged and
            // opening goes on.
            if (file2.exists()) {
                file.delete();
            } else if (!file.renameTo(file2)) {
                String valueOf = String.valueOf(file);
                String valueOf2 = String.valueOf(file2);
                // Capacity 37 is the length of the two fixed pieces, 21 for "Couldn't rename file
                // " and 16 for " to backup file ", with both path lengths added.
                StringBuilder sb = new StringBuilder(valueOf2.length() + valueOf.length() + 37);
                sb.append("Couldn't rename file ");
                sb.append(valueOf);
                sb.append(" to backup file ");
                sb.append(valueOf2);
                Log.w("AtomicFile", sb.toString());
            }
        }
        try {
            return new AtomicFile(file);
        } catch (FileNotFoundException e) {
            File parentFile = file.getParentFile();
            // mkdirs returns false when the directory already exists, so an open that fails inside
            // an existing directory throws here without a retry; a path with no parent also
            // throws.
            if (parentFile == null || !parentFile.mkdirs()) {
                String valueOf3 = String.valueOf(file);
                // 16 is the length of "Couldn't create ".
                StringBuilder sb2 = new StringBuilder(valueOf3.length() + 16);
                sb2.append("Couldn't create ");
                sb2.append(valueOf3);
                throw new IOException(sb2.toString(), e);
            }
            // Exactly one retry after the directories are made; a second failure is wrapped the
            // same way, with the retry's exception as cause.
            try {
                return new AtomicFile(file);
            } catch (FileNotFoundException retryException) {
                String valueOf4 = String.valueOf(file);
                StringBuilder sb3 = new StringBuilder(valueOf4.length() + 16);
                sb3.append("Couldn't create ");
                sb3.append(valueOf4);
                throw new IOException(sb3.toString(), retryException);
            }
        }
    }

    /**
     * Builds a ZD from the two lists, which addCallback fills in first and addCallbackToList in
     * second.
     */
    public ZD createRequestInfo() {
        return new ZD((List) this.first, (List) this.second);
    }

    /**
     * Starts the work in km at most once and returns a result tied to km.r and the flag timeout.
     */
    @Override
    public PendingResult a_7() {
        Qr qr = (Qr) this.first;
        rb request = (rb) this.second;
        qr.getClass();
        N6 timeoutFlag = Q6.Z9;
        // The timeout is read from the flag store at every call, so a changed flag value affects
        // later calls.
        long timeoutMillis = (Long) FlagStore.instance.reader.get(timeoutFlag);
        Km km = (Km) qr.u;
        PendingResult result;
        synchronized (km) {
            // km.s records that work already started: later calls only pass km.r to Lu.q0 again,
            // without storing a new request or calling km.d().
            if (km.s) {
                result = Lu.q0(km.r, timeoutMillis, TimeUnit.MILLISECONDS, km.x);
            } else {
                // The flag is set before km.d() runs, all under km's lock, so two concurrent first
                // calls can't both start the work.
                km.s = true;
                km.z = request;
                km.d();
                result = Lu.q0(km.r, timeoutMillis, TimeUnit.MILLISECONDS, km.x);
                // The nm listener is attached only on the starting call, with kd.f as its
                // executor.
                result.addListener(new nm(3, km), kd.f);
            }
        }
        return result;
    }

    /**
     * Gets a loader from the IA in second, then builds a ge from that loader and the je config's
     * context, E and F fields, plus an n4_2 callback bound to the same config.
     */
    @Override
    public bB a_5() {
        je adConfig = (je) this.first;
        // getClass() makes a null config fail with NullPointerException before the wrapped IA is
        // asked for anything.
        adConfig.getClass();
        bB loader = ((IA) this.second).a_5();
        n4_2 callback = new n4_2(20, adConfig);
        String name = adConfig.E;
        int type = adConfig.F;
        Context context = adConfig.r;
        return new ge(context, loader, name, type, adConfig, callback);
    }

    /**
     * Appends to second; a list created with capacity 0 is Collections.emptyList(), where add
     * throws UnsupportedOperationException.
     */
    public void addCallbackToList(YD yd) {
        ((List) this.second).add(yd);
    }

    /**
     * Appends to first; the same capacity-0 rule applies.
     */
    public void addCallback(YD yd) {
        ((List) this.first).add(yd);
    }

    /**
     * Creates one caption track per format in first, in list order, and stores each in the
     * matching slot of the array in second.
     */
    public void createTrackOutputs(ExtractorOutput extractorOutput, TrackOutputSink trackOutputSink) {
        int index = 0;
        while (true) {
            TrackOutput[] outputs = (TrackOutput[]) this.second;
            if (index >= outputs.length) {
                return;
            }
            // A new id is generated before each track so each caption track gets its own;
            // checkInitialized runs before trackId and formatId are read.
            trackOutputSink.generateNewId();
            trackOutputSink.checkInitialized();
            TrackOutput trackOutput = extractorOutput.track(trackOutputSink.trackId, 3);
            Format format = (Format) ((List) this.first).get(index);
            String str = format.sampleMimeType;
            // Only the two closed-caption mime types count as valid; any other value, including
            // null, reaches checkArgument with valid false after earlier tracks are already
            // stored.
            boolean valid = "application/cea-608".equals(str) || "application/cea-708".equals(str);
            String valueOf = String.valueOf(str);
            // The message is built even when valid is true; String.valueOf turns a null mime type
            // into "null", so the concat branch is taken unless the mime type is the empty string.
            Assertions.checkArgument(valueOf.length() != 0 ? "Invalid closed caption mime type provided: ".concat(valueOf) : new String("Invalid closed caption mime type provided: "), valid);
            CaptionFormat captionFormat = new CaptionFormat();
            trackOutputSink.checkInitialized();
            // Copies the sink's formatId and the source format's flags, language, accessibility
            // channel and initialization data; other fields of the new format keep their defaults.
            captionFormat.id = trackOutputSink.formatId;
            captionFormat.sampleMimeType = str;
            captionFormat.selectionFlags = format.selectionFlags;
            captionFormat.language = format.language;
            captionFormat.accessibilityChannel = format.accessibilityChannel;
            captionFormat.initializationData = format.initializationData;
            trackOutput.format(new Format(captionFormat));
            // Filling by index keeps outputs[i] paired with the i-th format in the list.
            outputs[index] = trackOutput;
            index++;
        }
    }

    /**
     * Submits an f4_2 task over the Ig in second to kd.e before forwarding the Dg, so the task is
     * queued even if the forwarded call throws.
     */
    @Override
    public void i(Object obj) {
        Dg dg = (Dg) obj;
        kd.e.execute(new f4_2(21, (Ig) this.second));
        ((Sw) this.first).i(dg);
    }

    /**
     * The status argument is ignored; under clientState.lock the md in first gets c() with a
     * RuntimeException carrying a fixed message.
     */
    @Override
    public void onConnectionFailed(ConnectionStatus connectionStatus) {
        ClientState clientState = (ClientState) this.second;
        synchronized (clientState.lock) {
            ((md) this.first).c(new RuntimeException("Connection failed."));
        }
    }

    /**
     * Logs the URL in first together with the error's text, then completes the callback with null,
     * which is how this path reports failure.
     */
    @Override
    public void o(j3_2 error) {
        String description = error.toString();
        String url = (String) this.first;
        ed.g("Failed to load URL: " + url + "\n" + description);
        ((UrlLoadCallback) this.second).onComplete(null);
    }

    /**
     * Logs class name, code, message and domain, then notifies the aa listener in order: C3 with
     * the error info, i1 with code and message, y with the code alone. A RemoteException from any
     * of them skips the rest and is logged through ed.e with an empty message.
     */
    @Override
    public void onMediationLoadFailed(TelephonyNetworkMonitor telephonyNetworkMonitor) {
        aa listener = (aa) this.first;
        try {
            String canonicalName = ((ia) this.second).r.getClass().getCanonicalName();
            int code = telephonyNetworkMonitor.code;
            String message = (String) telephonyNetworkMonitor.message;
            ed.b(canonicalName + "failed to load mediation ad: ErrorCode = " + code + ". ErrorMessage = " + message + ". ErrorDomain = " + ((String) telephonyNetworkMonitor.domain));
            listener.C3(telephonyNetworkMonitor.toErrorInfo());
            listener.i1(code, message);
            listener.y(code);
        } catch (RemoteException e) {
            ed.e("", e);
        }
    }

    /**
     * Same order as i: the f4_2 task is queued on kd.e before the throwable is forwarded to the
     * wrapped Sw.
     */
    @Override
    public void y(Throwable throwable) {
        kd.e.execute(new f4_2(21, (Ig) this.second));
        ((Sw) this.first).y(throwable);
    }

    /**
     * Assigns the value under the name in second on the result of copy(), not on the Scope in
     * first itself, and returns that result.
     */
    @Override
    public Scope f(o_2 value) {
        Scope scope = ((Scope) this.first).copy();
        scope.assign((String) this.second, value);
        return scope;
    }

    /**
     * Arrays of up to 1024 frames come back unchanged. Longer ones go through the filters until
     * one result has at most 1024 frames; e.g. with 3000 frames and a first filter returning 900,
     * the second filter never runs.
     */
    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTraceElementArr) {
        if (stackTraceElementArr.length <= 1024) {
            return stackTraceElementArr;
        }
        StackTraceElement[] trimmed = stackTraceElementArr;
        for (StackTraceFilter filter : (StackTraceFilter[]) this.first) {
            if (trimmed.length <= 1024) {
                break;
            }
            trimmed = filter.trimStackTrace(stackTraceElementArr);
        }
        // If every filter still leaves more than 1024 frames, the StackTraceTrimmer in second
        // makes the final cut.
        return trimmed.length > 1024 ? ((StackTraceTrimmer) this.second).trim(trimmed) : trimmed;
    }

    /**
     * Synchronized so concurrent first calls create a single snapshot. The HashMap is copied only
     * on the first call, so later changes to the map in first aren't seen through this method.
     */
    public synchronized Map getUnmodifiableMap() {
        if ((Map) this.second == null) {
            this.second = Collections.unmodifiableMap(new HashMap((HashMap) this.first));
        }
        return (Map) this.second;
    }

    /**
     * The backup path is the primary path plus ".bak", e.g. cache/state pairs with
     * cache/state.bak; openAtomicFile relies on this pair.
     */
    public AdsHelper(File file) {
        this.first = file;
        this.second = new File(String.valueOf(file.getPath()).concat(".bak"));
    }

    /**
     * Obtains a parcel from the ParcelSink of the Vo in first, writes the X6 from second into it
     * through U4_2.e and hands it to transact with 1.
     */
    @Override
    public void a() {
        ParcelSink parcelSink = ((Vo) this.first).c;
        Parcel parcel = parcelSink.obtainParcel();
        U4_2.e(parcel, (X6) this.second);
        parcelSink.transact(parcel, 1);
    }

    /**
     * Stores the arguments swapped: obj goes to second and obj2 to first.
     */
    public AdsHelper(Object obj, Object obj2) {
        this.first = obj2;
        this.second = obj;
    }

    /**
     * Keeps the given order; the boolean only selects this overload.
     */
    public AdsHelper(Object obj, Object obj2, boolean unused) {
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Parses a WebVTT document from data[offset, offset+length) into cues and hands them to the
     * consumer. It reads the header, then classifies each block by its first string, skipping NOTE
     * blocks, turning STYLE blocks into style rules and cue blocks into cues, until the buffer
     * runs out.
     */
    @Override
    public void h(byte[] data, int offset, int length, OutputConsumer outputConsumer) {
        lt buffer = (lt) this.first;
        buffer.g(offset + length, data);
        buffer.i(offset);
        // styles gathers the rules from every STYLE block and is handed to each cue parse below.
        ArrayList styles = new ArrayList();
        try {
            int start = buffer.b;
            Charset charset = Ju.c;
            String header = buffer.H(charset);
            // The first string must start with WEBVTT, so "WEBVTT - title" passes; otherwise start
            // is handed back to buffer.i for the error text and the vc is rethrown wrapped in
            // IllegalArgumentException.
            if (header == null || !header.startsWith("WEBVTT")) {
                buffer.i(start);
                throw vc.a(null, "Expected WEBVTT. Got ".concat(String.valueOf(buffer.H(charset))));
            }
        } catch (vc e) {
            throw new IllegalArgumentException(e);
        }
        // Skips the rest of the header: strings are read until an empty one, or null, since
        // TextUtils.isEmpty(null) is true.
        while (!TextUtils.isEmpty(buffer.H(Ju.c))) {
        }
        ArrayList cues = new ArrayList();
        while (true) {
            // 0: end of input, 1: comment, 2: style block, 3: cue
            int blockType = -1;
            int blockStart = 0;
            // Classifies the block by its first string: null means end of input, exactly STYLE a
            // style block, a NOTE prefix a comment, anything else a cue. blockStart goes back to
            // buffer.i afterwards, so each handler reads that first string again.
            while (blockType == -1) {
                blockStart = buffer.b;
                String line = buffer.H(Ju.c);
                if (line == null) {
                    blockType = 0;
                } else if ("STYLE".equals(line)) {
                    blockType = 2;
                } else if (line.startsWith("NOTE")) {
                    blockType = 1;
                } else {
                    blockType = 3;
                }
            }
            buffer.i(blockStart);
            // The collected cues go to the consumer through M.m wrapped in a Qr, and parsing ends
            // here.
            if (blockType == 0) {
                M.m(new Qr(cues), outputConsumer);
                return;
            }
            // A NOTE block is skipped up to and including its first empty string.
            if (blockType == 1) {
                while (!TextUtils.isEmpty(buffer.H(Ju.c))) {
                }
                continue;
            }
            if (blockType == 2) {
                // Style blocks are accepted only before the first cue; one appearing after a cue
                // throws.
                if (!cues.isEmpty()) {
                    throw new IllegalArgumentException("A style block was found after the first cue.");
                }
                // Skips the STYLE string itself, finds the block's end at the next empty string,
                // then gives the bytes between styleStart and that end to the parser's own buffer.
                buffer.H(Ju.c);
                k2_2 cssParser = (k2_2) this.second;
                StringBuilder sb = cssParser.b;
                sb.setLength(0);
                int styleStart = buffer.b;
                while (!TextUtils.isEmpty(buffer.H(Ju.c))) {
                }
                byte[] styleData = buffer.a;
                int styleEnd = buffer.b;
                lt styleBuffer = cssParser.a;
                styleBuffer.g(styleEnd, styleData);
                styleBuffer.i(styleStart);
                ArrayList parsedStyles = new ArrayList();
                while (true) {
                    k2_2.b(styleBuffer);
                    String selector;
                    // A rule must start with ::cue; fewer than 5 remaining bytes or different text
                    // end the whole style block, while rules already parsed are kept.
                    if (styleBuffer.n() >= 5 && "::cue".equals(styleBuffer.a(5, Ju.c))) {
                        int tokenStart = styleBuffer.b;
                        String token = k2_2.a(styleBuffer, sb);
                        if (token != null) {
                            // ::cue followed directly by { gives the empty selector; tokenStart
                            // goes back to styleBuffer.i so the { is read again by the check
                            // below.
                            if ("{".equals(token)) {
                                styleBuffer.i(tokenStart);
                                selector = "";
                            } else {
                                // ::cue( takes the raw bytes up to the first ), e.g. (c.loud)
                                // yields c.loud after trim; the next token must then be ),
                                // otherwise selector becomes null.
                                if ("(".equals(token)) {
                                    int end = styleBuffer.b;
                                    int limit = styleBuffer.c;
                                    boolean closed = false;
                                    while (end < limit && !closed) {
                                        byte[] raw = styleBuffer.a;
                                        closed = (char) raw[end] == ')';
                                        end++;
                                    }
                                    selector = styleBuffer.a(end - 1 - styleBuffer.b, Ju.c).trim();
                                } else {
                                    selector = null;
                                }
                                if (!")".equals(k2_2.a(styleBuffer, sb))) {
                                    selector = null;
                                }
                            }
                        } else {
                            selector = null;
                        }
                    } else {
                        selector = null;
                    }
                    // A null selector or a missing { ends the style block; rules parsed before
                    // stay in parsedStyles.
                    if (selector == null || !"{".equals(k2_2.a(styleBuffer, sb))) {
                        break;
                    }
                    // The -1 values in j, k, l, m and o stay unless a matching declaration below
                    // sets them, e.g. k becomes 1 only for font-weight bold.
                    l2_2 style = new l2_2();
                    style.a = "";
                    style.b = "";
                    style.c = Collections.emptySet();
                    style.d = "";
                    style.e = null;
                    style.g = false;
                    style.i = false;
                    style.j = -1;
                    style.k = -1;
                    style.l = -1;
                    style.m = -1;
                    style.o = -1;
                    style.p = false;
                    if (!"".equals(selector)) {
                        // Text from the bracket on is matched against k2_2.c; on a match group 1
                        // goes to style.d, and the selector is cut at the bracket whether or not
                        // it matched.
                        int bracketIndex = selector.indexOf(91);
                        if (bracketIndex != -1) {
                            Matcher voiceMatcher = k2_2.c.matcher(selector.substring(bracketIndex));
                            if (voiceMatcher.matches()) {
                                String voice = voiceMatcher.group(1);
                                voice.getClass();
                                style.d = voice;
                            }
                            selector = selector.substring(0, bracketIndex);
                        }
                        int sdkInt = Xu.a;
                        // Splitting with -1 keeps trailing empties: "span#id.a.b" gives style.b =
                        // span, style.a = id and style.c = {a, b}, while "span.x." also adds an
                        // empty class.
                        String[] parts = selector.split("\\.", -1);
                        String tagAndId = parts[0];
                        int hashIndex = tagAndId.indexOf(35);
                        if (hashIndex != -1) {
                            style.b = tagAndId.substring(0, hashIndex);
                            style.a = tagAndId.substring(hashIndex + 1);
                        } else {
                            style.b = tagAndId;
                        }
                        int partCount = parts.length;
                        if (partCount > 1) {
                            String[] classes = Arrays.copyOfRange(parts, 1, partCount);
                            style.c = new HashSet(Arrays.asList(classes));
                        }
                    }
                    String lastToken = null;
                    boolean blockEnded = false;
                    // Each pass reads one declaration; the block ends at } or when tokens run out.
                    while (!blockEnded) {
                        int propertyStart = styleBuffer.b;
                        lastToken = k2_2.a(styleBuffer, sb);
                        blockEnded = lastToken == null || "}".equals(lastToken);
                        if (!blockEnded) {
                            // The token just read was neither null nor }, so propertyStart goes
                            // back to styleBuffer.i and it is read again as the property name.
                            styleBuffer.i(propertyStart);
                            k2_2.b(styleBuffer);
                            String property = k2_2.c(styleBuffer, sb);
                            // A declaration needs a non-empty name followed by :; anything else is
                            // passed over and the next pass continues.
                            if (!"".equals(property) && ":".equals(k2_2.a(styleBuffer, sb))) {
                                k2_2.b(styleBuffer);
                                StringBuilder valueBuilder = new StringBuilder();
                                String value;
                                // Value tokens are joined with no separator until ; or }, whose
                                // start goes back to styleBuffer.i so the terminator is read again
                                // below; running out of tokens gives a null value, which is
                                // ignored.
                                while (true) {
                                    int valueStart = styleBuffer.b;
                                    String part = k2_2.a(styleBuffer, sb);
                                    if (part == null) {
                                        value = null;
                                        break;
                                    }
                                    if ("}".equals(part) || ";".equals(part)) {
                                        styleBuffer.i(valueStart);
                                        value = valueBuilder.toString();
                                        break;
                                    }
                                    valueBuilder.append(part);
                                }
                                if (value != null && !"".equals(value)) {
                                    int terminatorStart = styleBuffer.b;
                                    String terminator = k2_2.a(styleBuffer, sb);
                                    boolean terminated = ";".equals(terminator);
                                    // A } also ends the declaration but is put back, so the outer
                                    // loop reads it and closes the rule.
                                    if (!terminated && "}".equals(terminator)) {
                                        styleBuffer.i(terminatorStart);
                                        terminated = true;
                                    }
                                    if (terminated) {
                                        if ("color".equals(property)) {
                                            style.f = Jo.a(value, true);
                                            style.g = true;
                                        } else if ("background-color".equals(property)) {
                                            style.h = Jo.a(value, true);
                                            style.i = true;
                                        } else if ("ruby-position".equals(property)) {
                                            // over maps to 1 and under to 2; any other value
                                            // leaves o at -1.
                                            if ("over".equals(value)) {
                                                style.o = 1;
                                            } else if ("under".equals(value)) {
                                                style.o = 2;
                                            }
                                        } else if ("text-combine-upright".equals(property)) {
                                            // True for all or for any value beginning with digits,
                                            // e.g. "digits 2".
                                            style.p = "all".equals(value) || value.startsWith("digits");
                                        } else if ("text-decoration".equals(property)) {
                                            if ("underline".equals(value)) {
                                                style.j = 1;
                                            }
                                        } else if ("font-family".equals(property)) {
                                            style.e = ld.i(value);
                                        } else if ("font-weight".equals(property)) {
                                            if ("bold".equals(value)) {
                                                style.k = 1;
                                            }
                                        } else if ("font-style".equals(property)) {
                                            if ("italic".equals(value)) {
                                                style.l = 1;
                                            }
                                        } else if ("font-size".equals(property)) {
                                            // The value passes through ld.i before matching
                                            // k2_2.d; group 2 picks the unit (% gives 3, em 2, px
                                            // 1) and group 1 is parsed as the size. So if the
                                            // pattern splits 1.5em into 1.5 and em, m becomes 2
                                            // and n 1.5; a value that doesn't match is logged and
                                            // leaves m at -1.
                                            Matcher sizeMatcher = k2_2.d.matcher(ld.i(value));
                                            if (sizeMatcher.matches()) {
                                                String unit = sizeMatcher.group(2);
                                                unit.getClass();
                                                switch (unit) {
                                                    case "%":
                                                        style.m = 3;
                                                        break;
                                                    case "em":
                                                        style.m = 2;
                                                        break;
                                                    case "px":
                                                        style.m = 1;
                                                        break;
                                                    default:
                                                        throw new IllegalStateException();
                                                }
                                                String size = sizeMatcher.group(1);
                                                size.getClass();
                                                style.n = Float.parseFloat(size);
                                            } else {
                                                el.n("WebvttCssParser", "Invalid font-size: '" + value + "'.");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A rule cut off by the end of data, where lastToken is null, is dropped
                    // instead of added.
                    if ("}".equals(lastToken)) {
                        parsedStyles.add(style);
                    }
                }
                styles.addAll(parsedStyles);
            } else {
                Pattern pattern = t2_2.a;
                Charset charset = Ju.c;
                // If the first string matches t2_2.a, the cue gets a null id. Otherwise that
                // string is taken as an id, trimmed, and the second string must match; if neither
                // matches, no cue is added and parsing moves on.
                String firstLine = buffer.H(charset);
                n2_2 cue = null;
                if (firstLine != null) {
                    Pattern timingPattern = t2_2.a;
                    Matcher matcher = timingPattern.matcher(firstLine);
                    if (matcher.matches()) {
                        cue = t2_2.c(null, matcher, buffer, styles);
                    } else {
                        String secondLine = buffer.H(charset);
                        if (secondLine != null) {
                            Matcher idMatcher = timingPattern.matcher(secondLine);
                            if (idMatcher.matches()) {
                                cue = t2_2.c(firstLine.trim(), idMatcher, buffer, styles);
                            }
                        }
                    }
                }
                if (cue != null) {
                    cues.add(cue);
                }
            }
        }
    }

    /**
     * Keeps the filters in the given order for trimStackTrace; with no filters the trimmer alone
     * cuts arrays longer than 1024 frames.
     */
    public AdsHelper(StackTraceFilter... stackTraceFilterArr) {
        this.first = stackTraceFilterArr;
        this.second = new StackTraceTrimmer(16);
    }

    /**
     * The output array matches the format list in size; its entries stay null until
     * createTrackOutputs fills them, and parseEmsgBox passes this same array on.
     */
    public AdsHelper(List list) {
        this.first = list;
        this.second = new TrackOutput[list.size()];
    }

    /**
     * Attaches the watcher to the EditText, then installs the shared editable factory, created
     * once with double-checked locking on EditableFactoryHolder.LOCK.
     */
    public AdsHelper(EditText editText) {
        this.first = editText;
        WatcherAdapter watcherAdapter = new WatcherAdapter(editText);
        this.second = watcherAdapter;
        editText.addTextChangedListener(watcherAdapter);
        if (EditableFactoryHolder.instance == null) {
            synchronized (EditableFactoryHolder.LOCK) {
                if (EditableFactoryHolder.instance == null) {
                    EditableFactoryHolder factoryHolder = new EditableFactoryHolder();
                    try {
                        // Passing false to Class.forName loads the class without initializing it;
                        // any failure is ignored, leaving watcherClass unchanged while instance is
                        // still set.
                        EditableFactoryHolder.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EditableFactoryHolder.class.getClassLoader());
                    } catch (Throwable unused) {
                    }
                    EditableFactoryHolder.instance = factoryHolder;
                }
            }
        }
        // Runs on every construction, including when another instance already created the holder.
        editText.setEditableFactory(EditableFactoryHolder.instance);
    }

    /**
     * Needs at least 9 bytes, two ints plus one byte; with fewer it returns without reading
     * anything. Only when header, identifier and dataType all equal the fixed values does
     * ViewFinder.consume get timeUs, the reader and the track outputs; otherwise the 9 bytes are
     * read and nothing more happens.
     */
    public void parseEmsgBox(long timeUs, ByteReader byteReader) {
        if (byteReader.bytesLeft() < 9) {
            return;
        }
        int header = byteReader.readInt();
        int identifier = byteReader.readInt();
        int dataType = byteReader.readUnsignedByte();
        if (header == 434) {
            if (identifier == 1195456820) {
                if (dataType == 3) {
                    ViewFinder.consume(timeUs, byteReader, (TrackOutput[]) this.second);
                }
            }
        }
    }

    /**
     * Rejects a null context via Validator.checkNotNull, then stores the package that owns a fixed
     * resource id; getResourceString looks names up in that package.
     */
    public AdsHelper(Context context) {
        Validator.checkNotNull(context);
        Resources resources = context.getResources();
        this.first = resources;
        this.second = resources.getResourcePackageName(2131951684);
    }

    /**
     * 6 builds the buffer and CSS parser used by h, 14 an Hl with an fk bound to it, 19 only the
     * HashMap for getUnmodifiableMap (second stays null), and any other value the consent holder
     * and recorder.
     */
    public AdsHelper(int kind) {
        switch (kind) {
            case 6:
                this.first = new lt();
                this.second = new k2_2();
                return;
            case 14:
                // The same Hl goes into first and into the fk, so both share one instance.
                Hl hl = (Hl) (this.first = new Hl(20));
                this.second = new fk(21, hl);
                return;
            case 19:
                this.first = new HashMap();
                return;
            default:
                this.first = new z_2();
                this.second = new ConsentRecorder();
                // Runs after both fields are set, since setConsentStatus reads first and second.
                setConsentStatus(ConsentConfig.INITIAL_STATE);
                return;
        }
    }

    /**
     * A capacity of 0 gives Collections.emptyList(), which rejects add; e.g. (2, 0) lets
     * addCallback work while addCallbackToList throws UnsupportedOperationException.
     */
    public AdsHelper(int firstCapacity, int secondCapacity) {
        this.first = firstCapacity == 0 ? Collections.emptyList() : new ArrayList(firstCapacity);
        this.second = secondCapacity == 0 ? Collections.emptyList() : new ArrayList(secondCapacity);
    }
}
