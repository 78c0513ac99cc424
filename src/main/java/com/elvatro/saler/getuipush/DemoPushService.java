/*
 * Subclasses the Getui SDK PushService without adding any behaviour.
 */
package com.elvatro.saler.getuipush;

import com.igexin.sdk.PushService;

public class DemoPushService extends PushService {
}
