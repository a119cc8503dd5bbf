package jalvatix;

import java.util.List;

/**
 * A named piece of a shape layer. setContents hands it the contents drawn before and after it.
 */
public interface ContentModel {
    String getName();

    void setContents(List contentsBefore, List contentsAfter);
}
