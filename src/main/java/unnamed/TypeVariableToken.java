package unnamed;

import com.google.common.base.Preconditions;

import com.google.common.annotations.Beta;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Type token that represents the given type variable.
 *
 * <p>For example, {@code <T extends Number> T} is captured by {@code new TypeVariableToken<T>(){}}.
 *
 * @param <T> the captured type variable.
 */
@Beta
public abstract class TypeVariableToken<T> extends TypeCapture<T> {
    public final TypeVariable<?> typeVariable;

    public TypeVariableToken() {
        Type type = capture();
        Preconditions.checkArgument(type instanceof TypeVariable,
                "%s should be a type variable.", type);
        this.typeVariable = (TypeVariable<?>) type;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof TypeVariableToken) {
            TypeVariableToken<?> that = (TypeVariableToken<?>) o;
            return typeVariable.equals(that.typeVariable);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return typeVariable.hashCode();
    }

    @Override
    public String toString() {
        return typeVariable.toString();
    }
}
