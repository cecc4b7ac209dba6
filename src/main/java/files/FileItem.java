package files;

/** A file as the file lists show it; lastModified is in seconds. */
public final class FileItem {
    public final String name;
    public final String path;
    public final long size;
    public final long lastModified;

    public FileItem(String name, String path, long size, long lastModified) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.lastModified = lastModified;
    }
}
