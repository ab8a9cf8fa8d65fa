/*
 * Receives the outcome of an HTTP fetch: the parsed BaseResult on success, or an error message.
 */
package unnamed;

import com.obraren.sceneadsdk.mustangcore.bean.BaseResult;

public interface HttpFetchCallback {
  void onSuccess(BaseResult result);

  void onError(String msg);
}
