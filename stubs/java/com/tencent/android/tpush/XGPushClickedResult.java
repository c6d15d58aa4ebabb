// Stand-in for Tencent XG push (com.tencent.android.tpush.XGPushClickedResult), which no registry
// serves: a notification click, with its action type and the pushed custom content (JSON text).
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private final int actionType;
    private final String customContent;

    XGPushClickedResult(int actionType, String customContent) {
        this.actionType = actionType;
        this.customContent = customContent;
    }

    public int getActionType() {
        return actionType;
    }

    public String getCustomContent() {
        return customContent;
    }
}
