/*
 * Handles an unregister result by first resetting the manager's field b, which the token callback
 * fills, to an empty string whatever the result holds. It then logs the result's b() and c()
 * values under Assist_ST.
 */
package com.igexin.assist.control.st;

import android.util.Log;

class SmartisanUnregisterCallback extends com.a.a.b.d
{
  final SmartisanPushManager pushManager;
  
  SmartisanUnregisterCallback(SmartisanPushManager manager)
  {
    this.pushManager = manager;
  }
  
  @Override
  public void onResult(com.a.a.c.a.b result)
  {
    this.pushManager.b = "";
    Log.d("Assist_ST", "unregister:" + result.b() + " " + result.c());
  }
}
