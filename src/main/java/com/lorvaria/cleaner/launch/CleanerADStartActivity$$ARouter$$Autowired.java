/*
 * Copies extras from the launching Intent into the routed fields of a CleanerADStartActivity when
 * the router injects it, after looking up the router's SerializationService.
 */
package com.lorvaria.cleaner.launch;

import android.net.Uri;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.StringDecoder;
import unnamed.Router;

public class CleanerADStartActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().findService(SerializationService.class);
    CleanerADStartActivity substitute = (CleanerADStartActivity)target;
    // The Uri extra is assigned even when absent, in which case getParcelableExtra yields null.
    substitute.routeUri = substitute.getIntent().getParcelableExtra(StringDecoder.decode(""));
    // A string field keeps its initializer value when the Intent has no extras bundle, and also
    // when the bundle lacks that key, through getString's default argument.
    substitute.path = substitute.getIntent().getExtras() == null ? substitute.path : substitute.getIntent().getExtras().getString(StringDecoder.decode(""), substitute.path);
    substitute.from = substitute.getIntent().getExtras() == null ? substitute.from : substitute.getIntent().getExtras().getString(StringDecoder.decode(""), substitute.from);
    substitute.jumpData = substitute.getIntent().getExtras() == null ? substitute.jumpData : substitute.getIntent().getExtras().getString(StringDecoder.decode(""), substitute.jumpData);
  }
}
