/*
 * Copies the launching intent's "type" int extra into a DocEActivityView's type field on ARouter
 * injection; when the extra is absent, the field's current value is kept as the default.
 */
package com.sytero.tool.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DocEActivityView$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DocEActivityView substitute = (DocEActivityView)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
