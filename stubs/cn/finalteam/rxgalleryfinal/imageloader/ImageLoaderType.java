// Stand-in for RxGalleryFinal's ImageLoaderType (cn.finalteam.rxgalleryfinal, not served by any
// registry): which image library the gallery would draw with.
package cn.finalteam.rxgalleryfinal.imageloader;

public enum ImageLoaderType {
    GLIDE
}
