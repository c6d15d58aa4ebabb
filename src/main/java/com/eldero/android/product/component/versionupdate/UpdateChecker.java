/*
 * Gives an activity a single headless UpdateDialogFragment, found by tag in its fragment manager
 * or added on first use, and forwards version checks to it. The fragment is resolved lazily on the
 * first checkVersion call and then cached, so later calls reuse the same instance.
 */
package com.eldero.android.product.component.versionupdate;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public class UpdateChecker {
	static final String TAG = "b";

	@VisibleForTesting
	Lazy<UpdateDialogFragment> fragment;

	public UpdateChecker(@android.support.annotation.NonNull FragmentActivity activity) {
		this.fragment = fragmentProvider(activity.getSupportFragmentManager());
	}

	@android.support.annotation.NonNull
	private Lazy<UpdateDialogFragment> fragmentProvider(@android.support.annotation.NonNull final FragmentManager fragmentManager) {
		return new Lazy<UpdateDialogFragment>() {
			private UpdateDialogFragment cachedFragment;

			@Override
			public UpdateDialogFragment get() {
				return this.getFragment();
			}

			// Synchronized so that concurrent first calls create and add only one fragment.
			public synchronized UpdateDialogFragment getFragment() {
				if (this.cachedFragment == null) {
					this.cachedFragment = UpdateChecker.this.getOrCreateFragment(fragmentManager);
				}

				return this.cachedFragment;
			}
		};
	}

	private UpdateDialogFragment getOrCreateFragment(@NonNull FragmentManager fragmentManager) {
		UpdateDialogFragment updateDialogFragment = this.findFragment(fragmentManager);
		boolean isNull = updateDialogFragment == null;
		if (isNull) {
			updateDialogFragment = new UpdateDialogFragment();
			// commitNow attaches the fragment synchronously, so a later findFragmentByTag sees it
			// and checkVersion runs against an added fragment.
			fragmentManager.beginTransaction()
					.add(updateDialogFragment, TAG)
					.commitNow();
		}

		return updateDialogFragment;
	}

	private UpdateDialogFragment findFragment(@NonNull FragmentManager fragmentManager) {
		// Returns null when no fragment has been added under TAG. The cast assumes any fragment
		// under that tag is an UpdateDialogFragment.
		return (UpdateDialogFragment) fragmentManager.findFragmentByTag(TAG);
	}

	public void checkVersion(String from) {
		this.fragment.get().checkVersion(from);
	}

	@FunctionalInterface
	public interface Lazy<V> {
		V get();
	}
}
