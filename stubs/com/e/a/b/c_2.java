// Stand-in for the Universal Image Loader's DisplayImageOptions (com.nostra13.universalimageloader, here
// com.e.a.b.c_2) and its builder c_2.a_2: placeholder drawables and caching, as read by the stand-in
// loader com.e.a.b.d_2.
package com.e.a.b;

public final class c_2 {
    final int loadingRes;
    final int emptyUriRes;
    final int failRes;
    final boolean memoryCache;

    private c_2(a_2 builder) {
        this.loadingRes = builder.loadingRes;
        this.emptyUriRes = builder.emptyUriRes;
        this.failRes = builder.failRes;
        this.memoryCache = builder.memoryCache;
    }

    public static class a_2 {
        private int loadingRes;
        private int emptyUriRes;
        private int failRes;
        private boolean memoryCache;

        /** Drawable shown while loading (0: none). */
        public a_2 a(int res) {
            this.loadingRes = res;
            return this;
        }

        /** Drawable shown for an empty uri (0: none). */
        public a_2 b(int res) {
            this.emptyUriRes = res;
            return this;
        }

        /** Drawable shown when loading fails (0: none). */
        public a_2 c(int res) {
            this.failRes = res;
            return this;
        }

        /** Keep decoded pictures in memory. */
        public a_2 a(boolean cacheInMemory) {
            this.memoryCache = cacheInMemory;
            return this;
        }

        /** Disk caching: the stand-in only reads local files, so there is nothing to keep on disk. */
        public a_2 b(boolean cacheOnDisk) {
            return this;
        }

        public c_2 a() {
            return new c_2(this);
        }
    }
}
