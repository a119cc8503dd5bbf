package jalvatix;

import android.view.View;

/**
 * <p>
 * Description: 定义编辑事件交互的回调接口
 * </p>
 */
public interface SwipeEditListener {

	/**
	 * <p>
	 * Method : 定义确定按钮的交互事件
	 * </p>
	 * 
	 * @param view
	 *            发起事件的View
	 */
	void onOkClicked(View view);

	/**
	 * <p>
	 * Method : 定义取消按钮的交互事件
	 * </p>
	 * 
	 * @param view
	 *            发起事件的View
	 */
	void onCancelClicked(View view);
}
