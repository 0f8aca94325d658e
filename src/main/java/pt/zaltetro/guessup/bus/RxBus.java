package pt.zaltetro.guessup.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/** The app's event bus: screens observe what services and other screens post. */
public class RxBus {

    private final PublishSubject<Object> subject = PublishSubject.create();

    public void post(Object event) {
        subject.onNext(event);
    }

    public Observable<Object> toObservable() {
        return subject;
    }
}
