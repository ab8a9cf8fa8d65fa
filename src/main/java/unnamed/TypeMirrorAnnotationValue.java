/*
 * Wraps a `TypeMirror` as a javax.lang.model `AnnotationValue` that stands for a class literal, so
 * it can be passed where annotation values are visited or read. Construction goes through `of`,
 * which validates the type's kind. Visitors receive it through `visitType`, and `getValue` returns
 * the mirror itself.
 */
package unnamed;

import com.google.common.base.Preconditions;

import static javax.lang.model.type.TypeKind.ARRAY;
import static javax.lang.model.type.TypeKind.DECLARED;
import static com.google.common.base.Preconditions.checkArgument;
import static com.google.auto.common.MoreTypes.asDeclared;

import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.AnnotationValueVisitor;
import javax.lang.model.type.TypeMirror;

/**
 * An {@link AnnotationValue} that is specifically a {@link TypeMirror}.
 */
public final class TypeMirrorAnnotationValue implements AnnotationValue {

    /**
     * Returns an {@link AnnotationValue} for {@code type}.
     *
     * @throws IllegalArgumentException if {@code type} is the primitive {@code void} type
     */
    public static AnnotationValue of(TypeMirror type) {
        return new TypeMirrorAnnotationValue(type);
    }

    private final TypeMirror mirror;

    private TypeMirrorAnnotationValue(TypeMirror mirror) {
        // Only primitive, declared and array kinds pass. Others, such as `VOID`, type variables or
        // wildcards, make Guava's `checkArgument` throw `IllegalArgumentException` with the
        // formatted kind and type.
        checkArgument(
                mirror.getKind().isPrimitive()
                        || mirror.getKind().equals(DECLARED)
                        || mirror.getKind().equals(ARRAY),
                "value must be a primitive, array, or declared type, but was %s (%s)",
                mirror.getKind(),
                mirror);
        // Declared types must carry no type arguments. `String` passes, while `List<String>` is
        // rejected.
        if (mirror.getKind().equals(DECLARED)) {
            checkArgument(
                    asDeclared(mirror).getTypeArguments().isEmpty(),
                    "value must not be a parameterized type: %s",
                    mirror);
        }
        this.mirror = mirror;
    }

    @Override
    public <R, P> R accept(AnnotationValueVisitor<R, P> visitor, P parameter) {
        // Class-literal values are dispatched to `visitType`, the visitor method the
        // annotation-value API defines for types.
        return visitor.visitType(getMirror(), parameter);
    }

    @Override
    public Object getValue() {
        return getMirror();
    }

    /** Returns the {@link TypeMirror} itself. */
    public TypeMirror getMirror() {
        return mirror;
    }

    @Override
    public String toString() {
        // Renders as a class literal, e.g. `java.lang.String.class`.
        return mirror + ".class";
    }
}
