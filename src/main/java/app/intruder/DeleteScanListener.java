/*
 * Gathers the MediaStore URIs that the media scanner reports for the selected files, one callback
 * per file, counting callbacks in a shared AtomicInteger. Once the count matches the file count
 * and at least one URI was found, it builds a MediaStore delete request and launches it from the
 * owning fragment with request code 30, the code PhotosFragment.onActivityResult checks for.
 */
package app.intruder;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.IntentSender;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class DeleteScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final PhotoAdapter owner;
    public final List files;
    public final List uris;
    public final AtomicInteger pendingCount;

    public DeleteScanListener(PhotoAdapter owner, ArrayList uris, AtomicInteger pendingCount, ArrayList files) {
        this.owner = owner;
        this.uris = uris;
        this.pendingCount = pendingCount;
        this.files = files;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        owner.getClass();
        List pendingUris = uris;
        // A null URI is skipped but still counted, so the batch can finish.
        if (uri != null) pendingUris.add(uri);
        pendingCount.incrementAndGet();
        // Fires once, on the last callback; e.g. with 3 files where one scan gives no URI, the
        // request covers the other 2. If no URI was found, nothing is shown.
        if (pendingCount.get() != files.size()
                || pendingUris.isEmpty()) return;
        ContentResolver resolver = owner.fragment.requireActivity().getContentResolver();
        PendingIntent deleteRequest = MediaStore.createDeleteRequest(resolver, pendingUris);
        // The scanner answers on its own thread; the request starts from the main thread.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
        try {
            IntentSender sender = deleteRequest.getIntentSender();
            owner.fragment.startIntentSenderForResult(sender, 30, null,
                    0, 0, 0, null);
        } catch (IntentSender.SendIntentException exception) {
            exception.printStackTrace();
        }
        });
    }
}
