package unnamed;

/**
 * kotlin-reflect's NewKotlinTypeCheckerImpl as the renamed copy names it (the checker {@link OverridingUtilProvider}
 * holds), over the copy's type refiner {@link ClassResolver}. Only its construction is used; kotlin-reflect's
 * checking state takes only kotlin-reflect's own refiner, so no checking is copied here.
 */
public final class OverridingUtilImpl {
    private final ClassResolver typeContext;

    public OverridingUtilImpl(ClassResolver typeContext) {
        this.typeContext = typeContext;
    }
}
