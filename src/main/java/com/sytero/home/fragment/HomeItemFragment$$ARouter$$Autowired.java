/*
 * Copies a HomeItemFragment's routing arguments into its fields, reading the keys its caller puts
 * in the arguments Bundle.
 */
package com.sytero.home.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sytero.library.base.entity.IndexType;

public class HomeItemFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeItemFragment substitute = (HomeItemFragment)target;
    // getArguments() must be non-null. Absent keys fall back to Bundle defaults: null, false, null
    // and 0. HomeFragment passes only indexType and position, so its tabs get isSearch false and
    // searchTitle null.
    substitute.indexType = (IndexType) substitute.getArguments().getSerializable("indexType");
    substitute.isSearch = substitute.getArguments().getBoolean("isSearch");
    substitute.searchTitle = substitute.getArguments().getString("searchTitle");
    substitute.position = substitute.getArguments().getInt("position");
  }
}
