/*
 * Binds to an external account service whose package, component and action come from StringTable
 * entries. It reports the service available when that package is installed with version code 1 or
 * higher. It then fetches three values, each queried with the caller's package name and the SHA1
 * hex digest of the app's first signing certificate. The digest is computed lazily and cached in
 * signatureHash for later queries.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import java.security.MessageDigest;

public class SignatureAccountProvider extends AbstractAccountProvider {

	// 应用签名的 SHA1 值
	private String signatureHash;

	// constructor
	public SignatureAccountProvider(Context context) {
		super(context);
	}

	// 查询
	private final String queryAccountValue(IBinder service, String key) {
		// packageName is an inherited field, filled with the context's package only when it is
		// empty.
		if (TextUtils.isEmpty(packageName)) packageName = context.getPackageName();
		int flag = 1;
		// The digest is computed once. If computing it fails, the field stays empty, the query
		// goes ahead with it, and the next call tries again.
		if (TextUtils.isEmpty(signatureHash)) {
			try {
				PackageManager pm = context.getPackageManager();
				PackageInfo pInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
				Signature[] sArr = pInfo.signatures;
				if (sArr != null && sArr.length > 0) {
					// Only the first signature is hashed.
					byte[] sign = sArr[0].toByteArray();
					MessageDigest md = MessageDigest.getInstance("SHA1");
					if (md != null) {
						byte[] buf = md.digest(sign);
						StringBuilder sb = new StringBuilder();
						for (byte b : buf) {
							// Forcing bit 0x100 gives three hex digits, and substring(1,3) keeps
							// two lowercase ones. For example, 0x0A becomes "10a" and then "0a".
							sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
						}
						this.signatureHash = sb.toString();
					}
				}
			} catch (Throwable e) { }
		}
		return queryAccount(key, service, StringTable.get(93), flag, packageName, signatureHash, key);
	}

	@Override
	public Intent createServiceIntent() {
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(StringTable.get(87), StringTable.get(88)));
		intent.setAction(StringTable.get(89));
		return intent;
	}

	@Override
	public AccountInfo fetchAccountInfo(IBinder service) {
		AccountInfo accountInfo = new AccountInfo();
		// The three queries run in turn, so after a successful first query the later two reuse the
		// cached digest.
		accountInfo.value1 = queryAccountValue(service, StringTable.get(90));
		accountInfo.value2 = queryAccountValue(service, StringTable.get(91));
		accountInfo.value3 = queryAccountValue(service, StringTable.get(92));
		return accountInfo;
	}

	@Override
	public synchronized boolean isServiceAvailable() {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pInfo = pm.getPackageInfo(StringTable.get(87), 0);
			// getLongVersionCode is used from API 28 on and versionCode before. A missing package
			// throws and yields false.
			if (Build.VERSION.SDK_INT >= 28) {
				return pInfo != null && pInfo.getLongVersionCode() >= 1L;
			}
			return pInfo != null && pInfo.versionCode >= 1;
		} catch (Throwable e) {
			return false;
		}
	}
}
