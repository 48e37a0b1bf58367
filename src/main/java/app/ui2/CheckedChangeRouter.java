package app.ui2;

import android.widget.CompoundButton;

import com.google.android.gms.internal.measurement.i1_2;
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
     * i1_2.c is set. Other types (a copy of Chip's private listener call) do nothing.
     */
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.type) {
            case 0:
                if (!i1_2.c) {
                    MMKV.j("4dnhv2msjftpx6x4ut6tvstmin0cvxrs2umfo7ytgp7oojwhbe").g((String) this.target, z);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
