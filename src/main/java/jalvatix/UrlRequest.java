/*
 * Network request for a URL, which passes the URL straight to NetworkRequest's constructor and
 * adds nothing.
 */
package jalvatix;

public class UrlRequest extends NetworkRequest
{
  public UrlRequest(String url)
  {
    super(url);
  }
}
