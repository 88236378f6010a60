/*
 * Fragment route paths for ARouter, built like the activity paths: a private group prefix joined
 * with a page name. For example, Video.PAGER_ITEM becomes "/video/VideoItem".
 */
package com.eldero.dictionary.base.router;

public class RouterFragmentPath {

    public static class User {
        private static final String USER = "/user";
        public static final String PAGER_ME = USER + "/Me";
    }

    public static class Video {
        private static final String VIDEO = "/video";
        public static final String PAGER_VIDEO = VIDEO + "/Video";
        public static final String PAGER_ITEM = VIDEO + "/VideoItem";
    }

    public static class Example {
        /**
         * This is the same "/example" group as RouterActivityPath.User, so fragment and activity
         * pages share one group.
         */
        private static final String EXAMPLE = "/example";
        public static final String PAGER_EXAMPLE = EXAMPLE + "/Example";
    }

    public static class Direct {
        private static final String DIRECT = "/direct";
        public static final String PAGER_DIRECT = DIRECT + "/Direct";
    }

}
