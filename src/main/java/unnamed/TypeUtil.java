package unnamed;

public final class TypeUtil {

    public static final KotlinType3 makeNullable(KotlinType3 $this$makeNullable) {
        return makeNullableInternal$TypeUtil($this$makeNullable);
    }

    private static final KotlinType3 makeNullableInternal$TypeUtil(KotlinType3 $this$makeNullable) {
        return KotlinTypes.withNullability$default($this$makeNullable, false, 1, (Object) null);
    }
}
