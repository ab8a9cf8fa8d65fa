/*
 * An Int constant whose type resolves to the given module's built-in Int type; value handling
 * comes from IntegerValueConstant.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntegerValueConstant
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class IntConstantValue(value: Int) : IntegerValueConstant<Int>(value) {
    override fun getType(module: ModuleDescriptor): KotlinType {
        return module.builtIns.intType
    }
}
