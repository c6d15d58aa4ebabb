/*
 * Resizes an activity's first content view when the soft keyboard covers a large part of the
 * window, so the web page is pushed up instead of hidden. install attaches a global layout
 * listener to that view. On each layout pass the listener compares the visible window height with
 * the last one seen and, only when it changed, resets the view's height and requests a new layout.
 */
package com.eldero.android.jssdklib.intent;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.eldero.android.complat.utils.ScreenUtils;

/**
 * 解决软键盘与WebView冲突问题
 */
public class KeyboardResizer {
    
    public static void install(Activity activity) {
        new KeyboardResizer(activity);
    }

    private int lastHeight;
    private View contentView;
    private FrameLayout.LayoutParams contentParams;

    private KeyboardResizer(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustContentHeight();
            }
        });

        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void adjustContentHeight() {
        int visibleHeight = visibleHeight(); //窗口高度
        // Example: root 2000 px and visible 1200 px give a keyboard of 800, above 2000/4 = 500, so
        // the height becomes 1200 plus the status bar height. Visible 1900 gives 100, so the view
        // fills its parent again.
        if (visibleHeight != lastHeight) {
            int rootHeight = contentView.getRootView().getHeight();
            //键盘所占高度=总高-可见高
            int keyboardHeight = rootHeight - visibleHeight;
            //键盘所占高度大于键盘阀值时
            if (keyboardHeight > (rootHeight / 4)) {
                //内容高度=总高-软键盘高，根据布局，使webView上推
                contentParams.height = rootHeight - keyboardHeight + ScreenUtils.getStatusBarHeight();
            } else {
                //内容高度=总高
                contentParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }

            contentView.requestLayout();
            // Stored only after a change, so the layout pass caused by requestLayout sees the same
            // height and does not resize again.
            lastHeight = visibleHeight;
        }

    }

    private int visibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // Height of the part of the window not covered by system bars or the keyboard.
        return r.bottom - r.top;
    }
}
