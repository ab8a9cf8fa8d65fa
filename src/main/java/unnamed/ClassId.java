/*
 * Identifies a class by three parts: a package FqName, a class name relative to that package
 * (dotted for nested classes) and a local flag. Factories build it from a slash-separated string
 * or from a top-level FqName. Accessors convert it back to one dotted FqName or to the slash form,
 * and step to nested or outer ids while keeping the package and local flag. Every null check goes
 * through throwNullError, whose numeric code picks the message and the exception type.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ClassId {
    @NotNull
    public static ClassId fromString(@NotNull String string, boolean isLocal) {
        if (string == null) {
            throwNullError(12);
        }

        // Only the last slash splits, so "a/b/C.D" gives package "a.b" and class name "C.D", and
        // dots in the class part mark nesting, not packages; with no slash the package name is
        // empty and the whole string is the class name.
        String packageName = StringsKt.substringBeforeLast(string, '/', "").replace('/', '.');
        String className = StringsKt.substringAfterLast(string, '/', string);
        return new ClassId(new FqName(packageName), new FqName(className), isLocal);
    }

    @NotNull
    public static ClassId fromString(@NotNull String string) {
        if (string == null) {
            throwNullError(11);
        }

        return fromString(string, false);
    }

    /**
     * Splits a dotted name at its end: parent() becomes the package and shortName() the class
     * name, and the two-argument constructor marks the id non-local.
     */
    @NotNull
    public static ClassId topLevel(@NotNull FqName topLevelFqName) {
        if (topLevelFqName == null) {
            throwNullError(0);
        }

        return new ClassId(topLevelFqName.parent(), topLevelFqName.shortName());
    }

    /**
     * Set only by the constructor, which rejects nulls, so both names stay non-null for the
     * object's life; equals and hashCode use all three fields.
     */
    private final FqName packageFqName;
    private final FqName relativeClassName;
    private final boolean local;

    public ClassId(@NotNull FqName packageFqName, @NotNull FqName relativeClassName, boolean isLocal) {
        if (packageFqName == null) {
            throwNullError(1);
        }

        if (relativeClassName == null) {
            throwNullError(2);
        }

        this.packageFqName = packageFqName;
        this.relativeClassName = relativeClassName;
        this.local = isLocal;
    }

    @NotNull
    public final FqName getRelativeClassName() {
        FqName result = this.relativeClassName;
        if (result == null) {
            throwNullError(6);
        }

        return result;
    }

    /**
     * Wraps a single Name as a one-segment relative name through FqName.topLevel, and always marks
     * the id non-local.
     */
    public ClassId(@NotNull FqName packageFqName, @NotNull Name topLevelName) {
        this(packageFqName, FqName.topLevel(topLevelName), false);
    }

    /**
     * Joins package and relative name with a dot, so "a.b" and "C.D" give "a.b.C.D"; a root
     * package returns the relative name itself without building a new FqName.
     */
    @NotNull
    public final FqName asSingleFqName() {
        FqName result;
        if (this.packageFqName.isRoot()) {
            result = this.relativeClassName;
            if (result == null) {
                throwNullError(9);
            }

            return result;
        } else {
            return new FqName(this.packageFqName.asString() + '.' + this.relativeClassName.asString());
        }
    }

    /**
     * Same join as asSingleFqName, but the package's dots become slashes, e.g. "a/b/C.D"; dots
     * inside the class part stay, and this is the form fromString parses back.
     */
    @NotNull
    public final String asString() {
        String result;
        if (this.packageFqName.isRoot()) {
            result = this.relativeClassName.asString();
            if (result == null) {
                throwNullError(13);
            }

            return result;
        } else {
            String packagePath = this.packageFqName.asString();
            String className = this.relativeClassName.asString();
            result = packagePath.replace('.', '/') + "/" + className;
            if (result == null) {
                throwNullError(14);
            }

            return result;
        }
    }

    /**
     * Appends one segment to the relative name, so "C" plus "D" gives "C.D"; the package and local
     * flag are kept.
     */
    @NotNull
    public final ClassId createNestedClassId(@NotNull Name name) {
        if (name == null) {
            throwNullError(8);
        }

        FqName nestedName = this.relativeClassName.child(name);
        return new ClassId(this.getPackageFqName(), nestedName, this.local);
    }

    /**
     * Drops the last relative segment, so "C.D" yields an id for "C"; when the parent of the
     * relative name is root, null is returned, so null marks a class with no outer class.
     */
    @Nullable
    public final ClassId getOuterClassId() {
        FqName outerName = this.relativeClassName.parent();
        if (outerName.isRoot()) {
            return null;
        } else {
            return new ClassId(this.getPackageFqName(), outerName, this.local);
        }
    }

    @NotNull
    public final FqName getPackageFqName() {
        FqName result = this.packageFqName;
        if (result == null) {
            throwNullError(5);
        }

        return result;
    }

    @NotNull
    public final Name getShortClassName() {
        Name result = this.relativeClassName.shortName();
        if (result == null) {
            throwNullError(7);
        }

        return result;
    }

    public final boolean isLocal() {
        return this.local;
    }

    /**
     * Uses the same root-parent test as getOuterClassId, so it is true exactly when that method
     * would return non-null.
     */
    public final boolean isNestedClass() {
        return !this.relativeClassName.parent().isRoot();
    }

    /**
     * Requires the exact ClassId class plus equal package, relative name and local flag; any
     * mismatch breaks out of the labeled block to the final false.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else {
            if (other != null) {
                Class otherClass;
                compare:
                {
                    otherClass = other.getClass();
                    if (ClassId.class == otherClass) {
                        ClassId classId = (ClassId) other;
                        if (!this.packageFqName.equals(classId.packageFqName)) {
                            break compare;
                        }

                        if (!this.relativeClassName.equals(classId.relativeClassName)) {
                            break compare;
                        }

                        if (this.local == classId.local) {
                            return true;
                        }

                        return false;
                    }
                }
            }

            return false;
        }
    }

    /**
     * Combines the same three fields that equals compares, using the usual 31 multiplier, so equal
     * ids hash alike.
     */
    public int hashCode() {
        int result = this.packageFqName.hashCode();
        result = (result * 31 + this.relativeClassName.hashCode()) * 31 + Boolean.valueOf(this.local).hashCode();
        return result;
    }

    /**
     * A root package gets a leading slash, giving "/C" rather than "C", so the printed form marks
     * the root package.
     */
    @NotNull
    public String toString() {
        return this.packageFqName.isRoot() ? "/" + this.asString() : this.asString();
    }

    private static void throwNullError(int i) {
        String format = i != 5 && i != 6 && i != 7 && i != 9 && i != 13 && i != 14 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null" : "@NotNull method %s.%s must not return null";
        Object[] args = new Object[i == 5 || i == 6 || i == 7 || i == 9 || i == 13 || i == 14 ? 2 : 3];

        switch (i) {
            case 1:
            case 3:
                args[0] = "packageFqName";
                break;
            case 2:
                args[0] = "relativeClassName";
                break;
            case 4:
                args[0] = "topLevelName";
                break;
            case 5:
            case 6:
            case 7:
            case 9:
            case 13:
            case 14:
                args[0] = "kotlin/reflect/jvm/internal/impl/name/ClassId";
                break;
            case 8:
                args[0] = "name";
                break;
            case 10:
                args[0] = "segment";
                break;
            case 11:
            case 12:
                args[0] = "string";
                break;
            default:
                args[0] = "topLevelFqName";
                break;
        }

        if (i == 5) {
            args[1] = "getPackageFqName";
        } else if (i == 6) {
            args[1] = "getRelativeClassName";
        } else if (i == 7) {
            args[1] = "getShortClassName";
        } else if (i != 9) {
            if (i == 13 || i == 14) {
                args[1] = "asString";
            } else {
                args[1] = "kotlin/reflect/jvm/internal/impl/name/ClassId";
            }
        } else {
            args[1] = "asSingleFqName";
        }

        switch (i) {
            case 1:
            case 2:
            case 3:
            case 4:
                args[2] = "<init>";
                break;
            case 5:
            case 6:
            case 7:
            case 9:
            case 13:
            case 14:
                break;
            case 8:
                args[2] = "createNestedClassId";
                break;
            case 10:
                args[2] = "startsWith";
                break;
            case 11:
            case 12:
                args[2] = "fromString";
                break;
            default:
                args[2] = "topLevel";
        }

        String message = String.format(format, args);
        RuntimeException exception = i != 5 && i != 6 && i != 7 && i != 9 && i != 13 && i != 14 ? new IllegalArgumentException(message) : new IllegalStateException(message);
        throw exception;
    }
}
