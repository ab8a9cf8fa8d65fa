/*
 * Declares a Java-element contract with an optional class id, an optional receiver Java class,
 * visibility and hidden flags that default to false, and annotation arguments.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement

internal interface ArgumentOwner : JavaElement {
    val classId: ClassId?
    val receiverInfo: JavaClass?
    val isVisible: Boolean
        get() = false

    val isHidden: Boolean
        get() = false

    val arguments: Collection<JavaAnnotationArgument>
}
