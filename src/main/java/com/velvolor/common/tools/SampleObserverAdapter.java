package com.velvolor.common.tools;

import io.reactivex.internal.operators.observable.ObservableSampleWithObservable$SampleMainObserver;

public final class SampleObserverAdapter<T> implements Observer<Object> {
  public final ObservableSampleWithObservable$SampleMainObserver<T> mainObserver;

  public SampleObserverAdapter(ObservableSampleWithObservable$SampleMainObserver<T> mainObserver) {
    this.mainObserver = mainObserver;
  }

  @Override
  public void onSubscribe(Disposable disposable) {
    mainObserver.WWWWwWWW(disposable);
  }

  @Override
  public void onNext(Object o) {
    mainObserver.wwWwWwwW();
  }

  @Override
  public void onError(Throwable throwable) {
    mainObserver.error(throwable);
  }

  @Override
  public void onComplete() {
    mainObserver.complete();
  }
}
