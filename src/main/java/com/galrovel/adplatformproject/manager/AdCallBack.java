/*
 * Ad managers report a shown ad, or a failure message, here.
 */
package com.galrovel.adplatformproject.manager;

import com.galrovel.adplatformproject.http.EventBean;

public interface AdCallBack {
      void onShowAdSuccess(EventBean eventBean);
      void onShowAdFailed(String error);
}
