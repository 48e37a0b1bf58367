package app.moduleloader;

import android.content.Context;

/**
 * Reports versions of a loadable module.
 */
public interface ModuleVersionSource {
    /**
     * Both methods name the module by string and answer an int version.
     */
    int selectVersion(Context context, String moduleName, boolean triggerPhenotypeSync);

    int getLocalVersion(Context context, String moduleName);

}
