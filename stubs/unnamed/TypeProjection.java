// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions, served on JitPack only, not here), under the
// renamed name IPermissionInterceptor (the copy of XXPermissions' IPermissionInterceptor) gives it. Nothing in this
// tree calls a member of it.
package unnamed;

public interface TypeProjection {
}
