/*
 * Abstract base for native ad adapters. Subclasses supply view creation, binding, the metadata
 * getters and destroy, while load holds the shared entry check they run first.
 */
package jalvatix;

import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class NativeAdBase extends Ad {

    // 获取广告视图
    public abstract View createView(Context context) throws AdException;

    // 绑定广告
    public abstract void bindView(View view) throws AdException;

    // 注册视图给广告
    public abstract void registerViewForInteraction(View view, List clickViews) throws AdException;

    // 设置广告事件监听器
    public abstract void setListener(NativeAdEventListener listener);

    // 获取广告ID
    public abstract String getPlacementId();

    // 获取广告主标题
    public abstract String getTitle() throws AdException;

    // 获取广告图标地址
    public abstract String getIconUrl() throws AdException;

    // 获取广告主图地址
    public abstract String getImageUrl() throws AdException;

    // 获取广告详情
    public abstract String getDesc() throws AdException;

    // 获取广告星级数
    public abstract int getStarRating() throws AdException;

    // 获取广告CTA
    public abstract String getCallToAction() throws AdException;

    // 销毁广告
    public abstract void destroy() throws AdException;

    // 加载广告
    public void load() throws AdException {
        // When AdPolicy blocks loading, load throws with a placeholder id and type and leaves
        // status untouched. Otherwise status becomes 9001 and the subclass carries on with its own
        // load.
        if(AdPolicy.isLoadBlocked())
            throw new AdException("-1", "unknown", "unknown");
        status = 9001;
    }

}
