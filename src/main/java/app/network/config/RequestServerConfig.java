package app.network.config;

import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.CacheMode;

public final class RequestServerConfig implements IRequestServer {

  @Override
  public String getHost() {
    return "https://www.server.example:443";
  }

  @Override
  public CacheMode getCacheMode() {
    // Network first; the cache is used only when the request fails.
    return CacheMode.USE_CACHE_AFTER_FAILURE;
  }

}
