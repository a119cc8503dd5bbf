package jalvatix;

import android.net.Uri;

import java.io.File;

public abstract interface UriToFile
{
  public abstract File toFile(Uri uri);
}
