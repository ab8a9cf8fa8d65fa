package unnamed;

import com.google.auto.common.Visibility;
import com.google.common.annotations.Beta;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;

import java.lang.annotation.Annotation;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.PackageElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.type.TypeKind;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.ElementFilter;
import javax.lang.model.util.Elements;
import javax.lang.model.util.SimpleElementVisitor6;
import javax.lang.model.util.Types;

@Beta
public final class ElementUtils {

  private ElementUtils() { }

  /**
   * Collects the non-static methods of {@code type} and its supertypes that are visible from
   * {@code origin}, supertypes first, keyed by simple name.
   */
  private static void collectMethods(
      PackageElement origin,
      TypeElement type,
      Multimap<String, ExecutableElement> methodMap) {

    for (TypeMirror interfaceType : type.getInterfaces()) {
      collectMethods(origin, TypeMirrorConverter.toTypeElement(interfaceType), methodMap);
    }

    if (type.getSuperclass().getKind() != TypeKind.NONE) {
      collectMethods(origin, TypeMirrorConverter.toTypeElement(type.getSuperclass()), methodMap);
    }

    for (ExecutableElement exec : ElementFilter.methodsIn(type.getEnclosedElements())) {
      if (exec.getModifiers().contains(Modifier.STATIC)) {
        continue;
      } else if (!isVisibleFrom(exec, origin)) {
        continue;
      }

      methodMap.put(exec.getSimpleName().toString(), exec);
    }
  }

  /**
   * Returns the {@code element} as an {@link ExecutableElement} if it represents an executable
   * element such as a method, constructor or initializer. Otherwise, throws an
   * {@link IllegalArgumentException}.
   *
   * @throws IllegalArgumentException if {@code element} represents some other kind of element
   */
  public static ExecutableElement asExecutable(Element element) {
    return element.accept(ExecutableElementVisitor.getInstance(), null);
  }

  /**
   * Returns the {@code element} as a {@link PackageElement} if it represents a package element.
   * Otherwise, throws an {@link IllegalArgumentException}.
   *
   * @throws IllegalArgumentException if {@code element} represents some other kind of element
   */
  public static PackageElement asPackage(Element element) {
    return element.accept(PackageElementVisitor.getInstance(), null);
  }

  /**
   * Returns the {@code element} as a {@link TypeElement} if it represents a type element such as a
   * class, interface or enum. Otherwise, throws an {@link IllegalArgumentException}.
   *
   * @throws IllegalArgumentException if {@code element} represents some other kind of element
   */
  public static TypeElement asType(Element element) {
    return element.accept(TypeElementVisitor.getInstance(), null);
  }

  /**
   * Returns the {@code element} as a {@link VariableElement} if it represents a variable element
   * such as a field, parameter, local variable or enum constant. Otherwise, throws an {@link
   * IllegalArgumentException}.
   *
   * @throws IllegalArgumentException if {@code element} represents some other kind of element
   */
  public static VariableElement asVariable(Element element) {
    return element.accept(VariableElementVisitor.getInstance(), null);
  }

  public abstract static class CastingVisitor<T> extends SimpleElementVisitor6<T, Void> {
    private final String description;

    public CastingVisitor(String description) {
      this.description = description;
    }

    @Override
    public final T defaultAction(Element element, Void p) {
      throw new IllegalArgumentException(element + " does not represent a " + description);
    }
  }

  public static final class ExecutableElementVisitor extends CastingVisitor<ExecutableElement> {
    private static final ExecutableElementVisitor INSTANCE = new ExecutableElementVisitor();

    public ExecutableElementVisitor() {
      super("executable element");
    }

    public static ExecutableElementVisitor getInstance() {
      return INSTANCE;
    }

    @Override
    public ExecutableElement visitExecutable(ExecutableElement element, Void p) {
      return element;
    }
  }

  public static final class PackageElementVisitor extends CastingVisitor<PackageElement> {
    private static final PackageElementVisitor INSTANCE = new PackageElementVisitor();

    public PackageElementVisitor() {
      super("package element");
    }

    public static PackageElementVisitor getInstance() {
      return INSTANCE;
    }

    @Override
    public PackageElement visitPackage(PackageElement element, Void p) {
      return element;
    }
  }

  public static final class TypeElementVisitor extends CastingVisitor<TypeElement> {
    private static final TypeElementVisitor INSTANCE = new TypeElementVisitor();

    public TypeElementVisitor() {
      super("type element");
    }

    public static TypeElementVisitor getInstance() {
      return INSTANCE;
    }

    @Override
    public TypeElement visitType(TypeElement element, Void p) {
      return element;
    }
  }

  public static final class VariableElementVisitor extends CastingVisitor<VariableElement> {
    private static final VariableElementVisitor INSTANCE = new VariableElementVisitor();

    public VariableElementVisitor() {
      super("variable element");
    }

