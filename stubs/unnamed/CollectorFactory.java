// Stand-in for MobTech MobTools' keep marker (com.mob.tools.proguard's PublicMemberKeeper, renamed into unnamed;
// com.mob is not served): an empty interface that tells ProGuard to keep a class's public members.
package unnamed;

public interface CollectorFactory {
}
