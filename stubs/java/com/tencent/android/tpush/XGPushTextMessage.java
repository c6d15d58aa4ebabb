// Stand-in for Tencent XG push (com.tencent.android.tpush.XGPushTextMessage), which no registry serves:
// a pushed text (pass-through) message; the app reads none of its members.
package com.tencent.android.tpush;

public class XGPushTextMessage {
    XGPushTextMessage() {
    }
}
