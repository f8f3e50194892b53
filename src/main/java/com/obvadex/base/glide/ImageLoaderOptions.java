/*
 * Immutable settings object. The Builder gathers values through chained setters, build() copies
 * them into final fields through the private constructor, and the getters hand them to the loader.
 * The ImageView reference is shared, not copied.
 */
package com.obvadex.base.glide;

import android.widget.ImageView;

/**
 * What ImageLoader is to load and how: built with ImageLoaderOptions.Builder. A drawable of -1, a
 * resource of 0 and a null image size mean "not set". Nothing sets a disk cache strategy, memory
 * cache skipping, blur or a result callback, so those getters give the defaults.
 */
public class ImageLoaderOptions {

    public enum DiskCacheStrategy {DEFAULT, NONE, All, SOURCE, RESULT}

    /**
     * Target size from Builder.override; its constructor is package-private, so outside code gets
     * one only through the builder. Neither dimension is checked, so zero or negative sizes pass
     * through.
     */
    public static class ImageSize {
        private final int width;
        private final int height;

        ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    private final ImageView viewContainer;
    private final String url;
    private final int resource;
    private final int holderDrawable;
    private final int errorDrawable;
    private final ImageSize imageSize;
    private final boolean centerCrop;
    private final boolean asGif;
    private final boolean changeDecodeFormat;
    private final int imageRadius;
    private final boolean circle;

    /**
     * Only Builder.build calls this; because it copies values, changing the builder afterwards
     * leaves an already built options object untouched.
     */
    private ImageLoaderOptions(Builder builder) {
        viewContainer = builder.viewContainer;
        url = builder.url;
        resource = builder.resource;
        holderDrawable = builder.holderDrawable;
        errorDrawable = builder.errorDrawable;
        imageSize = builder.imageSize;
        centerCrop = builder.centerCrop;
        asGif = builder.asGif;
        changeDecodeFormat = builder.changeDecodeFormat;
        imageRadius = builder.imageRadius;
        circle = builder.circle;
    }

    public ImageView getViewContainer() {
        return viewContainer;
    }

    public String getUrl() {
        return url;
    }

    public int getResource() {
        return resource;
    }

    public int getHolderDrawable() {
        return holderDrawable;
    }

    public int getErrorDrawable() {
        return errorDrawable;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return DiskCacheStrategy.DEFAULT;
    }

    public boolean isSkipMemoryCache() {
        return false;
    }

    public ImageSize getImageSize() {
        return imageSize;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }


    public boolean isAsGif() {
        return asGif;
    }

    public boolean isChangeDecodeFormat() {
        return changeDecodeFormat;
    }

    public boolean isBlurImage() {
        return false;
    }

    public int getBlurValue() {
        return 0;
    }

    /**
     * True only for a positive radius; if imageRadiusDp is never called, or is called with 0, the
     * radius is 0 and this returns false.
     */
    public boolean needImageRadius() {
        return imageRadius > 0;
    }

    public int getImageRadius() {
        return imageRadius;
    }

    public boolean isCircle() {
        return circle;
    }

    public LoaderResultCallBack getLoaderResultCallBack() {
        return null;
    }

    public static class Builder {
        /**
         * Final and required by both constructors; imageRadiusDp reads its resources, so a null
         * view fails there.
         */
        private final ImageView viewContainer;
        private String url;
        private int resource;
        private int holderDrawable = -1;
        private int errorDrawable = -1;
        private ImageSize imageSize;
        private boolean centerCrop;
        private boolean crossFade;
        private boolean asGif;
        private boolean changeDecodeFormat;
        private int imageRadius;
        private boolean circle;

        /**
         * Image from a URL; resource stays 0, which means not set.
         */
        public Builder(ImageView viewContainer, String url) {
            this.viewContainer = viewContainer;
            this.url = url;
        }

        /**
         * Image from a resource; url stays null.
         */
        public Builder(ImageView viewContainer, int resource) {
            this.viewContainer = viewContainer;
            this.resource = resource;
        }

        public Builder placeholder(int holderDrawable) {
            this.holderDrawable = holderDrawable;
            return this;
        }

        public Builder error(int errorDrawable) {
            this.errorDrawable = errorDrawable;
            return this;
        }



        /**
         * Each call replaces the previous size, so the last call wins.
         */
        public Builder override(int width, int height) {
            this.imageSize = new ImageSize(width, height);
            return this;
        }

        public Builder isCenterCrop(boolean centerCrop) {
            this.centerCrop = centerCrop;
            return this;
        }

        public Builder isCrossFade(boolean crossFade) {
            this.crossFade = crossFade;
            return this;
        }

        public Builder asGif(boolean asGif) {
            this.asGif = asGif;
            return this;
        }

        public Builder setChangeDecodeFormat(boolean changeDecodeFormat) {
            this.changeDecodeFormat = changeDecodeFormat;
            return this;
        }


        /**
         * Converts dp to pixels with this view's screen density at call time and rounds to the
         * nearest pixel: 8 dp at density 2.75 gives 22 px, and 3 dp at density 1.5 gives 4.5,
         * which Math.round makes 5.
         */
        public Builder imageRadiusDp(int imageRadiusDp) {
            this.imageRadius = Math.round(imageRadiusDp
                    * viewContainer.getResources().getDisplayMetrics().density);
            return this;
        }

        /**
         * Only ever turns circle on; a builder cannot switch it back off.
         */
        public Builder isCircle() {
            this.circle = true;
            return this;
        }


        /**
         * May be called more than once; each call makes a new object from the builder's current
         * values.
         */
        public ImageLoaderOptions build() {
            return new ImageLoaderOptions(this);
        }
    }
}
