/*
 * Base for edit panels with a header title, a content area and OK and Cancel buttons. A subclass
 * inflates a layout that has the expected ids and then calls onFinishInflate itself. That call
 * finds those views and adds the view from createContent, so anything createContent needs must be
 * ready before it. Every touch is consumed, so taps do not reach views behind the panel.
 */
package jalvatix;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * <p>
 * Description: 可重用的编辑窗口，内置头部、底部，自定义内容
 * </p>
 */
public abstract class SwipeEditView extends RelativeLayout {

	/**
	 * 快捷方式内容区域
	 */
	public LinearLayout contentLayout;

	/**
	 * 顶部标题文本标签
	 */
	public TextView titleView;

	/**
	 * 底部确定按钮
	 */
	public Button okButton;

	/**
	 * 底部取消按钮
	 */
	public Button cancelButton;

	/**
	 * 事件交互接口
	 */
	public SwipeEditListener listener;

	/**
	 * 标题文本的格式
	 */
	public String headerTitle;
	
	/**
	 * 每一个图标的大小
	 */
	public int itemSize;

	public SwipeEditView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Loaded in the base constructor, so they are ready when subclasses build content and
		// header text.
		itemSize = getResources().getDimensionPixelSize(R.dimen.angleitem_size);
		headerTitle = getResources().getString(R.string.swipe_edit_header_title);
	}

	/**
	 * 子类必须实现的方法，创建中间内容
	 * 
	 * @return 要返回一个View
	 */
	public abstract View createContent();

	/**
	 * 设置事件交互接口
	 */
	public void setListener(SwipeEditListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		titleView = findViewById(R.id.swipe_edit_header_title);
		contentLayout = findViewById(R.id.swipe_edit_content);
		okButton = findViewById(R.id.swipe_edit_footer_ok);
		cancelButton = findViewById(R.id.swipe_edit_footer_cancel);
		contentLayout.addView(createContent());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true; // 拦截所有事件
	}
}
