/*
 * Collects a video Uri for VideoPlayerActivity and turns it into either an Intent that opens that
 * activity or a Bundle. inject reads such a Bundle back into the activity's videoUrl field. The
 * setter, buildIntent, startActivity and build all share one map of values, and all but the setter
 * throw a RuntimeException when videoUrl was never given.
 */
package ro.dradelin.videouploader;

import com.michaelflisar.bundlebuilder.BundleCompat;

public final class VideoPlayerActivityBundleBuilder {
	/**
	 * Keys are the extra names, and each value is paired with a was-set flag, so build can tell a
	 * field set to null apart from one never set.
	 */
	private final java.util.HashMap<String, android.util.Pair<Boolean, Object>> mFieldMap = new java.util.HashMap<String, android.util.Pair<Boolean, Object>>();

	public VideoPlayerActivityBundleBuilder videoUrl(final android.net.Uri value) {
		mFieldMap.put("videoUrl", new android.util.Pair<>(true, value));
		return this;
	}

	public android.content.Intent buildIntent(final android.content.Context context) {
		final android.content.Intent intent = new android.content.Intent(context, VideoPlayerActivity.class);
		// light mandatory check
		if (!mFieldMap.containsKey("videoUrl") || mFieldMap.get("videoUrl").second == null) {
			throw new java.lang.RuntimeException("Mandatory field 'videoUrl' missing!");
		}
		{
			if (mFieldMap.get("videoUrl") != null) {
				intent.putExtra("videoUrl", (android.net.Uri)mFieldMap.get("videoUrl").second);
			}
		}
		return intent;
	}

	public void startActivity(final android.content.Context context) {
		context.startActivity(buildIntent(context));
	}

	public android.os.Bundle build() {
		final android.os.Bundle args = new android.os.Bundle();
		// normal mandatory check
		if (!mFieldMap.containsKey("videoUrl") || !mFieldMap.get("videoUrl").first) {
			throw new java.lang.RuntimeException("Mandatory field 'videoUrl' missing!");
		}
		{
			try {
				if (mFieldMap.get("videoUrl").first) {
					args.putParcelable("videoUrl", (android.net.Uri)mFieldMap.get("videoUrl").second);
				}
			}
			catch (final java.lang.Exception e) {
				// ignore exceptions - every exception here should be because of a missing set function
			}
		}
		return args;
	}

	public static void inject(final android.os.Bundle args, final VideoPlayerActivity fragment) {
		if (args == null || !args.containsKey("videoUrl")) {
			throw new java.lang.RuntimeException("Mandatory field 'videoUrl' missing in args!");
		}
		if (args != null) {
			if (args.containsKey("videoUrl")) {
				fragment.videoUrl = BundleCompat.getParcelable(args, "videoUrl", android.net.Uri.class);
			}
		}
	}
}
