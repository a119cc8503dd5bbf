/*
 * A mutable bean filled through its setters; params starts as an empty HashMap, and getParams
 * returns that live map, so callers can add entries to it directly.
 */
package jalvatix;

import java.util.HashMap;
import java.util.Map;

/**
 * What an ApiRequest sends: the URL, GET or POST, and the parameters.
 */
public class RequestSpec {
    private String url;
    private boolean post;
    private Map<String, String> params = new HashMap<>();

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isPost() {
        return this.post;
    }

    public void setPost(boolean post) {
        this.post = post;
    }

    public Map<String, String> getParams() {
        return this.params;
    }

    /**
     * Replaces the whole map; passing null makes getParams return null.
     */
    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
