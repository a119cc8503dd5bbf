/*
 * Converts a Uri to a File through its single method.
 */
package jalvatix;

import android.net.Uri;

import java.io.File;

public interface UriToFile
{
  File toFile(Uri uri);
}
