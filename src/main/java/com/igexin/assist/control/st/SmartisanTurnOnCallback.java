/*
 * Receives the result of turning push on and logs its b() and c() values under the Assist_ST tag;
 * it changes no state.
 */
package com.igexin.assist.control.st;

import android.util.Log;

class SmartisanTurnOnCallback extends com.a.a.b.c
{
  final SmartisanPushManager pushManager;
  
  SmartisanTurnOnCallback(SmartisanPushManager manager)
  {
    this.pushManager = manager;
  }
  
  @Override
  public void onResult(com.a.a.c.a.a result)
  {
    Log.d("Assist_ST", "turn on push:" + result.b() + " " + result.c());
  }
}