    public static VariableElementVisitor getInstance() {
      return INSTANCE;
    }

    @Override
    public VariableElement visitVariable(VariableElement element, Void p) {
      return element;
    }
  }

  /**
   * Returns the first annotation of the given type that annotates the given element, matched by
   * canonical name, or {@link Optional#absent()} if there is none.
   */
  public static Optional<AnnotationMirror> getAnnotationMirror(Element element,
      Class<? extends Annotation> annotationType) {
    String annotationName = annotationType.getCanonicalName();
    for (AnnotationMirror annotationMirror : element.getAnnotationMirrors()) {
      TypeElement annotationElement = asType(annotationMirror.getAnnotationType().asElement());
      if (annotationElement.getQualifiedName().contentEquals(annotationName)) {
        return Optional.of(annotationMirror);
      }
    }
    return Optional.absent();
  }

  /**
   * Returns the non-static methods of {@code type} and its supertypes that are visible from the
   * package of {@code type} and are not overridden, using {@code elements} to check overriding.
   */
  @Deprecated
  public static ImmutableSet<ExecutableElement> getAllMethodsWithElements(
      TypeElement type,
      Elements elements) {
    return getUnoverriddenMethods(type, new OverrideChecker.ElementsOverrideChecker(elements));
  }

  /**
   * Returns the non-static methods of {@code type} and its supertypes that are visible from the
   * package of {@code type} and are not overridden, using {@code types} to check overriding.
   */
  public static ImmutableSet<ExecutableElement> getAllMethodsWithTypes(
      TypeElement type,
      Types types,
      @SuppressWarnings("unused") Elements elements) {
    return getUnoverriddenMethods(type, new OverrideChecker.TypesOverrideChecker(types));
  }

  private static ImmutableSet<ExecutableElement> getUnoverriddenMethods(
      TypeElement type,
      OverrideChecker overrideChecker) {
    Multimap<String, ExecutableElement> methodMap = LinkedHashMultimap.create();
    collectMethods(getEnclosingPackage(type), type, methodMap);

    Set<ExecutableElement> suppressedMethods = new LinkedHashSet<ExecutableElement>();

    for (Collection<ExecutableElement> inPlayExecutables : methodMap.asMap().values()) {
      // a method is dropped when a later one with the same name overrides it
      List<ExecutableElement> inPlayList = ImmutableList.copyOf(inPlayExecutables);
      for (int i = 0; i < inPlayList.size(); i++) {
        ExecutableElement overridden = inPlayList.get(i);
        for (int j = i + 1; j < inPlayList.size(); j++) {
          ExecutableElement overrider = inPlayList.get(j);
          if (overrideChecker.overrides(overrider, overridden, type)) {
            suppressedMethods.add(overridden);
          }
        }
      }
    }

    Set<ExecutableElement> finalSet = new LinkedHashSet<ExecutableElement>(methodMap.values());
    finalSet.removeAll(suppressedMethods);

    return ImmutableSet.copyOf(finalSet);
  }

  /**
   * Returns the package element representing the package in which the given element exists.
   *
   * @param element element for which to return the enclosing package
   */
  public static PackageElement getEnclosingPackage(Element element) {
    while (element.getKind() != ElementKind.PACKAGE) {
      element = element.getEnclosingElement();
    }
    return (PackageElement) element;
  }

  /**
   * Returns a predicate that is {@code true} for elements that have all of the given modifiers.
   */
  public static <T extends Element> ElementPredicate<T> hasModifiersSet(
      final Set<Modifier> modifiers) {
    return new ElementPredicate<T>() {
      @Override
      public boolean apply(T element) {
        return element.getModifiers().containsAll(modifiers);
      }
    };
  }

  /**
   * Returns a predicate that is {@code true} for elements that have all of the given modifiers.
   */
  public static <T extends Element> ElementPredicate<T> hasModifiers(
      Modifier... modifiers) {
    return hasModifiersSet(ImmutableSet.copyOf(modifiers));
  }

  public static boolean isClassOrInterface(Element e) {
    return e.getKind().isClass() || e.getKind().isInterface();
  }

  /**
   * Returns {@code true} if the given element is annotated with the given annotation type, matched
   * by canonical name.
   */
  public static boolean isAnnotationPresent(Element element,
      Class<? extends Annotation> annotationType) {
    return getAnnotationMirror(element, annotationType).isPresent();
  }

  /**
   * Returns {@code true} if the {@code element} is visible from the {@code from} package.
   */
  public static boolean isVisibleFrom(
      ExecutableElement element,
      PackageElement from) {
    switch (Visibility.ofElement(element)) {
      // Private elements are inaccessible.
      case PRIVATE:
        return false;
      // Package members are accessible from the same package.
      case DEFAULT:
        return getEnclosingPackage(element).equals(from);
      default:
        return true;
    }
  }

}
