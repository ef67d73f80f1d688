package com.dorlera.cashfreesdk.ui.phonepe;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import com.dorlera.cashfreesdk.core.storage.manager.StorageManager;

import java.util.List;

public class PhonePeAppChecker {

	public static boolean isPhonePeAvailable(Context context, String mode, StorageManager storageManager) {

		/*
		 * Choose the correct package name
		 * Use this below package name if you are using PhonePe TEST mode
		 */
		String phonePePackageName = "com.phonepe.app.preprod";

		// The match is case-insensitive; any mode other than "TEST" uses the production package.
		if (mode.equalsIgnoreCase("TEST")) {
			phonePePackageName = "com.phonepe.app.preprod";
		} else {

			/*
			 * Use this below package name if you are using PhonePe Production mode
			 */
			phonePePackageName = "com.phonepe.app";
		}

		long versionCode = -1;
		PackageInfo info = null;
		try {
			PackageManager manager = context.getPackageManager();
			info = manager.getPackageInfo(phonePePackageName, PackageManager.GET_ACTIVITIES);
			versionCode = info.versionCode;
			Log.d("phonePeVersionCode", String.valueOf(versionCode));
			storageManager.put("phonePeVersionCode", String.valueOf(versionCode));
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("PHONEPE :", "failed to get package info for package name = {" + phonePePackageName + "}, exception message = {" + e.getMessage() + "}");
		}
		// The app is not installed.
		if (info == null) {
			return false;
		}

		/*
		 * UPI intent is only used for app versions above this version code
		 */
		if (versionCode > 94033) {
			String upiURI = "upi://pay";

			Uri uri = Uri.parse(upiURI);

			Intent intent = new Intent();
			intent.setData(uri);

			PackageManager pm = context.getPackageManager();
			List<ResolveInfo> resInfo = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

			if (resInfo != null) {
				for (ResolveInfo temp : resInfo) {
					String packageName = temp.activityInfo.packageName;

					if (packageName != null && !packageName.isEmpty()) {
						// matches() requires the whole string to match. For example, the target
						// "com.phonepe.app" against a resolved "com.phonepe.app.preprod" gives
						// false.
						if (phonePePackageName.matches(packageName)) {
							return true;
						}
					}
				}
			}
		}

		return false;
	}
}
