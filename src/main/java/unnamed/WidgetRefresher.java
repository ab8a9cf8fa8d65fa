package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import com.obraren.sceneadsdk.support.functions.widget.NewAppWidget;
import com.obraren.sceneadsdk.support.functions.widget.WidgetApi;

/**
 * Redraws every placed {@link NewAppWidget}. Gets its context from {@link WidgetApi#prepare}.
 */
public class WidgetRefresher {
    private Context context;

    public void bind(Context context) {
        this.context = context;
    }

    public void refresh() {
        if (context == null) {
            return;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) {
            return;
        }
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, NewAppWidget.class));
        if (ids == null || ids.length == 0) {
            return;
        }
        manager.updateAppWidget(ids, NewAppWidget.buildViews(context));
    }
}
