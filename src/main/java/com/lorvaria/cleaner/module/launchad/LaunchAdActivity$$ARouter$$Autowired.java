/*
 * Fills LaunchAdActivity's routed field from the intent's boolean extra, using the field's current
 * value as the default when the extra is absent.
 */
package com.lorvaria.cleaner.module.launchad;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.Router;
import unnamed.StringDecoder;

public class LaunchAdActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().getService(SerializationService.class);
    LaunchAdActivity substitute = (LaunchAdActivity)target;
    substitute.back_index_from_hot_type = substitute.getIntent().getBooleanExtra(StringDecoder.decode(""), substitute.back_index_from_hot_type);
  }
}
