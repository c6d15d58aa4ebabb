// Stand-in for Tencent XG push (com.tencent.android.tpush.XGPushShowedResult), which no registry serves:
// a pushed notification that was shown; the app reads none of its members.
package com.tencent.android.tpush;

public class XGPushShowedResult {
    XGPushShowedResult() {
    }
}
