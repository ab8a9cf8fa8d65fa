/*
 * Fills OptimizationEngineActivity's source field from the launch intent's extras when the router
 * injects it. With no extras, or no entry under the decoded key, the field keeps its current
 * value. The serialization service is looked up first.
 */
package com.lorvaria.cleaner.module.home.wallpaper;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.Router;
import unnamed.StringDecoder;

public class OptimizationEngineActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    OptimizationEngineActivity substitute = (OptimizationEngineActivity)target;
    substitute.source = substitute.getIntent().getExtras() == null ? substitute.source : substitute.getIntent().getExtras().getString(StringDecoder.decode("XlpEQFRQ"), substitute.source);
  }
}
