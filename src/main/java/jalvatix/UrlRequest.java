package jalvatix;

public class UrlRequest extends NetworkRequest
{
  public UrlRequest(String paramString)
  {
    super(paramString);
  }
}
