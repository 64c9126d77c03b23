/*
 * Copies the launching Intent's extras into a MaterialViewDetailActivity: the "material" extra
 * becomes a deserialized HomeItemBean and the "type" extra becomes an int.
 */
package com.sytero.home.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sytero.module.common.domain.HomeItemBean;

public class MaterialViewDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MaterialViewDetailActivity substitute = (MaterialViewDetailActivity)target;
    substitute.material = (com.sytero.module.common.domain.HomeItemBean)substitute.getIntent().getSerializableExtra("material");
    // When the Intent carries no "type" extra, the field keeps the value it already held.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);

  }
}
