/*
 * Wraps a reflective object that is both an AccessibleObject and a Member. The same object is held
 * in two fields, one typed by each interface, so calls forward without casts. Annotation and
 * accessibility queries go to the AccessibleObject view. Name, modifiers, declaring class and the
 * synthetic flag go to the Member view, and the is* helpers decode getModifiers through
 * java.lang.reflect.Modifier. Equality needs both the owner TypeToken and the wrapped member to
 * match, while the hash uses only the member.
 */
package unnamed;

import com.google.common.base.Preconditions;

import com.google.common.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

public class MemberInfo extends AccessibleObject implements Member {
    private final AccessibleObject accessibleObject;
    private final Member member;

    /**
     * The intersection bound accepts only objects of both types, such as Field, Method or
     * Constructor; null is rejected before either field is set.
     */
    public <M extends AccessibleObject & Member> MemberInfo(M m) {
        Preconditions.checkNotNull(m);
        this.accessibleObject = m;
        this.member = m;
    }

    public final boolean isStatic() {
        return Modifier.isStatic(getModifiers());
    }

    /**
     * Built from getDeclaringClass, which is not final, so equals follows any subclass override.
     */
    public TypeToken<?> getOwnerType() {
        return TypeToken.of(getDeclaringClass());
    }

    public final boolean isAbstract() {
        return Modifier.isAbstract(getModifiers());
    }

    public final boolean isFinal() {
        return Modifier.isFinal(getModifiers());
    }

    public final boolean isNative() {
        return Modifier.isNative(getModifiers());
    }

    public final boolean isPrivate() {
        return Modifier.isPrivate(getModifiers());
    }

    /**
     * True when none of private, public or protected is set; a mask holding only STATIC gives
     * true.
     */
    public final boolean isPackagePrivate() {
        return !isPrivate() && !isPublic() && !isProtected();
    }

    public final boolean isProtected() {
        return Modifier.isProtected(getModifiers());
    }

    public final boolean isPublic() {
        return Modifier.isPublic(getModifiers());
    }

    public final boolean isSynchronized() {
        return Modifier.isSynchronized(getModifiers());
    }

    public final boolean isTransient() {
        return Modifier.isTransient(getModifiers());
    }

    public final boolean isVolatile() {
        return Modifier.isVolatile(getModifiers());
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so a null argument returns false.
        if (!(obj instanceof MemberInfo)) {
            return false;
        }
        MemberInfo memberVar = (MemberInfo) obj;
        if (getOwnerType().equals(memberVar.getOwnerType()) && this.member.equals(memberVar.member)) {
            return true;
        }
        return false;
    }

    @Override
    public final <A extends Annotation> A getAnnotation(Class<A> cls) {
        return this.accessibleObject.getAnnotation(cls);
    }

    @Override
    public final Annotation[] getAnnotations() {
        return this.accessibleObject.getAnnotations();
    }

    @Override
    public final Annotation[] getDeclaredAnnotations() {
        return this.accessibleObject.getDeclaredAnnotations();
    }

    @Override
    public Class<?> getDeclaringClass() {
        return this.member.getDeclaringClass();
    }

    @Override
    public final int getModifiers() {
        return this.member.getModifiers();
    }

    @Override
    public final String getName() {
        return this.member.getName();
    }

    @Override
    public int hashCode() {
        // Equal instances must have equal members, so hashing only the member keeps equal objects'
        // hashes equal.
        return this.member.hashCode();
    }

    @Override
    public final boolean isAccessible() {
        return this.accessibleObject.isAccessible();
    }

    @Override
    public final boolean isAnnotationPresent(Class<? extends Annotation> cls) {
        return this.accessibleObject.isAnnotationPresent(cls);
    }

    @Override
    public final boolean isSynthetic() {
        return this.member.isSynthetic();
    }

    /**
     * Changes the flag on the wrapped object itself, which isAccessible then reads back.
     */
    @Override
    public final void setAccessible(boolean z) throws SecurityException {
        this.accessibleObject.setAccessible(z);
    }

    @Override
    public String toString() {
        return this.member.toString();
    }
}
