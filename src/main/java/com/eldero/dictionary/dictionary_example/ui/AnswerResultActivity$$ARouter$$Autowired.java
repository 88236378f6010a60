/*
 * Implements ARouter's ISyringe to fill AnswerResultActivity's bundle field from the launching
 * Intent's Parcelable extra.
 */
package com.eldero.dictionary.dictionary_example.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AnswerResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AnswerResultActivity substitute = (AnswerResultActivity)target;
    // Reads the extra keyed "bundle". If the caller sent no extra under that key, the field stays
    // null.
    substitute.bundle = substitute.getIntent().getParcelableExtra("bundle");
  }
}
