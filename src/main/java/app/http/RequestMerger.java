package app.http;

import java.util.ArrayList;
import java.util.List;

import app.util.Logger2;

import yi.b0_2;

/**
 * 用第二个地址的路径，加上第一个地址的 scheme、host、port 生成新地址
 */
public class RequestMerger {

  public b0_2 mergeRequest(b0_2 observable,
      b0_2 merger) {
    if (observable == null) {
      return null;
    }
    b0_2.a newRequest = merger.j();
    for (int i = 0; i < merger.m(); ++i) {
      newRequest.b(0);
    }

    List<String> fieldValues = new ArrayList<>();
    List<String> segments = merger.d();
    for (String item : segments) {
      Logger2.debug(item);
    }
    fieldValues.addAll(segments);
    for (String item : fieldValues) {
      newRequest.a(item);
    }

    newRequest = newRequest
        .p(observable.s())
        .k(observable.h())
        .a(observable.n());
    return newRequest.a();
  }
}
