package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import androidx.core.content.ContextCompat

/**
 * Counts the runtime permissions the app asks for in its manifest that the user has not granted.
 */
class PermissionChecker private constructor() {
    companion object {
        @JvmStatic
        fun getDeniedCount(context: Context?): Int {
            context ?: return 0
            val pm = context.packageManager
            val requested = try {
                pm.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
            } catch (e: PackageManager.NameNotFoundException) {
                null
            } ?: return 0
            return requested.count { name ->
                val dangerous = try {
                    val info = pm.getPermissionInfo(name, 0)
                    (info.protectionLevel and PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
                dangerous && ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED
            }
        }
    }
}
