/*
 * Receives the result of turning push off and logs its b() and c() values under the Assist_ST tag;
 * it changes no state.
 */
package com.igexin.assist.control.st;

import android.util.Log;

class SmartisanTurnOffCallback extends com.a.a.b.c
{
  final SmartisanPushManager pushManager;
  
  SmartisanTurnOffCallback(SmartisanPushManager manager)
  {
    this.pushManager = manager;
  }
  
  @Override
  public void onResult(com.a.a.c.a.a result)
  {
    Log.d("Assist_ST", "turn off push:" + result.b() + " " + result.c());
  }
}
