package unnamed;

import com.google.common.base.Preconditions;

import com.google.common.annotations.Beta;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * Utilities for working with classes, reflectively or otherwise.
 */
@Beta
public final class Classes {

  private Classes() {}

  /**
   * Returns the package name of the given class.
   */
  public static String getPackageName(Class<?> clazz) {
    return parentPackageOf(clazz.getName());
  }

  /**
   * Returns the part of the given name before its last dot, or an empty string if it has none.
   */
  public static String parentPackageOf(String packageName) {
    final char dot = '.';
    int lastDot = packageName.lastIndexOf(dot);
    return lastDot < 0 ? "" : packageName.substring(0, lastDot);
  }

  /**
   * Force-loads the specified classes, running any initializers and static block
   */
  public static void forceLoadClasses(Class<?>... classes) {
    for (Class<?> clazz : classes) {
      try {
        Class.forName(clazz.getName(), true, clazz.getClassLoader());
      } catch (ClassNotFoundException e) {
        throw new AssertionError(e);
      }
    }
  }

  /**
   * Returns a dynamic proxy instance for the specified interface that
   * delegates all method calls to {@code handler}.
   *
   * @throws  IllegalArgumentException if {@code interfaceType} is not an interface.
   */
  public static <T> T newInterfaceProxy(final Class<T> interfaceType,
      final InvocationHandler handler) {
    Preconditions.checkNotNull(handler);
    Preconditions.checkArgument(
        interfaceType.isInterface(), "%s is not an interface", interfaceType);
    Object object =  Proxy.newProxyInstance(
        interfaceType.getClassLoader(), new Class<?>[] {interfaceType}, handler);
    return interfaceType.cast(object);
  }
}
