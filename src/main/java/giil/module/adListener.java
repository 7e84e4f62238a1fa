package giil.module;

/**
 * What gAds is told about its banners.
 */
public interface adListener {
	void adView_show(int mode);

	/**
	 * Holds the adListener that its banner reports to.
	 */
	class adview {
		final adListener listener;

		public adview(adListener listener) {
			this.listener = listener;
		}
	}
}
