/*
 * Interface that combines the Kotlin reflection structure types JavaMember and
 * JavaTypeParameterListOwner and adds one accessor returning a non-null list of JavaValueParameter
 * items.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameterListOwner;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaValueParameter;

import org.jetbrains.annotations.NotNull;

public interface StatCacheRepository extends JavaMember, JavaTypeParameterListOwner {
    @NotNull List<JavaValueParameter> getStatItems();
}
