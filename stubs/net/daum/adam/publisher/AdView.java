/*
 * Stand-in for the Adam banner view, which no registry here serves. Ad services are not rebuilt:
 * with no ad server here, once the view is attached to a window it reports a failed load through
 * its OnAdFailedListener, so the caller's fallback runs.
 */
package net.daum.adam.publisher;

import android.content.Context;
import android.view.View;

import net.daum.adam.publisher.impl.AdError;

public class AdView extends View {
	public enum AnimationType { FLIP_HORIZONTAL }

	public interface OnAdClickedListener { void OnAdClicked(); }
	public interface OnAdFailedListener { void OnAdFailed(AdError error, String msg); }
	public interface OnAdLoadedListener { void OnAdLoaded(); }
	public interface OnAdWillLoadListener { void OnAdWillLoad(String url); }
	public interface OnAdClosedListener { void OnAdClosed(); }

	private OnAdClickedListener clickedListener;
	private OnAdFailedListener failedListener;
	private OnAdLoadedListener loadedListener;
	private OnAdWillLoadListener willLoadListener;
	private OnAdClosedListener closedListener;
	private String clientId = "";
	private AnimationType animationType;

	public AdView(Context context) {
		super(context);
	}

	public void setOnAdClickedListener(OnAdClickedListener l) { clickedListener = l; }
	public void setOnAdFailedListener(OnAdFailedListener l) { failedListener = l; }
	public void setOnAdLoadedListener(OnAdLoadedListener l) { loadedListener = l; }
	public void setOnAdWillLoadListener(OnAdWillLoadListener l) { willLoadListener = l; }
	public void setOnAdClosedListener(OnAdClosedListener l) { closedListener = l; }
	public void setClientId(String id) { clientId = id; }
	public void setAnimationType(AnimationType type) { animationType = type; }

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		post(new Runnable() {
			public void run() {
				if (failedListener != null) failedListener.OnAdFailed(AdError.NO_AD, "no ad server for " + clientId);
			}
		});
	}

	public void destroy() {
		failedListener = null;
		setVisibility(GONE);
	}
}
