package unnamed;

import com.obraren.sceneadsdk.mustangcore.bean.BaseResult;

public interface ResultCallback5 {
  void onSuccess(BaseResult result);

  void onError(String msg);
}
