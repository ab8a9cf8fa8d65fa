/*
 * Base for network request helpers: the constructor keeps the application context and gets a
 * Volley request queue for it from VolleyQueueProvider, and release() sets both fields to null.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * 网络请求帮助类的基类，请继承此类，而不要直接使用此类
 *
 */
public abstract class BaseRequestHelper {

   public static int STATE_IDLE = 0;
   public static int STATE_RUNNING = 1;
   public static int STATE_DONE = 2;


   public Context context;
   public RequestQueue requestQueue;


   public BaseRequestHelper(Context context) {
      // Keeping the application context means a helper that outlives the Activity passed in does
      // not keep that Activity alive.
      this.context = context.getApplicationContext();
      requestQueue = VolleyQueueProvider.getQueue(this.context);
   }


   /**
    * 获取当前类的标签
    */
   public abstract String getTag();

   public void release() {
      if (requestQueue != null) {
         requestQueue = null;
      }
      context = null;
   }
}
