// Stand-in for the Universal Image Loader's image downloader (com.nostra13.universalimageloader, here
// com.e.a.b.d.b_2): only its uri scheme enum is called. b(path) wraps a local file path into a uri
// of the scheme, which its loader (com.e.a.b.d_2) takes off again.
package com.e.a.b.d;

public interface b_2 {

    enum a_2 {
        /** A local image file whose downsampled picture is wanted. */
        THUMBNAIL("thumbnail");

        private final String prefix;

        a_2(String scheme) {
            this.prefix = scheme + "://";
        }

        /** Wraps a local path into a uri of this scheme. */
        public String b(String path) {
            return prefix + path;
        }
    }
}
