package retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

@IgnoreJRERequirement
final class g_2 extends e_2.a {
  /**
   * Shared instance; it holds no state.
   */
  static final e_2.a a_4 = new g_2();

  @Override
  public @Nullable e_2<?, ?> a(Type returnType, Annotation[] annotations, t retrofit) {
    // Only CompletableFuture return types are handled; null lets other factories try.
    if (e_2.a.c(returnType) != CompletableFuture.class) {
      return null;
    }
    // A raw CompletableFuture is rejected because its result type cannot be known.
    if (!(returnType instanceof ParameterizedType)) {
      throw new IllegalStateException(
          "CompletableFuture return type must be parameterized"
              + " as CompletableFuture<Foo> or CompletableFuture<? extends Foo>");
    }
    Type innerType = e_2.a.b(0, (ParameterizedType) returnType);

    if (e_2.a.c(innerType) != s.class) {
      // Not an s<T>: the future completes with the body only.
      return new a<>(innerType);
    }

    // An s<T>: take T and let the future complete with the whole s.
    if (!(innerType instanceof ParameterizedType)) {
      throw new IllegalStateException(
          "Response must be parameterized" + " as Response<Foo> or Response<? extends Foo>");
    }
    Type responseType = e_2.a.b(0, (ParameterizedType) innerType);
    return new c_2<>(responseType);
  }

  @IgnoreJRERequirement
  private static final class a<R> implements e_2<R, CompletableFuture<R>> {
    private final Type a;

    a(Type responseType) {
      this.a = responseType;
    }

    @Override
    public Type a() {
      return a;
    }

    @Override
    public CompletableFuture<R> b(final d_2<R> call) {

      // The future is created before the call starts, so every callback has a future to complete.
      CompletableFuture<R> future = new b<>(call);
      call.w(new a_2(future));
      return future;
    }

    @IgnoreJRERequirement
    private class a_2 implements f_2<R> {
      private final CompletableFuture<R> a;

      public a_2(CompletableFuture<R> future) {
        this.a = future;
      }

      @Override
      public void b(d_2<R> call, s<R> response) {
        // Only a response for which d() is true completes with its body; otherwise the future
        // fails with an HttpException carrying the whole response.
        if (response.d()) {
          a.complete(response.a());
        } else {
          a.completeExceptionally(new HttpException(response));
        }
      }

      @Override
      public void a(d_2<R> call, Throwable t) {
        a.completeExceptionally(t);
      }
    }
  }

  @IgnoreJRERequirement
  private static final class c_2<R>
      implements e_2<R, CompletableFuture<s<R>>> {
    private final Type a;

    c_2(Type responseType) {
      this.a = responseType;
    }

    @Override
    public Type a() {
      return a;
    }

    @Override
    public CompletableFuture<s<R>> b(final d_2<R> call) {
      CompletableFuture<s<R>> future = new b<>(call);
      call.w(new c_2.a(future));
      return future;
    }

    @IgnoreJRERequirement
    private class a implements f_2<R> {
      private final CompletableFuture<s<R>> a;

      public a(CompletableFuture<s<R>> future) {
        this.a = future;
      }

      @Override
      public void b(d_2<R> call, s<R> response) {
        // Every response completes the future, including ones for which d() is false; only a
        // thrown failure completes it exceptionally.
        a.complete(response);
      }

      @Override
      public void a(d_2<R> call, Throwable t) {
        a.completeExceptionally(t);
      }
    }
  }

  // Cancelling the future with interruption also cancels the underlying call.
  @IgnoreJRERequirement
  private static final class b<T> extends CompletableFuture<T> {
    private final d_2<?> e;

    b(d_2<?> call) {
      this.e = call;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
      // Without interruption only the future is cancelled, and the call keeps running.
      if (mayInterruptIfRunning) {
        e.cancel();
      }
      return super.cancel(mayInterruptIfRunning);
    }
  }
}
