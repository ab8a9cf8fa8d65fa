package unnamed;

import com.nearme.instant.router.callback.Callback;

/**
 * A no-op implementation of the {@link Callback} class. This can be used to implement
 * "fire-and-forget" requests.
 */
public final class NoOpCallback extends Callback {

  public NoOpCallback() {}

  @Override
  public final void onResponse(Response response) {
    // no-op
  }
}
