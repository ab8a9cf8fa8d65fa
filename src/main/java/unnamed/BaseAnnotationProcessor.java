package unnamed;

import java.util.Set;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;

/** Base of the SDK's ad-loader annotation processors: the processing environment's tools they write with. */
public abstract class BaseAnnotationProcessor {
    protected final Types typeUtils;
    protected final Filer filer;
    protected final Elements elementUtils;
    protected final Messager messager;

    protected BaseAnnotationProcessor(Types typeUtils, Filer filer, Elements elementUtils, Messager messager) {
        this.typeUtils = typeUtils;
        this.filer = filer;
        this.elementUtils = elementUtils;
        this.messager = messager;
    }

    public abstract boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv);
}
