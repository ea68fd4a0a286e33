/*
 * Builds a URL that keeps the second argument's path, query and other parts but takes its scheme,
 * host and port from the first. A null first argument yields null.
 */
package app.http;

import java.util.ArrayList;
import java.util.List;

import app.util.Logger2;

import okhttp3.HttpUrl;

/**
 * 用第二个地址的路径，加上第一个地址的 scheme、host、port 生成新地址
 */
public class RequestMerger {

  public HttpUrl mergeRequest(HttpUrl observable,
      HttpUrl merger) {
    if (observable == null) {
      return null;
    }
    // Every existing segment is removed and then re-added from pathSegments, so a path of /a/b
    // comes out as /a/b again.
    HttpUrl.Builder newRequest = merger.newBuilder();
    for (int i = 0; i < merger.pathSize(); ++i) {
      newRequest.removePathSegment(0);
    }

    List<String> fieldValues = new ArrayList<>();
    List<String> segments = merger.pathSegments();
    for (String item : segments) {
      Logger2.debug(item);
    }
    fieldValues.addAll(segments);
    for (String item : fieldValues) {
      newRequest.addPathSegment(item);
    }

    newRequest = newRequest
        .scheme(observable.scheme())
        .host(observable.host())
        .port(observable.port());
    return newRequest.build();
  }
}
