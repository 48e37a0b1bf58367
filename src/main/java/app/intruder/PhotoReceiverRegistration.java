package app.intruder;

import android.content.IntentFilter;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import raldezo.receiver.DispatchingReceiver;

/** Keeps the photos screen's receiver of new intruder photos while its view lives. */
public final class PhotoReceiverRegistration {
    public final Object fragment;
    public Object receiver;

    public PhotoReceiverRegistration(Fragment fragment) {
        this.fragment = fragment;
        DispatchingReceiver r = new DispatchingReceiver(DispatchingReceiver.PHOTO_ADDED, fragment);
        ContextCompat.registerReceiver(fragment.requireContext(), r,
                new IntentFilter(IntruderCaptureThread.ACTION_PHOTO), ContextCompat.RECEIVER_NOT_EXPORTED);
        receiver = r;
    }
}
