/*
 * Fills the routed fields of a ResultPageActivity from its launch intent when ARouter injects it:
 * it fetches the serialization service, casts the target and copies one int and two strings, each
 * falling back to the field's current value.
 */
package com.lorvaria.cleaner.module.home.resultpage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.StringDecoder;
import unnamed.Router;

public class ResultPageActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = Router.getInstance()
                .navigation(SerializationService.class);

        ResultPageActivity substitute = (ResultPageActivity) target;
        // getIntExtra takes the field's current value as its default, so a missing extra leaves
        // resultType unchanged.
        substitute.resultType = substitute.getIntent()
                .getIntExtra(StringDecoder.decode(""), substitute.resultType);
        // The strings are read only when an extras bundle exists; with no bundle both fields keep
        // their values.
        substitute.resultTip = substitute.getIntent()
                .getExtras() == null ? substitute.resultTip
                : substitute.getIntent()
                        .getExtras()
                        .getString(StringDecoder.decode(""), substitute.resultTip);
        substitute.mFromWhere = substitute.getIntent()
                .getExtras() == null ? substitute.mFromWhere
                : substitute.getIntent()
                        .getExtras()
                        .getString(StringDecoder.decode(""), substitute.mFromWhere);
    }
}
