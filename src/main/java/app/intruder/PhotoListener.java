package app.intruder;

/** Told of each new intruder photo. */
public interface PhotoListener {
    void onPhotoAdded(String path);
}
