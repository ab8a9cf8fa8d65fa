package unnamed;

import java.util.List;
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe;
import kotlin.reflect.jvm.internal.impl.name.Name;

/** The unsafe (possibly special) qualified name behind the FqName copy: kotlin-reflect's FqNameUnsafe, held inside. */
public final class QualifiedName {
    private final FqNameUnsafe name;

    public QualifiedName(String fqName, FqName safe) {
        this(new FqNameUnsafe(fqName));
    }

    private QualifiedName(FqNameUnsafe name) {
        this.name = name;
    }

    public static QualifiedName topLevel(Name shortName) {
        return new QualifiedName(FqNameUnsafe.Companion.topLevel(shortName));
    }

    public boolean startsWith(Name segment) { return name.startsWith(segment); }
    public String asString() { return name.asString(); }
    public QualifiedName child(Name child) { return new QualifiedName(name.child(child)); }
    public boolean isRoot() { return name.isRoot(); }
    public List<Name> pathSegments() { return name.pathSegments(); }
    public QualifiedName parent() { return new QualifiedName(name.parent()); }
    public Name shortName() { return name.shortName(); }
    public Name shortNameOrSpecial() { return name.shortNameOrSpecial(); }

    @Override public boolean equals(Object o) { return o instanceof QualifiedName && name.equals(((QualifiedName) o).name); }
    @Override public int hashCode() { return name.hashCode(); }
    @Override public String toString() { return name.toString(); }
}
