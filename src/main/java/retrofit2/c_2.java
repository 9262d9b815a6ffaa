package retrofit2;

import h.h0;
import h.j0;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import retrofit2.http.Streaming;

/** Built-in converters. */
final class c_2 extends h_2.a {
  // Cleared once kotlin.i_2 cannot be loaded.
  private boolean a_4 = true;

  /**
   * Only values already of type h0 are handled, and they pass through unchanged; null lets another
   * factory try.
   */
  @Override
  public @Nullable h_2<?, h0> c(
      Type type,
      Annotation[] parameterAnnotations,
      Annotation[] methodAnnotations,
      t retrofit) {
    if (h0.class.isAssignableFrom(w.h(type))) {
      return b.a;
    }
    return null;
  }

  @Override
  public @Nullable h_2<j0, ?> d(
      Type type, Annotation[] annotations, t retrofit) {
    if (type == j0.class) {
      // With Streaming the body is returned open and the caller must close it; otherwise it goes
      // through w.a and is closed afterwards, even if w.a throws.
      return w.l(annotations, Streaming.class)
          ? c_3.a
          : a.a;
    }
    if (type == Void.class) {
      return f_2.a;
    }
    // Once a_4 is false the kotlin.i_2 check is skipped, so a missing class costs at most one
    // NoClassDefFoundError.
    if (a_4) {
      try {
        if (type == kotlin.i_2.class) {
          return e_2.a;
        }
      } catch (NoClassDefFoundError ignored) {
        a_4 = false;
      }
    }
    return null;
  }


  static final class d_2 implements h_2<Object, String> {
    static final d_2 a = new d_2();

    @Override
    public String a(Object value) {
      // A null value throws NullPointerException.
      return value.toString();
    }
  }

  static final class c_3
      implements h_2<j0, j0> {
    static final c_3 a = new c_3();

    @Override
    public j0 a(j0 value) {
      return value;
    }
  }

  static final class a
      implements h_2<j0, j0> {
    static final c_2.a a = new c_2.a();

    @Override
    public j0 a(j0 value) throws IOException {
      try {
        return w.a(value);
      } finally {
        value.close();
      }
    }
  }

  static final class f_2 implements h_2<j0, Void> {
    static final f_2 a = new f_2();

    @Override
    public Void a(j0 value) {
      // The body is closed and discarded; the result is always null.
      value.close();
      return null;
    }
  }

  static final class e_2 implements h_2<j0, kotlin.i_2> {
    static final e_2 a = new e_2();

    @Override
    public kotlin.i_2 a(j0 value) {
      value.close();
      return kotlin.i_2.a;
    }
  }

  static final class b implements h_2<h0, h0> {
    static final b a = new b();

    @Override
    public h0 a(h0 value) {
      return value;
    }
  }
}
