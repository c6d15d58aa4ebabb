/*
 * Connects WorkFragment's six views to fields through ButterKnife: the status-bar spacer, the
 * search entry, the tab layout, the pager and the two entry images. The constructor finds each
 * view by id under the root, casting all but the spacer, and fails if any is missing or of another
 * type. unbind nulls every field and the stored fragment; a second call throws.
 */
package com.eldero.android.product.shaanxi.work.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.NoScrollViewPager;

public class WorkFragment_ViewBinding implements Unbinder {
    private WorkFragment target;

    @UiThread
    public WorkFragment_ViewBinding(WorkFragment target, View source) {
        this.target = target;
        // The spacer is kept as a plain View, so only its presence is checked and no cast is made.
        target.barView = Utils.findRequiredView(source, R.id.bar_view, "field 'barView'");
        target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchTv'", JmRoundTextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
        // The pager must be a NoScrollViewPager in the layout, since the lookup casts to that
        // type.
        target.workVp = Utils.findRequiredViewAsType(source, R.id.work_vp, "field 'workVp'", NoScrollViewPager.class);
        target.deptmentIv = Utils.findRequiredViewAsType(source, R.id.work_deptment_iv, "field 'deptmentIv'", ImageView.class);
        target.themeIv = Utils.findRequiredViewAsType(source, R.id.work_theme_iv, "field 'themeIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.barView = null;
            target.searchTv = null;
            target.mTabLayout = null;
            target.workVp = null;
            target.deptmentIv = null;
            target.themeIv = null;
        }
    }
}
