/*
 * Collects every class annotated with AutoAdLoader and groups them into a map keyed by ad source,
 * then by integer ad type. It then writes one generated Java source file through the Filer. The
 * file's text comes from StringDecoder fragments, with the qualified class names, ad sources, ad
 * types and simple class names formatted into them. Duplicate source/type pairs stop processing
 * with an exception. A round with no annotated elements returns false before anything is built or
 * written.
 */
package unnamed;

import com.obraren.sceneadsdk.processor.annotation.AutoAdLoader;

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

public class AutoAdLoaderProcessor extends BaseAnnotationProcessor {

    public AutoAdLoaderProcessor(Types types, Filer filer, Elements elements, Messager messager) {
        super(types, filer, elements, messager);
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        //获取所有被{@link AutoAdLoader}注解的元素集合
        Set<? extends Element> elements = roundEnv.getElementsAnnotatedWith(AutoAdLoader.class);
        // Returning false here leaves the annotation unclaimed, and no file is created in rounds
        // that have nothing to process.
        if (elements.isEmpty()) {
            return false;
        }
        //外部Map的键是广告源，内部Map的键是广告类型
        Map<String, Map<Integer, String>> adSourceMap = new HashMap<>();
        // A set, so a class is formatted into the header text at most once. HashSet and HashMap
        // iteration order is unspecified, so the order of these entries in the output is not
        // fixed.
        Set<String> importClassSets= new HashSet<>();
        for (Element element : elements) {
            // Non-class elements are reported as compile errors and skipped, so the cast below
            // only sees classes.
            if (element.getKind() != ElementKind.CLASS) {
                messager.printMessage(Diagnostic.Kind.ERROR, String.format(StringDecoder.decode(""), AutoAdLoader.class.getSimpleName()));
                continue;
            }
            TypeElement typeElement = (TypeElement) element;
            // The fully qualified name goes into the set. Only the simple name is stored in the
            // type map below, so generated code refers to loaders by simple name.
            importClassSets.add(typeElement.getQualifiedName().toString());
            AutoAdLoader adLoader = element.getAnnotation(AutoAdLoader.class);
            String adSource = adLoader.adSource();
            int adType = adLoader.adType();
            //同一广告源下的广告类型不能重复，重复时抛出异常
            Map<Integer, String> adTypeMap = adSourceMap.get(adSource);
            if (adTypeMap == null) {
                adTypeMap = new HashMap<>();
                adSourceMap.put(adSource, adTypeMap);
            }
            // For example, two classes both annotated with the same adSource and adType 3 make the
            // second one throw. Processing aborts rather than reporting and continuing.
            if (adTypeMap.containsKey(adType)) {
                throw new IllegalArgumentException(String.format(StringDecoder.decode(""), AutoAdLoader.class.getSimpleName(), adSource, adType));
            }
            //注解类添加进广告类型Map
            adTypeMap.put(adType, typeElement.getSimpleName().toString());
        }

        // The generated class's simple name is used both in the class text and, after a decoded
        // prefix, as the source file name.
        final String simpleClassName = StringDecoder.decode("");

        StringBuilder content = new StringBuilder();
        content.append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""));
        for (String classNeedImport:importClassSets){
            content.append(String.format(StringDecoder.decode(""), classNeedImport));
        }
        content.append(String.format(StringDecoder.decode(""), simpleClassName));
        content.append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""));
        //为每个广告源的广告类型生成代码
        for (Map.Entry<String, Map<Integer, String>> entry : adSourceMap.entrySet()) {
            String adSource = entry.getKey();
            // Emits one compiler note per ad source, useful for seeing which sources were picked
            // up during a build.
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decode("") + adSource);
            Map<Integer, String> adTypeMap = entry.getValue();
            content.append(String.format(StringDecoder.decode(""), adSource))
                    .append(StringDecoder.decode(""));
            for (Map.Entry<Integer, String> adTypeEntry : adTypeMap.entrySet()) {
                int adType = adTypeEntry.getKey();
                String loaderClass = adTypeEntry.getValue();

                // Each adType/loader pair adds four fragments to the current source's section. The
                // section is closed by the three fragments that follow the inner loop.
                content.append(String.format(StringDecoder.decode(""), adType))
                        .append(String.format(StringDecoder.decode(""), loaderClass))
                        .append(StringDecoder.decode(""))
                        .append(StringDecoder.decode(""));
            }
            content.append(StringDecoder.decode(""))
                    .append(StringDecoder.decode(""))
                    .append(StringDecoder.decode(""));
        }
        content.append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""));
        //写出文件
        try {
            // Any failure while creating or writing the file is turned into a compiler error
            // message, and the method returns false.
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decode(""));
            //创建源文件
            JavaFileObject sourceFile = filer.createSourceFile(StringDecoder.decode("") + simpleClassName);
            Writer writer = sourceFile.openWriter();
            //写出内容
            writer.write(content.toString());
            writer.flush();
            writer.close();
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decode(""));
        } catch (Exception e) {
            messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
            return false;
        }

        // True claims the annotation for this round once the file has been written.
        return true;
    }
}
