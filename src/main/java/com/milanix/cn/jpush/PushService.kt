/*
 * Extends JCommonService unchanged, giving JPush a service class here.
 */
package com.milanix.cn.jpush

import cn.jpush.android.service.JCommonService

class PushService : JCommonService() {

}
