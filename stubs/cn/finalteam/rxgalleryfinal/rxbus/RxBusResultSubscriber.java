// Stand-in for RxGalleryFinal's RxBusResultSubscriber (cn.finalteam.rxgalleryfinal, not served by
// any registry): receives the gallery's result. RxGalleryFinal delivers it through onNext(), which
// logs what onEvent() throws.
package cn.finalteam.rxgalleryfinal.rxbus;

import android.util.Log;

public abstract class RxBusResultSubscriber<T> {

    protected abstract void onEvent(T t) throws Exception;

    public void onNext(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            Log.e("RxBusResultSubscriber", "onEvent", e);
        }
    }
}
