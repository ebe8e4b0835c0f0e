/*
 * Collects an output directory and an optional maximum duration for VideoRecorderActivity, then
 * builds either an Intent that opens the activity or a Bundle. inject copies such a Bundle into
 * the activity's fields. The setters record each value in a shared map, paired with a was-set
 * flag. outputDirectory is mandatory on every path, while the duration may be left out.
 */
package ro.dradelin.videouploader;

import com.michaelflisar.bundlebuilder.BundleCompat;

public final class VideoRecorderActivityBundleBuilder {
	private final java.util.HashMap<String, android.util.Pair<Boolean, Object>> mFieldMap = new java.util.HashMap<String, android.util.Pair<Boolean, Object>>();

	public VideoRecorderActivityBundleBuilder outputDirectory(final java.io.File value) {
		mFieldMap.put("outputDirectory", new android.util.Pair<>(true, value));
		return this;
	}

	public VideoRecorderActivityBundleBuilder maximumDurationInSeconds(final java.lang.Integer value) {
		mFieldMap.put("maximumDurationInSeconds", new android.util.Pair<>(true, value));
		return this;
	}

	public android.content.Intent buildIntent(final android.content.Context context) {
		final android.content.Intent intent = new android.content.Intent(context, VideoRecorderActivity.class);
		// light mandatory check
		if (!mFieldMap.containsKey("outputDirectory") || mFieldMap.get("outputDirectory").second == null) {
			throw new java.lang.RuntimeException("Mandatory field 'outputDirectory' missing!");
		}
		{
			if (mFieldMap.get("outputDirectory") != null) {
				intent.putExtra("outputDirectory", (java.io.File)mFieldMap.get("outputDirectory").second);
			}
			// When no duration was set, the extra is still added as a null Serializable, so the
			// Intent always carries the key.
			if (mFieldMap.get("maximumDurationInSeconds") != null) {
				intent.putExtra("maximumDurationInSeconds", (java.lang.Integer)mFieldMap.get("maximumDurationInSeconds").second);
			}
			else {
				intent.putExtra("maximumDurationInSeconds", (java.io.Serializable) null);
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
		if (!mFieldMap.containsKey("outputDirectory") || !mFieldMap.get("outputDirectory").first) {
			throw new java.lang.RuntimeException("Mandatory field 'outputDirectory' missing!");
		}
		{
			try {
				if (mFieldMap.get("outputDirectory").first) {
					args.putSerializable("outputDirectory", (java.io.Serializable)mFieldMap.get("outputDirectory").second);
				}
			}
			catch (final java.lang.Exception e) {
				// ignore exceptions - every exception here should be because of a missing set function
			}
			try {
				// An unset duration makes get return null, and a duration set to null fails when
				// it is unboxed. Either NullPointerException is caught below, so the Bundle just
				// omits the key.
				if (mFieldMap.get("maximumDurationInSeconds").first) {
					args.putInt("maximumDurationInSeconds", (java.lang.Integer)mFieldMap.get("maximumDurationInSeconds").second);
				}
			}
			catch (final java.lang.Exception e) {
				// ignore exceptions - every exception here should be because of a missing set function
			}
		}
		return args;
	}

	public static void inject(final android.os.Bundle args, final VideoRecorderActivity fragment) {
		if (args == null || !args.containsKey("outputDirectory")) {
			throw new java.lang.RuntimeException("Mandatory field 'outputDirectory' missing in args!");
		}
		if (args != null) {
			if (args.containsKey("outputDirectory")) {
				fragment.outputDirectory = BundleCompat.getSerializable(args, "outputDirectory", java.io.File.class);
			}
			// The duration is read only when the key is present, so a Bundle from build without it
			// leaves the activity's field as it was.
			if (args.containsKey("maximumDurationInSeconds")) {
				fragment.maximumDurationInSeconds = args.getInt("maximumDurationInSeconds");
			}
		}
	}
}
