/*
 * Stores tool shortcuts, marked by item type 2, in the shortcut items table through the
 * ContentResolver at ShortcutUris.getItemsUri.
 */
package jalvatix;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

public class ToolShortcutItem extends ShortcutItem
{
	public boolean enabled;
	public String action;

	public ToolShortcutItem()
	{
		// Type 2 is the same literal that deleteByType and toContentValues use for tool rows.
		itemType = 2;
	}	

	public int deleteByAction(Context context)
	{
		ContentResolver resolver = context.getContentResolver();
		return resolver.delete(ShortcutUris.getItemsUri(context), "item_action=?", new String[]{action});
	}	

	public int deleteByType(Context context)
	{
		ContentResolver resolver = context.getContentResolver();
		// Removes every type-2 row, whatever this instance's fields hold, and returns the deleted
		// count.
		return resolver.delete(ShortcutUris.getItemsUri(context), "item_type=?", new String[]{String.valueOf(2)});
	}	

	public void insertAll(Context context, ContentValues[] values)
	{
		ContentResolver resolver = context.getContentResolver();
		resolver.bulkInsert(ShortcutUris.getItemsUri(context), values);
	}

	public ContentValues toContentValues(Context context, int position)
	{
		ContentValues result = new ContentValues();
		// The title must be non-null, and position becomes the stored item_index.
		result.put("item_title", title.toString());
		result.put("item_index", position);
		result.put("item_type", 2);
		result.put("item_action", action);
		return result;
	}
}
