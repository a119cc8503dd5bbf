// Stands in for the Open Measurement SDK's script injector: puts the service script first in the page.
package jalvatix;

public class OmScriptUtil {
    public static String inject(String script, String html) {
        if (script == null) {
            return html;
        }
        String tag = "<script type=\"text/javascript\">" + script + "</script>";
        int head = html.indexOf("<head>");
        return head < 0 ? tag + html : html.substring(0, head + 6) + tag + html.substring(head + 6);
    }
}
