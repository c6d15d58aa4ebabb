/*
 * Butter Knife binding for SpeechActivity. The constructor finds the top bar, prompt text,
 * microphone image and three wave images by id and puts them into the activity's fields. unbind
 * sets all six back to null.
 */
package com.eldero.android.product.component.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class SpeechActivity_ViewBinding implements Unbinder {

    private SpeechActivity target;

    @UiThread
    public SpeechActivity_ViewBinding(SpeechActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another class, and the message
        // names the field.
        target.mJmTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mJmTopBar'", JmTopBar.class);
        target.txt01 = Utils.findRequiredViewAsType(source, R.id.txt01, "field 'txt01'", TextView.class);
        target.mNormal = Utils.findRequiredViewAsType(source, R.id.normal, "field 'mNormal'", ImageView.class);
        target.mWave1 = Utils.findRequiredViewAsType(source, R.id.wave1, "field 'mWave1'", ImageView.class);
        target.mWave2 = Utils.findRequiredViewAsType(source, R.id.wave2, "field 'mWave2'", ImageView.class);
        target.mWave3 = Utils.findRequiredViewAsType(source, R.id.wave3, "field 'mWave3'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpeechActivity target = this.target;
        // unbind may run only once: a second call finds target cleared and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the wave fields are null, which is why stopWaveAnimation checks each one
        // before use.
        target.mJmTopBar = null;
        target.txt01 = null;
        target.mNormal = null;
        target.mWave1 = null;
        target.mWave2 = null;
        target.mWave3 = null;
    }
}
