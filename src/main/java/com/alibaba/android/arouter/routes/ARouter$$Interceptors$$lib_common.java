/*
 * Registers LoginInterceptorImpl in the interceptor table the router passes in.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.sz.common.interfaces.LoginInterceptorImpl;

import java.util.Map;

public class ARouter$$Interceptors$$lib_common implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    // The interceptor is stored under key 1; another put with the same key would replace it.
    interceptors.put(1, LoginInterceptorImpl.class);
  }
}
