/*
 * Fills PhoneActivity's routed fields from its launching intent. type comes from the int extra
 * extra_type, and source from the "source" string in the extras. Each field keeps its current
 * value when the extra is absent. ARouter runs this injector when PhoneActivity's onCreate calls
 * inject.
 */
package com.alnevia.account;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.tencent.matrix.trace.core.AppMethodBeat;

import com.shared.code.util.TextHelper;

public class PhoneActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = TextHelper.navigate(104539, SerializationService.class);
    PhoneActivity substitute = (PhoneActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("extra_type", substitute.type);
    // getExtras can be null when the intent has no extras, so the check keeps the default instead
    // of failing.
    substitute.source = substitute.getIntent().getExtras() == null ? substitute.source : substitute.getIntent().getExtras().getString("source", substitute.source);
    AppMethodBeat.o(104539);
  }
}
