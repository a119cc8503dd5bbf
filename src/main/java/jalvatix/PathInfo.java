/*
 * Holds a path, the file name taken from it, a label and an index.
 */
package jalvatix;

public class PathInfo {
    public void setIndex(int index) {
        this.index = index;
    }

    private String path;
    private String label;
    private int index;

    public void setPath(String path) {
        this.path = path;
        // Keeps the text after the last slash, so "/a/b.jpg" gives "b.jpg" and a path with no
        // slash is kept whole; a null path throws.
        int lastSlash = this.path.lastIndexOf("/");
        this.fileName = this.path.substring(lastSlash + 1);
    }

    private String fileName;

    public void setLabel(String label) {
        this.label = label;
    }
}
