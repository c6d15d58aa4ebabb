// Stand-in for Tencent XG push (com.tencent.android.tpush.XGPushRegisterResult), which no registry serves:
// the result of a registration; the app reads none of its members.
package com.tencent.android.tpush;

public class XGPushRegisterResult {
    XGPushRegisterResult() {
    }
}
