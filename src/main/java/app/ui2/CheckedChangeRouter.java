package app.ui2;

import android.widget.CompoundButton;

import raldezo.anime.Settings;
import com.tencent.mmkv.MMKV;

public final class CheckedChangeRouter implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final Object target;

    public CheckedChangeRouter(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Type 0 stores the checked state through MMKV under the key held in target, skipped when
     * Settings.storageOff is set. Other types (a copy of Chip's private listener call) do nothing.
     */
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.type) {
            case 0:
                if (!Settings.storageOff) {
                    MMKV.mmkvWithID("4dnhv2msjftpx6x4ut6tvstmin0cvxrs2umfo7ytgp7oojwhbe").encode((String) this.target, z);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
