package app.moduleloader;

import loading.LoadResult;

import android.content.Context;

/**
 * Decides how a named module is loaded, using the given {@link ModuleVersionSource}.
 */
public interface ModuleLoaderFactory {
    /**
     * The version source comes with each call, not with the factory.
     */
    LoadResult loadModule(Context context, String moduleName, ModuleVersionSource versionSource);
}
