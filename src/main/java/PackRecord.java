/**
 * Plain holder for a labelled resource's path, version, comment, size, frame count, position and
 * flags.
 */
class PackRecord {

    String label;
    String path;
    String version;
    String comment;
    int width;
    int height;
    int frameCount;
    int x;
    int y;
    int flags;

}
