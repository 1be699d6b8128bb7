// Stands in for the myTarget ad SDK's promo banner: its main image and its icon, each with a URL.
package ru.pelraro.android.mytarget.nativeads.banners;

import ru.pelraro.android.mytarget.core.models.banners.c;

public class NativePromoBanner extends c {
    private final Image image;
    private final Image icon;

    public NativePromoBanner(String imageUrl, String iconUrl) {
        image = new Image(imageUrl);
        icon = new Image(iconUrl);
    }

    public Image getImage() {
        return image;
    }

    public Image getIcon() {
        return icon;
    }

    public static class Image {
        private final String url;

        public Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
