// Stand-in for Google Play services' dynamic-module selection result, returned by
// app.moduleloader.ModuleLoaderFactory (a type only).
package loading;

public class LoadResult {
}
