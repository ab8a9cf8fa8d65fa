/*
 * Wraps a QualifiedName as a fully qualified name, forwarding queries to it and checking nullable
 * arguments and results through throwNotNullViolation. The parent name is cached in a transient
 * field. child sets that field up front, and parent() computes it from the wrapped name on first
 * use for names built any other way. Equality, hashing and text come only from the wrapped name,
 * so two instances with the same name compare equal whether or not their parent is cached.
 */
package unnamed;

import java.util.List;
import kotlin.reflect.jvm.internal.impl.name.Name;
import org.jetbrains.annotations.NotNull;

public final class FqName {
    @NotNull
    private final QualifiedName qualifiedName;
    /**
     * A lazily filled cache that is transient, so it is not part of serialized state and is
     * rebuilt on demand.
     */
    private transient FqName parent;

    public FqName(@NotNull String fqName) {
        if (fqName == null) {
            throwNotNullViolation(1);
        }

        // Passes this instance along so the QualifiedName can refer back to it.
        this.qualifiedName = new QualifiedName(fqName, this);
    }

    public FqName(@NotNull QualifiedName qualifiedName) {
        if (qualifiedName == null) {
            throwNotNullViolation(2);
        }

        this.qualifiedName = qualifiedName;
    }

    /**
     * Used by child so the new name already knows its parent without recomputing it.
     */
    private FqName(@NotNull QualifiedName qualifiedName, FqName parent) {
        if (qualifiedName == null) {
            throwNotNullViolation(3);
        }

        this.qualifiedName = qualifiedName;
        this.parent = parent;
    }

    @NotNull
    public static FqName topLevel(@NotNull Name shortName) {
        if (shortName == null) {
            throwNotNullViolation(13);
        }
        return new FqName(QualifiedName.topLevel(shortName));
    }

    public boolean startsWith(@NotNull Name segment) {
        if (segment == null) {
            throwNotNullViolation(12);
        }
        return this.qualifiedName.startsWith(segment);
    }

    @NotNull
    public String asString() {
        String result = this.qualifiedName.asString();
        if (result == null) {
            throwNotNullViolation(4);
        }

        return result;
    }

    @NotNull
    public FqName child(@NotNull Name name) {
        if (name == null) {
            throwNotNullViolation(8);
        }
        // Example: the child of a.b with name c yields a.b.c, whose parent() returns this very
        // instance.
        return new FqName(this.qualifiedName.child(name), this);
    }

    public boolean isRoot() {
        return this.qualifiedName.isRoot();
    }

    @NotNull
    public List<Name> pathSegments() {
        List<Name> segments = this.qualifiedName.pathSegments();
        if (segments == null) {
            throwNotNullViolation(11);
        }

        return segments;
    }

    /**
     * Returns the cached parent if there is one; otherwise it builds the parent from the wrapped
     * name's parent.
     */
    @NotNull
    public FqName parent() {
        FqName p = this.parent;
        if (p != null) {
            if (p == null) {
                throwNotNullViolation(6);
            }
            return p;
        } else if (this.isRoot()) {
            throw new IllegalStateException("root");
        } else {
            // Computed once and stored, so later calls return the same instance.
            p = new FqName(this.qualifiedName.parent());
            this.parent = p;
            if (p == null) {
                throwNotNullViolation(7);
            }
            return p;
        }
    }

    @NotNull
    public Name shortName() {
        Name result = this.qualifiedName.shortName();
        if (result == null) {
            throwNotNullViolation(9);
        }
        return result;
    }

    @NotNull
    public Name shortNameOrSpecial() {
        Name result = this.qualifiedName.shortNameOrSpecial();
        if (result == null) {
            throwNotNullViolation(10);
        }
        return result;
    }

    /**
     * Returns the wrapped object itself.
     */
    @NotNull
    public QualifiedName toUnsafe() {
        QualifiedName result = this.qualifiedName;
        if (result == null) {
            throwNotNullViolation(5);
        }

        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof FqName)) {
            return false;
        } else {
            FqName fqName = (FqName)o;
            if (!this.qualifiedName.equals(fqName.qualifiedName)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        return this.qualifiedName.hashCode();
    }

    @Override
    public String toString() {
        return this.qualifiedName.toString();
    }

    public static final FqName ROOT = new FqName("");

    private static void throwNotNullViolation(int i) {
        String message;
        switch (i) {
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
            case 11:
                message = "@NotNull method %s.%s must not return null";
                break;
            default:
                message = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        }

        Object[] args;
        switch (i) {
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
            case 11:
                args = new Object[2];
                break;
            default:
                args = new Object[3];
        }

        switch (i) {
            case 1:
            case 2:
            case 3:
                args[0] = "fqName";
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
            case 11:
                args[0] = "kotlin/reflect/jvm/internal/impl/name/FqName";
                break;
            case 8:
                args[0] = "name";
                break;
            case 12:
                args[0] = "segment";
                break;
            case 13:
                args[0] = "shortName";
                break;
            default:
                args[0] = "names";
        }

        switch (i) {
            case 4:
                args[1] = "asString";
                break;
            case 5:
                args[1] = "toUnsafe";
                break;
            case 6:
            case 7:
                args[1] = "parent";
                break;
            case 9:
                args[1] = "shortName";
                break;
            case 10:
                args[1] = "shortNameOrSpecial";
                break;
            case 11:
                args[1] = "pathSegments";
                break;
            default:
                args[1] = "kotlin/reflect/jvm/internal/impl/name/FqName";
        }

        switch (i) {
            case 1:
            case 2:
            case 3:
                // Codes 1 to 3 set the constructor name, then fall through to the break of the
                // return-value group.
                args[2] = "<init>";
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
            case 11:
                break;
            case 8:
                args[2] = "child";
                break;
            case 12:
                args[2] = "startsWith";
                break;
            case 13:
                args[2] = "topLevel";
                break;
            default:
                args[2] = "fromSegments";
        }

        String exceptionMessage = String.format(message, args);
        RuntimeException exception;
        switch (i) {
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
            case 11:
                exception = new IllegalStateException(exceptionMessage);
                break;
            default:
                exception = new IllegalArgumentException(exceptionMessage);
        }

        throw exception;
    }
}
