package app.scroll.factory;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/**
 * View工厂：可创建View及将数据与View进行绑定
 *
 */
public interface ViewFactory<T extends View> extends Serializable {
    /**
     * 生成视图
     *
     * @param context 上下文
     * @return 生成的视图
     */
    T createView(Context context);

    /**
     * 将数据绑定到视图
     *
     * @param context 上下文
     * @param item    数据
     * @param view    被绑定的视图
     */
    void bind(Context context, Object item, T view);
}
