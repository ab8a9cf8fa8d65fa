/*
 * Annotation processing step that gathers every class marked with AutoComponentAdLoader and writes
 * generated Java source mapping ad types to those classes. process groups the classes first by the
 * annotation's adSource and then by adType. generateSource then emits one file per ad source
 * through the Filer, building its package and class name from that source string. The generated
 * text is assembled from decoded string fragments, and progress and failures go to the Messager.
 */
package unnamed;

import com.obraren.sceneadsdk.processor.annotation.AutoComponentAdLoader;

import java.io.Writer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;
import javax.tools.JavaFileObject;

public class AdLoaderProcessor extends BaseAnnotationProcessor {

    public AdLoaderProcessor(Types typeUtils, Filer filer, Elements elementUtils, Messager messager) {
        super(typeUtils, filer, elementUtils, messager);
    }

    /**
     * Returns true only when the file was created and written; the import set holds the qualified
     * names of classes from all ad sources, not just this one.
     */
    private boolean generateSource(String adSource, Map<Integer, String> adTypeClassNameMap, Set<String> importClassNameSet) {
        String cls = StringDecoder.decode("") + adSource + StringDecoder.decode("");
        StringBuilder stringBuilder = new StringBuilder();
        // The package part uses the lower-cased ad source, so sources differing only in case share
        // a package while their class names still differ.
        String clsFull = StringDecoder.decode("") + adSource.toLowerCase() + StringDecoder.decode("");
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(clsFull);
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(StringDecoder.decode(""));
        for (String importClassName : importClassNameSet) {
            stringBuilder.append(String.format(StringDecoder.decode(""), importClassName));
        }
        stringBuilder.append(String.format(StringDecoder.decode(""), cls));
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(StringDecoder.decode(""));
        messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decode("") + adSource);
        stringBuilder.append(String.format(StringDecoder.decode(""), adSource));
        stringBuilder.append(StringDecoder.decode(""));
        // One block per ad type; HashMap iteration order is unspecified, so block order in the
        // output need not follow declaration order.
        for (Map.Entry<Integer, String> entry : adTypeClassNameMap.entrySet()) {
            int key = entry.getKey();
            String cls1 = entry.getValue();
            stringBuilder.append(String.format(StringDecoder.decode(""), key));
            stringBuilder.append(String.format(StringDecoder.decode(""), cls1));
            stringBuilder.append(StringDecoder.decode(""));
            stringBuilder.append(StringDecoder.decode(""));
        }
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(StringDecoder.decode(""));

        try {
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decode("") + cls + StringDecoder.decode(""));
            // The Filer refuses to create the same file name twice in one compilation, so a
            // repeated name here ends in the catch below.
            JavaFileObject sourceFile = filer.createSourceFile(clsFull + StringDecoder.decode("") + cls);
            Writer writer = sourceFile.openWriter();
            String content = stringBuilder.toString();
            writer.write(content);
            writer.flush();
            writer.close();
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decode("") + cls + StringDecoder.decode(""));
            return true;
        } catch (Exception e) {
            messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
            return false;
        }
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        Set<? extends Element> elementsWithDeeplink = roundEnv.getElementsAnnotatedWith(AutoComponentAdLoader.class);

        // Returning false leaves the annotations unclaimed; this is the normal case in rounds that
        // contain no annotated classes.
        if (elementsWithDeeplink.isEmpty()) {
            return false;
        }
        boolean isGenerated = false;
        Map<String, Map<Integer, String>> adSource2ClassName = new HashMap<>();
        Set<String> importClassName = new HashSet<>();
        for (Element element : elementsWithDeeplink) {
            // only classes may carry the annotation
            if (element.getKind() != ElementKind.CLASS) {
                // The element is reported and skipped, so the remaining elements are still
                // grouped.
                messager.printMessage(Diagnostic.Kind.ERROR, String.format(StringDecoder.decode(""), AutoComponentAdLoader.class.getSimpleName()));
                continue;
            }
            TypeElement typeElement = (TypeElement) element;
            String cls = typeElement.getQualifiedName().toString();
            // Qualified names go into one shared set, so each generated file imports every
            // annotated class.
            importClassName.add(cls);
            AutoComponentAdLoader activity = element.getAnnotation(AutoComponentAdLoader.class);
            String adSource = activity.adSource();
            int adType = activity.adType();
            Map<Integer, String> adTypeClsMap = adSource2ClassName.get(adSource);
            if (adTypeClsMap == null) {
                adTypeClsMap = new HashMap<>();
                adSource2ClassName.put(adSource, adTypeClsMap);
            }
            // A second class with the same adSource and adType aborts the whole processor with an
            // exception rather than a diagnostic.
            if (adTypeClsMap.containsKey(adType)) {
                //重复了
                throw new IllegalArgumentException(String.format(StringDecoder.decode(""), AutoComponentAdLoader.class.getSimpleName(), adSource, adType));
            }
            // Only the simple name is stored; the generated code can refer to it unqualified
            // because of the imports gathered above.
            adTypeClsMap.put(adType, typeElement.getSimpleName().toString());
        }

        Set<Map.Entry<String, Map<Integer, String>>> entrySet = adSource2ClassName.entrySet();
        for (Map.Entry<String, Map<Integer, String>> entry : entrySet) {
            String adSource = entry.getKey();
            Map<Integer, String> adTypeClassNameMap = entry.getValue();
            // The non-short-circuit | makes every source generate even after one has succeeded;
            // with || later sources would be skipped. For example, classes A (source X, type 1), B
            // (X, 2) and C (Y, 1) give two files, for X and Y, each importing A, B and C.
            isGenerated = isGenerated | generateSource(adSource, adTypeClassNameMap, importClassName);
        }
        return isGenerated;
    }
}
