/*
 * Fills SearchActivity.source from the launching intent's "source" extra. ARouter runs inject when
 * SearchActivity calls ARouter.getInstance().inject(this). If there are no extras or the key is
 * absent, the field keeps its current value.
 */
package com.alnevia.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class SearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    AppMethodBeat.i(29240);
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchActivity substitute = (SearchActivity)target;
    substitute.source = substitute.getIntent().getExtras() == null ? substitute.source : substitute.getIntent().getExtras().getString("source", substitute.source);
    AppMethodBeat.o(29240);
  }
}
