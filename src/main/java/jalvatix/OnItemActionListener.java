/*
 * Callback that receives an item view for a primary or a secondary action.
 */
package jalvatix;

import android.view.View;

public interface OnItemActionListener {

	void onPrimaryAction(View view);

	void onSecondaryAction(View view);
}
