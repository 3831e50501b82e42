// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal, not served by any registry), the
// phone's gallery picker. Of the builder's settings only maxSize, selected and the subscriber
// have a use here (the others keep nothing); openGallery() hands the subscriber, at once, copies
// of the images passed to selected(...) followed by the picks handed in with setPicks(...) (a
// test's or the host's stand-in for tapping photos), at most maxSize in all. The picks are used
// up by that run.
package cn.finalteam.rxgalleryfinal;

import android.content.Context;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import java.util.ArrayList;
import java.util.List;

public class RxGalleryFinal {

    private static List<MediaBean> sPicks = new ArrayList<>();

    private int mMaxSize;
    private List<MediaBean> mSelected = new ArrayList<>();
    private RxBusResultSubscriber<ImageMultipleResultEvent> mSubscriber;

    /** The images the next openGallery() returns as newly picked. */
    public static void setPicks(List<MediaBean> picks) {
        sPicks = new ArrayList<>(picks);
    }

    /**
     * The context is ignored here; the library needs it to open its picking screen.
     */
    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal();
    }

    public RxGalleryFinal image() {
        return this;
    }

    public RxGalleryFinal multiple() {
        return this;
    }

    public RxGalleryFinal crop() {
        return this;
    }

    public RxGalleryFinal cropMaxBitmapSize(int size) {
        return this;
    }

    public RxGalleryFinal maxSize(int maxSize) {
        mMaxSize = maxSize;
        return this;
    }

    public RxGalleryFinal selected(List<MediaBean> list) {
        // Copied now: the caller empties its own list when the result arrives.
        mSelected = new ArrayList<>(list);
        return this;
    }

    public RxGalleryFinal cropOvalDimmedLayer(boolean oval) {
        return this;
    }

    public RxGalleryFinal imageLoader(ImageLoaderType imageLoader) {
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultSubscriber<ImageMultipleResultEvent> subscriber) {
        mSubscriber = subscriber;
        return this;
    }

    public void openGallery() {
        List<MediaBean> all = new ArrayList<>(mSelected);
        all.addAll(sPicks);
        sPicks = new ArrayList<>();
        // The gallery gives back its own beans, not the objects passed in.
        List<MediaBean> result = new ArrayList<>();
        for (int i = 0; i < all.size() && i < mMaxSize; i++) {
            result.add(copy(all.get(i)));
        }
        // Delivered at once, before openGallery returns, whereas the library answers only after
        // the user leaves its picker.
        mSubscriber.onNext(new ImageMultipleResultEvent(result));
    }

    private static MediaBean copy(MediaBean from) {
        MediaBean to = new MediaBean();
        to.setId(from.getId());
        to.setTitle(from.getTitle());
        to.setOriginalPath(from.getOriginalPath());
        to.setCreateDate(from.getCreateDate());
        to.setModifiedDate(from.getModifiedDate());
        to.setMimeType(from.getMimeType());
        to.setWidth(from.getWidth());
        to.setHeight(from.getHeight());
        to.setLatitude(from.getLatitude());
        to.setLongitude(from.getLongitude());
        to.setOrientation(from.getOrientation());
        to.setLength(from.getLength());
        to.setBucketId(from.getBucketId());
        to.setBucketDisplayName(from.getBucketDisplayName());
        to.setThumbnailSmallPath(from.getThumbnailSmallPath());
        to.setThumbnailBigPath(from.getThumbnailBigPath());
        return to;
    }
}
