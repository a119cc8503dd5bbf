/*
 * One junk category with a title, a size text, checked and progress flags, and the item list
 * inherited from JunkGroup.
 */
package jalvatix;

public class JunkCategory
        extends JunkGroup implements Checkable {
    private String title;
    private String totalSize;

    private boolean checked;
    private boolean progressVisible;

    @Override
    public String toString() {
        return "JunkType{" + "title='" + title + '\'' + ", totalSize='" + totalSize + '\'' + "," + ", isCheck=" + checked + ", isProgressVisible=" + progressVisible + '}';
    }
}
