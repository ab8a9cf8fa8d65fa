/*
 * Wraps an IInteractionAdRender, passing it to NativeRenderWrapper and also keeping it in render,
 * so the countdown view and countdown updates go straight to the wrapped instance.
 */
package unnamed;

import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.ad.view.style.IInteractionAdRender;

/**
 * 包装的插屏渲染器,主要实现刷新倒计时的数字
 *
 */

public class WrappedInteractionAdRender extends NativeRenderWrapper implements IInteractionAdRender {

    /**真实的渲染器**/
    public final IInteractionAdRender render;

    public WrappedInteractionAdRender(IInteractionAdRender render) {
        super(render);
        this.render = render;
    }



    @Override
    public TextView getCountdownTV() {
        return render.getCountdownTV();
    }

    @Override
    public void renderCountdownTime(int time) {
        render.renderCountdownTime(time);
    }
}
