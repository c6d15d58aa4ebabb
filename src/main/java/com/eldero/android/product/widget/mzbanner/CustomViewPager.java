/*
 * A ViewPager that keeps its padding area drawn and turns off over-scroll effects. It reorders how
 * the children are drawn so the page whose center is nearest the pager's center is painted last
 * and appears on top of its neighbours. The order is rebuilt at the start of each drawing pass
 * from the children's on-screen positions. The framework uses this order only when child drawing
 * order is enabled on the ViewGroup.
 */
package com.eldero.android.product.widget.mzbanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

public class CustomViewPager extends ViewPager {
    /**
     * childOrder holds the children's distances from the center in ascending order, and indexMap
     * maps each distance back to its child index.
     */
    private ArrayList<Integer> childOrder = new ArrayList<>();
    private SparseArray<Integer> indexMap = new SparseArray<>();
    
    public CustomViewPager(Context context) {
        super(context);
        initView();
    }
    
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    
    private void initView() {
        // With padding not clipped, neighbouring pages stay visible inside the padding area.
        setClipToPadding(false);
        //取消拖动到尽头时的蓝色背景
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
    
    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        // The order is recomputed on the first drawing position of each pass, or whenever the
        // child count no longer matches the cache. Other positions reuse the cached order.
        if (drawingPosition == 0 || indexMap.size() != childCount) {
            childOrder.clear();
            indexMap.clear();
            
            int centerX = getCenterX(this);
            for (int j = 0; j < childCount; j++) {
                View childAt = getChildAt(j);
                int childCenterX = getCenterX(childAt);
                int delta = Math.abs(centerX - childCenterX);
                
                // Two children at the same distance would share a key, so the later one is pushed
                // out by 1. For example, pages 300px to the left and right become 300 and 301, and
                // the 301 page is drawn first, underneath.
                if (indexMap.get(delta) != null) {
                    delta = delta + 1;
                }
                childOrder.add(delta);
                indexMap.append(delta, j);
            }
            
            Collections.sort(childOrder);
        }
        
        // 按距离降序绘制，离中心最近的子view最后绘制，显示在最上层
        int delta = childOrder.get(childCount - 1 - drawingPosition);
        // Example: distances 0, 300 and 301 give drawing positions 0, 1 and 2 the children at 301,
        // 300 and 0, so the centered page is drawn last.
        return indexMap.get(delta);
    }
    
    
    /**
     * Screen coordinates are used for both the pager and its children, so their centers are
     * compared in the same frame.
     */
    private int getCenterX(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[0] + view.getWidth() / 2;
    }
}
