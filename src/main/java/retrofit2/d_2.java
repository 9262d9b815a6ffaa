package retrofit2;

import h.g0;

public interface d_2<T> extends Cloneable {
  g0 request();

  // Runs the call and hands its outcome to the given f_2.
  void w(f_2<T> callback);

  void cancel();

  boolean d();

  /**
   * Narrows the return type of Object.clone to d_2<T>.
   */
  d_2<T> clone();
}
