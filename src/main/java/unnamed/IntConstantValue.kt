package unnamed

class IntConstantValue(value: Int) : TypedConstant<Int>(value) {
    override fun getType(module: ModuleContext): ResolvedType {
        return module.getBuiltIns().getIntType()
    }
}
