/*
 * Handles the result of a token registration. It logs the result's b() and c() values under
 * Assist_ST. When a() is non-empty, it stores that value with an ST_ prefix in the manager's field
 * b and queues a token MessageBean carrying it through MessageManger.
 */
package com.igexin.assist.control.st;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.assist.MessageBean;
import com.igexin.assist.action.MessageManger;

class SmartisanTokenCallback extends com.a.a.b.b
{
  final SmartisanPushManager pushManager;
  final Context context;
  
  SmartisanTokenCallback(SmartisanPushManager manager, Context context)
  {
    this.pushManager = manager;
    this.context = context;
  }
  
  @Override
  public void onToken(com.a.a.c.a.b result)
  {
    Log.d("Assist_ST", "register:" + result.b() + " " + result.c());
    // TextUtils.isEmpty treats null and "" alike, and either leaves b unchanged and queues
    // nothing; an a() of abc stores ST_abc.
    if (!TextUtils.isEmpty(result.a()))
    {
      this.pushManager.b = ("ST_" + result.a());
      MessageBean bean = new MessageBean(this.context, "token", this.pushManager.b);
      MessageManger.getInstance().addMessage(bean);
      Log.d("Assist_ST", "register token:" + this.pushManager.b);
    }
  }
}
