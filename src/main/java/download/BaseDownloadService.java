package download;

/**
 * Stands for ExoPlayer's DownloadService, which has no no-argument constructor and abstract members
 * that the empty raldezo.video.utils.ExoDownloadService does not supply; nothing starts either.
 */
public abstract class BaseDownloadService {
}
