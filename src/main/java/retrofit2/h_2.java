package retrofit2;

import h.h0;
import h.j0;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

/**
 * Converts a value of type F into a value of type T.
 */
public interface h_2<F, T> {
  /**
   * May return null.
   */
  @Nullable
  T a(F value) throws IOException;

  /**
   * Creates {@link h_2} instances for a type; each method returns null where the type is not
   * handled.
   */
  abstract class a {
    /**
     * Returns a converter from {@code j0} to {@code type}, or null.
     */
    @Nullable
    public h_2<j0, ?> d(
        Type type, Annotation[] annotations, t retrofit) {
      return null;
    }

    /**
     * Returns a converter from {@code type} to {@code h0}, or null.
     */
    @Nullable
    public h_2<?, h0> c(
        Type type,
        Annotation[] parameterAnnotations,
        Annotation[] methodAnnotations,
        t retrofit) {
      return null;
    }

    /**
     * Returns a converter from {@code type} to a {@link String}, or null.
     */
    @Nullable
    public h_2<?, String> e(
        Type type, Annotation[] annotations, t retrofit) {
      return null;
    }

    protected static Type a(int index, ParameterizedType type) {
      return w.g(index, type);
    }

    /**
     * Delegates to w.h; the result is a Class, which callers compare with == or isAssignableFrom.
     */
    protected static Class<?> b(Type type) {
      return w.h(type);
    }
  }
}
