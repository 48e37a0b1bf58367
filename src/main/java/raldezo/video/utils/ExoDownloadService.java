/*
 * Adds nothing of its own; all behavior comes from BaseDownloadService.
 */
package raldezo.video.utils;

import download.BaseDownloadService;

public class ExoDownloadService extends BaseDownloadService {
}
