package com.eldero.teacher.beans;

import java.util.List;

/**
 * The reply of video_v2/videos, read with Gson: data.list[] of versions, each with its video_list[].
 */
public class VideosBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String version_name;
            private List<VideoListBean> video_list;

            public String getVersion_name() {
                return version_name;
            }

            public List<VideoListBean> getVideo_list() {
                return video_list;
            }

            public static class VideoListBean {
                private String id;
                private String vid;
                private String is_see;
                private int length;
                private String name;
                private String live_file;
                private int paper_id;

                public String getId() {
                    return id;
                }

                public String getVid() {
                    return vid;
                }

                public String getIs_see() {
                    return is_see;
                }

                public int getLength() {
                    return length;
                }

                public String getName() {
                    return name;
                }

                public String getLive_file() {
                    return live_file;
                }

                public int getPaper_id() {
                    return paper_id;
                }
            }
        }
    }
}
