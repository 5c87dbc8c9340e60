/*
 * Passes each request down the chain and returns successful responses unchanged; unsuccessful ones
 * become exceptions. A 401 increments the shared RetryCounter flow and raises
 * TokenRejectedException, while other failures raise IOException carrying the server's
 * error_message or a generic endpoint-and-code message.
 */
package unnamed;

import java.io.IOException;

import kotlin.ResultKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ResponseErrorInterceptor implements Interceptor {
  @Override
  public final Response intercept(Chain chain) throws IOException {
    Request mObject = chain.request;
    Response mObject2 = chain.proceed(mObject);
    Object message;
    ErrorPayload mErrorPayload;
    
    if (!mObject2.successful) {
      
      // A rejected token bumps the shared counter and is reported separately
      if(mObject2.code == 401) {
        MutableStateFlow counter = RetryCounter.count;
        Object current;
        // Retries compareAndSet until no concurrent update intervenes, so simultaneous 401s each
        // add exactly one.
        while (!counter.compareAndSet(current = counter.getValue(), ((Number) current).longValue() + 1L)) {}
        // The response is closed here because it is never returned to the caller.
        mObject2.close();
        throw new TokenRejectedException("Miniflux token rejected (HTTP 401) by ".concat(mObject.url.host));
      }
      
      String mErrorResponseBody = mObject2.body.string();
      
      try {
        message =
            ((mErrorPayload = (ErrorPayload) new JsonMapper().a(mErrorResponseBody)) != null
                && mErrorPayload.fields.containsKey("error_message"))
                ? mErrorPayload.get("error_message").getAsString()
                : "Endpoint " + mObject.url + " failed with response code " + mObject2.code;
      } catch (Throwable throwable) {
        // Parse failures are wrapped so the check below substitutes the generic message.
        message = ResultKt.createFailure(throwable);
      }
      
      if(message instanceof kotlin.Result.Failure) {
        message = "Endpoint " + mObject.url + " failed with response code " + mObject2.code;
      }
      
      throw new IOException((String) message);
    }
    return mObject2;
  }
}
