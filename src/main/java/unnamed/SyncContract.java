package unnamed;

public interface SyncContract extends TypeConstructorKey {
}
